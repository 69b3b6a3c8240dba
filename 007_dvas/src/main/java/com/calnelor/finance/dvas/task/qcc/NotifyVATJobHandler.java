/*
 * Scheduled job that asks the tax service to open invoice-pool registration for companies chosen
 * from funder data rows. execute loads rows by a sync date and the configured rule record ids,
 * skips rows whose ext JSON already holds notifyFlag "true", fetches each company's context and
 * calls doNotifyVAT. A successful call sets notifyFlag in the ext map, and the ext is written back
 * either way. doNotifyVAT and doCloseVat both post JSON to vatHost plus a fixed path, with headers
 * from the report service. Each counts a reply as success only when its code equals TXWRBT0001,
 * ignoring case.
 */
package com.calnelor.finance.dvas.task.qcc;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.calnelor.finance.dvas.api.qcc.CompanyContext;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.FunderDataSubDto;
import com.calnelor.finance.dvas.repository.FunderDataSubMapper;
import com.calnelor.finance.dvas.service.BiReportServiceImpl;
import com.calnelor.finance.dvas.service.api.qcc.QichachaApi;
import com.calnelor.finance.dvas.util.HttpUtils;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * 通知税件企业开通抵账
 *
 */

@JobHandler(value = "notifyVATJobHandler")
@Component
public class NotifyVATJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(NotifyVATJobHandler.class);


    @Autowired
    private QichachaApi qichachaApi;

    @Autowired
    private FunderDataSubMapper funderDataSubMapper;

    @Autowired
    private BiReportServiceImpl biReportService;

    /**
     * Both request URLs are this base with vatUrl or vatCloseUrl appended by plain string
     * concatenation.
     */
    @Value("${ucenter.baseUrl}")
    private String vatHost;

    private String vatUrl = "/bravetroops/global/taxware/v1/invoice-pool/bravetroops/company-registration";

    private String vatCloseUrl = "/bravetroops/global/taxware/v1/invoice-pool/bravetroops/company-registration-revocation";

    /**
     * Comma-separated ids; execute splits on commas without trimming, so a value like "1, 2"
     * yields the ids "1" and " 2", the second keeping its space.
     */
    @Value("${bi.ruleRecordIdList}")
    private String ruleRecordIdList;


    /**
     * 主要任务
     */

    @Override
    @Transactional(rollbackFor = {Exception.class})
    public ReturnT<String> execute(String s) throws Exception {
        // An exception on any row ends the loop and skips the remaining rows; it is logged and
        // the run answers FAIL.
        try {
            log.info("扫描需要通知税件进行抵账同步的企业进行抵账同步");
            // Today shifted by CommonConstant.SYNC_OFFSET_DAY days, keeping the current time of
            // day; the mapper receives it together with the split id list.
            Date syncDate = DateUtil.offsetDay(new Date(), CommonConstant.SYNC_OFFSET_DAY);
            List<FunderDataSubDto> funderDataSubDtoList = funderDataSubMapper.selectFunderDataByRuleRecordIdList(syncDate,
                    Arrays.asList(ruleRecordIdList.split(",")));
            log.info("syncDate:{},ruleRecordIdList:{}", syncDate, ruleRecordIdList);
            log.info("数据库捞取结果条数:{}", funderDataSubDtoList.size());
            funderDataSubDtoList.forEach(
                    funderDataSubDto -> {
                        //判断该公司是否在Ext字段存储了notifyFlag
                        Map<String, Object> stringObjectMap = Maps.newHashMap();
                        // If parsing yields null, the next lines fall back to an empty map, so the
                        // flag can still be put and the ext written back.
                        stringObjectMap = (Map<String, Object>) JSON.parseObject(funderDataSubDto.getExt(), stringObjectMap.getClass());
                        if (stringObjectMap == null) {
                            stringObjectMap = Maps.newHashMap();
                        }
                        // The flag is read as text: parseBoolean is true only for "true" in any
                        // letter case, so a missing key gives false. The value must be stored as a
                        // string, as the put below writes it; a non-string value fails the cast
                        // and ends the run through the outer catch.
                        Boolean notifyFlag = Boolean.parseBoolean((String) stringObjectMap.get("notifyFlag"));
                        // Rows already notified are left alone, with no remote call and no
                        // database update.
                        if (notifyFlag) {
                            return;
                        }
                        CompanyContext companyContext = qichachaApi.getCompanyContext(funderDataSubDto.getCompanyRecordId());
                        // Only a successful notify sets the flag, so a failed row stays unflagged
                        // and is tried again whenever a later query returns it.
                        if (doNotifyVAT(companyContext)) {
                            //更新notifyFlag为true
                            stringObjectMap.put("notifyFlag", Boolean.TRUE.toString());
                        }
                        // The ext is written back even when the notify failed; in that case it
                        // carries the parsed keys unchanged, re-serialised.
                        funderDataSubMapper.updateFunderDataSub(funderDataSubDto.getFunderRecordId(),
                                funderDataSubDto.getCompanyRecordId(), JSON.toJSONString(stringObjectMap));
                    }
            );

        } catch (Exception ex) {
            log.error("notifyVATJobHandler 执行失败:{}", ex);
            return ReturnT.FAIL;
        }
        return ReturnT.SUCCESS;
    }


    /**
     * 通知关闭企业抵账
     *
     * @param companyContext
     * @return
     */

    public Boolean doCloseVat(CompanyContext companyContext) {
        // Sends only the tax number and tenant id. It answers false on a thrown post, a blank body
        // or any code other than TXWRBT0001 (compared ignoring case), and true otherwise.
        HashMap<String, Object> param = Maps.newHashMap();
        param.put("companyTaxNo", companyContext.getTaxNum());
        param.put("tenantId", companyContext.getTenantRecordId());
        String requestURL = vatHost + vatCloseUrl;
        Gson gson = new Gson();
        //构造好post请求的参数头
        log.info("[关闭vat2.0请求参数] param:{}", JSON.toJSONString(param));
        String responseString = null;
        try {
            // The body is the param map serialised by Gson; the report service's getHeaderParam
            // supplies the headers.
            responseString = HttpUtils.doPostJson(requestURL, gson.toJson(param), biReportService.getHeaderParam());
        } catch (Exception e) {
            log.warn("[调用服务响应失败-调用税件关闭vat2.0响应异常] e:{}", e);
            return false;
        }
        if (!StringUtils.hasText(responseString)) {
            return false;
        }
        Map<String, Object> responseMap = new HashMap<>();
        // A body that is not a JSON object makes fromJson throw, and that exception is not caught
        // here, so it reaches the caller.
        responseMap = (Map<String, Object>) gson.fromJson(responseString, responseMap.getClass());
        // A missing code gives null, which fails the check below and yields false; a numeric code
        // would fail this String cast.
        String code = (String) responseMap.get("code");
        if (!"TXWRBT0001".equalsIgnoreCase(code)) {
            log.warn("[调用服务响应失败-调用税件关闭vat2.0响应失败] response:{}", responseString);
            return false;
        }
        return true;

    }

    /**
     * 通知开通企业抵账
     *
     * @param companyContext
     * @return
     */

    public Boolean doNotifyVAT(CompanyContext companyContext) {
        // Requests registration for the company's tax number and tenant with fixed settings. It
        // returns true only when the post succeeds and the reply code equals TXWRBT0001 ignoring
        // case; a thrown post, a blank body or any other code gives false.
        HashMap<String, Object> paramMap = Maps.newHashMap();
        paramMap.put("companyTaxNo", companyContext.getTaxNum());
        paramMap.put("purchaserSellerTypes", "0");
        paramMap.put("invoiceTypes", "ce,se,c,s,v,ju,ct");
        // months is put as an Integer, so Gson writes the JSON number 60, while the other fixed
        // settings go out as strings.
        paramMap.put("months", 60);
        paramMap.put("oneTime", "0");
        paramMap.put("tenantId", companyContext.getTenantRecordId());
        String requestURL = vatHost + vatUrl;
        Gson gson = new Gson();
        log.info("发送税件通知参数内容,requestURL:{} ,paramMap:{}", requestURL, paramMap);
        //构造好post请求的参数头
        String responseString = null;


        try {
            responseString = HttpUtils.doPostJson(requestURL, gson.toJson(paramMap), biReportService.getHeaderParam());
        } catch (Exception e) {
            log.warn("[调用服务响应失败-调用税件开通vat2.0响应异常] e:{}", e);
            return false;
        }
        if (!StringUtils.hasText(responseString)) {
            return false;
        }
        log.info("responseString:{}", responseString);
        Map<String, Object> commitRequestData = new HashMap<>();
        // Gson reads JSON numbers in the reply as Double and nested objects as maps; only code is
        // used from it.
        commitRequestData = (Map<String, Object>) gson.fromJson(responseString, commitRequestData.getClass());
        log.info("commitRequestData:{}", commitRequestData);
        String code = (String) commitRequestData.get("code");
        if (!"TXWRBT0001".equalsIgnoreCase(code)) {
            log.warn("[调用服务响应失败-调用税件开通vat2.0响应失败] response:{}", responseString);
            return false;
        }
        return true;

    }

    public static void main(String[] args) {
        //判断该公司是否在Ext字段存储了notifyFlag
        Map<String, Object> stringObjectMap = Maps.newHashMap();
        stringObjectMap = (Map<String, Object>) JSON.parseObject("用户中心一站式入住", stringObjectMap.getClass());
        Boolean notifyFlag = Boolean.getBoolean((String) stringObjectMap.get("notifyFlag"));
        if (notifyFlag) {
            return;
        }

    }


}
