/*
 * Runs a batch invoice check request: caps the batch at 2000, loads the named invoices from the
 * invoice pool, and records missing invoices and failed per-invoice pre-checks in an
 * InvoicePreCheckResult. It then stamps the passing rows with the check use, effective tax amount
 * and tax period, and publishes them to a RabbitMQ queue. Custom-field updates and hang/unhang
 * updates are started with CompletableFuture.runAsync and never awaited, so the response can
 * return before they finish and their failures are only logged. The pool rows are fetched once and
 * shared by every step through a map keyed by invoice number and code.
 */
package com.calnelor.phoenix.auth.service.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.auth.bean.openapi.SendAuthUserBean;
import com.calnelor.phoenix.auth.client.PimInvoiceQueryClient;
import com.calnelor.phoenix.auth.client.model.MsBatchAuthRequest;
import com.calnelor.phoenix.auth.client.model.MsBatchAuthRequestInvoices;
import com.calnelor.phoenix.auth.client.model.MsBatchAuthResponse;
import com.calnelor.phoenix.auth.common.collect.bean.CollectHolder;
import com.calnelor.phoenix.auth.common.enums.AuthUseEnum;
import com.calnelor.phoenix.auth.common.enums.collect.OriginalEnum;
import com.calnelor.phoenix.auth.common.utils.StreamUtils;
import com.calnelor.phoenix.auth.data.bo.InvoicePreCheck;
import com.calnelor.phoenix.auth.data.bo.InvoicePreCheckResult;
import com.calnelor.phoenix.auth.data.bo.TaxNoQueriedInfo;
import com.calnelor.phoenix.pim.client.api.PimInvoiceOperateApi;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNosRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNosResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyExtRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyExtRequestInvoices;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceOperateResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceUniqueEntry;
import com.calnelor.phoenix.pim.client.model.MsUpdateHangInfoRequest;
import com.calnelor.phoenix.tools.enums.HangStatusEnum;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service whose four collaborators are field-injected; it holds no per-request state, and
 * all request data is passed through method arguments.
 */
@Service
public class AuthBatchRequestServiceImpl implements AuthBatchRequestService {

    private static final Logger log = LoggerFactory.getLogger(AuthBatchRequestServiceImpl.class);

    /**
     * 一次批量最大发票勾选数2000张
     */
    private static final int BATCH_CHECK_MAX_SIZE = 2000;

    /**
     * Remark attached to every custom-field modify request sent by modifyInvoiceExtInfo.
     */
    private static final String DEFAULT_MODIFY_REMARK = "修改自定义字段";

    @Autowired
    private RabbitmqService rabbitmqService;

    @Autowired
    private PimInvoiceQueryClient pimInvoiceQueryClient;

    @Autowired
    private PimInvoiceOperateApi pimInvoiceOperateApi;

    @Autowired
    private TaxNoInfoQueryService taxNoInfoQueryService;


