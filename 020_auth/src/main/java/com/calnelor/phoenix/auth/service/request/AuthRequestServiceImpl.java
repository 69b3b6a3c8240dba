/*
 * Serves the invoice-authorization API. It moves invoices into or out of tax transfer-out through
 * the invoice operate client, builds per-tax-number summaries of which invoices may be sent for
 * authorization, and queues authorization requests on RabbitMQ. It also checks imported Excel
 * rows, builds a statistics jump link through the open-API gateway, and confirms drawback checks
 * through TaxWareApi. Most flows fetch invoices by id, group them by purchaser tax number and look
 * up each number's current tax period through OpenApiTools before applying rules.
 * getAuthInvoiceInfo layers checkInvoiceElAuthCond, getFreezeInvoice, getBlockConfig and
 * getQuotaConfig over the same grouped map. importExcel reads an ImportAuthEventListener already
 * stored in ThreadLocalManager, then clears that context and its Redis marker when it ends.
 */
package com.calnelor.phoenix.auth.service.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.unbiz.fluentvalidator.FluentValidator;
import com.baidu.unbiz.fluentvalidator.Result;
import com.baidu.unbiz.fluentvalidator.ResultCollectors;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.auth.bean.AuthFreezeConfigBean;
import com.calnelor.phoenix.auth.bean.AuthFreezeConfigDetailBean;
import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.openapi.SendAuthUserBean;
import com.calnelor.phoenix.auth.client.CustomsPaymentFormClient;
import com.calnelor.phoenix.auth.client.PimInvoiceOperateClient;
import com.calnelor.phoenix.auth.client.PimInvoiceQueryClient;
import com.calnelor.phoenix.auth.client.PurconfigAuthBlockClient;
import com.calnelor.phoenix.auth.client.middle.TaxWareApi;
import com.calnelor.phoenix.auth.client.model.MsAuthInvoiceModel;
import com.calnelor.phoenix.auth.client.model.MsAuthRequest;
import com.calnelor.phoenix.auth.client.model.MsAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthTemplateModel;
import com.calnelor.phoenix.auth.client.model.MsAuthTemplateResponse;
import com.calnelor.phoenix.auth.client.model.MsBackAuthConfirmRequest;
import com.calnelor.phoenix.auth.client.model.MsBackAuthRequestObj;
import com.calnelor.phoenix.auth.client.model.MsCancelTurnOutInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsCompanyMain;
import com.calnelor.phoenix.auth.client.model.MsExportInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsImportAuthInvoiceObj;
import com.calnelor.phoenix.auth.client.model.MsImportAuthRequest;
import com.calnelor.phoenix.auth.client.model.MsImportAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsImportAuthResult;
import com.calnelor.phoenix.auth.client.model.MsListUndeclaredCompanyRequest;
import com.calnelor.phoenix.auth.client.model.MsListUndeclaredCompanyResponse;
import com.calnelor.phoenix.auth.client.model.MsListUndeclaredCompanyResponseObj;
import com.calnelor.phoenix.auth.client.model.MsQuotaConfigInfo;
import com.calnelor.phoenix.auth.client.model.MsSendAuthCompanyObj;
import com.calnelor.phoenix.auth.client.model.MsSendAuthConfirmRequest;
import com.calnelor.phoenix.auth.client.model.MsSendAuthInvoiceObj;
import com.calnelor.phoenix.auth.client.model.MsSendAuthObj;
import com.calnelor.phoenix.auth.client.model.MsSendAuthRequest;
import com.calnelor.phoenix.auth.client.model.MsSendAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsSendAuthStatisticRequestObj;
import com.calnelor.phoenix.auth.client.model.MsStatisticalJumpRequest;
import com.calnelor.phoenix.auth.client.model.MsTurnOutInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsUndeclaredCompanyObj;
import com.calnelor.phoenix.auth.client.model.MsUndeclaredCompanyRequestObj;
import com.calnelor.phoenix.auth.common.CommonUtil;
import com.calnelor.phoenix.auth.common.OpenApiTools;
import com.calnelor.phoenix.auth.common.TaxReformTools;
import com.calnelor.phoenix.auth.common.collect.bean.CollectHolder;
import com.calnelor.phoenix.auth.common.enums.AuthBdkReasonEnum;
import com.calnelor.phoenix.auth.common.enums.AuthPageStatus;
import com.calnelor.phoenix.auth.common.enums.AuthReqCode;
import com.calnelor.phoenix.auth.common.enums.AuthRuleEnum;
import com.calnelor.phoenix.auth.common.enums.AuthStatus;
import com.calnelor.phoenix.auth.common.enums.AuthUseEnum;
import com.calnelor.phoenix.auth.common.enums.ConfirmStatusEnum;
import com.calnelor.phoenix.auth.common.enums.SendAuthFlagEnum;
import com.calnelor.phoenix.auth.common.enums.TaxReformFlagEnum;
import com.calnelor.phoenix.auth.common.enums.collect.OriginalEnum;
import com.calnelor.phoenix.auth.common.excel.event.ImportAuthEventListener;
import com.calnelor.phoenix.auth.common.excel.model.ImportAuthInvoiceModel;
import com.calnelor.phoenix.auth.common.exception.ApiFailedException;
import com.calnelor.phoenix.auth.common.exception.AuthException;
import com.calnelor.phoenix.auth.common.exception.AuthPreCheckException;
import com.calnelor.phoenix.auth.common.mapstruct.AuthIndexMapper;
import com.calnelor.phoenix.auth.common.switcher.TaxPlateOnlineSwitcher;
import com.calnelor.phoenix.auth.common.thread.ThreadLocalManager;
import com.calnelor.phoenix.auth.common.utils.PreconditionsUtil;
import com.calnelor.phoenix.auth.common.validator.ImportExcelAuthValidator;
import com.calnelor.phoenix.auth.config.AuthSwitchConfig;
import com.calnelor.phoenix.auth.config.settings.FreezeBusFieldSetting;
import com.calnelor.phoenix.auth.config.settings.OpenapiSettings;
import com.calnelor.phoenix.auth.data.po.BackConfirmAuthRequest;
import com.calnelor.phoenix.auth.data.po.BackConfirmAuthResponse;
import com.calnelor.phoenix.auth.repository.dao.AutDrawBackDao;
import com.calnelor.phoenix.auth.repository.model.AutDrawBackEntity;
import com.calnelor.phoenix.auth.repository.model.AutDrawBackExample;
import com.calnelor.phoenix.auth.service.AuthRequestTranslate;
import com.calnelor.phoenix.auth.service.PimService;
import com.calnelor.phoenix.auth.service.check.AuthPreCheckContext;
import com.calnelor.phoenix.auth.service.purconfig.ConfigItemService;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.pim.client.model.MsAuthData;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateAuthStatusRequest;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateTurnOutRequest;
import com.calnelor.phoenix.pim.client.model.MsGetPimInvoiceByIdsRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaReqParam;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaRespParam;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsUserInfo;
import com.calnelor.phoenix.tools.enums.AuthSatisfyStatusEnum;
import com.calnelor.phoenix.tools.enums.AuthStatusEnum;
import com.calnelor.phoenix.tools.enums.TurnOutStatusEnum;
import com.calnelor.purchaser.common.utils.BeanUtils;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.FindAuthBlock;
import com.calnelor.purconfig.client.model.FindAuthBlockDetail;
import com.calnelor.purconfig.client.model.FindAuthBlockPram;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.MSResponse;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;
import org.springframework.web.client.RestTemplate;

/**
 * 提供API服务的勾选实现类
 */
@Service
public class AuthRequestServiceImpl implements AuthRequestService {

    private static final Logger logger = LoggerFactory.getLogger(AuthRequestServiceImpl.class);

    @Autowired
    private TaxWareApi taxWareApi;

    @Autowired
    private AuthPreCheckContext authPreCheckContext;

    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private ConfigItemService configItemService;

    @Autowired
    private ImportExcelAuthValidator importExcelAuthValidator;

    @Autowired
    private AuthRequestTranslate authRequestTranslate;

    @Autowired
    private PimInvoiceQueryClient pimInvoiceQueryClient;

    @Autowired
    private OpenApiTools openApiTools;

    @Autowired
    private AutDrawBackDao autDrawBackDao;

    @Autowired
    private PimInvoiceOperateClient pimInvoiceOperateClient;

    @Autowired
    private RabbitmqService rabbitmqService;

    @Autowired
    private PurconfigAuthBlockClient purconfigAuthBlockClient;

    /**
     * Platform code read from the phoenix.auth.jump.platform property; getStatisticalJump sends it
     * in the statistics request body and appends it to the jump URL it returns.
     */
    @Value("${phoenix.auth.jump.platform}")
    private String platform;

    @Autowired
    private OpenapiSettings openapiSettings;

    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    private TaxReformTools taxReformTools;

    @Autowired
    private PimService pimService;

    /**
     * Per-tax-number override for the tax-plate online status; when isOn returns non-null,
     * getAuthInvoiceInfo uses it instead of the status queried from taxNoInfoQueryService.
     */
    @Autowired
    private TaxPlateOnlineSwitcher taxPlateOnlineSwitcher;

    @Autowired
    private TaxNoInfoQueryService taxNoInfoQueryService;

    /**
     * Maps a purchaser group id to the name of the invoice property that getFreezeInvoice reads as
     * the business type in place of businessTag.
     */
    @Autowired
    private FreezeBusFieldSetting freezeBusFieldSetting;

    @Autowired
    private CustomsPaymentFormClient customsPaymentFormClient;

    /**
     * Decides per purchaser group whether confrimSendAuth also writes auth status through
     * batchUpdateAuthStatus before it queues the request.
     */
    @Autowired
    AuthSwitchConfig authSwitchConfig;

    @Autowired
    AuthIndexMapper authIndexMapper;

