/*
 * Request body carrying one product id, with Lombok generating accessors, equals, hashCode and
 * toString.
 */
package com.calnelor.finance.dvas.api.maintian;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class CenterCustomerMaintainRequest {

    @ApiModelProperty(value = "产品ID",required = true,example = "3")
    @NotNull(message = "产品ID不可为空")
    private String productRecordId;
}
