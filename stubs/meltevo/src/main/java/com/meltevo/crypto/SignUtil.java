/*
 * Stand-in for the meltevo signing SDK class com.meltevo.crypto.SignUtil, which is not served by
 * any registry. It offers only the members 010_dvas ShBankUtil calls and does real signing with the
 * JDK: the private key and certificate come from a PKCS#12 (.pfx) file, the signature is
 * SHA256withRSA over the given bytes, and both signature and certificate (DER) are returned Base64.
 */
package com.meltevo.crypto;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Enumeration;

public class SignUtil {

    private static final String SIGN_ALGORITHM = "SHA256withRSA";

    private PrivateKey signKey;

    private X509Certificate signCert;

    /**
     * Loads the first entry of the PKCS#12 file that holds a private key; its certificate is the
     * signing certificate.
     */
    public void initSignCertAndKey(String pfxPath, String pfxPwd) throws Exception {
        char[] password = pfxPwd == null ? new char[0] : pfxPwd.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(pfxPath)) {
            keyStore.load(in, password);
        }
        Enumeration<String> aliases = keyStore.aliases();
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            if (keyStore.isKeyEntry(alias)) {
                signKey = (PrivateKey) keyStore.getKey(alias, password);
                signCert = (X509Certificate) keyStore.getCertificate(alias);
                return;
            }
        }
        throw new GeneralSecurityException("no private key entry in " + pfxPath);
    }

    public String signData(byte[] data) throws GeneralSecurityException {
        if (signKey == null) {
            throw new IllegalStateException("initSignCertAndKey has not been called");
        }
        Signature signature = Signature.getInstance(SIGN_ALGORITHM);
        signature.initSign(signKey);
        signature.update(data);
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    public String getEncodedSignCert() throws GeneralSecurityException {
        if (signCert == null) {
            throw new IllegalStateException("initSignCertAndKey has not been called");
        }
        return Base64.getEncoder().encodeToString(signCert.getEncoded());
    }
}
