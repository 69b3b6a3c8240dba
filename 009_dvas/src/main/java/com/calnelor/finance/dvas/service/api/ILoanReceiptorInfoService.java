/*
 * Declares no operations, so this contract asks nothing of implementers.
 */
package com.calnelor.finance.dvas.service.api;

public interface ILoanReceiptorInfoService {

}
