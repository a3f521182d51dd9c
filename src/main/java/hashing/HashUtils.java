/*
 * Hashes text with MD5 or SHA-256 through one shared digest routine.
 */
package hashing;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Lower-case hex digests of a text's UTF-8 bytes, as the tracking SDK sends its device ids. */
public final class HashUtils {
    private HashUtils() {
    }

    public static String md5(String value) {
        return digest("MD5", value);
    }

    public static String sha256(String value) {
        return digest("SHA-256", value);
    }

    private static String digest(String algorithm, String value) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 0xff keeps a negative byte positive, so -1 prints as "ff", and %02x
                // pads, so 10 prints as "0a"; MD5 yields 32 characters and SHA-256 yields 64.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wrapped so that callers handle no checked exception.
            throw new IllegalStateException(e);
        }
    }
}
