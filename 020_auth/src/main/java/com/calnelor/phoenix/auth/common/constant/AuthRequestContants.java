/*
 * Request status codes. The success, in-progress and 0009 failure codes equal AUTH_SUCCESS,
 * AUTH_ING and AUTH_FAIL in AuthResultConstants, while AUTH_REQUEST_FAIL has no counterpart there.
 */
package com.calnelor.phoenix.auth.common.constant;

public class AuthRequestContants {
    public static final String AUTH_REQUEST_SUCCESS = "TXWRAU0001";
    public static final String AUTH_REQUEST_ING = "TXWRAU0002";
    public static final String AUTH_REQUEST_FAIL = "TXWRAU0003";
    public static final String AUTH_REQUEST_FAIL_09 = "TXWRAU0009";
}
