/*
 * Supplies a company's id and tax number; IAuthorizedUser's org type also implements it.
 */
package com.calnelor.tenant.security.core.domain;

public interface ICompany {

    Long getCompanyId();

    String getTaxNum();
}
