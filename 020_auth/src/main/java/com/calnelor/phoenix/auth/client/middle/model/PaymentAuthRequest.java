/*
 * Request body for the customs payment-form deduction task, made of string fields whose Lombok
 * setters return this, so a request can be built in one chained expression.
 */
package com.calnelor.phoenix.auth.client.middle.model;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 海关缴款书
 */
@Data
@Accessors(chain = true)
public class PaymentAuthRequest {

    /**
     * 海关缴款单编号
     */
    private String customsPaymentNo;

    private String   taxNo;

    /**
     * 填发日期
     */
    private String paperDrewDate;


    private String  authUse;

    /**
     * 有效税额
     */
    private String  effectiveTaxAmount;

    private String bb;

    private  String taxPeriod;

    private String debug;
}
