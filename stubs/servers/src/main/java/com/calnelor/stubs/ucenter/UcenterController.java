// Stand-in for the user centre (tenant service): sign-in by user name (a plain token, no
// password), the signed-in user of a token, and the user, org, company, tenant and role queries
// that the programs' Feign clients and the tenant security interceptor make. Answers are computed
// from UcenterStore. Paths are those of the clients with version /v2, under /ucenter: the programs
// set xforce.tenant.service.url and ucenter.baseUrl to http://localhost:8084/ucenter.
package com.calnelor.stubs.ucenter;

import com.calnelor.stubs.StubSupport;
import com.calnelor.stubs.ucenter.UcenterStore.Org;
import com.calnelor.stubs.ucenter.UcenterStore.User;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ucenter")
public class UcenterController {

    /** Bits of the extraInfo parameter: the ordinals of the programs' ExtraInfo enum. */
    private static final int ORGS = 1, COMPANIES = 1 << 1, RESOURCES = 1 << 2, CURRENT_ORGS = 1 << 4, PARENT_ORGS = 1 << 6;

    private final UcenterStore store;

    public UcenterController(UcenterStore store) {
        this.store = store;
    }

    /** Sign-in: {username} (clientId/clientSecret are not checked) to {code:1, accessToken}. */
    @PostMapping("/gateway/user-token")
    public Map<String, Object> userToken(@RequestBody Map<String, String> body) {
        return store.signIn(body.get("username"))
                .<Map<String, Object>>map(token -> Map.of("code", 1, "accessToken", token))
                .orElseGet(() -> Map.of("code", 0, "message", "unknown user: " + body.get("username")));
    }

    @GetMapping("/global/v2/users/current")
    public Map<String, Object> current(@RequestHeader(value = "xforce-saas-token", required = false) String token) {
        return store.login(token).flatMap(login -> store.user(login.userId).map(user -> ok(store.tokenUserView(user, login))))
                .orElseGet(() -> fail("invalid token"));
    }

    /** One user of a tenant, with what the extraInfo bits ask for. */
    @GetMapping("/{tenantKey}/v2/users/{userKey}")
    public Map<String, Object> userInfo(@PathVariable String tenantKey, @PathVariable Long userKey,
                                        @RequestParam(defaultValue = "0") int extraInfo) {
        Long tenantId = store.tenant(tenantKey).map(t -> t.tenantId).orElse(null);
        return store.user(userKey).filter(u -> u.tenantId.equals(tenantId)).map(user -> {
            Map<String, Object> view = store.userView(user);
            if ((extraInfo & CURRENT_ORGS) != 0) {
                view.put("currentOrgs", orgViews(store.orgsOf(user).stream()));
            }
            if ((extraInfo & (ORGS | PARENT_ORGS)) != 0) {
                view.put("parentOrgs", orgViews(store.orgsWithAncestors(user).stream()));
            }
            if ((extraInfo & COMPANIES) != 0) {
                view.put("companies", orgViews(store.orgsOf(user).stream().filter(o -> o.companyId != null)));
            }
            if ((extraInfo & RESOURCES) != 0) {
                view.put("resourceCodes", store.resourceCodes(user));
            }
            return ok(view);
        }).orElseGet(() -> fail("no user " + userKey + " in tenant " + tenantKey));
    }

    /** The resource codes of a user's roles. */
    @GetMapping("/global/v2/users/{userId}/resources")
    public Map<String, Object> userResources(@PathVariable Long userId) {
        return store.user(userId).map(user -> ok(store.resourceCodes(user))).orElseGet(() -> fail("no user " + userId));
    }

    @GetMapping("/global/v2/users")
    public Map<String, Object> users(@RequestParam Map<String, String> query) {
        return ok(page(matchingUsers(query).map(store::userView), query));
    }

    @GetMapping("/{tenantKey}/v2/users")
    public Map<String, Object> tenantUsers(@PathVariable String tenantKey, @RequestParam Map<String, String> query) {
        Long tenantId = store.tenant(tenantKey).map(t -> t.tenantId).orElse(null);
        return ok(page(matchingUsers(query).filter(u -> u.tenantId.equals(tenantId)).map(store::userView), query));
    }

    @GetMapping("/{tenantKey}/v2/roles/{roleId}/users")
    public Map<String, Object> roleUsers(@PathVariable String tenantKey, @PathVariable Long roleId, @RequestParam Map<String, String> query) {
        Long tenantId = store.tenant(tenantKey).map(t -> t.tenantId).orElse(null);
        return ok(page(matchingUsers(query).filter(u -> u.tenantId.equals(tenantId) && u.roleIds.contains(roleId)).map(store::userView), query));
    }

