/*
 * Null-tolerant string checks, plus hash, which turns a string into 32 lower-case hex digits of
 * its UTF-8 MD5.
 */
package app.util4;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * String checks of the web kit.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNotEmpty(CharSequence cs) {
        return cs != null && cs.length() > 0;
    }

    public static boolean isBlank(CharSequence cs) {
        if (cs == null) {
            return true;
        }
        // Null, empty and whitespace-only text all count as blank. The first non-whitespace
        // character ends the scan.
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }

    public static boolean contentEquals(CharSequence a, CharSequence b) {
        if (a == null || b == null) {
            // Two nulls are equal; a null against any non-null value is not.
            return a == b;
        }
        return a.toString().contentEquals(b);
    }

    /**
     * A short stable id for s (hex of its MD5), or "" for null.
     */
    public static String hash(String s) {
        if (s == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff widens the byte as unsigned, so %02x prints exactly two digits: -1
                // becomes ff rather than ffffffff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // If MD5 is unavailable, the decimal String.hashCode is returned instead, in a
            // different format from the hex path.
            return String.valueOf(s.hashCode());
        }
    }
}
