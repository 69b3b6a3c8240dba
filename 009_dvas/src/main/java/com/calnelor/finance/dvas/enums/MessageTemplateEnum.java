/*
 * Names the message templates the application can send, grouped by business area, each constant
 * carrying a Chinese label. Callers pick a constant and read its label through getName or
 * toString. The enum has no lookup from a label back to a constant.
 */
package com.calnelor.finance.dvas.enums;

/**
 * 消息模板
 */
public enum MessageTemplateEnum {
    //提前回款
    ADVANCE_PAYMENT_COMMIT_SUCCESS("提前回款提交成功提醒"),

    //白名单确权通知
    CORE_ENTERPRISE_PASS("核心企业确权通过"),
    SH_BANK_PASS_SUPPLIER("上海银行审核通过-供应商"),
    SH_BANK_PASS_CORE("上海银行审核通过-核心企业"),
    CORE_ENTERPRISE_REJECT("核心企业退回"),
    SH_BANK_REJECT("上海银行审核退回"),
    SH_BANK_LOAN("上海银行放款"),
    LOAN("放款"),
    LOAN_TRUE("放款成功"),
    LOAN_FALSE("放款失败"),

    //应付账款
    EXPIRATION_REMINDER_20("到期提醒（20天提醒）"),
    EXPIRATION_REMINDER_7("到期提醒（7天提醒）"),
    EXPIRATION_REMINDER("到期提醒"),
    LATE_REMINDER("逾期提醒"),

    //列表导出
    EXPORT_SUCCESS("债权转让列表导出成功"),
    PAYABLE_EXPORT_SUCCESS("应付账款列表导出成功"),
    ASSETS_EXPORT_SUCCESS("资产管理列表导出成功"),
    PAYMENT_MANAGE_SUCCESS("付款管理列表导出成功"),
    EXPORT_OPERATE_SUCCESS("运营审核列表导出成功"),

    //资产包生成成功
    DOWNLOAD_OPERATE_SUCCESS("资产包生成成功"),
    CONTRACT_SIGN_SUCCESS("签署成功"),
    //提现成功
    WITHDRAW_SUCCESS("提现成功通知"),
    //对公账户信息修改激活
    EACCT_ACCOUNT_ACTIVE_SUCCESS("对公账户信息修改激活成功提醒"),
    //打款激活
    OPEN_ACCOUNT_SUCCESS("打款激活提醒"),

    //开户打款激活过期
    OPEN_ACCOUNT_DEANlINE("开户打款激活过期提醒"),

    OPEN_ACCOUNT_ACTIVATION_SUCCESS("开户打款激活成功提醒"),

    EACCT_ACCOUNT_ACTIVE_OVERDUE("对公账户信息修改激活过期提醒"),

    IMPORT_CSV_BATCH_SUCCESS("批量导入成功"),

    IMPORT_CSV_BATCH_COMPLETE("批量导入完成"),

    FUNDER_DATA_SUB_EXPORT_COMPLETE("数据订阅-运营列表-导出"),


    FUNDER_DATA_BATCH_SYNC_GSXT("数据订阅-批量同步公司信息"),

    FUNDER_DATA_SUB_LOG_DOWNLOAD("文件下载完成"),
    IMPORT_PAYMENT_CONFIG_BATCH("批量导入回款配置"),

    //提前回款
    ADVANCE_PAYMENT_APPROVED_PASS("提前回款审批通过"),
    ADVANCE_PAYMENT_APPROVED_REJECT("提前回款审批拒绝"),
    ADVANCE_PAYMENT_COMPLETE("提前回款付款完成"),

    IMPORT_ENTERPRISE_REVIEW_BATCH("批量导入审批权限配置"),

    SUPPLIER_MANAGEMENT_BATCH("批量导入供应商权限配置"),

    CONTRACT_SIGINED("开户签约完成"),

    MORTGAGE_CONTRACT_SIGINED("融资保理协议签署完成"),

    SIGN_ATTENTION("签约提醒"),

    ACCOUNT_ACCESS_SUCCESS("农行客户准入通过"),

    ABC_APRROVE_REJECT("农行审核拒绝"),

    ABC_PAY_SUCCESS("农行放款成功"),

    CREDIT_IMPORT_NOTIFY_ALL_SUCCESS("授信导入全部成功通知"),

    CREDIT_IMPORT_NOTIFY_PARTIAL_SUCCESS("授信导入部分成功通知"),

    CREDIT_LENDING_IMPORT_NOTIFY_ALL_SUCCESS("放款管理模板导全部分成功"),

    CREDIT_LENDING_IMPORT_NOTIFY_PARTIAL_SUCCESS("放款管理模板导入部分成功"),

    CREDIT_EXPORT_NOTIFY("授信导出站内信通知"),

    CREDIT_LENDING_EXPORT_NOTIFY("放款导出站内信通知"),

    STAPLES_CREDIT_EXPORT_SUCCESS("额度管理导出成功"),

    STAPLES_FINANCE_APPLY_EXPORT_SUCCESS("贷款管理导出成功");


    /**
     * Label given in the constant's declaration; it is separate from the constant identifier,
     * which name() still returns.
     */
    private String name;

    MessageTemplateEnum(String name) {
        this.name = name;
    }

    /**
     * Returns the same value as toString.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the label instead of the identifier, so logging or concatenating LOAN_TRUE prints
     * its Chinese text, not "LOAN_TRUE". valueOf still expects the identifier, so feeding toString
     * output back into valueOf throws IllegalArgumentException.
     */
    @Override
    public String toString() {
        return name;
    }
}
