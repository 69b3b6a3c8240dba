/*
 * Eight operation types coded 1 through 8, each with a description, from add and update through
 * approval, activation, deletion and batch import.
 */
package com.calnelor.finance.dvas.enums.advancepayment;

public enum AdvanceOperateLogEnum {
    /**
     * Codes start at 1; 0 matches none.
     */
    ADD(1, "新增"),
    UPDATE(2, "修改"),
    APPROVED_PASS(3, "审批通过"),
    APPROVED_REJECT(4, "审批拒绝"),
    ACTIVE(5, "生效"),
    UN_ACTIVE(6, "停用"),
    DELETE(7,"删除"),
    BATCH_IMPORT(8, "批量导入");

    private Integer type;

    private String desc;

    public Integer getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    AdvanceOperateLogEnum(final Integer type, final String desc) {
        this.type = type;
        this.desc = desc;
    }

    AdvanceOperateLogEnum() {
    }
}
