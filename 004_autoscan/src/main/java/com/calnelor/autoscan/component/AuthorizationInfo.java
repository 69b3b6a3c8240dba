package com.calnelor.autoscan.component;

/**
 * What a mapping is: its name, the handler (Bean.method), whether authorization and
 * authentication are skipped, and the resource codes it needs.
 */
public class AuthorizationInfo {
    private final String requestName;
    private final String methodName;
    private final boolean withoutAuth;
    private final boolean skipAuth;
    private final String[] resourceCodes;

    public AuthorizationInfo(String requestName, String methodName, boolean isWithoutAuth, boolean isSkipAuth, String[] resourceCodes) {
        this.requestName = requestName;
        this.methodName = methodName;
        this.withoutAuth = isWithoutAuth;
        this.skipAuth = isSkipAuth;
        this.resourceCodes = resourceCodes;
    }

    public String getRequestName() {
        return requestName;
    }

    public String getMethodName() {
        return methodName;
    }

    public boolean isWithoutAuth() {
        return withoutAuth;
    }

    public boolean isSkipAuth() {
        return skipAuth;
    }

    public String[] getResourceCodes() {
        return resourceCodes;
    }
}
