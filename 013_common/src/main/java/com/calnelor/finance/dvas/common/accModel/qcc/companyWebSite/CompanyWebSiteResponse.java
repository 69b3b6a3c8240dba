/*
 * Response model whose result is a list of company website records, with all fields and behaviour
 * inherited from QccResultBaseModel.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.companyWebSite;

import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;
import lombok.Data;

import java.util.List;

@Data
public class CompanyWebSiteResponse extends QccResultBaseModel<List<CompanyWebSiteResponseData>> {
}
