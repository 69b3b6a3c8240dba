/*
 * Holds one data-subscription record for a customer company under a funder, with its subscription,
 * ledger, activation, VAT, business-registry sync and push statuses; Lombok @Data generates
 * accessors, equals/hashCode and toString, and the annotations feed Swagger docs and Jackson
 * output.
 */
package com.calnelor.finance.dvas.model;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.Date;

@Data
public class DataSubModel {
    @ApiModelProperty("主键id")
    private Long recordId;

    @ApiModelProperty("规则")
    private Long ruleId;

    @ApiModelProperty("资方名称")
    private String funderName;

    @ApiModelProperty("资方主键id")
    private Long funderRecordId;

    @ApiModelProperty("资方Code")
    private String funderCode;


    @ApiModelProperty("客户名称")
    private String name;

    @ApiModelProperty("税号")
    private String taxNum;

    @ApiModelProperty("被订阅公司ID")
    private String companyRecordId;

    @ApiModelProperty("注册时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date createTime;

    @ApiModelProperty("企业账号")
    private String ext;

    /**
     * A subscription counts as successful while endTime is at or after the current time; unlike
     * the Date fields, this is a LocalDateTime.
     */
    @ApiModelProperty("数据订阅状态 >= now 成功，< now 失败")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private LocalDateTime endTime;

    @ApiModelProperty("底账服务状态 0:失败，1:成功")
    private Integer serviceStatus;

    @ApiModelProperty("激活状态 0:未激活，1:激活")
    private Integer activeStatus;

    @ApiModelProperty("vat2.0开通状态 0:未开通，1:开通")
    private Integer vatStatus;

    @ApiModelProperty("企业工商信息同步状态 0:未同步 1.已同步")
    private Integer gsxtStatus;

    @ApiModelProperty("企业信息公示信息同步时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date gsxtSyncTime;

    @ApiModelProperty("推送状态 0：准备推送 1：推送中 2：推送成功 3：推送失败  4: 补偿推送")
    private Integer pullStatus;

    @ApiModelProperty("最近推送成功时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date pullTime;
}
