/*
 * Response model for bind-card update whose base-class payload is typed as
 * C19UpdateBindCardResData.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19UpdateBindCard.res;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import lombok.Data;

@Data
public class C19UpdateBindCardRes extends AccBaseResponseModel<C19UpdateBindCardResData> {
}
