/*
 * Filter and paging criteria for querying pre-approval records; @Data generates the accessors.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import lombok.Data;

@Data
public class QueryPreApprovalRequest {
    private String serialNo;
    private String coreCorpNo;
    private String coreCorpName;

    private String coreCorpCertNo;
    /**
     * Paging values are plain strings; nothing here parses or range-checks them.
     */
    private String queryIndex;
    private String querySize;
    private String preApplyCode;
    private String certNo;
    private String applyStatus;
    private String queryAcct;
    private String startDate;
    private String endDate;
}
