/*
 * Maps four numeric codes (0, 10, 11, 12) to the ways a selection was made. Unlike several sibling
 * enums, fromValue throws a RuntimeException for null or unknown codes instead of returning null.
 */
package com.calnelor.phoenix.auth.common.enums;

import java.util.Arrays;

public enum AuthMethod {
    DEFAULT(0, "默认"),
    XF_PAGE_AUTH(10,"平台页面勾选"),
    XF_INTERFACE_AUTH(11,"平台接口勾选"),
    TAX_EL_AUTH(12,"国税底账勾选");

    private Integer code;
    private String desc;

    AuthMethod(Integer code, String desc){
        this.code = code;
        this.desc = desc;
    }

    public Integer value(){
        return this.code;
    }

    public static AuthMethod fromValue(Integer value){
        return Arrays.stream(AuthMethod.values()).filter(s->s.value().equals(value)).findAny().orElseThrow(()->new RuntimeException("错误的类型"));
    }

}
