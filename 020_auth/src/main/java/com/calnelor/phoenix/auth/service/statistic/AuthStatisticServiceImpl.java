/*
 * Builds invoice-authentication statistics and a drawback listing from per-period invoice
 * summaries fetched from the remote invoice service. listStatisticData fetches a year's summaries,
 * from the previous December to the next January, and the year-level setStatisticRate turns them
 * into one row per month with month-over-month rates. getStatisticDetail fetches the requested and
 * previous period; the per-company setStatisticRate emits a current row and a previous row for
 * each tax number, which are then totalled and sorted. listDrawBack reads drawback rows for the
 * user's organizations and resolves each tax number's current period through openApiTools, then
 * pages the rows through the extended DAO, adding amount aggregations when type is 1. Each remote
 * call is logged through autInterfaceLogService with its request and response JSON.
 */
package com.calnelor.phoenix.auth.service.statistic;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.auth.bean.BackAuthQueryBean;
import com.calnelor.phoenix.auth.client.PimInvoiceQueryClient;
import com.calnelor.phoenix.auth.client.UcenterClient;
import com.calnelor.phoenix.auth.client.middle.TaxWareApi;
import com.calnelor.phoenix.auth.client.model.MsAuthDrawBackDetail;
import com.calnelor.phoenix.auth.client.model.MsAuthDrawBackRequest;
import com.calnelor.phoenix.auth.client.model.MsAuthDrawBackResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthStatisticDetail;
import com.calnelor.phoenix.auth.client.model.MsAuthStatisticDetailResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthStatisticInfo;
import com.calnelor.phoenix.auth.client.model.MsAuthStatisticInfoResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthStatisticRequest;
import com.calnelor.phoenix.auth.common.OpenApiTools;
import com.calnelor.phoenix.auth.common.constant.AuthConstants;
import com.calnelor.phoenix.auth.common.enums.AuthReqCode;
import com.calnelor.phoenix.auth.common.enums.AuthStatus;
import com.calnelor.phoenix.auth.common.enums.AuthUseEnum;
import com.calnelor.phoenix.auth.common.enums.InvoiceType;
import com.calnelor.phoenix.auth.common.mapstruct.AuthStatisticMapper;
import com.calnelor.phoenix.auth.repository.dao.AutDrawBackDao;
import com.calnelor.phoenix.auth.repository.daoext.AutDrawBackDaoExt;
import com.calnelor.phoenix.auth.repository.model.AutDrawBackEntity;
import com.calnelor.phoenix.auth.repository.model.AutDrawBackExample;
import com.calnelor.phoenix.auth.service.AutInterfaceLogService;
import com.calnelor.phoenix.auth.service.AuthRequestTranslate;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryInfo;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryRequest;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryResponse;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregation;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationRequest;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.xplatframework.enums.ErrorCodeEnum;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 认证统计
 **/
@Service
public class AuthStatisticServiceImpl implements AuthStatisticService {

    private static final Logger logger = LoggerFactory.getLogger(AuthStatisticServiceImpl.class);

    /**
     * Remote invoice service, used both for the period summaries and for the per-row amount
     * aggregation in drawback queries.
     */
    @Autowired
    private PimInvoiceQueryClient pimInvoiceQueryClient;

    @Autowired
    private AuthRequestTranslate authRequestTranslate;

    /**
     * Records each remote call with a method name, a description, the request and response JSON,
     * and the calling user.
     */
    @Autowired
    private AutInterfaceLogService autInterfaceLogService;

    /**
     * Resolves the current tax period for each tax number and returns a map keyed by tax number.
     */
    @Autowired
    private OpenApiTools openApiTools;

    @Autowired
    private TaxWareApi taxWareApi;

    /**
     * Maps drawback entities to response details and blank-initializes statistic rows.
     */
    @Autowired
    private AuthStatisticMapper authStatisticMapper;

    /**
     * Example-based queries on drawback rows, used here only to collect organizations and tax
     * numbers.
     */
    @Autowired
    private AutDrawBackDao autDrawBackDao;

    /**
     * Paged listing and count of drawback rows, filtered by pairs of tax number and period.
     */
    @Autowired
    private AutDrawBackDaoExt autDrawBackDaoExt;

    /**
     * User-center client, used only to look up company names by tax number.
     */
    @Autowired
    UcenterClient ucenterClient;

    /**
     * 认证统计列表
     *
     * @param request
     * @return
     */
    @Override
    public MsAuthStatisticDetailResponse listStatisticData(MsAuthStatisticRequest request) {
        MsAuthStatisticDetailResponse response = new MsAuthStatisticDetailResponse();
        try {
            // statisticType 1 is the company dimension and needs companyTaxNo. Each validation
            // failure returns at once with PARAM_NOT_EMPTY and no result.
            if (1 == request.getStatisticType() && CommonUtils.isEmpty(request.getCompanyTaxNo())) {
                return response.code(AuthReqCode.PARAM_NOT_EMPTY.getCode()).message("公司维度：companyTaxNo" + AuthReqCode.PARAM_NOT_EMPTY.getDesc());
            }
            if (CommonUtils.isEmpty(request.getYearTime())) {
                return response.code(AuthReqCode.PARAM_NOT_EMPTY.getCode()).message("yearTime" + AuthReqCode.PARAM_NOT_EMPTY.getDesc());
            }
            //计算开始统计月份（上一年度12月）和截止统计月份（下一年度1月）
            String startTime = Integer.parseInt(request.getYearTime()) - 1 + "12";
            // The subtraction and addition run before string concatenation, so yearTime "2023"
            // gives startTime "202212" and endTime "202401". The extra December lets January find
            // a previous month in the same fetch. A non-numeric yearTime throws
            // NumberFormatException, which the catch below turns into FAIL.
            String endTime = Integer.parseInt(request.getYearTime()) + 1 + "01";
            //1.查询发票信息
            MsAuthSummaryRequest clientRequest = authRequestTranslate.getMsAuthSummaryRequest(request.getPurchaserGroupId(), request.getOrgIdList(),
                    request.getCompanyTaxNo(), startTime, endTime, request.getTaxReformFlag());
            // The request is serialized once and the same string feeds both the info log and the
            // interface log.
            String requestStr = JsonUtils.writeObjectToJson(clientRequest);
            logger.info("调用进项发票微服务--查询发票信息集合请求参数：{}", requestStr);
            MsAuthSummaryResponse clientResponse = pimInvoiceQueryClient.authSummaryByExample(clientRequest);
            String responseStr = JsonUtils.writeObjectToJson(clientResponse);
            logger.info("调用进项发票微服务--查询发票信息集合返回结果：code:{},message:{}", clientResponse.getCode(), clientResponse.getMessage());
            // Logged as call type 0 with the full response JSON before the result is checked, so
            // unsuccessful calls are recorded as well.
            autInterfaceLogService.addAutInterfaceLog("listStatisticData", 0, "认证汇总查询发票信息【进项发票微服务】",
                    "pimInvoiceQueryClient.getPage", requestStr, responseStr, request.getSysUserId(), request.getSysUserName());
            List<MsAuthSummaryInfo> summaryInfos = Lists.newArrayList();
            // A non-success code or a null result leaves summaryInfos empty. That still produces
            // zero-filled month rows and a SUCCESS response rather than an error.
            if (clientResponse != null && clientResponse.getCode() == ErrorCodeEnum.SUCCESS.code() && clientResponse.getResult() != null) {
                summaryInfos = clientResponse.getResult();
            }
            // These are the distinct tax numbers across the whole fetched range, including the
            // extra December and January. Their count is the base for every month's undeclared
            // count.
            List<String> companyTaxNoList = summaryInfos.stream().map(r -> r.getPurchaserTaxNo()).distinct().collect(Collectors.toList());
            //2.计算发票汇总信息列表
            List<MsAuthStatisticDetail> authStatisticDetails = setStatisticRate(summaryInfos, request.getYearTime(), companyTaxNoList.size(), request.getTaxPeriod());
            // For statisticType 0, the itemType that setStatisticRate set against the tax period
            // is overwritten by comparing each month with the current month: earlier gives 0,
            // equal gives 1, later gives 2. The comparison is lexical, which follows month order
            // for equal-length yyyyMM strings.
            if (request.getStatisticType().intValue() == 0) {
                final String max = DateUtils.getMonth();
                authStatisticDetails = authStatisticDetails.stream().map(r -> {
                    if (r.getDeclareTime().compareTo(max) < 0) {
                        r.setItemType(0);
                    } else if (r.getDeclareTime().compareTo(max) == 0) {
                        r.setItemType(1);
                    } else {
                        r.setItemType(2);
                    }
                    return r;
                }).collect(Collectors.toList());
            }
            response.code(AuthReqCode.SUCCESS.getCode()).message(AuthReqCode.SUCCESS.getDesc()).result(authStatisticDetails);
        } catch (Exception e) {
            // Any exception, including unboxing a null statisticType, becomes a FAIL response
            // carrying the exception message.
            logger.error("获取认证统计列表异常！！！", e);
            response.code(AuthReqCode.FAIL.getCode()).message("获取认证统计列表异常：" + e.getMessage());
        }
        return response;
    }


