package com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheck;

import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;
import lombok.Data;

/**
 * 欠税公告核查 返参
 */
@Data
public class TaxOweNoticeCheckResponse extends QccResultBaseModel<TaxOweNoticeCheckResponseData> {
}
