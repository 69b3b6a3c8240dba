/*
 * Response for the activation bind-card call, binding the base response's generic payload to the
 * bind-card data class.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivationBindCard.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

@Data
public class C19ActivationBindCardRes extends AccBaseResponseModel<C19ActivationBindCardResData> {

}
