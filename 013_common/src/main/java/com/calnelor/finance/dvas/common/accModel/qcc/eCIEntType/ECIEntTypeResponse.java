package com.calnelor.finance.dvas.common.accModel.qcc.eCIEntType;

import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;

/**
 * 企业类型
 */
public class ECIEntTypeResponse extends QccResultBaseModel<String> {
}
