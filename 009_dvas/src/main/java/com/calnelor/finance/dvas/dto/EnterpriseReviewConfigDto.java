/*
 * Carries one reviewer assignment for a company: tenant and company identity, the level the
 * setting applies at, the reviewer's identity, contact details and permission, plus how many
 * documents await approval. The level and permission fields hold integer codes beside free-text
 * description fields, and nothing in the class keeps the two consistent. Long ids marked with
 * ToStringSerializer are written to JSON as strings, so values above 2^53 keep full precision in
 * JavaScript clients.
 */
package com.calnelor.finance.dvas.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * Lombok generates the accessors, equals, hashCode and toString over every field.
 */
@Data
public class EnterpriseReviewConfigDto implements Serializable {

    /**
     * Fixed so serialized instances still load after edits; changing it makes older serialized
     * data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -5307443362009339987L;

    /**
     * It has no ToStringSerializer, so unlike the other ids it is written to JSON as a number.
     */
    private Long recordId;

    /**
     * 租户Id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("租户id")
    private Long tenantRecordId;

    /**
     * 租户code
     */
    @ApiModelProperty("租户code")
    private String tenantCode;

    /**
     * 公司id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("公司id")
    private Long companyRecordId;

    /**
     * 公司名称
     */
    @ApiModelProperty("公司名称")
    private String companyName;

    /**
     * 税号
     */
    @ApiModelProperty("税号")
    private String taxNum;

    /**
     * 配置维度 0.所有 1.工厂
     */
    @ApiModelProperty("配置维度 0.所有 1.工厂")
    private Integer configLevel;

    /**
     * 配置维度描述
     */
    @ApiModelProperty("配置维度描述")
    private String configLevelDesc;

    /**
     * 审核员姓名
     */
    @ApiModelProperty("审核员姓名")
    private String operatorUserName;

    /**
     * 审核员人员代码
     */
    @ApiModelProperty("审核员人员代码")
    private String operatorUserCode;

    /**
     * 操作账号Id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long operatorAccountId;

    /**
     * 审核员编号
     */
    @ApiModelProperty("审核员编号")
    private String operatorNo;

    /**
     * 审核员手机号
     */
    @ApiModelProperty("审核员手机号")
    private String operatorMobile;

    /**
     * 操作权限 0：查看 1：审批
     */
    @ApiModelProperty("操作权限 0：查看 1：审批")
    private Integer operatorLevel;

    /**
     * 操作权限描述
     */
    @ApiModelProperty("操作权限描述")
    private String operatorLevelDesc;

    /**
     * 审核员邮箱
     */
    @ApiModelProperty("审核员邮箱")
    private String operatorEmail;

    /**
     * 待审批单据数量
     */
    @ApiModelProperty("待审批单据数量")
    private Integer pendingCount;


}
