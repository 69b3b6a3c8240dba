/*
 * Carries one mortgage claim's details as a serializable response object, combining claim,
 * document, settlement, repayment, approval and signing data. Lombok's @Data generates the
 * accessors, equals, hashCode and toString, and Jackson uses the accessors to write the JSON. The
 * Swagger labels document each field for API readers. No field is validated or derived here;
 * whoever builds the response fills each one.
 */
package com.calnelor.finance.dvas.dto.wilmar.communal;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 债权详情返回
 */
@Data
public class MortgageDetailResponse implements Serializable {

    /**
     * A fixed value lets objects serialized by Java keep deserializing after fields are added, as
     * long as this number stays the same.
     */
    private static final long serialVersionUID = 668666441275396365L;

    /**
     * Sent as a JSON string rather than a number, so JavaScript clients keep every digit:
     * 9007199254740993 would round to 9007199254740992 as a double.
     */
    @ApiModelProperty("债权id")
    @JsonSerialize(using=ToStringSerializer.class)
    private Long mortgageRecordId;

    @ApiModelProperty("单据主键Id")
    @JsonSerialize(using=ToStringSerializer.class)
    private Long recordId;

    @ApiModelProperty("资产编号")
    private String assertNo;

    @ApiModelProperty("融资产品")
    private String productName;

    /**
     * BigDecimal keeps money amounts exact, for example 0.1 + 0.2 stays 0.3.
     */
    @ApiModelProperty("付款金额")
    private BigDecimal mortgageAmount;

    @ApiModelProperty("提前回款金额")
    private BigDecimal mortgageActualAmount;

    @ApiModelProperty("提前回款利息")
    private BigDecimal mortgageFee;

    /**
     * 购方名称
     */
    @ApiModelProperty("购方名称")
    private String purchaserName;

    /**
     * 资金方名称
     */
    @ApiModelProperty("资金方")
    private String funderName;

    /**
     * 供应商名称
     */
    @ApiModelProperty("供应商名称")
    private String companyName;

    /**
     * 审核状态
     */
    @ApiModelProperty("审核状态")
    private Integer status;

    /**
     * 审核状态描述
     */
    @ApiModelProperty("审核状态描述")
    private String statusDesc;

    /**
     * 单据类型
     */
    @ApiModelProperty("单据类型")
    private String transType;

    @ApiModelProperty("单据号")
    private String transNo;

    @ApiModelProperty("付款金额")
    private BigDecimal transAmount;

    /**
     * Dates travel as preformatted strings, so their format depends on the code that fills this
     * response.
     */
    @ApiModelProperty("提前回款时间")
    private String applyPayDate;

    @ApiModelProperty("提前回款时间")
    private String planPayDate;

    @ApiModelProperty("预计付款时间")
    private String payDate;

    @ApiModelProperty("提前回款金额")
    private BigDecimal applyPayAmount;

    @ApiModelProperty("提前回款利息")
    private BigDecimal applyPayFee;

    /**
     * The rate and its display text are set separately, and nothing here keeps them consistent.
     */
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

    /**
     * Unlike the Long ids, this field has no ToStringSerializer, so it is written as a plain JSON
     * number.
     */
    @ApiModelProperty("金融模式")
    private Integer busModeRecordId;

    @ApiModelProperty("融资协议名称")
    private String agreementName;

    @ApiModelProperty("融资协议地址")
    private String agreementUrl;


    /**
     * Both signing fields and status/statusDesc pair a numeric code with text filled
     * independently.
     */
    @ApiModelProperty("签署状态")
    private Integer signStatus;

    @ApiModelProperty("签署状态描述")
    private String signStatusDesc;

    /**
     * Only 0 and 1 are documented, but nothing here rejects other values or null.
     */
    @ApiModelProperty("是否支持修改提前回款时间 0.不支持 1.支持")
    private Integer advanceFlag;

    @ApiModelProperty("过期状态 0未过期 1已过期")
    private Integer expireStatus;


}
