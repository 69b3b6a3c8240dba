package com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheckDetail;

import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;
import lombok.Data;

/**
 * 欠税公告核验信息对应
 */
@Data
public class TaxOweNoticeCheckDetailResponse extends QccResultBaseModel<TaxOweNoticeCheckDetailResponseData> {
}
