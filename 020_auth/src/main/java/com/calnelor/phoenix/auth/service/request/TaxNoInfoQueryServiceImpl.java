/*
 * Gathers facts about each purchaser tax number in a batch of invoices by calling TaxWareApi and
 * PurchaserAuthApi: the tax period, whether the device is online, whether the electronic tax
 * bureau service is open, and the pre-check status. getTaxNoQueriedInfo takes the distinct tax
 * numbers and periods from the invoice rows and runs the four lookups in parallel. Each lookup
 * wraps its map in a TaxNoQueriedInfo.ValueTransfer, which copies it into one shared
 * TaxNoQueriedInfo. Three lookups log failures and return an empty or partial map, so one failing
 * service does not stop the others; getTaxPeriodMap lets exceptions through.
 */
package com.calnelor.phoenix.auth.service.request;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.auth.client.middle.PurchaserAuthApi;
import com.calnelor.phoenix.auth.client.middle.TaxWareApi;
import com.calnelor.phoenix.auth.client.middle.model.DeviceOnlineRequest;
import com.calnelor.phoenix.auth.common.utils.StreamUtils;
import com.calnelor.phoenix.auth.data.bo.TaxNoQueriedInfo;
import com.calnelor.phoenix.auth.data.po.ApiResponse;
import com.calnelor.phoenix.auth.data.po.DeviceStatusResponse;
import com.calnelor.phoenix.auth.data.po.ElServiceResponse;
import com.calnelor.phoenix.auth.data.po.StatPreCheckStatus;
import com.calnelor.phoenix.auth.data.po.TaxPeriodResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaxNoInfoQueryServiceImpl implements TaxNoInfoQueryService {

    private static final Logger log = LoggerFactory.getLogger(TaxNoInfoQueryServiceImpl.class);

    @Autowired
    private TaxWareApi taxWareApi;
    @Autowired
    private PurchaserAuthApi purchaserAuthApi;

    /**
     * 批量发票税号【查询】所属期
     *
     * @param tenantId 授权租户ID
     * @param taxNos   纳税人识别号列表
     * @return Map of [taxNo, taxPeriod]
     */
    @Override
    public Map<String, String> getTaxPeriodMap(String tenantId, List<String> taxNos) {
        long start = System.currentTimeMillis();
        Map<String, String> resultMap = new HashMap<>(taxNos.size());
        // This call has no try/catch, so an exception reaches the caller, and in
        // getTaxNoQueriedInfo it makes the final join throw.
        List<TaxPeriodResponse> taxNoList = taxWareApi.getTaxNoList(tenantId, taxNos);
        if (CollectionUtils.isEmpty(taxNoList)) {
            return resultMap;
        }
        // Failed entries are dropped, so their tax numbers are absent from the map. toMap throws
        // IllegalStateException when two successful results share a company tax number, and
        // NullPointerException when a tax period is null.
        Map<String, String> map = taxNoList.stream()
                .filter(TaxPeriodResponse::isSuccess)
                .map(TaxPeriodResponse::getResult)
                .collect(Collectors.toMap(TaxPeriodResponse.Result::getCompanyTaxNo, TaxPeriodResponse.Result::getTaxPeriod));
        log.info("BatchAuthRequest getTaxPeriodMap cost {}ms", System.currentTimeMillis() - start);
        return map;
    }

    /**
     * 批量查询电子税局服务开通
     *
     * @param tenantId 租户ID
     * @param taxCodes 购方税号列表
     * @return Map of <纳税人识别号, 是否开通>
     */
    @Override
    public Map<String, Boolean> getElServiceOpenMap(String tenantId, String taxCodes) {
        long start = System.currentTimeMillis();
        Map<String, Boolean> resultMap;
        try {
            ApiResponse<String, ElServiceResponse.Result> response = taxWareApi.getElServiceOpenResult(tenantId, taxCodes);
            resultMap = response.isFailed() ? Collections.emptyMap() : response.getResult().toMap();
            log.info(response.toString());
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            resultMap = Collections.emptyMap();// don't break other functions even if this call fail
        }
        log.info("BatchAuthRequest getElServiceOpenMap cost {}ms", System.currentTimeMillis() - start);
        return resultMap;
    }

    /**
     * 设备是否在线
     *
     * @param tenantId 租户ID
     * @param taxCodes 购方税号列表
     * @return Map of <纳税人识别号, 设备是否在线>
     */
    @Override
    public Map<String, Boolean> getDeviceOnlineMap(String tenantId, String taxCodes) {
        long start = System.currentTimeMillis();
        Map<String, Boolean> resultMap;
        try {
            DeviceOnlineRequest deviceOnlineRequest = new DeviceOnlineRequest();
            // taxCodes is the comma-joined string built in getTaxNoQueriedInfo, so splitting it
            // restores the separate tax numbers; a null taxCodes throws here and the catch returns
            // an empty map.
            deviceOnlineRequest.setAccounts(Arrays.asList(taxCodes.split(",")));
            log.info("getDeviceOnlineMap入参:{},{}", tenantId, deviceOnlineRequest);
            ApiResponse<String, DeviceStatusResponse.Result> response
                    = taxWareApi.getDeviceOnline(tenantId, deviceOnlineRequest);
            resultMap = response.isFailed() ? Collections.emptyMap() : response.getResult().toMap();
            log.info("getDeviceOnlineMap结果:{}", response.toString());
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            resultMap = Collections.emptyMap();//don't break other function if this fail.
        }
        log.info("BatchAuthRequest getDeviceOnlineMap cost {}ms", System.currentTimeMillis() - start);
        return resultMap;
    }

    /**
     * 按所属期查询税号预校验状态
     *
     * @param invoiceObjs        发票列表
     * @param distinctTaxPeriods 去重后的所属期列表
     * @return Map of <纳税人识别号, 预校验状态>
     */
    @Override
    public Map<String, StatPreCheckStatus> getTaxNoPreCheckMap(Collection<MsPimInvoiceRow> invoiceObjs, List<String> distinctTaxPeriods) {
        long start = System.currentTimeMillis();
        Map<String, StatPreCheckStatus> resultMap = Maps.newHashMap();
        try {
            // Queries one period at a time, sending only the tax numbers whose invoices fall in
            // it. Example: rows (A, P1), (B, P1), (A, P2) give a call for P1 with "A,B" and a call
            // for P2 with "A". A keeps the status from whichever period is merged last.
            for (String taxPeriod : distinctTaxPeriods) {
                String taxNos = getTaxPeriodCoreTaxNos(invoiceObjs, taxPeriod);
                ApiResponse<String, List<StatPreCheckStatus>> response = purchaserAuthApi.getPreCheckStatus(taxNos, taxPeriod);
                log.info(response.toString());
                if (response.isFailed()) {
                    continue;
                }
                resultMap.putAll(getTaxNoPreCheckStatusMap(response.getResult()));
            }
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            //don't break other functions if this have any exception.
        }
        log.info("BatchAuthRequest getTaxNoPreCheckMap cost {}ms", System.currentTimeMillis() - start);
        return resultMap;
    }

    /**
     * StringUtils.equals is null-safe, so a null period matches rows whose auth tax period is
     * null; the tax numbers keep first-seen order.
     */
    private String getTaxPeriodCoreTaxNos(Collection<MsPimInvoiceRow> invoiceObjs, String taxPeriod) {
        return invoiceObjs.stream()
                .filter(o -> StringUtils.equals(taxPeriod, o.getAuthTaxPeriod()))
                .map(MsPimInvoiceRow::getPurchaserTaxNo)
                .distinct()
                .collect(Collectors.joining(","));
    }

    /**
     * A null or empty list gives an immutable empty map; a repeated tax number makes toMap throw,
     * and the caller's catch absorbs it.
     */
    private Map<String, StatPreCheckStatus> getTaxNoPreCheckStatusMap(List<StatPreCheckStatus> checkStatusResult) {
        if (CollectionUtils.isEmpty(checkStatusResult)) {
            return Collections.emptyMap();
        } else {
            return checkStatusResult.stream()
                    .collect(Collectors.toMap(StatPreCheckStatus::getTaxNo, Function.identity()));
        }
    }

    /**
     * Blocks until all four lookups finish. The tax-period lookup takes the tax numbers as a list,
     * the device and service lookups take them comma-joined, and the pre-check lookup uses the
     * rows and their periods; a null userGroupId throws before any call starts.
     */
    @Override
    public TaxNoQueriedInfo getTaxNoQueriedInfo(Long userGroupId, List<MsPimInvoiceRow> invoiceObjs) {
        long start = System.currentTimeMillis();

        final List<String> distinctTaxNos = StreamUtils.distinct(invoiceObjs, MsPimInvoiceRow::getPurchaserTaxNo);
        final List<String> distinctTaxPeriods = StreamUtils.distinct(invoiceObjs, MsPimInvoiceRow::getAuthTaxPeriod);
        final String taxCodes = String.join(",", distinctTaxNos);
        final String tenantId = userGroupId.toString();

        log.info("tenantId={},taxCodes={},distinctTaxNos={}", tenantId, taxCodes, distinctTaxNos);

        TaxNoQueriedInfo result = new TaxNoQueriedInfo();
        // Without an executor the tasks run on the common ForkJoinPool; allOf completes when all
        // four have finished, and join throws CompletionException if any of them failed.
        CompletableFuture.allOf(
                supplyAsync(result, () -> buildTaxPeriodMap(tenantId, distinctTaxNos)),
                supplyAsync(result, () -> buildDeviceOnlineMap(tenantId, taxCodes)),
                supplyAsync(result, () -> buildElServiceOpenMap(tenantId, taxCodes)),
                supplyAsync(result, () -> buildTaxNoPreCheckMap(invoiceObjs, distinctTaxPeriods))
        ).join();

        log.info("BatchAuthRequest getTaxNoQueriedInfo cost {}ms", System.currentTimeMillis() - start);

        return result;
    }

    /**
     * The returned future completes only after copyValueTo has run, so joining it ensures the
     * value is already in the result.
     */
    private <V> CompletableFuture<Void> supplyAsync(TaxNoQueriedInfo result, Supplier<TaxNoQueriedInfo.ValueTransfer<V>> supplier) {
        return CompletableFuture.supplyAsync(supplier)
                .thenAccept(summary -> summary.copyValueTo(result));
    }

    /**
     * Each build method only wraps the matching lookup's map in its TaxNoQueriedInfo setter so
     * that supplyAsync can apply it.
     */
    private TaxNoQueriedInfo.ValueTransfer<String> buildTaxPeriodMap(String tenantId, List<String> distinctTaxNos) {
        return new TaxNoQueriedInfo.TaxPeriodMapSetter(getTaxPeriodMap(tenantId, distinctTaxNos));
    }

    private TaxNoQueriedInfo.ValueTransfer<Boolean> buildDeviceOnlineMap(String tenantId, String taxCodes) {
        return new TaxNoQueriedInfo.DeviceOnlineMapSetter(getDeviceOnlineMap(tenantId, taxCodes));
    }

    private TaxNoQueriedInfo.ValueTransfer<Boolean> buildElServiceOpenMap(String tenantId, String taxCodes) {
        return new TaxNoQueriedInfo.IsElServiceOpenMapSetter(getElServiceOpenMap(tenantId, taxCodes));
    }

    private TaxNoQueriedInfo.ValueTransfer<StatPreCheckStatus> buildTaxNoPreCheckMap(List<MsPimInvoiceRow> invoiceObjs, List<String> distinctTaxPeriods) {
        return new TaxNoQueriedInfo.PreCheckStatusMapSetter(getTaxNoPreCheckMap(invoiceObjs, distinctTaxPeriods));
    }
}
