package com.calnelor.finance.dvas.accModel.qcc.eCIInfoOverview;

import com.calnelor.finance.dvas.accModel.qcc.QccResultBaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 企业信息概览, Result 为单个对象
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ECIInfoOverviewResponse extends QccResultBaseModel<ECIInfoOverviewResponseData> {

}
