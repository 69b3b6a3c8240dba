/*
 * Response for applying for a sign code; it extends the base response without a type argument, so
 * no payload class is bound.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ComApplySignCode.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

@Data
public class C19ComApplySignCodeRes extends AccBaseResponseModel {

}