    /**
     * Each early return hands back whatever the pre-check result has collected so far. Only a
     * failed MQ publish turns the response into a failure, and that response still carries the
     * per-invoice results.
     */
    @Override
    public MsBatchAuthResponse sendBatchAuth(MsBatchAuthRequest request) {
        long startMillis = System.currentTimeMillis();
        List<MsBatchAuthRequestInvoices> requestInvoices = request.getInvoices();
        // A list of 2001 entries is rejected here before any remote call; exactly 2000 passes.
        if (isRequestInvoicesExceedMaxCheckSize(requestInvoices)) {
            return new MsBatchAuthResponse().code(Response.Fail).message("发票勾选上限2000张");
        }

        Long sysUserId = request.getSysUserId();
        String sysUserName = request.getSysUserName();
        Long userGroupId = request.getTenantId();
        List<Long> orgIds = request.getOrgIds();

        //1 传入的发票是否存在于发票池 并 初始化前置校验结果
        log.info("BatchAuthRequest RequestUserInfo:sysUserId={},sysUserName={},userGroupId={},orgIds={}",
                sysUserId, sysUserName, userGroupId, orgIds);
        // Sized by the raw request count, which includes any duplicate entries.
        InvoicePreCheckResult invoicePreCheckResult = new InvoicePreCheckResult(requestInvoices.size());
        long start = System.currentTimeMillis();
        List<MsPimInvoiceRow> invoiceObjs = findAllInvoices(userGroupId, orgIds, requestInvoices);
        log.info("BatchAuthRequest query[{}]invoices cost {}ms", requestInvoices.size(), costMillis(start));
        // Keys use getInvoiceKey, e.g. invoice no "123" and code "456" give "123_456", matching
        // the key built for request entries.
        Map<String, MsPimInvoiceRow> invoiceMap = StreamUtils.toMap(invoiceObjs, this::getInvoiceKey);
        start = System.currentTimeMillis();
        // Invoices absent from the pool are recorded in the result here and dropped, so later
        // steps see only invoices that have a pool row.
        List<MsBatchAuthRequestInvoices> existRequestInvoices = filterNonExistRequestInvoice(requestInvoices, invoicePreCheckResult, invoiceMap);
        log.info("BatchAuthRequest filterNonExistRequestInvoice cost {}ms", costMillis(start));
        if (CollectionUtils.isEmpty(existRequestInvoices)) {
            return invoicePreCheckResult.toResponse();
        }

        //2 继续对发票进行校验
        start = System.currentTimeMillis();
        // Precondition: every entry in existRequestInvoices has a row in invoiceMap; the loop
        // inside relies on that and does no null check.
        List<MsPimInvoiceRow> pimInvoiceRows = filterNonCheckableInvoices(userGroupId, orgIds, invoicePreCheckResult, existRequestInvoices, invoiceObjs, invoiceMap);
        log.info("BatchAuthRequest filterNonCheckableInvoices cost {}ms", costMillis(start));
        if (CollectionUtils.isEmpty(pimInvoiceRows)) {
            return invoicePreCheckResult.toResponse();
        }
        // Maps pool row id to its request entry, so later steps can find a row's requested tax
        // period, effective amount and ext fields by id.
        Map<Long, MsBatchAuthRequestInvoices> requestInvoiceMap = getRequestInvoiceMap(existRequestInvoices, invoiceMap);
        //3 更新发票的有效税额和校验月份
        start = System.currentTimeMillis();
        // Mutates the shared row objects in place; it must run before the async ext update and the
        // MQ publish, because both read these rows.
        resetRequestInvoiceValue(pimInvoiceRows, requestInvoiceMap);
        //修改自定义字段
        CompletableFuture.runAsync(() -> modifyInvoiceExtInfo(userGroupId, orgIds, sysUserId, sysUserName, pimInvoiceRows, requestInvoiceMap));

        //4 暂存发票 和 撤销暂存发票
        log.info("新增暂存发票：{}", invoicePreCheckResult.getHangInvoices());
        // The hang and unhang lists are filled in the result during pre-checking; each list gets
        // its own async task.
        CompletableFuture.runAsync(() -> updateInvoicesHangStatus(userGroupId, orgIds, sysUserId, sysUserName, invoicePreCheckResult.getHangInvoices(), HangStatusEnum.HANG));
        log.info("撤销暂存发票：{}", invoicePreCheckResult.getUnhangInvoices());
        CompletableFuture.runAsync(() -> updateInvoicesHangStatus(userGroupId, orgIds, sysUserId, sysUserName, invoicePreCheckResult.getUnhangInvoices(), HangStatusEnum.DEFAULT));
        log.info("BatchAuthRequest async process cost {}ms", costMillis(start));

        //5 推送mq
        if (!sendCheckRequestToMq(sysUserId, sysUserName, pimInvoiceRows)) {
            // Keeps the per-invoice results but marks the whole call failed, because the rows
            // never reached the queue.
            return invoicePreCheckResult.toResponse().code(Response.Fail).message("勾选请求推送队列失败");
        }
        log.info("BatchAuthRequest[{}] total cost {}ms", requestInvoices.size(), costMillis(startMillis));
        return invoicePreCheckResult.toResponse();
    }

    private long costMillis(long startTimeMillis) {
        return System.currentTimeMillis() - startTimeMillis;
    }

    /**
     * Null or empty lists return false, so only a non-empty list above 2000 entries is rejected.
     */
    private boolean isRequestInvoicesExceedMaxCheckSize(List<MsBatchAuthRequestInvoices> requestInvoices) {
        return CollectionUtils.isNotEmpty(requestInvoices) && requestInvoices.size() > BATCH_CHECK_MAX_SIZE;
    }