    /**
     * 按月计算环比增长率
     *
     * @param summaryInfos
     * @param yearTime
     * @param allComapnyNum
     * @param currentPeriod
     * @return
     */
    private List<MsAuthStatisticDetail> setStatisticRate(List<MsAuthSummaryInfo> summaryInfos, String yearTime, int allComapnyNum, final String currentPeriod) {
        // The list stays empty if anything below throws, because the stream result is assigned
        // only once the stream completes. The caller then returns that empty list with SUCCESS.
        List<MsAuthStatisticDetail> authStatisticDetails = Lists.newArrayList();
        try {
            // Only months listed here get rows. Other grouped periods are read only when one of
            // them is the previous month of a listed month.
            List<String> dateList = DateUtils.getMonthForCurrentYear(yearTime);
            // Summaries are grouped by authTaxPeriod, so each month's rows are looked up by the
            // same string as the dateList entries.
            Map<String, List<MsAuthSummaryInfo>> authStatisticDetailMap = summaryInfos.stream()
                    .collect(Collectors.groupingBy(r -> r.getAuthTaxPeriod()));
            authStatisticDetails = dateList.stream().map(d -> {
                MsAuthStatisticDetail authStatisticDetail = new MsAuthStatisticDetail();
                // This is the reference period for itemType: the caller's taxPeriod when given,
                // otherwise DateUtils.getLastMonth(). It is recomputed for every month even though
                // it does not depend on d.
                String taxPeriod = DateUtils.getLastMonth();
                if (!CommonUtils.isEmpty(currentPeriod)) {
                    taxPeriod = currentPeriod;
                }

                if (authStatisticDetailMap.get(d) != null) {
                    List<MsAuthSummaryInfo> authStatisticDetailList = authStatisticDetailMap.get(d);
                    // A company with at least one summary row in the month, of any status, counts
                    // as declared.
                    Long declaredCompanyNum = authStatisticDetailList.stream().map(MsAuthSummaryInfo::getPurchaserTaxNo).distinct().count();
                    // Rows with status 1 feed invoiceNum and taxAmount, and every other status is
                    // summed into exceptionInvoiceNum. Rows with an empty taxAmountTotal are left
                    // out of the amount.
                    int invoiceNum = authStatisticDetailList.stream().filter(r -> r.getStatus() == 1).mapToInt(r -> r.getInvoiceTotal()).sum();
                    BigDecimal taxAmount = authStatisticDetailList.stream().filter(r -> StringUtils.isNotEmpty(r.getTaxAmountTotal()) && r.getStatus() == 1)
                            .map(r -> new BigDecimal(r.getTaxAmountTotal())).reduce(BigDecimal.ZERO, BigDecimal::add);
                    int exceptionInvoiceNum = authStatisticDetailList.stream().filter(r -> r.getStatus() != 1).mapToInt(r -> r.getInvoiceTotal()).sum();
                    String lastMonth = DateUtils.getLastMonthByMonth(d);
                    // If there is no previous month, or it has no data, both rates are 0.
                    if (!CommonUtils.isEmpty(lastMonth) && authStatisticDetailMap.get(lastMonth) != null) {
                        List<MsAuthSummaryInfo> lastList = authStatisticDetailMap.get(lastMonth);
                        int lastInvoiceNum = lastList.stream().filter(r -> r.getStatus() == 1).mapToInt(r -> r.getInvoiceTotal()).sum();
                        // Rate = (current − previous) / previous, rounded half-up to 2 decimals,
                        // then ×100 and truncated to int. For example, 15 vs 10 gives 0.50 → 50, 1
                        // vs 3 gives −0.67 → −67, and 10 vs 3 gives 2.33 → 233. A zero previous
                        // count skips the division and yields 0.
                        if (lastInvoiceNum > 0) {
                            BigDecimal c = new BigDecimal(invoiceNum);
                            BigDecimal l = new BigDecimal(lastInvoiceNum);
                            Double invoiceRate = c.subtract(l).divide(l, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).doubleValue();
                            authStatisticDetail.invoiceRate(invoiceRate.intValue());
                        } else {
                            authStatisticDetail.invoiceRate(0);
                        }
                        BigDecimal lastTaxAmount = lastList.stream().filter(r -> StringUtils.isNotEmpty(r.getTaxAmountTotal()) && r.getStatus() == 1)
                                .map(r -> new BigDecimal(r.getTaxAmountTotal())).reduce(BigDecimal.ZERO, BigDecimal::add);
                        // The same formula is applied to tax amounts. compareTo, rather than
                        // equals, treats a previous sum of 0.00 as zero too.
                        if (lastTaxAmount.compareTo(BigDecimal.ZERO) != 0) {
                            Double taxAmountRate = taxAmount.subtract(lastTaxAmount).divide(lastTaxAmount, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).doubleValue();
                            authStatisticDetail.taxAmountRate(taxAmountRate.intValue());
                        } else {
                            authStatisticDetail.taxAmountRate(0);
                        }
                    } else {
                        authStatisticDetail.invoiceRate(0);
                        authStatisticDetail.taxAmountRate(0);
                    }
                    authStatisticDetail.invoiceNum(invoiceNum);
                    authStatisticDetail.taxAmount(taxAmount.toString());
                    authStatisticDetail.exceptionInvoiceNum(exceptionInvoiceNum);
                    authStatisticDetail.setDeclaredCompanyNum(declaredCompanyNum.intValue());
                    // Undeclared = companies seen anywhere in the fetched range minus those with
                    // rows this month. For example, 5 overall and 3 this month gives 2.
                    authStatisticDetail.setUndeclaredCompanyNum(allComapnyNum - declaredCompanyNum.intValue());
                } else {
                    // Months without data get all zeros, including the undeclared count, rather
                    // than allComapnyNum.
                    authStatisticDetail.setDeclaredCompanyNum(0);
                    authStatisticDetail.setUndeclaredCompanyNum(0);
                    authStatisticDetail.invoiceNum(0);
                    authStatisticDetail.taxAmount("0");
                    authStatisticDetail.exceptionInvoiceNum(0);
                    authStatisticDetail.invoiceRate(0);
                    authStatisticDetail.taxAmountRate(0);
                }
                authStatisticDetail.setDeclareTime(d);
                // itemType is 0 before the reference period, 1 when equal and 2 after, using
                // lexical string comparison.
                if (d.compareTo(taxPeriod) < 0) {
                    authStatisticDetail.setItemType(0);
                } else if (d.compareTo(taxPeriod) == 0) {
                    authStatisticDetail.setItemType(1);
                } else {
                    authStatisticDetail.setItemType(2);
                }
                return authStatisticDetail;
            }).sorted(Comparator.comparing(MsAuthStatisticDetail::getDeclareTime)).collect(Collectors.toList());
        } catch (Exception e) {
            logger.error("统计发票增长率异常！！！", e);
        }
        return authStatisticDetails;
    }


