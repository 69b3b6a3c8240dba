/*
 * Serializable Lombok bean carrying contract and invoice upload limits as plain strings.
 */
package com.calnelor.finance.dvas.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class FileLimitDto implements Serializable {

    /**
     * 合同上传限制
     */
    private String contractLimit;
    /**
     * 发票上传限制
     */
    private String invoiceLimit;


}
