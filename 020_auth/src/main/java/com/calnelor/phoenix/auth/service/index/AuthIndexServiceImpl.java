/*
 * Serves the invoice authentication index screens by turning front-end requests into queries
 * against the invoice store and the user center, then reshaping the replies. Tab-based listing, id
 * collection and amount totals build their invoice filter through the request translator. The
 * DRAWBACK_CHECK queries build one fixed parameter group locally instead. Tab headers come from
 * one grouped count call whose buckets are summed in memory into per-tab totals. Hang updates and
 * freeze resends pass converted requests on to the invoice operate client and the hang service.
 */
package com.calnelor.phoenix.auth.service.index;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.auth.client.PimInvoiceOperateClient;
import com.calnelor.phoenix.auth.client.PimInvoiceQueryClient;
import com.calnelor.phoenix.auth.client.UcenterClient;
import com.calnelor.phoenix.auth.client.model.MsAmountAggregation;
import com.calnelor.phoenix.auth.client.model.MsAmountAggregationResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthTemplateModel;
import com.calnelor.phoenix.auth.client.model.MsAuthTemplateResponse;
import com.calnelor.phoenix.auth.client.model.MsBackAuthInvoice;
import com.calnelor.phoenix.auth.client.model.MsBackAuthInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsBackInvoiceResponse;
import com.calnelor.phoenix.auth.client.model.MsCompanyMain;
import com.calnelor.phoenix.auth.client.model.MsCompanyMainResponse;
import com.calnelor.phoenix.auth.client.model.MsCompanyRequest;
import com.calnelor.phoenix.auth.client.model.MsGetAuthTabsInfo;
import com.calnelor.phoenix.auth.client.model.MsGetAuthTabsResponse;
import com.calnelor.phoenix.auth.client.model.MsInvoiceIdMain;
import com.calnelor.phoenix.auth.client.model.MsInvoiceIdResponse;
import com.calnelor.phoenix.auth.client.model.MsInvoiceMain;
import com.calnelor.phoenix.auth.client.model.MsInvoiceMainResponse;
import com.calnelor.phoenix.auth.client.model.MsSendFreezeResendRequest;
import com.calnelor.phoenix.auth.client.model.MsUpdateHangInfoRequest;
import com.calnelor.phoenix.auth.common.OpenApiTools;
import com.calnelor.phoenix.auth.common.constant.AuthConstants;
import com.calnelor.phoenix.auth.common.enums.AuthPageStatus;
import com.calnelor.phoenix.auth.common.enums.AuthReqCode;
import com.calnelor.phoenix.auth.common.enums.AuthUseEnum;
import com.calnelor.phoenix.auth.common.enums.FreezeStatusEnum;
import com.calnelor.phoenix.auth.common.mapstruct.AuthFreezeBeanMapper;
import com.calnelor.phoenix.auth.common.mapstruct.AuthIndexMapper;
import com.calnelor.phoenix.auth.data.bo.AuthFree;
import com.calnelor.phoenix.auth.service.AutInterfaceLogService;
import com.calnelor.phoenix.auth.service.AuthRequestTranslate;
import com.calnelor.phoenix.auth.service.HangSendAuthService;
import com.calnelor.phoenix.auth.service.PimService;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregation;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationRequest;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationResponse;
import com.calnelor.phoenix.pim.client.model.MsPimAuthCountBean;
import com.calnelor.phoenix.pim.client.model.MsPimAuthCountResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.tools.enums.AuthSatisfyStatusEnum;
import com.calnelor.phoenix.tools.enums.AuthStatusEnum;
import com.calnelor.phoenix.tools.enums.HangStatusEnum;
import com.calnelor.phoenix.tools.enums.TurnOutStatusEnum;
import com.calnelor.purchaser.common.utils.BeanUtils;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.CompanyRequest;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.purconfig.client.model.config.ConfigitemBean;
import com.calnelor.xplatframework.enums.ErrorCodeEnum;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AuthIndexServiceImpl implements AuthIndexService {

    private static final Logger logger = LoggerFactory.getLogger(AuthIndexServiceImpl.class);
    /**
     * Used only by listCompanyInfos, to look up the current tax period for each purchaser tax
     * number.
     */
    @Autowired
    private OpenApiTools openApiTools;
    /**
     * Serves the page queries and amount aggregations for both the tab views and the
     * DRAWBACK_CHECK views.
     */
    @Autowired
    private PimInvoiceQueryClient pimInvoiceQueryClient;
    /**
     * Turns index requests into invoice-store page requests and parameter groups; every tab-based
     * query here is built through it.
     */
    @Autowired
    private AuthRequestTranslate authRequestTranslate;
    @Autowired
    private AutInterfaceLogService autInterfaceLogService;
    @Autowired
    PimInvoiceOperateClient pimInvoiceOperateClient;
    @Autowired
    AuthIndexMapper authIndexMapper;
    /**
     * Supplies the grouped status counts behind getAuthTabs.
     */
    @Autowired
    private PimService pimService;
    /**
     * Used with the freeze mapper below only by sendFreezeResend.
     */
    @Autowired
    private HangSendAuthService hangSendAuthService;
    @Autowired
    AuthFreezeBeanMapper authFreezeBeanMapper;
    /**
     * Source of the company list in listCompanyInfos.
     */
    @Autowired
    UcenterClient ucenterClient;

    /**
     * Fetches one page of invoices for a tab. An empty result still comes back with the success
     * code, a total of 0 and the not-matched description. That includes a null or non-success
     * reply from the query client. Only a thrown exception produces the FAIL code.
     */
    @Override
    public MsInvoiceMainResponse listAuthInvoices(MsAuthInvoiceRequest request) {
        MsInvoiceMainResponse response = new MsInvoiceMainResponse();
        List<MsInvoiceMain> resultList = Lists.newArrayList();
        // Checked up front, so no translation or remote call happens without a tab status.
        if (request.getAuthTabStatus() == null){
            return response.code(AuthReqCode.PARAM_NOT_EMPTY.getCode()).message("authTabStatus" + AuthReqCode.PARAM_NOT_EMPTY.getDesc());
        }
        int total = 0;
        try {
            MsPimInvoiceGetPageRequest clientRequest = authRequestTranslate.getMsPimInvoiceGetPageRequest(request);
            // The purchaser group id overwrites whatever user group the translator set, scoping
            // the query to that group.
            clientRequest.setUserGroupId(request.getPurchaserGroupId());
            MsPimInvoiceGetPageResponse clientResponse = pimInvoiceQueryClient.getPage(clientRequest);
            if (clientResponse != null && clientResponse.getCode() == ErrorCodeEnum.SUCCESS.code()) {
                resultList = authIndexMapper.rowToPageList(clientResponse.getResult());
                // A null total from the client is read as 0 instead of being unboxed.
                total = clientResponse.getTotal() == null ? 0 : clientResponse.getTotal();
            }
        } catch (Exception e) {
            logger.error("查询认证发票列表信息异常", e);
            return response.code(AuthReqCode.FAIL.getCode()).message("查询认证发票列表信息异常");
        }

        response.total(total).result(resultList);
        if (CollectionUtils.isEmpty(resultList)){
            return response.code(AuthReqCode.SUCCESS.getCode()).message(AuthReqCode.NOT_MATCH_DATA.getDesc());
        }else {
            return response.code(AuthReqCode.SUCCESS.getCode()).message(AuthReqCode.SUCCESS.getDesc());
        }
    }

    /**
     * Collects the ids and summed amounts of the invoices matching a tab by reusing
     * listAuthInvoices. It forces page 1 with 1000 rows onto the caller's own request object. So
     * only the first 1000 matches are included, and the returned total is the number of ids
     * gathered, not the server total.
     */
    @Override
    public MsInvoiceIdResponse listAuthInvoiceIds(MsAuthInvoiceRequest request) {
        request.setPageSize(1000);
        request.setPageIndex(1);
        MsInvoiceIdResponse response = new MsInvoiceIdResponse();
        MsInvoiceMainResponse msInvoiceMainResponse = listAuthInvoices(request);
        // Any code other than 1 from the listing is passed straight through with its message and
        // no result.
        if (msInvoiceMainResponse.getCode() != 1) {
            response.setCode(msInvoiceMainResponse.getCode());
            response.setMessage(msInvoiceMainResponse.getMessage());
            return response;
        }

        List<MsInvoiceMain> invoicelist = msInvoiceMainResponse.getResult();
        List<Long> idList = Lists.newArrayList();
        BigDecimal taxAmount = BigDecimal.ZERO;
        BigDecimal amountWithTax = BigDecimal.ZERO;
        BigDecimal amountWithOutTax = BigDecimal.ZERO;
        BigDecimal effectiveTaxAmount = BigDecimal.ZERO;
        for (MsInvoiceMain main : invoicelist) {
            idList.add(main.getInvoiceId());
            // Each running sum is rounded to two places HALF_UP after every addition. Example:
            // amounts 100 and 23.456 give 100.00, then 123.456, which rounds to 123.46.
            amountWithTax = amountWithTax.add(new BigDecimal(main.getAmountWithTax())).setScale(2, RoundingMode.HALF_UP);
            taxAmount = taxAmount.add(new BigDecimal(main.getTaxAmount())).setScale(2, RoundingMode.HALF_UP);
            amountWithOutTax = amountWithOutTax.add(new BigDecimal(main.getAmountWithoutTax())).setScale(2, RoundingMode.HALF_UP);
            effectiveTaxAmount = effectiveTaxAmount.add(new BigDecimal(main.getEffectiveTaxAmount())).setScale(2, RoundingMode.HALF_UP);
        }
        MsInvoiceIdMain result = new MsInvoiceIdMain();
        result.setInvoiceId(idList);
        // toPlainString keeps the sums out of exponent notation.
        result.setTaxAmount(taxAmount.toPlainString());
        result.setAmountWithoutTax(amountWithOutTax.toPlainString());
        result.setAmountWithTax(amountWithTax.toPlainString());
        result.setEffectiveTaxAmount(effectiveTaxAmount.toPlainString());

        int total = idList.size();
        return response.code(AuthReqCode.SUCCESS.getCode()).message(AuthReqCode.SUCCESS.getDesc()).total(total).result(result);
    }

    /**
     * Lists the purchaser group's companies, restricted to the requested company ids, each with
     * its tax period. method is passed on to both the interface log and the period lookup. Any
     * exception, including one from the log or the period lookup, returns the FAIL code.
     */
    @Override
    public MsCompanyMainResponse listCompanyInfos(MsCompanyRequest request, String method) {
        MsCompanyMainResponse response = new MsCompanyMainResponse();
        List<MsCompanyMain> resultList = Lists.newArrayList();
        try {
            // The purchaser group id is used as the user-center tenant id.
            CompanyRequest companyRequest = CompanyRequest.builder().tenantId(request.getPurchaserGroupId()).build();
            // The company name narrows the user-center query only when it is non-empty. Otherwise
            // every company of the tenant is fetched, and filtering happens by id below.
            if(!CommonUtils.isEmpty(request.getCompanyName()))
                companyRequest.setCompanyName(request.getCompanyName());
            //查询uc公司
            UcenterResponse<List<Company>> uResponse = ucenterClient.getAllCompanyListByCondition(companyRequest);
            if (!UcenterResponse.isSuccess(uResponse)) {
                return response.code(AuthReqCode.FAIL.getCode()).message("获取公司信息失败！");
            }
            // The log entry is written only after a successful user-center reply; a failed reply
            // returns before logging.
            autInterfaceLogService.addAutInterfaceLog(method, 0,"查询公司信息","AuthIndexServiceImpl.listCompanyInfos",JsonUtils.writeObjectToJson(request),JsonUtils.writeObjectToJson(uResponse),request.getSysUserId().longValue(), request.getSysUserName());
            //通过公司id过滤
            List<Company> companyModelList = uResponse.getResult().stream().filter(r->request.getCompanyIds().contains(r.getCompanyId())).collect(Collectors.toList());

            //通过公司税号获取税期
            List<String> purchaserTaxNoList = companyModelList.stream().map(r -> r.getTaxNum()).distinct().collect(Collectors.toList());
            // distinct leaves one lookup entry per tax number even when several companies share
            // it.
            Map<String,String> periodMap = openApiTools.getCurrentPeriodList(purchaserTaxNoList, method, request.getSysUserId(), request.getSysUserName(),"taxApiGetPeriod");
            for(Company item : companyModelList){
                MsCompanyMain companyMain = new MsCompanyMain();
                companyMain.setCompanyId(item.getCompanyId());
                companyMain.setCompanyName(item.getCompanyName());
                companyMain.setCompanyTaxNo(item.getTaxNum());
                // DateUtils.getLastMonth() is used when the lookup has no entry for this tax
                // number.
                String taxPeriod = DateUtils.getLastMonth();
                if(periodMap.get(item.getTaxNum())!=null){
                    taxPeriod = periodMap.get(item.getTaxNum());
                }
                companyMain.setTaxPeriod(taxPeriod);
                // The limit amount is always reported as "0".
                companyMain.setAuthLimitAmount("0");
                resultList.add(companyMain);
            }
            return response.code(AuthReqCode.SUCCESS.getCode()).message(AuthReqCode.SUCCESS.getDesc()).result(resultList);
        } catch (Exception e) {
            logger.error("查询公司信息[异常]，入参:{}",request,e);
            return response.code(AuthReqCode.FAIL.getCode()).message("查询公司信息异常");
        }
    }

    /**
     * Returns a fixed one-entry list naming the import template's storage key and its display file
     * name; nothing is read or fetched here.
     */
    @Override
    public MsAuthTemplateResponse downloadInvoiceAuthTemplate() {
        MsAuthTemplateResponse response = new MsAuthTemplateResponse();
        try {
            List<MsAuthTemplateModel> list = Lists.newArrayList();
            MsAuthTemplateModel msExportTemplateModel = new MsAuthTemplateModel();
            msExportTemplateModel.key("template/import/invoiceAuthImportTemplate.xlsx").fileDisplayName("认证导入模板.xlsx");
            list.add(msExportTemplateModel);
            return response.code(AuthReqCode.SUCCESS.getCode()).message("下载成功").result(list);
        } catch (Exception e) {
            logger.error("下载认证导入模板异常:{}", e);
            return response.code(AuthReqCode.FAIL.getCode()).message("下载认证导入模板异常");
        }
    }

    @Override
    public MsAuthResponse updateHangInfo(MsUpdateHangInfoRequest request) {
        logger.info("updateHangInfo.request: {}",request);
        // Copies the request field by field into the invoice-store request type of the same name.
        // It sends that on, then copies the reply back into MsAuthResponse. Nothing is caught
        // here, so client exceptions reach the caller.
        com.calnelor.phoenix.pim.client.model.MsUpdateHangInfoRequest msRequest =
                BeanUtils.copyProperties(request, com.calnelor.phoenix.pim.client.model.MsUpdateHangInfoRequest.class);
        MsPimInvoiceResponse msResponse = pimInvoiceOperateClient.updateHangInfo(msRequest);

        MsAuthResponse response = BeanUtils.copyProperties(msResponse, MsAuthResponse.class);
        logger.info("updateHangInfo.response: {}",response);
        return response;
    }

    /**
     * Sums invoice amounts for the same filter the tab listing uses.
     */
    @Override
    public MsAmountAggregationResponse amountAggregation(MsAuthInvoiceRequest request) {
        MsAmountAggregationResponse response = new MsAmountAggregationResponse();
        if (request.getAuthTabStatus() == null){
            return response.code(Response.Fail).message("tab状态值不能为空");
        }

        // Only orgIds, userGroupId and paramGroups are taken from the translated page request;
        // paging, fields and ordering play no part in aggregation.
        MsPimInvoiceGetPageRequest msGetPageRequest = authRequestTranslate.getMsPimInvoiceGetPageRequest(request);
        MsInvoiceAmountAggregationRequest msRequest = new MsInvoiceAmountAggregationRequest();
        msRequest.setOrgIds(msGetPageRequest.getOrgIds());
        msRequest.setUserGroupId(msGetPageRequest.getUserGroupId());
        msRequest.setParamGroups(msGetPageRequest.getParamGroups());
        MsInvoiceAmountAggregationResponse clientResponse = pimInvoiceQueryClient.amountAggregation(msRequest);

        MsAmountAggregation amountAggregation = new MsAmountAggregation();
        // On a non-success code the result is an empty MsAmountAggregation, while the client's
        // code and message are still returned.
        if (ResultCode.SUCCESS.code().equals(clientResponse.getCode())) {
            BeanUtils.copyProperties(clientResponse.getResult(), amountAggregation);
        }

        return response.code(clientResponse.getCode()).message(clientResponse.getMessage()).result(amountAggregation);
    }

    /**
     * Builds the tab headers with their counts. One grouped count call returns buckets, each a
     * combination of statuses with a count, and every total below is a sum over filtered buckets.
     * A bucket can feed several totals. For example, a hung bucket counts in authHangTotal
     * whatever its auth status.
     */
    @Override
    public MsGetAuthTabsResponse getAuthTabs(MsAuthInvoiceRequest request) {
        MsGetAuthTabsResponse response = new MsGetAuthTabsResponse();
        AuthUseEnum useEnum = AuthUseEnum.fromValue(request.getAuthUse());
        List<MsPimInvoiceParamGroup> requestGroups = authRequestTranslate.setMsPimInvoiceParamGroup(request.getParamGroups(),
                useEnum, request.getAuthTabStatus(), Boolean.FALSE);
        MsPimAuthCountResponse msResponse = pimService.countGroupByParam(request.getOrgIdList(), request.getPurchaserGroupId(), requestGroups);
        List<MsPimAuthCountBean> pimAuthCountBeans = new ArrayList<>();
        // A null or failed reply leaves the bucket list empty, so every tab total becomes 0.
        if (null != msResponse && ResultCode.SUCCESS.code().equals(msResponse.getCode())) {
            pimAuthCountBeans = msResponse.getResult();
        }

        // Satisfied tab: auth status NO_AUTH or FAIL_AUTH, not hung, not frozen, and satisfy
        // status SATISFY or SATISFY_WARN. Example: buckets (NO_AUTH, default hang, default freeze,
        // SATISFY, 5) and (FAIL_AUTH, default, default, SATISFY_WARN, 3) give 8.
        Integer satisfyNotAuthTotal = pimAuthCountBeans.stream().filter(r ->
                (r.getAuthStatus().equals(AuthStatusEnum.NO_AUTH.value()) || r.getAuthStatus().equals(AuthStatusEnum.FAIL_AUTH.value())) &&
                        r.getHangStatus().equals(HangStatusEnum.DEFAULT.value()) &&
                        r.getFreezeStatus().equals(FreezeStatusEnum.DEFAULT.value()) &&
                        (r.getAuthSatisfyStatus().equals(AuthSatisfyStatusEnum.SATISFY.value())
                                || r.getAuthSatisfyStatus().equals(AuthSatisfyStatusEnum.SATISFY_WARN.value()))
        ).mapToInt(r -> r.getCount()).sum();
        // Same auth, hang and freeze conditions as above but with satisfy status UNSATISFY or
        // UNSATISFY_WARN, so no bucket is counted in both totals.
        Integer unSatisfyNotAuthTotal = pimAuthCountBeans.stream().filter(r ->
                (r.getAuthStatus().equals(AuthStatusEnum.NO_AUTH.value()) || r.getAuthStatus().equals(AuthStatusEnum.FAIL_AUTH.value())) &&
                        r.getHangStatus().equals(HangStatusEnum.DEFAULT.value()) &&
                        r.getFreezeStatus().equals(FreezeStatusEnum.DEFAULT.value()) &&
                        (r.getAuthSatisfyStatus().equals(AuthSatisfyStatusEnum.UNSATISFY.value())
                        || r.getAuthSatisfyStatus().equals(AuthSatisfyStatusEnum.UNSATISFY_WARN.value()))
        ).mapToInt(r -> r.getCount()).sum();
        // The hang, freeze and turn-out totals ignore auth status. Turn-out counts every bucket
        // whose status is anything other than NO_TURN_OUT.
        Integer authHangTotal = pimAuthCountBeans.stream().filter(r -> r.getHangStatus().equals(HangStatusEnum.HANG.value())).mapToInt(r -> r.getCount()).sum();
        Integer freezedTotal = pimAuthCountBeans.stream().filter(r -> r.getFreezeStatus().equals(FreezeStatusEnum.FREEZE.value())).mapToInt(r -> r.getCount()).sum();
        Integer turnOutTotal = pimAuthCountBeans.stream().filter(r -> !r.getTurnOutStatus().equals(TurnOutStatusEnum.NO_TURN_OUT.value())).mapToInt(r -> r.getCount()).sum();
        // The tab list builder receives the raw buckets as well, since most tabs sum them by their
        // own auth status.
        List<MsGetAuthTabsInfo> getAuthTabsInfos = getMsGetAuthTabsInfos(pimAuthCountBeans, satisfyNotAuthTotal,unSatisfyNotAuthTotal, authHangTotal, turnOutTotal,freezedTotal, useEnum);


        return response.code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message()).result(getAuthTabsInfos);
    }

    /**
     * Pages invoices for the DRAWBACK_CHECK query. It first checks tax number, period and auth
     * status, in that order. The first one missing decides the failure message.
     */
    @Override
    public MsBackInvoiceResponse listBackAuthInvoices(MsBackAuthInvoiceRequest request) {
        MsBackInvoiceResponse response = new MsBackInvoiceResponse();
        if(StringUtils.isEmpty(request.getPurchaserTaxNo())){
            return response.code(Response.Fail).message("公司税号不能为空");
        }
        if(StringUtils.isEmpty(request.getTaxPeriod())){
            return response.code(Response.Fail).message("认证所属期不能为空");
        }
        // An auth status of 0 is rejected the same way as null.
        if(request.getAuthStatus()==null||request.getAuthStatus()==0){
            return response.code(Response.Fail).message("认证状态值不能为空");
        }
        //认证状态   认证所属期   购方公司  认证用途=回抵查询
        List<MsPimInvoiceParamGroup> paramGroups = getAuthBackQueryParamGroups(request);
        MsPimInvoiceGetPageRequest clientRequest = new MsPimInvoiceGetPageRequest();
        clientRequest.setPageIndex(request.getPageIndex());
        clientRequest.setPageRowCount(request.getPageSize());
        // Only the fields in BACK_AUT_INVOICE_FIELDS are requested; the row mapper turns them into
        // MsBackAuthInvoice entries.
        clientRequest.setFields(AuthConstants.BACK_AUT_INVOICE_FIELDS);
        clientRequest.setOrders(request.getOrders());
        clientRequest.setOrderSort(request.getOrderSort());
        clientRequest.setParamGroups(paramGroups);
        clientRequest.setOrgIds(request.getOrgIdList());
        MsPimInvoiceGetPageResponse clientResponse = pimInvoiceQueryClient.getPage(clientRequest);
        List<MsBackAuthInvoice> authInvoices = authIndexMapper.rowToAuthInvoiceList(clientResponse.getResult());
        response.setResult(authInvoices);
        // Code, total and message come straight from the client reply.
        response.setCode(clientResponse.getCode());
        response.setTotal(clientResponse.getTotal());
        response.setMessage(clientResponse.getMessage());

        return response;
    }

    /**
     * Sums amounts for the same filter and checks as listBackAuthInvoices.
     */
    @Override
    public MsAmountAggregationResponse backAuthAmount(MsBackAuthInvoiceRequest request) {
        MsAmountAggregationResponse response = new MsAmountAggregationResponse();
        if(StringUtils.isEmpty(request.getPurchaserTaxNo())){
            return response.code(Response.Fail).message("公司税号不能为空");
        }
        if(StringUtils.isEmpty(request.getTaxPeriod())){
            return response.code(Response.Fail).message("认证所属期不能为空");
        }
        if(request.getAuthStatus()==null||request.getAuthStatus()==0){
            return response.code(Response.Fail).message("认证状态值不能为空");
        }
        //认证状态   认证所属期   购方公司  认证用途=回抵查询
        List<MsPimInvoiceParamGroup> paramGroups = getAuthBackQueryParamGroups(request);
        MsInvoiceAmountAggregationRequest msRequest = new MsInvoiceAmountAggregationRequest();
        msRequest.setParamGroups(paramGroups);
        msRequest.setOrgIds(request.getOrgIdList());
        // This request also carries the purchaser group id as its user group.
        msRequest.setUserGroupId(request.getPurchaserGroupId());
        //发送金额聚合请求
        MsInvoiceAmountAggregationResponse clientResponse = pimInvoiceQueryClient.amountAggregation(msRequest);
        logger.info("amountbackAuthAmount request:{} response:{}",JSONObject.toJSONString(msRequest), JSONObject.toJSONString(clientResponse));
        MsAmountAggregation amountAggregation = new MsAmountAggregation();
        if (ResultCode.SUCCESS.code().equals(clientResponse.getCode())) {
            // The bean copy fills every matching field first. The three amount sums are then
            // overwritten with two-decimal HALF_UP strings; for example 2.71828 becomes "2.72".
            BeanUtils.copyProperties(clientResponse.getResult(), amountAggregation);
            //处理一下金额精度
            MsInvoiceAmountAggregation result = clientResponse.getResult();
            amountAggregation.setAmountWithoutTaxSum(new BigDecimal(result.getAmountWithoutTaxSum()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            amountAggregation.setAmountWithTaxSum(new BigDecimal(result.getAmountWithTaxSum()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            amountAggregation.setTaxAmountSum(new BigDecimal(result.getTaxAmountSum()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        return response.code(clientResponse.getCode()).message(clientResponse.getMessage()).result(amountAggregation);
    }

    /**
     * Turns a freeze configuration into freeze rules, zeroes each rule's paramValue and hands the
     * rules to the hang service to send checks to the company. Whenever the call returns, the
     * reply carries code 1. Exceptions from the mapper or the service propagate.
     */
    @Override
    public MsAuthResponse sendFreezeResend(MsSendFreezeResendRequest request) {
        MsAuthResponse msAuthResponse = new MsAuthResponse();
        ConfigitemBean bean = new ConfigitemBean();
        bean.setGroupId(request.getGroupId());
        bean.setCompanyId(request.getCompanyId());
        bean.setConfigContent(request.getConfigContent());
        logger.info("冻结重发条件：{}", bean);
        List<AuthFree.AuthFreezeBean> authFreezeBeans = authFreezeBeanMapper.map(bean);

        // Every mapped rule gets paramValue 0 before sending, whatever the configuration held.
        authFreezeBeans.forEach(b -> b.setParamValue(0L));

        logger.info("处理后的冻结规则：{}", authFreezeBeans);

        hangSendAuthService.sendCheckToCompany(authFreezeBeans);
        msAuthResponse.setCode(1);
        msAuthResponse.setMessage("成功");
        return msAuthResponse;
    }

    /**
     * 获取认证回抵查询参数
     */
    private List<MsPimInvoiceParamGroup> getAuthBackQueryParamGroups(MsBackAuthInvoiceRequest request) {
        // Builds a single group. It always holds four eq parameters: purchaserTaxNo,
        // authTaxPeriod, authStatus, and authUse set to DRAWBACK_CHECK. Up to four optional ones
        // are added for non-empty request fields.
        List<MsPimInvoiceParamGroup> paramGroups = new ArrayList<>();
        MsPimInvoiceParamGroup paramGroup = new MsPimInvoiceParamGroup();
        List<MsPimInvoiceParam> params = new ArrayList<>();
        // The group is added before its params are filled. It holds the same list object, so later
        // additions still land in the returned group.
        paramGroups.add(paramGroup);
        paramGroup.setParams(params);
        String purchaserTaxNo = request.getPurchaserTaxNo();
        String taxPeriod = request.getTaxPeriod();
        Integer authStatus = request.getAuthStatus();
        //购方公司
        MsPimInvoiceParam taxParam = new MsPimInvoiceParam();
        taxParam.setParamKey("purchaserTaxNo");
        taxParam.setParamCondition("eq");
        taxParam.setParamValue(purchaserTaxNo);
        params.add(taxParam);
        //认证所属期
        MsPimInvoiceParam taxPeriodParam = new MsPimInvoiceParam();
        taxPeriodParam.setParamKey("authTaxPeriod");
        taxPeriodParam.setParamCondition("eq");
        taxPeriodParam.setParamValue(taxPeriod);
        params.add(taxPeriodParam);
        //认证状态
        MsPimInvoiceParam authStatusParam = new MsPimInvoiceParam();
        authStatusParam.setParamKey("authStatus");
        authStatusParam.setParamCondition("eq");
        // authStatus is non-null here because both callers reject null first; toString on null
        // would throw.
        authStatusParam.setParamValue(authStatus.toString());
        params.add(authStatusParam);
        //认证用途=回抵查询
        MsPimInvoiceParam authUseParam = new MsPimInvoiceParam();
        authUseParam.setParamKey("authUse");
        authUseParam.setParamCondition("eq");
        authUseParam.setParamValue(AuthUseEnum.DRAWBACK_CHECK.value().toString());
        params.add(authUseParam);
        //可选 发票代码
        if(StringUtils.isNotEmpty(request.getInvoiceCode())){
            MsPimInvoiceParam invoiceCodeParam = new MsPimInvoiceParam();
            invoiceCodeParam.setParamKey("invoiceCode");
            invoiceCodeParam.setParamCondition("eq");
            invoiceCodeParam.setParamValue(request.getInvoiceCode());
            params.add(invoiceCodeParam);
        }
        //可选 发票号码
        if(StringUtils.isNotEmpty(request.getInvoiceNo())){
            MsPimInvoiceParam invoiceNoParam = new MsPimInvoiceParam();
            invoiceNoParam.setParamKey("invoiceNo");
            invoiceNoParam.setParamCondition("eq");
            invoiceNoParam.setParamValue(request.getInvoiceNo());
            params.add(invoiceNoParam);
        }
        //可选查询开始时间
        if(StringUtils.isNotEmpty(request.getCheckTimeStart())){
            MsPimInvoiceParam authStartParam = new MsPimInvoiceParam();
            authStartParam.setParamKey("checkTime");
            authStartParam.setParamCondition("gteq");
            authStartParam.setParamValue(request.getCheckTimeStart());
            params.add(authStartParam);
        }
        //可选查询结束时间
        if(StringUtils.isNotEmpty(request.getCheckTimeEnd())){
            MsPimInvoiceParam authEndParam = new MsPimInvoiceParam();
            authEndParam.setParamKey("checkTime");
            authEndParam.setParamCondition("lteq");
            authEndParam.setParamValue(request.getCheckTimeEnd());
            params.add(authEndParam);
        }
        return paramGroups;
    }

    /**
     * 获取tab 信息
     */
    private List<MsGetAuthTabsInfo> getMsGetAuthTabsInfos(List<MsPimAuthCountBean> pimAuthCountBeans,
                                                          Integer satisfyNotAuthTotal,
                                                          Integer unSatisfyNotAuthTotal,
                                                          Integer authHangTotal,
                                                          Integer turnOutTotal,
                                                          Integer freezedTotal,
                                                          AuthUseEnum useEnum) {
        // For DRAWBACK_CHECK this emits exactly five tabs in a fixed order, named by
        // drawBackRemark. Any other use, including null, emits one tab per AuthPageStatus value in
        // declaration order, named by remark.
        List<MsGetAuthTabsInfo> getAuthTabsInfos = new ArrayList<>();
        if (AuthUseEnum.DRAWBACK_CHECK.equals(useEnum)) {
            MsGetAuthTabsInfo notCheckInfo = new MsGetAuthTabsInfo();
            AuthPageStatus notCheck = AuthPageStatus.NOT_CHECK;
            notCheckInfo.setName(notCheck.drawBackRemark());
            // The not-checked tab reuses the satisfied total, which does not look at authUse.
            notCheckInfo.setTotal(satisfyNotAuthTotal);
            notCheckInfo.setStatus(notCheck.value());
            getAuthTabsInfos.add(notCheckInfo);

            MsGetAuthTabsInfo checkingInfo = new MsGetAuthTabsInfo();
            AuthPageStatus checking = AuthPageStatus.CHECKING;
            checkingInfo.setName(checking.drawBackRemark());
            checkingInfo.setStatus(checking.value());
            // Keeps buckets whose auth status equals the tab's calCount() and whose authUse is
            // DRAWBACK_CHECK or REMOVE_DRAWBACK_CHECK.
            checkingInfo.setTotal(pimAuthCountBeans.stream().filter(r -> r.getAuthStatus().equals(checking.calCount())
                    && (r.getAuthUse().equals(AuthUseEnum.DRAWBACK_CHECK.value())||r.getAuthUse().equals(AuthUseEnum.REMOVE_DRAWBACK_CHECK.value()))).mapToInt(r -> r.getCount()).sum());
            getAuthTabsInfos.add(checkingInfo);

            MsGetAuthTabsInfo checkSuccessInfo = new MsGetAuthTabsInfo();
            AuthPageStatus checkSuccess = AuthPageStatus.CHECK_SUCCESS;
            checkSuccessInfo.setName(checkSuccess.drawBackRemark());
            checkSuccessInfo.setStatus(checkSuccess.value());
            // The check-success and deduction-success tabs here count only DRAWBACK_CHECK buckets;
            // the other branch counts everything except them.
            checkSuccessInfo.setTotal(pimAuthCountBeans.stream().filter(r -> r.getAuthStatus().equals(checkSuccess.calCount())
                    && r.getAuthUse().equals(AuthUseEnum.DRAWBACK_CHECK.value())).mapToInt(r -> r.getCount()).sum());
            getAuthTabsInfos.add(checkSuccessInfo);

            MsGetAuthTabsInfo deductionSuccessInfo = new MsGetAuthTabsInfo();
            AuthPageStatus deductionSuccess = AuthPageStatus.DEDUCTION_SUCCESS;
            deductionSuccessInfo.setName(deductionSuccess.drawBackRemark());
            deductionSuccessInfo.setStatus(deductionSuccess.value());
            deductionSuccessInfo.setTotal(pimAuthCountBeans.stream().filter(r -> r.getAuthStatus().equals(deductionSuccess.calCount())
                    && r.getAuthUse().equals(AuthUseEnum.DRAWBACK_CHECK.value())).mapToInt(r -> r.getCount()).sum());
            getAuthTabsInfos.add(deductionSuccessInfo);

            MsGetAuthTabsInfo invaildChecknfo = new MsGetAuthTabsInfo();
            AuthPageStatus invaildCheck = AuthPageStatus.INVAILD_CHECK;
            invaildChecknfo.setName(invaildCheck.drawBackRemark());
            invaildChecknfo.setStatus(invaildCheck.value());
            // The invalid tab filters on auth status alone, with no authUse condition.
            invaildChecknfo.setTotal(pimAuthCountBeans.stream().filter(r -> r.getAuthStatus().equals(invaildCheck.calCount())).mapToInt(r -> r.getCount()).sum());
            getAuthTabsInfos.add(invaildChecknfo);

        } else {
            for (AuthPageStatus authPageStatus : AuthPageStatus.values()
            ) {
                MsGetAuthTabsInfo msGetAuthTabsInfo = new MsGetAuthTabsInfo();
                msGetAuthTabsInfo.setStatus(authPageStatus.value());
                msGetAuthTabsInfo.setName(authPageStatus.remark());
                // Tabs with a precomputed total take it directly. The success tabs exclude
                // DRAWBACK_CHECK, and checking excludes REMOVE_DRAWBACK_CHECK.
                if (authPageStatus.value().equals(AuthPageStatus.NOT_CHECK.value())) {
                    msGetAuthTabsInfo.setTotal(satisfyNotAuthTotal);
                } else if (authPageStatus.value().equals(AuthPageStatus.UNSATISFIED_NOT_CHECK.value())) {
                    msGetAuthTabsInfo.setTotal(unSatisfyNotAuthTotal);
                } else if (authPageStatus.value().equals(AuthPageStatus.CHECK_HANG.value())) {
                    msGetAuthTabsInfo.setTotal(authHangTotal);
                } else if (authPageStatus.value().equals(AuthPageStatus.OUT_SUCCESS.value())) {
                    msGetAuthTabsInfo.setTotal(turnOutTotal);
                } else if (authPageStatus.value().equals(AuthPageStatus.FREEZED.value())) {
                    msGetAuthTabsInfo.setTotal(freezedTotal);
                } else if (authPageStatus.value().equals(AuthPageStatus.CHECK_SUCCESS.value())
                        || authPageStatus.value().equals(AuthPageStatus.DEDUCTION_SUCCESS.value())) {
                    //总数需排除回抵查询的发票信息
                    msGetAuthTabsInfo.setTotal(pimAuthCountBeans.stream().filter(r -> r.getAuthStatus().equals(authPageStatus.calCount())
                           && !r.getAuthUse().equals(AuthUseEnum.DRAWBACK_CHECK.value())).mapToInt(r -> r.getCount()).sum());
                } else if (authPageStatus.value().equals(AuthPageStatus.CHECKING.value())) {
                    //认证中  需排除除抵后认证的发票信息
                    msGetAuthTabsInfo.setTotal(pimAuthCountBeans.stream().filter(r -> r.getAuthStatus().equals(authPageStatus.calCount())
                            &&!r.getAuthUse().equals(AuthUseEnum.REMOVE_DRAWBACK_CHECK.value())).mapToInt(r -> r.getCount()).sum());
                } else {
                    // Any remaining status counts buckets by auth status only. Example: two
                    // buckets whose auth status equals calCount(), with counts 4 and 6, give 10.
                    msGetAuthTabsInfo.setTotal(pimAuthCountBeans.stream().filter(r -> r.getAuthStatus().equals(authPageStatus.calCount())).mapToInt(r -> r.getCount()).sum());
                }
                // One entry is added per enum value even when its total is 0.
                getAuthTabsInfos.add(msGetAuthTabsInfo);
            }
        }
        return getAuthTabsInfos;
    }

}