    /**
     * 认证统计明细
     *
     * @param request
     * @return
     */
    @Override
    public MsAuthStatisticInfoResponse getStatisticDetail(MsAuthStatisticRequest request) {
        MsAuthStatisticInfoResponse response = new MsAuthStatisticInfoResponse();
        try {
            MsAuthStatisticInfo msAuthStatisticInfo = new MsAuthStatisticInfo();
            // Same company-dimension check as listStatisticData, except that taxPeriod is required
            // here instead of yearTime.
            if (1 == request.getStatisticType() && CommonUtils.isEmpty(request.getCompanyTaxNo())) {
                return response.code(AuthReqCode.PARAM_NOT_EMPTY.getCode()).message("公司维度：companyTaxNo" + AuthReqCode.PARAM_NOT_EMPTY.getDesc());
            }
            if (CommonUtils.isEmpty(request.getTaxPeriod())) {
                return response.code(AuthReqCode.PARAM_NOT_EMPTY.getCode()).message("taxPeriod" + AuthReqCode.PARAM_NOT_EMPTY.getDesc());
            }
            //计算上一征期
            String lastPeriod = DateUtils.getLastMonthByMonth(request.getTaxPeriod());
            //1.查询发票信息
            MsAuthSummaryRequest clientRequest = authRequestTranslate.getMsAuthSummaryRequest(request.getPurchaserGroupId(), request.getOrgIdList(),
                    request.getCompanyTaxNo(), lastPeriod, request.getTaxPeriod(), request.getTaxReformFlag());
            // Summaries cover only lastPeriod through the requested taxPeriod, which is enough for
            // one current-versus-previous comparison per company.
            String requestStr = JsonUtils.writeObjectToJson(clientRequest);
            logger.info("调用进项发票微服务--查询发票信息集合请求参数：{}", requestStr);
            MsAuthSummaryResponse clientResponse = pimInvoiceQueryClient.authSummaryByExample(clientRequest);
            String responseStr = JsonUtils.writeObjectToJson(clientResponse);
            logger.info("调用进项发票微服务--查询发票信息集合返回结果：code:{},message:{}", clientResponse.getCode(), clientResponse.getMessage());
            autInterfaceLogService.addAutInterfaceLog("getStatisticDetail", 0, "认证汇总查询发票信息【进项发票微服务】",
                    "pimInvoiceQueryClient.getPage", requestStr, responseStr, request.getSysUserId(), request.getSysUserName());
            List<MsAuthSummaryInfo> summaryInfos = Lists.newArrayList();
            // Same fallback as the yearly list: a failed or empty call leaves summaryInfos empty
            // instead of failing the request.
            if (clientResponse != null && clientResponse.getCode() == ErrorCodeEnum.SUCCESS.code() && clientResponse.getResult() != null) {
                summaryInfos = clientResponse.getResult();
            }
            List<String> companyTaxNoList = summaryInfos.stream().map(r -> r.getPurchaserTaxNo()).distinct().collect(Collectors.toList());
            // If nothing came back but a company was named, its tax number is still added, so the
            // result holds a blank row for it instead of nothing.
            if (CommonUtils.isEmpty(companyTaxNoList) && !CommonUtils.isEmpty(request.getCompanyTaxNo())) {
                companyTaxNoList.add(request.getCompanyTaxNo());
            }
            //2.获取各税号当前征期
            Map<String, String> periodMap = openApiTools.getCurrentPeriodList(companyTaxNoList, "getStatisticDetail", request.getSysUserId(),
                    request.getSysUserName(), "taxApiGetPeriod");
            //3.计算发票汇总信息列表
            List<MsAuthStatisticDetail> allCompanyInfoList = setStatisticRate(summaryInfos, companyTaxNoList,
                    request.getTaxPeriod(), lastPeriod, request.getStatisticType(), periodMap, request.getPurchaserGroupId(), request.getSysUserId(), request.getSysUserName());
            // allCompanyInfoList holds two rows per tax number: itemType 1 for the requested
            // period and itemType 0 for lastPeriod. The tenant totals below sum only rows with a
            // positive declaredCompanyNum. Current rows built from data carry 1; previous rows
            // carry the number of their summary rows.
            if (request.getStatisticType().intValue() == 0) {
                //总体信息
                MsAuthStatisticDetail tenantInfo = new MsAuthStatisticDetail();
                // companyNum counts companies with data in the requested period, because each such
                // current row carries 1. For example, 4 tax numbers with 3 having data gives 3
                // declared and 1 undeclared.
                int companyNum = allCompanyInfoList.stream().filter(r -> r.getItemType().equals(1) && r.getDeclaredCompanyNum().intValue() > 0)
                        .mapToInt(r -> r.getDeclaredCompanyNum()).sum();
                tenantInfo.setDeclaredCompanyNum(companyNum);
                tenantInfo.setUndeclaredCompanyNum(companyTaxNoList.size() - companyNum);
                int invoiceNum = allCompanyInfoList.stream().filter(r -> r.getItemType().equals(1) && r.getDeclaredCompanyNum().intValue() > 0)
                        .mapToInt(r -> r.getInvoiceNum()).sum();
                tenantInfo.invoiceNum(invoiceNum);
                // Each selected row's taxAmount string is parsed back to BigDecimal;
                // setStatisticRate wrote these strings with BigDecimal.toString.
                BigDecimal taxAmount = allCompanyInfoList.stream().filter(r -> r.getItemType().equals(1) && r.getDeclaredCompanyNum().intValue() > 0)
                        .map(r -> new BigDecimal(r.getTaxAmount())).reduce(BigDecimal.ZERO, BigDecimal::add);
                tenantInfo.taxAmount(taxAmount.toString());
                int exceptionInvoiceNum = allCompanyInfoList.stream().filter(r -> r.getItemType().equals(1) && r.getDeclaredCompanyNum().intValue() > 0)
                        .mapToInt(r -> r.getExceptionInvoiceNum()).sum();
                tenantInfo.exceptionInvoiceNum(exceptionInvoiceNum);
                // The previous-period totals come from the itemType 0 rows, so the tenant rates
                // compare sums across all companies rather than averaging per-company rates. For
                // example, 30 vs 20 invoices gives 50.
                int lastInvoiceNum = allCompanyInfoList.stream().filter(r -> r.getItemType().equals(0) && r.getDeclaredCompanyNum().intValue() > 0).mapToInt(r -> r.getInvoiceNum()).sum();
                if (lastInvoiceNum > 0) {
                    BigDecimal c = new BigDecimal(invoiceNum);
                    BigDecimal l = new BigDecimal(lastInvoiceNum);
                    Double invoiceRate = c.subtract(l).divide(l, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).doubleValue();
                    tenantInfo.setInvoiceRate(invoiceRate.intValue());
                } else {
                    tenantInfo.setInvoiceRate(0);
                }
                BigDecimal lastTaxAmount = allCompanyInfoList.stream().filter(r -> r.getItemType().equals(0) && r.getDeclaredCompanyNum().intValue() > 0).map(r -> new BigDecimal(r.getTaxAmount())).reduce(BigDecimal.ZERO, BigDecimal::add);
                // A zero previous amount, at any scale, yields a rate of 0 instead of dividing.
                if (lastTaxAmount.compareTo(BigDecimal.ZERO) != 0) {
                    Double taxAmountRate = taxAmount.subtract(lastTaxAmount).divide(lastTaxAmount, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).doubleValue();
                    tenantInfo.setTaxAmountRate(taxAmountRate.intValue());
                } else {
                    tenantInfo.setTaxAmountRate(0);
                }

                // Per-type counts and amounts for the four invoice types are summed from the
                // current rows only. The previous rows' per-type figures are not aggregated here.
                int sInvoiceNum = allCompanyInfoList.stream().filter(r -> r.getItemType().equals(1) && r.getDeclaredCompanyNum().intValue() > 0).mapToInt(r -> r.getSInvoiceNum()).sum();
                int jInvoiceNum = allCompanyInfoList.stream().filter(r -> r.getItemType().equals(1) && r.getDeclaredCompanyNum().intValue() > 0).mapToInt(r -> r.getJInvoiceNum()).sum();
                int ctInvoiceNum = allCompanyInfoList.stream().filter(r -> r.getItemType().equals(1) && r.getDeclaredCompanyNum().intValue() > 0).mapToInt(r -> r.getCtInvoiceNum()).sum();
                int seInvoiceNum = allCompanyInfoList.stream().filter(r -> r.getItemType().equals(1) && r.getDeclaredCompanyNum().intValue() > 0).mapToInt(r -> r.getSeInvoiceNum()).sum();
                BigDecimal sTaxAmount = allCompanyInfoList.stream().filter(r -> r.getItemType().equals(1) && r.getDeclaredCompanyNum().intValue() > 0).map(r -> new BigDecimal(r.getSTaxAmount())).reduce(BigDecimal.ZERO, BigDecimal::add);
                BigDecimal jTaxAmount = allCompanyInfoList.stream().filter(r -> r.getItemType().equals(1) && r.getDeclaredCompanyNum().intValue() > 0).map(r -> new BigDecimal(r.getJTaxAmount())).reduce(BigDecimal.ZERO, BigDecimal::add);
                BigDecimal ctTaxAmount = allCompanyInfoList.stream().filter(r -> r.getItemType().equals(1) && r.getDeclaredCompanyNum().intValue() > 0).map(r -> new BigDecimal(r.getCtTaxAmount())).reduce(BigDecimal.ZERO, BigDecimal::add);
                BigDecimal seTaxAmount = allCompanyInfoList.stream().filter(r -> r.getItemType().equals(1) && r.getDeclaredCompanyNum().intValue() > 0).map(r -> new BigDecimal(r.getSeTaxAmount())).reduce(BigDecimal.ZERO, BigDecimal::add);
                tenantInfo.setSInvoiceNum(sInvoiceNum);
                tenantInfo.setSTaxAmount(sTaxAmount.toString());
                tenantInfo.setJInvoiceNum(jInvoiceNum);
                tenantInfo.setJTaxAmount(jTaxAmount.toString());
                tenantInfo.setCtInvoiceNum(ctInvoiceNum);
                tenantInfo.setCtTaxAmount(ctTaxAmount.toString());
                tenantInfo.setSeInvoiceNum(seInvoiceNum);
                tenantInfo.setSeTaxAmount(seTaxAmount.toString());
                //公司维度结果集
                List<MsAuthStatisticDetail> companyInfoList = allCompanyInfoList.stream().filter(r -> !CommonUtils.isEmpty(r.getDeclareTime()) && r.getItemType().equals(1)).collect(Collectors.toList());
                setSortedList(companyInfoList, request.getOrderNo());
                msAuthStatisticInfo.setTenantInfo(tenantInfo);
                msAuthStatisticInfo.setCompanyInfo(companyInfoList);
            } else {
                // In company mode, only the requested tax number's current row is kept. No tenant
                // totals or sorting are produced.
                List<MsAuthStatisticDetail> companyInfoList = allCompanyInfoList.stream().filter(r -> !CommonUtils.isEmpty(r.getDeclareTime()) && r.getItemType().equals(1)
                        && r.getCompanyTaxNo().equals(request.getCompanyTaxNo())).collect(Collectors.toList());
                msAuthStatisticInfo.setCompanyInfo(companyInfoList);
            }
            response.code(AuthReqCode.SUCCESS.getCode()).message(AuthReqCode.SUCCESS.getDesc()).result(msAuthStatisticInfo);
        } catch (Exception e) {
            logger.error("统计发票认证明细异常！！！", e);
            // The exception message is passed back to the caller in the FAIL response.
            response.code(AuthReqCode.FAIL.getCode()).message("统计发票认证明细异常：" + e.getMessage());
        }
        return response;
    }

