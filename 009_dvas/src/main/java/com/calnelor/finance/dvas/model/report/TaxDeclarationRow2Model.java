package com.calnelor.finance.dvas.model.report;

import lombok.Data;

/**
 * @description 税务申报表二
 */
@Data
public class TaxDeclarationRow2Model {
    private String sbuuid;
    private String uuid;//发票blueISheetUuid
    private String ewbhxh;
    private String hmc;//货名or劳务名称
    /**
     * Count and amounts are strings too. Lombok's equals compares them as text, not as numbers.
     */
    private String fs;//份数
    private String je;//金额
    private String se;//税额
    private String nsrsbh;//纳税人识别号
    private String skssqq;//税款所属期起
    private String skssqz;//税款所属期止
}
