/*
 * Plain data holder for one tax declaration row, with every field a String; Lombok's @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.model.report;

import lombok.Data;

@Data
public class TaxDeclarationRow3Model {

    private String sbuuid;
    private String uuid;
    private String ewbhxh;
    private String hmc;
    private String msxse;
    private String qcye;
    private String bqfse;
    private String bqykcje;
    private String bqsjkcje;
    private String qmye;
    private String nsrsbh;
    private String skssqq;
    private String skssqz;
}
