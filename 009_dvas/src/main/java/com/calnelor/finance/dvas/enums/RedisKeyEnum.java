/*
 * Holds the key strings for two Redis caches, product and funder info, each with a Chinese
 * description; getKey returns the raw key text.
 */
package com.calnelor.finance.dvas.enums;

public enum  RedisKeyEnum {
    PRODUCT("product", "产品表缓存key"),FUNDER_INFO("funderinfo", "资金方表缓存key");

    private String key;
    private String desc;

    public String getKey() {
        return key;
    }
    public String getDesc() {
        return desc;
    }

    RedisKeyEnum(final String key, final String desc) {
        this.key = key;
        this.desc = desc;
    }
}
