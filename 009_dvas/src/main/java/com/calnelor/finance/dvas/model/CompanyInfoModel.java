/*
 * A company's identity and states: name, tax number, tenant, activation status, VAT status, and
 * gsxt status with its sync time.
 */
package com.calnelor.finance.dvas.model;

import java.time.LocalDateTime;
import lombok.Data;

/**
 * 公司信息
 */
@Data
public class CompanyInfoModel {

    private Integer activeStatus;

    private Long companyRecordId;

    private Integer gsxtStatus;

    private LocalDateTime gsxtSyncTime;

    private String name;

    private String taxNum;

    private Long tenantRecordId;

    private Integer vatStatus;
}