    /**
     * Marks invoices as transferred out. It loads them with a fixed field list, drops those
     * outside the caller's organizations, checks that every one is eligible, then sends one batch
     * update whose status and amount depend on whether one or several ids were requested.
     */
    @Override
    public MsAuthResponse turnOutInvoices(MsTurnOutInvoiceRequest request) {
        MsAuthResponse response = new MsAuthResponse();
        // An empty id list is rejected before any remote call, so the invoice query never runs
        // with no ids.
        if (CollectionUtils.isEmpty(request.getInvoiceIds())) {
            return response.code(AuthReqCode.PARAM_NOT_EMPTY.getCode()).message("invoiceIds" + AuthReqCode.PARAM_NOT_EMPTY.getDesc());
        }
        // 根据发票ID集合,查询发票
        List<PimInvoiceBean> pimInvoiceBeanList = getPimInvoiceList(request.getOrgIdList(), request.getInvoiceIds(), false,
                "turnOutInvoices", request.getSysUserId(), request.getSysUserName());

        // The list can be empty either because no id matched or because every match fell outside
        // orgIdList; both cases give the same NOT_MATCH_DATA reply.
        if (CollectionUtils.isEmpty(pimInvoiceBeanList)) {
            return response.code(AuthReqCode.NOT_MATCH_DATA.getCode()).message(AuthReqCode.NOT_MATCH_DATA.getDesc());
        }
        boolean hasAbnormal = false; // 是否查到有非法发票

        // The first invoice's taxReformFlag selects the rule for the whole batch. With the default
        // flag each invoice must be SUCCCESS_AUTH or EXCE_AUTH, otherwise DEDUCTION_SUCCESS or
        // EXCE_AUTH, and in both cases it must still be NO_TURN_OUT. One failing invoice rejects
        // the whole request.
        if (TaxReformFlagEnum.DEFAULT.code().equals(pimInvoiceBeanList.get(0).getTaxReformFlag())) {
            // 判断此发票是否全部为"认证成功"或"认证异常"状态并且未转出,有一个为false则返回
            hasAbnormal = pimInvoiceBeanList.stream().anyMatch(r ->
                    (!AuthStatusEnum.SUCCCESS_AUTH.value().equals(r.getAuthStatus()) && !AuthStatusEnum.EXCE_AUTH.value().equals(r.getAuthStatus())) || !TurnOutStatusEnum.NO_TURN_OUT.value().equals(r.getTurnOutStatus()));
            if (hasAbnormal) {
                return response.code(Response.Fail).message("所选发票中存在已转出或非认证成功的发票");
            }
        } else {
            // 判断此发票是否全部为"已确认抵扣"或"认证异常"状态并且未转出,有一个为false则返回
            hasAbnormal = pimInvoiceBeanList.stream().anyMatch(r ->
                    (!AuthStatusEnum.DEDUCTION_SUCCESS.value().equals(r.getAuthStatus()) && !AuthStatusEnum.EXCE_AUTH.value().equals(r.getAuthStatus())) || !TurnOutStatusEnum.NO_TURN_OUT.value().equals(r.getTurnOutStatus()));
            if (hasAbnormal) {
                return response.code(Response.Fail).message("所选发票中存在已转出或非已确认抵扣的发票");
            }
        }

        // Only the ids of invoices that survived the query and org filter are sent, so ids the
        // caller passed but that were not found are silently left out.
        MsBatchUpdateTurnOutRequest clientRequest = new MsBatchUpdateTurnOutRequest();
        clientRequest.setTurnOutPeriod(request.getTurnOutPeriod());
        clientRequest.setInvoiceIds(pimInvoiceBeanList.stream().map(PimInvoiceBean::getId).collect(Collectors.toList()));
        clientRequest.setTurnOutType(request.getTurnOutType());
        clientRequest.setUserInfo(new MsUserInfo().sysUserId(request.getSysUserId()).sysUserName(request.getSysUserName()));
        clientRequest.setTurnOutRemark(request.getTurnOutRemark());
        // The branch counts the ids the caller sent, not the invoices found. Sending two ids gives
        // a full turn-out with amount "0", even if only one of them was found.
        if (1 < request.getInvoiceIds().size()) { // 批量转出时
            clientRequest.setTurnOutAmount("0");
            clientRequest.setTurnOutStatus(TurnOutStatusEnum.COMPLETE_TURN_OUT.value()); // 默认全部转出
        } else {
            clientRequest.setTurnOutAmount(request.getTurnOutAmount());

            // Single turn-out compares the requested amount with the invoice tax amount. For
            // example, 120.00 against 100.00 gives compareTo 1 and returns code 0 without any
            // update. These parses run before the try below, so a missing or non-numeric amount
            // ends the call with an exception instead of a FAIL reply.
            if (0 < new BigDecimal(request.getTurnOutAmount()).compareTo(new BigDecimal(pimInvoiceBeanList.get(0).getTaxAmount()))) {
                return response.code(0).message("转出金额大于税额");
            }

            // 单个转出时,判断转出金额是否等于税额
            if (0 == new BigDecimal(request.getTurnOutAmount()).compareTo(new BigDecimal(pimInvoiceBeanList.get(0).getTaxAmount()))) {
                clientRequest.setTurnOutStatus(TurnOutStatusEnum.COMPLETE_TURN_OUT.value());
            } else if (0 > new BigDecimal(request.getTurnOutAmount()).compareTo(new BigDecimal(pimInvoiceBeanList.get(0).getTaxAmount()))) {
                clientRequest.setTurnOutStatus(TurnOutStatusEnum.PART_TURN_OUT.value());
            }
        }
        // Failures of the remote update, including exceptions, become a reply code rather than
        // propagating, so callers must inspect the code.
        try {
           logger.info("调用进项发票微服务--进转出请求参数：{}", JsonUtils.writeObjectToJson(clientRequest));
            MsPimInvoiceResponse clientResponse = pimInvoiceOperateClient.batchUpdateTurnOut(clientRequest);
            logger.info("调用进项发票微服务--进转出返回结果：code:{},message:{}", clientResponse.getCode(), clientResponse.getMessage());
            if (AuthReqCode.SUCCESS.getCode().equals(clientResponse.getCode())) {
                response.code(AuthReqCode.SUCCESS.getCode()).message("已转出成功.");
            } else {
                // On a non-success code the downstream code, message and result are passed through
                // unchanged.
                response.code(clientResponse.getCode()).message(clientResponse.getMessage()).result(clientResponse.getResult());
            }
        } catch (Exception e) {
            logger.error("进转出异常！！！", e);
            response.code(AuthReqCode.FAIL.getCode()).message("进转出异常：" + e.getMessage());
        }
        return response;
    }

    /**
     * Reverts transfer-out by sending the ids exactly as received with status NO_TURN_OUT, type 0,
     * amount "0" and an empty remark. Unlike turnOutInvoices it neither queries the invoices nor
     * filters them by organization or status.
     */
    @Override
    public MsAuthResponse cancelTurnOutInvoices(MsCancelTurnOutInvoiceRequest request) {
        MsAuthResponse response = new MsAuthResponse();
        if (CollectionUtils.isEmpty(request.getInvoiceIds())) {
            return response.code(AuthReqCode.PARAM_NOT_EMPTY.getCode()).message("invoiceIds" + AuthReqCode.PARAM_NOT_EMPTY.getDesc());
        }
        // 组装进项发票微服务所需参数
        MsBatchUpdateTurnOutRequest clientRequest = new MsBatchUpdateTurnOutRequest();
        clientRequest.setInvoiceIds(request.getInvoiceIds());
        clientRequest.setTurnOutType(0); // 转出类型
        clientRequest.setTurnOutAmount("0"); // 转出金额
        clientRequest.setTurnOutStatus(TurnOutStatusEnum.NO_TURN_OUT.value()); // 未转出
        clientRequest.setTurnOutRemark(""); // 转出备注
        clientRequest.setUserInfo(new MsUserInfo().sysUserId(request.getSysUserId()).sysUserName(request.getSysUserName()));

        try {
            logger.info("调用进项发票微服务,取消进转出请求参数：{}", JsonUtils.writeObjectToJson(clientRequest));
            MsPimInvoiceResponse clientResponse = pimInvoiceOperateClient.batchUpdateTurnOut(clientRequest);
            logger.info("调用进项发票微服务,取消进转出返回结果：code:{},message:{}", clientResponse.getCode(), clientResponse.getMessage());
            if (AuthReqCode.SUCCESS.getCode().equals(clientResponse.getCode())) {
                response.code(AuthReqCode.SUCCESS.getCode()).message("取消转出成功.");
            } else {
                response.code(clientResponse.getCode()).message(clientResponse.getMessage()).result(clientResponse.getResult());
            }
        } catch (Exception e) {
            logger.error("取消转出异常", e);
            response.code(AuthReqCode.FAIL.getCode()).message("取消转出异常：" + e.getMessage());
        }
        return response;
    }

    /**
     * Builds the declaration view for each distinct purchaser tax number in the request. It
     * compares each number's current tax period from OpenApiTools with the current month. The
     * top-level object carries the current month as declared date and the previous month as
     * undeclared date.
     */
    @Override
    public MsListUndeclaredCompanyResponse listUndeclaredCompanyInfos(MsListUndeclaredCompanyRequest request) {
        MsListUndeclaredCompanyResponse response = new MsListUndeclaredCompanyResponse();
        try {
            MsListUndeclaredCompanyResponseObj companyResponseObj = new MsListUndeclaredCompanyResponseObj();
            // A missing or empty company list returns PARAM_NOT_EMPTY; all other failures inside
            // the try become a FAIL reply with the exception message.
            if (CommonUtils.isEmpty(request.getCompanyList())) {
                return response.code(AuthReqCode.PARAM_NOT_EMPTY.getCode()).message("companyList" + AuthReqCode.PARAM_NOT_EMPTY.getDesc());
            }
            // distinct keeps the first occurrence of each tax number, so duplicated companies
            // produce one result entry, in first-seen order.
            List<String> purchaserTaxNos = request.getCompanyList().stream().map(r -> r.getPurchaserTaxNo()).distinct().collect(Collectors.toList());
            Map<String, Integer> natureMap = new HashMap<>();
            // 按税号分组
            Map<String, List<MsUndeclaredCompanyRequestObj>> resultMap = request.getCompanyList().stream().collect(Collectors.groupingBy(r -> r.getPurchaserTaxNo()));
            // Tax numbers missing from the returned map are treated as not being in the current
            // period, which sends them to the undeclared branch below.
            Map<String, String> periodMap = openApiTools.getCurrentPeriodList(purchaserTaxNos, "listUndeclaredCompanyInfos", request.getSysUserId(),
                    request.getSysUserName(), "taxApiGetPeriod");
            String lastPeriod = DateUtils.getLastMonth();
            String currentPeriod = DateUtils.getMonth();
            // 未申报逻辑如下
            List<MsUndeclaredCompanyObj> companyList = purchaserTaxNos.stream().map(item -> {
                MsUndeclaredCompanyObj companyObj = new MsUndeclaredCompanyObj();
                companyObj.setCompanyTaxNo(item);
                List<MsUndeclaredCompanyRequestObj> itemList = resultMap.get(item);
                if (!CommonUtils.isEmpty(itemList)) {
                    companyObj.setCompanyName(itemList.get(0).getPurchaserName());
                }
                // 一照多税逻辑
                if (natureMap.get(item) != null && 1 == natureMap.get(item)) {
                    if (periodMap.get(item) != null && periodMap.get(item).equals(currentPeriod)) {
                        // 税期为申报期时.开关闭合
                        companyObj.setSwitchFlag(false);
                    } else {
                        // 开关打开
                        companyObj.setSwitchFlag(true);
                    }
                    companyObj.setShowFlag(0);
                    companyObj.setUndeclaredDate(currentPeriod);
                    companyObj.setDeclaredDate(currentPeriod);
                } else {
                    // When the tax number's period equals the current month, both dates are the
                    // current month, showFlag is 0 and the switch is off. Otherwise undeclared
                    // date is the previous month, showFlag is 1 and switchFlag is left unset.
                    if (periodMap.get(item) != null && periodMap.get(item).equals(currentPeriod)) {
                        companyObj.setSwitchFlag(false);
                        companyObj.setUndeclaredDate(currentPeriod);
                        companyObj.setDeclaredDate(currentPeriod);
                        companyObj.setShowFlag(0);
                    } else {
                        companyObj.setUndeclaredDate(lastPeriod);
                        companyObj.setDeclaredDate(currentPeriod);
                        companyObj.setShowFlag(1);
                    }
                }
                return companyObj;
            }).filter(Objects::nonNull).collect(Collectors.toList());
            companyResponseObj.setDeclaredDate(currentPeriod);
            companyResponseObj.setUndeclaredDate(lastPeriod);
            companyResponseObj.setCompanyList(companyList);
            response.code(AuthReqCode.SUCCESS.getCode()).message(AuthReqCode.SUCCESS.getDesc()).result(companyResponseObj);
        } catch (Exception e) {
            logger.error("获取未申报公司集合异常", e);
            response.code(AuthReqCode.FAIL.getCode()).message("获取未申报公司集合异常：" + e.getMessage());
        }
        return response;
    }

