/*
 * Response whose generic payload is a bare String rather than a data object.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19SdDyCodeInq.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;

import lombok.Data;

@Data
public class C19SdDyCodeInqRes extends AccBaseResponseModel<String> {
}
