/*
 * Filters for querying the invoice pool: app id and settlement bill id, buyer and seller tax
 * numbers, creation and update time windows, and invoice category, industry issue type and medium.
 */
package com.calnelor.finance.dvas.api.invoicePool;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 发票池查询参数
 */
@Data
public class InvoiceRequest {

    @ApiModelProperty("应用id")
    private String appId;

    @ApiModelProperty("结算单id")
    private String salesbillId;

    @ApiModelProperty("购方税号")
    private String purchaserTaxNo;

    @ApiModelProperty("销方税号")
    private String sellerTaxNo;

    /**
     * Times are plain strings, and their format is not checked here but left to whatever consumes
     * the request.
     */
    @ApiModelProperty("开始时间")
    private String startTime;

    @ApiModelProperty("结束时间")
    private String endTime;

    @ApiModelProperty("更新开始时间")
    private String startUpdateTime;

    @ApiModelProperty("更新结束时间")
    private String endUpdateTime;

    @ApiModelProperty("票类别")
    private String taxCategory;

    @ApiModelProperty("行业开票类型")
    private String industryIssueType;

    @ApiModelProperty("发票介质")
    private String invoiceMedium;
}
