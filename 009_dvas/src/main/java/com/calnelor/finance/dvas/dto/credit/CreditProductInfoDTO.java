/*
 * Names a credit product by code and name, together with the name of the company it applies to.
 */
package com.calnelor.finance.dvas.dto.credit;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 授信产品信息
 */
@Data
public class CreditProductInfoDTO {

    @ApiModelProperty("产品编码")
    private String productCode;

    @ApiModelProperty("产品名称")
    private String productName;

    @ApiModelProperty("公司名称")
    private String companyName;
}
