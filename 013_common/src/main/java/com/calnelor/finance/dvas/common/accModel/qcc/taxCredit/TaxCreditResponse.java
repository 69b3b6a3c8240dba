package com.calnelor.finance.dvas.common.accModel.qcc.taxCredit;

import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;
import lombok.Data;

import java.util.List;

/**
 * 纳税信用信息对应
 */
@Data
public class TaxCreditResponse extends QccResultBaseModel<List<TaxCreditResponseData>> {

}
