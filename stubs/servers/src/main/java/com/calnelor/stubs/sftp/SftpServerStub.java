/*
 * Stand-in for the MyBank SFTP server that the whitelist files are uploaded to: a real SFTP server
 * (Apache MINA SSHD's SFTP subsystem) on port stubs.sftp.port, one user with a password, whose
 * files lie under the folder stubs.sftp.root.
 */
package com.calnelor.stubs.sftp;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class SftpServerStub {

    @Value("${stubs.sftp.port}")
    private int port;

    @Value("${stubs.sftp.user}")
    private String user;

    @Value("${stubs.sftp.password}")
    private String password;

    @Value("${stubs.sftp.root}")
    private String root;

    private SshServer server;

    @PostConstruct
    public void start() throws IOException {
        Path rootDir = Files.createDirectories(Paths.get(root));
        server = SshServer.setUpDefaultServer();
        server.setPort(port);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(rootDir.resolveSibling(rootDir.getFileName() + "-hostkey.ser")));
        server.setPasswordAuthenticator((username, pass, session) -> user.equals(username) && password.equals(pass));
        server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        server.setFileSystemFactory(new VirtualFileSystemFactory(rootDir));
        server.start();
    }

    @PreDestroy
    public void stop() throws IOException {
        if (server != null) {
            server.stop(true);
        }
    }
}
