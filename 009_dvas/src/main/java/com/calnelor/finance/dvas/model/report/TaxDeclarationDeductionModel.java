/*
 * Data holder for one tax declaration row, with identifiers, balances, taxpayer number and period
 * bounds all kept as strings; @Data generates accessors, equals and hashCode.
 */
package com.calnelor.finance.dvas.model.report;

import lombok.Data;

@Data
public class TaxDeclarationDeductionModel {

    private String sbuuid;

    /*
    * uuid
    * */
    private String uuid;

    private String ewbhxh;

    private String hmc;

    /*
     * 期初余额
     * */
    private String qcye;

    /*
    *本期发生额
    * */
    private String bqfse;

    /**
     * Like the other amounts here, these are strings, so they must be parsed before any
     * arithmetic.
     */
    private String bqydjse;
    private String bqsjdjse;
    /*
    *期末余额
    * */
    private String qmye;
    /*
    *纳税人识别号
    * */
    private String nsrsbh;

    /*
    *所属期起
    * */
    private String skssqq;

    /*
    *所属期止
    * */
    private String skssqz;
    
}
