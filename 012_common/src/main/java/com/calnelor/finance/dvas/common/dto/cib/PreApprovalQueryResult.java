/*
 * Holds one pre-approval query result as a flat record of strings, with Lombok @Data generating
 * its getters, setters, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import lombok.Data;

@Data
public class PreApprovalQueryResult {

    private String preApplyCode;
    private String serialNo;
    private String coreCorpCertNo;
    private String coreCorpName;
    private String certNo;
    private String supplierName;
    private String currencyType;
    /**
     * Limits and dates are kept as text, so callers must parse them before doing any arithmetic or
     * comparison.
     */
    private String preCreditLimit;
    private String preExposureLimit;
    private String preAvailableExposureLimit;
    private String preStartDate;
    private String preEndDate;
    private String aprvlResult;
    private String aprvrTime;
    private String applyStatus;
    private String applyStatusDesc;
    private String applyDate;
    private String rejectReason;
    private String extField;
}
