/*
 * Invoice states with an integer type and a resource code. fromValue and fromValueByResource map
 * either one back to a constant and throw RuntimeException when nothing matches.
 */
package com.calnelor.phoenix.auth.common.enums;

import java.util.stream.Stream;

public enum InvoiceStatus {

        DEFAULT(0,"","默认"),

        NORMAL(1,"1","正常"),

        DISCARD(2,"0","作废"),

        REDED(3,"2","被红冲"),

        /**
         * REDED_2 shares type 3 with REDED, so fromValue(3) always returns REDED, the earlier
         * constant; REDED_2 is reached only through resource "8".
         */
        REDED_2(3,"8","已全额红冲"),

        PART_REDED(4,"7","部分红冲"),

        /**
         * The resource is the literal text "4,5", so fromValueByResource needs that whole string;
         * "4" or "5" alone throws.
         */
        EXCEPTION(7,"4,5", "异常"),

        CONFIRM_RED(6,"6","红字发票待确认"),

        OUT_OF_CONTROL(8,"3","失控"),

        DELETE(9,"9","删除")
    ;

    private final Integer type;

    private final String resource;

    private final String desc;

    InvoiceStatus(Integer type, String resource, String desc) {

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

    public static InvoiceStatus fromValue(Integer value) throws RuntimeException {
        return Stream.of(InvoiceStatus.values())
                .filter(t -> t.value().equals(value))
                .findFirst()
                .orElseThrow(() -> new RuntimeException("不存在对应类型的票"));
    }

    /**
     * The empty string matches DEFAULT, and null throws, because no resource equals null.
     */
    public static InvoiceStatus fromValueByResource(String resource) throws RuntimeException {
        return Stream.of(InvoiceStatus.values())
                .filter(t -> t.getResource().equals(resource))
                .findFirst()
                .orElseThrow(() -> new RuntimeException("不存在对应类型的票"));
    }
}
