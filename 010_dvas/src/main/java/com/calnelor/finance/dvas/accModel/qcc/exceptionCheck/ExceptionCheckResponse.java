package com.calnelor.finance.dvas.accModel.qcc.exceptionCheck;

import com.calnelor.finance.dvas.accModel.qcc.QccResultBaseModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 经营异常核查, Result 为单个对象
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ExceptionCheckResponse extends QccResultBaseModel<ExceptionCheckResponseData> {

}
