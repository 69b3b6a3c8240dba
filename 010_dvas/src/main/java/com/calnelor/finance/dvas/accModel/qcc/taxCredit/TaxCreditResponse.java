/*
 * Binds QccResultBaseModel's type parameter to a list of TaxCreditResponseData; equals and
 * hashCode skip inherited fields.
 */
package com.calnelor.finance.dvas.accModel.qcc.taxCredit;

import com.calnelor.finance.dvas.accModel.qcc.QccResultBaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class TaxCreditResponse extends QccResultBaseModel<List<TaxCreditResponseData>> {

}
