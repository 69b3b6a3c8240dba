/*
 * Upload and review states of an attachment: 0 not applicable, 1 pending push, 2 pending re-upload
 * and 3 pending review. Review ends at 4 passed or 5 failed.
 */
package com.calnelor.finance.dvas.enums;

import lombok.Getter;

@Getter
public enum LoanApplyAttachmentStatusEnum {

    NA(0, "不涉及"),
    PENDING_UPLOAD(1, "待推送"),
    PENDING_RE_UPLOAD(2, "待重传"),
    PENDING_AUDITING(3, "待审核"),
    AUDITING_PASS(4, "审核通过"),
    AUDITING_REJECT(5, "审核失败");

    LoanApplyAttachmentStatusEnum(final Integer status, final String desc) {
        this.status = status;
        this.desc = desc;
    }

    private Integer status;
    private String desc;

}
