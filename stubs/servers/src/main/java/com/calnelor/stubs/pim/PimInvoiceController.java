/*
 * Stand-in for the pim (invoice pool) service's invoice routes under /ms/api/v1/pim, as the auth
 * service's Feign clients call them (the client API interfaces of stubs/pim-client): pages,
 * lookups by id and number, amount sums, grouped counts, check summaries and quotas read the
 * invoices of PimInvoiceStore; check, freeze, hang, turn-out, ext and export requests change or
 * read them. Code 1 is success. POST /ms/api/v1/pim/stub/invoices and /stub/quotas (stand-in only)
 * put invoices and quotas in; GET /ms/api/v1/pim/stub/invoices/{id} reads one back.
 */
package com.calnelor.stubs.pim;

import com.calnelor.phoenix.pim.client.api.PimInvoiceOperateApi;
import com.calnelor.phoenix.pim.client.api.PimInvoiceQueryApi;
import com.calnelor.phoenix.pim.client.model.MsAuthData;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryInfo;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryRequest;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryResponse;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateAuthStatusRequest;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateTurnOutRequest;
import com.calnelor.phoenix.pim.client.model.MsGetPimInvoiceByIdsRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaReqParam;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaRespParam;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaResponse;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregation;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationRequest;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationResponse;
import com.calnelor.phoenix.pim.client.model.MsPimAuthCountBean;
import com.calnelor.phoenix.pim.client.model.MsPimAuthCountResponse;
import com.calnelor.phoenix.pim.client.model.MsPimCountGroupByParamRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceFreezeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByIdResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNoRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNosRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNosResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyExtRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyExtRequestInvoices;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceOperateResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsUpdateHangInfoRequest;

import com.calnelor.stubs.StubSupport;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ms/api/v1/pim")
public class PimInvoiceController implements PimInvoiceQueryApi, PimInvoiceOperateApi {

    /** Check statuses of invoices whose check went through: checked, deduction confirmed. */
    private static final List<String> CHECKED = Arrays.asList("4", "8");

    private static final String SUCCESS_AUTH = "4";

    private final PimInvoiceStore store;

    private final ObjectMapper objectMapper;

    private final AtomicLong exportIds = new AtomicLong();

    public PimInvoiceController(PimInvoiceStore store, ObjectMapper objectMapper) {
        this.store = store;
        this.objectMapper = objectMapper;
    }

    @PostMapping("/stub/invoices")
    public MsPimInvoiceGetPageResponse addInvoices(@RequestBody List<Map<String, Object>> invoices) {
        List<MsPimInvoiceRow> added = store.addInvoices(invoices);
        return page(added, added.size());
    }

    @GetMapping("/stub/invoices/{id}")
    public MsPimInvoiceGetByIdResponse invoice(@PathVariable("id") Long id) {
        return one(store.invoice(id));
    }

    @PostMapping("/stub/quotas")
    public MsGetTaxNoQuotaResponse setQuotas(@RequestBody List<MsGetTaxNoQuotaRespParam> quotas) {
        quotas.forEach(quota -> store.setQuota(quota.getPurchaserTaxNo(), new BigDecimal(quota.getTotalQuota())));
        return quotas(quotas);
    }

