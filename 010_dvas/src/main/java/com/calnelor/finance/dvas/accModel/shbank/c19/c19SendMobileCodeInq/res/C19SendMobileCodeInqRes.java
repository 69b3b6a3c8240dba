/*
 * Response model for the mobile-code send call, with the base response's data payload typed as a
 * plain String.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19SendMobileCodeInq.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

@Data
public class C19SendMobileCodeInqRes extends AccBaseResponseModel<String> {
}
