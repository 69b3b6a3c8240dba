/*
 * An empty interface that declares no methods and serves only as a type.
 */
package com.calnelor.finance.dvas.service.api;

public interface IWithdrawLogService {

}
