package com.calnelor.finance.dvas.excel.entity;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of MortgageMapper.queryMortgageExportData: a claim with its transactions, copied by
 * name into PaymentManageExport. Dates come back as text for the export to format.
 */
@Data
public class PaymentManage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String assertNo;

    private String productName;

    private BigDecimal mortgageAmount;

    private BigDecimal mortgageActualAmount;

    private String purchaserName;

    private String funderName;

    private String companyName;

    private Integer status;

    private String transType;

    private String transNo;

    private BigDecimal transAmount;

    private String applyPayDate;

    private String payDate;

    private BigDecimal applyPayAmount;

    private BigDecimal applyPayFee;

    private String actualPayDate;

    private BigDecimal transActualAmount;

    private BigDecimal actualFee;

    private BigDecimal annualizedRate;

    private String settlementNo;

    private BigDecimal settlementAmount;

    private String applyBy;

    private String applyTime;

    private String approveBy;

    private String approveTime;
}
