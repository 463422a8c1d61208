/*
 * Hashes text to a 64-character hex string: each of the 32 digest bytes becomes two hex digits,
 * high half first.
 */
package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stable ids derived from content: the SHA-256 of the text's UTF-8 bytes, as lower-case hex.
 */
public final class Hashing {

    private Hashing() {
    }

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xf drops the sign bits that b >> 4 copies in for negative bytes,
                // e.g. byte 0xA3 gives "a" then "3".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
