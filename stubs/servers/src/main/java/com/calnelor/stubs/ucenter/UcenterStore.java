// Stand-in for the user centre (tenant service) that the programs sign in with and read users,
// orgs, companies, tenants and roles from. Not the real service: tenants, companies, orgs, roles
// and users are read from classpath:ucenter/data.json into memory; tokens live in memory only.
package com.calnelor.stubs.ucenter;

import com.calnelor.stubs.StubSupport;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;

@Component
public class UcenterStore {

    public static class Tenant {
        public Long tenantId;
        public String tenantCode;
        public String tenantName;
        public Integer status;
    }

    public static class Company {
        public Long companyId;
        public String companyCode;
        public String companyName;
        public String taxNum;
        public Integer status;
    }

    public static class Org {
        public Long orgId;
        public String orgCode;
        public String orgName;
        public Long parentId;
        public String orgType;
        public String orgBizType;
        public Long tenantId;
        public Long companyId;
        public Integer status;
    }

    public static class Role {
        public Long id;
        public Long tenantId;
        public String roleName;
        public List<String> resourceCodes = new ArrayList<>();
    }

    public static class User {
        public Long id;
        public Long tenantId;
        public Long accountId;
        public String username;
        public String userName;
        public String userCode;
        public String userNumber;
        public String mobile;
        public String email;
        public Integer status;
        public List<Long> orgIds = new ArrayList<>();
        public List<Long> roleIds = new ArrayList<>();
        public List<Long> appIds = new ArrayList<>();
    }

    public static class Data {
        public List<Tenant> tenants = new ArrayList<>();
        public List<Company> companies = new ArrayList<>();
        public List<Org> orgs = new ArrayList<>();
        public List<Role> roles = new ArrayList<>();
        public List<User> users = new ArrayList<>();
    }

    /** A sign-in: the user a token was issued to and the id of that login. */
    public static class Login {
        public final Long userId;
        public final String loginId;

        Login(Long userId, String loginId) {
            this.userId = userId;
            this.loginId = loginId;
        }
    }

    private final Data data;
    private final Map<String, Login> logins = new ConcurrentHashMap<>();

    public UcenterStore() throws IOException {
        try (InputStream in = new ClassPathResource("ucenter/data.json").getInputStream()) {
            data = new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES).readValue(in, Data.class);
        }
    }

    public Data data() {
        return data;
    }

    /** Signs the user in: a new token and login id, or empty when no active user has this name. */
    public Optional<String> signIn(String username) {
        return data.users.stream().filter(u -> Objects.equals(u.username, username) && Objects.equals(u.status, 1)).findFirst()
                .map(u -> {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    logins.put(token, new Login(u.id, "login-" + UUID.randomUUID()));
                    return token;
                });
    }

    public Optional<Login> login(String token) {
        return Optional.ofNullable(token).map(logins::get);
    }

    public Optional<User> user(Long id) {
        return data.users.stream().filter(u -> u.id.equals(id)).findFirst();
    }

    public Optional<Tenant> tenant(Long tenantId) {
        return data.tenants.stream().filter(t -> t.tenantId.equals(tenantId)).findFirst();
    }

    /** A tenant by its id or its code, as the tenant-scoped paths name it. */
    public Optional<Tenant> tenant(String tenantKey) {
        return data.tenants.stream().filter(t -> t.tenantId.toString().equals(tenantKey) || t.tenantCode.equals(tenantKey)).findFirst();
    }

    public Optional<Company> company(Long companyId) {
        return data.companies.stream().filter(c -> c.companyId.equals(companyId)).findFirst();
    }

    public Optional<Org> org(Long orgId) {
        return data.orgs.stream().filter(o -> o.orgId.equals(orgId)).findFirst();
    }

    public List<Org> orgsOf(User user) {
        return user.orgIds.stream().map(this::org).flatMap(Optional::stream).collect(Collectors.toList());
    }

    /** The user's orgs followed by all their ancestors, each once. */
    public List<Org> orgsWithAncestors(User user) {
        Set<Org> orgs = new LinkedHashSet<>();
        for (Org org : orgsOf(user)) {
            for (Optional<Org> o = Optional.of(org); o.isPresent(); o = Optional.ofNullable(o.get().parentId).flatMap(this::org)) {
                orgs.add(o.get());
            }
        }
        return new ArrayList<>(orgs);
    }

    public Set<String> resourceCodes(User user) {
        return data.roles.stream().filter(r -> user.roleIds.contains(r.id)).flatMap(r -> r.resourceCodes.stream())
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /** An org as the user centre answers it, with its tenant's and company's names and codes. */
    public Map<String, Object> orgView(Org org) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("orgId", org.orgId);
        view.put("orgCode", org.orgCode);
        view.put("orgName", org.orgName);
        view.put("parentId", org.parentId);
        view.put("orgType", org.orgType);
        view.put("orgBizType", org.orgBizType);
        view.put("status", org.status);
        view.put("tenantId", org.tenantId);
        tenant(org.tenantId).ifPresent(t -> {
            view.put("tenantCode", t.tenantCode);
            view.put("tenantName", t.tenantName);
        });
        view.put("companyId", org.companyId);
        company(org.companyId).ifPresent(c -> {
            view.put("companyCode", c.companyCode);
            view.put("companyName", c.companyName);
            view.put("taxNum", c.taxNum);
        });
        return view;
    }

    public Map<String, Object> userView(User user) {
        return StubSupport.map("id", user.id, "tenantId", user.tenantId, "userName", user.userName, "userCode", user.userCode,
                "userNumber", user.userNumber, "accountId", user.accountId, "mobile", user.mobile, "status", user.status,
                "account", StubSupport.map("accountId", user.accountId, "username", user.username, "email", user.email, "mobile", user.mobile));
    }

    /** The signed-in user of a login, as the token carries it. */
    public Map<String, Object> tokenUserView(User user, Login login) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", user.id);
        view.put("tenantId", user.tenantId);
        view.put("tenantIds", List.of(user.tenantId));
        tenant(user.tenantId).ifPresent(t -> {
            view.put("tenantCode", t.tenantCode);
            view.put("tenantName", t.tenantName);
        });
        view.put("accountId", user.accountId);
        view.put("userCode", user.userCode);
        view.put("username", user.username);
        view.put("userName", user.userName);
        view.put("mobile", user.mobile);
        view.put("email", user.email);
        view.put("appIds", user.appIds);
        view.put("roles", user.roleIds.stream().map(id -> Map.of("id", id)).collect(Collectors.toList()));
        view.put("loginId", login.loginId);
        return view;
    }
}
