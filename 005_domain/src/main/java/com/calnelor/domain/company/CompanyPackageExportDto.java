/*
 * Flat text row for company package export; Lombok generates accessors.
 */
package com.calnelor.domain.company;

import lombok.Data;

@Data
public class CompanyPackageExportDto {
    private String tenantCode;

    private String taxNum;

    private String statusName;

    private String packageCodes;

}
