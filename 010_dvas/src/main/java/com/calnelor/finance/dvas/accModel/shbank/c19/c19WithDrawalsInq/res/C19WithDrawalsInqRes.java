/*
 * Extends the base response model without a type argument and adds no fields of its own.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19WithDrawalsInq.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

@Data
public class C19WithDrawalsInqRes extends AccBaseResponseModel {
}
