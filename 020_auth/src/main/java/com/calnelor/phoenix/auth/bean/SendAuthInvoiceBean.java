/*
 * Serializable Lombok bean of invoice identifiers, tax period and related values, all held as
 * strings, so callers format and parse numbers such as effectiveTaxAmount themselves.
 */
package com.calnelor.phoenix.auth.bean;

import lombok.Data;

import java.io.Serializable;

@Data
public class SendAuthInvoiceBean implements Serializable{


    private String xcode;
    private String invoiceCode;
    private String invoiceNo;
    private String tenantNo;
    private String taxPeriod;
    private String customerNo;
    private String bb;
    private String debug;
    private String effectiveTaxAmount;
    private String authUse;
    private String bdkReason;


}
