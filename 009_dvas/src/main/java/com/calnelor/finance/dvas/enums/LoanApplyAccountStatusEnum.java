/*
 * Account-opening statuses for a loan application, numbered 1 to 10, each tied to a coarser
 * process step from 1 to 5 with its own label. Several statuses share a step; getStepByStatus
 * folds a detailed status into its step.
 */
package com.calnelor.finance.dvas.enums;

import java.util.Arrays;

import lombok.Getter;

@Getter
public enum LoanApplyAccountStatusEnum {

    ENTERPRISE_INFO_UPLOAD(1, "企业信息上传", 1, "企业信息上传"),
    PROCESSING_INFO_SUPPLY(2, "办理信息补充", 2, "办理信息补充"),
    ACCOUNT_INFO_AUDITING(3, "开户资料待审核", 3, "开户信息审核"),
    ACCOUNT_INFO_AUDITING_PASS(4, "开户资料审核通过", 3, "开户信息审核"),
    ACCOUNT_INFO_AUDITING_REJECT(5, "开户资料审核拒绝", 3, "开户信息审核"),
    PENDING_LOAN_APPLY(6, "待打款激活验证", 4, "打款激活"),
    PAYMENT_ACTIVE_SUCCESS(7, "打款激活成功", 4, "打款激活"),
    CONTRACT_APPLY(8, "合同申请中", 5, "合同签约"),
    CONTRACT_SIGN(9, "待签约", 5, "合同签约"),
    CONTRACT_SIGNED(10, "签约完成", 5, "合同签约");

    private int status;
    private String desc;

    // 每个状态对应的流程节点
    private int step;
    /**
     * Repeats the same label for every status in a step, so it depends only on step.
     */
    private String stepDesc;

    LoanApplyAccountStatusEnum(final int status, final String desc, final int step, final String stepDesc) {
        this.status = status;
        this.desc = desc;
        this.step = step;
        this.stepDesc = stepDesc;
    }

    /**
     * Returns the step of the matching constant, e.g. 5 (audit rejected) gives 3 and 9 gives 5.
     * Any unknown status, such as 0, falls back to step 1 instead of failing.
     */
    public static int getStepByStatus(int status) {
        return Arrays.stream(LoanApplyAccountStatusEnum.values())
                .filter(item -> status == item.getStatus())
                .findFirst()
                .map(LoanApplyAccountStatusEnum::getStep)
                .orElse(1);
    }

}
