package com.calnelor.finance.dvas.service.api.validate;

import javax.validation.groups.Default;

/**
 * 申请提现操作分组校验接口
 */
public interface ApplyWithDraw extends Default {
}