    /*
     * 获取发票信息
     **/
    private List<PimInvoiceBean> getPimInvoiceList(List<Long> orgIdList, List<Long> invoiceIds, boolean flag, String method, Long userId, String userName) {
        // Loads invoices by id through the invoice query client. With flag false it requests only
        // the named fields needed by turnOutInvoices; with flag true it sends an empty field list.
        // The response is converted by authRequestTranslate and then filtered by organization.
        List<String> fields = Lists.newArrayList();
        if (!flag) {
            String[] fieldsStr = {"id", "purchaserName", "purchaserTaxNo", "authStatus", "status", "amountWithoutTax",
                    "amountWithTax", "taxAmount", "purchaserGroupId", "purchaserCompanyId", "hangStatus",
                    "taxReformFlag", "checkTime", "effectiveTaxAmount", "authUse", "auditStatus", "taxInvoiceId",
                    "turnOutStatus", "ext4", "bdkReason", "purchaserOrgId"};
            fields = Arrays.asList(fieldsStr);
        }
        // 根据发票ID集合,查询发票
        MsGetPimInvoiceByIdsRequest request = new MsGetPimInvoiceByIdsRequest();
        request.setFields(fields);
        request.setInvoiceIds(invoiceIds);
        // The response code is only logged, not checked; what the translation yields for a failed
        // response decides whether callers see an empty list.
        MsPimInvoiceGetPageResponse clientResponse = pimInvoiceQueryClient.getPimInvoiceByIds(request);
        logger.info("调用进项发票微服务,根据发票ID集合查询发票返回结果：code:{},message:{}", clientResponse.getCode(), clientResponse.getMessage());
        // A null or empty orgIdList disables the filter. Otherwise only invoices whose
        // purchaserOrgId is in the list are kept, so callers cannot reach other organizations'
        // invoices by id.
        return authRequestTranslate.getMsPimInvoiceGetPageResponse(clientResponse).stream()
                .filter(r -> CollectionUtils.isEmpty(orgIdList) || orgIdList.contains(r.getPurchaserOrgId())).collect(Collectors.toList());
    }

    /**
     * Returns, per purchaser tax number, which requested invoices can be sent for authorization,
     * which cannot, which are frozen, and the block, quota, period, switch and online status.
     * Summed counts and amounts are included. Any exception in the steps inside the try becomes a
     * FAIL reply.
     */
    @Override
    public MsSendAuthResponse getAuthInvoiceInfo(MsSendAuthRequest request) {
        MsSendAuthResponse response = new MsSendAuthResponse();
        try {
            MsSendAuthObj sendAuthObj = new MsSendAuthObj();
            if (request.getAuthTabStatus() == null) {
                return response.code(AuthReqCode.PARAM_NOT_EMPTY.getCode()).message("authTabStatus" + AuthReqCode.PARAM_NOT_EMPTY.getDesc());
            }

            if (!AuthPageStatus.contains(request.getAuthTabStatus())) {
                return response.code(AuthReqCode.PARAM_ILLEGAL.getCode()).message("authTabStatus" + AuthReqCode.PARAM_ILLEGAL.getDesc());
            }

            if (CollectionUtils.isEmpty(request.getInvoiceIds())) {
                return response.code(AuthReqCode.PARAM_NOT_EMPTY.getCode()).message("invoiceIds" + AuthReqCode.PARAM_NOT_EMPTY.getDesc());
            }
            // 根据发票ID集合,查询发票
            List<PimInvoiceBean> pimInvoiceBeanList = getPimInvoiceList(request.getOrgIdList(), request.getInvoiceIds(),
                    true, "getAuthInvoiceInfo", request.getSysUserId(), request.getSysUserName());
            if (CollectionUtils.isEmpty(pimInvoiceBeanList)) {
                return response.code(AuthReqCode.NOT_MATCH_DATA.getCode()).message(AuthReqCode.NOT_MATCH_DATA.getDesc());
            }
            Map<String, String> periodMap = Maps.newHashMap();
            Map<String, Boolean> periodSwitchMap = Maps.newHashMap();
            Map<String, Boolean> deviceOnlineMap = Maps.newHashMap();
            // The group keys give the distinct purchaser tax numbers used for the period,
            // statistics and device-online lookups.
            List<String> taxNoList = new ArrayList<>(pimInvoiceBeanList.stream().collect(Collectors.groupingBy(r -> r.getPurchaserTaxNo())).keySet());

            // Only these tab statuses get period lookup, eligibility marking and online status.
            // For other tabs checkInvoiceElAuthCond is not called, so the split below relies on
            // the sendAuthFlag the invoices already carry.
            List<Integer> allowPageStatus = Arrays.asList(AuthPageStatus.NOT_CHECK.value(), AuthPageStatus.CHECK_SUCCESS.value()
                    , AuthPageStatus.CHECK_HANG.value(), AuthPageStatus.UNSATISFIED_NOT_CHECK.value(), AuthPageStatus.FREEZED.value());
            if (allowPageStatus.contains(request.getAuthTabStatus())) {
                // 获取前端传入的税期信息
                if (!CommonUtils.isEmpty(request.getCompanyList())) {
                    periodMap = request.getCompanyList().stream().collect(Collectors.toMap(r -> r.getCompanyTaxNo(), r -> r.getTaxPeriod()));
                    // Keys are tax number plus "_" plus period, so a stored switch flag applies
                    // only to the period the caller sent. Collectors.toMap throws on duplicate
                    // keys, so one company listed twice with the same period fails the whole call.
                    periodSwitchMap = request.getCompanyList().stream().collect(Collectors.toMap(r -> r.getCompanyTaxNo()+"_"+r.getTaxPeriod(), r -> r.getSwitchFlag()));
                }
                // 获取当期税期
                periodMap = openApiTools.getCurrentPeriodList(taxNoList, "getAuthInvoiceInfo", request.getSysUserId(),
                        request.getSysUserName(), "taxApiGetPeriod");
                Map<String, Integer> companyStatisticsStatus = new HashMap<>();
                // For drawback checks the statistics map stays empty, which makes
                // checkInvoiceElAuthCond skip its "company in statistics" rule entirely.
                if (!AuthUseEnum.DRAWBACK_CHECK.value().equals(request.getAuthUse())) {
                    companyStatisticsStatus = getCompanyStatisticsStatus(taxNoList, periodMap);
                }
                // 判断发票的认证条件是否满足
                pimInvoiceBeanList = checkInvoiceElAuthCond(pimInvoiceBeanList, periodMap, request.getAuthTabStatus(), companyStatisticsStatus);

                //获取税盘在线状态
                deviceOnlineMap = taxNoInfoQueryService.getDeviceOnlineMap(String.valueOf(request.getPurchaserGroupId())
                        , String.join(",", taxNoList));
                logger.info("getAuthInvoiceInfo 查询税盘在线状态结果：{}", JsonUtils.writeObjectToJson(deviceOnlineMap));
            }
            // 按税号 分组
            Map<String, List<PimInvoiceBean>> resultMap = pimInvoiceBeanList.stream().collect(Collectors.groupingBy(r -> r.getPurchaserTaxNo()));
            List<MsSendAuthCompanyObj> companyObjList = Lists.newArrayList();

            // 获取税号封锁配置
            Map<String, Integer> blockConfig = getBlockConfig(resultMap);

            // 获取发票限额信息
            Map<String, MsGetTaxNoQuotaRespParam> quotaConfig = getQuotaConfig(resultMap, periodMap);
            int totalAuthInvoiceNum = 0;
            int totalNoauthInvoiceNum = 0;
            int totalFreezeInvoiceNum = 0;
            BigDecimal totalAuthTaxAmount = BigDecimal.ZERO;
            BigDecimal totalAuthEffectiveTaxAmount = BigDecimal.ZERO;
            for(Map.Entry<String, List<PimInvoiceBean>> item: resultMap.entrySet()) {
                MsSendAuthCompanyObj companyObj = new MsSendAuthCompanyObj();
                if (CommonUtils.isEmpty(item.getValue())) {
                    continue;
                }
                List<PimInvoiceBean> itemList = item.getValue();
                // 不可认证发票数
                Long noauthNum = itemList.stream().filter(r -> r.getSendAuthFlag() == 0).count();
                // 可认证发票
                List<PimInvoiceBean> authInvoiceBeans = itemList.stream().filter(r -> r.getSendAuthFlag() == 1).collect(Collectors.toList());

                // 不可认证的发票
                List<MsSendAuthInvoiceObj> noauthInvoiceList = itemList.stream().filter(r -> r.getSendAuthFlag() == 0)
                        .map(r -> authRequestTranslate.toMsSendAuthInvoiceObj(r)).collect(Collectors.toList());
                // 冻结的发票
                List<MsSendAuthInvoiceObj> freezeInvoiceList = new ArrayList<>();
                // Freezing applies only to sendable invoices. Frozen ones are removed from the
                // sendable list, so they are counted in freezeInvoiceNum and not in authInvoiceNum
                // or the effective tax sum.
                if (request.getIsCheckFreeze() == 1) {
                    List<PimInvoiceBean> freezeInvoices = getFreezeInvoice(authInvoiceBeans);
                    if (!CollectionUtils.isEmpty(freezeInvoices)) {
                        authInvoiceBeans.removeAll(freezeInvoices);
                    }
                    freezeInvoiceList = freezeInvoices.stream().map(r -> authRequestTranslate.toMsSendAuthInvoiceObj(r)).collect(Collectors.toList());
                }

                // 可进行勾选认证的发票
                List<MsSendAuthInvoiceObj> authInvoiceList = authInvoiceBeans.stream().
                        map(r -> authRequestTranslate.toMsSendAuthInvoiceObj(r)).collect(Collectors.toList());
                // 发票的总税额
                BigDecimal taxAmount = itemList.stream().map(r -> new BigDecimal(r.getTaxAmount())).reduce(BigDecimal.ZERO, BigDecimal::add);
                // Sums the sendable, unfrozen invoices, taking effectiveTaxAmount when it is
                // present and non-zero and falling back to taxAmount. Example: effective "0" with
                // tax "13.00" adds 13.00; effective "10.00" with tax "13.00" adds 10.00.
                BigDecimal companyEffectiveTaxAmount = authInvoiceBeans.stream().map(r -> {
                    if (null != r.getEffectiveTaxAmount() && 0 != new BigDecimal(r.getEffectiveTaxAmount()).compareTo(BigDecimal.ZERO)) {
                        return new BigDecimal(r.getEffectiveTaxAmount());
                    }
                    return new BigDecimal(r.getTaxAmount());
                }).reduce(BigDecimal.ZERO, BigDecimal::add);

                // Running totals across companies feed the top-level summary set after the loop.
                totalAuthInvoiceNum = authInvoiceList.size() + totalAuthInvoiceNum;
                totalNoauthInvoiceNum = noauthNum.intValue() + totalNoauthInvoiceNum;
                totalFreezeInvoiceNum = freezeInvoiceList.size() + totalFreezeInvoiceNum;
                totalAuthTaxAmount = taxAmount.add(totalAuthTaxAmount);
                totalAuthEffectiveTaxAmount = companyEffectiveTaxAmount.add(totalAuthEffectiveTaxAmount);

                companyObj.setFreezeInvoiceList(freezeInvoiceList);
                companyObj.setFreezeInvoiceNum(freezeInvoiceList.size());
                companyObj.setPurcahserTaxNo(item.getKey());
                companyObj.setPurchaserName(itemList.get(0).getPurchaserName());
                companyObj.setCheckInvoiceNum(itemList.size());
                companyObj.setAuthInvoiceNum(authInvoiceList.size());
                companyObj.setNoauthInvoiceNum(noauthNum.intValue());
                companyObj.setAuthTaxAmount(taxAmount.toString());
                companyObj.setAuthEffectiveTaxAmount(companyEffectiveTaxAmount.toString());
                companyObj.setAuthInvoiceList(authInvoiceList);
                companyObj.setNoauthInvoiceList(noauthInvoiceList);

                // Period, switch flag and online status are filled only for the tabs listed in
                // allowPageStatus; for other tabs these fields stay unset.
                if (allowPageStatus.contains(request.getAuthTabStatus())) {
                    if (periodMap.get(item.getKey()) != null) {
                        String tempTaxPeriod = periodMap.get(item.getKey());
                        companyObj.setTaxPeriod(tempTaxPeriod);
                        if (periodSwitchMap.get(item.getKey()+"_"+tempTaxPeriod) != null) {
                            companyObj.setSwitchFlag(periodSwitchMap.get(item.getKey()+"_"+tempTaxPeriod));
                        } else {
                            companyObj.setSwitchFlag(false);
                        }
                    }else {
                        companyObj.setTaxPeriod(DateUtils.getMonth());
                        companyObj.setSwitchFlag(false);
                    }
                    // 税盘在线状态：开关配置优先，否则取查询结果
                    Boolean isOn = taxPlateOnlineSwitcher.isOn(item.getKey());
                    if (null != isOn) {
                        companyObj.setOnlineStatus(isOn ? 1 : 2);
                    } else if (null != deviceOnlineMap.get(item.getKey()) && deviceOnlineMap.get(item.getKey())) {
                        companyObj.setOnlineStatus(1);
                    } else {
                        companyObj.setOnlineStatus(2);
                    }
                }

                // A tax number with no block entry, including when getBlockConfig failed, gets
                // block status 1.
                Integer blockStatus = blockConfig.get(item.getKey());
                if (null == blockStatus) {
                    blockStatus = 1;
                }
                companyObj.setBlockStatus(blockStatus);

                // Without quota data the status is 1 and no quota figures are set. With data,
                // effective tax above usableQuota gives quota status 2 and attaches the sendable
                // invoices. Example: 150 against 100 gives 2; 100 against 100 gives 1.
                MsQuotaConfigInfo quotaConfigInfo = new MsQuotaConfigInfo();
                MsGetTaxNoQuotaRespParam respParam =  quotaConfig.get(item.getKey());
                if (null == respParam) {
                    quotaConfigInfo.setQuotaConfigStatus(1);
                } else {
                    // usableQuota must be numeric; a null or malformed value throws here and the
                    // whole call returns FAIL.
                    BigDecimal usableQuota = new BigDecimal(respParam.getUsableQuota());
                    quotaConfigInfo.setQuotaConfigStatus(2);
                    quotaConfigInfo.setUsableQuota(respParam.getUsableQuota());
                    quotaConfigInfo.setTotalQuota(respParam.getTotalQuota());
                    quotaConfigInfo.setUsedQuota(respParam.getUsedQuota());
                    int compareToRs = companyEffectiveTaxAmount.compareTo(usableQuota);
                    if (1 == compareToRs) {
                        quotaConfigInfo.setQuotaStatus(2);
                        quotaConfigInfo.setInvoiceList(companyObj.getAuthInvoiceList());
                    } else {
                        quotaConfigInfo.setQuotaStatus(1);
                    }
                }
                companyObj.setQuotaConfigInfo(quotaConfigInfo);
                companyObjList.add(companyObj);
            }
            sendAuthObj.setCompanyList(companyObjList);
            // checkInvoiceNum counts every invoice that passed the org filter, including frozen
            // and non-sendable ones.
            sendAuthObj.setCheckInvoiceNum(pimInvoiceBeanList.size()); // 查询的发票数量

            sendAuthObj.setFreezeInvoiceNum(totalFreezeInvoiceNum); // 冻结发票数量
            sendAuthObj.setAuthInvoiceNum(totalAuthInvoiceNum); // 可认证发票数量
            sendAuthObj.setNoauthInvoiceNum(totalNoauthInvoiceNum); // 不可认证发票数量
            sendAuthObj.setAuthTaxAmount(totalAuthTaxAmount.toString());
            sendAuthObj.setAuthEffectiveTaxAmount(totalAuthEffectiveTaxAmount.toString());
            response.code(AuthReqCode.SUCCESS.getCode()).message(AuthReqCode.SUCCESS.getDesc()).result(sendAuthObj);
        } catch (Exception e) {
            logger.error("获取认证发票列表异常", e);
            response.code(AuthReqCode.FAIL.getCode()).message("获取认证发票列表异常：" + e.getMessage());
        }
        return response;
    }

