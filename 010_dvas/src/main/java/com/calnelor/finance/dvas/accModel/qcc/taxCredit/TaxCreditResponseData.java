package com.calnelor.finance.dvas.accModel.qcc.taxCredit;

import lombok.Data;

/**
 * 纳税信用
 */
@Data
public class TaxCreditResponseData {

    /** 纳税人名称 */
    private String name;

    /** 评价年度 */
    private String year;

    /** 纳税信用等级 */
    private String level;

    /** 评价单位 */
    private String org;

}
