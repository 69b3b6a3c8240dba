/*
 * Lombok bean of Integer counters that all start at zero, so fresh getters return 0 rather than
 * null.
 */
package com.calnelor.phoenix.auth.bean;

import lombok.Data;

@Data
public class PimAuthCountBean {
    private Integer authStatus = 0;
    private Integer authUse = 0;
    private Integer hangStatus = 0;
    private Integer freezeStatus = 0;
    private Integer turnOutStatus = 0;
    private Integer authSatisfyStatus = 0;
    private Integer count = 0;
}
