/*
 * Authentication result codes, each also present in AuthRequestContants; the private constructor
 * blocks instantiation.
 */
package com.calnelor.phoenix.auth.common.constant;

public class AuthResultConstants {
    private AuthResultConstants() {
    }

    public static final String AUTH_SUCCESS = "TXWRAU0001";
    public static final String AUTH_ING = "TXWRAU0002";
    public static final String AUTH_FAIL = "TXWRAU0009";
}
