/*
 * Request to look up a financing record's approval status by record id and credit code, on top of
 * inherited base request fields.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class QueryLoanApplyAccountStatusRequestDTO extends LoanApplyRequestBaseDTO {

    @ApiModelProperty("融资记录表id")
    private Long loanApplyRecordId;

    @ApiModelProperty("统一社会信用代码")
    private String creditCode;
}
