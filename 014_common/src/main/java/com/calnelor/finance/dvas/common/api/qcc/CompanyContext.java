/*
 * Carries the identifiers and version of the company a lookup is made for;
 * QccBusinessApi.recordLog copies its record id, tax number and version into each call record.
 */
package com.calnelor.finance.dvas.common.api.qcc;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.LocalDateTime;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CompanyContext implements Cloneable {
    private Long companyRecordId;
    private String taxNum;
    private String companyName;
    private Long tenantRecordId;
    private Long currentVersion;

    private String funderCode;
    private LocalDateTime gsxtSyncTime;
}
