/*
 * Calls Qichacha HTTP GET endpoints, records each successful call as a CompanyCallLog row and
 * parses the JSON reply into a caller-given result type. get signs the request with an uppercase
 * MD5 of app key, a seconds timestamp and secret key, sent as the Token and Timespan headers. It
 * then checks for HTTP 200 and logs through recordLog before parsing. getAll calls get once, then
 * again for each later page, merging every page's list into the first result and rewriting
 * pageIndex in the caller's map as it goes.
 */
package com.calnelor.finance.dvas.api.qcc;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.alibaba.fastjson.JSON;
import com.calnelor.finance.dvas.accModel.qcc.QccResultBaseModel;
import com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheck.TaxOweNoticeCheckResponseData;
import com.calnelor.finance.dvas.config.qcc.QccConfig;
import com.calnelor.finance.dvas.constant.qcc.QccApiEnum;
import com.calnelor.finance.dvas.constant.riskstorm.CompanySourceTypeEnum;
import com.calnelor.finance.dvas.entity.utter.company.CompanyCallLog;
import com.calnelor.finance.dvas.repository.utter.company.CompanyCallLogMapper;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

@Service
public class QccBusinessApi {
    private static final Logger log = LoggerFactory.getLogger(QccBusinessApi.class);

    @Autowired
    private QccConfig qccConfig;

    @Autowired
    private CompanyCallLogMapper companyCallLogMapper;

    /**
     * Example: a first reply with pageIndex 1, nextPageIndex 2 and totalPage 3 triggers requests
     * for pages 2 and 3, three calls in all, after which pageSize equals totalRecords. Any failing
     * page call propagates and discards the pages already merged.
     */
    public <T extends QccResultBaseModel> T getAll(QccApiEnum qccApiEnum, Map<String, String> paramMap, Class<T> responseClass, CompanyContext companyContext) {

        T result = get(qccApiEnum, paramMap, responseClass, companyContext);

        if (result !=null && result.getPaging() !=null
                && result.getPaging().getPageIndex() < result.getPaging().getNextPageIndex()) {

            int totalPage = result.getPaging().getTotalPage();
            int nextPageIndex = result.getPaging().getNextPageIndex();

            for (int loopIndex = nextPageIndex; loopIndex <= totalPage; loopIndex++) {
                // Mutates the caller's map, so after return it still holds the last page number
                // requested.
                paramMap.put("pageIndex",String.valueOf(loopIndex));
                T loopResult = get(qccApiEnum, paramMap, responseClass, companyContext);
                // This API wraps its list in a data object, while every other API's result is cast
                // directly to a raw List, so a result type that is not a List fails with
                // ClassCastException.
                if(qccApiEnum == QccApiEnum.TaxOweNoticeCheck_GetList){
                    ((TaxOweNoticeCheckResponseData)result.getResult()).getData().addAll(((TaxOweNoticeCheckResponseData)loopResult.getResult()).getData());
                }else{
                    //T.getResults每次返回值为List
                    ((List) result.getResult()).addAll((List) loopResult.getResult());
                }
            }
            //将PageSize设置为TotalRecords,表示返回数据为全部结果。
            result.getPaging().setPageSize(result.getPaging().getTotalRecords());
        }

        return result;
    }

