/*
 * Computes MD5 digests of byte arrays, UTF-8 strings and file contents, each turned into
 * lower-case hexadecimal by hex. Any failure gives null rather than an exception.
 */
package app.util4;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex.
 */
public final class DigestUtil {
    private DigestUtil() {
    }

    public static String md5(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            return null;
        }
    }

    public static String stringMd5(String s) {
        return s == null ? null : md5(s.getBytes(StandardCharsets.UTF_8));
    }

    public static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // Reads in 8 KB chunks, so a large file is never held in memory whole. A missing or
            // unreadable file returns null.
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two digits, high nibble first. The & 0xf masks the sign bits, so
            // byte -1 gives (-1 >> 4) & 0xf = 15 and writes "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
