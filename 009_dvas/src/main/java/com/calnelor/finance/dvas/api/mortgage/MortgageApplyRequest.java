/*
 * Carries a financing application for a core customer and company, with the documents to finance
 * and the current step of the flow.
 */
package com.calnelor.finance.dvas.api.mortgage;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class MortgageApplyRequest {
    @ApiModelProperty(value = "核心客户id")
    private Long centerConsumerRecordId;
    @ApiModelProperty(value = "公司id")
    private Long companyRecordId;
    /**
     * Boxed, so an omitted value arrives as null rather than 0, which would otherwise mean
     * settlement.
     */
    @ApiModelProperty(value = "融资单据类型  0-结算单；1-付款申请单",allowEmptyValue = true)
    private Integer transType;
    @ApiModelProperty(value = "融资单据",allowEmptyValue = true)
    private List<PaymentApplyRequest> payment;
    @ApiModelProperty(value = "结算单",allowEmptyValue = true)
    private List<SettlementApplyRequest> settlement;
    @ApiModelProperty(value = "步骤 0-确认转让；1-确认")
    private Integer step;
    @ApiModelProperty(value = "重新申请原因")
    private String reason;
    @ApiModelProperty(value = "产品Code", allowEmptyValue = true)
    private String productCode;
}
