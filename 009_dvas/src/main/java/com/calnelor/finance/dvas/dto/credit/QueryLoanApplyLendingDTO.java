/*
 * Lending query filter with the same core-enterprise name, customer name and product-code fields;
 * @Data generates the accessors.
 */
package com.calnelor.finance.dvas.dto.credit;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class QueryLoanApplyLendingDTO {

    @ApiModelProperty(value = "核心企业名称")
    private String coreName;

    @ApiModelProperty(value = "客户名称")
    private String companyName;

    @ApiModelProperty(value = "产品编码")
    private String productCode;

}
