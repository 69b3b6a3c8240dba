/*
 * Holds one task row as a mutable bean on BaseEntity. It carries invoice keys, serial and customer
 * numbers, a group id, and two flag, time and remark sets for handling and handling result. It
 * also holds jmsStatus with sendMsg, plus creator fields. String setters trim and keep null, while
 * the Integer, Long and Date setters store what they get. AutInvoiceTaskExample builds conditions
 * on the matching columns serial_no, invoice_code, invoice_no, tax_bill_no, handle_flag,
 * handle_result_flag, jms_status and create_time.
 */
package com.calnelor.phoenix.auth.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * <p>
 * 自动勾选任务表
 * </p>
 */
public class AutInvoiceTaskEntity extends BaseEntity {
    /**
     * Integer rather than int, so an unset value stays null instead of 0.
     */
    private Integer interfaceType;

    private String invoiceCode;

    private String invoiceNo;

    /**
     * Trimmed like the other keys. AutInvoiceTaskExample can exclude a value through
     * andTaxBillNoNotEqualTo.
     */
    private String taxBillNo;

    private String serialNo;

    private String customerNo;

    private Long groupId;

    /**
     * Stored as trimmed text, so " 1 " is kept as "1". AutInvoiceTaskExample.andHandleFlagEqualTo
     * does not trim its argument, so an equality condition has to be given the already-trimmed
     * form.
     */
    private String handleFlag;

    /**
     * Date fields keep the caller's object itself; changing that Date afterwards changes this
     * entity too.
     */
    private Date handleTime;

    private String handleRemark;

    /**
     * Set separately from handleFlag. Nothing in this class ties the two flags, their times or
     * their remarks together.
     */
    private String handleResultFlag;

    private Date handleResultTime;

    private String handleResultRemark;

    /**
     * Starts null until set. AutInvoiceTaskExample.andJmsStatusEqualTo filters on the matching
     * column.
     */
    private Integer jmsStatus;

    private String sendMsg;

    private Date createTime;

    private Long createUserId;

    private String createUserName;

    public Integer getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(Integer interfaceType) {
        this.interfaceType = interfaceType;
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

    public String getTaxBillNo() {
        return taxBillNo;
    }

    public void setTaxBillNo(String taxBillNo) {
        this.taxBillNo = taxBillNo == null ? null : taxBillNo.trim();
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo == null ? null : serialNo.trim();
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo == null ? null : customerNo.trim();
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getHandleFlag() {
        return handleFlag;
    }

    public void setHandleFlag(String handleFlag) {
        this.handleFlag = handleFlag == null ? null : handleFlag.trim();
    }

    public Date getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(Date handleTime) {
        this.handleTime = handleTime;
    }

    public String getHandleRemark() {
        return handleRemark;
    }

    public void setHandleRemark(String handleRemark) {
        this.handleRemark = handleRemark == null ? null : handleRemark.trim();
    }

    public String getHandleResultFlag() {
        return handleResultFlag;
    }

    public void setHandleResultFlag(String handleResultFlag) {
        this.handleResultFlag = handleResultFlag == null ? null : handleResultFlag.trim();
    }

    public Date getHandleResultTime() {
        return handleResultTime;
    }

    public void setHandleResultTime(Date handleResultTime) {
        this.handleResultTime = handleResultTime;
    }

    public String getHandleResultRemark() {
        return handleResultRemark;
    }

    public void setHandleResultRemark(String handleResultRemark) {
        this.handleResultRemark = handleResultRemark == null ? null : handleResultRemark.trim();
    }

    public Integer getJmsStatus() {
        return jmsStatus;
    }

    public void setJmsStatus(Integer jmsStatus) {
        this.jmsStatus = jmsStatus;
    }

    public String getSendMsg() {
        return sendMsg;
    }

    /**
     * The message is trimmed like the other Strings, so whitespace at its ends is not kept.
     */
    public void setSendMsg(String sendMsg) {
        this.sendMsg = sendMsg == null ? null : sendMsg.trim();
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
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
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // Prints every field in declaration order after the BaseEntity id. Date values appear
        // through Date.toString and nulls as null.
        sb.append("id=").append(getId());
        sb.append(", interfaceType=").append(interfaceType);
        sb.append(", invoiceCode=").append(invoiceCode);
        sb.append(", invoiceNo=").append(invoiceNo);
        sb.append(", taxBillNo=").append(taxBillNo);
        sb.append(", serialNo=").append(serialNo);
        sb.append(", customerNo=").append(customerNo);
        sb.append(", groupId=").append(groupId);
        sb.append(", handleFlag=").append(handleFlag);
        sb.append(", handleTime=").append(handleTime);
        sb.append(", handleRemark=").append(handleRemark);
        sb.append(", handleResultFlag=").append(handleResultFlag);
        sb.append(", handleResultTime=").append(handleResultTime);
        sb.append(", handleResultRemark=").append(handleResultRemark);
        sb.append(", jmsStatus=").append(jmsStatus);
        sb.append(", sendMsg=").append(sendMsg);
        sb.append(", createTime=").append(createTime);
        sb.append(", createUserId=").append(createUserId);
        sb.append(", createUserName=").append(createUserName);
        sb.append("]");
        return sb.toString();
    }
}
