/*
 * Describes one receivable payment document returned to a supplier. It joins payment fields with
 * the linked settlement bill and the purchaser's details. Lombok generates accessors and equality.
 */
package com.calnelor.finance.dvas.dto.wilmar.supplier;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 应收账款
 */
@Data
public class AccountsReceivableResponse implements Serializable {

    private static final long serialVersionUID = 7299509933021261152L;

    @ApiModelProperty(value = "单据类型")
    private Integer invoiceType;

    @ApiModelProperty(value = "单据号")
    private String payApplyNo;


    /**
     * Holds one of the numeric codes 0 to 8 listed in the description, synchronised from the
     * external status.
     */
    @ApiModelProperty(value = "单据状态（北辰同步）0 - 初始状态-1-草稿状态-待提交;2-南星申请中;3-北辰申请中;4-南星审批拒绝;5-北辰审批拒绝;" +
            "6-南星审批通过;7.北辰审批通过;8-已支付")
    private Integer status;

    @ApiModelProperty(value = "单据付款状态说明")
    private String paymentStatusDesc;

    /**
     * This is the payment amount, kept apart from taxAmount, which is the settlement bill's
     * tax-inclusive total.
     */
    @ApiModelProperty(value = "付款金额")
    private BigDecimal amount;


    @ApiModelProperty(value = "预计付款时间")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private String payDate;

    @ApiModelProperty(value = "结算单号")
    private String salesbillNo;

    @ApiModelProperty(value = "结算单id")
    private String salesbillId;

    @ApiModelProperty(value = "结算单含税金额")
    private BigDecimal taxAmount;

    @ApiModelProperty(value = "购方公司名称")
    private String purchaserCompanyName;

    @ApiModelProperty(value = "购方税号")
    private String purchaserTaxNo;

    /**
     * Held as text and starts at "-1" (not selectable), so a row becomes selectable only once it
     * is set to "0".
     */
    @ApiModelProperty(value = "是否可勾选 -1:不可勾选， 0.可勾选")
    private String isCheck = "-1";
}