    /**
     * Picks the frozen invoices out of one company's sendable invoices. The freeze config is
     * looked up by the first invoice's group and company, so every invoice in the list must share
     * them; getAuthInvoiceInfo guarantees this by calling it once per tax number. The business
     * type of each invoice picks a config rule, and configItemService decides which invoices that
     * rule freezes.
     */
    private List<PimInvoiceBean> getFreezeInvoice(List<PimInvoiceBean> authInvoiceList) {
        List<PimInvoiceBean> totalFreezeInvoice = new ArrayList<>();
        // The empty result is Collections.emptyList, which the caller only streams and never
        // modifies.
        if (CollectionUtils.isEmpty(authInvoiceList)) {
            // 查询返回结果为空,直接返回
            return Collections.emptyList();
        }
        PimInvoiceBean invoiceBean = authInvoiceList.get(0);
        Long purchaserCompanyId = invoiceBean.getPurchaserCompanyId();
        Long purchaserGroupId = invoiceBean.getPurchaserGroupId();
        AuthFreezeConfigBean authFreezeConfig = configItemService.getAuthFreezeConfig(purchaserGroupId, purchaserCompanyId);
        if (CollectionUtils.isEmpty(authFreezeConfig.getAllAuthConditionList())) {
            //冻结配置为空,不进行冻结操作
            return totalFreezeInvoice;
        }

        Map<Long, String> busfieldMap = freezeBusFieldSetting.getMap();
        // For groups listed in freezeBusFieldSetting the business type is read reflectively from
        // the configured property. Otherwise it is businessTag. A missing property or a non-String
        // value becomes an AuthException, which fails the whole getAuthInvoiceInfo call.
        Function<PimInvoiceBean, String> fieldFunction = (bean) -> {
            if (!busfieldMap.isEmpty()) {
                String mapField = busfieldMap.get(bean.getPurchaserGroupId());
                if (StringUtils.isNotEmpty(mapField)) {
                    try {
                        return (String) CommonUtil.getProperty(mapField, bean);
                    } catch (Exception e) {
                        logger.error("发票冻结，业务类型字段配置不存在,配置字段:{} 异常信息：{}", mapField, e);
                        throw new AuthException("业务类型字段配置错误");
                    }
                }
            }
            return bean.getBusinessTag();
        };

        // Invoices whose business type is null or empty are dropped before grouping, so they are
        // never frozen. The filter also keeps null keys away from groupingBy, which rejects them.
        // fieldFunction runs twice per invoice, once here and once for the key.
        Map<String, List<PimInvoiceBean>> bussinessInvoices = authInvoiceList.stream().
                filter(e -> StringUtils.isNotEmpty(fieldFunction.apply(e)))
                .collect(Collectors.groupingBy(fieldFunction));

        for (Map.Entry<String, List<PimInvoiceBean>> entry : bussinessInvoices.entrySet()) {
            String businessTag = entry.getKey();
            if (StringUtils.isEmpty(businessTag)) {
                continue;
            }
            // An exact business-type match wins. Otherwise the rule with type "DEFAULT" applies,
            // and with neither the group is not frozen. A matched rule with an empty freeze list
            // also freezes nothing.
            AuthFreezeConfigDetailBean busConfig = authFreezeConfig.getAllAuthConditionList().stream()
                    .filter(e -> e.getBusinessType().equals(businessTag)).findFirst().orElse(null);
            if (null == busConfig) {
                busConfig = authFreezeConfig.getAllAuthConditionList().stream()
                        .filter(e -> e.getBusinessType().equals("DEFAULT")).findFirst().orElse(null);
            }
            if (null != busConfig && CollectionUtils.isNotEmpty(busConfig.getAuthFreezeList())) {
                List<PimInvoiceBean> freezeInvoice = configItemService.getFreezeInvoice(entry.getValue(), busConfig);
                totalFreezeInvoice.addAll(freezeInvoice);
            }

        }
        return totalFreezeInvoice;
    }

    /**
     * Marks each invoice in place with sendAuthFlag SUCCESS or FAIL and returns the same list.
     * Rules run in a fixed order and the first failing one sets the remark and skips the rest, so
     * the remark always names the earliest failed rule.
     */
    @Override
    public List<PimInvoiceBean> checkInvoiceElAuthCond(List<PimInvoiceBean> invoiceList, Map<String,
            String> periodMap, int authTabStatus, Map<String, Integer> companyStatisticsStatus) {
        for (PimInvoiceBean item : invoiceList) {
            // 不满足认证条件且未认证成功的发票标记为不可认证
            if (0 == authTabStatus && (AuthSatisfyStatusEnum.UNSATISFY.value().equals(item.getAuthSatisfyStatus())
                    || AuthSatisfyStatusEnum.UNSATISFY_WARN.value().equals(item.getAuthSatisfyStatus()))
                    && !AuthStatusEnum.SUCCCESS_AUTH.value().equals(item.getAuthStatus())) {
                item.setSendAuthFlag(SendAuthFlagEnum.FAIL.value());
                item.setSendAuthRemark("发票不满足认证配置条件");
                continue;
            }
            // 判断公司是否在统计中
            if (!CollectionUtils.isEmpty(companyStatisticsStatus.keySet())) {
                Integer ssRs = companyStatisticsStatus.get(item.getPurchaserTaxNo());
                logger.info("判断是否可以勾选:{}", ssRs);
                if (null == ssRs || 0 == ssRs) {
                    item.setSendAuthFlag(SendAuthFlagEnum.FAIL.value());
                    item.setSendAuthRemark("当前企业正在统计中.");
                    continue;
                }
            }

            // 判断发票限制时间
            String currentPeriod = DateUtils.getMonth();
            String paperDrewDate = item.getPaperDrewDate();
            // The first six characters of the drawn date form the month compared below; a blank
            // date gives "", which never matches the current month.
            String paperDrewDateMonth = StringUtils.isBlank(paperDrewDate) ? "" : paperDrewDate.substring(0, 6);
            if (periodMap.get(item.getPurchaserTaxNo()) != null) {
                currentPeriod = periodMap.get(item.getPurchaserTaxNo());
            }
            //判断发票没有查询到底账
            if (0L == item.getTaxInvoiceId().longValue()) {
                item.setSendAuthFlag(SendAuthFlagEnum.FAIL.value());
                item.setSendAuthRemark("底账信息未获取");
                continue;
            }
            // Rejects an invoice drawn in the current calendar month when the company's tax period
            // is a different month. For example, a company still in the previous month's period
            // cannot send an invoice drawn this month.
            if (paperDrewDateMonth.compareTo(DateUtils.getMonth()) == 0 && currentPeriod.compareTo(DateUtils.getMonth()) != 0) {
                item.setSendAuthFlag(SendAuthFlagEnum.FAIL.value());
                item.setSendAuthRemark("开票日期为当月,征期非当月");
                continue;
            }
            item.setSendAuthFlag(SendAuthFlagEnum.SUCCESS.value());
        }
        return invoiceList;
    }

