/*
 * Carries the fields of a pre-approval notification as a mutable bean whose getters, setters,
 * equals, hashCode and toString Lombok's @Data generates; no field is validated or defaulted.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import java.util.List;

import lombok.Data;

@Data
public class NotifyPreApprovalRequest {
    private String serialNo;
    private String coreCorpNo;
    private String coreCorpName;
    private String coreCorpCertNo;
    private String preApplyCode;
    private List<String> extField;
    private String supplierName;
    private String certNo;
    /**
     * Limits and dates are plain strings, so their numeric or date format is left to whoever reads
     * them.
     */
    private String preCreditLimit;
    private String preExposureLimit;
    private String preAvailableExposureLimit;
    private String preStartDate;
    private String preEndDate;
    private String applyStatus;
    private String applyStatusDesc;
    private String rejectReason;
    private String businessInfo;
    private String sendTime;
}
