/*
 * Invoice kinds, each with a short code used both as type and as resource, plus a Chinese
 * description.
 */
package com.calnelor.phoenix.auth.common.enums;

import java.util.stream.Stream;

public enum InvoiceType {

    /**
     * Every constant uses the same text for type and resource, so fromValue and
     * fromValueByResource return the same constant for the same input.
     */
    SPECIAL("s","s","增值税专用发票"),

    NORMAL("c","c","增值税普通发票"),

    ELECTRONIC("ce","ce","增值税电子普通发票"),

    NORMALROLL("ju","ju","增值税普通发票(卷票)"),

    TRAFFIC("ct","ct","增值税电子普通发票(通行费)"),

    VEHICLE("v","v","机动车统一销售发票"),

    TRANSPORT("y","y","运输业增值税专用发票"),

    SPECIAL_ELECTRONIC("se","se","增值税电子专用发票")
    ;

    private final String type;

    private final String resource;

    private final String desc;

    InvoiceType(String type, String resource, String desc) {

        this.type = type;
        this.resource = resource;
        this.desc = desc;
    }

    public String value() {
        return this.type;
    }

    public String getResource() {
        return resource;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Matching is exact and case-sensitive: "se" gives SPECIAL_ELECTRONIC, while "SE", null or an
     * unknown code throws RuntimeException instead of returning null.
     */
    public static InvoiceType fromValue(String value) throws RuntimeException {
        return Stream.of(InvoiceType.values())
                .filter(t -> t.value().equals(value))
                .findFirst()
                .orElseThrow(() -> new RuntimeException("不存在对应类型的票"));
    }

    public static InvoiceType fromValueByResource(String resource) throws RuntimeException {
        return Stream.of(InvoiceType.values())
                .filter(t -> t.getResource().equals(resource))
                .findFirst()
                .orElseThrow(() -> new RuntimeException("不存在对应类型的票"));
    }
}
