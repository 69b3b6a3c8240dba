/*
 * Typed response whose payload, through the generic base model, is ExceptionCheckResponseData.
 */
package com.calnelor.finance.dvas.common.accModel.qcc.exceptionCheck;

import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;
import lombok.Data;

@Data
public class ExceptionCheckResponse extends QccResultBaseModel<ExceptionCheckResponseData> {
}