    /**
     * 认证抵扣列表
     *
     * @param request
     * @return
     */
    @Override
    public MsAuthDrawBackResponse listDrawBack(MsAuthDrawBackRequest request) {
        // The full request is logged as JSON with fastjson.
        logger.info("listDrawBackReq:{}", JSONObject.toJSONString(request));
        MsAuthDrawBackResponse response = new MsAuthDrawBackResponse();
        List<MsAuthDrawBackDetail> detailList = Lists.newArrayList();
        AutDrawBackExample example = new AutDrawBackExample();
        // Drawback rows are loaded for all listed organization ids without paging, only to collect
        // tax numbers. Paging happens later, in getMsAuthDrawBackResponse.
        example.createCriteria().andPurchaserOrgIdIn(request.getOrgIdList());
        List<AutDrawBackEntity> autDrawBackEntities = autDrawBackDao.selectByExample(example);
        // No rows returns FAIL with a no-data message, not an empty success.
        if (CollectionUtils.isEmpty(autDrawBackEntities)) {
            response = new MsAuthDrawBackResponse();
            response.code(AuthReqCode.FAIL.getCode()).message("该用户下没有数据");
            return response;
        } else {
            // One tax number is kept per organization: the first non-empty one seen, because an
            // absent or empty stored value is overwritten by a later row.
            Map<Long, String> orgTaxMap = new HashMap<>();
            for (AutDrawBackEntity entity : autDrawBackEntities) {
                String taxNo = orgTaxMap.get(entity.getPurchaserOrgId());
                if (StringUtils.isEmpty(taxNo)) {
                    orgTaxMap.put(entity.getPurchaserOrgId(), entity.getPurchaserTaxNo());
                }
            }
            // Two organizations sharing a tax number contribute it twice. Only periodMap's keys
            // are used afterwards.
            ArrayList<String> taxNoList = new ArrayList<>(orgTaxMap.values());
            // periodMap maps each tax number to its current period. Tax numbers it leaves out drop
            // out of the query entirely.
            Map<String, String> periodMap = openApiTools.getCurrentPeriodList(taxNoList, "listDrawBack",
                    request.getSysUserId(), request.getSysUserName(), "taxApiGetPeriod");
            Set<Map.Entry<String, String>> entries = periodMap.entrySet();
            List<BackAuthQueryBean> queryList = Lists.newArrayList();
            for (Map.Entry<String, String> entry : entries) {
                BackAuthQueryBean bean = new BackAuthQueryBean();
                bean.setTaxNo(entry.getKey());
                // Each period must be a plain integer string; otherwise NumberFormatException
                // escapes, since this method has no try/catch.
                bean.setTaxPeriod(Integer.parseInt(entry.getValue()));
                queryList.add(bean);
            }
            // An empty queryList means no period was resolved for any tax number, and the method
            // returns FAIL with a message that no period is available.
            if (!CollectionUtils.isEmpty(queryList)) {
                response = getMsAuthDrawBackResponse(queryList, request);
            } else {
                response = new MsAuthDrawBackResponse();
                response.code(AuthReqCode.FAIL.getCode()).message("尚未获取到征期,请确保开通底账");
            }
        }
        return response;
    }

