/*
 * Holds thirteen String fields as a plain data carrier; Lombok @Data generates getters, setters,
 * equals, hashCode and toString, without parsing or validating any value.
 */
package com.calnelor.finance.dvas.model.report;

import lombok.Data;

/**
 * 增值税免税申报模型
 */
@Data
public class TaxDeclarationFreeModel {

    /**
     * sbuuid, nsrsbh, skssqq and skssqz have the same names as fields of TaxDeclarationInfoModel.
     */
    private String sbuuid;

    private String uuid;

    private String ewbhxh;

    private String hmc;

    private String mzzzsxmxse;

    private String bqsjkcje;

    private String kchmsxse;

    private String msxsedyjxse;

    private String mse;

    private String nsrsbh;

    private String skssqq;

    private String skssqz;

    private String swxxdm;
}
