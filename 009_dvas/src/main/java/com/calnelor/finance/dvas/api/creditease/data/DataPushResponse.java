/*
 * Holds a data push result as strings: a result code and message, the credit code, and the maximum
 * and minimum approved amounts.
 */
package com.calnelor.finance.dvas.api.creditease.data;

import lombok.Data;

@Data
public class DataPushResponse {
    /**
     * 结果码
     */
    private String resultCode;
    /**
     * 结果信息
     */
    private String resultMessage;
    /**
     * No Serializable here, unlike the other classes.
     */
    private String socialCreditCode;
    /**
     * 最大授信额度；
     */
    private String maxApproveAmount;
    /**
     * 最小授信额度；
     */
    private String minApproveAmount;
}
