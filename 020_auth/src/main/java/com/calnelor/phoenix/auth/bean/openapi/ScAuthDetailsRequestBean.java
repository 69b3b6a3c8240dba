package com.calnelor.phoenix.auth.bean.openapi;

import lombok.Data;

/**
 * 商品明细数据
 */
@Data
public class ScAuthDetailsRequestBean {
    /**
     * 商品名称
     */
    private String cargoName;
    /**
     * 规格型号
     */
    private String itemSpec;
    /**
     * 计量单位
     */
    private String quantityUnit;
    /**
     * 数量
     */
    private String quantity;
    /**
     * 不含税单价
     */
    private String unitPrice;
    /**
     * 不含税的金额
     */
    private String amountWithoutTax;
    /**
     * 税额
     */
    private String taxAmount;
    /**
     * 税率
     */
    private String taxRate;
}
