/*
 * Plain data holder for a second tax declaration row layout; all fields are Strings stored as
 * given, and @Data generates the accessors plus field-based equals and hashCode.
 */
package com.calnelor.finance.dvas.model.report;

import lombok.Data;

@Data
public class TaxDeclarationRow4Model {

    private String sbuuid;
    private String uuid;
    private String ewbhxh;
    private String hmc;
    private String qcye;
    private String bqfse;
    private String bqydjse;
    private String bqsjdjse;
    private String qmye;
    private String bqzce;
    private String bqkjjdkjxse;
    private String bqsjjjdkjxse;
    private String nsrsbh;
    private String skssqq;
    private String skssqz;


}
