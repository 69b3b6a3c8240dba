/*
 * Response model for sign inquiry that extends the base response without a type argument, so its
 * payload is raw.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19SignInq.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

@Data
public class C19SignInqRes extends AccBaseResponseModel {
}
