/*
 * Lombok pair of keyNo and name, nested in a notice detail.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheckDetail;

import lombok.Data;

/**
 * 欠税公告法定代表人
 */
@Data
public class Oper {

    private String keyNo;

    private String name;
}
