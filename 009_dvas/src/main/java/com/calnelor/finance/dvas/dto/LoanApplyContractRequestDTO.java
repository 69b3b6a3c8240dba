/*
 * Contract request that adds a supplier company id and product code to the base fields.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class LoanApplyContractRequestDTO extends LoanApplyRequestBaseDTO {
    @ApiModelProperty(value = "供应商公司id")
    @NotNull(message = "供应商公司id为空")
    private Long companyRecordId;

    @ApiModelProperty(value = "产品Code")
    @NotNull(message = "产品Code")
    private String productCode;
}
