/*
 * Binds AccBaseResponseModel's type parameter to a list of C19AccPayDetailsInqResData; equals and
 * hashCode see no fields, inherited ones excluded.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19AccPayDetailsInq.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class C19AccPayDetailsInqRes extends AccBaseResponseModel<List<C19AccPayDetailsInqResData>> {
    
}
