/*
 * Maps one row of the product table to a MyBatis-Plus active-record object describing a funding
 * product. It holds display text and image URLs, links to a funder, business mode, center consumer
 * and split rule, amount limits, a rate, and several Integer flags for status, visibility and
 * associations. The framework fills and saves the fields, and inherited Model operations find the
 * row through pkVal. Nothing beyond field access happens here, so the meaning of each flag and any
 * check between limits are up to the calling code. toString prints only part of the fields.
 */
package com.calnelor.finance.dvas.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * <p>
 * 资金产品表
 * </p>
 *
 */
@TableName("product")
public class Product extends Model<Product> {

    /**
     * Model is Serializable, so the version is pinned here instead of being derived from the field
     * list.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key; null on a new object until MyBatis-Plus writes the generated value
     * back after insert.
     */
    @TableId(value = "record_id", type = IdType.AUTO)
    private Long recordId;

    /**
     * 产品名称
     */
    private String name;

    /**
     * 产品编号
     */

    private String productCode;

    /**
     * 简介
     */
    private String introduction;

    /**
     * 描述
     */
    private String description;

    /**
     * 产品图片
     */
    private String introductImageUrl;

    /**
     * 广告位图片
     */
    private String adImageUrl;

    /**
     * The funder's name is kept as its own column beside funderRecordId; nothing here keeps the
     * name in step with the funder that the id points to.
     */
    private String funderName;

    /**
     * 资金方id，一个产品只有一个资金方
     */
    private Long funderRecordId;

    /**
     * 产品对应的业务模式
     */
    private Integer busModeRecordId;

    /**
     * 中心客户id
     */
    private Long centerConsumerRecordId;

    /**
     * 状态：0-禁用，1-启用
     */
    private Integer status;

    /**
     * 最小额度
     */
    private BigDecimal minAmount;

    /**
     * 最大额度
     */
    private BigDecimal maxAmount;

    /**
     * 切分规则
     */
    private Long ruleRecordId;

    /** 利率（%）
     *
     */
    private BigDecimal rate;

    /**
     * 协议URL
     */
    private String agreementUrl;

    /**
     * 产品详情
     */
    private String detail;

    /**
     * 是否置顶
     */
    private Integer topFlag;

    /**
     * A wrapper Integer, so it can be null as well as any number; compare it with equals or after
     * a null check, because unboxing a null throws NullPointerException.
     */
    private Integer mortgageFlag;

    /**
     * 是否targetComp关联，1：无，不需要关联，null：有，需要关联
     */
    private Integer applayAllCompFlag;

    /**
     * 是否targetArea关联，1：无，不需要关联，null：有，需要关联
     */
    private Integer applayAllAreaFlag;

    /**
     * 是否显示热门资金，0-否，1-是
     */
    private Integer recommendFlag;

    /**
     * 是否公开,0-否,1-是
     */
    private Integer publicFlag;


    /**
     * Audit fields are plain data; this class never stamps them, so the writer sets user and time.
     */
    private String createBy;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    private String ext;

    /**
     * 第三方id
     */
    private String thirdPartyId;

    /**
     * 是否需要审核
     */
    private Integer isAudit;

    /**
     * Not printed by toString, so log lines built from this object do not show it.
     */
    private Integer deleteFlag;

    /**
     * This id, the detail text below it and the two flags after them are also left out of
     * toString.
     */
    private Long publishModuleRecordId;

    private String publishModuleDetail;

    private Integer bannerRecommendFlag;

    /**
     * Wrapper Integer like the other flags: null is a distinct state from 0 and must be handled
     * before unboxing.
     */
    private Integer advanceFlag;

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIntroductImageUrl() {
        return introductImageUrl;
    }

