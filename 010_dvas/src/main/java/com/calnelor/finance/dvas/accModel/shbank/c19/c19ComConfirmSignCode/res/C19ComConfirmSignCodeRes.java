/*
 * Response model that adds an internal flow number to the fields inherited from
 * AccBaseResponseModel.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19ComConfirmSignCode.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

@Data
public class C19ComConfirmSignCodeRes extends AccBaseResponseModel {
	/** 内部流水号 */
	private String flowNo;
}
