/*
 * Carries one core enterprise's payable claim to API callers: the ids and names of the claim
 * transfer, settlement, funder and supplier, the claim and loan amounts, due dates, workflow
 * status and approval trail. It only holds data. Lombok generates the accessors, and the Swagger
 * annotations describe each field in the API docs.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Lombok builds equals, hashCode and toString from every field, so adding a field changes equality
 * and logged output.
 */
@Data
@ApiModel(value="PayableClaimsDto", description="核心企业应付债权实体类")
public class PayableClaimsDto implements Serializable {

    /**
     * A fixed value keeps previously serialized instances readable; changing it breaks their
     * deserialization.
     */
    private static final long serialVersionUID = 2739815055437041992L;

    @ApiModelProperty(value = "债权转让id")
    private Long mortgageRecordId;

    @ApiModelProperty(value = "结算单id")
    private String settlementId;

    @ApiModelProperty(value = "资方id")
    private Long fundRecordId;

    /**
     * Has no API description, unlike its neighbours.
     */
    private String funderCode;

    @ApiModelProperty(value = "资方名称")
    private String fundName;

    @ApiModelProperty(value = "供应商id")
    private Long companyRecordId;

    @ApiModelProperty(value = "供应商名称")
    private String companyName;

    @ApiModelProperty(value = "债权金额")
    private BigDecimal amount;

    @ApiModelProperty(value = "放款金额")
    private BigDecimal creditAmount;

    @ApiModelProperty(value = "预计放款金额")
    private BigDecimal actualAmount;

    @ApiModelProperty(value = "到期付款日")
    private LocalDate payDate;

    @ApiModelProperty(value = "债权起始日 = 核心企业确权日")
    private LocalDate mortgageStartDate;

    /**
     * Stored as given, not computed from payDate here, so whoever fills it keeps the two
     * consistent.
     */
    @ApiModelProperty(value = "距离到期日天数")
    private Integer days;

    @ApiModelProperty(value = "资产编号")
    private String assertNo;

    @ApiModelProperty(value = "结算单号")
    private String settlementNo;

    /**
     * Only the value 3 means lent. This is separate from status, whose lent code is 8.
     */
    @ApiModelProperty(value = "放款状态: 3.已放款 其余未放款")
    private Integer lendingStatus;

    @ApiModelProperty(value = "确权操作人")
    private String operateBy;

    @ApiModelProperty(value = "债权状态 0：待提交 1：待核心企业确权 2.核心企业确权通过 3.核心企业确权退回 4.待资方审批 5.资方通过 " +
            "6.资方驳回 7.部分放款 8.已放款 9.已还款")
    private Integer status;

    @ApiModelProperty(value = "债权状态描述")
    private String statusDesc;

    @ApiModelProperty(value = "购方名称")
    private String purchaserName;

    @ApiModelProperty(value = "产品CODE")
    private String productCode;

    @ApiModelProperty(value = "产品名称")
    private String productName;

    @ApiModelProperty(value = "放款金额")
    private BigDecimal loanAmount;

    @ApiModelProperty(value = "结算单金额")
    private BigDecimal settlementAmount;

    @ApiModelProperty(value = "手续费")
    private BigDecimal fee;

    /**
     * Defaults to zero at scale 0, and equals uses BigDecimal.equals, so a rate of 0.00 makes two
     * otherwise identical DTOs unequal.
     */
    @ApiModelProperty(value = "年化率")
    private BigDecimal annualizedRate = new BigDecimal("0");

    @ApiModelProperty(value = "购方公司名称")
    private String purchaserCompanyName;

    @ApiModelProperty(value = "申请人")
    private String applyBy;

    @ApiModelProperty(value = "申请时间")
    private LocalDateTime applyTime;

    @ApiModelProperty(value = "审批人")
    private String approveBy;

    @ApiModelProperty(value = "审批时间")
    private LocalDateTime approveTime;

}
