/*
 * Binds QccResultBaseModel's type parameter to one TaxOweNoticeCheckDetailResponseData, not a
 * list; equals and hashCode skip inherited fields.
 */
package com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheckDetail;

import com.calnelor.finance.dvas.accModel.qcc.QccResultBaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class TaxOweNoticeCheckDetailResponse extends QccResultBaseModel<TaxOweNoticeCheckDetailResponseData> {
}
