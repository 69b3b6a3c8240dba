package com.calnelor.finance.dvas;

import static com.calnelor.finance.dvas.ShBankJobTestSupport.until;
import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpMethod;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * D28 autoscan: GET /request_mappings lists dvas' mappings, and with
 * tenant.center.autoscan.enabled=true the program posts them to the tenant service's route
 * registry (its stand-in) once its own /request_mappings answers (first tried 30 s after the
 * start). A context of its own, on a fixed free port, which the scan calls back; without the
 * pub/sub listeners, which would outlive it on the shared pub/sub client.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = {"tenant.center.autoscan.enabled=true", "pub-sub.enable=false"})
@Tag("own-settings")
@DirtiesContext
class AutoscanTest {

    private static final int PORT = StandInServers.freePort();

    @DynamicPropertySource
    static void settings(DynamicPropertyRegistry registry) {
        StandInServers.register(registry);
        registry.add("server.port", () -> PORT);
    }

    @Autowired
    TestRestTemplate rest;

    @Test
    @SuppressWarnings("unchecked")
    void listsTheMappingsAndRegistersThem() throws InterruptedException {
        Map<String, Map<String, Object>> mappings = rest.exchange("/request_mappings", HttpMethod.GET, null,
                new ParameterizedTypeReference<Map<String, Map<String, Object>>>() { }).getBody();
        assertThat(mappings.get("GET /dvas/v1/user/info")).containsEntry("methodName", "UserController.getUserInfo")
                .containsEntry("requestName", "查询当前登录人用户信息");

        String registry = StandInServers.url() + "/ucenter/api/global/routes?routeIds=dvas";
        Map<String, Object> scan = until(() -> rest.getForObject(registry, Map.class), answer -> Integer.valueOf(1).equals(answer.get("code")), 120);
        assertThat(scan).containsEntry("code", 1);
        Map<String, Object> routes = (Map<String, Object>) ((Map<String, Object>) scan.get("result")).get("routes");
        assertThat(routes).containsOnlyKeys(mappings.keySet());
    }
}
