/*
 * Package-private holder for a single static MD5 helper. Each digest byte is written as two hex
 * digits, so the result is always 32 characters long.
 */
package com.nf.datacollectlibrary;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex digests of strings.
 */
final class DigestUtil {

    private DigestUtil() {
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, e.g. "" gives d41d8cd98f00b204e9800998ecf8427e.
     */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads with a leading zero, so byte 0x0a becomes 0a. A negative byte prints
                // as its unsigned value, so byte -1 becomes ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to support MD5, so reaching this line is treated as
            // an illegal state.
            throw new IllegalStateException(e);
        }
    }
}
