package com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheckDetail;

import java.util.Date;
import lombok.Data;

/**
 * 欠税公告详情
 */
@Data
public class TaxOweNoticeCheckDetailResponseData {

    /** 主键 */
    private String id;

    /** KeyNo */
    private String keyNo;

    /** 法定代表人 */
    private Oper oper;

    /** 纳税人类型 */
    private String type;

    /** 纳税人识别号 */
    private String identifyNo;

    /** 证件号码 */
    private String idNo;

    /** 经营地点 */
    private String addr;

    /** 欠税税种 */
    private String category;

    /** 欠税余额 */
    private String balance;

    /** 当前新发生的欠税余额 */
    private String newBal;

    /** 发布单位 */
    private String issuedBy;

    /** 发布日期 */
    private Date publishDate;

}
