/*
 * Carries one reviewer configuration record between layers. Lombok generates its accessors,
 * equals, hashCode and toString, and Bean Validation checks the annotated fields only when a
 * validator runs on an instance.
 */
package com.calnelor.finance.dvas.vo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.Email;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;
import org.hibernate.validator.constraints.Range;

@Data
public class EnterpriseReviewConfigVo implements Serializable {

    @ApiModelProperty(value = "主键id")
    private Long recordId;
    @ApiModelProperty(value = "租户id")
    private Long tenantRecordId;
    @ApiModelProperty(value = "租户code")
    private String tenantCode;
    @ApiModelProperty(value = "供应商id")
    private Long companyRecordId = 0L;
    @ApiModelProperty(value = "公司名称")
    private String companyName;
    @ApiModelProperty(value = "公司税号")
    private String taxNum;

    @NotNull(message = "配置维度参数值不能为空")
    @Range(min = 0L,max = 1L,message = "配置维度参数值有误")
    @ApiModelProperty(value = "配置维度")
    private Integer configLevel;

    @ApiModelProperty(value = "审核员姓名")
    private String operatorUserName;
    @ApiModelProperty(value = "审核员员工代码")
    private String operatorUserCode;

    @NotNull(message = "审核员ID不能为空")
    @ApiModelProperty(value = "审核员id")
    private Long operatorAccountId;
    @ApiModelProperty(value = "审核员编号")
    private String operatorNo;
    @ApiModelProperty(value = "审核员手机号")
    private String operatorMobile;

    @NotNull(message = "操作权限参数值不能为空")
    @Range(min = 0L,max = 1L,message = "操作权限参数值有误")
    @ApiModelProperty(value = "操作权限")
    private Integer operatorLevel;

    /**
     * Email accepts null, so NotEmpty is what rejects a missing or zero-length value. Both
     * constraints must pass.
     */
    @Email(message = "邮箱格式不正确")
    @NotEmpty(message = "审核员邮箱不能为空")
    @ApiModelProperty(value = "审核员邮箱")
    private String operatorEmail;
}
