/*
 * Stand-in for the verify (invoice verification) service client's model: a request to verify an invoice,
 * sent as JSON on the RabbitMQ queue vry.sendVryRequest.queue.
 */
package com.calnelor.phoenix.verify.client.model;

import java.math.BigDecimal;

public class MsVerifyRequest {

    private String invoiceCode;

    private String invoiceNo;

    private String paperDrewDate;

    private BigDecimal amountWithoutTax;

    private String purchaserTaxNo;

    private String checkCode;

    private Long groupId;

    private Long operatorId;

    private String operatorName;

    private Integer verifyOrig;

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

    public String getPaperDrewDate() {
        return paperDrewDate;
    }

    public void setPaperDrewDate(String paperDrewDate) {
        this.paperDrewDate = paperDrewDate;
    }

    public BigDecimal getAmountWithoutTax() {
        return amountWithoutTax;
    }

    public void setAmountWithoutTax(BigDecimal amountWithoutTax) {
        this.amountWithoutTax = amountWithoutTax;
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        this.purchaserTaxNo = purchaserTaxNo;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public Integer getVerifyOrig() {
        return verifyOrig;
    }

    public void setVerifyOrig(Integer verifyOrig) {
        this.verifyOrig = verifyOrig;
    }
}
