/*
 * Delegates to java.util.UUID.randomUUID, so each call returns a fresh random version-4 UUID.
 */
package com.calnelor.finance.dvas.util;

/**
 * 随机 UUID (文件名、记录 id)
 */
public final class UUID {

    private UUID() {
    }

    public static java.util.UUID randomUUID() {
        return java.util.UUID.randomUUID();
    }
}
