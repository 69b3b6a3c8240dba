/*
 * Carries the tax number and invitation code sent to join the asset pool, checked by Bean
 * Validation before use.
 */
package com.calnelor.finance.dvas.api.assetPool.apply;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Pattern;

import lombok.Data;
import org.hibernate.validator.constraints.Length;

/**
 * 加入资产池申请
 **/
@Data
public class AssetPoolApplyRequest {

    @ApiModelProperty(value = "公司税号", required = true, example = "TAXNO")
    @NotBlank
    @Length(min=0, max=30, message = "公司税号长度不正确")
    @Pattern(regexp = "\\w+", message = "公司税号格式不正确")
    private String taxNum;
    @ApiModelProperty(value = "邀请码", required = true, example = "VT00001")
    @Length(min=0, max=50, message = "邀请码长度不正确")
    private String invitationCode;
}
