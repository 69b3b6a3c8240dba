package com.calnelor.tenant.security.token.domain;

/**
 * Kinds of callers and the name of the header (and cookie) that carries each one's token.
 */
public enum UserType {
    /** A signed-in user. */
    USER("xforce-saas-token"),
    /** An application calling with its own gateway token. */
    APPID("x-app-token");

    private final String tokenKey;

    UserType(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public String tokenKey() {
        return tokenKey;
    }
}
