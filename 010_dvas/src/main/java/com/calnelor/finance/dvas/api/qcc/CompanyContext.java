package com.calnelor.finance.dvas.api.qcc;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业上下文环境
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CompanyContext implements Cloneable {

    /**
     * 公司表id
     */
    private Long companyRecordId;

    /**
     * 公司税号
     */
    private String taxNum;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 所属租户ID
     */
    private Long tenantRecordId;

    /**
     * 当前版本
     */
    private Long currentVersion;

    /**
     * 资金方编码
     */
    private String funderCode;

    /**
     * 工商同步时间
     */
    private LocalDateTime gsxtSyncTime;
}
