/*
 * Response model whose data is typed as C19QuerySignCodeResData within the base response.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19QuerySignCode.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;

public class C19QuerySignCodeRes extends AccBaseResponseModel<C19QuerySignCodeResData> {

}
