/*
 * Serializable carrier of mortgage, mortgage-loan, company and loan record ids plus a loan number,
 * with accessors, equality and toString from Lombok @Data.
 */
package com.calnelor.finance.dvas.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class MortgageLoanInfoDto implements Serializable {

    private static final long serialVersionUID = -7286778256949328116L;

    private Long mortgageRecordId;

    private Long mortgageLoanRecordId;

    private Long companyRecordId;

    private Long loanRecordId;

    private String loanNo;
}
