package com.calnelor.finance.dvas.accModel.qcc;

import lombok.Data;

/**
 * 企查查接口返回的公共结构: Paging 分页信息, Result 业务数据(类型由子类给出)。
 */
@Data
public class QccResultBaseModel<T> {

    /** 分页信息, 不分页的接口为空 */
    private QccPage paging;

    /** 返回数据 */
    private T result;

}
