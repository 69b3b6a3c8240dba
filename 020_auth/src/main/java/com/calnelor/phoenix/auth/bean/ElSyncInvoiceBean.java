/*
 * Holds one invoice's fields as a flat Serializable bean, with amounts, dates, times, flags and
 * status codes all kept as strings so values pass through unparsed; Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString.
 */
package com.calnelor.phoenix.auth.bean;

import lombok.Data;

import java.io.Serializable;

@Data
public class ElSyncInvoiceBean implements Serializable {
    private String pid;
    private String invoiceCode;
    private String invoiceNo;
    private String invoiceType;
    private String purchaserTaxNo;
    private String purchaserName;
    private String sellerTaxNo;
    private String sellerName;
    private String paperDrewDate;
    private String amountWithoutTax;
    private String taxAmount;
    private String amountWithTax;
    private String effectiveTaxAmount;
    private String authUse;
    private String status;
    private String elStatus;
    private String authStatus;
    private String authType;
    private String authResult;
    private String authTime;
    private String authRemark;
    private String elTime;
    private String elTaxPeriod;
    private String elUserId;
    private String elEnsureTime;
    private String elCheckTime;
    private String elFlag;
    private String redFlag;
    private String lastModifyTime;
    /**
     * The only field that is not a String; as a Long wrapper it can hold null when no id is set.
     */
    private Long authInvoiceId;
    private String bdkReason;
}
