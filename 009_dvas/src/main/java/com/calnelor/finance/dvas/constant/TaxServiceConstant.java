/*
 * Holds shared string constants: four lowercase identifiers and two distinct ten-character success
 * codes, one general and one for device status.
 */
package com.calnelor.finance.dvas.constant;

public class TaxServiceConstant {

    public static final String MAKE = "make";

    public static final String PRINT = "print";

    public static final String ORIGIN_ACCOUNT = "originAccount";

    public static final String ASSISTANT = "assistant";

    public static final String  SUCCESS_CODE = "TXWRBT0001";

    public static final String TAXWARE_DEVICE_STATUS_SUCCESS_CODE="TXWR000000";
}
