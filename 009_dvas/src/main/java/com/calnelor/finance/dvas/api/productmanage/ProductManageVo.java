/*
 * Holds one product record as a mutable bean that serves as a request or response body for product
 * management, pairing each of its 26 properties with a getter and a setter. Jackson writes three
 * of the Long ids out as JSON strings. Bean Validation checks four text fields for non-blank
 * content and the business-mode id for presence, but only when a caller runs a validator on the
 * object. equals, hashCode and toString all read every property through its getter in the same
 * declaration order, so the three stay consistent with each other. isPublish is the only property
 * given a starting value.
 */
package com.calnelor.finance.dvas.api.productmanage;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.calnelor.finance.dvas.annotation.Trim;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.model.ProductProcessModel;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 产品管理 vo
 */
public class ProductManageVo implements Serializable {

    /**
     * Fixed serial version so that Java serialization keeps treating the class as the same type
     * when members are added; changing this number makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 2676998725965503357L;

    /**
     * ToStringSerializer makes Jackson write this Long as a JSON string, for example
     * "9007199254740993" rather than a bare number. Browsers parse JSON numbers as doubles, which
     * lose precision above 2^53, so ids of that size would otherwise be rounded on the client.
     */
    @ApiModelProperty(value = "id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long recordId;

    @ApiModelProperty(value = "产品名称")
    @NotBlank(message = "产品名称不能为空")
    private String name;

    @ApiModelProperty(value = "产品code")
    @NotBlank(message = "产品code不能为空")
    private String productCode;

    @ApiModelProperty(value = "产品简介")
    @NotBlank(message = "产品简介不能为空")
    private String introduction;

    @ApiModelProperty(value = "产品说明")
    private String description;

    /**
     * Kept as an ordered List, so two instances with the same tags in a different order are
     * unequal under equals.
     */
    @ApiModelProperty(value = "产品标签名集合")
    private List<String> tagNames;

    /**
     * Serialized as a string for the same precision reason as recordId; only this id and recordId
     * are annotated among the funder-related fields.
     */
    @ApiModelProperty(value = "资方id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long funderRecordId;

    @ApiModelProperty(value = "资方名称")
    @NotBlank(message = "资方名称不能为空")
    private String funderName;

    @ApiModelProperty(value = "跳转地址")
    private String jumpUrl;

    @ApiModelProperty(value = "金融模式")
    @NotNull(message = "金融模式不能为空")
    private Integer busModeRecordId;
    @ApiModelProperty(value = "金融模式描述")
    private String busModeDesc;

    /**
     * Third and last id written as a JSON string.
     */
    @ApiModelProperty(value = "核心企业id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long centerConsumerRecordId;

    @ApiModelProperty(value = "核心企业名称")
    private String consumerName;

    @ApiModelProperty(value = "产品介绍图片")
    @Trim
    private String introductImageUrl;

    @ApiModelProperty(value = "产品广告图片")
    @Trim
    private String adImageUrl;

    /**
     * Stored and returned by reference, so equals and hashCode depend on the element type's own
     * equals and hashCode.
     */
    @ApiModelProperty(value = "办理流程数组")
    private List<ProductProcessModel> productProcessList;

    @ApiModelProperty(value = "产品详情描述")
    private String detail;

    /**
     * A Long id without ToStringSerializer, so Jackson writes it as a JSON number rather than a
     * string, unlike recordId, funderRecordId and centerConsumerRecordId.
     */
    @ApiModelProperty(value = "发布模块id")
    private Long publishModuleRecordId;
    @ApiModelProperty(value = "发布模块描述")
    private String publishModuleDesc;
    @ApiModelProperty(value = "发布描述")
    private String publishModuleDetail;
    @ApiModelProperty(value = "是否置顶")
    private Integer topFlag;
    @ApiModelProperty(value = "推荐标识 1：推荐 0：不推荐")
    private Integer recommendFlag;
    @ApiModelProperty(value = "banner推荐标识 1：推荐 0：不推荐")
    private Integer bannerRecommendFlag;
    /**
     * Per its description, 1 and 2 are the meaningful values here; no check in this class
     * restricts the value to them.
     */
    @ApiModelProperty(value = "是否需要白名单配置: 1:否 2.是")
    private Integer applayAllCompFlag;

    @ApiModelProperty(value = "是否需要运营审核 0不需要 1需要")
    private Integer isAudit;

    /**
     * The only property with an initializer, so a freshly constructed instance, or a JSON body
     * that omits this key, keeps CommonConstant.TWO. Per the description, that default means
     * neither save-only (0) nor save-and-publish (1). An explicit null in the JSON would replace
     * the default with null.
     */
    @ApiModelProperty(value = "保存并发布(默认为其他值,即不处理): 0.仅保存 1.保存并发布")
    private Integer isPublish = CommonConstant.TWO;

    /**
     * All getters return the stored field directly; equals, hashCode and toString go through these
     * getters, so a subclass that overrides one changes all three.
     */
    public Long getRecordId() {
        return this.recordId;
    }

    public String getName() {
        return this.name;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes to it alter this object's
     * equality and hash.
     */
    public List<String> getTagNames() {
        return this.tagNames;
    }

    public Long getFunderRecordId() {
        return this.funderRecordId;
    }

    public String getFunderName() {
        return this.funderName;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public Integer getBusModeRecordId() {
        return this.busModeRecordId;
    }

    public String getBusModeDesc() {
        return this.busModeDesc;
    }

    public Long getCenterConsumerRecordId() {
        return this.centerConsumerRecordId;
    }

    public String getConsumerName() {
        return this.consumerName;
    }

    public String getIntroductImageUrl() {
        return this.introductImageUrl;
    }

    public String getAdImageUrl() {
        return this.adImageUrl;
    }

    /**
     * Same as tagNames: the caller receives the stored list itself.
     */
    public List<ProductProcessModel> getProductProcessList() {
        return this.productProcessList;
    }

    public String getDetail() {
        return this.detail;
    }

    public Long getPublishModuleRecordId() {
        return this.publishModuleRecordId;
    }

    public String getPublishModuleDesc() {
        return this.publishModuleDesc;
    }

    public String getPublishModuleDetail() {
        return this.publishModuleDetail;
    }

    public Integer getTopFlag() {
        return this.topFlag;
    }

    public Integer getRecommendFlag() {
        return this.recommendFlag;
    }

    public Integer getBannerRecommendFlag() {
        return this.bannerRecommendFlag;
    }
    public Integer getApplayAllCompFlag() {
        return applayAllCompFlag;
    }
    public Integer getIsAudit() {
        return this.isAudit;
    }

    /**
     * Returns the default CommonConstant.TWO until a setter or deserializer replaces it.
     */
    public Integer getIsPublish() {
        return this.isPublish;
    }

    /**
     * Setters assign without checks; validation constraints are not applied here.
     */
    public void setRecordId(final Long recordId) {
        this.recordId = recordId;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setProductCode(final String productCode) {
        this.productCode = productCode;
    }

    public void setIntroduction(final String introduction) {
        this.introduction = introduction;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this object.
     */
    public void setTagNames(final List<String> tagNames) {
        this.tagNames = tagNames;
    }

    public void setFunderRecordId(final Long funderRecordId) {
        this.funderRecordId = funderRecordId;
    }

    public void setFunderName(final String funderName) {
        this.funderName = funderName;
    }

    public void setJumpUrl(final String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setBusModeRecordId(final Integer busModeRecordId) {
        this.busModeRecordId = busModeRecordId;
    }

    public void setBusModeDesc(final String busModeDesc) {
        this.busModeDesc = busModeDesc;
    }

    public void setCenterConsumerRecordId(final Long centerConsumerRecordId) {
        this.centerConsumerRecordId = centerConsumerRecordId;
    }

    public void setConsumerName(final String consumerName) {
        this.consumerName = consumerName;
    }

    public void setIntroductImageUrl(final String introductImageUrl) {
        this.introductImageUrl = introductImageUrl;
    }

    public void setAdImageUrl(final String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    /**
     * Stores the given list reference as is; a null argument makes equals treat this property as
     * equal only to another null.
     */
    public void setProductProcessList(final List<ProductProcessModel> productProcessList) {
        this.productProcessList = productProcessList;
    }

    public void setDetail(final String detail) {
        this.detail = detail;
    }

    public void setPublishModuleRecordId(final Long publishModuleRecordId) {
        this.publishModuleRecordId = publishModuleRecordId;
    }

    public void setPublishModuleDesc(final String publishModuleDesc) {
        this.publishModuleDesc = publishModuleDesc;
    }

    public void setPublishModuleDetail(final String publishModuleDetail) {
        this.publishModuleDetail = publishModuleDetail;
    }

    public void setTopFlag(final Integer topFlag) {
        this.topFlag = topFlag;
    }

    public void setRecommendFlag(final Integer recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public void setBannerRecommendFlag(final Integer bannerRecommendFlag) {
        this.bannerRecommendFlag = bannerRecommendFlag;
    }

    public void setApplayAllCompFlag(final Integer applayAllCompFlag) {
        this.applayAllCompFlag = applayAllCompFlag;
    }
    public void setIsAudit(final Integer isAudit) {
        this.isAudit = isAudit;
    }

    /**
     * Passing null here removes the default, and equals then matches only other instances whose
     * isPublish is null.
     */
    public void setIsPublish(final Integer isPublish) {
        this.isPublish = isPublish;
    }

    /**
     * Field-by-field equality over all 26 properties in declaration order, returning false at the
     * first difference. Every comparison is null-aware: two nulls count as equal, and a null never
     * equals a non-null.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity short-circuit, which also makes x.equals(x) true without reading any property.
        if (o == this) {
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if (!(o instanceof ProductManageVo)) {
            return false;
        }
        ProductManageVo other = (ProductManageVo)o;
        // Asks the other object whether it accepts this type; a subclass that overrides canEqual
        // can refuse, which keeps equals symmetric between this class and its subclasses.
        if (!other.canEqual((Object)this)) {
            return false;
        }
        // For example, this recordId 5 and other recordId null: the ternary takes the non-null
        // branch, 5.equals(null) is false, the negation is true, and the method returns false.
        Object this$recordId = this.getRecordId();
        Object other$recordId = other.getRecordId();
        if (this$recordId == null ? other$recordId != null : !this$recordId.equals(other$recordId)) {
            return false;
        }
        // Labeled-block form of the same null-aware test: the block is left early when both values
        // are null or equal, and otherwise execution falls through to return false.
        label523: {
            Object this$name = this.getName();
            Object other$name = other.getName();
            if (this$name == null) {
                if (other$name == null) {
                    break label523;
                }
            }
            else if (this$name.equals(other$name)) {
                break label523;
            }
            return false;
        }
        Object this$productCode = this.getProductCode();
        Object other$productCode = other.getProductCode();
        if (this$productCode == null ? other$productCode != null : !this$productCode.equals(other$productCode)) {
            return false;
        }
        Object this$introduction = this.getIntroduction();
        Object other$introduction = other.getIntroduction();
        if (this$introduction == null ? other$introduction != null : !this$introduction.equals(other$introduction)) {
            return false;
        }
        Object this$description = this.getDescription();
        Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description)) {
            return false;
        }
        // List.equals compares size and then elements pairwise in order, so ["a","b"] and
        // ["b","a"] make the objects unequal.
        Object this$tagNames = this.getTagNames();
        Object other$tagNames = other.getTagNames();
        if (this$tagNames == null ? other$tagNames != null : !this$tagNames.equals(other$tagNames)) {
            return false;
        }
        Object this$funderRecordId = this.getFunderRecordId();
        Object other$funderRecordId = other.getFunderRecordId();
        if (this$funderRecordId == null ? other$funderRecordId != null : !this$funderRecordId.equals(other$funderRecordId)) {
            return false;
        }
        label467: {
            Object this$funderName = this.getFunderName();
            Object other$funderName = other.getFunderName();
            if (this$funderName == null) {
                if (other$funderName == null) {
                    break label467;
                }
            }
            else if (this$funderName.equals(other$funderName)) {
                break label467;
            }
            return false;
        }
        label460: {
            Object this$jumpUrl = this.getJumpUrl();
            Object other$jumpUrl = other.getJumpUrl();
            if (this$jumpUrl == null) {
                if (other$jumpUrl == null) {
                    break label460;
                }
            }
            else if (this$jumpUrl.equals(other$jumpUrl)) {
                break label460;
            }
            return false;
        }
        Object this$busModeRecordId = this.getBusModeRecordId();
        Object other$busModeRecordId = other.getBusModeRecordId();
        if (this$busModeRecordId == null ? other$busModeRecordId != null : !this$busModeRecordId.equals(other$busModeRecordId)) {
            return false;
        }
        label446: {
            Object this$busModeDesc = this.getBusModeDesc();
            Object other$busModeDesc = other.getBusModeDesc();
            if (this$busModeDesc == null) {
                if (other$busModeDesc == null) {
                    break label446;
                }
            }
            else if (this$busModeDesc.equals(other$busModeDesc)) {
                break label446;
            }
            return false;
        }
        label439: {
            Object this$centerConsumerRecordId = this.getCenterConsumerRecordId();
            Object other$centerConsumerRecordId = other.getCenterConsumerRecordId();
            if (this$centerConsumerRecordId == null) {
                if (other$centerConsumerRecordId == null) {
                    break label439;
                }
            }
            else if (this$centerConsumerRecordId.equals(other$centerConsumerRecordId)) {
                break label439;
            }
            return false;
        }
        label432: {
            Object this$consumerName = this.getConsumerName();
            Object other$consumerName = other.getConsumerName();
            if (this$consumerName == null) {
                if (other$consumerName == null) {
                    break label432;
                }
            }
            else if (this$consumerName.equals(other$consumerName)) {
                break label432;
            }
            return false;
        }
        label425: {
            Object this$introductImageUrl = this.getIntroductImageUrl();
            Object other$introductImageUrl = other.getIntroductImageUrl();
            if (this$introductImageUrl == null) {
                if (other$introductImageUrl == null) {
                    break label425;
                }
            }
            else if (this$introductImageUrl.equals(other$introductImageUrl)) {
                break label425;
            }
            return false;
        }
        Object this$adImageUrl = this.getAdImageUrl();
        Object other$adImageUrl = other.getAdImageUrl();
        if (this$adImageUrl == null ? other$adImageUrl != null : !this$adImageUrl.equals(other$adImageUrl)) {
            return false;
        }
        // Element equality here relies on ProductProcessModel's own equals.
        Object this$productProcessList = this.getProductProcessList();
        Object other$productProcessList = other.getProductProcessList();
        if (this$productProcessList == null ? other$productProcessList != null : !this$productProcessList.equals(other$productProcessList)) {
            return false;
        }
        Object this$detail = this.getDetail();
        Object other$detail = other.getDetail();
        if (this$detail == null ? other$detail != null : !this$detail.equals(other$detail)) {
            return false;
        }
        label397: {
            Object this$publishModuleRecordId = this.getPublishModuleRecordId();
            Object other$publishModuleRecordId = other.getPublishModuleRecordId();
            if (this$publishModuleRecordId == null) {
                if (other$publishModuleRecordId == null) {
                    break label397;
                }
            }
            else if (this$publishModuleRecordId.equals(other$publishModuleRecordId)) {
                break label397;
            }
            return false;
        }
        label390: {
            Object this$publishModuleDesc = this.getPublishModuleDesc();
            Object other$publishModuleDesc = other.getPublishModuleDesc();
            if (this$publishModuleDesc == null) {
                if (other$publishModuleDesc == null) {
                    break label390;
                }
            }
            else if (this$publishModuleDesc.equals(other$publishModuleDesc)) {
                break label390;
            }
            return false;
        }
        Object this$publishModuleDetail = this.getPublishModuleDetail();
        Object other$publishModuleDetail = other.getPublishModuleDetail();
        if (this$publishModuleDetail == null ? other$publishModuleDetail != null : !this$publishModuleDetail.equals(other$publishModuleDetail)) {
            return false;
        }
        label376: {
            Object this$topFlag = this.getTopFlag();
            Object other$topFlag = other.getTopFlag();
            if (this$topFlag == null) {
                if (other$topFlag == null) {
                    break label376;
                }
            }
            else if (this$topFlag.equals(other$topFlag)) {
                break label376;
            }
            return false;
        }
        label369: {
            Object this$recommendFlag = this.getRecommendFlag();
            Object other$recommendFlag = other.getRecommendFlag();
            if (this$recommendFlag == null) {
                if (other$recommendFlag == null) {
                    break label369;
                }
            }
            else if (this$recommendFlag.equals(other$recommendFlag)) {
                break label369;
            }
            return false;
        }
        Object this$bannerRecommendFlag = this.getBannerRecommendFlag();
        Object other$bannerRecommendFlag = other.getBannerRecommendFlag();
        if (this$bannerRecommendFlag == null ? other$bannerRecommendFlag != null : !this$bannerRecommendFlag.equals(other$bannerRecommendFlag)) {
            return false;
        }
        Object this$applayAllCompFlag = this.getApplayAllCompFlag();
        Object other$applayAllCompFlag = other.getApplayAllCompFlag();
        if (this$applayAllCompFlag == null ? other$applayAllCompFlag != null : !this$applayAllCompFlag.equals(other$applayAllCompFlag)) {
            return false;
        }
        label355: {
            Object this$isAudit = this.getIsAudit();
            Object other$isAudit = other.getIsAudit();
            if (this$isAudit == null) {
                if (other$isAudit == null) {
                    break label355;
                }
            }
            else if (this$isAudit.equals(other$isAudit)) {
                break label355;
            }
            return false;
        }
        // The last property decides the final result directly instead of falling through to a
        // shared return true.
        Object this$isPublish = this.getIsPublish();
        Object other$isPublish = other.getIsPublish();
        if (this$isPublish == null) {
            if (other$isPublish == null) {
                return true;
            }
        }
        else if (this$isPublish.equals(other$isPublish)) {
            return true;
        }
        return false;
    }

    /**
     * Returning true for any ProductManageVo lets two instances of this exact class compare
     * normally; subclasses that add state can override this to exclude base instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ProductManageVo;
    }

    /**
     * Mixes the same 26 properties that equals compares, so equal objects always get equal hashes.
     * Because every property is mutable, changing one after the object is placed in a HashSet or
     * used as a HashMap key leaves it stored under a stale hash.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        // Starting from 1, each property multiplies the running value by 59 and adds its hash, or
        // 43 for null. With recordId and name both null, the value goes 1 → 1*59+43 = 102 →
        // 102*59+43 = 6061. Overflow wraps silently in int arithmetic, which is acceptable for a
        // hash.
        int result = 1;
        Object $recordId = this.getRecordId();
        result = result * 59 + ($recordId == null ? 43 : ((Object)$recordId).hashCode());
        Object $name = this.getName();
        result = result * 59 + ($name == null ? 43 : ((Object)$name).hashCode());
        Object $productCode = this.getProductCode();
        result = result * 59 + ($productCode == null ? 43 : ((Object)$productCode).hashCode());
        Object $introduction = this.getIntroduction();
        result = result * 59 + ($introduction == null ? 43 : ((Object)$introduction).hashCode());
        Object $description = this.getDescription();
        result = result * 59 + ($description == null ? 43 : ((Object)$description).hashCode());
        Object $tagNames = this.getTagNames();
        // List.hashCode depends on element order, consistent with the order-sensitive equals.
        result = result * 59 + ($tagNames == null ? 43 : ((Object)$tagNames).hashCode());
        Object $funderRecordId = this.getFunderRecordId();
        result = result * 59 + ($funderRecordId == null ? 43 : ((Object)$funderRecordId).hashCode());
        Object $funderName = this.getFunderName();
        result = result * 59 + ($funderName == null ? 43 : ((Object)$funderName).hashCode());
        Object $jumpUrl = this.getJumpUrl();
        result = result * 59 + ($jumpUrl == null ? 43 : ((Object)$jumpUrl).hashCode());
        Object $busModeRecordId = this.getBusModeRecordId();
        result = result * 59 + ($busModeRecordId == null ? 43 : ((Object)$busModeRecordId).hashCode());
        Object $busModeDesc = this.getBusModeDesc();
        result = result * 59 + ($busModeDesc == null ? 43 : ((Object)$busModeDesc).hashCode());
        Object $centerConsumerRecordId = this.getCenterConsumerRecordId();
        result = result * 59 + ($centerConsumerRecordId == null ? 43 : ((Object)$centerConsumerRecordId).hashCode());
        Object $consumerName = this.getConsumerName();
        result = result * 59 + ($consumerName == null ? 43 : ((Object)$consumerName).hashCode());
        Object $introductImageUrl = this.getIntroductImageUrl();
        result = result * 59 + ($introductImageUrl == null ? 43 : ((Object)$introductImageUrl).hashCode());
        Object $adImageUrl = this.getAdImageUrl();
        result = result * 59 + ($adImageUrl == null ? 43 : ((Object)$adImageUrl).hashCode());
        Object $productProcessList = this.getProductProcessList();
        result = result * 59 + ($productProcessList == null ? 43 : ((Object)$productProcessList).hashCode());
        Object $detail = this.getDetail();
        result = result * 59 + ($detail == null ? 43 : ((Object)$detail).hashCode());
        Object $publishModuleRecordId = this.getPublishModuleRecordId();
        result = result * 59 + ($publishModuleRecordId == null ? 43 : ((Object)$publishModuleRecordId).hashCode());
        Object $publishModuleDesc = this.getPublishModuleDesc();
        result = result * 59 + ($publishModuleDesc == null ? 43 : ((Object)$publishModuleDesc).hashCode());
        Object $publishModuleDetail = this.getPublishModuleDetail();
        result = result * 59 + ($publishModuleDetail == null ? 43 : ((Object)$publishModuleDetail).hashCode());
        Object $topFlag = this.getTopFlag();
        result = result * 59 + ($topFlag == null ? 43 : ((Object)$topFlag).hashCode());
        Object $recommendFlag = this.getRecommendFlag();
        result = result * 59 + ($recommendFlag == null ? 43 : ((Object)$recommendFlag).hashCode());
        Object $bannerRecommendFlag = this.getBannerRecommendFlag();
        result = result * 59 + ($bannerRecommendFlag == null ? 43 : ((Object)$bannerRecommendFlag).hashCode());
        Object $applayAllCompFlag = this.getApplayAllCompFlag();
        result = result * 59 + ($applayAllCompFlag == null ? 43 : ((Object)$applayAllCompFlag).hashCode());
        Object $isAudit = this.getIsAudit();
        result = result * 59 + ($isAudit == null ? 43 : ((Object)$isAudit).hashCode());
        Object $isPublish = this.getIsPublish();
        result = result * 59 + ($isPublish == null ? 43 : ((Object)$isPublish).hashCode());
        // Order of mixing matters: swapping two properties' positions would change every hash
        // value, though not correctness.
        return result;
    }

    /**
     * Lists every property as name=value in declaration order; nulls print as "null", and lists
     * print through their own toString. Long text such as detail or publishModuleDetail is
     * included in full, so log output can be large.
     */
    @Override
    public String toString() {
        return "ProductManageVo(recordId=" + this.getRecordId() + ", name=" + this.getName() + ", productCode=" + this.getProductCode() + ", introduction=" + this.getIntroduction() + ", description=" + this.getDescription() + ", tagNames=" + this.getTagNames() + ", funderRecordId=" + this.getFunderRecordId() + ", funderName=" + this.getFunderName() + ", jumpUrl=" + this.getJumpUrl() + ", busModeRecordId=" + this.getBusModeRecordId() + ", busModeDesc=" + this.getBusModeDesc() + ", centerConsumerRecordId=" + this.getCenterConsumerRecordId() + ", consumerName=" + this.getConsumerName() + ", introductImageUrl=" + this.getIntroductImageUrl() + ", adImageUrl=" + this.getAdImageUrl() + ", productProcessList=" + this.getProductProcessList() + ", detail=" + this.getDetail() + ", publishModuleRecordId=" + this.getPublishModuleRecordId() + ", publishModuleDesc=" + this.getPublishModuleDesc() + ", publishModuleDetail=" + this.getPublishModuleDetail() + ", topFlag=" + this.getTopFlag() + ", recommendFlag=" + this.getRecommendFlag() + ", bannerRecommendFlag=" + this.getBannerRecommendFlag() + ", applayAllCompFlag=" + this.getApplayAllCompFlag() + ", isAudit=" + this.getIsAudit() + ", isPublish=" + this.getIsPublish() + ")";
    }
}