    /**
     * Queues one authorization message per company entry in paramRequests. Each entry's invoices
     * are reloaded and org-filtered. For groups with dual write on, auth status is written first;
     * then the message goes to auth.req.sendAuth.queue. The reply only means the messages were
     * queued.
     */
    @Override
    public MsAuthResponse confrimSendAuth(MsSendAuthConfirmRequest request) {
        MsAuthResponse response = new MsAuthResponse();
        try {
            if (request.getAuthTabStatus() == null) {
                return response.code(AuthReqCode.PARAM_NOT_EMPTY.getCode()).message("authTabStatus" + AuthReqCode.PARAM_NOT_EMPTY.getDesc());
            }
            if (!AuthPageStatus.contains(request.getAuthTabStatus())) {
                return response.code(AuthReqCode.PARAM_ILLEGAL.getCode()).message("authTabStatus" + AuthReqCode.PARAM_ILLEGAL.getDesc());
            }
            if (CollectionUtils.isEmpty(request.getParamRequests())) {
                return response.code(AuthReqCode.PARAM_NOT_EMPTY.getCode()).message("底账认证paramRequests" + AuthReqCode.PARAM_NOT_EMPTY.getDesc());
            }
            if (CollectionUtils.isEmpty(request.getInvoiceList())) {
                return response.code(AuthReqCode.PARAM_NOT_EMPTY.getCode()).message("发票信息：" + AuthReqCode.PARAM_NOT_EMPTY.getDesc());
            }
            // Messages go out company by company. If a later entry throws, earlier messages are
            // already queued while the reply reports FAIL.
            for (MsSendAuthStatisticRequestObj item : request.getParamRequests()) {
                String companyTaxNo = item.getCompanyTaxNo();
                String taxPeriod = item.getTaxPeriod();
                boolean switchFlag = item.getSwitchFlag();
                // 根据发票ID集合,查询发票
                List<PimInvoiceBean> resultList = getPimInvoiceList(request.getOrgIdList(), item.getInvoiceIds(), true,
                        "confrimSendAuth", request.getSysUserId(), request.getSysUserName());
                // An entry whose ids all fail to load or match the caller's organizations is
                // skipped without any message.
                if (CollectionUtils.isEmpty(resultList)) {
                    continue;
                }
                //开启双写的租户先更新认证状态
                item.getInvoiceIds().retainAll(resultList.stream().map(PimInvoiceBean::getId).collect(Collectors.toList()));
                batchUpdateAuthStatus(item, request);
                // 下发认证mq消息
                Map<String, Object> sendMap = toSendAuthRequestBean(resultList, taxPeriod, switchFlag
                        , request.getAuthTabStatus(), request.getSysUserId(), request.getSysUserName(), Lists.newArrayList(),request.getAuthUse());
                CollectHolder.appendToMqData(OriginalEnum.PAGE,sendMap);
                rabbitmqService.sendByTopicExchange("auth.req.sendAuth.queue", JsonUtils.writeObjectToJson(sendMap));
            }
            response.code(AuthReqCode.SEND_AUTH_SUCCESS.getCode()).message("勾选发票请求成功");
        } catch (Exception e) {
            logger.error("发送认证异常:{}", e);
            response.code(AuthReqCode.FAIL.getCode()).message("发送认证异常：" + e.getMessage());
        }
        return response;
    }

    /**
     * Only for purchaser groups enabled in AuthSwitchConfig: builds one MsAuthData per remaining
     * invoice id from the request's authUse, the operator name and the entry's tax period, and
     * sends them in one batch. The remote response is not examined.
     */
    private void batchUpdateAuthStatus(MsSendAuthStatisticRequestObj item, MsSendAuthConfirmRequest request) {
        if(!authSwitchConfig.isBatchUpdateOrInsertEs(request.getPurchaserGroupId())){
            return;
        }
        logger.info("该租户开启双写:{}",request.getPurchaserGroupId());
        MsBatchUpdateAuthStatusRequest msBatchUpdateAuthStatusRequest = new MsBatchUpdateAuthStatusRequest();
        List<MsAuthData> authDatas = Lists.newArrayList();
        item.getInvoiceIds().forEach(
                x->{
                    MsAuthData convert = authIndexMapper.convert(x, request.getAuthUse(), request.getSysUserName(), item.getTaxPeriod());
                    authDatas.add(convert);
                }
        );
        msBatchUpdateAuthStatusRequest.setAuthDatas(authDatas);
        msBatchUpdateAuthStatusRequest.setUserGroupId(request.getPurchaserGroupId());
        pimInvoiceOperateClient.batchUpdateAuthStatus(msBatchUpdateAuthStatusRequest);
    }

    /*
     * 构建认证发送的消息对象
     * */
    private Map<String, Object> toSendAuthRequestBean(List<PimInvoiceBean> invoiceList, String taxPeriod
            , boolean switchFlag, Integer authTabStatus, Long sysUserId, String sysUserName, List<Long> orgIdList,Integer authUse) {
        // Packs the fields the sendAuth queue consumer receives into a plain map. The invoice
        // beans are stored as objects and serialized together with the map when the caller writes
        // it to JSON.
        Map<String, Object> sendMap = Maps.newHashMap();
        sendMap.put("sysUserName", sysUserName);
        sendMap.put("sysUserId", sysUserId);
        sendMap.put("authTabStatus", authTabStatus);
        sendMap.put("invoiceList", invoiceList);
        sendMap.put("orgIdList", orgIdList);
        sendMap.put("switchFlag", switchFlag);
        sendMap.put("taxPeriod", taxPeriod);
        sendMap.put("authUse",authUse);
        return sendMap;
    }

    /**
     * Converts the export request with authRequestTranslate and forwards it to the invoice operate
     * client's custom export. The downstream code, message and result are returned unchanged. Only
     * a missing authTabStatus is rejected locally.
     */
    @Override
    public MsAuthResponse exportInvoices(MsExportInvoiceRequest request) {
        MsAuthResponse response = new MsAuthResponse();
        try {
            if (request.getAuthTabStatus() == null) {
                return response.code(AuthReqCode.PARAM_NOT_EMPTY.getCode()).message("authTabStatus" + AuthReqCode.PARAM_NOT_EMPTY.getDesc());
            }
            Map<String, Object> invoicePopulate = Maps.newHashMap();
            Map<String, String> authUseMap = Maps.newHashMap();
            List<MsUndeclaredCompanyRequestObj> companyList = Lists.newArrayList();
            List<String> purchaserTaxNos = Lists.newArrayList();
            MsPimInvoiceDownloadCustomExportRequest clientRequest = authRequestTranslate.getMsPimInvoiceDownloadCustomExportRequest(request, purchaserTaxNos);
            String requestStr = JsonUtils.writeObjectToJson(clientRequest);
            logger.info("调用进项发票微服务,导出请求参数：{}", requestStr);
            MsPimInvoiceResponse clientResponse = pimInvoiceOperateClient.downloadCustomExport(clientRequest);
            response.code(clientResponse.getCode()).message(clientResponse.getMessage()).result(clientResponse.getResult());
        } catch (Exception e) {
            logger.error("认证导出异常", e);
            response.code(AuthReqCode.FAIL.getCode()).message("认证导出异常：" + e.getMessage());
        }
        return response;
    }

    /**
     * Builds one block query per tax number, using the first invoice's company, tax number and
     * group. It returns tax number to block status. Any failure, including a non-success code, is
     * logged and yields an empty or partial map, which getAuthInvoiceInfo reads as the default
     * status 1.
     */
    @Override
    public Map<String, Integer> getBlockConfig(Map<String, List<PimInvoiceBean>> resultMap) {
        Map<String, Integer> configMaps = new HashMap<>();
        try {
            FindAuthBlock msRequest = new FindAuthBlock();
            List<FindAuthBlockPram> findParams = Lists.newArrayList();
            for(String key: resultMap.keySet()) {
                List<PimInvoiceBean> pimInvoiceBeans = resultMap.get(key);
                if (CommonUtils.isEmpty(pimInvoiceBeans)) {
                    continue;
                }
                PimInvoiceBean pimInvoiceBean = pimInvoiceBeans.get(0);
                FindAuthBlockPram param = new FindAuthBlockPram();
                param.setCompanyId(pimInvoiceBean.getPurchaserCompanyId());
                param.setCompanyTaxNo(pimInvoiceBean.getPurchaserTaxNo());
                param.setGroupId(pimInvoiceBean.getPurchaserGroupId());
                findParams.add(param);
            }
            msRequest.setFindParams(findParams);
            logger.info("getBlockConfig 远程获取税号封锁 request : {}", msRequest);
            com.calnelor.purconfig.client.model.Response<List<FindAuthBlockDetail>> response =
                    purconfigAuthBlockClient.findAuthBlock(msRequest);
            logger.info("getBlockConfig 远程获取税号封锁 response : {}", response);
            List<FindAuthBlockDetail> result = response.getResult();
            // Entries are keyed by the tax number in the response, so a number missing from the
            // response simply has no entry.
            if (ResultCode.SUCCESS.code().equals(response.getCode()) && !CommonUtils.isEmpty(result)) {
                for(FindAuthBlockDetail fd:result) {
                    configMaps.put(fd.getCompanyTaxNo(), fd.getStatus());
                }
            }
        } catch (Exception e) {
            logger.error("getBlockConfig error: ",e);
        }

        return configMaps;
    }

