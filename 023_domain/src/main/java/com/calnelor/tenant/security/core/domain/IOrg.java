/*
 * Supplies an org's id, code and parent id; IAuthorizedUser's org type implements both this and
 * ICompany.
 */
package com.calnelor.tenant.security.core.domain;

public interface IOrg {

    Long getOrgId();

    String getOrgCode();

    Long getParentId();
}
