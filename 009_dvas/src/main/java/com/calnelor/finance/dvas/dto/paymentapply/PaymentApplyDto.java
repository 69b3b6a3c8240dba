/*
 * Carries one payment application row for API responses. Lombok @Data generates the getters,
 * setters, equals, hashCode and toString. Serializable uses the fixed serialVersionUID below. Two
 * fields start with defaults, so a row built without setting them reports the initial review state
 * and cannot be selected.
 */
package com.calnelor.finance.dvas.dto.paymentapply;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.calnelor.finance.dvas.constant.CommonConstant;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@ApiModel
@Data
public class PaymentApplyDto implements Serializable {
    private static final long serialVersionUID = 7299509933021261152L;

    @ApiModelProperty("单据类型")
    private Integer invoiceType;

    @ApiModelProperty("单据号")
    private String payApplyNo;

    @ApiModelProperty("单据状态（星河同步）0 - 初始状态-1-草稿状态-待提交;2-蓝桥申请中;3-星河申请中;4-蓝桥审批拒绝;5-星河审批拒绝;6-蓝桥审批通过;7.星河审批通过;8-已支付")
    private Integer status ;

    @ApiModelProperty("单据付款状态")
    private Integer paymentStatus;

    @ApiModelProperty("单据付款状态说明")
    private String paymentStatusDesc;

    @ApiModelProperty("付款金额")
    private BigDecimal  amount;

    /**
     * The date is held as a String, not a date type, so the yyyy-MM-dd text is exactly what the
     * caller put in.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @ApiModelProperty("预计付款时间")
    private String payDate;

    @ApiModelProperty("结算单号")
    private String salesbillNo;

    @ApiModelProperty("结算单id")
    private String salesbillId;

    @ApiModelProperty("结算单含税金额")
    private BigDecimal taxAmount;

    @ApiModelProperty("购方公司名称")
    private String  purchaserCompanyName;

    @ApiModelProperty("购方税号")
    private String purchaserTaxNo;

    @ApiModelProperty("sde审核标志：0.初始状态 1.审核通过 2.审核拒绝")
    private Integer   sdeFlag = CommonConstant.ZERO;

    /**
     * A String, unlike the other flags, and it defaults to "-1" (not selectable). A caller must
     * set "0" for the row to become selectable.
     */
    @ApiModelProperty("是否可勾选 -1:不可勾选， 0.可勾选")
    private String isCheck = "-1";

}
