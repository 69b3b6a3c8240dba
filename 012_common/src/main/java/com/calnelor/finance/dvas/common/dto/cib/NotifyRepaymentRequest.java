/*
 * Holds the fields of a repayment notification as a mutable bean whose accessors, equals, hashCode
 * and toString come from Lombok's @Data.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import java.util.List;

import lombok.Data;

@Data
public class NotifyRepaymentRequest {
    private String applyDate;
    private String sendTime;
    private String financeApplyCode;
    private String coreCorpNo;
    private String coreCorpName;
    private String supplierCorpNo;
    private String supplierName;
    private String currencyType;
    private String financeAmount;
    private String repaymentDate;
    /**
     * Repayment amount, principal and interest are kept as separate strings, and nothing here
     * parses them or relates one to another.
     */
    private String repaymentAmount;
    private String repaymentPrincipal;
    private String repaymentInterest;
    private String financingBalance;
    private String serialNo;
    private String businessInfo;
    private List<String> extField;
}
