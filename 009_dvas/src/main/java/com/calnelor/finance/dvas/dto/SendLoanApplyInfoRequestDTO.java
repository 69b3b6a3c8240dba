/*
 * Parameters for submitting a financing application: the applying company id, the funder by both
 * code and id, and a verification code.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 融资申请提交参数
 */
@Data
public class SendLoanApplyInfoRequestDTO {

    @ApiModelProperty("公司id")
    private Long companyRecordId;

    @ApiModelProperty("资金方编码")
    private String funderCode;

    @ApiModelProperty("资金方id")
    private Long funderRecordId;

    @ApiModelProperty("验证码")
    private String validateCode;
}
