/*
 * Stand-in helper for the Alipay / MyBank gateway: RSA2 (SHA256withRSA) signatures with keys given
 * as base64 PKCS#8 (private) and X.509 (public), as the open platform writes them.
 */
package com.calnelor.stubs.alipay;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * Signs text by SHA256withRSA with a base64 PKCS#8 private key; verify uses a base64 X.509 key,
 * answering false for a null sign or an undecodable key or sign.
 */
public final class AlipayRsa2 {

    private AlipayRsa2() {
    }

    public static String sign(String content, String privateKey, Charset charset) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey))));
            signature.update(content.getBytes(charset));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean verify(String content, String sign, String publicKey, Charset charset) {
        if (sign == null) {
            return false;
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey))));
            signature.update(content.getBytes(charset));
            return signature.verify(Base64.getMimeDecoder().decode(sign));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
