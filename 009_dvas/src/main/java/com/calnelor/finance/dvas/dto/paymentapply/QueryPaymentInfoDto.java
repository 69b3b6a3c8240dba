/*
 * Carries the filter and paging fields for a payment-application query: planned pay-date range,
 * amount bounds, buyer and seller identifiers, submit status and payment status. Lombok's @Data
 * generates the accessors, equals, hashCode and toString, and the class is Serializable.
 */
package com.calnelor.finance.dvas.dto.paymentapply;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 付款单信息
 *
 */
@Data
public class QueryPaymentInfoDto implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 8863133548138558587L;

    @ApiModelProperty(value = "预计付款-开始日期")
    private String startPlanPayDate;

    @ApiModelProperty(value = "预计付款-结束日期")
    private String endPlanPayDate;

    /**
     * Both amount bounds are kept as text and are not parsed or range-checked here.
     */
    @ApiModelProperty(value = "最大-付款金额")
    private String maxAmount;

    @ApiModelProperty(value = "最小-付款金额")
    private String minAmount;

    @ApiModelProperty(value = "第几页")
    private Integer pageNum;

    @ApiModelProperty(value = "每页记录数")
    private Integer pageSize;

    @ApiModelProperty(value = "付款申请单号")
    private String payApplyNo;

    @ApiModelProperty(value = "购方公司编码")
    private String purchaserNo;

    @ApiModelProperty(value = "购方税号")
    private String purchaserTaxNo;

    @ApiModelProperty(value = "购方名称")
    private String purchaserName;

    @ApiModelProperty(value = "购方租户ID")
    private Long purchaserTenantId;

    @ApiModelProperty(value = "结算单号")
    private String salesbillNo;

    @ApiModelProperty(value = "销方公司编码")
    private String sellerNo;

    @ApiModelProperty(value = "销方税号")
    private String sellerTaxNo;

    @ApiModelProperty(value = "租户ID")
    private Long sellerTenantId;

    /**
     * Defaults to 0 (not submitted) when the caller leaves it unset, so pass 3 to match every
     * submit state.
     */
    @ApiModelProperty(value = "提交状态: 0.未提交 1.待提交 2.已提交 3.全部")
    private Integer status = 0;

    /**
     * No default, so this stays null when unset.
     */
    @ApiModelProperty(value = "付款状态: 0.待付款 1.付款中 2.已付款 3.全部")
    private Integer paymentStatus;
}
