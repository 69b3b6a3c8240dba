/*
 * Holds one element of the C19AccPayDetailsInqRes list; Lombok generates accessors, equals,
 * hashCode and toString over its sixteen fields.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19AccPayDetailsInq.res;

import lombok.Data;

@Data
public class C19AccPayDetailsInqResData {
    /**
     * Dates and times are plain Strings, so no format is enforced.
     */
    private String txnDate;
    private String txnTime;
    private String txnDrcr;
    private String txnAmt;
    private String hisBal;
    private String desc;
    private String stmt;
    private String vouType;
    private String vouNo;
    private String oppAc;
    private String oppacName;
    private String oppbrName;
    private String remark;
    private String usage;
    /**
     * 入账日期
     */
    private String bookingDate;
    private String transCode;

}
