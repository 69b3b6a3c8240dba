/*
 * Cache key prefixes ending in a colon, so appending an identifier gives keys such as "el:org:"
 * followed by that id.
 */
package com.calnelor.phoenix.auth.common.constant;

public class CacheConstants {
    private CacheConstants() {
    }

    public static final String ORG_KEY = "el:org:";
    public static final String COMPANY_KEY = "el:company:";
    public static final String AUTH_IMPORT_KEY = "auth:import:";





}
