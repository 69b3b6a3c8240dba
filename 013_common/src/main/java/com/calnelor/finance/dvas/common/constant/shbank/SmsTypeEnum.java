/*
 * Maps SMS verification kinds to Integer codes rather than Strings: 1 is the default, and 2 is for
 * signing a three-party cooperation agreement.
 */
package com.calnelor.finance.dvas.common.constant.shbank;

public enum SmsTypeEnum {

     COMMON(1, "普通验证码（默认）"),
     COOPERATION_AGREEMENT(2, "签署三方合作协议验证码");

    private Integer type;
    private String desc;


    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    SmsTypeEnum(final Integer type, final String desc) {
        this.type = type;
        this.desc = desc;
    }

    SmsTypeEnum(){

    }
}