    /**
     * Pages the drawback rows that match the (tax number, period) pairs and maps each row to a
     * detail. When the request type is 1, each row is also enriched by one aggregation call to the
     * invoice service, so a page of N rows costs N remote calls.
     */
    private MsAuthDrawBackResponse getMsAuthDrawBackResponse(List<BackAuthQueryBean> queryList, MsAuthDrawBackRequest request) {
        // pageIndex is 1-based: index 3 with size 20 starts at row 40, and index 1 starts at 0.
        Integer startRow = (request.getPageIndex() - 1) * request.getPageSize();
        Integer pageSize = request.getPageSize();
        String orderByClause = getAutBackOrderString(request);
        List<AutDrawBackEntity> list = autDrawBackDaoExt.listDrawBack(queryList, request, orderByClause, startRow, pageSize);
        // total is counted with the same filters but no paging, so the client can page over all
        // matches.
        int total = autDrawBackDaoExt.countDrawBack(queryList, request);
        MsAuthDrawBackResponse response = new MsAuthDrawBackResponse();
        response.code(AuthReqCode.SUCCESS.getCode()).message("查询成功").total(total);
        List<MsAuthDrawBackDetail> detailList = new ArrayList<>();
        for (AutDrawBackEntity entity : list) {
            MsAuthDrawBackDetail detail = authStatisticMapper.backAuthEntityToBackDetail(entity);
            //抵扣查询
            if (request.getType() == 1) {
                MsInvoiceAmountAggregationRequest msRequest = new MsInvoiceAmountAggregationRequest();
                //组织ID
                msRequest.setOrgIds(request.getOrgIdList());
                //组ID
                msRequest.setUserGroupId(request.getPurchaserGroupId());
                List<MsPimInvoiceParamGroup> paramGroups = getAuthBackQueryParamGroups(entity);
                msRequest.setParamGroups(paramGroups);
                //查询数量和金额
                MsInvoiceAmountAggregationResponse clientResponse = pimInvoiceQueryClient.amountAggregation(msRequest);
                logger.info("amountAuthDrawBack request:{} response:{}", JSONObject.toJSONString(msRequest), JSONObject.toJSONString(clientResponse));
                MsInvoiceAmountAggregation result = clientResponse.getResult();
                // A null result leaves the detail as mapped from the entity and moves on to the
                // next row.
                if (result == null) {
                    detailList.add(detail);
                    continue;
                }
                //不含税金额合计
                BigDecimal amountWithoutTaxSum = new BigDecimal(result.getAmountWithoutTaxSum()).setScale(2, BigDecimal.ROUND_HALF_UP);
                //价税合计金额合计
                BigDecimal amountWithTaxSum = new BigDecimal(result.getAmountWithTaxSum()).setScale(2, BigDecimal.ROUND_HALF_UP);
                //税额合计
                BigDecimal taxAmount = new BigDecimal(result.getTaxAmountSum()).setScale(2, BigDecimal.ROUND_HALF_UP);
                // All three sums were rounded half-up to 2 decimals before being converted to
                // strings; for example, 12.345 becomes 12.35.
                detail.setAmountWithoutTax(amountWithoutTaxSum.toString());
                detail.setAmountWithTax(amountWithTaxSum.toString());
                detail.setTaxAmount(taxAmount.toString());
                // A null count is reported as 0 unconfirmed.
                Long count = clientResponse.getResult().getCount();
                if (null != count) {
                    detail.setUnConfirmedNum(count.intValue());
                } else {
                    detail.setUnConfirmedNum(0);
                }
            }
            detailList.add(detail);
        }
        response.setResult(detailList);
        return response;
    }

