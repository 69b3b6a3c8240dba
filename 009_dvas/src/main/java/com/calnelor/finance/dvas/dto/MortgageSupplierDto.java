/*
 * Holds the counts and money totals for the supplier view, one field per status, with Lombok @Data
 * generating getters, setters, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @Description 供应商版计数展示Dto
 */
@Data
public class MortgageSupplierDto {
    /**
     * Counts are boxed Integer, so each stays null until set rather than defaulting to zero.
     */
    @ApiModelProperty(value = "待放款")
    private Integer pendingLoanCount;

    @ApiModelProperty(value = "待审核")
    private Integer toBeAuditedCount;

    @ApiModelProperty(value = "审核通过")
    private Integer auditPassCount;

    @ApiModelProperty(value = "已放款")
    private Integer loanCount;

    @ApiModelProperty(value = "已退回")
    private Integer returnedCount;

    @ApiModelProperty(value = "全部")
    private Integer totalCount;

    @ApiModelProperty(value = "待签约")
    private Integer signContractCount;

    /**
     * Amounts use BigDecimal to keep money values exact, and they are also null until set.
     */
    @ApiModelProperty(value = "待确权金额")
    private BigDecimal toBeConfirmedAmount;

    @ApiModelProperty(value = "审核通过金额")
    private BigDecimal auditPassAmount;

    @ApiModelProperty(value = "已放款金额")
    private BigDecimal pendingLoanAmount;

    @ApiModelProperty(value = "待签约金额")
    private BigDecimal signContractAmount;


}
