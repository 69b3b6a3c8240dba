package com.calnelor.phoenix.auth;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.MapPropertySource;
import org.springframework.test.context.ContextConfigurationAttributes;
import org.springframework.test.context.ContextCustomizer;
import org.springframework.test.context.ContextCustomizerFactory;
import org.springframework.test.context.MergedContextConfiguration;
import org.springframework.web.client.RestTemplate;

/**
 * Test helper: starts (a copy of) the stand-in servers' jar (stubs/servers, built before this
 * module) once per test JVM, in a process of its own on free ports, and points every test context of this module
 * (registered in META-INF/spring.factories, so all tests share one context) at it: the pim,
 * purconfig and notice services and the tax gateway. The xxl-job executor gets a free port too, and
 * the tax-settle pub/sub subscriber is switched on (its broker is the local RabbitMQ).
 */
public class StandInServers implements ContextCustomizerFactory {

    static final String DEMO_TAX_NO_1 = "91310000DEMO00001X";

    static final String DEMO_TAX_NO_2 = "91310000DEMO00002X";

    private static String url;

    @Override
    public ContextCustomizer createContextCustomizer(Class<?> testClass, List<ContextConfigurationAttributes> configAttributes) {
        return new Addresses();
    }

    /** Posts a body to a stand-in-only route, e.g. /ms/api/v1/pim/stub/invoices. */
    static Object post(String path, Object body) {
        return new RestTemplate().postForObject(url() + path, body, Object.class);
    }

    static Object get(String path) {
        return new RestTemplate().getForObject(url() + path, Object.class);
    }

    /** The user centre's demo companies (tenant 1001, user 4001) as the tax gateway knows them. */
    static void seedDemoCompanies() {
        post("/taxware/stub/companies", List.of(
                Map.of("taxNo", DEMO_TAX_NO_1, "taxPeriod", "202401", "deviceOnline", true, "elServiceOpen", true),
                Map.of("taxNo", DEMO_TAX_NO_2, "taxPeriod", "202402", "deviceOnline", false, "elServiceOpen", true)));
    }

    static synchronized String url() {
        if (url == null) {
            url = start();
        }
        return url;
    }

    private static final class Addresses implements ContextCustomizer {

        @Override
        public void customizeContext(ConfigurableApplicationContext context, MergedContextConfiguration mergedConfig) {
            String base = url();
            Map<String, Object> properties = new HashMap<>();
            Stream.of("phoenix-pim-service", "phoenix-purconfig-service", "phoenix-notice-service").forEach(service ->
                    properties.put("spring.cloud.discovery.client.simple.instances." + service + "[0].uri", base));
            properties.put("openapi.setting.middle-url", base);
            properties.put("openapi.setting.gateway-url", base);
            properties.put("openapi.setting.midd-jump", base + "/income/deduction-statist/");
            properties.put("xxl.job.executor.port", freePort());
            properties.put("pubsub.enabled", "true");
            context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("stand-in servers", properties));
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Addresses;
        }

        @Override
        public int hashCode() {
            return Addresses.class.hashCode();
        }
    }

    private static String start() {
        try {
            Path jar;
            try (Stream<Path> files = Files.list(Paths.get("..", "stubs", "servers", "target"))) {
                jar = files.filter(p -> p.getFileName().toString().matches("servers-.*\\.jar")).findFirst()
                        .orElseThrow(() -> new IllegalStateException("build stubs/servers first (mvn -B verify builds it)"));
            }
            // run a copy: a build that writes the jar anew while the tests run must not pull it away
            Path copy = Files.createTempFile("stand-in-servers-", ".jar");
            copy.toFile().deleteOnExit();
            jar = Files.copy(jar, copy, StandardCopyOption.REPLACE_EXISTING);
            int port = freePort();
            String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
            Process process = new ProcessBuilder(java, "-jar", jar.toString(), "--server.port=" + port,
                    "--stubs.sftp.port=" + freePort(), "--stubs.shbank.c19-port=" + freePort(), "--stubs.shbank.sign-port=" + freePort())
                    .redirectErrorStream(true).redirectOutput(new File("target/stand-in-servers.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            String base = "http://localhost:" + port;
            for (int i = 0; i < 240; i++) {
                if (!process.isAlive()) {
                    throw new IllegalStateException("stand-in servers stopped, see target/stand-in-servers.log");
                }
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(base + "/ms/api/v1/notice/stub/messages?userId=0").openConnection();
                    if (connection.getResponseCode() == 200) {
                        return base;
                    }
                } catch (IOException notYet) {
                    // not listening yet
                }
                Thread.sleep(250);
            }
            throw new IllegalStateException("stand-in servers did not start, see target/stand-in-servers.log");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
