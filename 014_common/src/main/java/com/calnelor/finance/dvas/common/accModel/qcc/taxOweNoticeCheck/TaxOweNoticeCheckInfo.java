/*
 * One owed-tax notice with id, title, amount, newAmount, publishDate and issuer; the amounts and
 * the date stay strings.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheck;

import lombok.Data;

/**
 * 欠税公告
 */
@Data
public class TaxOweNoticeCheckInfo {

    private String id;

    private String title;

    private String amount;

    private String newAmount;

    private String publishDate;

    private String issuedBy;
}
