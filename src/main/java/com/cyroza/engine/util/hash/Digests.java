/*
 * Runs a named MessageDigest over bytes for the package's hash helpers and hex-encodes the digest,
 * giving "" for null input or an unavailable algorithm.
 */
package com.cyroza.engine.util.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class Digests {
    private Digests() {
    }

    /** Lower-case hex digest; "" for null input or an unknown algorithm. */
    static String hex(String algorithm, byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte splits into high and low nibbles, so 0xAB becomes "ab"; the masks undo
                // the sign extension of negative bytes.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