    /**
     * Builds the ORDER BY text passed to listDrawBack from two parallel lists of field keys and
     * directions. If either list is empty or their lengths differ, the request's ordering is
     * ignored.
     */
    private String getAutBackOrderString(MsAuthDrawBackRequest request) {
        String orderByClause = "";
        List<String> orders = request.getOrders();
        List<String> orderSort = request.getOrderSort();
        if (CollectionUtils.isNotEmpty(orders) && CollectionUtils.isNotEmpty(orderSort)
                && orders.size() == orderSort.size()) {
            StringBuilder orderClauseSB = new StringBuilder();
            int len = orders.size();
            for (int i = 0; i < len; i++) {
                // Keys are translated through AuthConstants.BACK_AUT_ORDER_MAP, and unmapped keys
                // are skipped, so only mapped column names appear in the clause.
                String orderField = AuthConstants.BACK_AUT_ORDER_MAP.get(orders.get(i));
                if (!StringUtils.isEmpty(orderField)) {
                    String sort = orderSort.get(i);
                    // The direction must be exactly lowercase asc or desc. Any other value, ASC
                    // included, drops that pair.
                    if (StringUtils.isNotBlank(orderField) &&
                            ("asc".equals(sort) || "desc".equals(sort))) {
                        orderClauseSB.append(orderField).append(" ").append(sort).append(",");
                    }
                }
            }
            // Each accepted pair ends with a comma and only the last comma is removed, so two
            // accepted pairs come out joined by a single comma with nothing trailing.
            int lastIndex = orderClauseSB.lastIndexOf(",");
            if (lastIndex != -1) {
                orderClauseSB = orderClauseSB.deleteCharAt(orderClauseSB.lastIndexOf(","));
                orderByClause = orderClauseSB.toString();
            }
        }
        // If no pair survived, rows default to the newest period first.
        if (StringUtils.isEmpty(orderByClause)) {
            orderByClause = "TAX_PERIOD desc";
        }
        return orderByClause;
    }

    /**
     * 抵扣查询参数
     *
     * @param entity
     * @return
     */
    private List<MsPimInvoiceParamGroup> getAuthBackQueryParamGroups(AutDrawBackEntity entity) {
        // Builds one group of four eq conditions: the row's purchaser tax number, authUse set to
        // the drawback-check value, authStatus set to successful authentication, and authTaxPeriod
        // set to the row's period.
        List<MsPimInvoiceParamGroup> paramGroups = Lists.newArrayList();
        List<MsPimInvoiceParam> params = new ArrayList<>();
        MsPimInvoiceParamGroup group = new MsPimInvoiceParamGroup();
        MsPimInvoiceParam taxParam = new MsPimInvoiceParam();
        taxParam.setParamCondition("eq");
        taxParam.setParamKey("purchaserTaxNo");
        taxParam.setParamValue(entity.getPurchaserTaxNo());
        params.add(taxParam);
        //认证用途
        MsPimInvoiceParam authUseParam = new MsPimInvoiceParam();
        authUseParam.setParamCondition("eq");
        authUseParam.setParamKey("authUse");
        authUseParam.setParamValue(AuthUseEnum.DRAWBACK_CHECK.value().toString());
        params.add(authUseParam);
        //认证状态
        MsPimInvoiceParam authStatusParam = new MsPimInvoiceParam();
        authStatusParam.setParamCondition("eq");
        authStatusParam.setParamKey("authStatus");
        authStatusParam.setParamValue(AuthStatus.SUCCCESS_AUTH.value().toString());
        params.add(authStatusParam);
        //抵扣期
        MsPimInvoiceParam periodParam = new MsPimInvoiceParam();
        periodParam.setParamCondition("eq");
        periodParam.setParamKey("authTaxPeriod");
        // The entity's tax period must be non-null, since toString is called on it.
        periodParam.setParamValue(entity.getTaxPeriod().toString());
        params.add(periodParam);
        group.setParams(params);
        paramGroups.add(group);
        return paramGroups;
    }


