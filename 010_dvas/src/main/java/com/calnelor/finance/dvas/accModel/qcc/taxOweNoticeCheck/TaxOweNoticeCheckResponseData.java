package com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheck;

import java.util.List;
import lombok.Data;

/**
 * 欠税公告核查结果
 */
@Data
public class TaxOweNoticeCheckResponseData {

    /** 欠税公告列表 */
    private List<TaxOweNoticeCheckInfo> data;

}
