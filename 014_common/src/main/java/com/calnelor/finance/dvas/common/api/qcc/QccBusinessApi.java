/*
 * Calls the enterprise-lookup HTTP API and turns its JSON replies into typed result models. get
 * signs and sends each request, rejects non-200 HTTP replies, writes a call record through
 * recordLog, then parses and checks the body. getAll calls get for the first page and, when more
 * pages exist, calls it once per later page and merges those results into the first.
 */
package com.calnelor.finance.dvas.common.api.qcc;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.alibaba.fastjson.JSON;
import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;
import com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheck.TaxOweNoticeCheckResponseData;
import com.calnelor.finance.dvas.common.config.qcc.QccConfig;
import com.calnelor.finance.dvas.common.constant.qcc.QccApiEnum;
import com.calnelor.finance.dvas.common.constant.riskstorm.CompanySourceTypeEnum;
import com.calnelor.finance.dvas.common.entity.company.CompanyCallLog;
import com.calnelor.finance.dvas.common.enums.Message;
import com.calnelor.finance.dvas.common.exception.BusinessCheckException;
import com.calnelor.finance.dvas.common.repository.company.CompanyCallLogMapper;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

/**
 * @desc 企业查查 业务对象
 */
@Service
public class QccBusinessApi {

    private static final Logger log = LoggerFactory.getLogger(com.calnelor.finance.dvas.common.api.qcc.QccBusinessApi.class);

    /**
     * Source of the base URL, app key and secret key used to build and sign every request.
     */
    @Autowired
    private QccConfig qccConfig;
    @Autowired
    private CompanyCallLogMapper companyCallLogMapper;

    public <T extends QccResultBaseModel> T getAll(QccApiEnum qccApiEnum,
                                                   Map<String, String> paramMap,
                                                   Class<T> responseClass,
                                                   CompanyContext companyContext) {
        // The first call uses whatever pageIndex the caller put in paramMap; a result without
        // paging data, or whose page index is not below the next page index, is returned
        // unchanged.
        T result = get(qccApiEnum, paramMap, responseClass, companyContext);

        //处理分页数据
        if (result == null || result.getPaging() == null || result.getPaging().getPageIndex() >= result.getPaging().getNextPageIndex()) {
            return result;
        }
        // For example pageIndex 1, nextPageIndex 2 and totalPage 3 fetch pages 2 and 3 and append
        // them to the first result; a failing page throws and the merge is lost.
        int totalPage = result.getPaging().getTotalPage();
        int nextPageIndex = result.getPaging().getNextPageIndex();
        for (int loopIndex = nextPageIndex; loopIndex <= totalPage; loopIndex++) {
            // Overwrites the caller's map, so after return it holds the last page number fetched.
            paramMap.put("pageIndex", String.valueOf(loopIndex));
            T loopResult = get(qccApiEnum, paramMap, responseClass, companyContext);
            // Tax-arrears notices wrap their list in the data field of
            // TaxOweNoticeCheckResponseData, while other APIs return the list itself as the
            // result.
            if (qccApiEnum == QccApiEnum.TaxOweNoticeCheck_GetList) { //欠税公告接口 不能采用以下结构
                TaxOweNoticeCheckResponseData taxOweNoticeCheckResponseData = (TaxOweNoticeCheckResponseData) result.getResult();
                taxOweNoticeCheckResponseData.getData().addAll(((TaxOweNoticeCheckResponseData) loopResult.getResult()).getData());
            } else {
                ((List) result.getResult()).addAll((List) loopResult.getResult());
            }
        }
        // Sets the page size to the total record count so the paging info describes one page
        // holding every merged record.
        result.getPaging().setPageSize(result.getPaging().getTotalRecords());
        return result;
    }

