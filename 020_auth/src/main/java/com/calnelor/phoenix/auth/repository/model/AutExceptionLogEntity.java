/*
 * Holds one exception-log row as a mutable bean on BaseEntity, which supplies the id. Every String
 * setter trims its input and keeps null as null. The Long, Integer and Date setters store what
 * they are given. toString joins the id and every field into one readable line.
 */
package com.calnelor.phoenix.auth.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * <p>
 * 异常日志表
 * </p>
 */
public class AutExceptionLogEntity extends BaseEntity {
    private String tenantNo;

    /**
     * The name is used exactly as spelled, gorupId, in the getter, the setter and the toString
     * output.
     */
    private Long gorupId;

    private Integer exceptionType;

    private String invoiceCode;

    private String invoiceNo;

    private String requestMsg;

    private String responseMsg;

    private String exceptionMsg;

    private Date createTime;

    private Long createUserId;

    private String createUserName;

    public String getTenantNo() {
        return tenantNo;
    }

    public void setTenantNo(String tenantNo) {
        // Trims leading and trailing whitespace, so " T01 " is stored as "T01". A value of only
        // spaces becomes an empty string, not null.
        this.tenantNo = tenantNo == null ? null : tenantNo.trim();
    }

    public Long getGorupId() {
        return gorupId;
    }

    public void setGorupId(Long gorupId) {
        this.gorupId = gorupId;
    }

    public Integer getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(Integer exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode == null ? null : invoiceCode.trim();
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo == null ? null : invoiceNo.trim();
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public void setRequestMsg(String requestMsg) {
        // Message bodies are trimmed too, so whitespace at either end of the stored request text
        // is lost.
        this.requestMsg = requestMsg == null ? null : requestMsg.trim();
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg == null ? null : responseMsg.trim();
    }

    public String getExceptionMsg() {
        return exceptionMsg;
    }

    public void setExceptionMsg(String exceptionMsg) {
        this.exceptionMsg = exceptionMsg == null ? null : exceptionMsg.trim();
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        // Keeps the caller's Date object itself, so later changes to that object show through this
        // entity.
        this.createTime = createTime;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName == null ? null : createUserName.trim();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // getSimpleName reports the runtime class, so a subclass prints its own name before the
        // field list.
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // getId comes from BaseEntity. StringBuilder appends a null field as the text null.
        sb.append("id=").append(getId());
        sb.append(", tenantNo=").append(tenantNo);
        sb.append(", gorupId=").append(gorupId);
        sb.append(", exceptionType=").append(exceptionType);
        sb.append(", invoiceCode=").append(invoiceCode);
        sb.append(", invoiceNo=").append(invoiceNo);
        sb.append(", requestMsg=").append(requestMsg);
        sb.append(", responseMsg=").append(responseMsg);
        sb.append(", exceptionMsg=").append(exceptionMsg);
        sb.append(", createTime=").append(createTime);
        sb.append(", createUserId=").append(createUserId);
        sb.append(", createUserName=").append(createUserName);
        sb.append("]");
        return sb.toString();
    }
}
