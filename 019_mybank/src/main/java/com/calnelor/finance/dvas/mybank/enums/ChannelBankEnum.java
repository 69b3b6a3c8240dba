/*
 * Lists the channel banks that request invoice data, each with a code string and a display
 * description.
 */
package com.calnelor.finance.dvas.mybank.enums;

import lombok.Getter;

/**
 * 调用发票数据的渠道银行
 */
public enum ChannelBankEnum {

    MYBANK("MYBANK", "网商银行");

    @Getter
    private String code;
    @Getter
    private String desc;

    ChannelBankEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

}
