/*
 * Maps two-digit audit status strings to Chinese labels.
 */
package com.calnelor.finance.dvas.common.constant.shbank;

public enum  AuditAllStatEnum {

    /**
     * The first digit groups the states: 1x covers the initial application and pre-review, 20 is
     * approval, and 3x repeats the supplement, review, reject and re-upload steps for a change.
     */
    Wait_Img("10","待补充证件"),Wait_Audit("11","待预审"),Audit_Reject("12","预审拒绝"),
    Audit_ReUpload("13","预审重传"),Audit_Pass("20","审核成功"),
    Change_Wait_Img("30","变更待补充证件"),Change_Wait_Audit("31","变更待审核"),
    Change_Audit_Reject("32","变更拒绝"),Change_ReUpload("33","变更重传");


    private String value;
    private String desc;


    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    AuditAllStatEnum(final String value, final String desc) {
        this.value = value;
        this.desc = desc;
    }
}
