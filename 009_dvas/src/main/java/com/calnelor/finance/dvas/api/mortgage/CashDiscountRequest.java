/*
 * Identifies one purchase order line of a payment application, with its base-currency amount and
 * payment date, for a cash discount request.
 */
package com.calnelor.finance.dvas.api.mortgage;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class CashDiscountRequest {
    /**
     * 付款单号
     */
    private String payApplyNo;
    /**
     * 采购订单号(集团代码)
     */
    private String purchaseOrder;
    /**
     * 采方：采购订单行号 下游(卖方)：商品序号
     */
    private String purchaseOrderItem;
    /**
     * 交易金额(本位币)
     */
    private BigDecimal transAmount;
    /**
     * 付款日期
     */
    private String payDate;
}
