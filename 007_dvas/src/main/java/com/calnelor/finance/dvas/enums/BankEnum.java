/*
 * Pairs each supported bank with its stored bank code and a display name.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 银行: value 是银行编码 (bank_upload_attachment.bank_code, 小写后为文件目录), name 是银行名称
 */
public enum BankEnum {

    SHBank("SHBank", "上海银行"),
    SHBank_PuHui("SHBankPuHui", "上海银行普惠"),
    ABCBank("ABCBank", "农业银行");

    private final String value;
    /**
     * getName returns this label, which is not the same as the built-in name(): name() gives the
     * constant identifier, such as SHBank_PuHui, while getValue gives SHBankPuHui.
     */
    private final String name;

    BankEnum(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