    /**
     * 按公司计算本期与上期汇总及环比增长率
     *
     * @param summaryInfos
     * @param purchaserTaxNos
     * @param elTaxPeriod
     * @param lastPeriod
     * @param statisticType
     * @param currentPeriods
     * @param groupId
     * @param sysUserId
     * @param sysUserName
     * @return
     */
    private List<MsAuthStatisticDetail> setStatisticRate(List<MsAuthSummaryInfo> summaryInfos, List<String> purchaserTaxNos, String elTaxPeriod,
                                                         String lastPeriod, int statisticType, Map<String, String> currentPeriods, Long groupId, Long sysUserId, String sysUserName) {
        // Keys join tax number and period with an underscore, so each company's requested and
        // previous periods are looked up as separate "taxNo_period" entries.
        Map<String, List<MsAuthSummaryInfo>> authStatisticDetailMap = summaryInfos.stream()
                .collect(Collectors.groupingBy(r -> r.getPurchaserTaxNo() + "_" + r.getAuthTaxPeriod()));
        // flatMap emits two rows per tax number, current then previous, in the order of
        // purchaserTaxNos.
        List<MsAuthStatisticDetail> authStatisticDetails = purchaserTaxNos.stream().flatMap(d -> {
            MsAuthStatisticDetail currentd = new MsAuthStatisticDetail();
            MsAuthStatisticDetail lastd = new MsAuthStatisticDetail();
            // The default declareTime for statisticType 0 is the current month. It is replaced by
            // the company's period from currentPeriods when there is data and that period is
            // present, or by last month when there is no data.
            String taxPeriod = DateUtils.getMonth();
            String currentPeriod = taxPeriod;
            if (authStatisticDetailMap.get(d + "_" + elTaxPeriod) != null) {
                if (currentPeriods.get(d) != null) {
                    currentPeriod = currentPeriods.get(d);
                }
                List<MsAuthSummaryInfo> authStatisticDetailList = authStatisticDetailMap.get(d + "_" + elTaxPeriod);
                // Rows with status 1 give the counts and amounts, and every other status goes to
                // exceptionInvoiceNum.
                int invoiceNum = authStatisticDetailList.stream().filter(r -> r.getStatus() == 1).mapToInt(r -> r.getInvoiceTotal()).sum();
                BigDecimal taxAmount = authStatisticDetailList.stream().filter(r -> r.getStatus() == 1).map(r -> new BigDecimal(r.getTaxAmountTotal())).reduce(BigDecimal.ZERO, BigDecimal::add);
                int exceptionInvoiceNum = authStatisticDetailList.stream().filter(r -> r.getStatus() != 1).mapToInt(r -> r.getInvoiceTotal()).sum();
                // The previous period's totals, exception count and per-type figures go on lastd,
                // while both rates stay on currentd.
                if (!CommonUtils.isEmpty(lastPeriod) && authStatisticDetailMap.get(d + "_" + lastPeriod) != null) {
                    List<MsAuthSummaryInfo> lastList = authStatisticDetailMap.get(d + "_" + lastPeriod);
                    int lastInvoiceNum = lastList.stream().filter(r -> r.getStatus() == 1).mapToInt(r -> r.getInvoiceTotal()).sum();
                    lastd.setInvoiceNum(lastInvoiceNum);
                    if (lastInvoiceNum > 0) {
                        BigDecimal c = new BigDecimal(invoiceNum);
                        BigDecimal l = new BigDecimal(lastInvoiceNum);
                        // Same rate rule as the yearly method: 12 vs 8 gives 0.50 → 50, and a zero
                        // previous count gives 0.
                        Double invoiceRate = c.subtract(l).divide(l, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).doubleValue();
                        currentd.setInvoiceRate(invoiceRate.intValue());
                    } else {
                        currentd.setInvoiceRate(0);
                    }
                    BigDecimal lastTaxAmount = lastList.stream().filter(r -> r.getStatus() == 1).map(r -> new BigDecimal(r.getTaxAmountTotal())).reduce(BigDecimal.ZERO, BigDecimal::add);
                    lastd.setTaxAmount(lastTaxAmount.toString());
                    if (lastTaxAmount.compareTo(BigDecimal.ZERO) != 0) {
                        Double taxAmountRate = taxAmount.subtract(lastTaxAmount).divide(lastTaxAmount, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).doubleValue();
                        currentd.setTaxAmountRate(taxAmountRate.intValue());
                    } else {
                        currentd.setTaxAmountRate(0);
                    }
                    int lastExceptionInvoiceNum = lastList.stream().filter(r -> r.getStatus() != 1).mapToInt(r -> r.getInvoiceTotal()).sum();
                    lastd.setExceptionInvoiceNum(lastExceptionInvoiceNum);
                    //计算四种票累计对比
                    int sInvoiceNum = lastList.stream().filter(r -> r.getInvoiceType().equals(InvoiceType.SPECIAL.value()) && r.getStatus() == 1).mapToInt(r -> r.getInvoiceTotal()).sum();
                    int jInvoiceNum = lastList.stream().filter(r -> r.getInvoiceType().equals(InvoiceType.VEHICLE.value()) && r.getStatus() == 1).mapToInt(r -> r.getInvoiceTotal()).sum();
                    int ctInvoiceNum = lastList.stream().filter(r -> r.getInvoiceType().equals(InvoiceType.TRAFFIC.value()) && r.getStatus() == 1).mapToInt(r -> r.getInvoiceTotal()).sum();
                    int seInvoiceNum = lastList.stream().filter(r -> r.getInvoiceType().equals(InvoiceType.SPECIAL_ELECTRONIC.value()) && r.getStatus() == 1).mapToInt(r -> r.getInvoiceTotal()).sum();
                    BigDecimal sTaxAmount = lastList.stream().filter(r -> r.getInvoiceType().equals(InvoiceType.SPECIAL.value()) && r.getStatus() == 1).map(r -> new BigDecimal(r.getTaxAmountTotal())).reduce(BigDecimal.ZERO, BigDecimal::add);
                    BigDecimal jTaxAmount = lastList.stream().filter(r -> r.getInvoiceType().equals(InvoiceType.VEHICLE.value()) && r.getStatus() == 1).map(r -> new BigDecimal(r.getTaxAmountTotal())).reduce(BigDecimal.ZERO, BigDecimal::add);
                    BigDecimal ctTaxAmount = lastList.stream().filter(r -> r.getInvoiceType().equals(InvoiceType.TRAFFIC.value()) && r.getStatus() == 1).map(r -> new BigDecimal(r.getTaxAmountTotal())).reduce(BigDecimal.ZERO, BigDecimal::add);
                    BigDecimal seTaxAmount = lastList.stream().filter(r -> r.getInvoiceType().equals(InvoiceType.SPECIAL_ELECTRONIC.value()) && r.getStatus() == 1).map(r -> new BigDecimal(r.getTaxAmountTotal())).reduce(BigDecimal.ZERO, BigDecimal::add);
                    lastd.setSInvoiceNum(sInvoiceNum);
                    lastd.setSTaxAmount(sTaxAmount.toString());
                    lastd.setJInvoiceNum(jInvoiceNum);
                    lastd.setJTaxAmount(jTaxAmount.toString());
                    lastd.setCtInvoiceNum(ctInvoiceNum);
                    lastd.setCtTaxAmount(ctTaxAmount.toString());
                    lastd.setSeInvoiceNum(seInvoiceNum);
                    lastd.setSeTaxAmount(seTaxAmount.toString());
                    // The previous row's declaredCompanyNum is the number of summary rows for
                    // lastPeriod. It is positive whenever any row exists, which lets the tenant
                    // totals include it.
                    lastd.setDeclaredCompanyNum(lastList.size());
                } else {
                    currentd.setInvoiceRate(0);
                    currentd.setTaxAmountRate(0);
                    // Without previous data, the previous row is blank-initialized by the mapper
                    // and both rates are 0.
                    lastd = authStatisticMapper.initBlankAuthStatisticDetail(lastd);
                }

                // The four invoice types are matched by InvoiceType value on status 1 rows only,
                // and each gets a count and an amount.
                int sInvoiceNum = authStatisticDetailList.stream().filter(r -> r.getInvoiceType().equals(InvoiceType.SPECIAL.value()) && r.getStatus() == 1).mapToInt(r -> r.getInvoiceTotal()).sum();
                int jInvoiceNum = authStatisticDetailList.stream().filter(r -> r.getInvoiceType().equals(InvoiceType.VEHICLE.value()) && r.getStatus() == 1).mapToInt(r -> r.getInvoiceTotal()).sum();
                int ctInvoiceNum = authStatisticDetailList.stream().filter(r -> r.getInvoiceType().equals(InvoiceType.TRAFFIC.value()) && r.getStatus() == 1).mapToInt(r -> r.getInvoiceTotal()).sum();
                int seInvoiceNum = authStatisticDetailList.stream().filter(r -> r.getInvoiceType().equals(InvoiceType.SPECIAL_ELECTRONIC.value()) && r.getStatus() == 1).mapToInt(r -> r.getInvoiceTotal()).sum();
                BigDecimal sTaxAmount = authStatisticDetailList.stream().filter(r -> r.getInvoiceType().equals(InvoiceType.SPECIAL.value()) && r.getStatus() == 1).map(r -> new BigDecimal(r.getTaxAmountTotal())).reduce(BigDecimal.ZERO, BigDecimal::add);
                BigDecimal jTaxAmount = authStatisticDetailList.stream().filter(r -> r.getInvoiceType().equals(InvoiceType.VEHICLE.value()) && r.getStatus() == 1).map(r -> new BigDecimal(r.getTaxAmountTotal())).reduce(BigDecimal.ZERO, BigDecimal::add);
                BigDecimal ctTaxAmount = authStatisticDetailList.stream().filter(r -> r.getInvoiceType().equals(InvoiceType.TRAFFIC.value()) && r.getStatus() == 1).map(r -> new BigDecimal(r.getTaxAmountTotal())).reduce(BigDecimal.ZERO, BigDecimal::add);
                BigDecimal seTaxAmount = authStatisticDetailList.stream().filter(r -> r.getInvoiceType().equals(InvoiceType.SPECIAL_ELECTRONIC.value()) && r.getStatus() == 1).map(r -> new BigDecimal(r.getTaxAmountTotal())).reduce(BigDecimal.ZERO, BigDecimal::add);

                // declaredCompanyNum 1 marks this company as having data for the requested period,
                // and the tenant totals rely on it.
                currentd.setDeclaredCompanyNum(1);
                currentd.setInvoiceNum(invoiceNum);
                currentd.setTaxAmount(taxAmount.toString());
                currentd.setExceptionInvoiceNum(exceptionInvoiceNum);
                // The company name is taken from the first summary row for the requested period.
                currentd.setCompanyName(authStatisticDetailList.get(0).getPurchaserName());
                currentd.setSInvoiceNum(sInvoiceNum);
                currentd.setSTaxAmount(sTaxAmount.toString());
                currentd.setJInvoiceNum(jInvoiceNum);
                currentd.setJTaxAmount(jTaxAmount.toString());
                currentd.setCtInvoiceNum(ctInvoiceNum);
                currentd.setCtTaxAmount(ctTaxAmount.toString());
                currentd.setSeInvoiceNum(seInvoiceNum);
                currentd.setSeTaxAmount(seTaxAmount.toString());
                lastd.setCompanyTaxNo(d);
                lastd.setCompanyName(authStatisticDetailList.get(0).getPurchaserName());
            } else {
                // With no data for the requested period, declareTime falls back to last month and
                // both rows are blank-initialized.
                currentPeriod = DateUtils.getLastMonth();
                currentd = authStatisticMapper.initBlankAuthStatisticDetail(currentd);
                lastd = authStatisticMapper.initBlankAuthStatisticDetail(lastd);
            }
            // statisticType 0 shows the company's own period as declareTime; any other type shows
            // the requested period.
            if (statisticType == 0) {
                currentd.setDeclareTime(currentPeriod);
            } else {
                currentd.setDeclareTime(elTaxPeriod);
            }
            //判断是否已申报
            if (elTaxPeriod.equals(currentd.getDeclareTime())) {
                currentd.setDeclareFlag(true);
            } else {
                currentd.setDeclareFlag(false);
            }
            currentd.setCompanyTaxNo(d);
            // Only a missing name triggers a remote lookup, which means one call per such company.
            if (CommonUtils.isEmpty(currentd.getCompanyName())) {
                currentd.setCompanyName(getCompanyNameByTaxNo(d, groupId, sysUserId, sysUserName));
            }
            currentd.setItemType(1);
            // The previous row always gets lastPeriod and itemType 0, whichever branch ran.
            lastd.setDeclareTime(lastPeriod);
            lastd.setItemType(0);
            return Stream.of(currentd, lastd);
        }).collect(Collectors.toList());
        return authStatisticDetails;
    }

