/*
 * Response model for operator-info update whose base-class payload is typed as
 * C19UpdateOperatorInfoResData.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateOperatorInfo.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

@Data
public class C19UpdateOperatorInfoRes extends AccBaseResponseModel<C19UpdateOperatorInfoResData> {
}
