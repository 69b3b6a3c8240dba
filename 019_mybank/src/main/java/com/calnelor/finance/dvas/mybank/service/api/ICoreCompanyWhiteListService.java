/*
 * Contract to parse the named core-company file and send its records, returning success.
 */
package com.calnelor.finance.dvas.mybank.service.api;

public interface ICoreCompanyWhiteListService {

    boolean parseAndSendCoreCompanyRecord(String fileName);

}