    /**
     * Looks up all request invoices in one remote call, scoped by user group and org ids.
     */
    private List<MsPimInvoiceRow> findAllInvoices(Long userGroupId, List<Long> orgIds, List<MsBatchAuthRequestInvoices> requestInvoices) {
        if (CollectionUtils.isEmpty(requestInvoices)) {
            return Collections.emptyList();
        }
        MsPimInvoiceGetByNosRequest request = new MsPimInvoiceGetByNosRequest();
        request.setUserGroupId(userGroupId);
        request.setOrgIds(orgIds);
        request.setInvoices(
                StreamUtils.map(requestInvoices, i -> new MsPimInvoiceUniqueEntry().invoiceNo(i.getInvoiceNo()).invoiceCode(i.getInvoiceCode()))
        );
        MsPimInvoiceGetByNosResponse response = pimInvoiceQueryClient.getInvoiceByInvoiceNos(request);
        // A null or non-OK response is treated as an empty pool, so every requested invoice is
        // later recorded as non-existent.
        if (response != null && Response.OK.equals(response.getCode())) {
            return response.getResult();
        } else {
            log.error("userGroupId[{}],orgIds[{}],发票[{{}}],发票池暂无该些发票", userGroupId, orgIds, request.getInvoices());
            return Collections.emptyList();
        }
    }

    /**
     * Keeps request order and keeps duplicate request entries, since it filters the request list
     * rather than the map.
     */
    private List<MsBatchAuthRequestInvoices> filterNonExistRequestInvoice(
            List<MsBatchAuthRequestInvoices> requestInvoices,
            InvoicePreCheckResult invoicePreCheckResult,
            Map<String, MsPimInvoiceRow> invoiceMap) {
        List<MsBatchAuthRequestInvoices> existRequestInvoices = Lists.newArrayList();
        for (MsBatchAuthRequestInvoices requestInvoice : requestInvoices) {
            MsPimInvoiceRow invoiceRow = invoiceMap.get(getInvoiceKey(requestInvoice));
            if (invoiceRow == null) {
                invoicePreCheckResult.nonExistInvoice(requestInvoice.getInvoiceNo(), requestInvoice.getInvoiceCode());
                continue;
            }
            existRequestInvoices.add(requestInvoice);
        }
        return existRequestInvoices;
    }

    /**
     * Runs a pre-check for each existing invoice against tax-number facts for its purchaser tax
     * number, and returns only the rows that passed.
     */
    private List<MsPimInvoiceRow> filterNonCheckableInvoices(
            Long userGroupId,
            List<Long> orgIds,
            InvoicePreCheckResult invoicePreCheckResult,
            List<MsBatchAuthRequestInvoices> requestInvoices,
            List<MsPimInvoiceRow> invoiceObjs,
            Map<String, MsPimInvoiceRow> invoiceMap) {
        // Fetches the tax-number facts once for all fetched rows instead of querying per invoice.
        TaxNoQueriedInfo queriedInfo = taxNoInfoQueryService.getTaxNoQueriedInfo(userGroupId, invoiceObjs);
        List<MsPimInvoiceRow> pimInvoiceRows = Lists.newArrayList();
        for (MsBatchAuthRequestInvoices requestInvoice : requestInvoices) {
            // Never null here, given the filtering done in the previous step.
            MsPimInvoiceRow invoiceRow = invoiceMap.get(getInvoiceKey(requestInvoice));
            String taxNo = invoiceRow.getPurchaserTaxNo();
            InvoicePreCheck invoicePreCheck = new InvoicePreCheck(invoiceRow, requestInvoice.getTaxPeriod());
            invoicePreCheck.execute(orgIds, queriedInfo.isOnline(taxNo), queriedInfo.isElServiceOpen(taxNo),
                    queriedInfo.getPreCheckStatus(taxNo), queriedInfo.getTaxPeriod(taxNo));
            // Every pre-check is added to the result, whether it passed or failed.
            invoicePreCheckResult.add(invoicePreCheck);
            if (!invoicePreCheck.isCheckSuccess()) {
                continue;
            }
            pimInvoiceRows.add(invoiceRow);
        }
        return pimInvoiceRows;
    }


