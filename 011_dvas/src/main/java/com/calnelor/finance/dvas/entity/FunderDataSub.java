/*
 * Maps a row of funder_data_sub to a MyBatis-Plus ActiveRecord entity. The entity links a funder
 * record, a company record, a tax number and a rule record with an agreement number, an end time,
 * audit fields, a sync time and a free-form ext string. Getters and setters pass values through
 * unchanged, pkVal exposes recordId as the key for the inherited Model operations, and toString
 * prints a subset of the fields.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 *  资方认证主体
 * </p>
 *
 */
@TableName("funder_data_sub")
public class FunderDataSub extends Model<FunderDataSub> {

    private static final long serialVersionUID = 1L;

    /**
     * 记录ID
     */
	@TableId(value = "record_id", type = IdType.AUTO)
	private Long recordId;
    /**
     * 资方户ID
     */
	private Long funderRecordId;
    /**
     * 公司主表ID
     */
	private Long companyRecordId;

	/**
	 * 税号
	 */
	private String taxNum;
    /**
     * 认证规则ID
     */
	private Long ruleRecordId;
    /**
     * 认证主体协议编号
     */
	private String subAgreementNo;
    /**
     * 结束时间
     */
	private Date endTime;
    /**
     * 创建时间
     */
	private Date createTime;
    /**
     * 创建人
     */
	private String createBy;

	/**
	 * 更新时间
	 */
	private Date updateTime;

	/**
	 * 更新人
	 */
	private String updateBy;

	private Date syncTime;
    /**
     * 其他扩展
     */
	private String ext;


	/**
	 * The time fields here are java.util.Date, which is mutable, and each getter returns the
	 * stored instance itself. Calling setTime on the result changes this entity, so copy the Date
	 * before altering it.
	 */
	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	public Date getSyncTime() {
		return syncTime;
	}

	public void setSyncTime(Date syncTime) {
		this.syncTime = syncTime;
	}

	public Long getRecordId() {
		return recordId;
	}

	public void setRecordId(Long recordId) {
		this.recordId = recordId;
	}

	public Long getFunderRecordId() {
		return funderRecordId;
	}

	public void setFunderRecordId(Long funderRecordId) {
		this.funderRecordId = funderRecordId;
	}

	public Long getCompanyRecordId() {
		return companyRecordId;
	}

	public void setCompanyRecordId(Long companyRecordId) {
		this.companyRecordId = companyRecordId;
	}

	public Long getRuleRecordId() {
		return ruleRecordId;
	}

	public void setRuleRecordId(Long ruleRecordId) {
		this.ruleRecordId = ruleRecordId;
	}

	public String getSubAgreementNo() {
		return subAgreementNo;
	}

	public void setSubAgreementNo(String subAgreementNo) {
		this.subAgreementNo = subAgreementNo;
	}

	public Date getEndTime() {
		return endTime;
	}

	/**
	 * Keeps the caller's Date reference, so later changes to that object also show up in this
	 * entity.
	 */
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getTaxNum() {
		return taxNum;
	}

	public void setTaxNum(String taxNum) {
		this.taxNum = taxNum;
	}


	/**
	 * Gives recordId to the inherited Model methods that address a row by key.
	 */
	@Override
	protected Serializable pkVal() {
		return this.recordId;
	}

	/**
	 * Prints recordId, funderRecordId, companyRecordId, ruleRecordId, subAgreementNo, endTime,
	 * createTime, createBy and ext; taxNum, updateTime, updateBy and syncTime do not appear, so a
	 * field reaches this output only if it is added here.
	 */
	@Override
	public String toString() {
		return "FunderDataSub{" +
			"recordId=" + recordId +
			", funderRecordId=" + funderRecordId +
			", companyRecordId=" + companyRecordId +
			", ruleRecordId=" + ruleRecordId +
			", subAgreementNo=" + subAgreementNo +
			", endTime=" + endTime +
			", createTime=" + createTime +
			", createBy=" + createBy +
			", ext=" + ext +
			"}";
	}
}
