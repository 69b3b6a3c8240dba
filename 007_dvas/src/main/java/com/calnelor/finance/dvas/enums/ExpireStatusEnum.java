/*
 * Maps a transaction relation's due state, 0 for not expired and 1 for expired, to a label.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 交易关系的到期状态 (mortgage_trans_relation.expire_status)
 */
public enum ExpireStatusEnum {

    NOT_EXPIRED(0, "未到期"),
    EXPIRED(1, "已到期");

    private final Integer code;
    private final String desc;

    ExpireStatusEnum(Integer code, String desc) {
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
