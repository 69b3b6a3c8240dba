/*
 * Carries the company and product fields sent when polling application progress; Bean Validation
 * checks each string's length and characters.
 */
package com.calnelor.finance.dvas.api.assetPool.query;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Pattern;

import lombok.Data;
import org.hibernate.validator.constraints.Length;

/**
 * 轮询申请进度的条件输入对象
 **/
@Data
public class AssetPoolQueryRequest {

    @ApiModelProperty(value = "公司ID", required = true, example = "111111")
    @NotBlank
    @Length(min=0, max=30, message = "公司ID长度不正确")
    @Pattern(regexp = "\\d+", message = "公司ID格式不正确")
    private String companyRecordId;
    @ApiModelProperty(value = "公司名称", required = true, example = "示例公司")
    @NotBlank
    @Length(min=0, max=50, message = "公司名称长度不正确")
    @Pattern(regexp = "(?U)\\w+", message = "公司名称格式不正确")
    private String companyName;
    @ApiModelProperty(value = "公司税号", required = true, example = "TAXNO")
    @NotBlank
    @Length(min=0, max=30, message = "公司税号长度不正确")
    @Pattern(regexp = "\\w+", message = "公司税号格式不正确")
    private String taxNo;
    @ApiModelProperty(value = "产品编码", required = true, example = "DEMOBANK")
    @Length(min=0, max=20, message = "产品编码长度不正确")
    @Pattern(regexp = "\\w+", message = "产品编码格式不正确")
    private String productCode;
}
