/*
 * Holds one imported invoice authentication row as strings plus one Integer, with hand-written
 * accessors and a readable toString. It implements Serializable without a declared
 * serialVersionUID, so Java derives one from the class shape, and adding or renaming fields stops
 * older serialized copies from being read.
 */
package com.calnelor.phoenix.auth.bean;

import java.io.Serializable;

public class InvoiceAuthImportBean implements Serializable{

    private String invoiceCode;
    private String invoiceNo;
    /**
     * The time stays raw text; nothing here parses or checks its format.
     */
    private String authTime;
    private String taxPeriod;
    /**
     * Boxed, so it is null until set; unboxing an unset value to int throws NullPointerException.
     */
    private Integer authMethod;
    private String authResult;

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getAuthTime() {
        return authTime;
    }

    public void setAuthTime(String authTime) {
        this.authTime = authTime;
    }

    public String getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(String taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    public Integer getAuthMethod() {
        return authMethod;
    }

    public void setAuthMethod(Integer authMethod) {
        this.authMethod = authMethod;
    }

    public String getAuthResult() {
        return authResult;
    }

    public void setAuthResult(String authResult) {
        this.authResult = authResult;
    }

    @Override
    public String toString() {
        // Unset fields print as the word null inside quotes, and authMethod is quoted too, e.g.
        // invoiceCode='null', authMethod='1'.
        return "InvoiceAuthImportBean{" +
                "invoiceCode='" + invoiceCode + '\'' +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", authTime='" + authTime + '\'' +
                ", taxPeriod='" + taxPeriod + '\'' +
                ", authMethod='" + authMethod + '\'' +
                ", authResult='" + authResult + '\'' +
                '}';
    }
}
