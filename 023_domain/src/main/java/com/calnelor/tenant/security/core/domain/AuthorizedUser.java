package com.calnelor.tenant.security.core.domain;

import com.calnelor.tenant.security.token.domain.IRole;

import java.util.Set;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.ToString;

/**
 * The user that the interceptor puts into UserInfoHolder. The token fields come from the user
 * centre's answer for the request's token; companies, orgs and resource codes are filled by
 * AuthorizedService when a handler asks for them.
 */
@Data
@ToString(doNotUseGetters = true)
public class AuthorizedUser<O extends IOrg & ICompany, R extends IRole> implements IAuthorizedUser<O, R> {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long tenantId;

    private Long accountId;

    private String userCode;

    private Set<Long> tenantIds;

    private String tenantCode;

    private String tenantName;

    /** Login name; getUserName() is the user's name. Both accessor pairs are written out below. */
    private String username;

    private String userName;

    private String mobile;

    private String email;

    /** Read through token() only, so the raw token is not serialised. */
    @Getter(AccessLevel.NONE)
    @ToString.Exclude
    private String token;

    private Set<Long> appIds;

    private Set<R> roles;

    private String loginId;

    private String modules;

    private Set<String> resourceCodes;

    private Set<O> companies;

    private Set<O> currentOrgs;

    private Set<O> parentOrgs;

    @Override
    public String token() {
        return token;
    }

    @Override
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
