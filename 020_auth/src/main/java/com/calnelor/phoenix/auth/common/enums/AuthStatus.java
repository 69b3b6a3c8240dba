/*
 * Defines nine selection statuses with codes 0 to 8, each with a resource string and a Chinese
 * description. A status can be found from its code or from its resource string, and both lookups
 * throw a RuntimeException when nothing matches.
 */
package com.calnelor.phoenix.auth.common.enums;

import com.calnelor.phoenix.tools.enums.base.IEnumIntValue;

import java.util.stream.Stream;

public enum AuthStatus implements IEnumIntValue {

    DEFAULT(0, "", "默认"),

    NOT_AUTH(1, "", "不可勾选"),
    NO_AUTH(2, "0", "未勾选"),
    AUTHING(3, "", "勾选中"),
    SUCCCESS_AUTH(4, "1", "已勾选"),
    FAIL_AUTH(5, "", "勾选失败"),
    EXCE_AUTH(6, "", "认证异常"),
    OUT_OF_AUTH(7, "", "已转出"),

    DEDUCTION_SUCCESS(8, "", "已确认抵扣")
    ;

    private final Integer type;

    /**
     * Only NO_AUTH ("0") and SUCCCESS_AUTH ("1") have a non-empty resource.
     */
    private final String resource;

    private final String desc;

    AuthStatus(Integer type, String resource, String desc) {
        this.type = type;
        this.resource = resource;
        this.desc = desc;
    }

    @Override
    public Integer value() {
        return this.type;
    }

    public String getResource() {
        return resource;
    }

    public String getDesc() {
        return desc;
    }

    public static AuthStatus fromValue(Integer value) throws RuntimeException {
        return Stream.of(AuthStatus.values())
                .filter(t -> t.value().equals(value))
                .findFirst()
                .orElseThrow(() -> new RuntimeException("不存在对应类型的票"));
    }

    /**
     * findFirst returns the earliest-declared constant whose resource equals the argument, so
     * fromValueByResource("1") gives SUCCCESS_AUTH. A null argument never matches and throws.
     */
    public static AuthStatus fromValueByResource(String resource) throws RuntimeException {
        return Stream.of(AuthStatus.values())
                .filter(t -> t.getResource().equals(resource))
                .findFirst()
                .orElseThrow(() -> new RuntimeException("不存在对应类型的票"));
    }
}
