/*
 * Stand-in for the bravatia api extension helper PwdUtil, which no registry serves. The dvas notify
 * controllers compare its result, ignoring case, with the MD5 check code a caller sends, so it
 * returns the MD5 digest of the UTF-8 bytes of the text as 32 hex digits.
 */
package net.bravatia.tams.common.apiext;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PwdUtil {

    private PwdUtil() {
    }

    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
