package com.calnelor.finance.dvas.service.api.validate;

import javax.validation.groups.Default;

/**
 * 押品提交
 */
public interface YHMortgageSubmitRequest extends Default {
}
