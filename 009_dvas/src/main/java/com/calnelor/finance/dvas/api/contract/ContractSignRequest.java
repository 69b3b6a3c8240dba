/*
 * Request to sign contracts for a supplier company under a product, with an optional SMS
 * verification code.
 */
package com.calnelor.finance.dvas.api.contract;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class ContractSignRequest {

    @ApiModelProperty(value = "短信验证码",required = false,example = "111111")
    private String signCode;

    @ApiModelProperty(value = "供应商公司id",required = true, example = "3")
    @NotNull(message = "供应商公司id不可为空")
    private Long companyRecordId;

    @ApiModelProperty(value = "产品主键id",required = false, example = "3")
    private Long productRecordId;

    @ApiModelProperty(value = "产品Code",required = true,example = "SHBANK_BK")
    @NotNull(message = "产品Code不可为空")
    private String productCode;
}
