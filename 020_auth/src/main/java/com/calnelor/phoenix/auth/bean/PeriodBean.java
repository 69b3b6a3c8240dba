package com.calnelor.phoenix.auth.bean;

import lombok.Data;

/**
 * One entry of the open API's tax period list (auth-period/queryList); code 1 marks a period
 * found for the tax number.
 */
@Data
public class PeriodBean {
    private int code;
    private String companyTaxNo;
    private String taxPeriod;
}
