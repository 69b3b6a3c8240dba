package com.calnelor.finance.dvas.mybank;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * Test helper: starts the stand-in servers' jar (stubs/servers, built before this module) once per
 * test JVM, in a process of its own on free ports (HTTP and SFTP), its SFTP files under
 * target/stand-in-sftp.
 */
final class StandInServers {

    static final Path SFTP_ROOT = Paths.get("target", "stand-in-sftp").toAbsolutePath();

    private static String url;

    private static int sftpPort;

    private StandInServers() {
    }

    static synchronized String url() {
        if (url == null) {
            url = start();
        }
        return url;
    }

    static synchronized int sftpPort() {
        url();
        return sftpPort;
    }

    private static String start() {
        try {
            Path jar;
            try (Stream<Path> files = Files.list(Paths.get("..", "stubs", "servers", "target"))) {
                jar = files.filter(p -> p.getFileName().toString().matches("servers-.*\\.jar")).findFirst()
                        .orElseThrow(() -> new IllegalStateException("build stubs/servers first (mvn -B verify builds it)"));
            }
            int port = freePort();
            sftpPort = freePort();
            String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
            Process process = new ProcessBuilder(java, "-jar", jar.toString(), "--server.port=" + port,
                    "--stubs.sftp.port=" + sftpPort, "--stubs.sftp.root=" + SFTP_ROOT)
                    .redirectErrorStream(true).redirectOutput(new File("target/stand-in-servers.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            String base = "http://localhost:" + port;
            for (int i = 0; i < 240; i++) {
                if (!process.isAlive()) {
                    throw new IllegalStateException("stand-in servers stopped, see target/stand-in-servers.log");
                }
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(base + "/alipay/data-put").openConnection();
                    connection.getResponseCode();
                    return base;
                } catch (IOException notYet) {
                    Thread.sleep(250);
                }
            }
            throw new IllegalStateException("stand-in servers did not start, see target/stand-in-servers.log");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
