/*
 * Carries one enterprise trademark record as plain fields; Lombok's @Data supplies accessors,
 * equals, hashCode and toString, and the Swagger annotations label each field. Every field, dates
 * included, is a String, so this class checks no format.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.tm;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 企业商标信息对应
 */
@Data
@ApiModel(value = "tmInfo",description = "企业商标信息")
public class TMInfoDTO {
    @ApiModelProperty(value = "商标名称")
    private String name;
    @ApiModelProperty(value = "商标图案")
    private String imageUrl;
    @ApiModelProperty(value = "申请/注册号")
    private String regNo;
    /**
     * Holds the raw status code; the readable text is set separately in flowStatusDesc, and this
     * class does not keep the two in step.
     */
    @ApiModelProperty(value = "商标状态Code")
    private String flowStatus;
    @ApiModelProperty(value = "商标状态描述")
    private String flowStatusDesc;
    @ApiModelProperty(value = "国际分类Code")
    private String intCls;
    /**
     * Dates here are text, so comparing or sorting them depends on the format the source supplies.
     */
    @ApiModelProperty(value = "申请日期")
    private String appDate;
    @ApiModelProperty(value = "初审公告日期")
    private String announcementDate;
    @ApiModelProperty(value = "初审公告期号")
    private String announcementIssue;
    @ApiModelProperty(value = "注册公告日期")
    private String regDate;
    @ApiModelProperty(value = "注册公告期号")
    private String regIssue;
    @ApiModelProperty(value = "专用权期限")
    private String validPeriod;
    @ApiModelProperty(value = "商标类型")
    private String tmType;
    @ApiModelProperty(value = "指定颜色")
    private String color;
    @ApiModelProperty(value = "国际注册日期")
    private String guoJiZhuCeDate;
    @ApiModelProperty(value = "后期指定日期")
    private String houQiZhiDingDate;
    @ApiModelProperty(value = "优先权日期")
    private String youXianQuanDate;
    @ApiModelProperty(value = "类似群")
    private String similarGroups;
}
