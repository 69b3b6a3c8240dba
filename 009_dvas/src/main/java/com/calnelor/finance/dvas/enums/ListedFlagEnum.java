/*
 * Listing flag with Integer type 0 for unlisted and 1 for listed, each with a Chinese description.
 */
package com.calnelor.finance.dvas.enums;

import lombok.Getter;

@Getter
public enum ListedFlagEnum {

    NOT_LISTED(0, "非上市"),
    LISTED(1, "上市");

    ListedFlagEnum(final Integer type, final String desc) {
        this.type = type;
        this.desc = desc;
    }

    private Integer type;
    private String desc;
}
