/*
 * One court notice record, with every field, including the hearing date, kept as an unparsed
 * String.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.judgementDetail;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class CourtNoticeInfo {
    private String caseNo; //案号
    private String openDate; //开庭日期
    private String  defendant; //被告
    private String  caseReason; //案由
    private String  prosecutor;  //原告
    private String id; //法院公告列表中的id
}
