/*
 * Binds QccResultBaseModel's type parameter to a list of SearchPhoneResponseData; equals and
 * hashCode ignore the inherited fields.
 */
package com.calnelor.finance.dvas.accModel.qcc.searchPhone;

import com.calnelor.finance.dvas.accModel.qcc.QccResultBaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = false)
public class SearchPhoneResponse extends QccResultBaseModel<List<SearchPhoneResponseData>> {

}