    private void resetRequestInvoiceValue(List<MsPimInvoiceRow> pimInvoiceRows, Map<Long, MsBatchAuthRequestInvoices> requestInvoiceMap) {
        for (MsPimInvoiceRow pimInvoiceRow : pimInvoiceRows) {
            // The map is keyed by pool row id, so a row with no matching entry is skipped and left
            // unchanged.
            MsBatchAuthRequestInvoices requestInvoice = requestInvoiceMap.get(pimInvoiceRow.getId());
            if (requestInvoice == null) {
                continue;
            }
            // These three fields travel to the queue inside the serialized rows.
            pimInvoiceRow.setAuthUse(AuthUseEnum.CHECK.value());
            pimInvoiceRow.setEffectiveTaxAmount(determineEffectiveTaxAmount(
                    requestInvoice.getEffectiveTaxAmount(), pimInvoiceRow.getTaxAmount()));
            pimInvoiceRow.setAuthTaxPeriod(requestInvoice.getTaxPeriod());
        }
    }

    /**
     * If two request entries resolve to the same pool row, the later entry replaces the earlier
     * one.
     */
    private Map<Long, MsBatchAuthRequestInvoices> getRequestInvoiceMap(List<MsBatchAuthRequestInvoices> existRequestInvoices, Map<String, MsPimInvoiceRow> invoiceMap) {
        Map<Long, MsBatchAuthRequestInvoices> invoiceRequestMap = Maps.newHashMap();
        for (MsBatchAuthRequestInvoices requestInvoice : existRequestInvoices) {
            MsPimInvoiceRow invoiceRow = invoiceMap.get(getInvoiceKey(requestInvoice));
            if (invoiceRow != null) {
                invoiceRequestMap.put(invoiceRow.getId(), requestInvoice);
            }
        }
        return invoiceRequestMap;
    }

    /**
     * A blank request value falls back to the invoice tax amount: "" or " " with tax amount
     * "13.00" gives "13.00"; a value of "10.00" is kept.
     */
    private String determineEffectiveTaxAmount(String effectiveTaxAmount, String taxAmount) {
        return StringUtils.isBlank(effectiveTaxAmount) ? taxAmount : effectiveTaxAmount;
    }

    /**
     * 修改发票自定义字段，异步调用，失败仅记录日志
     */
    private void modifyInvoiceExtInfo(Long userGroupId, List<Long> orgIds, Long sysUserId, String sysUserName,
                                      List<MsPimInvoiceRow> pimInvoiceRows, Map<Long, MsBatchAuthRequestInvoices> requestInvoiceMap) {
        // Builds a single modify request holding ext1 and ext2 for every passing row, with ext
        // values taken from that row's request entry.
        MsPimInvoiceModifyExtRequest request = new MsPimInvoiceModifyExtRequest();
        List<MsPimInvoiceModifyExtRequestInvoices> invoices = new ArrayList<>(pimInvoiceRows.size());
        for (MsPimInvoiceRow pimInvoiceRow : pimInvoiceRows) {
            Long invoiceId = pimInvoiceRow.getId();
            MsBatchAuthRequestInvoices requestInvoice = requestInvoiceMap.get(invoiceId);
            String ext1 = requestInvoice.getExt1();
            String ext2 = requestInvoice.getExt2();
            log.info("modifyInvoiceExtInfo: invoiceId={},ext1={},ext2={}", invoiceId, ext1, ext2);
            invoices.add(
                    new MsPimInvoiceModifyExtRequestInvoices()
                            .invoiceId(invoiceId)
                            .ext1(ext1)
                            .ext2(ext2)
            );
        }
        log.info("pimInvoiceRows size={}, modifyExtInfoInvoiceSize={}", pimInvoiceRows.size(), invoices.size());
        request.setInvoices(invoices);
        request.setModifyUserId(sysUserId);
        request.setModifyUserName(sysUserName);
        request.setModifyRemark(DEFAULT_MODIFY_REMARK);
        request.setUserGroupId(userGroupId);
        request.setOrgIds(orgIds);
        // The call runs on the async pool, so an exception is logged here and never reaches the
        // batch response.
        try {
            MsPimInvoiceOperateResponse response = pimInvoiceOperateApi.modifyExt(request);
            log.info("modifyInvoiceExtInfo result = {}", response.toString());
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }
    }

