/*
 * Binds the base response's generic payload type to C19OpenAccount2thResData and declares no
 * fields of its own.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccount2th.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;

import lombok.Data;

@Data
public class C19OpenAccount2thRes extends AccBaseResponseModel<C19OpenAccount2thResData> {
}
