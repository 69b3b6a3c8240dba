/*
 * Tells apart a pre-credit amount, with integer type 1, from a formal credit amount, with type 2,
 * each carrying a Chinese label.
 */
package com.calnelor.finance.dvas.enums.staples;

import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
public enum FacilityAmountTypeEnum {
    PRE(1, "预授信"),
    FORMAT_CREDIT(2, "正式授信");

    private Integer type;
    private String desc;

    FacilityAmountTypeEnum(Integer type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
