/*
 * Response model that adds no fields and uses only what AccBaseResponseModel declares.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ComOpenSignAcct.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

@Data
public class C19ComOpenSignAcctRes extends AccBaseResponseModel {

}
