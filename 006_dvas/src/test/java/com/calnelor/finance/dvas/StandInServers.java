package com.calnelor.finance.dvas;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.stream.Stream;

import org.springframework.boot.env.YamlPropertySourceLoader;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.core.env.EnumerablePropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.test.context.DynamicPropertyRegistry;

/**
 * Test helper shared by dvas' tests: starts the stand-in servers' jar (stubs/servers, built before
 * this module) once per test JVM, in a process of its own on free ports (its own port, SFTP, the
 * Shanghai bank's c19 HTTPS port and signing socket), makes the JVM trust the stand-in's HTTPS
 * certificate, and points every outside address of dvas' settings (each value naming
 * http://localhost:8084, and the Shanghai bank's ports) at it.
 */
public final class StandInServers {

    private static final String SETTINGS_HOST = "http://localhost:8084";

    private static final Path SERVERS = Paths.get("..", "stubs", "servers");

    private static String url;

    private static int tlsPort;

    private static int signPort;

    private static boolean atSettingsHost;

    static {
        System.setProperty("javax.net.ssl.trustStore", SERVERS.resolve("src/main/resources/shbank/stand-in-trust.p12").toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
    }

    private StandInServers() {
    }

    public static void register(DynamicPropertyRegistry registry) {
        String base = url();
        for (PropertySource<?> source : settings()) {
            for (String name : ((EnumerablePropertySource<?>) source).getPropertyNames()) {
                String value = String.valueOf(source.getProperty(name));
                if (value.contains(SETTINGS_HOST)) {
                    registry.add(name, () -> value.replace(SETTINGS_HOST, base));
                }
            }
        }
        registry.add("shbank.trans_port", () -> base.substring(base.lastIndexOf(':') + 1));
        registry.add("shbank.acc_server_port", () -> tlsPort);
        registry.add("shbank.socket_port", () -> signPort);
        // the xxl-job executor's own port, like the web port a free one (9999 may be taken on this machine)
        int executorPort = freePortUnchecked();
        registry.add("xxl.job.executor.port", () -> executorPort);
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

    /**
     * Stand-in servers on the settings' own address (http://localhost:8084) as well, for an address
     * that the code names without a setting (TestController): a second instance there, unless
     * something already listens on that port.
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
    public static String token(String username) {
        Map<?, ?> answer = new RestTemplateBuilder().build().postForObject(url() + "/ucenter/gateway/user-token",
                Map.of("clientId", "dvas", "clientSecret", "test", "username", username), Map.class);
        return String.valueOf(answer.get("accessToken"));
    }

    private static String commonUrl;

    /**
     * The common program (016_controller's jar, built before this module: dvas' commonService, work
     * days and holiday marks) once per test JVM on a free port, its outside addresses at the
     * stand-in servers; points commonService.baseUrl at it.
     */
    public static void registerCommon(DynamicPropertyRegistry registry) {
        registry.add("commonService.baseUrl", StandInServers::commonUrl);
    }

    public static synchronized String commonUrl() {
        if (commonUrl == null) {
            try {
                Path jar;
                try (Stream<Path> files = Files.list(Paths.get("..", "016_controller", "target"))) {
                    jar = files.filter(p -> p.getFileName().toString().matches("016_controller-.*\\.jar")).findFirst()
                            .orElseThrow(() -> new IllegalStateException("build 016_controller first (mvn -B verify builds it)"));
                }
                int port = freePort();
                String log = "target/common-service.log";
                new File("target").mkdirs();
                // the ABC SDK's gateway address file, which the program fetches from OSS into target/ on its first ABC call
                Files.deleteIfExists(Paths.get("target", "abc-uip-address.properties"));
                new RestTemplateBuilder().build().put(url() + "/oss/dvas-common/abc/target/abc-uip-address.properties", "address=" + url() + "/abc/uip");
                Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                        "--add-opens", "java.base/java.lang=ALL-UNNAMED", "-jar", jar.toString(), "--server.port=" + port,
                        "--qcc.host=" + url() + "/qcc", "--qcc.mockHost=" + url() + "/qcc", "--oss.endpoint=" + url() + "/oss",
                        "--abc.abcUrl=" + url() + "/abc/uip", "--abc.address=target/abc-uip-address.properties")
                        .redirectErrorStream(true).redirectOutput(new File(log)).start();
                Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
                for (int i = 0; commonUrl == null; i++) {
                    if (!process.isAlive() || i == 480) {
                        throw new IllegalStateException("the common program did not start, see " + log);
                    }
                    if (new String(Files.readAllBytes(Paths.get(log)), StandardCharsets.ISO_8859_1).contains("Started DvasCommonApplication")) {
                        commonUrl = "http://localhost:" + port;
                    }
                    Thread.sleep(250);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        return commonUrl;
    }

    private static java.util.List<PropertySource<?>> settings() {
        try {
            return new YamlPropertySourceLoader().load("dvas", new ClassPathResource("application.yml"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts an instance on the port (0: a free one, whose c19 and signing ports register() hands on). */
    private static String start(int fixedPort) {
        try {
            Path jar;
            try (Stream<Path> files = Files.list(SERVERS.resolve("target"))) {
                jar = files.filter(p -> p.getFileName().toString().matches("servers-.*\\.jar")).findFirst()
                        .orElseThrow(() -> new IllegalStateException("build stubs/servers first (mvn -B verify builds it)"));
            }
            int port = fixedPort == 0 ? freePort() : fixedPort;
            int tls = freePort();
            int sign = freePort();
            if (fixedPort == 0) {
                tlsPort = tls;
                signPort = sign;
            }
            String log = fixedPort == 0 ? "target/stand-in-servers.log" : "target/stand-in-servers-" + fixedPort + ".log";
            String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
            new File("target").mkdirs();
            Process process = new ProcessBuilder(java, "-jar", jar.toString(), "--server.port=" + port, "--stubs.sftp.port=" + freePort(),
                    "--stubs.shbank.c19-port=" + tls, "--stubs.shbank.sign-port=" + sign)
                    .redirectErrorStream(true).redirectOutput(new File(log)).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            String base = "http://localhost:" + port;
            for (int i = 0; i < 240; i++) {
                if (!process.isAlive()) {
                    throw new IllegalStateException("stand-in servers stopped, see " + log);
                }
                // its own log, not an answer on the port, which another program may hold
                if (new String(Files.readAllBytes(Paths.get(log)), StandardCharsets.ISO_8859_1).contains("Started StubServersApplication")) {
                    return base;
                }
                Thread.sleep(250);
            }
            throw new IllegalStateException("stand-in servers did not start, see " + log);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private static int freePortUnchecked() {
        try {
            return freePort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
