/*
 * Maps one row of data_trans_log, which logs each call that pulls data through an interface, as a
 * MyBatis-Plus ActiveRecord entity. Under MyBatis-Plus's default naming, camelCase fields map to
 * snake_case columns. recordId is assigned by the database, and pkVal hands that id to the
 * inherited Model methods that act on a single row.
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
 * 数仓数据拉取的接口调用日志
 * </p>
 *
 */
@TableName("data_trans_log")
public class DataTransLog extends Model<DataTransLog> {

    /**
     * Model is Serializable; a fixed id keeps serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 记录id，唯一标识
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * company表的record_id
     */
    private Long companyRecordId;

    /**
     * funder表的record_id
     */
    private Long funderRecordId;

    /**
     * 税号
     */
    private String taxNum;

    /**
     * 接口地址
     */
    private String pullApi;

    /**
     * 拉取内容: 数字1-后续单据数据; 2-收购信息; 3-回款信息;
4-前置过程信息; 5-企业信息; 6-专项额度变更信息; 7-用信信息;
8-还款信息

     */
    private String pullData;

    /**
     * 拉取状态: 0-拉取成功; 1-拉取失败
     */
    private Integer pullStatus;

    /**
     * 拉取标志: 0-非初次拉取; 1-初次拉取
     */
    private Integer pullMark;

    /**
     * 数据创建时间
     */
    private Date createTime;

    /**
     * 记录创建者，id自增的编号或用户名
     */
    private String createBy;

    /**
     * 扩展字段
     */
    private String ext;


    /**
     * Null until the row is inserted, since the id comes from the database auto-increment
     * (IdType.AUTO).
     */
    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public Long getCompanyRecordId() {
        return companyRecordId;
    }

    public void setCompanyRecordId(Long companyRecordId) {
        this.companyRecordId = companyRecordId;
    }

    public Long getFunderRecordId() {
        return funderRecordId;
    }

    public void setFunderRecordId(Long funderRecordId) {
        this.funderRecordId = funderRecordId;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

    public String getPullApi() {
        return pullApi;
    }

    public void setPullApi(String pullApi) {
        this.pullApi = pullApi;
    }

    /**
     * pullData holds its code as text, so compare it with the strings "1" to "8", not with
     * numbers.
     */
    public String getPullData() {
        return pullData;
    }

    public void setPullData(String pullData) {
        this.pullData = pullData;
    }

    /**
     * Boxed Integer, so an unset status is null rather than 0, which would read as success.
     */
    public Integer getPullStatus() {
        return pullStatus;
    }

    public void setPullStatus(Integer pullStatus) {
        this.pullStatus = pullStatus;
    }

    /**
     * Boxed like pullStatus: an unset value reads as null, not as the 0 that marks a later pull.
     */
    public Integer getPullMark() {
        return pullMark;
    }

    public void setPullMark(Integer pullMark) {
        this.pullMark = pullMark;
    }

    /**
     * java.util.Date here, unlike the java.time types used by MortgageRepaymentInfo.
     */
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

    /**
     * Supplies recordId as the key that inherited ActiveRecord calls such as selectById,
     * updateById and deleteById act on.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    @Override
    public String toString() {
        // Joins every field in declaration order; null fields print as the word null.
        return "DataTransLog{" +
        "recordId=" + recordId +
        ", companyRecordId=" + companyRecordId +
        ", funderRecordId=" + funderRecordId +
        ", taxNum=" + taxNum +
        ", pullApi=" + pullApi +
        ", pullData=" + pullData +
        ", pullStatus=" + pullStatus +
        ", pullMark=" + pullMark +
        ", createTime=" + createTime +
        ", createBy=" + createBy +
        ", ext=" + ext +
        "}";
    }
}
