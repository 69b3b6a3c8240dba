/*
 * Binds the base response's generic payload type to C19SCrAccountStInqResData and declares no
 * fields of its own.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccountStInq.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;

import lombok.Data;

@Data
public class C19SCrAccountStInqRes extends AccBaseResponseModel<C19SCrAccountStInqResData> {
}
