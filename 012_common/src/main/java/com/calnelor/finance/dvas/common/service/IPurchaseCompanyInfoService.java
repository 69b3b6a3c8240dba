/*
 * One parameterless void operation; implementations supply every input and report nothing back.
 */
package com.calnelor.finance.dvas.common.service;

public interface IPurchaseCompanyInfoService {

    void updateCompany();
}
