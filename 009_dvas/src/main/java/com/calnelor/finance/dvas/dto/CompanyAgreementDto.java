/*
 * Carries only the upload status code of a company's authorization letter.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 企业授权委托书
 */
@Data
public class CompanyAgreementDto {

    @ApiModelProperty("上传状态")
    private Integer status;
}
