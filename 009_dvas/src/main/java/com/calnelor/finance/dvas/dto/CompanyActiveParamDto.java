/*
 * Carries a tax number and a tenant id as a Lombok data object.
 */
package com.calnelor.finance.dvas.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 根据租户ID激活客户
 */
@Data
public class CompanyActiveParamDto implements Serializable {

    /**
     * Fixed so that serialized forms stay compatible across recompiles.
     */
    private static final long serialVersionUID = 6005986658782623649L;
    /**
     * 企业税号
     */
    private String taxNum;

    /**
     * 租户ID
     */
    private Long tenantId;
}
