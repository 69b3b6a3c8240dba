/*
 * Row of the deduction drawback record table. It holds the purchaser group, tax number, name and
 * org, the tax period, confirm status and task id, plus who created and last updated it and when;
 * the id comes from BaseEntity. Each String setter trims its value and passes null through, so
 * stored text never has outer spaces, e.g. " A1 " is kept as "A1". Dates and numbers are stored
 * exactly as given.
 */
package com.calnelor.phoenix.auth.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * <p>
 * 抵扣回退记录表
 * </p>
 */
public class AutDrawBackEntity extends BaseEntity {
    private Long groupId;

    private String purchaserTaxNo;

    private String purchaserName;

    private Long purchaserOrgId;

    /**
     * An Integer rather than text, so any leading zeros of a period would be lost; nothing here
     * fixes its format.
     */
    private Integer taxPeriod;

    /**
     * Integer code with no range check in the entity; null when never set.
     */
    private Integer confirmStatus;

    private String taskId;

    /**
     * Date is mutable and the setter stores the caller's object, not a copy. Changing that Date
     * later changes this entity too; the same holds for updateTime.
     */
    private Date createTime;

    private Long createUserId;

    private String createUserName;

    private Date updateTime;

    private Long updateUserId;

    private String updateUserName;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getPurchaserTaxNo() {
        return purchaserTaxNo;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        // Trims so a tax number padded with spaces equals the same value without them. Null stays
        // null instead of throwing.
        this.purchaserTaxNo = purchaserTaxNo == null ? null : purchaserTaxNo.trim();
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName == null ? null : purchaserName.trim();
    }

    public Long getPurchaserOrgId() {
        return purchaserOrgId;
    }

    public void setPurchaserOrgId(Long purchaserOrgId) {
        this.purchaserOrgId = purchaserOrgId;
    }

    public Integer getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(Integer taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    public Integer getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(Integer confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        // Trimmed like the other text fields, so an id with spaces around it is stored without
        // them.
        this.taskId = taskId == null ? null : taskId.trim();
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

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Long updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName == null ? null : updateUserName.trim();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Uses the runtime class name, so a subclass prints under its own name.
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // Begins with the id from BaseEntity, then lists every field in declaration order. An
        // unset field prints as null.
        sb.append("id=").append(getId());
        sb.append(", groupId=").append(groupId);
        sb.append(", purchaserTaxNo=").append(purchaserTaxNo);
        sb.append(", purchaserName=").append(purchaserName);
        sb.append(", purchaserOrgId=").append(purchaserOrgId);
        sb.append(", taxPeriod=").append(taxPeriod);
        sb.append(", confirmStatus=").append(confirmStatus);
        sb.append(", taskId=").append(taskId);
        sb.append(", createTime=").append(createTime);
        sb.append(", createUserId=").append(createUserId);
        sb.append(", createUserName=").append(createUserName);
        sb.append(", updateTime=").append(updateTime);
        sb.append(", updateUserId=").append(updateUserId);
        sb.append(", updateUserName=").append(updateUserName);
        sb.append("]");
        return sb.toString();
    }
}
