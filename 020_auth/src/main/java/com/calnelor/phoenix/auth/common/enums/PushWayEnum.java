/*
 * Three push ways numbered 1 to 3, each exposing its integer through code() and its Chinese
 * description through msg().
 */
package com.calnelor.phoenix.auth.common.enums;

public enum PushWayEnum {

    EL_EXTRACT_WAY(1,"底账抽取推送发票池"),
    CHECK_CALLBACK_WAY(2,"勾选结果回调推送发票池"),
    TIME_TASK_WAY(3,"定时任务推送发票池");

    private final Integer code;
    private final String msg;
    PushWayEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer code(){
        return this.code;
    }
    public String msg(){
        return this.msg;
    }
}
