/*
 * Serializable wrapper whose single field holds a customer-specific business extension object,
 * with a Lombok-generated getter and setter.
 */
package com.calnelor.finance.dvas.dto.paymentapply;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

@Data
@ToString
public class BusinessExtend implements Serializable {

    private static final long serialVersionUID = 1699368449786695552L;

    /**
     * The text is shown as the field description in the Swagger model.
     */
    @ApiModelProperty("示例客户业务扩展字段")
    private YiHaiKerryPurchaser yiHaiKerryPurchaser;

}
