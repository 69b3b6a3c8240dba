/*
 * Binds the shared result base model to JudgementDetailResponseData, adding no fields of its own.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.judgementDetail;

import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;
import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class JudgementDetailResponse extends QccResultBaseModel<JudgementDetailResponseData>{
}
