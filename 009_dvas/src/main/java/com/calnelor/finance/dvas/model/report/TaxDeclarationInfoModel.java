/*
 * Holds thirteen String fields as a plain data carrier; Lombok @Data generates getters, setters,
 * equals, hashCode and toString, so every value stays unchecked text.
 */
package com.calnelor.finance.dvas.model.report;

import lombok.Data;

/**
 * 增值税申报表基本信息模型
 */
@Data
public class TaxDeclarationInfoModel {

    private String fddbrxm;

    private String dhhm;

    private String nsrmc;

    private String zcdz;

    private String djzclxmc;

    private String skssqq;

    private String khyhzh;

    private String sbuuid;

    private String nsrsbh;

    private String skssqz;

    private String hymc;

    private String scjydz;

    private String jedw;
}
