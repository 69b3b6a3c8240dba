/*
 * Lombok-generated holder for the single tax number used in a device query.
 */
package com.calnelor.finance.dvas.api.tax.request;

import lombok.Data;

/**
 * 企业信息
 *
 */
@Data
public class CompanyQueryInfo {
    private String taxNo;
}
