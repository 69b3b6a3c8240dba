/*
 * Carries two counts for a payment-management summary, one for paid records and one for unpaid,
 * with Lombok-generated accessors.
 */
package com.calnelor.finance.dvas.dto.wilmar.center;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel(description = "付款管理", value = "PaymentManagementStatisticsResponse")
public class PaymentManagementStatisticsResponse implements Serializable {

    private static final long serialVersionUID = -5286483955358175170L;

    /**
     * Per its annotation this is a count of records, not a money amount; being an Integer, it is
     * null until set.
     */
    @ApiModelProperty(value = "已付款数量")
    private Integer repaymentAllAmount;

    @ApiModelProperty(value = "未付款数量")
    private Integer noRepaymentAllAmount;
}
