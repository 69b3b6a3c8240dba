/*
 * Groups court notice records with a total count; nothing here keeps totalNum equal to the list
 * size.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.judgementDetail;

import lombok.Data;
import lombok.ToString;

import java.util.List;

@Data
@ToString
public class CourtNoticeList {
    private Integer totalNum;  //总条数
    private List<CourtNoticeInfo> courtNoticeInfo;  //法院公告info
}
