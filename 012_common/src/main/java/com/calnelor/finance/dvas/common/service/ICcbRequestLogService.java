/*
 * Empty interface with no methods; implementing it adds no obligations.
 */
package com.calnelor.finance.dvas.common.service;

public interface ICcbRequestLogService {
}
