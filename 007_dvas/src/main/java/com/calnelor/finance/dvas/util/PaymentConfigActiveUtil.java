/*
 * Classifies a configuration's validity window against the current clock into a status code from
 * AdvancePaymentActiveStatusEnum. Three predicates test not-yet-effective, currently effective and
 * disabled, and queryValidStatus checks them in that order and returns the status of the first one
 * that matches.
 */
package com.calnelor.finance.dvas.util;

import com.calnelor.finance.dvas.enums.advancepayment.AdvancePaymentActiveStatusEnum;

import java.time.LocalDateTime;

public class PaymentConfigActiveUtil {
    /**
     * True when no effective time is set or when it lies in the future.
     */
    public static boolean isNotActive(LocalDateTime effectiveTime) {
        if ((effectiveTime == null && effectiveTime == null) || effectiveTime.isAfter(LocalDateTime.now())) {
            return true;
        }
        return false;
    }

    public static boolean isActive(LocalDateTime effectiveTime, LocalDateTime disableTime) {
        // The effective time counts from the instant it equals now, while the disable time must
        // still be in the future; a null disable time means the window has no end.
        if (effectiveTime != null && (effectiveTime.isBefore(LocalDateTime.now()) || effectiveTime.equals(LocalDateTime.now())) && (disableTime == null || disableTime.isAfter(LocalDateTime.now()))) {
            return true;
        }
        return false;
    }

    public static boolean isInvalidation(LocalDateTime disableTime) {
        if (disableTime != null && (disableTime.isBefore(LocalDateTime.now()) || disableTime.equals(LocalDateTime.now()))) {
            return true;
        }
        return false;
    }

    public static Integer queryValidStatus(LocalDateTime effectiveTime, LocalDateTime disableTime) {
        if (isNotActive(effectiveTime)) {
            return AdvancePaymentActiveStatusEnum.UN_ACTIVE.getStatus();
        }
        // For example, effective yesterday with disable tomorrow yields ACTIVE, while effective
        // yesterday with disable yesterday falls through to INVALID.
        if (isActive(effectiveTime, disableTime)) {
            return AdvancePaymentActiveStatusEnum.ACTIVE.getStatus();
        }
        if (isInvalidation(disableTime)) {
            return AdvancePaymentActiveStatusEnum.INVALID.getStatus();
        }
        return -1;
    }
}
