/*
 * Looks up per-tax-number facts: tax periods, electronic-service and device-online flags, and
 * pre-check status. getTaxNoQueriedInfo is the call the batch check service makes once per
 * request, with all fetched pool rows.
 */
package com.calnelor.phoenix.auth.service.request;

import com.calnelor.phoenix.auth.data.bo.TaxNoQueriedInfo;
import com.calnelor.phoenix.auth.data.po.StatPreCheckStatus;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface TaxNoInfoQueryService {

    Map<String, String> getTaxPeriodMap(String userGroupId, List<String> taxNos);

    /***
     * 获取税号是否电服开通
     */
    Map<String, Boolean> getElServiceOpenMap(String userGroupId, String buyerOrgIds);

    Map<String, Boolean> getDeviceOnlineMap(String userGroupId, String buyerOrgIds);

    Map<String, StatPreCheckStatus> getTaxNoPreCheckMap(Collection<MsPimInvoiceRow> pimInvoiceRows, List<String> taxNos);

    /**
     * The returned object is queried per purchaser tax number for online state, service state,
     * pre-check status and tax period.
     */
    TaxNoQueriedInfo getTaxNoQueriedInfo(Long userGroupId, List<MsPimInvoiceRow> pimInvoiceRows);
}