    /**
     * Returns the parsed reply only when its status is "200" and its result is non-null; otherwise
     * throws BusinessCheckException with SEARCH_NO_RESULT, after the call has already been logged.
     */
    public <T extends QccResultBaseModel> T get(QccApiEnum qccApiEnum,
                                                Map<String, String> paramMap,
                                                Class<T> responseClass,
                                                CompanyContext companyContext) {

        String timeSpan = String.valueOf(System.currentTimeMillis() / 1000);
        // The token is the uppercase hex MD5 of appKey + timeSpan + secretKey, sent alongside
        // timeSpan in the Timespan header.
        String authHeader = DigestUtils.md5Hex(this.qccConfig.getAppKey().concat(timeSpan).concat(this.qccConfig.getSecretKey())).toUpperCase();
        // Base URL, API path and the app key as the first query parameter; each paramMap entry is
        // then appended as &key=value in the map's iteration order.
        String url = String.format("%s%s%s%s", this.qccConfig.getHttpUrl(), qccApiEnum.getPath(), "?key=", this.qccConfig.getAppKey());
        StringBuilder stringBuilder = new StringBuilder();
        paramMap.forEach((key, value) -> {
            stringBuilder.append(StrUtil.format("&{}={}", key, value));
        });
        String getUlr = url.concat(stringBuilder.toString());
        log.info(StrUtil.format("[企查查]-{} 接口Url:{}", qccApiEnum.getDesc(), url));
        log.info(StrUtil.format("[企查查]-{} 接口参数:{}", qccApiEnum.getDesc(), stringBuilder.toString()));
        log.info("[企查查]-{} 接口 getUlr:{}", qccApiEnum.getDesc(), getUlr);

        StopWatch stopWatch = new StopWatch();
        stopWatch.start("请求企查查开始");
        // Waits up to 15 seconds to connect and 60 seconds overall; the stopwatch times only this
        // request, and its millisecond reading becomes the logged elapsed time.
        HttpResponse httpResponse = HttpRequest.get(getUlr)
                .header("Token", authHeader)
                .header("Timespan", timeSpan)
                .timeout(60 * 1000)
                .setConnectionTimeout(15000)
                .setEncodeUrlParams(true)
                .execute();
        stopWatch.stop();

        String responseString = new String(httpResponse.bodyBytes(), Charset.forName("UTF-8"));
        log.info("[企查查]-{} 接口返回结果:", qccApiEnum.getDesc());
        log.info(responseString);
        // A non-200 HTTP status throws a RuntimeException before recordLog runs, so such calls
        // leave no call record.
        if (httpResponse.getStatus() != 200) {
            log.warn("[调用服务响应失败-调用企查查接口响应失败] response:{}", responseString);
            throw new RuntimeException("[企查查]-响应HttpStatus != 200 : " + httpResponse.getStatus());
        }

        //裁判文书详情的返回内容不记录到调用日志
        String logResponseString = responseString;
        // Judgement-detail bodies are stored as an empty string in the call record, while the full
        // body is still written to the application log above.
        if(qccApiEnum.getCode().equalsIgnoreCase(QccApiEnum.GetJudgementDetail.getCode())){
            logResponseString = "";
        }
        recordLog(CompanySourceTypeEnum.QCC, qccApiEnum.getCode(), qccApiEnum.getDesc(), stringBuilder.toString(), logResponseString, companyContext, String.valueOf(httpResponse.getStatus()), stopWatch.getLastTaskTimeMillis());
        T result = JSON.parseObject(responseString, responseClass);
        if (!ObjectUtil.isNull(result.getResult()) && StrUtil.equals("200", result.getStatus()))
            return result;
        else
            throw new BusinessCheckException(Message.SEARCH_NO_RESULT);
    }

    /**
     * 记录企查查请求记录
     */
    public void recordLog(CompanySourceTypeEnum sourceTypeEnum, String
            code, String desc, String paramStr, String responseString,
                          CompanyContext companyContext, String retCode, long startTimeNanos) {
        // Any failure, including one from a null companyContext or from the insert, is logged and
        // rethrown, so a logging failure makes get fail even though the remote call succeeded.
        try {
            CompanyCallLog companyCallLog = new CompanyCallLog();
            companyCallLog.setReqParam(paramStr);
            companyCallLog.setResBody(responseString);
            // A null record id or version is stored as 0 and a null tax number as an empty string.
            companyCallLog.setCompanyRecordId(companyContext.getCompanyRecordId() == null ? 0L : companyContext.getCompanyRecordId());
            companyCallLog.setTaxNum(companyContext.getTaxNum() == null ? "" : companyContext.getTaxNum());
            companyCallLog.setDataSourceType(sourceTypeEnum.getValue());
            companyCallLog.setOperationCode(code);
            companyCallLog.setOperationName(desc);
            companyCallLog.setRetCode(retCode);
            companyCallLog.setElapseTime(startTimeNanos);

            if (companyContext.getCurrentVersion() == null) {
                companyCallLog.setCurrentVersion(0L);
            } else {
                companyCallLog.setCurrentVersion(companyContext.getCurrentVersion());
            }
            this.companyCallLogMapper.insert(companyCallLog);
        } catch (Exception e) {
            log.error("[{}]---记录调用日志失败！:{}", sourceTypeEnum.getDesc(), e);
            throw e;
        }
    }
}
