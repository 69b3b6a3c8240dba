/*
 * Scheduled XXL-JOB that re-sends EL auth requests for invoices whose auth failed recently.
 * execute pages through the invoice pool service for failed, normal-status invoices of the
 * configured tenant groups. It drops rows whose fail remark lacks a retry phrase, or whose local
 * tax invoice record is missing or has no usable deduction use, and builds a request for each
 * remaining row. Each row and its request are wrapped into one JSON object, added to the collect
 * holder's MQ data and handed to onMessage, which fills in a missing tax period, checks quota and
 * calls AuthService.
 */
package com.calnelor.phoenix.auth.xxljob;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.openapi.AuthRequestBean;
import com.calnelor.phoenix.auth.bean.openapi.ElAuthRequestBean;
import com.calnelor.phoenix.auth.bean.openapi.SendAuthUserBean;
import com.calnelor.phoenix.auth.client.PimInvoiceQueryClient;
import com.calnelor.phoenix.auth.common.CommonUtil;
import com.calnelor.phoenix.auth.common.collect.bean.CollectHolder;
import com.calnelor.phoenix.auth.common.enums.AuthStatus;
import com.calnelor.phoenix.auth.common.enums.AuthUseEnum;
import com.calnelor.phoenix.auth.common.enums.InvoiceStatus;
import com.calnelor.phoenix.auth.common.enums.collect.OriginalEnum;
import com.calnelor.phoenix.auth.common.exception.AuthException;
import com.calnelor.phoenix.auth.config.settings.AuthResendSettings;
import com.calnelor.phoenix.auth.repository.dao.AutTaxInvoiceDao;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceEntity;
import com.calnelor.phoenix.auth.service.auth.AuthService;
import com.calnelor.phoenix.auth.service.auth.SendAuthDataCheck;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.xplatframework.utils.date.DateUtil;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuthFailResendJobHandler {

    private static final Logger log = LoggerFactory.getLogger(AuthFailResendJobHandler.class);

    @Autowired
    private AuthResendSettings authResendSettings;
    @Autowired
    private PimInvoiceQueryClient pimInvoiceQueryClient;

    @Autowired
    private SendAuthDataCheck sendAuthDataCheck;

    @Resource
    private AutTaxInvoiceDao autTaxInvoiceDao;

    @Autowired
    private AuthService authService;

    /**
     * Returns SUCCESS whenever it does not throw, so failures on single rows only show in the job
     * log.
     */
    @XxlJob("authFailResendJobHandler")
    public ReturnT<String> execute(String params) throws Exception {
        Integer enable = authResendSettings.getEnable();
        Set<String> userGroupIds = authResendSettings.getUserGroupIds();

        XxlJobLogger.log("勾选失败重发: 启用状态:{},查询天数:{},配置的租户ID:{}", enable == 1 ? "是" : "否", params, userGroupIds);
        // A switch value of 0 or an empty tenant set ends the run before any query. Any other
        // switch value lets the run go on, but only 1 is logged as 是.
        if (0 == enable || CollectionUtils.isEmpty(userGroupIds)) {
            return ReturnT.SUCCESS;
        }

        // The job parameter is the look-back window in days, 30 when blank; a non-numeric
        // parameter makes Integer.valueOf throw out of execute.
        Integer day = Integer.valueOf((StringUtils.isBlank(params)) ? "30" : params);
        // Page size for the pool query, with 200 passed as the fallback for the configured limit.
        int limit = CommonUtil.toIntValue(authResendSettings.getLimit(), 200);
        int total = 0;
        int pageNo = 1;
        MsPimInvoiceGetPageResponse clientResponse;
        // Loops until a query throws, the pool reports no rows, or the rows counted so far reach
        // the reported total. For example, a total of 450 with limit 200 fetches pages 1, 2 and 3,
        // with the count going 200, 400, 450.
        do {
            // The request is rebuilt for each page, so the time window is recomputed from the
            // current clock on every page.
            MsPimInvoiceGetPageRequest clientRequest = buildRequest(userGroupIds, day);
            clientRequest.setPageIndex(pageNo);
            clientRequest.setPageRowCount(limit);
            try {
                //查询发票池接口返回
                clientResponse = pimInvoiceQueryClient.listInvoice(clientRequest);
                // With a total of 0, the continue jumps straight to the loop condition, where 0 <
                // 0 is false, so the run ends.
                if (clientResponse.getTotal() == 0) {
                    XxlJobLogger.log("勾选失败重发 未查询到需要重发的数据 查询参数: {} ", clientRequest.toString());
                    continue;
                }
            } catch (Exception e) {
                // Nulling the response both skips the processing below and ends the loop; rows
                // sent from earlier pages stay sent.
                clientResponse = null;
                XxlJobLogger.log("勾选失败重发 查询发票池接口 {} 异常: {}", clientRequest.toString(), e);
            }

            if (clientResponse != null) {
                List<MsPimInvoiceRow> pimInvoices = clientResponse.getResult();
                if (CollectionUtils.isNotEmpty(pimInvoices)) {

                    // The page number advances only when a page returned rows.
                    pageNo++;
                    total += pimInvoices.size();
                    for (MsPimInvoiceRow pimInvoiceRow : pimInvoices) {
                        XxlJobLogger.log("---------------------------------------------");
                        XxlJobLogger.log("发票代码：{}，发票号码：{}", pimInvoiceRow.getInvoiceCode(), pimInvoiceRow.getInvoiceNo());

                        if (!checkAllowAuth(pimInvoiceRow.getAuthRemark())) {
                            XxlJobLogger.log("勾选失败重发,不允许!原因:{}", pimInvoiceRow.getAuthRemark());
                            continue;
                        }
                        // The deduction use comes from the local tax invoice table by the row's
                        // taxInvoiceId, not from the pool row; a missing record skips the row.
                        AutTaxInvoiceEntity autTaxInvoiceEntity = autTaxInvoiceDao.selectByPrimaryKey(pimInvoiceRow.getTaxInvoiceId());
                        XxlJobLogger.log("认证重发获取认证表的抵扣用途：{}", Objects.nonNull(autTaxInvoiceEntity) ? autTaxInvoiceEntity.getAuthUse() : "");
                        if (Objects.isNull(autTaxInvoiceEntity)) {
                            continue;
                        }
                        Integer authUse = autTaxInvoiceEntity.getAuthUse();
                        // A stored use that maps to no enum value, or to DEFAULT, skips the row;
                        // otherwise it overwrites the row's authUse before the row is serialised.
                        if (Objects.isNull(AuthUseEnum.fromValue(authUse)) || AuthUseEnum.DEFAULT.equals(AuthUseEnum.fromValue(authUse))) {
                            XxlJobLogger.log("认证重发获取失败抵扣用途不正确：{}", authUse);
                            continue;
                        }
                        //查询认证结果失败需要重发
                        pimInvoiceRow.setAuthUse(authUse);
                        // Uses the effective tax amount only when it is present and greater than
                        // zero, else the tax amount: "12.50" is kept, while "0" or blank falls
                        // back to taxAmount. A non-blank value that is not a number makes the
                        // BigDecimal constructor throw here, outside the per-row try.
                        String effectiveTaxAmount = StringUtils.isNotBlank(pimInvoiceRow.getEffectiveTaxAmount())
                            && 0 < new BigDecimal(pimInvoiceRow.getEffectiveTaxAmount()).compareTo(BigDecimal.ZERO)
                            ? pimInvoiceRow.getEffectiveTaxAmount()
                            : pimInvoiceRow.getTaxAmount();

                        // The purchaser group id goes through toNullableValue before becoming the
                        // tenant code, and the auth type is set to EL on the built bean.
                        ElAuthRequestBean authRequestBean = new ElAuthRequestBean(pimInvoiceRow.getInvoiceCode(), pimInvoiceRow.getInvoiceNo())
                            .xcode("ELauth")
                            .authUse(authUse.toString())
                            .effectiveTaxAmount(effectiveTaxAmount)
                            .tenantCode(CommonUtil.toNullableValue(pimInvoiceRow.getPurchaserGroupId()))
                            .customerNo(pimInvoiceRow.getCustomerNo());
                        authRequestBean.setAuthType(AuthRequestBean.AuthType.EL);

                        //调认证的消息
                        JSONObject authObject = new JSONObject();
                        // onMessage re-parses the JSON string and reads back exactly these two
                        // keys, so both names must match there.
                        authObject.put("pimInvoice", pimInvoiceRow);
                        authObject.put("authRequestBean", authRequestBean);

                        String requestJson = JSON.toJSONString(authObject);
                        try {
                            // The object is appended to the collect holder's MQ data before
                            // onMessage runs. Both calls share one try, so an exception from
                            // either is logged and the loop moves on to the next row.
                            CollectHolder.appendToMqData(OriginalEnum.JOB_FAILED_RESEND, authObject);
                            onMessage(requestJson);
                            XxlJobLogger.log("勾选失败重发 推送到队列成功！ 请求信息: {} ", requestJson);
                        } catch (Exception e) {
                            XxlJobLogger.log("勾选失败重发 推送到队列失败 请求信息: {} 异常: {}", requestJson, e);
                        }
                    }

                }
            }

        } while (null != clientResponse && total < clientResponse.getTotal());

        return ReturnT.SUCCESS;
    }

    /**
     * The message is parsed outside the try, so malformed JSON reaches the caller; past that point
     * every exception is logged and rethrown, so the caller logs the resend as failed.
     */
    public void onMessage(String message) {
        JSONObject authObject = JSON.parseObject(message);

        try {
            //获取信息
            String pimInvoiceJson = authObject.get("pimInvoice").toString();
            // A missing key makes get return null and toString throw, which the generic catch
            // below wraps in IllegalStateException.
            String authRequestJson = authObject.get("authRequestBean").toString();

            // The pool row's JSON is mapped onto PimInvoiceBean by field name.
            PimInvoiceBean pimInvoiceBean = JSON.parseObject(pimInvoiceJson, PimInvoiceBean.class);

            String taxPeriod = pimInvoiceBean.getAuthTaxPeriod();
            log.info("定时任务查询,征期：{},税号：{}", taxPeriod, pimInvoiceBean.getPurchaserTaxNo());
            //没有征期的情况
            if (StringUtils.isBlank(pimInvoiceBean.getAuthTaxPeriod())) {

                // Only when the invoice has no tax period is the request bean parsed. The period
                // is then fetched by purchaser tax number, checked against the request and stored
                // on the bean.
                ElAuthRequestBean authRequestBean = JSON.parseObject(authRequestJson, ElAuthRequestBean.class);

                taxPeriod = sendAuthDataCheck.getPeriod(pimInvoiceBean.getPurchaserTaxNo());

                log.info("从税件获取到的征期：{}", taxPeriod);

                sendAuthDataCheck.checkPeriod(taxPeriod, authRequestBean);

                pimInvoiceBean.setAuthTaxPeriod(taxPeriod);

            }

            // The quota check always runs, using either the invoice's own period or the one
            // fetched above.
            sendAuthDataCheck.checkAuthQuota(pimInvoiceBean, taxPeriod);

            // The context is set just before sending so sendElAuth runs with it, and the finally
            // block clears it.
            CollectHolder.putContext(authObject);

            // Sent as a system user with id 0.
            authService.sendElAuth(pimInvoiceBean, new SendAuthUserBean(0L, "系统"));

        } catch (AuthException e) {
            // AuthException is rethrown unchanged, while any other exception is wrapped in
            // IllegalStateException; either way execute's per-row catch logs it.
            XxlJobLogger.log("勾选失败重发拦截异常: {}", e.getMessage());
            throw e;
        } catch (Exception e) {
            XxlJobLogger.log("勾选失败重发处理异常: {}", e.toString());
            throw new IllegalStateException(e);
        } finally {
            // Cleared on every path, including the rethrows from the catch blocks.
            CollectHolder.clearContext();
        }

    }

    /**
     * 勾选失败备注中含有重试类关键字时才允许重发
     */
    private boolean checkAllowAuth(String authRemark) {
        // A blank remark returns false. Otherwise the remark only has to contain one of these
        // phrases as a substring, so a remark ending in 请稍后再试 matches.
        String[] keyWord = {"重试", "稍后再试", "重新勾选"};
        return StringUtils.isNotBlank(authRemark) && Arrays.stream(keyWord).anyMatch(authRemark::contains);
    }

    private MsPimInvoiceGetPageRequest buildRequest(Set<String> userGroupIds, Integer searchDay) {
        // Limits the pool response to these columns, including taxInvoiceId, authRemark,
        // authTaxPeriod and the tax amounts that execute and onMessage read.
        String[] fields = {"id", "invoiceNo", "invoiceCode", "groupFlag",
            "paperDrewDate", "status", "purchaserTaxNo", "purchaserOrgId",
            "purchaserGroupId", "customerNo", "taxAmount", "amountWithTax",
            "taxInvoiceId", "taxRate", "invoiceOrig", "invoiceType",
            "authTaxPeriod", "amountWithoutTax", "effectiveTaxAmount", "authUse",
            "authRemark"};

        MsPimInvoiceGetPageRequest clientRequest = new MsPimInvoiceGetPageRequest();
        clientRequest.setFields(Arrays.asList(fields));
        List<MsPimInvoiceParamGroup> paramGroups = Lists.newArrayList();
        MsPimInvoiceParamGroup paramGroup = new MsPimInvoiceParamGroup();
        List<MsPimInvoiceParam> clientParams = Lists.newArrayList();
        // Tenant group ids are joined with # into the single value of the in condition; for
        // example {"11", "22"} becomes 11#22, in the set's iteration order.
        clientParams.add(setClientParam("purchaserGroupId", "in", String.join("#", Lists.newArrayList(userGroupIds))));
        clientParams.add(setClientParam("authStatus", "eq", AuthStatus.FAIL_AUTH.value().toString()));
        clientParams.add(setClientParam("status", "eq", InvoiceStatus.NORMAL.value().toString()));
        // The request time must be at least 5 minutes old and inside the look-back window; with 30
        // days the lower bound is 720 hours before now.
        clientParams.add(setClientParam("authRequestTime", "lteq", DateUtil.dateToString(DateUtil.addMinute(new Date(), -5))));
        // A null day count falls back to 30, matching execute's default for a blank parameter.
        Integer day = Objects.nonNull(searchDay) ? searchDay : 30;
        clientParams.add(setClientParam("authRequestTime", "gteq", DateUtil.dateToString(DateUtil.addHours(new Date(), -24 * day))));
        paramGroup.setParams(clientParams);
        paramGroups.add(paramGroup);
        clientRequest.setParamGroups(paramGroups);
        return clientRequest;
    }

    /**
     * Builds one key, condition and value triple for the pool query.
     */
    private MsPimInvoiceParam setClientParam(String key, String condition, String value) {
        MsPimInvoiceParam clientParam = new MsPimInvoiceParam();
        clientParam.setParamKey(key);
        clientParam.setParamCondition(condition);
        clientParam.setParamValue(value);
        return clientParam;
    }

}
