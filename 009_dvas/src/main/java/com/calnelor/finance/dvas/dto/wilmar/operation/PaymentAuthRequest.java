/*
 * Query for payment authorization by a core enterprise id, held as a String, and a product code.
 */
package com.calnelor.finance.dvas.dto.wilmar.operation;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 付款授权查询参数
 */
@Data
public class PaymentAuthRequest {

    @ApiModelProperty("核心企业id")
    private String centerRecordId;

    @ApiModelProperty("产品编码")
    private String productCode;
}
