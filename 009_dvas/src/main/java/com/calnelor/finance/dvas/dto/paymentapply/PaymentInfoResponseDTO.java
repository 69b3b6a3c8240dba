/*
 * Carries one payment application record as a serializable response object, with amounts, parties,
 * status codes and dates; Lombok supplies its accessors and Jackson maps it from JSON.
 */
package com.calnelor.finance.dvas.dto.paymentapply;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calnelor.finance.dvas.constant.CommonConstant;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, and
 * ignoreUnknown lets JSON with extra properties deserialize without error.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentInfoResponseDTO implements Serializable {

    /**
     * A fixed version id keeps Java-serialized copies compatible while the field set stays the
     * same.
     */
    private static final long serialVersionUID = -570528912015833772L;

    @ApiModelProperty(value = "付款申请单-主键id")
    private Long recordId;

    @ApiModelProperty(value = "付款申请单号")
    private String payApplyNo;

    @ApiModelProperty(value = "销方公司编码")
    private String sellerNo;

    @ApiModelProperty(value = "购方公司编码")
    private String purchaserNo;

    @ApiModelProperty(value = "租户ID")
    private Long sellerTenantId;

    @ApiModelProperty(value = "销方税号")
    private String sellerTaxNo;

    @ApiModelProperty(value = "购方租户ID")
    private Long purchaserTenantId;

    @ApiModelProperty(value = "购方税号")
    private String purchaserTaxNo;

    @ApiModelProperty(value = "0-初始状态;1-草稿状态-待提交;2-星河申请中;3-远山申请中;4-星河审批拒绝;5-远山审批拒绝;6-审批通过;7-已支付")
    private Integer status;

    @ApiModelProperty(value = "付款申请金额")
    private BigDecimal amount;

    @ApiModelProperty(value = "结算单号")
    private String salesbillNo;

    @ApiModelProperty(value = "结算id")
    private String salesbillId;

    @ApiModelProperty(value = "购方名称")
    private String purchaserName;

    /**
     * Both dates are plain strings, so their format is never checked here.
     */
    @ApiModelProperty(value = "计划付款日期")
    private String planPayDate;

    @ApiModelProperty(value = "实际付款日期")
    private String actualPayDate;

    @ApiModelProperty(value = "含税金额")
    private BigDecimal amountWithTax;

    /**
     * Initialized to CommonConstant.ZERO, so JSON that omits the flag leaves this default instead
     * of null, unlike the other Integer fields.
     */
    @ApiModelProperty(value = "sde审核标志：0.初始状态 1.审核通过 2.审核拒绝")
    private Integer sdeFlag = CommonConstant.ZERO;
    @ApiModelProperty(value = "付款状态: 0.待付款 1.付款中 2.已付款")
    private Integer paymentStatus;

}