    @GetMapping("/global/v2/orgs")
    public Map<String, Object> orgs(@RequestParam Map<String, String> query) {
        Stream<Org> orgs = store.data().orgs.stream()
                .filter(o -> matches(query, "orgType", o.orgType) && matches(query, "status", o.status)
                        && matches(query, "tenantId", o.tenantId)
                        && matches(query, "taxNum", store.company(o.companyId).map(c -> c.taxNum).orElse(null))
                        && matches(query, "companyName", store.company(o.companyId).map(c -> c.companyName).orElse(null)));
        if (query.get("accountId") != null) {
            List<Long> orgIds = store.data().users.stream().filter(u -> query.get("accountId").equals(String.valueOf(u.accountId)))
                    .flatMap(u -> u.orgIds.stream()).collect(Collectors.toList());
            orgs = orgs.filter(o -> orgIds.contains(o.orgId));
        }
        return ok(page(orgs.map(store::orgView), query));
    }

    @GetMapping("/global/v2/tenants")
    public Map<String, Object> tenants(@RequestParam Map<String, String> query) {
        return ok(page(store.data().tenants.stream()
                .filter(t -> matches(query, "status", t.status) && matches(query, "tenantName", t.tenantName))
                .map(t -> StubSupport.map("tenantId", t.tenantId, "tenantCode", t.tenantCode, "tenantName", t.tenantName,
                        "status", t.status)), query));
    }

    /** companyName matches exactly, or as a part of the name when companyNameLike=true. */
    @GetMapping("/global/v2/companies")
    public Map<String, Object> companies(@RequestParam Map<String, String> query) {
        String name = query.get("companyName");
        boolean like = Boolean.parseBoolean(query.get("companyNameLike"));
        return ok(page(store.data().companies.stream()
                .filter(c -> matches(query, "status", c.status) && matches(query, "taxNum", c.taxNum)
                        && (name == null || (like ? c.companyName.contains(name) : c.companyName.equals(name)))
                        && (query.get("tenantId") == null || store.data().orgs.stream().anyMatch(
                        o -> c.companyId.equals(o.companyId) && query.get("tenantId").equals(String.valueOf(o.tenantId)))))
                .map(c -> StubSupport.map("companyId", c.companyId, "companyCode", c.companyCode, "companyName", c.companyName,
                        "taxNum", c.taxNum, "status", c.status)), query));
    }

    private Stream<User> matchingUsers(Map<String, String> query) {
        String nameLike = query.get("userNameLike");
        return store.data().users.stream()
                .filter(u -> matches(query, "tenantId", u.tenantId) && matches(query, "status", u.status)
                        && matches(query, "userNumber", u.userNumber) && matches(query, "userCode", u.userCode)
                        && (nameLike == null || (u.userName != null && u.userName.contains(nameLike))));
    }

    private List<Map<String, Object>> orgViews(Stream<Org> orgs) {
        return orgs.map(store::orgView).collect(Collectors.toList());
    }

    /** A filter that the query does not name lets everything through. */
    private static boolean matches(Map<String, String> query, String name, Object value) {
        String wanted = query.get(name);
        return wanted == null || wanted.equals(Objects.toString(value, null));
    }

    /**
     * One page of the items. The page parameter counts from 1 (0 also means the first page), as
     * the callers send it; size defaults to 20. The answer is a serialised Spring Data page.
     */
    private static Map<String, Object> page(Stream<Map<String, Object>> items, Map<String, String> query) {
        List<Map<String, Object>> all = items.collect(Collectors.toList());
        int size = Integer.parseInt(query.getOrDefault("size", "20"));
        int number = Math.max(Integer.parseInt(query.getOrDefault("page", "1")) - 1, 0);
        List<Map<String, Object>> content = all.stream().skip((long) number * size).limit(size).collect(Collectors.toList());
        // Only content, number, size and totalElements are returned. A Spring Data PageImpl
        // serialised by Jackson also has fields such as totalPages, numberOfElements, first, last
        // and empty, so callers that read them get nothing from this stub.
        return StubSupport.map("content", content, "number", number, "size", size, "totalElements", all.size());
    }

    private static Map<String, Object> ok(Object result) {
        return StubSupport.answer(1, "success", result);
    }

    private static Map<String, Object> fail(String message) {
        return StubSupport.answer(0, message, null);
    }
}
