/*
 * Declares no methods; it exists only as a type that other code can reference.
 */
package com.calnelor.finance.dvas.service.api;

public interface IMortgageZdCheckDupFileService {
}
