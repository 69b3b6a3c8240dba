/*
 * Response model for the audit inquiry, binding the base response's type parameter to the audit
 * data class.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19CompanyChannelAuditInfoInq.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;

public class C19CompanyChannelAuditInfoInqRes extends AccBaseResponseModel<C19CompanyChannelAuditInfoInqResData> {

}
