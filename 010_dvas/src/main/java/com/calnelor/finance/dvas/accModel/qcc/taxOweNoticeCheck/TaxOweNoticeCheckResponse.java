package com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheck;

import com.calnelor.finance.dvas.accModel.qcc.QccResultBaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 欠税公告核查, Result 为单个对象
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class TaxOweNoticeCheckResponse extends QccResultBaseModel<TaxOweNoticeCheckResponseData> {

}
