/*
 * Holds string constants for approval outcomes and a version label.
 */
package com.calnelor.finance.dvas.constant;

public class CreditEaseServiceConstant {

    public static final String APPROVE = "APPROVE";

    public static final String REJECT = "REJECT";

    public static final String VERSION = "V1.0.0";
}
