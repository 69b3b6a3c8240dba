package com.calnelor.stubs;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.springframework.web.client.RestTemplate;

/**
 * Test helper shared by the programs' tests (published as this module's test-jar, which also makes
 * the reactor build the stand-in servers' jar first): starts a copy of the stand-in servers' jar
 * once per test JVM, in a process of its own on free ports for every connector (its own port, SFTP
 * with its files under target/stand-in-sftp, the Shanghai bank's c19 HTTPS port and signing socket;
 * the SMTP server takes a free port itself; the OSS stand-in holds the ABC SDK's address file at the
 * key of the tests' abc.address target/abc-uip-address.properties), and makes the JVM trust the
 * stand-in's HTTPS certificate. Each module points its own settings at url() and the ports (a
 * module's own StandInServers extends this class with that mapping).
 */
public class StandInServers {

    public static final Path SFTP_ROOT = Paths.get("target", "stand-in-sftp").toAbsolutePath();

    private static final Path SERVERS = Paths.get("..", "stubs", "servers");

    private static String url;

    private static int sftpPort;

    private static int c19Port;

    private static int signPort;

    private static boolean atSettingsHost;

    static {
        System.setProperty("javax.net.ssl.trustStore", SERVERS.resolve("src/main/resources/shbank/stand-in-trust.p12").toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
    }

    protected StandInServers() {
    }

    /** The stand-in servers' base URL, http://localhost:{port}. */
    public static synchronized String url() {
        // a free port may be taken by another program before the stand-in binds it: up to three tries
        for (int attempt = 1; url == null; attempt++) {
            try {
                url = start(0);
            } catch (IllegalStateException stopped) {
                if (attempt == 3) {
                    throw stopped;
                }
            }
        }
        return url;
    }

    public static synchronized int sftpPort() {
        url();
        return sftpPort;
    }

    public static synchronized int c19Port() {
        url();
        return c19Port;
    }

    public static synchronized int signPort() {
        url();
        return signPort;
    }

    /**
     * Stand-in servers on the settings' own address (http://localhost:8084) as well, for an address
     * that the code names without a setting: a second instance there, unless something already
     * listens on that port.
     */
    public static synchronized void atSettingsHost() {
        if (!atSettingsHost) {
            try (ServerSocket free = new ServerSocket(8084)) {
                free.setReuseAddress(true);
            } catch (IOException taken) {
                atSettingsHost = true;
                return;
            }
            start(8084);
            atSettingsHost = true;
        }
    }

    /** A user-centre token of the user, for the xforce-saas-token header. */
    public static String token(String clientId, String username) {
        Map<?, ?> answer = new RestTemplate().postForObject(url() + "/ucenter/gateway/user-token",
                Map.of("clientId", clientId, "clientSecret", "test", "username", username), Map.class);
        return String.valueOf(answer.get("accessToken"));
    }

    /**
     * A copy of the module's jar in the folder (a build that writes the jar anew while the tests run
     * must not pull it away).
     */
    public static Path jar(Path target, String artifactId) {
        try {
            Path jar;
            try (Stream<Path> files = Files.list(target)) {
                jar = files.filter(p -> p.getFileName().toString().matches(artifactId + "-.*\\.jar"))
                        .filter(p -> !p.getFileName().toString().endsWith("-tests.jar")).findFirst()
                        .orElseThrow(() -> new IllegalStateException("build " + target.getParent() + " first (mvn -B verify builds it)"));
            }
            Path copy = Files.createTempFile(artifactId + "-", ".jar");
            copy.toFile().deleteOnExit();
            return Files.copy(jar, copy, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs java with the arguments in a process of its own (stopped when the tests end), its output
     * in the log, and waits up to the seconds for the line that tells it started: its own log, not
     * an answer on its port, which another program may hold.
     */
    public static void run(String log, String started, int seconds, String... arguments) {
        try {
            List<String> command = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString()));
            command.addAll(List.of(arguments));
            new File(log).getParentFile().mkdirs();
            Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(new File(log)).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            for (int i = 0; i < seconds * 4; i++) {
                if (!process.isAlive()) {
                    throw new IllegalStateException("the program stopped, see " + log);
                }
                if (new String(Files.readAllBytes(Paths.get(log)), StandardCharsets.ISO_8859_1).contains(started)) {
                    return;
                }
                Thread.sleep(250);
            }
            throw new IllegalStateException("the program did not start, see " + log);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts an instance on the port (0: a free one, whose ports the getters hand on). */
    private static String start(int fixedPort) {
        int port = fixedPort == 0 ? freePort() : fixedPort;
        int sftp = freePort();
        int c19 = freePort();
        int sign = freePort();
        run(fixedPort == 0 ? "target/stand-in-servers.log" : "target/stand-in-servers-" + fixedPort + ".log", "Started StubServersApplication", 60,
                "-jar", jar(SERVERS.resolve("target"), "servers").toString(), "--server.port=" + port, "--stubs.sftp.port=" + sftp,
                "--stubs.sftp.root=" + SFTP_ROOT, "--stubs.shbank.c19-port=" + c19, "--stubs.shbank.sign-port=" + sign,
                "--stubs.oss.abc-address-key=abc/target/abc-uip-address.properties");
        if (fixedPort == 0) {
            sftpPort = sftp;
            c19Port = c19;
            signPort = sign;
        }
        return "http://localhost:" + port;
    }
}
