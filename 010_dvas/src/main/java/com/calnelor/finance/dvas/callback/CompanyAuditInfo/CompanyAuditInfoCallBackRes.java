/*
 * Company audit info callback response, adding no fields to the shared bank callback base
 * response.
 */
package com.calnelor.finance.dvas.callback.CompanyAuditInfo;

import com.calnelor.finance.dvas.callback.ShBankCallBackBaseRes;
import lombok.Data;

@Data
public class CompanyAuditInfoCallBackRes extends ShBankCallBackBaseRes {
}