    /**
     * null, 0 and any unknown code sort by company name ascending; 1 sorts by name descending; 2
     * and 3 sort by the taxAmount value ascending and descending. Every entry needs a non-null
     * sort key, or the comparator throws.
     */
    private void setSortedList(List<MsAuthStatisticDetail> companyInfoList, Integer orderNo) {
        Integer orderby = orderNo != null ? orderNo : null;
        if (orderby == null || orderby == 0) {
            Collections.sort(companyInfoList, Comparator.comparing(MsAuthStatisticDetail::getCompanyName));
        } else if (orderby == 1) {
            Collections.sort(companyInfoList, Comparator.comparing(MsAuthStatisticDetail::getCompanyName).reversed());
        } else if (orderby == 2) {
            // The taxAmount strings are parsed to BigDecimal for each comparison, so the ordering
            // is numeric: "9" sorts before "10".
            Collections.sort(companyInfoList, Comparator.comparing((MsAuthStatisticDetail d) -> new BigDecimal(d.getTaxAmount())));
        } else if (orderby == 3) {
            Collections.sort(companyInfoList, Comparator.comparing((MsAuthStatisticDetail d) -> new BigDecimal(d.getTaxAmount())).reversed());
        } else {
            Collections.sort(companyInfoList, Comparator.comparing(MsAuthStatisticDetail::getCompanyName));
        }
    }

    /**
     * 通过税号查询运营微服务获取公司信息
     *
     * @param taxNo
     */
    private String getCompanyNameByTaxNo(String taxNo, Long groupId, Long sysUserId, String sysUserName) {
        // Returns the company name from the user-center lookup, or an empty string on a
        // non-success response or on any exception; the exception is logged with the tax number.
        try {
            UcenterResponse<Company> response = ucenterClient.getCompanyInfoByTaxNum(taxNo);
            logger.info("调用运营微服务--查询公司信息返回结果：code:{},message:{}", response.getCode(), response.getMessage());
            // The call is logged with an empty request string, so the tax number appears only in
            // the error log.
            autInterfaceLogService.addAutInterfaceLog("getCompanyNameByTaxNo", 0, "查询公司信息",
                    "ucenterClient.getCompanyInfoByTaxNum", "", JsonUtils.writeObjectToJson(response), sysUserId, sysUserName);
            if (!UcenterResponse.isSuccess(response)) {
                return "";
            }
            // A success response with a null result throws NullPointerException here, and the
            // catch below turns it into an empty string.
            return response.getResult().getCompanyName();
        } catch (Exception e) {
            logger.error("通过税号[{}]查询公司信息异常！！！", taxNo, e);
        }
        return "";
    }

}
