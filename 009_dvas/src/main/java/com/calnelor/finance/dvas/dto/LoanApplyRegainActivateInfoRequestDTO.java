/*
 * Request carrying a loan record id, corporate online account number and company id; no field
 * carries a validation constraint.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LoanApplyRegainActivateInfoRequestDTO {
    @ApiModelProperty(value = "融资记录表id")
    private Long loanRecordId;
    @ApiModelProperty(value = "对公在线业务账号")
    private String eAcctNo;
    @ApiModelProperty(value = "公司Id")
    private Long companyRecordId;
}
