/*
 * Pairs result codes with Chinese messages; each code equals its constant's name, so valueOf(code)
 * finds the constant and throws IllegalArgumentException for any other code.
 */
package com.calnelor.finance.dvas.common.constant.shbank;

public enum  AccOpMessageEnum {

    E150002("E150002","绑定对公账号已激活"),
    E310024("E310024","对公在线业务账户已激活,无法直接修改绑定卡"),
    E910006 ("E910006","短信验证码验证失败");


    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    AccOpMessageEnum(final String code, final String desc) {
        this.code = code;
        this.desc = desc;
    }

    AccOpMessageEnum(){

    }


}
