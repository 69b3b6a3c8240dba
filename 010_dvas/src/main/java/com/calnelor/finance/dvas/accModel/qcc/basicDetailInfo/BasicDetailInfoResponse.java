package com.calnelor.finance.dvas.accModel.qcc.basicDetailInfo;

import com.calnelor.finance.dvas.accModel.qcc.QccResultBaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 工商详情, Result 为单个对象
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class BasicDetailInfoResponse extends QccResultBaseModel<BasicDetailInfoResponseData> {

}
