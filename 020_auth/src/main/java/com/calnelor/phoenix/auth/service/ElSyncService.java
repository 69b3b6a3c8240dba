/*
 * Declares a company lookup by tax numbers, an org lookup by group and company ids, and acceptance
 * of a tax invoice given as a map together with its source system.
 */
package com.calnelor.phoenix.auth.service;

import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.Org;

import java.util.List;
import java.util.Map;

public interface ElSyncService {

    List<Company> getGroupIdByTaxNos(List<String> purchaserTaxNos);

    List<Org> getOrgIdByCompanyId(Long groupId, List<Long> companyIds);

    boolean acceptTaxInvoice(Map invoiceJson, String sysSource);
}