    /**
     * Sends one hang-status update per distinct reason, covering all invoice ids that share that
     * reason.
     */
    private void updateInvoicesHangStatus(Long userGroupId, List<Long> orgIds, Long sysUserId, String sysUserName,
                                          List<InvoicePreCheck.Hang> hangInvoices, HangStatusEnum hangStatus) {
        log.info("handleHangInvoiceSize={}", hangInvoices.size());
        // The size is logged above before this check, so an empty list still produces a log line.
        if (CollectionUtils.isEmpty(hangInvoices)) {
            return;
        }
        MsUpdateHangInfoRequest request = new MsUpdateHangInfoRequest()
                .sysUserId(sysUserId).sysUserName(sysUserName).groupId(userGroupId).orgIdList(orgIds)
                .hangStatus(hangStatus.value());

        // For example, hangs (1, "A"), (2, "A") and (3, "B") group into A -> [1, 2] and B -> [3],
        // which gives two remote calls.
        Map<String, List<Long>> hangMap = hangInvoices.stream().collect(Collectors.groupingBy(InvoicePreCheck.Hang::getReason,
                Collectors.mapping(InvoicePreCheck.Hang::getInvoiceId, Collectors.toList())));
        for (Map.Entry<String, List<Long>> entry : hangMap.entrySet()) {
            log.info("处理暂存发票，原因[{}]，发票IDs[{}]", entry.getKey(), entry.getValue());
            try {
                // The same request object is reused for every group; its remark and id list are
                // overwritten before each call. A failing group is logged and the remaining groups
                // are still sent.
                MsPimInvoiceResponse response = pimInvoiceOperateApi.updateHangInfo(request.hangRemark(entry.getKey()).invoiceIds(entry.getValue()));
                log.info("handleHangInvoices result = {}", response.toString());
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    @Override
    public boolean sendCheckRequestToMq(Long sysUserId, String sysUserName, List<MsPimInvoiceRow> pimInvoiceRows) {
        // Starts as null, so if building or serializing fails, the failure log shows null for the
        // request.
        String requestJson = null;
        try {
            JSONObject authObject = buildAuthCheckAsyncRequestParams(sysUserId, sysUserName, pimInvoiceRows);
            // CollectHolder receives the object before serialization, so the object is passed in
            // before it is turned into the queue payload.
            CollectHolder.appendToMqData(OriginalEnum.INTERFACE, authObject);
            requestJson = JSON.toJSONString(authObject);
            // Any exception from building, serializing or sending is caught below and reported as
            // false rather than thrown.
            rabbitmqService.sendByTopicExchange("auth.req.el.queue", requestJson);
            log.info("勾选认证 推送到队列: {} 成功！ 请求信息: {} ", "auth.req.el.queue", requestJson);
            return true;
        } catch (Exception e) {
            log.error("勾选失败重发 推送到队列: {} 失败 请求信息: {} 异常: {}", "auth.req.el.queue", requestJson, e);
            return false;
        }
    }

    /**
     * The rows are serialized into a JSON string and stored under pimInvoiceBeans, so the message
     * holds them as an encoded string inside the outer object, not as a nested array.
     */
    private JSONObject buildAuthCheckAsyncRequestParams(Long sysUserId, String sysUserName, List<MsPimInvoiceRow> pimInvoiceRows) {
        JSONObject authObject = new JSONObject();
        authObject.put("authRequestBean", new SendAuthUserBean(sysUserId, sysUserName));
        authObject.put("pimInvoiceBeans", JSON.toJSONString(pimInvoiceRows));
        return authObject;
    }

    /**
     * Both overloads must build the same format so request entries and pool rows match; a null
     * code yields a key such as "123_null".
     */
    private String getInvoiceKey(MsBatchAuthRequestInvoices invoice) {
        return invoice.getInvoiceNo() + "_" + invoice.getInvoiceCode();
    }

    private String getInvoiceKey(MsPimInvoiceRow invoice) {
        return invoice.getInvoiceNo() + "_" + invoice.getInvoiceCode();
    }
}
