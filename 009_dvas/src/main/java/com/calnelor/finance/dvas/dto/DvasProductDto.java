/*
 * A financing product record linking a funder and a core enterprise, with code, name, texts, image
 * and agreement URLs, amount range, rate, publish settings, flags and audit fields.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import java.time.LocalDateTime;
import java.math.BigDecimal;
import lombok.Data;

/**
 * 融资产品信息
 */
@Data
public class DvasProductDto {

    /**
     * Flags are boxed Integers whose allowed values are not defined in this class, and any of them
     * may be null.
     */
    @ApiModelProperty("是否适用全部企业")
    private Integer applayAllCompFlag;

    @ApiModelProperty("核心企业id")
    private Long centerConsumerRecordId;

    @ApiModelProperty("编码")
    private String code;

    @ApiModelProperty("资金方id")
    private Long funderRecordId;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("记录id")
    private Long recordId;

    @ApiModelProperty("产品编码")
    private String productCode;

    @ApiModelProperty("简介")
    private String introduction;

    @ApiModelProperty("描述")
    private String description;

    @ApiModelProperty("介绍图片地址")
    private String introductImageUrl;

    @ApiModelProperty("广告图片地址")
    private String adImageUrl;

    @ApiModelProperty("资金方名称")
    private String funderName;

    @ApiModelProperty("业务模式")
    private Integer busModeRecordId;

    @ApiModelProperty("状态")
    private Integer status;

    /**
     * The minimum and maximum amounts are BigDecimal, and nothing here checks that the minimum
     * stays below the maximum.
     */
    @ApiModelProperty("最低金额")
    private BigDecimal minAmount;

    @ApiModelProperty("最高金额")
    private BigDecimal maxAmount;

    @ApiModelProperty("规则id")
    private Long ruleRecordId;

    /**
     * The rate is a BigDecimal, which keeps exact decimal digits for display and comparison.
     */
    @ApiModelProperty("利率")
    private BigDecimal rate;

    @ApiModelProperty("协议地址")
    private String agreementUrl;

    @ApiModelProperty("详情")
    private String detail;

    @ApiModelProperty("是否置顶")
    private Integer topFlag;

    @ApiModelProperty("是否需要质押")
    private Integer mortgageFlag;

    @ApiModelProperty("是否适用全部地区")
    private Integer applayAllAreaFlag;

    @ApiModelProperty("是否推荐")
    private Integer recommendFlag;

    @ApiModelProperty("是否公开")
    private Integer publicFlag;

    @ApiModelProperty("创建人")
    private String createBy;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("更新人")
    private String updateBy;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;

    @ApiModelProperty("扩展字段")
    private String ext;

    @ApiModelProperty("第三方id")
    private String thirdPartyId;

    @ApiModelProperty("是否需要运营审核")
    private Integer isAudit;

    @ApiModelProperty("删除标识")
    private Integer deleteFlag;

    /**
     * The publish module record id ties the product to a home page module, and the module detail
     * below holds its shown entries.
     */
    @ApiModelProperty("发布模块id")
    private Long publishModuleRecordId;

    /**
     * Raw text that this class does not parse.
     */
    @ApiModelProperty("发布模块详情")
    private String publishModuleDetail;

    @ApiModelProperty("是否banner推荐")
    private Integer bannerRecommendFlag;

    @ApiModelProperty("是否提前回款")
    private Integer advanceFlag;
}
