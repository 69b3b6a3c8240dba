/*
 * Holds request result codes with Chinese descriptions. The codes are not unique: FAIL,
 * SEND_AUTH_FAIL_TAX_PERIOD and SEND_AUTH_FAIL all use 0, and SUCCESS and SEND_AUTH_SUCCESS both
 * use 1. Callers therefore pick a constant by name, and the enum offers no lookup by code.
 */
package com.calnelor.phoenix.auth.common.enums;

/**
 * @describe: 请求错误代码
 */

public enum  AuthReqCode {
    SUCCESS(1, "成功"),
    FAIL(0, "失败"),
    PARAM_ERR(100000, "参数传递有误，请检查"),
    PARAM_NOT_EMPTY(100001, "参数不能为空，请检查"),
    PARAM_ILLEGAL(100002, "参数不合法，请检查"),
    INVOICE_INFO_NOT_EXIST(100003, "发票数据不存在，请检查"),
    NOT_MATCH_DATA(100004, "没有符合条件的数据，请检查"),
    DATA_NOT_EXIST(200000, "数据不存在，请检查"),

    SEND_AUTH_FAIL_TAX_PERIOD(0, "发送认证失败：征期长度不能大于6位."),

    SEND_AUTH_FAIL(0, "失败"),
    SEND_AUTH_SUCCESS(1, "成功"),

    ;

    private Integer code;
    private String desc;

    AuthReqCode(Integer code, String desc){
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
