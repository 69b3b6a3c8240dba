/*
 * Maps a row of funder_data_sub_sync_status to a MyBatis-Plus ActiveRecord entity. Each row
 * records a tax number, an invoice type and a service type together with a handling time, a
 * handling flag, an ext string and update audit data. Values pass unchanged through getters and
 * setters; pkVal gives recordId to the inherited Model methods, and toString prints every field in
 * declaration order.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 资方主体数据同步状态
 * </p>
 *
 */
@TableName("funder_data_sub_sync_status")
public class FunderDataSubSyncStatus extends Model<FunderDataSubSyncStatus> {

    private static final long serialVersionUID = 1L;

    /**
     * 记录ID
     */
	@TableId(value = "record_id", type = IdType.AUTO)
	private Long recordId;
    /**
     * 税号
     */
	private String taxNum;
    /**
     * 发票类型
     */
	private String invoiceType;
    /**
     * 服务类型
     */
	private String serviceType;
    /**
     * 处理时间
     */
	private LocalDateTime handleTime;
    /**
     * 处理标志
     */
	private String handleFlag;
    /**
     * 其他扩展
     */
	private String ext;

    /**
     * 修改时间
     */
	private LocalDateTime updateTime;

    /**
     * 修改人
     */
	private String updateBy;

	public Long getRecordId() {
		return recordId;
	}

	public void setRecordId(Long recordId) {
		this.recordId = recordId;
	}

	public String getTaxNum() {
		return taxNum;
	}

	public void setTaxNum(String taxNum) {
		this.taxNum = taxNum;
	}

	public String getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public LocalDateTime getHandleTime() {
		return handleTime;
	}

	/**
	 * LocalDateTime is immutable, so unlike the Date fields in FunderDataSub, the stored value
	 * cannot be altered through a returned reference.
	 */
	public void setHandleTime(LocalDateTime handleTime) {
		this.handleTime = handleTime;
	}

	public String getHandleFlag() {
		return handleFlag;
	}

	/**
	 * Stores the string exactly as given, with no trimming or case change, so flags that differ
	 * only in whitespace or case count as different values.
	 */
	public void setHandleFlag(String handleFlag) {
		this.handleFlag = handleFlag;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public LocalDateTime getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(LocalDateTime updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateBy() {
		return updateBy;
	}

	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}

	/**
	 * Supplies recordId as the key for ActiveRecord calls such as updateById, so it must be set
	 * before those calls.
	 */
	@Override
	protected Serializable pkVal() {
		return this.recordId;
	}

	@Override
	public String toString() {
		return "FunderDataSubSyncStatus{" +
			"recordId=" + recordId +
			", taxNum=" + taxNum +
			", invoiceType=" + invoiceType +
			", serviceType=" + serviceType +
			", handleTime=" + handleTime +
			", handleFlag=" + handleFlag +
			", ext=" + ext +
			", updateTime=" + updateTime +
			", updateBy=" + updateBy +
		"}";
	}
}
