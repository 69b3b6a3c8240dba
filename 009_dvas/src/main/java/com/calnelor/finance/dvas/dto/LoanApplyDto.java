/*
 * Request body for a loan signing application, holding supplier company, funder, beneficial-owner
 * details and contact users; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;

@Data
public class LoanApplyDto {

    @ApiModelProperty(value = "供应商公司id")
    private Long companyRecordId;

    @ApiModelProperty(value = "资方id")
    private Long funderRecordId;


    @ApiModelProperty(value = "资方Code")
    @NotBlank(message = "资方Code不能为空")
    private String funderCode;

    @ApiModelProperty(value = "收益所有人信息")
    private LoanReceiptorInfoDto loanReceiptorInfoDto;

    @ApiModelProperty(value = "融资签约申请联系人信息表")
    private List<LoanApplyUserDto> loanApplyUserDto;


}
