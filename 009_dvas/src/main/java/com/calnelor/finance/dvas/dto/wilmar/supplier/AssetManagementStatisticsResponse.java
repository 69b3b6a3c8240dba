/*
 * Carries a supplier's asset-management dashboard figures: record counts per status as boxed
 * Integers and money totals as BigDecimal, with Lombok generating accessors, equals, hashCode and
 * toString. Fields that are never set stay null rather than zero.
 */
package com.calnelor.finance.dvas.dto.wilmar.supplier;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 供应商资产管理统计响应信息
 */
@Data
public class AssetManagementStatisticsResponse {

    @ApiModelProperty(value = "待放款")
    private Integer pendingLoanCount;
    @ApiModelProperty(value = "待审核")
    private Integer toBeAuditedCount;
    @ApiModelProperty(value = "已放款" )
    private Integer loanCount;
    @ApiModelProperty(value = "已退回" )
    private Integer returnedCount;
    @ApiModelProperty(value = "待签约" )
    private Integer signContractCount;
    @ApiModelProperty(value = "全部")
    private Integer totalCount;
    @ApiModelProperty(value = "已过期")
    private Integer expireCount;
    @ApiModelProperty(value = "待审核总额")
    private BigDecimal toBeConfirmedAmount;
    @ApiModelProperty(value = "待放款总额")
    private BigDecimal auditPassAmount;
    /**
     * Its API label marks this as the amount already loaned, despite the field name; the
     * pending-loan total is held in auditPassAmount.
     */
    @ApiModelProperty(value = "已放款金额")
    private BigDecimal pendingLoanAmount;
    @ApiModelProperty(value = "待签约金额")
    private BigDecimal signContractAmount;
}
