package com.calnelor.finance.dvas.common.accModel.qcc;

import lombok.Data;

/**
 * 企查查接口 返参 公共结构 (Status "200" = 有结果, Paging, Result)
 */
@Data
public class QccResultBaseModel<T> {

    private String status;

    private QccPage paging;

    private T result;
}
