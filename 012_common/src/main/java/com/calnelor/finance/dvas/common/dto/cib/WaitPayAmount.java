/*
 * Lombok data holder pairing a supplier code with its pending amount, held as text.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import lombok.Data;

@Data
public class WaitPayAmount {
    /**
     * 供应商代码
     */
    private String supplierCode;

    /**
     * 待付金额
     */
    private String waitPayAmount;


    /**
     * 扩展字段
     */
    private String extField;
}
