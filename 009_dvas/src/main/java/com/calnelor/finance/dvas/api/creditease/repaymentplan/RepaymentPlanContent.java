package com.calnelor.finance.dvas.api.creditease.repaymentplan;

import java.util.List;

import lombok.Data;

/**
 * Amounts and dates stay strings; nothing here converts or checks them.
 */
@Data
public class RepaymentPlanContent {
    private String socialCreditCode;// 统一社会信用代码
    private String status;// 审核状态 1提交申请（审核中)，2审核失败（已拒绝）,3审核通过（通过，待签署合同）
    private String rejectMsg;// 拒绝原因
    /**
     * Lombok names accessors after fields, so renaming one renames its getter and setter.
     */
    private String creditApplayNO;// 授信申请编号
    private String approveAmout;// 授信额度
    private String amountStartDate;// 额度生效日
    private String amountEndDate;// 额度过期日
    private String productName;// 产品名称
    private String duration;// 融资期限(月)
    private String repaymentType;// 还款方式
    private String financeAmount;// 贷款总额
    private String recvMoney;// 到账金额
    private String financeApplayNO;// 融资申请编号
    private String contractNo;// 合同/借据号
    private String loanBankBranch;// 开户支行
    private String loanBankName;// 开户行
    private String loanBankAccountName;// 开户户名
    private String loanBankAccount;// 银行账号
    private String contractData;// 合同版本号
    /**
     * Both lists stay null until set; nothing initialises them.
     */
    private List<FrontCharge> frontChargeList; // 前端费用
    private List<PeriodSchedule> periodScheduleList;// 还款计划


}
