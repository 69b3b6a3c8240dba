/*
 * Stand-in for the HTTPS front of the Shanghai bank's c19 account API (the callers reach it as
 * https://{shbank.acc_server_ip}:{shbank.acc_server_port}/i2dbank/<Op>.API): a second Tomcat
 * connector of the stand-in servers on stubs.shbank.c19-port, with the self-signed certificate of
 * classpath:shbank/stand-in-tls.p12 (CN=localhost, 127.0.0.1). It serves the same routes as the
 * plain port; the e-contract stand-in hands out its contract files on it, because its callers turn
 * such links into https links. A caller that checks certificates trusts the stand-in through
 * classpath:shbank/stand-in-trust.p12 (password stand-in). When the port is taken (another
 * instance of the stand-in servers runs), the connector is left out with a warning, so that
 * instance keeps it.
 */
package com.calnelor.stubs.shbank;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.security.KeyStore;

import org.apache.catalina.connector.Connector;
import org.apache.coyote.http11.Http11NioProtocol;
import org.apache.tomcat.util.net.SSLHostConfig;
import org.apache.tomcat.util.net.SSLHostConfigCertificate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;

@Component
public class ShBankTlsConnector implements WebServerFactoryCustomizer<TomcatServletWebServerFactory> {

    private static final Logger log = LoggerFactory.getLogger(ShBankTlsConnector.class);

    private static final String PASSWORD = "stand-in";

    private final int port;

    public ShBankTlsConnector(@Value("${stubs.shbank.c19-port}") int port) {
        this.port = port;
    }

    @Override
    public void customize(TomcatServletWebServerFactory factory) {
        try (ServerSocket probe = new ServerSocket(port)) {
            probe.setReuseAddress(true);
        } catch (IOException taken) {
            log.warn("port {} of the Shanghai bank c19 stand-in is taken; its HTTPS connector is left out", port);
            return;
        }
        try (InputStream in = new ClassPathResource("shbank/stand-in-tls.p12").getInputStream()) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, PASSWORD.toCharArray());
            Connector connector = new Connector(TomcatServletWebServerFactory.DEFAULT_PROTOCOL);
            connector.setPort(port);
            connector.setScheme("https");
            connector.setSecure(true);
            Http11NioProtocol protocol = (Http11NioProtocol) connector.getProtocolHandler();
            protocol.setSSLEnabled(true);
            SSLHostConfig hostConfig = new SSLHostConfig();
            SSLHostConfigCertificate certificate = new SSLHostConfigCertificate(hostConfig, SSLHostConfigCertificate.Type.RSA);
            certificate.setCertificateKeystore(keyStore);
            certificate.setCertificateKeystorePassword(PASSWORD);
            certificate.setCertificateKeyAlias("stand-in-tls");
            hostConfig.addCertificate(certificate);
            protocol.addSslHostConfig(hostConfig);
            factory.addAdditionalTomcatConnectors(connector);
        } catch (Exception e) {
            throw new IllegalStateException("cannot set up the HTTPS connector of the Shanghai bank stand-in", e);
        }
    }
}
