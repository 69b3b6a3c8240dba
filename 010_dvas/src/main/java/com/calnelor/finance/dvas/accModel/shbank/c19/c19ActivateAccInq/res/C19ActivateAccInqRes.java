/*
 * Response model for C19ActivateAccInq, typed so that its payload is C19ActivateAccInqResData.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ActivateAccInq.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

@Data
public class C19ActivateAccInqRes extends AccBaseResponseModel<C19ActivateAccInqResData> {


}
