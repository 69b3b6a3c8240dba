/*
 * Response with a financing record's approval outcome and its explanation, plus company
 * registration, handling-person and beneficial-owner details nested as other DTOs, and the credit
 * authorization document name.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 查询融资记录审批结果。
 *
 */
@Data
public class QueryLoanApplyAccountStatusResponseDTO {

    /**
     * Boxed Boolean, so null is possible besides true and false.
     */
    @ApiModelProperty("true 审核通过、False审核不通过")
    private Boolean auditResult;
    @ApiModelProperty("审核结果说明")
    private String auditDesc;

    @ApiModelProperty("融资记录表id")
    private Long loanApplyRecordId;
    @ApiModelProperty("公司注册信息")
    private CompanyRegisteredInfoDto companyRegisteredInfoDto;

    @ApiModelProperty("办理人信息")
    private LoanApplyDto loanApplyDto;
    @ApiModelProperty("收益所有人")
    private LoanReceiptorInfoDto loanReceiptorInfoDto;


    @ApiModelProperty("征信授权书")
    private String creditAgreementInfoName;

}
