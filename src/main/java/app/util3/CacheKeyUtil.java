package app.util3;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Cache keys for URLs: the lower-case hex MD5 of the URL, so keys have one length and no
 * characters that a file name cannot hold.
 */
public class CacheKeyUtil {

    public static String toKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Two hex digits per byte, high nibble first; the mask drops sign extension, so
                // byte -1 gives "ff".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // This key is the decimal hashCode, possibly negative, and not the 32-character form.
            return String.valueOf(url.hashCode());
        }
    }
}
