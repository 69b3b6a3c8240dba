/*
 * Holds operation-log message texts for mortgage payment, enterprise, capital and loan steps,
 * which Spring Boot binds from properties under mortgage.log.content; Lombok's @Data generates the
 * setters that binding uses.
 */
package com.calnelor.finance.dvas.business.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "mortgage.log.content")
@Data
public class MortgageOperateLogContent {
    /**
     * A field with no matching property stays null, since only signingCompleted has a default
     * value.
     */
    private String paymentAuditing;

    private String paymentReauditing;

    private String paymentAuditingPass;

    private String paymentAuditingReject;

    private String paymentSuccess;

    private String enterpriseAuditing;

    private String enterpriseAuditingPass;

    private String enterpriseAuditingReject;

    private String capitalAuditingPending;

    private String capitalAuditingPass;

    private String capitalAuditingReject;

    private String abcAuditingReject;

    private String abcPaySuccess;

    private String resubmit;

    private String loanSuccess;

    private String repaymentLoan;

    private String opAuditingPass;

    private String opAuditingReject;

    private String sdeAuditingPass;

    /**
     * Relaxed binding maps keys such as sde-auditing-reject onto these camel-case names, and a
     * configured value for signing-completed replaces the default template below.
     */
    private String sdeAuditingReject;

    /**
     * 付款申请单号：%s，签约完成；
     */
    private String signingCompleted = "付款申请单号：%s，签约完成；";
}
