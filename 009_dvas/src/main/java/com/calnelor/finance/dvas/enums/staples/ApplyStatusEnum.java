/*
 * Gives apply status as string codes: "1" for in progress, "2" for completed and "3" for sent
 * back, each with a Chinese label.
 */
package com.calnelor.finance.dvas.enums.staples;

import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
public enum ApplyStatusEnum {

    PROCESS("1", "进行中"),
    COMPLETED("2", "已完成"),
    SEND_BACK("3", "已退回");

    private String status;
    private String desc;

    ApplyStatusEnum(String status, String desc) {
        this.status = status;
        this.desc = desc;
    }
}
