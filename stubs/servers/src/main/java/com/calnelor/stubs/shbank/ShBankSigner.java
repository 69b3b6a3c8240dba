/*
 * Stand-in for the signing key of the Shanghai bank's front machine (the machine that signs the mc
 * login and the MCFinaOpeApp request before they go to the bank). The key pair is made when the
 * stand-in starts and lives in memory. Signed data is the stand-in's own form: the Base64 of the
 * GBK bytes of the original text, a dot, and the Base64 of their SHA256withRSA signature; the bank
 * stand-in opens it again and refuses it when the signature does not match.
 */
package com.calnelor.stubs.shbank;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.Optional;

import org.springframework.stereotype.Component;

@Component
public class ShBankSigner {

    static final Charset GBK = Charset.forName("GBK");

    private static final String ALGORITHM = "SHA256withRSA";

    private final KeyPair keyPair;

    public ShBankSigner() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
    }

    public String sign(String origin) throws GeneralSecurityException {
        byte[] data = origin.getBytes(GBK);
        Signature signature = Signature.getInstance(ALGORITHM);
        signature.initSign(keyPair.getPrivate());
        signature.update(data);
        return Base64.getEncoder().encodeToString(data) + "." + Base64.getEncoder().encodeToString(signature.sign());
    }

    /** The original text of signed data, if its signature is this front machine's. */
    public Optional<String> open(String signedData) {
        if (signedData == null || signedData.indexOf('.') < 0) {
            return Optional.empty();
        }
        try {
            String[] parts = signedData.trim().split("\\.", 2);
            byte[] data = Base64.getDecoder().decode(parts[0]);
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initVerify(keyPair.getPublic());
            signature.update(data);
            return signature.verify(Base64.getDecoder().decode(parts[1])) ? Optional.of(new String(data, GBK)) : Optional.empty();
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return Optional.empty();
        }
    }
}
