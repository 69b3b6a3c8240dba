/*
 * Holds funder, company and rule record ids together with a tax number and an extension string.
 */
package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class FunderDataSubDto {

    private Long funderRecordId;

    private Long companyRecordId;

    private Long ruleRecordId;

    private String taxNum;

    private String ext;


}
