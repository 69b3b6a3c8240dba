/*
 * A company's id, tax number, name and code, with accessors generated by Lombok.
 */
package com.calnelor.domain.company;

import lombok.Data;

@Data
public class CompanyDto {

    private Long companyId;

    private String taxNum;

    private String companyName;

    private String companyCode;
}
