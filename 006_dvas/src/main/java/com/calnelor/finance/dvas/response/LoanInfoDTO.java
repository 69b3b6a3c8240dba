/*
 * Lombok-generated accessors hold two supplier counts for a core enterprise, with Swagger labels
 * for the documentation.
 */
package com.calnelor.finance.dvas.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("核心企业签约供应商信息")
@Data
public class LoanInfoDTO {
    @ApiModelProperty("签约供应商数量")
    private Integer loanNum;
    @ApiModelProperty("供应商梳理")
    private Integer sellerNum;
}
