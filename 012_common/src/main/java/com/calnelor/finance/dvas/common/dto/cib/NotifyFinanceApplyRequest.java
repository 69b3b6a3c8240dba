/*
 * A plain data holder whose fields are all text except the extension list. Amounts such as
 * financeAmount and dates such as loanDate are kept as strings, and nothing here parses them or
 * checks their range. Lombok's @Data generates getters, setters, equals, hashCode and toString
 * over every field, so any field added joins all of them.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import lombok.Data;

import java.util.List;

/**
* 融资计划放款结果通知
 */
@Data
public class NotifyFinanceApplyRequest {

    /**
     * Has no doc comment of its own. NotifyFinanceApplyResponse declares a field with the same
     * name, described as the request serial number. Like every other field, it takes part in the
     * generated equals and hashCode.
     */
    private String serialNo;
    /**
     * 电票融资申请代码(需要根据业务code区分)
     */
    private String financeApplyCode;

    /**
     * 电票预融资申请代码
     */
    private String preApplyCode;


    /**
     * 准入放款联系码
     */
    private String accessApprovalCode;

    /**
     * 核心企业编号
     */
    private String coreCorpNo;

    /**
     * 核心企业名称
     */
    private String coreCorpName;

    /**
     * 核心企业统一社会信用代码
     */
    private String coreCorpCertNo;

    /**
     * 供应商企业名称
     */
    private String supplierName;

    /**
     * 供应商统一社会信用代码
     */
    private String certNo;

    /**
     * 币种
     */
    private String currencyType;

    /**
     * 贷方账号
     */
    private String loanAccount;

    /**
     * 借方账号
     */
    private String inAccount;

    /**
     * 融资金额
     */
    private String financeAmount;
    /**
     * 实放金额
     */
    private String realAmount;

    /**
     * 融资方案类
     */
    private String businessTypeCode;

    /**
     * 融资方案类型名称
     */
    private String businessTypeName;

    /**
     * 申请日期 YYYYMMDD
     */
    private String loanDate;

    /**
     * 开始日期
     */
    private String startDate;

    /**
     * 结束日期
     */
    private String endDate;


    /**
     * 申请状态
     */
    private String applyStatus;

    /**
     * 申请状态描述
     */
    private String applyStatusDesc;

    /**
     * 拒绝放款原因
     */
    private String rejectReason;

    /**
     * 业务项目信息
     */
    private String businessInfo;

    /**
     * 拓展字段
     */
    private List<String> extField;
    /**
     * 发送时间 时间戳为准
     */
    private String sendTime;
}
