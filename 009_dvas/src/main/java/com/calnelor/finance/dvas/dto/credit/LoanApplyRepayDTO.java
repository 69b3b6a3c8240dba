/*
 * Holds one repayment-schedule row of a loan application, with the scheduled principal, interest
 * and date next to what was actually repaid and when, plus the tax number, credit, product,
 * business-group and application numbers that tie the row to its loan. Lombok's @Data generates
 * the getters, setters, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.dto.credit;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LoanApplyRepayDTO {
    @ApiModelProperty(value = "自增主键")
    private Long recordId;

    @ApiModelProperty(value = "期数")
    private String period;

    @ApiModelProperty(value = "还款日期")
    private String repayDate;

    /**
     * Every amount is a String, so sums or comparisons must parse it first.
     */
    @ApiModelProperty(value = "应还金额")
    private String capitalAmt;

    @ApiModelProperty(value = "应还利息")
    private String interestAmt;

    @ApiModelProperty(value = "实还金额")
    private String repayAmt;

    @ApiModelProperty(value = "实还本金")
    private String actualPrincipalAmt;

    @ApiModelProperty(value = "实际还款日期")
    private String actualRepayDate;

    @ApiModelProperty(value = "实还利息")
    private String repayInterestAmt;

    /**
     * A code string, not an enum; only 1, 2 and 3 are documented.
     */
    @ApiModelProperty(value = "还款状态:1-未结清、2-已结清、3-逾期")
    private String repayStatus;

    @ApiModelProperty(value = "应还本金")
    private String playPrincipalAmt;

    @ApiModelProperty(value = "税号")
    private String taxNum;

    @ApiModelProperty(value = "授信编号-授信唯一编号")
    private String creditNo;

    @ApiModelProperty(value = "产品编码")
    private String productCode;

    @ApiModelProperty(value = "商圈编码")
    private String busiGroupCode;

    @ApiModelProperty(value = "贷款申请编号（融资流水号）")
    private String loanApplyNo;

    @ApiModelProperty(value = "融资申请编号")
    private String outApplyNo;

}
