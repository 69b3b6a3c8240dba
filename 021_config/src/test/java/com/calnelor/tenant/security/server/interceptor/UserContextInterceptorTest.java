/*
 * Boots a small web program on a fixed free port that serves both the demo handlers and the user
 * centre the interceptor calls, so the Feign clients reach the same server the test talks to. The
 * tests cover refusal without a valid token, a token sent by header or by cookie reaching the
 * handler through UserInfoHolder, company info requested with @NeedExtraInfo, and both ways of
 * marking a handler open.
 */
package com.calnelor.tenant.security.server.interceptor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calnelor.tenant.security.autoscan.annotation.AuthorizedDefinition;
import com.calnelor.tenant.security.core.annotation.NeedExtraInfo;
import com.calnelor.tenant.security.core.annotation.WithoutAuth;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.core.domain.ICompany;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Import;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The interceptor in a small web program whose user centre is the UserCentre controller below,
 * served on the same port.
 */
@SpringBootTest(classes = UserContextInterceptorTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
class UserContextInterceptorTest {

    /**
     * Picked once when the class loads, so the server port and the user-centre URL agree;
     * DEFINED_PORT binds exactly this port.
     */
    private static final int PORT = freePort();

    @DynamicPropertySource
    static void properties(DynamicPropertyRegistry registry) {
        registry.add("server.port", () -> PORT);
        // Points the user-centre clients back at this same server.
        registry.add("xforce.tenant.service.url", () -> "http://localhost:" + PORT);
    }

    @Autowired
    private TestRestTemplate rest;

    @Test
    void refusesRequestWithoutValidToken() {
        // No token at all, then a token the user centre rejects: both must be refused.
        assertEquals(401, rest.getForEntity("/demo/me", String.class).getStatusCodeValue());
        assertEquals(401, get("/demo/me", "xforce-saas-token", "stale-token").getStatusCodeValue());
    }

    @Test
    void letsSignedInUserThroughWithUserInHolder() {
        ResponseEntity<String> byHeader = get("/demo/me", "xforce-saas-token", "good-token");
        assertEquals(200, byHeader.getStatusCodeValue());
        // username, loginId and token come from what UserCentre.current answers for good-token.
        assertEquals("demo.user/login-7/good-token", byHeader.getBody());
        // The same user must result when the token arrives only as a cookie.
        assertEquals("demo.user/login-7/good-token", get("/demo/me", "Cookie", "xforce-saas-token=good-token").getBody());
    }

    @Test
    void fillsTheExtraInfoThatTheHandlerAsksFor() {
        // UserCentre.info builds TAX-70-7 from tenant 70 and user 7, the ids current answers for
        // good-token. It sends companies only when bit 2 of extraInfo is set.
        assertEquals("TAX-70-7", get("/demo/companies", "xforce-saas-token", "good-token").getBody());
    }

    @Test
    void letsOpenHandlersThroughWithoutToken() {
        // Neither open handler receives a token, so both rely on their marker alone.
        assertEquals("open", rest.getForObject("/demo/open", String.class));
        assertEquals("open", rest.getForObject("/demo/open-definition", String.class));
    }

    /**
     * Sets one custom header; it carries either the token header or a Cookie header.
     */
    private ResponseEntity<String> get(String path, String header, String value) {
        HttpHeaders headers = new HttpHeaders();
        headers.set(header, value);
        return rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers), String.class);
    }

    private static int freePort() {
        // Port 0 asks the system for any free port, and the socket is closed again before the
        // server binds that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Scans the security package so the interceptor and its configuration load. It also enables
     * both UserFeignClient interfaces: the global one called by the interceptor and the tenant one
     * handed to AuthorizedService.
     */
    @SpringBootApplication(scanBasePackages = "com.calnelor.tenant.security")
    @Import({DemoController.class, UserCentre.class})
    @EnableFeignClients(clients = {com.calnelor.feign.global.user.UserFeignClient.class, com.calnelor.feign.tenant.user.UserFeignClient.class})
    static class App {
    }

    @RestController
    static class DemoController {

        @GetMapping("/demo/me")
        public String me() {
            // Reads the user the interceptor stored for this request.
            IAuthorizedUser<?, ?> user = UserInfoHolder.get();
            return user.getUsername() + "/" + user.getLoginId() + "/" + user.token();
        }

        @NeedExtraInfo(companies = true)
        @GetMapping("/demo/companies")
        public String companies() {
            IAuthorizedUser<?, ?> user = UserInfoHolder.get();
            // Joins the tax numbers of the companies that AuthorizedService filled in.
            return user.getCompanies().stream().map(ICompany::getTaxNum).collect(Collectors.joining(","));
        }

        @WithoutAuth
        @GetMapping("/demo/open")
        public String open() {
            return "open";
        }

        @AuthorizedDefinition(authentication = false)
        @GetMapping("/demo/open-definition")
        public String openDefinition() {
            return "open";
        }
    }

    /** The user centre of this test: one token, and companies when extraInfo asks for them. */
    @RestController
    static class UserCentre {

        @WithoutAuth
        @GetMapping("/global/users/current")
        public Map<String, Object> current(@RequestHeader("xforce-saas-token") String token) {
            // Any token but good-token gets code 0 and no result, which the interceptor turns into
            // a 401.
            return !"good-token".equals(token) ? Map.of("code", 0)
                    : Map.of("code", 1, "result", Map.of("id", 7, "tenantId", 70, "username", "demo.user", "loginId", "login-7"));
        }

        @WithoutAuth
        @GetMapping("/{tenantKey}/users/{userKey}")
        public Map<String, Object> info(@PathVariable String tenantKey, @PathVariable String userKey, @RequestParam int extraInfo) {
            // Bit 2 is the companies flag; without it the user comes back with an empty company
            // list.
            List<Object> companies = (extraInfo & 2) == 0 ? List.of()
                    : List.of(Map.of("orgId", 1, "companyId", 11, "taxNum", "TAX-" + tenantKey + "-" + userKey));
            return Map.of("code", 1, "result", Map.of("id", userKey, "companies", companies));
        }
    }
}
