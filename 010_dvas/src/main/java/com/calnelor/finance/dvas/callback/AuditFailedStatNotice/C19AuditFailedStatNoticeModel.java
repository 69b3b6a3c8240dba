/*
 * Holds one party's per-section audit statuses and its audit description, keyed by source channel
 * and ID number; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.callback.AuditFailedStatNotice;

import lombok.Data;

@Data
public class C19AuditFailedStatNoticeModel {

    private String channelId;//	数据来源系统标识
    private String idNo;//	身份证号或营业执照号
    private String delegationAuditStat;//	线下委托协议审核状态
    private String companyAuditStat;//	企业信息审核状态
    private String corpAuditStat;//	法人信息审核状态
    private String cfoAuditStat;//	 首席财务官信息审核状态
    private String checkerAuditStat;//	经办人信息审核状态
    private String auditDesc;//	审核描述
}
