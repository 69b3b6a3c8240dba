/*
 * Carries the fields of a pre-approval request as plain strings, with Lombok @Data supplying
 * accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@ApiModel(description ="发票信息列表", value = "loanApplyInvoiceDto")
@Data
public class PreApprovalRequest {

    private String serialNo;
    private String coreCorpNo;
    private String coreCorpName;
    private String coreCorpCertNo;
    private String applyDate;
    private String supplierName;
    private String certNo;
    private String mobile;
    private String actualCtrlName;
    private String actualCtrlIdNo;
    private String queryAcct;
}
