package com.calnelor.finance.dvas;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.springframework.boot.env.YamlPropertySourceLoader;
import org.springframework.core.env.EnumerablePropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.test.context.DynamicPropertyRegistry;

/**
 * Test helper shared by dvas' tests: the stand-in servers (stubs/servers' launcher, which this
 * class extends) with every outside address of dvas' settings (each value naming
 * http://localhost:8084, and the Shanghai bank's ports) pointed at them, and the common program.
 */
public final class StandInServers extends com.calnelor.stubs.StandInServers {

    private static final String SETTINGS_HOST = "http://localhost:8084";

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
        registry.add("shbank.acc_server_port", StandInServers::c19Port);
        registry.add("shbank.socket_port", StandInServers::signPort);
        // the xxl-job executor's own port, like the web port a free one (9999 may be taken on this machine)
        int executorPort = freePort();
        registry.add("xxl.job.executor.port", () -> executorPort);
    }

    /** A user-centre token of the user, for the xforce-saas-token header. */
    public static String token(String username) {
        return token("dvas", username);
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
                int port = freePort();
                // the ABC SDK's gateway address file, which the program fetches from OSS into target/ on its first ABC call
                Files.deleteIfExists(Paths.get("target", "abc-uip-address.properties"));
                run("target/common-service.log", "Started DvasCommonApplication", 120, "--add-opens", "java.base/java.lang=ALL-UNNAMED",
                        "-jar", jar(Paths.get("..", "016_controller", "target"), "016_controller").toString(), "--server.port=" + port,
                        "--qcc.host=" + url() + "/qcc", "--qcc.mockHost=" + url() + "/qcc", "--oss.endpoint=" + url() + "/oss",
                        "--abc.abcUrl=" + url() + "/abc/uip", "--abc.address=target/abc-uip-address.properties");
                commonUrl = "http://localhost:" + port;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return commonUrl;
    }

    private static List<PropertySource<?>> settings() {
        try {
            return new YamlPropertySourceLoader().load("dvas", new ClassPathResource("application.yml"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
