/*
 * A serializable Lombok bean that holds one row of an exported record set: asset, product,
 * parties, document, payment amounts, dates and approval data. It has no logic of its own, so
 * whoever builds it must fill every field, including paired code and description fields.
 */
package com.calnelor.finance.dvas.dto.wilmar.communal;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class ApplyPlayExport implements Serializable {
    /**
     * A fixed serialVersionUID keeps existing serialized instances readable after recompiling;
     * changing it makes those instances fail to deserialize.
     */
    private static final long serialVersionUID = 668666441275396365L;

    @ApiModelProperty("资产编号")
    private String assertNo;

    @ApiModelProperty("融资产品")
    private String productName;

    /**
     * Shares its Swagger label with transAmount, so only the field names tell the two apart.
     */
    @ApiModelProperty("付款金额")
    private BigDecimal mortgageAmount;

    @ApiModelProperty("提前回款金额")
    private BigDecimal mortgageActualAmount;

    @ApiModelProperty("提前回款利息")
    private BigDecimal mortgageFee;

    @ApiModelProperty("购方名称")
    private String purchaserName;

    @ApiModelProperty("资金方")
    private String funderName;

    @ApiModelProperty("供应商名称")
    private String companyName;

    @ApiModelProperty("审核状态")
    private Integer status;

    /**
     * Not derived from status; callers set both and keep them consistent.
     */
    @ApiModelProperty("审核状态描述")
    private String statusDesc;

    @ApiModelProperty("单据类型")
    private String transType;

    @ApiModelProperty("单据号")
    private String transNo;

    @ApiModelProperty("付款金额")
    private BigDecimal transAmount;

    /**
     * Dates are plain Strings, so no parsing or format check happens here.
     */
    @ApiModelProperty("提前回款时间")
    private String applyPayDate;

    @ApiModelProperty("预计付款时间")
    private String payDate;

    @ApiModelProperty("提前回款金额")
    private BigDecimal applyPayAmount;

    @ApiModelProperty("提前回款利息")
    private BigDecimal applyPayFee;

    @ApiModelProperty("年化费率")
    private BigDecimal annualizedRate;

    @ApiModelProperty("年化费率描述")
    private String annualizedRateDesc;

    @ApiModelProperty("结算单号")
    private String settlementNo;

    @ApiModelProperty("结算单含税金额")
    private BigDecimal settlementAmount;

    @ApiModelProperty("实际回款时间")
    private String actualPayDate;

    @ApiModelProperty("实际回款金额")
    private BigDecimal transActualAmount;

    @ApiModelProperty("实际回款利息")
    private BigDecimal actualFee;

    @ApiModelProperty("申请人")
    private String applyBy;

    @ApiModelProperty("申请时间")
    private String applyTime;

    @ApiModelProperty("审批人")
    private String approveBy;

    @ApiModelProperty("审批时间")
    private String approveTime;

    @ApiModelProperty("产品code")
    private String productCode;

    @ApiModelProperty("金融模式")
    private Integer busModeRecordId;

    @ApiModelProperty("过期状态")
    private Integer expireStatus;

    /**
     * Has no Swagger description, but like every field it is still serialized and included in
     * equals and hashCode.
     */
    private Long companyRecordId;
}
