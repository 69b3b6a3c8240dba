/*
 * Request body for account basic information: a product code, company registration details and a
 * list of applicant persons, with Lombok generating accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.dto.account;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;

@Data
public class BasicInformationAccountDto {
    /**
     * 产品code
     */
    @NotBlank(message = "产品code不能为空")
    @ApiModelProperty("产品code")
    private String productCode;

    /**
     * 公司注册信息
     */
    @ApiModelProperty(value = "公司注册信息")
    private CompanyRegisteredInfoRequest companyRegisteredInfoRequset;

    /**
     * 人员信息
     */
    @ApiModelProperty(value = "人员信息")
    private List<LoanApplyUserRequest> loanApplyUserRequestList;
}
