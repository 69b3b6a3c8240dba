package com.calnelor.finance.dvas.accModel.qcc.companyWebSite;

import com.calnelor.finance.dvas.accModel.qcc.QccResultBaseModel;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 公司网站信息, Result 为列表
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CompanyWebSiteResponse extends QccResultBaseModel<List<CompanyWebSiteResponseData>> {

}
