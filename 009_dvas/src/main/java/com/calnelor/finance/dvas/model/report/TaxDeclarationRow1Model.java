package com.calnelor.finance.dvas.model.report;

import lombok.Data;

/**
 * @description 税务申报表一
 */
@Data
public class TaxDeclarationRow1Model {
    private String sbuuid;//申报uuid
    private String uuid;//发票blueISheetUuid
    private String ewbhxh;
    private String hmc;//货名税率或者应税劳务名称
    /**
     * All amounts are strings, so nothing here checks or derives totals. Parse them before
     * arithmetic. Lombok's equals compares the text, so "1.0" and "1.00" differ.
     */
    private String kjskzzszyfpXse;//开具税控增值税专用发票销售额
    private String kjskzzszyfpXxynse;//开具税控增值税专用发票销项应纳税额
    private String kjqtfpXse;//开具其他发票销售额
    private String kjqtfpXxynse;//开具其他发票销项应纳税额
    private String wkjfpXse;//未开具发票销售额
    private String wkjfpXxynse;//未开具发票销项应纳税额
    private String nsjctzdxse;//纳税检查调整的销售额
    private String nsjctzXxynse;//纳税检查调整的销项应纳税额
    private String xse;//销售额
    private String hjXxynse;//合计销项应纳税额
    private String jshj;//价税合计
    private String ysfwkcxmbqsjkcje;//应税服务扣除项目本期实际扣除金额
    private String kchHsmsxse;//扣除后含税(免税)销售额
    private String kchXxynse;//扣除后销项(应纳)税额
    private String nsrsbh;//纳税人识别号
    private String skssqq;//税款所属期起
    private String skssqz;//税款所属期止
}
