/*
 * Carries a company's account details for a loan. Only the two ids are required.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 企业账户信息
 *
 */
@Data
public class CompanyAccountDto implements Serializable {

    /**
     * With no groups attribute set, these constraints apply only when the Default group is
     * validated.
     */
    @NotNull(message = "融资id不能为空")
    @ApiModelProperty("融资id")
    private Long loanRecordId;

    @NotNull(message = "公司id不能为空")
    @ApiModelProperty("公司id")
    private Long companyRecordId;

    /**
     * The account and bank fields are unconstrained and may be null.
     */
    @ApiModelProperty("企业对公账号")
    private String pubAccountNo;

    @ApiModelProperty("开户行行号")
    private String bankNo;

    @ApiModelProperty("开户行名称")
    private String bankName;

    @ApiModelProperty("动态验证码")
    private String dynamicCode;

}
