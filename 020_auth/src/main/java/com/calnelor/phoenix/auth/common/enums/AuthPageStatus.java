/*
 * Defines page statuses keyed by three-digit codes from 101 to 111, each with a display remark, a
 * second remark and a calCount number. fromValue finds a status and throws when none matches,
 * while contains only tests whether a code exists.
 */
package com.calnelor.phoenix.auth.common.enums;

import java.util.Arrays;

public enum AuthPageStatus {

    NOT_CHECK(101, "未勾选", "未勾选", 0),

    UNSATISFIED_NOT_CHECK(110, "未满足勾选条件", "未满足勾选条件", 0),

    CHECK_HANG(107, "勾选暂存", "勾选暂存", 0),

    FREEZED(111, "已冻结", "已冻结", 0),

    CHECKING(102, "勾选中", "勾选中", 3),

    CHECK_SUCCESS(103, "已勾选", "已勾选", 4),

    DEDUCTION_SUCCESS(104, "已确认抵扣", "已确认", 8),

    DEDUCTION_EXCE(108, "抵扣异常", "抵扣异常", 6),

    OUT_SUCCESS(105, "已转出", "已转出", 0),

    INVAILD_CHECK(106, "不可勾选", "不可勾选", 1),

    ;

    private Integer tab;
    // 中文描述
    private String remark;
    /**
     * Equal to remark for every constant except DEDUCTION_SUCCESS, where it is the shorter text.
     */
    private String drawBackRemark;
    /**
     * Zero for five constants, while the other five carry 1, 3, 4, 6 or 8.
     */
    private Integer calCount;

    AuthPageStatus(Integer tab, String remark , String drawBackRemark , Integer calCount) {
        this.tab = tab;
        this.remark = remark;
        this.drawBackRemark = drawBackRemark;
        this.calCount = calCount;
    }

    public Integer value() {
        return tab;
    }

    public String remark() {return remark;}

    public String drawBackRemark(){return drawBackRemark;}

    public Integer calCount(){return calCount;}

    public static AuthPageStatus fromValue(Integer value) {
        return Arrays.stream(AuthPageStatus.values()).filter(s -> s.value().equals(value)).findAny().orElseThrow(() -> new RuntimeException("错误的类型"));
    }

    /**
     * Returns false for null or unknown codes instead of throwing, so callers can check with it
     * before calling fromValue.
     */
    public static boolean contains(Integer value) {

        boolean res = false;
        for (AuthPageStatus v : values()) {
            if (v.value().equals(value)) {
                res = true;
                break;
            }
        }

        return res;
    }

}
