package app.main.core.util;

/**
 * Digits for writing bytes as hexadecimal text, two characters a byte.
 */
public class HexUtils {
    /**
     * Lowercase digits indexed by nibble. For example, byte 0x3c gives '3' and then 'c'.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
}
