/*
 * Enumerates the seven common-dictionary categories, numbered from 1 for banks to 7 for
 * nationality. Each carries the stored type value and a label.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 公共字典 (common_info.type) 的类型
 */
public enum CommonInfoTypeEnum {

    BANK_TYPE(1, "银行"),
    CUSTOMER_TYPE(2, "经济性质"),
    INDUSTRY_CODE(3, "行业分类"),
    TRANSACTION_TYPE(4, "交易类型"),
    FINANCIAL_TYPE(5, "理财类型"),
    INCOME_OWNER_TYPE(6, "收款人类型"),
    NATIONALITY(7, "国籍");

    private final Integer type;
    private final String desc;

    CommonInfoTypeEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
