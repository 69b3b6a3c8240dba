package com.calnelor.finance.dvas.common.accModel.qcc.basicDetailInfo;

import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;
import lombok.Data;

/**
 *
 * 基本信息 返参
 */
@Data
public class BasicDetailInfoResponse extends QccResultBaseModel<BasicDetailInfoResponseData> {
}
