/*
 * Response for the operator-info call, binding the base response's payload type to the
 * operator-info data class.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivationOperatorInfo.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

@Data
public class C19ActivationOperatorInfoRes extends AccBaseResponseModel<C19ActivationOperatorInfoResData> {

}
