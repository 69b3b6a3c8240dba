/*
 * Fixes the shared base response model's type parameter to C19UploadEntFileInfoResData and adds no
 * fields of its own.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19UploadEntFileInfo.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

@Data
public class C19UploadEntFileInfoRes extends AccBaseResponseModel<C19UploadEntFileInfoResData> {
}
