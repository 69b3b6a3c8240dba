/*
 * Holds the SMS template codes and the email template codes, recipients and titles as one Spring
 * singleton, filled from properties under the sms and backlog prefixes when the bean is created.
 * Lombok @Data generates getters and setters, so other beans read the values through the injected
 * instance, and a setter call changes them for every holder of that bean.
 */
package com.calnelor.finance.dvas.business.config;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 *  消息模板相关设置.
 */
@Component
@Data
public class MessageTemplateConfig {

    // region 短信
    @Value("${sms.finishSmsCode:SMS_209836487}")
    private String taxCollectDataCode = "SMS_209836487";

    /**
     * This key has no default after the colon, so the context fails to start if
     * sms.adminttanceSmsCode is missing; the same holds for every field here without one.
     */
    @Value("${sms.adminttanceSmsCode}")
    private String adminttanceSmsCode;
    // 审批通过短信编号
    @Value("${sms.approveAuditingPassSmsCode}")
    private String approveAuditingPassSmsCode;
    // 审批拒绝短信编号
    @Value("${sms.approveAuditingRejectSmsCode}")
    private String approveAuditingRejectSmsCode;
    // 银行付款短信
    @Value("${sms.bankPaySmsCode}")
    private String bankPaySmsCode;
    // endregion

    // region 邮件
    // 邮件模板
    @Value("${sms.emailCode:DataCreditAlarm}")
    private String emailTemplateCode = "DataCreditAlarm";
    // 发送邮件
    @Value("${sms.supportEmail:alerts@dvas.example}")
    private String supportEmail = "alerts@dvas.example";
    // 邮件标题
    @Value("${sms.supportEmailTitle:数据增信监控报警-数据增值服务}")
    private String emailTitle = "数据增信监控报警-数据增值服务";

    public static String EMAIL_TYPE_CONTENT = "content";

    public static String EMAIL_TYPE_TEMPLATE = "template";

    /**
     * Injection runs after the field initializer and overwrites it, so when the property is unset
     * the value comes from the placeholder default, which here equals the initializer.
     */
    @Value("${backlog.emailTemplateCode:wilmarPrepayment}")
    private String wilmarEmailTemplateCode = "wilmarPrepayment";

    @Value("${backlog.emailTemplateCheckCode:wilmarPrepaymentCheck}")
    private String wilmarEmailTemplateCheckCode = "wilmarPrepaymentCheck";

    @Value("${backlog.emailTemplateRemindCode:wilmarPrepaymentRemind}")
    private String wilmarEmailTemplateRemindCode = "wilmarPrepaymentRemind";

    /**
     * 发送邮件
     */
    @Value("${backlog.supportEmail:alerts@dvas.example}")
    private String wilmarSupportEmail = "alerts@dvas.example";

    @Value("${backlog.emailTitle:提前回款审批任务提醒}")
    private String wilmarEmailTitle = "提前回款审批任务提醒";

    private String wilmarEmailRemindTitle = "提前回款付款任务提醒";

    private String sendName = "示例集团提前回款平台";

    @Value("${backlog.customerAccessCode}")
    private String customerAccessCode;

    @Value("${backlog.customerAccessTitle}")
    private String customerAccessTitle;

    @Value("${backlog.customerAccessAbc}")
    private String customerAccessAbcCode;

    @Value("${backlog.customerAccessAbcTitle}")
    private String customerAccessAbcTitle;

    @Value("${backlog.assetOperationReviewCode}")
    private String assetOperationReviewCode;

    @Value("${backlog.assetOperationReviewTitle}")
    private String assetOperationReviewTitle;

    @Value("${backlog.assetOperationReviewAbcCode}")
    private String assetOperationReviewAbcCode;

    @Value("${backlog.assetOperationReviewAbcTitle}")
    private String assetOperationReviewAbcTitle;

    @Value("${backlog.loanApplicationCode}")
    private String loanApplicationCode;

    @Value("${backlog.loanApplicationCodeTitle}")
    private String loanApplicationCodeTitle;

    /**
     * Required, like the other backlog keys without a default.
     */
    @Value("${backlog.operationEmail}")
    private String operationEmail;

    @Value("${backlog.accountManagerAbcEmail}")
    private String accountManagerAbcEmail;
}
