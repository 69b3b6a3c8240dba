/*
 * Flags that carry an integer type and a string resource code and can be looked up by either. Both
 * lookups return null, rather than throwing, when nothing matches.
 */
package com.calnelor.phoenix.auth.common.enums;

import java.util.stream.Stream;

public enum ElFlag {

    /**
     * DEFAULT and CONFIRM_FAIL share the empty resource, so a lookup by "" resolves to DEFAULT,
     * the first declared.
     */
    DEFAULT(0,"","默认"),
    NO_CHECK(1,"0","未勾选"),
    CHECKED(2,"1","已勾选"),
    CONFIRM_FAIL(3,"","底账确认失败"),
    CONFIRMED(4,"4","已确认"),
    NO_CHECK_CONFIRM(5,"5", "不可勾选确认"),
    ;

    private final Integer type;

    private final String resource;

    private final String desc;

    ElFlag(Integer type, String resource, String desc) {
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
     * Null or an unmatched value such as 6 gives null.
     */
    public static ElFlag fromValue(Integer value) throws RuntimeException {
        return Stream.of(ElFlag.values())
                .filter(t -> t.value().equals(value))
                .findFirst().orElse(null);
    }

    public static ElFlag fromValueByResource(String resource) throws RuntimeException {
        return Stream.of(ElFlag.values())
                .filter(t -> t.getResource().equals(resource))
                .findFirst().orElse(null);
    }


}