    /**
     * Requests quota figures per tax number, using the first invoice's company and group and the
     * number's current tax period. The current month is used when no period is known. Errors are
     * logged, not thrown, and leave the map empty or partial; a number without an entry is treated
     * as having no quota.
     */
    @Override
    public Map<String, MsGetTaxNoQuotaRespParam> getQuotaConfig(Map<String, List<PimInvoiceBean>> resultMap, Map<String, String> periodMap) {
        Map<String, MsGetTaxNoQuotaRespParam> configMaps = new HashMap<>();
        try {
            MsGetTaxNoQuotaRequest msRequest = new MsGetTaxNoQuotaRequest();

            for(String key: resultMap.keySet()) {
                List<PimInvoiceBean> pimInvoiceBeans = resultMap.get(key);
                if (CommonUtils.isEmpty(pimInvoiceBeans)) {
                    continue;
                }
                PimInvoiceBean pimInvoiceBean = pimInvoiceBeans.get(0);
                MsGetTaxNoQuotaReqParam param = new MsGetTaxNoQuotaReqParam();
                param.setPurchaserCompanyId(pimInvoiceBean.getPurchaserCompanyId());
                param.setPurchaserTaxNo(pimInvoiceBean.getPurchaserTaxNo());
                param.setGroupId(pimInvoiceBean.getPurchaserGroupId());

                if (periodMap.get(key) != null) {
                    param.setAuthTaxPeriod(periodMap.get(key));
                } else {
                    param.setAuthTaxPeriod(DateUtils.getMonth());
                }
                msRequest.addParamsItem(param);
            }
            logger.info("getQuotaConfig 远程获取税号限额 request : {}", msRequest.toString());
            MsGetTaxNoQuotaResponse msResponse = pimInvoiceQueryClient.getTaxNoQuota(msRequest);

            logger.info("getQuotaConfig 远程获取税号限额 response : {}", msResponse.toString());
            List<MsGetTaxNoQuotaRespParam> result = msResponse.getResult();
            if (ResultCode.SUCCESS.code().equals(msResponse.getCode()) && !CommonUtils.isEmpty(result)) {
                for(MsGetTaxNoQuotaRespParam respParam:result) {
                    configMaps.put(respParam.getPurchaserTaxNo(), respParam);
                }
            }
        } catch (Exception e) {
            logger.error("getQuotaConfig error: ",e);
        }

        return configMaps;
    }

    @Override
    public MsAuthResponse statisticalJump(MsStatisticalJumpRequest request) {
        //获取统计跳转
        return getStatisticalJump(request);
    }

    /**
     * Builds a statistics jump link. It filters the request's companies to those with a known tax
     * period, fetches an access token and posts them to the open-API gateway. On code 1 it returns
     * the middle-jump URL built from the token, the returned key and the platform. StopWatch
     * timings are printed at the end.
     */
    private MsAuthResponse getStatisticalJump(MsStatisticalJumpRequest request) {
        StopWatch watch = new StopWatch("getStatisticalJump");
        MsAuthResponse msAuthResponse = new MsAuthResponse();
        // A null request, or no org ids, or no companies, fails immediately. getGroupId must also
        // be non-null, because it is dereferenced below before the try.
        if (request == null || CommonUtils.isEmpty(request.getOrgIds()) || CollectionUtils.isEmpty(request.getCompanyList())) {
            return msAuthResponse.code(AuthReqCode.FAIL.getCode()).message("入参不能为空");
        }

        List<String> taxNos =
                request.getCompanyList().stream().map(MsCompanyMain::getCompanyTaxNo).distinct().collect(Collectors.toList());

        watch.start("获取征期");
        Map<String/* taxNo */, String/* period */> taxPeriodMap =
                taxNoInfoQueryService.getTaxPeriodMap(request.getGroupId().toString(), taxNos);
        watch.stop();

        // Companies whose tax number has no period are dropped from the upload, and a null company
        // id is sent as "0". Every kept company needs a non-null name, because ImmutableMap does
        // not accept null values and this runs outside the try.
        List<ImmutableMap<String, String>> companiesList = request.getCompanyList().stream()
                .filter(c -> taxPeriodMap.containsKey(c.getCompanyTaxNo()))
                .map(c -> ImmutableMap.<String, String>builder()
                        .put("taxNo", c.getCompanyTaxNo())
                        .put("name", c.getCompanyName())
                        .put("code",
                                Objects.toString(c.getCompanyId(), "0"))
                        .put("period", taxPeriodMap.get(c.getCompanyTaxNo()))
                        .build())
                .collect(Collectors.toList());

        try {
            // 第一步 获取token
            watch.start("获取token");
            String token = openApiTools.queryAccessToken();
            watch.stop();
            // 第二步 发起申请统计
            Map<String, Object> map = new HashMap<>();
            map.put("userId", request.getSysUserId());
            map.put("platform", platform);
            map.put("tenantNo", request.getTenantCode());
            map.put("companies", companiesList);
            // The token goes in the URL query and in the headers built by getHttpHeaders; the log
            // line below records the URL without it.
            String url = String.format("%s/api/purchaser-auth/deduct-stat/upload/auth-companies?access_token=%s", openapiSettings.getGatewayUrl(), token);
            logger.info("发起申请统计,请求地址:{},参数:{}",
                    openapiSettings.getGatewayUrl() + "/api/purchaser-auth/deduct-stat/upload/auth-companies", map);

            HttpHeaders headers = openApiTools.getHttpHeaders(token);
            HttpEntity<Map<String, Object>> requestEntity = new HttpEntity<>(map, headers);

            // 第三步 获取统计跳转链接
            watch.start("获取跳转链接");
            MsAuthResponse response =  restTemplate.postForObject(url, requestEntity, MsAuthResponse.class);
            watch.stop();
            logger.info("发起申请统计成功{}", JsonUtils.writeObjectToJson(response));
            // Only code 1 counts as success. Any other code, a null response or any exception
            // gives the same retry message, so the cause is found only in the logs.
            if (1 == response.getCode()) {
                String resultUrl = String.format("%s?access_token=%s&key=%s&platform=%s", openapiSettings.getMiddJump(), token, response.getResult(), platform);
                msAuthResponse.code(AuthReqCode.SUCCESS.getCode()).message("成功").result(resultUrl);
            } else {
                msAuthResponse.code(AuthReqCode.FAIL.getCode()).message("申请统计跳转异常，请稍后重试！");
            }
        } catch (Exception e) {
            msAuthResponse.code(AuthReqCode.FAIL.getCode()).message("申请统计跳转异常，请稍后重试！");
            logger.error("申请统计跳转异常", e);
        }
        watch.prettyPrint();
        return msAuthResponse;
    }


    /**
     * Returns a single template descriptor with a fixed storage key and display name; nothing is
     * read or generated.
     */
    @Override
    public MsAuthTemplateResponse downloadExcel() {
        MsAuthTemplateResponse response = new MsAuthTemplateResponse();
        List<MsAuthTemplateModel> templateModels = Lists.newArrayList();
        MsAuthTemplateModel templateModel = new MsAuthTemplateModel();
        templateModel.key("template/import/auth-template.xlsx").fileDisplayName("导入勾选模板.xlsx");
        templateModels.add(templateModel);
        return response.code(ResultCode.SUCCESS.getCode()).message("下载成功").result(templateModels);
    }

