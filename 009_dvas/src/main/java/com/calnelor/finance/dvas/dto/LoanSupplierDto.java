/*
 * Carries one supplier's loan summary (company, product, credit amounts, progress step, and loan,
 * claim and repayment totals) as a Swagger-documented JSON data object. Lombok generates the
 * accessors, equals, hashCode and toString. Callers fill in only the fields they need, and any
 * field left unset stays null except the last two.
 */
package com.calnelor.finance.dvas.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class LoanSupplierDto {
    /**
     * Jackson writes this ID as a JSON string, so 123 is sent as "123". The other Long IDs,
     * productRecordId and funderRecordId, are sent as plain JSON numbers.
     */
    @ApiModelProperty(value = "公司ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long companyRecordId;

    @ApiModelProperty(value = "公司名称")
    private String companyName;

    @ApiModelProperty(value = "产品Id")
    private Long productRecordId;

    private String productCode;

    @ApiModelProperty(value = "产品名称")
    private String productName;

    @ApiModelProperty(value = "正式额度")
    private String auditCredit;

    /**
     * Nothing here checks that step stays within the documented 0 to 3 range, or that it agrees
     * with stepList.
     */
    @ApiModelProperty(value = "贷款进展 0：申请授信 1：申请正式额度 2：贷款签约 3：签约完成")
    private Integer step;

    @ApiModelProperty(value = "步骤明细")
    private List<String> stepList;


    @ApiModelProperty(value = "产品图片地址")
    private String introductImageUrl;

    @ApiModelProperty(value = "广告图片地址")
    private String adImageUrl;

    /**
     * Both dates are held as strings, so any parsing or range checks happen outside this class.
     */
    @ApiModelProperty(value = "额度启用日-时间戳")
    private String amountStartDate;

    @ApiModelProperty(value = "额度到期日-时间戳")
    private String amountEndDate;

    @ApiModelProperty(value = "债权总数")
    private Integer claimsTotal;

    @ApiModelProperty(value = "转让金额")
    private BigDecimal transferAmount;

    @ApiModelProperty(value = "已放款金额")
    private BigDecimal releasedAmount;

    @ApiModelProperty(value = "待确权金额")
    private BigDecimal stayConfirmedAmount;

    @ApiModelProperty(value = "待放款金额")
    private BigDecimal stayLoanAmount;

    @ApiModelProperty(value = "退回金额")
    private BigDecimal returnAmount;

    @ApiModelProperty(value = "债权转让-待办数量")
    private Integer claimsAssignmentCount;

    @ApiModelProperty(value = "资产管理-退回数量")
    private Integer assetManagementCount;

    @ApiModelProperty(value = "账户签约-审核失败")
    private Integer accountSigning;


    @ApiModelProperty(value = "资方id")
    private Long funderRecordId;

    private String funderCode;

    @ApiModelProperty(value = "贷款笔数")
    private Integer loanSize;

    @ApiModelProperty(value = "贷款总额")
    private BigDecimal loanTotal;

    @ApiModelProperty(value = "已还款总额")
    private BigDecimal hadRefundLoanTotal;

    @ApiModelProperty(value = "待还款总额")
    private BigDecimal notRefundLoanTotal;

    @ApiModelProperty(value = "利息总额")
    private BigDecimal interestTotal;

    @ApiModelProperty(value = "逾期总额")
    private BigDecimal overdueTotal;


    @ApiModelProperty(value = "回款总数")
    private Integer paymentTotal;

    @ApiModelProperty(value = "回款总额")
    private BigDecimal paymentTotalAmount;


    @ApiModelProperty(value = "已回款总额")
    private BigDecimal hadPaymentTotalAmount;


    @ApiModelProperty(value = "待审批总额")
    private BigDecimal toApproveTotalAmount;

    @ApiModelProperty(value = "待回款总额")
    private BigDecimal toPaymentTotalAmount;


    @ApiModelProperty(value = "已退回总额")
    private BigDecimal backPaymentTotalAmount;

    /**
     * Starts at zero rather than null, so a serialized instance shows 0 when no rate was set.
     */
    @ApiModelProperty(value = "应付折让年化率")
    private BigDecimal annualizedRate=new BigDecimal(0);

    /**
     * Defaults to 0 days, for the same reason as annualizedRate.
     */
    @ApiModelProperty(value = "提前回款天数")
    private Integer expectPaymentDay=0;

}
