/*
 * Detail of one owed-tax notice. Unlike the list entry, publishDate is a java.util.Date, while
 * balance and newBal remain strings.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheckDetail;

import lombok.Data;

import java.util.Date;

/**
 * 欠税公告详情 返参
 */
@Data
public class TaxOweNoticeCheckDetailResponseData {

    private String id;

    private String keyNo;

    private String type;

    private String identifyNo;

    private String idNo;

    private String addr;

    private String category;

    private String balance;

    private String newBal;

    private String issuedBy;

    private Date publishDate;

    private Oper oper;
}
