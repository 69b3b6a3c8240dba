/*
 * Holds one flat record of report values as a mutable bean, with every field stored as a String.
 */
package com.calnelor.finance.dvas.model.report;

import lombok.Data;

@Data
public class TaxDeclarationReportInfoModel {

    /**
     * Fields start as null and keep whatever text a setter receives, with no parsing or
     * validation.
     */
    private String uuid;
    private String sbuuid;
    private String ewblxh;
    private String lmc;
    private String asysljsxse;
    private String yshwxse;
    private String yslwxse;
    private String syslNsjctzxse;
    private String ajybfjsxse;
    private String jybfNsjctzxse;
    private String mdtbfckxse;
    private String msxse;
    private String mshwxse;
    private String mslwxse;
    private String xxse;
    private String jxse;
    private String sqldse;
    private String jxsezc;
    private String mdtytse;
    private String syslNsjcybjse;
    private String ydksehj;
    private String sjdkse;
    private String ynse;
    private String qmldse;
    private String jybfYnse;
    private String jybfNsjcybjse;
    private String ynsejze;
    private String ynsehj;
    private String qcwjse;
    private String ssckkjzyjkstse;
    private String bqyjse;
    private String fcyjse;
    private String ckkjzyjksyjse;
    private String bqjnsqynse;
    private String bqjnqjse;
    private String qmwjse;
    private String qmwjseQjse;
    private String bqybtse;
    private String jzjtsjtse;
    private String qcwjcbse;
    private String bqrkcbse;
    private String qmwjcbse;
    private String nsrsbh;
    /**
     * skssqq and skssqz are plain strings, so nothing here checks any ordering between them.
     */
    private String skssqq;
    private String skssqz;
}
