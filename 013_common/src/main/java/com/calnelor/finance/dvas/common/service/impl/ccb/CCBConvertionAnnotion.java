package com.calnelor.finance.dvas.common.service.impl.ccb;

/**
 * 建行接口标识注解
 */
public @interface CCBConvertionAnnotion {

}