    public <T extends QccResultBaseModel> T get(QccApiEnum qccApiEnum, Map<String, String> paramMap, Class<T> responseClass, CompanyContext companyContext) {
        //timeSpan为秒，当前时间戳
        String timeSpan = String.valueOf(System.currentTimeMillis() / 1000);
        //token为密钥校验
        String authHeader = DigestUtils.md5Hex(qccConfig.getAppKey().concat(timeSpan).concat(qccConfig.getSecretKey())).toUpperCase();
        //get请求URL
        String url = String.format("%s%s%s%s", qccConfig.getHttpUrl(), qccApiEnum.getPath(), "?key=", qccConfig.getAppKey());

        // Each entry becomes &key=value in the map's iteration order; values are not encoded here
        // but by setEncodeUrlParams below, and the leading ampersand fits because the URL already
        // ends with ?key=appKey.
        StringBuilder stringBuilder = new StringBuilder();
        paramMap.forEach((key, value) -> {
            stringBuilder.append(StrUtil.format("&{}={}", key, value));
        });

        String getUlr = url.concat(stringBuilder.toString());

        log.info(StrUtil.format("[企查查]-{} 接口Url:{}",qccApiEnum.getDesc(), url));
        log.info(StrUtil.format("[企查查]-{} 接口参数:{}",qccApiEnum.getDesc(), stringBuilder.toString()));

        log.info("[企查查]-{} 接口 getUlr:{}", qccApiEnum.getDesc(), getUlr);

        //接口请求开始计数器
        StopWatch stopWatch = new StopWatch();
        // The stopwatch brackets only the HTTP execution, so the logged elapsed time excludes
        // parsing and the database insert.
        stopWatch.start("请求企查查开始");

        //接口请求 API
        HttpResponse httpResponse = HttpRequest
                .get(getUlr)
                .header("Token",authHeader)
                .header("Timespan",timeSpan)
                .timeout(60000)     //60秒读取超时时间
                .setConnectionTimeout(15000) //连接超时时间15秒
                .setEncodeUrlParams(true)    //编码url参数
                .execute();

        //秒表结束
        stopWatch.stop();

        // The body is always decoded as UTF-8, whatever charset the response declares.
        String responseString = new String(httpResponse.bodyBytes(), Charset.forName("UTF-8"));

        log.info("[企查查]-{} 接口返回结果:", qccApiEnum.getDesc());
        log.info(responseString);

        int retCode = httpResponse.getStatus();

        // A non-200 status throws before recordLog runs, so failed calls leave no CompanyCallLog
        // row.
        if (httpResponse.getStatus() != 200) {
            log.warn("[调用服务响应失败-调用企查查接口响应失败] response:{}", responseString);
            throw new RuntimeException("[企查查]-响应HttpStatus != 200 : " + retCode);
        }

        //裁判文书详情数据，不记录响应内容
        if (qccApiEnum.getCode().equalsIgnoreCase(QccApiEnum.GetJudgementDetail.getCode())){
            // The same variable feeds both the log row and the JSON parse below, so the blanking
            // affects both.
            responseString = "";
        }

        // The last argument is the request's duration in milliseconds from the stopwatch, stored
        // as elapse time.
        recordLog(CompanySourceTypeEnum.QCC, qccApiEnum.getCode(), qccApiEnum.getDesc(),
                stringBuilder.toString(), responseString, companyContext,
                String.valueOf(retCode), stopWatch.getLastTaskTimeMillis());

        T result = JSON.parseObject(responseString, responseClass);
        return result;
    }

    public void recordLog(CompanySourceTypeEnum sourceTypeEnum, String code, String desc, String paramStr, String responseString,
                          CompanyContext companyContext, String retCode, long startTimeNanos) {
        try {
            CompanyCallLog companyCallLog = new CompanyCallLog();

            companyCallLog.setReqParam(paramStr);
            companyCallLog.setResBody(responseString);
            // A null id, tax number or version defaults to 0, an empty string or 0; a null
            // companyContext itself throws inside the try.
            companyCallLog.setCompanyRecordId(companyContext.getCompanyRecordId() == null ? 0L : companyContext.getCompanyRecordId());
            companyCallLog.setTaxNum(companyContext.getTaxNum() == null ? "" : companyContext.getTaxNum());
            companyCallLog.setDataSourceType(sourceTypeEnum.getValue());
            companyCallLog.setOperationCode(code);
            companyCallLog.setOperationName(desc);
            companyCallLog.setRetCode(retCode);
            companyCallLog.setElapseTime(startTimeNanos);

            if (companyContext.getCurrentVersion() == null) {
                companyCallLog.setCurrentVersion(Long.valueOf(0L));
            } else {
                companyCallLog.setCurrentVersion(companyContext.getCurrentVersion());
            }

            companyCallLogMapper.insert(companyCallLog);

        } catch (Exception e) {
            log.error("[{}]---记录调用日志失败！:{}", sourceTypeEnum.getDesc(), e);
            // Rethrowing means a failed insert makes get fail even though the HTTP call already
            // succeeded.
            throw e;
        }
    }
}
