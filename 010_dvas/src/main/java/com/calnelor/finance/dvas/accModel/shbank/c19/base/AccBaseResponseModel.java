package com.calnelor.finance.dvas.accModel.shbank.c19.base;

import lombok.Data;

/**
 * 上海银行二期接口的公共响应: resultCode 响应码("00000000" 为成功), resultDesc 描述, data 业务数据(类型由子类给出)。
 */
@Data
public class AccBaseResponseModel<T> {

    /** 响应码 */
    private String resultCode;

    /** 响应描述 */
    private String resultDesc;

    /** 业务数据 */
    private T data;

}