    /**
     * Sorts imported Excel rows into rows that can be checked, rows that can be unchecked and rows
     * that are not allowed. It validates the request, loads matching invoices, applies the
     * pre-check rules and compares each invoice with its imported row. Redis holds the user's
     * import marker for up to 300 seconds, and the finally block removes it together with the
     * thread context on every exit.
     */
    @Override
    public MsImportAuthResponse importExcel(MsImportAuthRequest request) {
        String key = "auth:import:" + request.getSysUserId();
        // 导入发票预校验处理器
        try {
            // FluentValidator runs importExcelAuthValidator on the request; any error returns Fail
            // with the collected messages before the Redis marker is set.
            Result checkResult = FluentValidator.checkAll().on(request, importExcelAuthValidator)
                    .doValidate().result(ResultCollectors.toSimple());
            if (!checkResult.isSuccess()) {
                return new MsImportAuthResponse().code(Response.Fail).message(checkResult.getErrors().toString());
            }

            //超时时间5分钟
            long expireSecond = 300;
            redisUtil.set(key, 1, expireSecond);

            // 组装认证预校验所需数据
            Map<String, Object> contextMap = ThreadLocalManager.get();
            // The listener holding the parsed rows must already be in ThreadLocalManager under
            // "importAuthModels" on this thread; everything below reads rows from it.
            ImportAuthEventListener authEventListener = (ImportAuthEventListener) contextMap.get("importAuthModels");
            List<ImportAuthInvoiceModel> validImportInvoices = authEventListener.getValidInvoices();
            // 发票查询
            MsPimInvoiceGetPageResponse pimInvoiceGetPageResponse = pimService.listInvoiceBySelective(
                    request.getOrgIds(), validImportInvoices);
            PreconditionsUtil.checkNotNull(pimInvoiceGetPageResponse, "发票查询异常");
            final MsImportAuthResponse importAuthResponse = new MsImportAuthResponse();
            PreconditionsUtil.checkArgument(!Response.OK.equals(pimInvoiceGetPageResponse.getCode())
                    , pimInvoiceGetPageResponse.getMessage());
            List<MsPimInvoiceRow> pimInvoiceRows = pimInvoiceGetPageResponse.getResult();
            PreconditionsUtil.checkArgument(CollectionUtils.isEmpty(pimInvoiceRows), "导入的发票不存在有效发票数据");
            List<PimInvoiceBean> pimInvoiceBeans = BeanUtils.copyList(pimInvoiceRows, PimInvoiceBean.class);
            Map<String, String> periodMap = Maps.newHashMap();
            // 数据校验
            List<AuthRuleEnum> authRuleEnums = Arrays.asList(AuthRuleEnum.PAPER_DREW_DATE, AuthRuleEnum.TAX_PLATE,
                    AuthRuleEnum.VERIFY_CONFIG_ITEMS, AuthRuleEnum.BLOCK_CONFIG, AuthRuleEnum.QUOTA_CONFIG);
            SendAuthUserBean sendAuthUserBean = new SendAuthUserBean(request.getSysUserId(), request.getSysUserName()
                    , request.getGroupId(), request.getOrgIds());
            authPreCheckContext.checkInvoices(pimInvoiceBeans, sendAuthUserBean, periodMap, authRuleEnums);
            MsImportAuthResult importAuthResult = new MsImportAuthResult();
            // 组装认证组装对象
            Map<String, ImportAuthInvoiceModel> authInvoiceMap = authEventListener.getValidInvoiceMap();

            // 可以勾选认证的发票
            List<MsImportAuthInvoiceObj> checkInvoices = Lists.newArrayList();
            // 可以取消勾选的发票
            List<MsImportAuthInvoiceObj> cancelInvoices = Lists.newArrayList();
            // 不满足勾选或取消勾选的发票
            List<MsImportAuthInvoiceObj> notAllowInvoices = Lists.newArrayList();
            BigDecimal checkTotalAmount = BigDecimal.ZERO;
            BigDecimal checkTotalTaxAmount = BigDecimal.ZERO;
            BigDecimal checkTotalEffectiveTaxAmount = BigDecimal.ZERO;
            BigDecimal cancelTotalAmount = BigDecimal.ZERO;
            BigDecimal cancelTotalTaxAmount = BigDecimal.ZERO;

            Map<String, List<PimInvoiceBean>> pimInvoiceMap = pimInvoiceBeans.stream()
                    .collect(Collectors.groupingBy(r -> r.getPurchaserTaxNo()));
            for (Map.Entry<String, List<PimInvoiceBean>> pimInvoice : pimInvoiceMap.entrySet()) {
                String taxNo = pimInvoice.getKey();
                List<PimInvoiceBean> invoiceBeans = pimInvoice.getValue();
                for (PimInvoiceBean invoiceBean: invoiceBeans) {
                    // Imported rows are matched to invoices by invoice code followed by invoice
                    // number, the same key used for getValidInvoiceMap.
                    String invoiceKey = invoiceBean.getInvoiceCode() + invoiceBean.getInvoiceNo();
                    ImportAuthInvoiceModel importAuthInvoice = authInvoiceMap.get(invoiceKey);
                    BigDecimal taxAmount = new BigDecimal(invoiceBean.getTaxAmount());
                    // A null or non-numeric effective tax amount throws here;
                    // NumberFormatException is reported as an effective-tax data error by the
                    // catch below.
                    BigDecimal effectiveTaxAmount = new BigDecimal(invoiceBean.getEffectiveTaxAmount());
                    MsImportAuthInvoiceObj importAuthInvoiceObj = new MsImportAuthInvoiceObj()
                            .invoiceId(invoiceBean.getId())
                            .invoiceCode(invoiceBean.getInvoiceCode())
                            .invoiceNo(invoiceBean.getInvoiceNo())
                            // taxAmount显示有效税额
                            .taxAmount(effectiveTaxAmount)
                            .paperDrewDate(invoiceBean.getPaperDrewDate())
                            .bdkReason(invoiceBean.getBdkReason());
                    if (StringUtils.isBlank(taxNo)) {
                        importAuthInvoiceObj.setReasons("税号为空");
                        notAllowInvoices.add(importAuthInvoiceObj);
                        continue;
                    }
                    // The listener's lists are read by position. Auth use at position 1 is the
                    // value meaning "not deducted". Operation type 0 is the check request and must
                    // find NO_AUTH or FAIL_AUTH, and operation type 1 is the cancel request and
                    // must find SUCCCESS_AUTH.
                    String unDeduction = authEventListener.getAuthUses().get(1);

                    if (authEventListener.getOperationTypes().get(0).equals(importAuthInvoice.getOperationType())
                            && !(AuthStatus.NO_AUTH.value().equals(invoiceBean.getAuthStatus())
                            || AuthStatus.FAIL_AUTH.value().equals(invoiceBean.getAuthStatus()))) {
                        importAuthInvoiceObj.setReasons("勾选的发票当前状态不是未勾选或勾选失败");
                        notAllowInvoices.add(importAuthInvoiceObj);
                        continue;
                    }
                    if (authEventListener.getOperationTypes().get(1).equals(importAuthInvoice.getOperationType())
                            && !AuthStatus.SUCCCESS_AUTH.value().equals(invoiceBean.getAuthStatus())) {
                        importAuthInvoiceObj.setReasons("撤销勾选的发票当前状态不是已勾选");
                        notAllowInvoices.add(importAuthInvoiceObj);
                        continue;
                    }
                    // Invoices the pre-check rules rejected carry that rule's remark as the
                    // reason.
                    if (SendAuthFlagEnum.FAIL.isValueEquals(invoiceBean.getSendAuthFlag())) {
                        importAuthInvoiceObj.setReasons(invoiceBean.getSendAuthRemark());
                        notAllowInvoices.add(importAuthInvoiceObj);
                        continue;
                    }
                    // 设置征期，未获取到征期时取当月
                    importAuthInvoiceObj.setTaxPeriod(periodMap.get(taxNo) != null ? periodMap.get(taxNo) : DateUtils.getMonth());
                    // 勾选校验
                    String bdkReasonValue = "";
                    // The imported deduction-reason text is turned into its enum value. A blank
                    // text, or a null from fromMessage, leaves an empty value.
                    AuthBdkReasonEnum bdkReasonEnum = StringUtils.isNotBlank(importAuthInvoice.getBdkReason()) ? AuthBdkReasonEnum.fromMessage(importAuthInvoice.getBdkReason()) : null;
                    if (null != bdkReasonEnum) {
                        bdkReasonValue = bdkReasonEnum.value().toString();
                    }
                    // Uncheck-able status decides the outcome, not the imported operation type,
                    // which was already checked above. The auth use is NO_CHECK when the imported
                    // use equals the "not deducted" value, otherwise CHECK. Totals add
                    // amountWithTax (zero as default), the tax amount and the effective tax
                    // amount.
                    if (AuthStatus.NO_AUTH.value().equals(invoiceBean.getAuthStatus())
                            || AuthStatus.FAIL_AUTH.value().equals(invoiceBean.getAuthStatus())) {
                        importAuthInvoiceObj.setAuthUse(unDeduction.equals(importAuthInvoice.getAuthUse())
                                ? AuthUseEnum.NO_CHECK.value().toString()
                                : AuthUseEnum.CHECK.value().toString());
                        importAuthInvoiceObj.setBdkReason(bdkReasonValue);
                        checkTotalAmount = checkTotalAmount.add(CommonUtil.toBigDecimalValue(
                                invoiceBean.getAmountWithTax(), BigDecimal.ZERO));
                        checkTotalTaxAmount = checkTotalTaxAmount.add(taxAmount);
                        checkTotalEffectiveTaxAmount = checkTotalEffectiveTaxAmount.add(effectiveTaxAmount);
                        // 存储可勾选的认证发票
                        checkInvoices.add(importAuthInvoiceObj);
                        continue;
                    }
                    // 撤销勾选
                    if (AuthStatus.SUCCCESS_AUTH.value().equals(invoiceBean.getAuthStatus())) {
                        importAuthInvoiceObj.setAuthUse(AuthUseEnum.REMOVE_CHECK.value().toString());
                        importAuthInvoiceObj.setBdkReason(bdkReasonValue);
                        cancelTotalAmount = cancelTotalAmount.add(CommonUtil.toBigDecimalValue(
                                invoiceBean.getAmountWithTax(), BigDecimal.ZERO));
                        cancelTotalTaxAmount = cancelTotalTaxAmount.add(taxAmount);
                        // 存储可取消勾选的认证发票
                        cancelInvoices.add(importAuthInvoiceObj);
                        continue;
                    }
                    // Any other auth status cannot be checked or unchecked and is reported with
                    // its raw status value.
                    importAuthInvoiceObj.setReasons("发票状态:" + invoiceBean.getAuthStatus() + "无效");
                    notAllowInvoices.add(importAuthInvoiceObj);
                }
            }

            // 获取组装被拦截的发票
            List<ImportAuthInvoiceModel> invalidImportInvoices = authEventListener.getInvalidInvoices();
            if (CollectionUtils.isNotEmpty(invalidImportInvoices)) {
                for (ImportAuthInvoiceModel invoiceModel : invalidImportInvoices) {
                    MsImportAuthInvoiceObj importAuthInvoiceObj = new MsImportAuthInvoiceObj()
                            .invoiceCode(invoiceModel.getInvoiceCode())
                            .invoiceNo(invoiceModel.getInvoiceNo())
                            .taxAmount(CommonUtil.toBigDecimalValue(
                                    invoiceModel.getEffectiveTaxAmount(), null))
                            .reasons(invoiceModel.getReason());
                    notAllowInvoices.add(importAuthInvoiceObj);
                }
            }

            // 排除发票池不存在的发票
            if (authEventListener.getValidRows() != pimInvoiceRows.size()) {
                Map<String, Integer> pimInvoicesMap = pimInvoiceRows.stream()
                        .collect(Collectors.toMap(k -> k.getInvoiceCode() + k.getInvoiceNo(), v -> 1));
                for (ImportAuthInvoiceModel importAuthInvoice: validImportInvoices) {
                    String exsitsKey = importAuthInvoice.getInvoiceCode() + importAuthInvoice.getInvoiceNo();
                    if (pimInvoicesMap.get(exsitsKey) == null) {
                        MsImportAuthInvoiceObj importAuthInvoiceObj = new MsImportAuthInvoiceObj()
                                .invoiceCode(importAuthInvoice.getInvoiceCode())
                                .invoiceNo(importAuthInvoice.getInvoiceNo())
                                .taxAmount(CommonUtil.toBigDecimalValue(importAuthInvoice.getEffectiveTaxAmount(), null))
                                .reasons("未查到该发票有效信息");
                        notAllowInvoices.add(importAuthInvoiceObj);
                    }
                }
            }

            // 处理返回数据
            int checkCount = checkInvoices.size();
            int cancelCount = cancelInvoices.size();
            int notAllowCount = notAllowInvoices.size();
            // 数据量
            importAuthResult.setTotalCount(authEventListener.getRows());
            importAuthResult.setAllowCount(checkCount + cancelCount);
            // 勾选数据
            importAuthResult.setCheckCount(checkCount);
            importAuthResult.setCheckInvoices(checkInvoices);
            importAuthResult.setCheckTotalAmount(checkTotalAmount);
            importAuthResult.setCheckTotalTaxAmount(checkTotalTaxAmount);
            importAuthResult.setCheckTotalEffectiveTaxAmount(checkTotalEffectiveTaxAmount);
            // 取消勾选
            importAuthResult.setCancelCount(cancelCount);
            importAuthResult.setCancelInvoices(cancelInvoices);
            importAuthResult.setCancelTotalAmount(cancelTotalAmount);
            importAuthResult.setCancelTotalTaxAmount(cancelTotalTaxAmount);
            // 不可操作
            importAuthResult.setNotAllowCount(notAllowCount);
            importAuthResult.setNotAllowInvoices(notAllowInvoices);
            importAuthResponse.setResult(importAuthResult);
            return importAuthResponse;
        } catch (AuthPreCheckException ae) {
            logger.error("导入勾选异常", ae);
            throw new ApiFailedException(ae.getCode(), ae.getMessage());
        } catch (NumberFormatException e) {
            logger.error("导入勾选异常", e);
            throw new ApiFailedException("有效税额数据异常！");
        } catch (Exception e) {
            logger.error("导入勾选异常", e);
            throw new ApiFailedException(e.getMessage());
        } finally {
            ThreadLocalManager.clearContext();
            // 删除导入标记
            redisUtil.del(key);
        }
    }

