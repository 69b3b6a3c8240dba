/*
 * Red-letter states with an integer type, a resource and a description. They are looked up by type
 * or by resource, with RuntimeException on no match.
 */
package com.calnelor.phoenix.auth.common.enums;

import java.util.stream.Stream;

public enum RedStatus {
    /**
     * 红字状态
     * 1 待红冲
     * 2 部分红冲
     * 4 已红冲
     * */
    DEFAULT(0,"","默认"),

    NO_RED(1,"","待红冲"),

    PART_RED(2,"", "部分红冲"),

    /**
     * The values 0, 1, 2 and 4 skip 3, so fromValue(3) throws.
     */
    ALL_RED(4,"","已红冲");

    private final Integer type;

    private final String resource;

    private final String desc;

    RedStatus(Integer type, String resource, String desc) {
        this.type = type;
        this.resource = resource;
        this.desc = desc;
    }

    public Integer value() {
        return this.type;
    }

    public String getResource() {
        return resource;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Null also throws, since equals(null) is false for every type.
     */
    public static RedStatus fromValue(Integer value) throws RuntimeException {
        return Stream.of(RedStatus.values())
                .filter(t -> t.value().equals(value))
                .findFirst()
                .orElseThrow(() -> new RuntimeException("不存在对应类型的票"));
    }

    /**
     * Every resource is empty, so "" always returns DEFAULT, the first declared, and any other
     * string throws.
     */
    public static RedStatus fromValueByResource(String resource) throws RuntimeException {
        return Stream.of(RedStatus.values())
                .filter(t -> t.getResource().equals(resource))
                .findFirst()
                .orElseThrow(() -> new RuntimeException("不存在对应类型的票"));
    }
}
