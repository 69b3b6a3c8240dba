/*
 * Enumerates the statuses of an early-repayment application, each an Integer code with a Chinese
 * description, read through getStatus and getDesc. The codes repeat: 2, 3, 4, 5 and 8 each belong
 * to two constants. For example, YUNLI_APPLYING and PYT_APPLYING both hold 2, so mapping a code
 * back to a constant has to decide which one is meant.
 */
package com.calnelor.finance.dvas.enums;

/**
 * <p>资产管理-提前回款申请-接口返回状态</p>
 */
public enum PaymentApplyStatusEnum {
    /**
     * 初始状态
     */
    INITIAL_STATE(0, "初始状态"),
    /**
     * 草稿状态
     */
    DRAFT(1, "草稿状态"),

    /**
     * 云砺核心企业审批中
     */
    YUNLI_APPLYING(2,"云砺核心企业申请中"),

    /**
     * 益海审批中
     */
    WILMAR_APPLYING(3, "益海申请中"),

    /**
     * 审批拒绝
     */
    REJECT(4,"审批拒绝"),

    /**
     * 移除
     */
    REMOVE(5,"移除撤销申请"),

    /**
     * 云砺核心企业审批通过
     */
    PASS(6,"云砺核心企业审批通过"),

    /**
     * 益海审批通过
     */
    WILMAR_PASS(7,"益海审批通过"),

    /**
     * 已付款
     */
    PAYED_PAY(8,"已付款"),

    /**
     * 云励申请中
     */
    PYT_APPLYING(2,"云励申请中"),

    /**
     * 益海申请中
     */
    YIHAI_APPLYING(3,"益海申请中"),

    /**
     * 云励审批拒绝
     */
    PYT_REJECT(4,"云励审批拒绝"),

    /**
     * 益海审批拒绝
     */
    YIHAI_REJECT(5,"益海审批拒绝"),

    /**
     * 已支付
     */
    PAYED(8, "已支付"),
    /**
     * 资方通过
     */
    FUNDER_PASS(9, "资方通过"),
    /**
     * 资方驳回
     */
    FUNDER_REJECT(10, "资方驳回"),

    /**
     * 资方已放款
     */
    PAYED_LENGING(11, "资方已放款"),

    /**
     * SDE审核中
     */
    SDE_APPLYING(12, "SDE审核中"),

    /**
     * SDE审核通过
     */
    SDE_PASS(13, "SDE审核通过"),

    /**
     * SDE审核失败
     */
    SDE_REJECT(14, "SDE审核失败"),

    /**
     * 撤销申请
     */
    CANCEL_APPLY(15, "撤销申请"),

    /**
     * 未过期撤销申请
     */
    NOTICE_APPLY(16, "未过期撤销申请");



    /**
     * Set from an int literal in every constant, so it is never null for the declared values.
     */
    private Integer status;
    private String desc;

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    PaymentApplyStatusEnum(final Integer status, final String desc) {
        this.status = status;
        this.desc = desc;
    }

    PaymentApplyStatusEnum() {}

}