    /**
     * Queues authorization for invoices chosen by id. It loads them within the caller's
     * organizations, sets each found invoice's auth use, tax period and deduction reason from the
     * request, and sends them with the operator to auth.req.el.queue. The reply means only that
     * the message was queued.
     */
    @Override
    public MsAuthResponse sendAuth(MsAuthRequest request) {
        // 数据初步校验
        PreconditionsUtil.checkNotNull(request.getSysUserId(), "操作人Id不能为空");
        PreconditionsUtil.checkNotEmpty(request.getInvoices(), "认证的发票数据不能为空");
        PreconditionsUtil.checkNotEmpty(request.getOrgIds(), "用户组织信息不能为空");
        // 查询发票信息
        List<String> invoiceIds = Lists.newArrayList();

        Map<Long, MsAuthInvoiceModel> invoiceRequestMap = Maps.newHashMap();
        List<MsAuthInvoiceModel> invoices = request.getInvoices();
        // putIfAbsent keeps the first entry for a repeated invoice id, so later duplicates in the
        // request are ignored, though the id is listed twice in the query.
        for (MsAuthInvoiceModel invoice: invoices) {
            invoiceIds.add(invoice.getInvoiceId().toString());
            invoiceRequestMap.putIfAbsent(invoice.getInvoiceId(), invoice);
        }
        MsPimInvoiceGetPageResponse pimInvoiceGetPageResponse =
                pimService.listInvoiceByIds(request.getOrgIds(), invoiceIds);
        PreconditionsUtil.checkNotNull(pimInvoiceGetPageResponse, "发票池接口查询失败");
        // A non-OK query code is returned to the caller as is, with no message queued.
        if (!Response.OK.equals(pimInvoiceGetPageResponse.getCode())) {
            return new MsAuthResponse().code(pimInvoiceGetPageResponse.getCode())
                    .message(pimInvoiceGetPageResponse.getMessage());
        }
        List<MsPimInvoiceRow> pimInvoiceRows = pimInvoiceGetPageResponse.getResult();
        PreconditionsUtil.checkArgument(CollectionUtils.isEmpty(pimInvoiceRows), "未查到有效发票信息");
        // Rows not matched in the request map keep their loaded values. An invoice already
        // SUCCCESS_AUTH is always switched to REMOVE_CHECK whatever use was requested. Others take
        // the requested use, with CHECK as the default.
        for (MsPimInvoiceRow pimInvoiceRow : pimInvoiceRows) {
            MsAuthInvoiceModel invoiceModel = invoiceRequestMap.get(pimInvoiceRow.getId());
            if (null != invoiceModel) {
                // 已勾选的发票改为撤销勾选，其余按请求的使用操作处理
                if(AuthStatus.SUCCCESS_AUTH.value().equals(pimInvoiceRow.getAuthStatus())) {
                    pimInvoiceRow.setAuthUse(AuthUseEnum.REMOVE_CHECK.value());
                }else {
                    pimInvoiceRow.setAuthUse(CommonUtil.toIntValue(invoiceModel.getAuthUse(), AuthUseEnum.CHECK.value()));
                }
                pimInvoiceRow.setAuthTaxPeriod(invoiceModel.getTaxPeriod());
                pimInvoiceRow.setBdkReason(invoiceModel.getBdkReason());
            }
        }
        // 下发发票到MQ
        String requestJson = "";
        try {
            JSONObject authObject = new JSONObject();
            // The invoice rows are stored as a JSON string inside the JSON object, so the queued
            // message carries them as an encoded string field rather than a nested array.
            authObject.put("pimInvoiceBeans", JSON.toJSONString(pimInvoiceRows));
            authObject.put("authRequestBean", new SendAuthUserBean(request.getSysUserId(), request.getSysUserName()));

            CollectHolder.appendToMqData(OriginalEnum.IMPORT,authObject);
            requestJson = JSON.toJSONString(authObject);
            rabbitmqService.sendByTopicExchange("auth.req.el.queue", requestJson);
            logger.info("勾选认证 推送到队列: {} 成功！ 请求信息: {} "
                    , "auth.req.el.queue", requestJson);
        } catch (Exception e) {
            logger.error("勾选失败重发 推送到队列: {} 失败 请求信息: {} 异常: {}"
                    , "auth.req.el.queue", requestJson, e);
            PreconditionsUtil.checkArgument("下发消息队列失败！" + e.getMessage());
        }
        MsAuthResponse authResponse = new MsAuthResponse();
        return authResponse.code(Response.OK).message("勾选发送成功");
    }

    /**
     * Confirms drawback check results for each company through TaxWareApi. Every tax period must
     * first be the company's current period; a single mismatch rejects the whole request before
     * any call. Companies that start a confirm task have their drawback record marked CONFIRMING
     * with the returned task id, and the reply message summarizes both outcomes.
     */
    @Override
    public MsAuthResponse confrimBackAuth(MsBackAuthConfirmRequest request) {
        logger.info("confrimBackAuthReq:{}", JSONObject.toJSONString(request));
        PreconditionsUtil.checkNotEmpty(request.getParamRequests(), "退税勾选确认的公司数据不能为空");
        MsAuthResponse response = new MsAuthResponse();
        response.setCode(Response.OK);

        // 校验
        if (!checkIsCurrentPeriod(request, response)) {
            return response;
        }

        List<MsBackAuthRequestObj> paramRequests = request.getParamRequests();
        // One request object is reused for all companies and only its tax number changes per
        // iteration. Debug is set only for settings "1" or "2" and otherwise left unset.
        BackConfirmAuthRequest authRequest = new BackConfirmAuthRequest();
        authRequest.setType("SSO6");
        authRequest.setBb("4");
        if ("2".equals(openapiSettings.getIsDebug())) {
            authRequest.setDebug("2");
        } else if ("1".equals(openapiSettings.getIsDebug())) {
            authRequest.setDebug("1");
        }
        // 存放确认失败的信息
        List<MsBackAuthRequestObj> errorList = Lists.newArrayList();
        // 存放确认成功的信息
        List<MsBackAuthRequestObj> successList = Lists.newArrayList();
        for (MsBackAuthRequestObj obj : paramRequests) {
            authRequest.setTaxNo(obj.getPurchaserTaxNo());
            BackConfirmAuthResponse confirmResponse = new BackConfirmAuthResponse();
            try {
                // 调用税三方确认退税勾选核对结果接口
                logger.info("发起退税确认开始，请求参数：{},操作人：{}", JSONObject.toJSONString(authRequest), request.getSysUserName());
                confirmResponse = taxWareApi.backAuthConfirm(authRequest, request.getPurchaserGroupId().toString());
                logger.info("发起退税确认结束，请求参数：{},返回结果：{}", JSONObject.toJSONString(authRequest), JSONObject.toJSONString(confirmResponse));
            } catch (Exception e) {
                // An exception from the tax API returns Fail at once. Companies confirmed earlier
                // in the loop keep their CONFIRMING update and are not reported in the message.
                return response.code(Response.Fail).message("调用税件接口异常,异常信息:" + e.getMessage());
            }
            // TXWRAU0003 counts as a failed start and TXWRAU0001 as a started task. A response
            // with any other code lands in neither list and is not reported.
            if (confirmResponse.getCode().equals("TXWRAU0003")) {
                // 发起任务失败
                errorList.add(obj);
            }
            // 发起任务成功
            if (confirmResponse.getCode().equals("TXWRAU0001")) {
                successList.add(obj);
                // 修改基础数据信息
                updateAutDrawBackConfirmStatus(request, obj, confirmResponse);
            }
        }
        getBackAuthResponse(response, errorList, successList);
        return response;
    }

    /**
     * Checks each company's requested period against the current one from OpenApiTools, stopping
     * at the first problem. That problem's message and Fail code are written into the shared reply
     * and false is returned. A tax number with no period fails, which also catches unknown
     * numbers.
     */
    private boolean checkIsCurrentPeriod(MsBackAuthConfirmRequest request, MsAuthResponse response) {
        List<MsBackAuthRequestObj> paramRequests = request.getParamRequests();
        List<String> taxList = paramRequests.stream().map(e -> e.getPurchaserTaxNo()).collect(Collectors.toList());
        Map<String, String> periodMap = openApiTools.getCurrentPeriodList(taxList, "getAuthInvoiceInfo", request.getSysUserId(),
                request.getSysUserName(), "taxApiGetPeriod");
        for (MsBackAuthRequestObj obj : paramRequests) {
            String currentPeriod = periodMap.get(obj.getPurchaserTaxNo());
            String errorMsg = "";
            if (StringUtils.isEmpty(currentPeriod)) {
                errorMsg = "传入税号未查询到征期，可能税号不正确";
                response.code(Response.Fail).message(errorMsg);
                return false;
            }
            if (!currentPeriod.equals(obj.getTaxPeriod())) {
                errorMsg = "税号" + obj.getPurchaserTaxNo() + "当前征期为：" + currentPeriod + "，传入征期（" + obj.getTaxPeriod() + "）不是当前征期";
                response.code(Response.Fail).message(errorMsg);
                return false;
            }
        }
        return true;
    }

    /**
     * Finds the drawback row by tax number and the period parsed as an integer, then selectively
     * updates only the task id, update time and user, and the CONFIRMING status. A matching row
     * must exist, since the first element is read directly. Only the first match is updated.
     */
    private void updateAutDrawBackConfirmStatus(MsBackAuthConfirmRequest request, MsBackAuthRequestObj obj,
                                                BackConfirmAuthResponse confirmResponse) {
        String taskId = confirmResponse.getResult();
        AutDrawBackEntity updateBack = new AutDrawBackEntity();
        updateBack.setTaskId(taskId);
        updateBack.setUpdateTime(Calendar.getInstance().getTime());
        updateBack.setUpdateUserId(request.getSysUserId());
        updateBack.setUpdateUserName(request.getSysUserName());
        updateBack.setConfirmStatus(ConfirmStatusEnum.CONFIRMING.value());
        AutDrawBackExample example = new AutDrawBackExample();
        example.createCriteria().andPurchaserTaxNoEqualTo(obj.getPurchaserTaxNo())
                .andTaxPeriodEqualTo(Integer.parseInt(obj.getTaxPeriod()));
        List<AutDrawBackEntity> autDrawBackEntities = autDrawBackDao.selectByExample(example);
        Long id = autDrawBackEntities.get(0).getId();
        updateBack.setId(id);
        autDrawBackDao.updateByPrimaryKeySelective(updateBack);
    }

    /**
     * Mixed results keep code OK and list the failed tax numbers, e.g. failed A and C give
     * "部分确认成功,未成功税号：A,C". Only successes give the success message. Only failures set code 0. With
     * both lists empty the code stays OK and the message is empty.
     */
    private void getBackAuthResponse(MsAuthResponse response, List<MsBackAuthRequestObj> errorList,
                                     List<MsBackAuthRequestObj> successList) {
        String msg = "";
        if (!CollectionUtils.isEmpty(errorList) && !CollectionUtils.isEmpty(successList)) {
            List<String> taxNos = errorList.stream()
                    .map(e -> e.getPurchaserTaxNo())
                    .collect(Collectors.toList());
            String errorTaxNos = String.join(",", taxNos);
            msg = "部分确认成功,未成功税号：" + errorTaxNos;
        }
        if (CollectionUtils.isEmpty(errorList) && !CollectionUtils.isEmpty(successList)) {
            msg = "确认勾选成功";
        }
        if (!CollectionUtils.isEmpty(errorList) && CollectionUtils.isEmpty(successList)) {
            response.setCode(0);
            msg = "确认勾选失败";
        }
        response.setMessage(msg);
    }

    /**
     * Asks OpenApiTools for each tax number's statistics status in its current period, falling
     * back to the current month. A success code maps to 1 and anything else to 0. On an exception,
     * numbers already answered keep their value and the rest get 0. Example: for A, B, C where A
     * succeeds and B throws, the map is A=1, B=0, C=0.
     */
    @Override
    public Map<String, Integer> getCompanyStatisticsStatus(List<String> taxNoList, Map<String, String> periodMap) {
        Map<String, Integer> map = Maps.newHashMap();
        try {
            for (String taxNo : taxNoList) {
                // 获取税号当前征期，未获取到时取当月
                String taxPeriod = DateUtils.getMonth();
                if (periodMap.get(taxNo) != null) {
                    taxPeriod = periodMap.get(taxNo);
                }
                MSResponse response = openApiTools.getCompanyStatisticsStatus(taxNo, taxPeriod);
                Integer ssRs = 0;
                if (ResultCode.SUCCESS.code().equals(response.getCode())) {
                    ssRs = 1;
                }
                map.put(taxNo, ssRs);
            }
        } catch (Exception e) {
            logger.error("getCompanyStatisticsStatus error ：{}", e);
            taxNoList.forEach(taxNo -> map.putIfAbsent(taxNo, 0));
        }
        logger.info("getCompanyStatisticsStatus return map : {}", map);
        return map;
    }

}
