/*
 * Payload of the audit inquiry response, holding the agreement number, overall and detailed
 * approval status, description, account, branch, limit and operator details.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19CompanyChannelAuditInfoInq.res;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString; every field, including the limit and
 * deadline, is a plain string that callers must parse themselves.
 */
@Data
public class C19CompanyChannelAuditInfoInqResData {

    /**
     * 协议号
     */
    private String agreementNumber;

    /**
     * 审批总状态
     */
    private String auditAllStat;

    /**
     * 审批详细状态
     */
    private String auditDetailStat;

    /**
     * 审批结果描述
     */
    private String auditDesc;

    /**
     * 账号
     */
    private String acctNo;

    /**
     * 账户名称
     */
    private String acctName;

    /**
     * 核心码
     */
    private String custNo;

    /**
     * 二级机构号
     */
    private String subBranchNo;

    /**
     * 二级机构名称
     */
    private String subBranchName;

    /**
     * 额度
     */
    private String amount;

    /**
     * 付款人真实性审核截至日期
     */
    private String actiDeadline;

    /**
     * 柜员账号
     */
    private String operatorId;
}
