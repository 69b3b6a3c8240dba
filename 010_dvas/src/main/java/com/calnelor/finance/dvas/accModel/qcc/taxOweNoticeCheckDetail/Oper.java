package com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheckDetail;

import lombok.Data;

/**
 * 法定代表人
 */
@Data
public class Oper {

    /** KeyNo */
    private String keyNo;

    /** 姓名 */
    private String name;

}
