/*
 * Groups check status strings under numbered tabs. getCheckStatus(Integer) finds a tab by its
 * number, and getCheckStatus() returns that tab's status strings.
 */
package com.calnelor.phoenix.auth.common.enums;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public enum CustomsPaymentFormTabEnum {

    /**
     * Across the four lists, each of "0" to "8" and the empty string appears once, so such a
     * status belongs to exactly one tab. The empty string sits with "3" under UNCHECKABLE.
     */
    CHECKABLE(101,"可勾选", Lists.newArrayList("0","4","5","7")),
    CHECKED(102,"已勾选",Lists.newArrayList("1","6","8")),
    VERIFIED(103,"已认证",Lists.newArrayList("2")),
    UNCHECKABLE(104,"不可勾选",Lists.newArrayList("3",""))
    ;

    private Integer tab;
    private String remark;
    private List<String> checkStatus;

    /**
     * 102 gives CHECKED; null or an unknown number such as 105 gives Optional.empty().
     */
    public static Optional<CustomsPaymentFormTabEnum> getCheckStatus(Integer tabCode){
        if(null == tabCode){
            return Optional.empty();
        }
        for(CustomsPaymentFormTabEnum value : CustomsPaymentFormTabEnum.values()){
            if(value.getTab().equals(tabCode)){
                return Optional.of(value);
            }
        }
        return Optional.empty();
    }

    public Integer getTab() {
        return tab;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every later caller.
     */
    public List<String> getCheckStatus() {
        return checkStatus;
    }

    CustomsPaymentFormTabEnum(final Integer tab, final String remark, final List<String> checkStatus) {
        this.tab = tab;
        this.remark = remark;
        this.checkStatus = checkStatus;
    }

}
