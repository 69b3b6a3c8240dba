package com.calnelor.finance.dvas.common.accModel.qcc.searchPhone;

import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;
import lombok.Data;

import java.util.List;

/**
 * 私有/联系电话信息对应
 */
@Data
public class SearchPhoneResponse extends QccResultBaseModel<List<SearchPhoneResponseData>> {
}
