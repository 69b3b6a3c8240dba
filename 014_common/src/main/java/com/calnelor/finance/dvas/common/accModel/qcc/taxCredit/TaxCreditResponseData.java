/*
 * One tax-credit rating: company name, year, level and org, all kept as strings.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.taxCredit;

import lombok.Data;

/**
 * 税务信用 返参
 */
@Data
public class TaxCreditResponseData {

    private String name;

    private String year;

    private String level;

    private String org;
}
