package com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheck;

import lombok.Data;

/**
 * 欠税公告
 */
@Data
public class TaxOweNoticeCheckInfo {

    /** 主键 */
    private String id;

    /** 欠税税种 */
    private String title;

    /** 欠税余额 */
    private String amount;

    /** 当前新发生的欠税余额 */
    private String newAmount;

    /** 发布日期 */
    private String publishDate;

    /** 发布单位 */
    private String issuedBy;

}
