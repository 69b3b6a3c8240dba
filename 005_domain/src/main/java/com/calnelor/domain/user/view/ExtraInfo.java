/*
 * Fixed set of lowercase constants; name() and valueOf use these exact spellings.
 */
package com.calnelor.domain.user.view;

public enum ExtraInfo {
    orgs, companies, resources,parentCompanies,currentOrgs,packages,parentOrgs;
}
