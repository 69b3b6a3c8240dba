/*
 * Carries status counts and money totals for core-enterprise claims between layers and out to API
 * clients, as five Integer counts and five BigDecimal sums; it has no logic of its own, so the
 * code that fills it decides whether the totals match their parts.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Lombok generates accessors, equals, hashCode and toString from every field, so adding a field
 * changes equality and the printed form.
 */
@Data
@ApiModel(value = "MortgageStatusAmountDto",description = "核心企业债权状态数量")
public class MortgageStatusAmountDto implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible edits to the class.
     */
    private static final long serialVersionUID = -5286483955358175169L;
    @ApiModelProperty(value = "待确权数量")
    private Integer enterpriseAuditingAmount;
    @ApiModelProperty(value = "确权通过数量")
    private Integer enterpriseAuditingPassAmount;
    @ApiModelProperty(value = "资方确权通过数量")
    private Integer capitalAuditingPassAmount;
    /**
     * 核心企业确权退回数量
     */
    @ApiModelProperty(value = "确权退回数量")
    private Integer enterpriseAuditingRejectAmount;
    /**
     * 全部数量
     */
    @ApiModelProperty(value = "全部数量")
    private Integer enterpriseAllAmount;

    /**
     * 待确权总额
     */
    @ApiModelProperty(value = "待确权总额")
    private BigDecimal toBeApproveAmount;
    /**
     * 核心企业审核通过通过总额
     */
    @ApiModelProperty(value = "确权通过总额")
    private BigDecimal enterpriseApproveAmount;
    /**
     * 资方审核通过通过总额
     */
    @ApiModelProperty(value = "资方审核通过通过总额")
    private BigDecimal capitalApproveAmount;
    /**
     * 退回总额
     */
    @ApiModelProperty(value = "退回总额")
    private BigDecimal rejectApproveAmount;
    /**
     * 总计金额
     */
    @ApiModelProperty(value = "总计金额")
    private BigDecimal totalApproveAmount;
}
