package com.calnelor.finance.dvas.accModel.qcc.eCIPartner;

import java.util.Date;
import lombok.Data;

/**
 * 公司股东信息
 */
@Data
public class ECIPartnerReponseData {

    /** 股东KeyNo */
    private String keyNo;

    /** 投资人姓名 */
    private String stockName;

    /** 投资人类型 */
    private String stockType;

    /** 出资比例 */
    private String stockPercent;

    /** 认缴出资额 */
    private String shouldCapi;

    /** 认缴出资时间 */
    private Date shoudDate;

}