    public void setIntroductImageUrl(String introductImageUrl) {
        this.introductImageUrl = introductImageUrl;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public String getFunderName() {
        return funderName;
    }

    public void setFunderName(String funderName) {
        this.funderName = funderName;
    }

    public Long getFunderRecordId() {
        return funderRecordId;
    }

    public void setFunderRecordId(Long funderRecordId) {
        this.funderRecordId = funderRecordId;
    }

    public Integer getBusModeRecordId() {
        return busModeRecordId;
    }

    public void setBusModeRecordId(Integer busModeRecordId) {
        this.busModeRecordId = busModeRecordId;
    }

    public Long getCenterConsumerRecordId() {
        return centerConsumerRecordId;
    }

    public void setCenterConsumerRecordId(Long centerConsumerRecordId) {
        this.centerConsumerRecordId = centerConsumerRecordId;
    }

    /**
     * Stored as a raw Integer; no check here limits it to the two values listed in the field
     * comment, so other numbers or null can reach the database.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Neither limit is checked against the other here, so a row with minAmount above maxAmount can
     * be saved; range checks belong to the callers.
     */
    public BigDecimal getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(BigDecimal minAmount) {
        this.minAmount = minAmount;
    }

    public BigDecimal getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(BigDecimal maxAmount) {
        this.maxAmount = maxAmount;
    }

    public Long getRuleRecordId() {
        return ruleRecordId;
    }

    public void setRuleRecordId(Long ruleRecordId) {
        this.ruleRecordId = ruleRecordId;
    }

    /**
     * Per the field comment the rate is a percentage: a stored 4.35 means 4.35 percent, which is
     * 0.0435 once divided by 100 for use as a fraction.
     */
    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Integer getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(Integer topFlag) {
        this.topFlag = topFlag;
    }

    public Integer getMortgageFlag() {
        return mortgageFlag;
    }

    public void setMortgageFlag(Integer mortgageFlag) {
        this.mortgageFlag = mortgageFlag;
    }

    /**
     * Null is a meaningful value for this flag and the area flag below, marking that an
     * association is needed. Under the default MyBatis-Plus update strategy, null fields are left
     * out of updateById, so setting the flag to null alone does not clear a stored 1.
     */
    public Integer getApplayAllCompFlag() {
        return applayAllCompFlag;
    }

    public void setApplayAllCompFlag(Integer applayAllCompFlag) {
        this.applayAllCompFlag = applayAllCompFlag;
    }

    public Integer getApplayAllAreaFlag() {
        return applayAllAreaFlag;
    }

    public void setApplayAllAreaFlag(Integer applayAllAreaFlag) {
        this.applayAllAreaFlag = applayAllAreaFlag;
    }

    public Integer getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(Integer recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public Integer getPublicFlag() {
        return publicFlag;
    }

    public void setPublicFlag(Integer publicFlag) {
        this.publicFlag = publicFlag;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    /**
     * Wrapper Integer; as with the other flags, null and 0 are distinct states, so callers must
     * decide how null is read.
     */
    public Integer getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(Integer isAudit) {
        this.isAudit = isAudit;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public Long getPublishModuleRecordId() {
        return publishModuleRecordId;
    }

    public void setPublishModuleRecordId(Long publishModuleRecordId) {
        this.publishModuleRecordId = publishModuleRecordId;
    }

    public String getPublishModuleDetail() {
        return publishModuleDetail;
    }

    public void setPublishModuleDetail(String publishModuleDetail) {
        this.publishModuleDetail = publishModuleDetail;
    }

    public Integer getBannerRecommendFlag() {
        return bannerRecommendFlag;
    }

    public void setBannerRecommendFlag(Integer bannerRecommendFlag) {
        this.bannerRecommendFlag = bannerRecommendFlag;
    }

    public Integer getAdvanceFlag() {
        return advanceFlag;
    }

    public void setAdvanceFlag(Integer advanceFlag) {
        this.advanceFlag = advanceFlag;
    }

    /**
     * Gives the inherited Model the value that identifies this row for id-based select, update and
     * delete calls; with a null recordId those calls address no row.
     */
    @Override
    protected Serializable pkVal() {
        return this.recordId;
    }

    @Override
    public String toString() {
        // Prints productCode under the label code, and stops after isAudit, so deleteFlag,
        // publishModuleRecordId, publishModuleDetail, bannerRecommendFlag and advanceFlag are not
        // included.
        return "Product{" +
        "recordId=" + recordId +
        ", name=" + name +
        ", code=" + productCode +
        ", introduction=" + introduction +
        ", description=" + description +
        ", introductImageUrl=" + introductImageUrl +
        ", adImageUrl=" + adImageUrl +
        ", funderName=" + funderName +
        ", funderRecordId=" + funderRecordId +
        ", busModeRecordId=" + busModeRecordId +
        ", centerConsumerRecordId=" + centerConsumerRecordId +
        ", status=" + status +
        ", minAmount=" + minAmount +
        ", maxAmount=" + maxAmount +
        ", ruleRecordId=" + ruleRecordId +
        ", rate=" + rate +
        ", agreementUrl=" + agreementUrl +
        ", detail=" + detail +
        ", topFlag=" + topFlag +
        ", mortgageFlag=" + mortgageFlag +
        ", applayAllCompFlag=" + applayAllCompFlag +
        ", applayAllAreaFlag=" + applayAllAreaFlag +
        ", recommendFlag=" + recommendFlag +
        ", publicFlag=" + publicFlag +
        ", createBy=" + createBy +
        ", createTime=" + createTime +
        ", updateBy=" + updateBy +
        ", updateTime=" + updateTime +
        ", ext=" + ext +
        ", thirdPartyId=" + thirdPartyId +
        ", isAudit=" + isAudit +
        "}";
    }
}
