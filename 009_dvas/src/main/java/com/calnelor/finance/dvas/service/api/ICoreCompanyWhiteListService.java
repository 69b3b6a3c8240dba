/*
 * Declares one operation that takes raw string content and reports success as a boolean.
 */
package com.calnelor.finance.dvas.service.api;

public interface ICoreCompanyWhiteListService {

    boolean parseAndSendCoreCompanyRecord(String content);
}
