/*
 * Carries a status code, a message and many supplier figures, each held as a String, plus two
 * lists of nested records. Lombok's @Data generates all accessors, equals, hashCode and toString,
 * so the class holds no logic of its own.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import java.util.List;

import lombok.Data;

/**
 * Generated setters accept any value, including null, and nothing here checks formats or ranges.
 */
@Data
public class GetSupplierDataResponse {
    private String code;
    private String msg;
    private String date;
    private String supplierName;
    private String supplierCorpNo;
    /**
     * Amounts, rates and counts from here down are Strings, so callers must parse them; an unset
     * field stays null rather than zero.
     */
    private String monthlySaleAmount;
    private String monthlySettleAmount;
    private String settlePeriod;
    private String turnoverTimes;
    private String innerGrade;
    private String cooperateYears;
    private String actualContorllerTime;
    private String predictGrowth;
    private String threeMonthsSettleAmount;
    private String currentMonthSaleAmount;
    private String turnoverMonths;
    private String recentNetProfit;
    private String supplierGradeFactor;
    private String threeMonthlySaleAmount;
    private String dynamicFeeRate;
    private String financedAmount;
    private String offendTimes;
    private String annualConfirmLetter;
    private String accountPeriod;
    private String salePeriod;
    private String verifyPeriod;
    private String saleException;
    private String paymentException;
    private String receiptException;
    private String statusException;
    private String agencySaleRatio;
    private String lastSaleIncome;
    private String withdrawLimit;
    private String lastNetProfit;
    private String beforeLastNetProfit;
    private String collectTimes;
    private String monthlyNetSalesRate;
    private String innerSupplierDiscountRate;
    private String orderDeliveryRate;
    private String customerProfibility;
    private String recommendedCreditLimit;
    private String threeMonthlySaleAmountDecreased;
    private String receivableNetAmount;
    private String clearanceGrade;
    private String blacklistCustomer;
    /**
     * The generated setter stores the given list reference as is, and the getter returns it
     * directly.
     */
    private List<NetSale> netSales;
    private List<WaitPayAmount> waitPayAmounts;
}
