/*
 * Response model extending the base response without a type argument or Lombok annotations.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateBankAccount.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;

public class C19UpdateBankAccountRes extends AccBaseResponseModel {
}
