/*
 * Builds invoice page queries and sends them through the PIM invoice query client. It also does a
 * single lookup by invoice number and code, and a grouped count. Both page methods request the
 * same column list and wrap the client call so that any exception is logged and turned into a null
 * result. The single lookup and the count method let client exceptions reach the caller.
 */
package com.calnelor.phoenix.auth.service;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.auth.client.PimInvoiceQueryClient;
import com.calnelor.phoenix.auth.common.excel.model.ImportAuthInvoiceModel;
import com.calnelor.phoenix.pim.client.model.MsPimAuthCountResponse;
import com.calnelor.phoenix.pim.client.model.MsPimCountGroupByParamRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByIdResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNoRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PimService {

    private static final Logger log = LoggerFactory.getLogger(PimService.class);

    /**
     * Column names requested by both page queries, so a name added or removed here changes the
     * shape of both listInvoiceBySelective and listInvoiceByIds results.
     */
    private static final String[] fields = new String[]{
            "id", "invoiceNo", "invoiceCode", "paperDrewDate", "status", "authStatus", "authSatisfyStatus",
            "groupFlag", "purchaserOrgId", "purchaserGroupId", "purchaserCompanyId",
            "purchaserTaxNo", "customerNo", "taxInvoiceId", "taxAmount", "amountWithTax",
            "taxRate", "invoiceOrig", "invoiceType", "authTaxPeriod", "amountWithoutTax",
            "effectiveTaxAmount", "authUse", "authRemark", "recogInvoiceId",
            "sellerSyncStatus", "veriStatus", "veriUserName", "titleOkFlag", "matchStatus", "complianceStatus",
            "saleConfirmStatus", "paymentStatus", "chargeUpStatus", "auditStatus", "freezeStatus", "signForStatus"
    };

    @Autowired
    private PimInvoiceQueryClient pimInvoiceQueryClient;

    /**
     * Any exception from building or sending the request, including a null importInvoices list, is
     * logged and turned into null, so callers must check for null before reading the page.
     */
    public MsPimInvoiceGetPageResponse listInvoiceBySelective(List<Long> orgIds, List<ImportAuthInvoiceModel> importInvoices) {
        try {
            MsPimInvoiceGetPageRequest pimInvoiceGetPageRequest = buildQueryRequest(orgIds, importInvoices);
            return pimInvoiceQueryClient.getPage(pimInvoiceGetPageRequest);
        } catch (Exception e) {
            log.error("{}", e);
            return null;
        }
    }

    /**
     * Uses page index 1 and sets the page size to the id count so that all matches fit in one
     * page; for example, three ids give one page of up to three rows. A null id list fails in
     * String.join and comes back as null.
     */
    public MsPimInvoiceGetPageResponse listInvoiceByIds(List<Long> orgIds, List<String> invoiceIds) {
        try {
            MsPimInvoiceGetPageRequest pimInvoiceGetPageRequest = buildRequest(orgIds, invoiceIds);
            pimInvoiceGetPageRequest.setPageIndex(1);
            pimInvoiceGetPageRequest.setPageRowCount(invoiceIds.size());
            return pimInvoiceQueryClient.getPage(pimInvoiceGetPageRequest);
        } catch (Exception e) {
            log.error("{}", e);
            return null;
        }
    }

    /**
     * Each imported invoice becomes its own parameter group. The page size equals the import
     * count, so a result can hold one row per imported invoice.
     */
    private MsPimInvoiceGetPageRequest buildQueryRequest(List<Long> orgIds, List<ImportAuthInvoiceModel> importAuthInvoices) {
        MsPimInvoiceGetPageRequest clientRequest = new MsPimInvoiceGetPageRequest();
        clientRequest.setOrgIds(orgIds);
        clientRequest.setFields(Arrays.asList(fields));
        clientRequest.setPageIndex(0);
        clientRequest.setPageRowCount(importAuthInvoices.size());
        List<MsPimInvoiceParamGroup> paramGroups = Lists.newArrayList();
        for (ImportAuthInvoiceModel invoice : importAuthInvoices) {
            MsPimInvoiceParamGroup paramGroup = new MsPimInvoiceParamGroup();
            List<MsPimInvoiceParam> clientParams = Lists.newArrayList();
            // The code and number are passed as given with "eq" conditions, so a null code or
            // number goes into the request unchanged.
            clientParams.add(setClientParam("invoiceCode", "eq", invoice.getInvoiceCode()));
            clientParams.add(setClientParam("invoiceNo", "eq", invoice.getInvoiceNo()));
            paramGroup.setParams(clientParams);
            paramGroups.add(paramGroup);
        }
        clientRequest.setParamGroups(paramGroups);
        return clientRequest;
    }

    private MsPimInvoiceGetPageRequest buildRequest(List<Long> orgIds, List<String> invoiceIds) {
        MsPimInvoiceGetPageRequest clientRequest = new MsPimInvoiceGetPageRequest();
        clientRequest.setOrgIds(orgIds);
        clientRequest.setFields(Arrays.asList(fields));

        List<MsPimInvoiceParamGroup> paramGroups = Lists.newArrayList();
        MsPimInvoiceParamGroup paramGroup = new MsPimInvoiceParamGroup();
        List<MsPimInvoiceParam> clientParams = Lists.newArrayList();
        // All ids are packed into one "in" parameter joined with "#"; for example, ["10", "11"]
        // becomes "10#11", and an empty list gives an empty value.
        clientParams.add(setClientParam("id", "in", String.join("#", invoiceIds)));

        paramGroup.setParams(clientParams);
        paramGroups.add(paramGroup);
        clientRequest.setParamGroups(paramGroups);
        return clientRequest;
    }

    private MsPimInvoiceParam setClientParam(String key, String condition, String value) {
        MsPimInvoiceParam clientParam = new MsPimInvoiceParam();
        clientParam.setParamKey(key);
        clientParam.setParamCondition(condition);
        clientParam.setParamValue(value);
        return clientParam;
    }

    /**
     * There is no try/catch here, so client failures propagate, unlike in the two page methods.
     */
    public MsPimInvoiceGetByIdResponse findOneByInvoiceNoAndInvoiceCode(Long userGroupId, List<Long> orgIds, String invoiceNo, String invoiceCode) {
        MsPimInvoiceGetByNoRequest request = new MsPimInvoiceGetByNoRequest().invoiceNo(invoiceNo).invoiceCode(invoiceCode).userGroupId(userGroupId).orgIds(orgIds);
        return pimInvoiceQueryClient.getInvoiceByInvoiceNo(request);
    }

    /**
     * Columns to group the count by, written in snake_case. countFields below lists the same
     * statuses in camelCase and in the same order. Both lists are shared by every
     * countGroupByParam call.
     */
    private static final List<String> countGroupParam = Lists.newArrayList(
            "auth_status",
            "hang_status",
            "turn_out_status",
            "auth_satisfy_status",
            "auth_use",
            "freeze_status"
    );

    private static final List<String> countFields = Lists.newArrayList("authStatus", "hangStatus", "turnOutStatus", "authSatisfyStatus", "authUse", "freezeStatus");

    /**
     * Fixed grouping and field lists are combined with the caller's orgIds, groupId and filter
     * groups. The request is logged at info level and sent to the client's countGroupByEs.
     * Exceptions are not caught.
     */
    public MsPimAuthCountResponse countGroupByParam(List<Long> orgIds, Long groupId, List<MsPimInvoiceParamGroup> requestGroups) {
        MsPimCountGroupByParamRequest msRequest = new MsPimCountGroupByParamRequest();
        msRequest.setOrgIds(orgIds);
        msRequest.setUserGroupId(groupId);
        msRequest.setGroupParam(countGroupParam);
        msRequest.setFields(countFields);
        msRequest.setParamGroups(requestGroups);
        log.info("分组统计count入参，{}", msRequest);
        MsPimAuthCountResponse response = pimInvoiceQueryClient.countGroupByEs(msRequest);
        return response;
    }
}
