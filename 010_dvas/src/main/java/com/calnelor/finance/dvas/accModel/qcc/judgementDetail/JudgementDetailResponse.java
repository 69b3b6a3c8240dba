package com.calnelor.finance.dvas.accModel.qcc.judgementDetail;

import com.calnelor.finance.dvas.accModel.qcc.QccResultBaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 裁判文书详情, Result 为单个对象
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class JudgementDetailResponse extends QccResultBaseModel<JudgementDetailResponseData> {

}
