/*
 * Carries one financing product's credit figures: name, icon, total and remaining credit, pending,
 * repaid, overdue and under-audit amounts, with dates as strings. Lombok @Data generates the
 * accessors, equals, hashCode and toString, and nothing here derives or checks one amount against
 * another.
 */
package com.calnelor.finance.dvas.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel("核心企业融资金额相关信息")
public class ProductAmountInfoResponseDTO {
    @ApiModelProperty("融资产品名称")
    private String productName;
    @ApiModelProperty("融资产品名称icon")
    private String iconUrl;
    @ApiModelProperty("总授信额度")
    private BigDecimal totalCreditAmount;
    /**
     * Swagger labels this the credit start date, but the JSON key follows the field name
     * startEndDate.
     */
    @ApiModelProperty("授信开始日期")
    private String startEndDate;
    @ApiModelProperty("授信到期日")
    private String creditEndDate;
    @ApiModelProperty("剩余授信金额")
    private BigDecimal residualCreditAmount;
    @ApiModelProperty("待还款总金额")
    private BigDecimal repaymentAmount;
    @ApiModelProperty("待确权总金额")
    private BigDecimal approveAmount;
    @ApiModelProperty("已还款总金额")
    private BigDecimal refundAmount;
    @ApiModelProperty("逾期金额")
    private BigDecimal overdueAmount;
    @ApiModelProperty("已确权待审核金额")
    private BigDecimal capitalAuditingAmount;

}