    @Override
    public MsPimInvoiceGetPageResponse getPage(MsPimInvoiceGetPageRequest request) {
        List<Map<String, Object>> found = store.find(request.getUserGroupId(), request.getOrgIds(), request.getParamGroups(),
                request.getOrders(), request.getOrderSort());
        int size = request.getPageRowCount() == null || request.getPageRowCount() <= 0 ? found.size() : request.getPageRowCount();
        int page = request.getPageIndex() == null || request.getPageIndex() < 1 ? 1 : request.getPageIndex();
        return page(rows(found.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList())), found.size());
    }

    @Override
    public MsPimInvoiceGetPageResponse listInvoice(MsPimInvoiceGetPageRequest request) {
        return getPage(request);
    }

    @Override
    public MsPimInvoiceGetPageResponse getPimInvoiceByIds(MsGetPimInvoiceByIdsRequest request) {
        List<MsPimInvoiceRow> rows = rows(store.byIds(request.getInvoiceIds()));
        return page(rows, rows.size());
    }

    @Override
    public MsPimInvoiceGetByIdResponse getInvoiceByInvoiceNo(MsPimInvoiceGetByNoRequest request) {
        List<Map<String, Object>> found = store.find(request.getUserGroupId(), request.getOrgIds(),
                byNumber(request.getInvoiceCode(), request.getInvoiceNo()), null, null);
        return one(found.isEmpty() ? null : store.toRow(found.get(0)));
    }

    @Override
    public MsPimInvoiceGetByNosResponse getInvoiceByInvoiceNos(MsPimInvoiceGetByNosRequest request) {
        List<MsPimInvoiceParamGroup> groups = request.getInvoices() == null ? new ArrayList<>() : request.getInvoices().stream()
                .flatMap(entry -> byNumber(entry.getInvoiceCode(), entry.getInvoiceNo()).stream()).collect(Collectors.toList());
        List<MsPimInvoiceRow> rows = groups.isEmpty() ? new ArrayList<>()
                : rows(store.find(request.getUserGroupId(), request.getOrgIds(), groups, null, null));
        MsPimInvoiceGetByNosResponse response = new MsPimInvoiceGetByNosResponse();
        response.setCode(1);
        response.setMessage("成功");
        response.setResult(rows);
        return response;
    }

    @Override
    public MsInvoiceAmountAggregationResponse amountAggregation(MsInvoiceAmountAggregationRequest request) {
        List<Map<String, Object>> found = store.find(request.getUserGroupId(), request.getOrgIds(), request.getParamGroups(), null, null);
        MsInvoiceAmountAggregation sums = new MsInvoiceAmountAggregation();
        sums.setAmountWithoutTaxSum(sum(found, "amountWithoutTax"));
        sums.setTaxAmountSum(sum(found, "taxAmount"));
        sums.setAmountWithTaxSum(sum(found, "amountWithTax"));
        sums.setCount((long) found.size());
        MsInvoiceAmountAggregationResponse response = new MsInvoiceAmountAggregationResponse();
        response.setCode(1);
        response.setMessage("成功");
        response.setResult(sums);
        return response;
    }

    /** Checked invoices of the periods start..end, counted and summed by company, period, type and invoice status. */
    @Override
    public MsAuthSummaryResponse authSummaryByExample(MsAuthSummaryRequest request) {
        MsPimInvoiceParamGroup group = new MsPimInvoiceParamGroup()
                .addParamsItem(param("authStatus", "in", String.join("#", CHECKED)));
        if (request.getPurchaserTaxNo() != null && !request.getPurchaserTaxNo().isEmpty()) {
            group.addParamsItem(param("purchaserTaxNo", "eq", request.getPurchaserTaxNo()));
        }
        if (request.getAuthTaxPeriodStart() != null) {
            group.addParamsItem(param("authTaxPeriod", "gteq", request.getAuthTaxPeriodStart()));
        }
        if (request.getAuthTaxPeriodEnd() != null) {
            group.addParamsItem(param("authTaxPeriod", "lteq", request.getAuthTaxPeriodEnd()));
        }
        if (request.getTaxReformFlag() != null) {
            group.addParamsItem(param("taxReformFlag", "eq", request.getTaxReformFlag().toString()));
        }
        Map<List<Object>, List<Map<String, Object>>> groups = store.find(request.getUserGroupId(), request.getOrgIds(),
                Collections.singletonList(group), null, null).stream().collect(Collectors.groupingBy(invoice -> Arrays.asList(
                invoice.get("purchaserTaxNo"), invoice.get("authTaxPeriod"), invoice.get("invoiceType"), invoice.get("status")),
                LinkedHashMap::new, Collectors.toList()));
        List<MsAuthSummaryInfo> summaries = new ArrayList<>();
        groups.forEach((key, invoices) -> {
            MsAuthSummaryInfo summary = new MsAuthSummaryInfo();
            summary.setPurchaserTaxNo((String) key.get(0));
            summary.setPurchaserName((String) invoices.get(0).get("purchaserName"));
            summary.setAuthTaxPeriod((String) key.get(1));
            summary.setInvoiceType((String) key.get(2));
            summary.setStatus(key.get(3) == null ? null : Integer.valueOf(key.get(3).toString()));
            summary.setInvoiceTotal(invoices.size());
            summary.setTaxAmountTotal(effectiveTaxSum(invoices).toPlainString());
            summaries.add(summary);
        });
        MsAuthSummaryResponse response = new MsAuthSummaryResponse();
        response.setCode(1);
        response.setMessage("成功");
        response.setResult(summaries);
        return response;
    }

    @Override
    public MsPimAuthCountResponse countGroupByEs(MsPimCountGroupByParamRequest request) {
        List<String> keys = request.getGroupParam() == null ? request.getFields()
                : request.getGroupParam().stream().map(PimInvoiceController::camelCase).collect(Collectors.toList());
        Map<List<Object>, Long> counts = store.find(request.getUserGroupId(), request.getOrgIds(), request.getParamGroups(), null, null)
                .stream().collect(Collectors.groupingBy(invoice -> keys.stream().map(invoice::get).collect(Collectors.toList()),
                        LinkedHashMap::new, Collectors.counting()));
        List<MsPimAuthCountBean> beans = new ArrayList<>();
        counts.forEach((values, count) -> {
            Map<String, Object> bean = new HashMap<>();
            for (int i = 0; i < keys.size(); i++) {
                bean.put(keys.get(i), values.get(i));
            }
            bean.put("count", count);
            beans.add(objectMapper.convertValue(bean, MsPimAuthCountBean.class));
        });
        MsPimAuthCountResponse response = new MsPimAuthCountResponse();
        response.setCode(1);
        response.setMessage("成功");
        response.setResult(beans);
        return response;
    }

    /**
     * Per company: the total quota put in through /stub/quotas, used = the effective tax of its
     * invoices checked in the period, usable = total - used. Companies without a quota are left out.
     */
    @Override
    public MsGetTaxNoQuotaResponse getTaxNoQuota(MsGetTaxNoQuotaRequest request) {
        List<MsGetTaxNoQuotaRespParam> result = new ArrayList<>();
        for (MsGetTaxNoQuotaReqParam param : request.getParams() == null ? new ArrayList<MsGetTaxNoQuotaReqParam>() : request.getParams()) {
            BigDecimal total = store.quota(param.getPurchaserTaxNo());
            if (total == null) {
                continue;
            }
            MsPimInvoiceParamGroup group = new MsPimInvoiceParamGroup()
                    .addParamsItem(param("purchaserTaxNo", "eq", param.getPurchaserTaxNo()))
                    .addParamsItem(param("authTaxPeriod", "eq", param.getAuthTaxPeriod()))
                    .addParamsItem(param("authStatus", "eq", SUCCESS_AUTH));
            BigDecimal used = effectiveTaxSum(store.find(param.getGroupId(), null, Collections.singletonList(group), null, null));
            MsGetTaxNoQuotaRespParam quota = new MsGetTaxNoQuotaRespParam();
            quota.setPurchaserTaxNo(param.getPurchaserTaxNo());
            quota.setTotalQuota(total.toPlainString());
            quota.setUsedQuota(used.toPlainString());
            quota.setUsableQuota(total.subtract(used).toPlainString());
            result.add(quota);
        }
        return quotas(result);
    }

    @Override
    public MsPimInvoiceMultiResponse auth(MsPimInvoiceAuthRequest request) {
        Map<String, Object> values = new HashMap<>();
        values.put("authStatus", request.getAuthStatus());
        values.put("authStyle", request.getAuthStyle());
        values.put("authUse", request.getAuthUse());
        values.put("authTaxPeriod", request.getAuthTaxPeriod());
        values.put("bdkReason", request.getBdkReason());
        values.put("authRequestUserName", request.getAuthRequestUserName());
        values.put("authRequestTime", PimInvoiceStore.time(request.getAuthRequestTime()));
        values.put("authRemark", request.getAuthRemark());
        return multi(store.update(store.byIds(request.getInvoiceIds()), values));
    }

    @Override
    public MsPimInvoiceMultiResponse freeze(MsPimInvoiceFreezeRequest request) {
        return multi(store.update(inScope(request.getUserGroupId(), request.getOrgIds(), request.getInvoiceIds()),
                Collections.singletonMap("freezeStatus", 1)));
    }

    @Override
    public MsPimInvoiceMultiResponse unFreeze(MsPimInvoiceFreezeRequest request) {
        return multi(store.update(inScope(request.getUserGroupId(), request.getOrgIds(), request.getInvoiceIds()),
                Collections.singletonMap("freezeStatus", 0)));
    }

    /** Sets the hang remark, and the hang status when one is sent. */
    @Override
    public MsPimInvoiceResponse updateHangInfo(MsUpdateHangInfoRequest request) {
        Map<String, Object> values = new HashMap<>();
        values.put("hangStatus", request.getHangStatus());
        values.put("hangRemark", request.getHangRemark());
        values.put("updateUserName", request.getSysUserName());
        return single(store.update(inScope(request.getGroupId(), request.getOrgIdList(), request.getInvoiceIds()), values));
    }

    @Override
    public MsPimInvoiceResponse batchUpdateTurnOut(MsBatchUpdateTurnOutRequest request) {
        Map<String, Object> values = new HashMap<>();
        values.put("turnOutStatus", request.getTurnOutStatus());
        values.put("turnOutType", request.getTurnOutType());
        values.put("turnOutAmount", request.getTurnOutAmount());
        values.put("turnOutPeriod", request.getTurnOutPeriod());
        if (request.getUserInfo() != null) {
            values.put("updateUserName", request.getUserInfo().getSysUserName());
        }
        return single(store.update(store.byIds(request.getInvoiceIds()), values));
    }

    @Override
    public MsPimInvoiceResponse batchUpdateAuthStatus(MsBatchUpdateAuthStatusRequest request) {
        int changed = 0;
        for (MsAuthData data : request.getAuthDatas() == null ? new ArrayList<MsAuthData>() : request.getAuthDatas()) {
            Map<String, Object> values = new HashMap<>();
            values.put("authUse", data.getAuthUse());
            values.put("authStyle", data.getAuthStyle());
            values.put("authStatus", data.getAuthStatus());
            values.put("authTaxPeriod", data.getAuthTaxPeriod());
            values.put("authRequestUserName", data.getAuthRequestUserName());
            values.put("authRequestTime", PimInvoiceStore.time(data.getAuthRequestTime()));
            changed += store.update(inScope(request.getUserGroupId(), null, Collections.singletonList(data.getInvoiceId())), values);
        }
        return single(changed);
    }

    /** Takes an export of the given invoices, or else of the query; answers its id and row count. */
    @Override
    public MsPimInvoiceResponse downloadCustomExport(MsPimInvoiceDownloadCustomExportRequest request) {
        List<Map<String, Object>> found = request.getInvoiceIds() != null && !request.getInvoiceIds().isEmpty()
                ? inScope(request.getGroupId(), request.getOrgIds(), request.getInvoiceIds())
                : store.find(request.getGroupId(), request.getOrgIds(), request.getParamGroups(), request.getOrders(), request.getOrderSort());
        if (found.isEmpty()) {
            return single(0, "没有可导出的发票", null);
        }
        return single(1, "导出任务已提交", StubSupport.map("exportId", exportIds.incrementAndGet(), "count", found.size(),
                "invoiceIds", found.stream().map(invoice -> invoice.get("id")).collect(Collectors.toList())));
    }

    @Override
    public MsPimInvoiceOperateResponse modifyExt(MsPimInvoiceModifyExtRequest request) {
        int changed = 0;
        for (MsPimInvoiceModifyExtRequestInvoices entry : request.getInvoices() == null
                ? new ArrayList<MsPimInvoiceModifyExtRequestInvoices>() : request.getInvoices()) {
            Map<String, Object> values = new HashMap<>();
            values.put("ext1", entry.getExt1());
            values.put("ext2", entry.getExt2());
            values.put("updateUserName", request.getModifyUserName());
            changed += store.update(inScope(request.getUserGroupId(), request.getOrgIds(), Collections.singletonList(entry.getInvoiceId())), values);
        }
        MsPimInvoiceOperateResponse response = new MsPimInvoiceOperateResponse();
        response.setCode(changed == 0 ? 0 : 1);
        response.setMessage(changed == 0 ? "发票不存在" : "成功");
        response.setResult(changed);
        return response;
    }

    @ExceptionHandler(IllegalArgumentException.class)
    public ResponseEntity<MsPimInvoiceResponse> badQuery(IllegalArgumentException e) {
        return ResponseEntity.status(HttpStatus.OK).body(single(0, e.getMessage(), null));
    }

    private List<Map<String, Object>> inScope(Long groupId, List<Long> orgIds, List<Long> invoiceIds) {
        List<Map<String, Object>> found = store.byIds(invoiceIds);
        found.removeIf(PimInvoiceStore.scope(groupId, orgIds).negate());
        return found;
    }

    private List<MsPimInvoiceRow> rows(List<Map<String, Object>> invoices) {
        return invoices.stream().map(store::toRow).collect(Collectors.toList());
    }

    private static List<MsPimInvoiceParamGroup> byNumber(String invoiceCode, String invoiceNo) {
        MsPimInvoiceParamGroup group = new MsPimInvoiceParamGroup().addParamsItem(param("invoiceNo", "eq", invoiceNo));
        if (invoiceCode != null && !invoiceCode.isEmpty()) {
            group.addParamsItem(param("invoiceCode", "eq", invoiceCode));
        }
        return Collections.singletonList(group);
    }

    private static MsPimInvoiceParam param(String key, String condition, String value) {
        return new MsPimInvoiceParam().paramKey(key).paramCondition(condition).paramValue(value);
    }

    private static String sum(List<Map<String, Object>> invoices, String key) {
        return invoices.stream().map(invoice -> PimInvoiceStore.amount(invoice.get(key))).reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString();
    }

    /** The effective tax of the invoices; where it is blank or 0, their tax amount. */
    private static BigDecimal effectiveTaxSum(List<Map<String, Object>> invoices) {
        return invoices.stream().map(invoice -> {
            BigDecimal effective = PimInvoiceStore.amount(invoice.get("effectiveTaxAmount"));
            return effective.signum() == 0 ? PimInvoiceStore.amount(invoice.get("taxAmount")) : effective;
        }).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static String camelCase(String column) {
        StringBuilder name = new StringBuilder();
        for (String part : column.split("_")) {
            name.append(name.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return name.toString();
    }

    private static MsPimInvoiceGetPageResponse page(List<MsPimInvoiceRow> rows, int total) {
        MsPimInvoiceGetPageResponse response = new MsPimInvoiceGetPageResponse();
        response.setCode(1);
        response.setMessage("成功");
        response.setTotal(total);
        response.setResult(rows);
        return response;
    }

    private static MsPimInvoiceGetByIdResponse one(MsPimInvoiceRow row) {
        MsPimInvoiceGetByIdResponse response = new MsPimInvoiceGetByIdResponse();
        response.setCode(row == null ? 0 : 1);
        response.setMessage(row == null ? "发票不存在" : "成功");
        response.setResult(row);
        return response;
    }

    private static MsGetTaxNoQuotaResponse quotas(List<MsGetTaxNoQuotaRespParam> quotas) {
        MsGetTaxNoQuotaResponse response = new MsGetTaxNoQuotaResponse();
        response.setCode(1);
        response.setMessage("成功");
        response.setResult(quotas);
        return response;
    }

    private static MsPimInvoiceMultiResponse multi(int changed) {
        MsPimInvoiceMultiResponse response = new MsPimInvoiceMultiResponse();
        response.setCode(changed == 0 ? 0 : 1);
        response.setMessage(changed == 0 ? "发票不存在" : "成功");
        response.setResult(changed);
        return response;
    }

    private static MsPimInvoiceResponse single(int changed) {
        return changed == 0 ? single(0, "发票不存在", null) : single(1, "成功", changed);
    }

    private static MsPimInvoiceResponse single(int code, String message, Object result) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        response.setCode(code);
        response.setMessage(message);
        response.setResult(result);
        return response;
    }
}
