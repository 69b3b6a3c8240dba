package com.calnelor.finance.dvas.api.invoicePool;

import lombok.Data;

/**
 * 发票池查询参数
 */
@Data
public class InvoiceRequest {

    private String appId;

    private String salesbillId;

    private String purchaserTaxNo;

    private String sellerTaxNo;

    private String startTime;

    private String endTime;

    private String startUpdateTime;

    private String endUpdateTime;

    private String taxCategory;

    private String industryIssueType;

    private String invoiceMedium;
}
