/*
 * Sends a signed JSON POST to a bank endpoint chosen by an AccOpEnum and returns the reply parsed
 * into the caller's response class. post serializes the request, then signs the JSON joined to the
 * configured key using a certificate file and password. It sends the signature and certificate as
 * headers next to the unchanged JSON body. The reply is decoded as UTF-8 and parsed. Every path
 * then tries to write one row through IBankCallLogService with elapsed time and the truncated
 * request. Any exception, including a non-200 status, produces an ERROR row and is rethrown as
 * DvasServiceException.
 */
package com.calnelor.finance.dvas.api.shbank;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONUtil;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseResponseModel;
import com.calnelor.finance.dvas.config.shbank.ShBankAccConfig;
import com.calnelor.finance.dvas.constant.shbank.AccOpEnum;
import com.calnelor.finance.dvas.enums.LogLevelEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.service.api.IBankCallLogService;
import com.calnelor.finance.dvas.utils.ShBankUtil;

import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 上海银行-二期 Api
 */
@Service
public class ShBankAccountApi {
    private static final Logger log = LoggerFactory.getLogger(ShBankAccountApi.class);
    
    @Autowired
    ShBankAccConfig shBankAccConfig;

    @Autowired
    IBankCallLogService bankCallLogService;

    /**
     * post请求
     * @param accOpEnum 操作验证
     * @param requestParam 请求参数
     * @param responseClass 返回类型
     */
    public <T extends AccBaseResponseModel,E extends AccBaseRequestModel> T post(AccOpEnum accOpEnum, E requestParam, Class<T> responseClass, Long companyRecordId) {
        // Stays null until the reply is parsed; the failure path reads it so an error row still
        // carries the codes from a reply that was parsed but had a bad status.
        T returnModel = null;
        TimeInterval timeInterval = DateUtil.timer();
        
        String params = JSONUtil.toJsonStr(requestParam);
        // The logged request is capped at 3000 characters, e.g. a 4500-character JSON keeps only
        // its first 3000; the full text is still sent.
        String reqParam = params.length() > 3000 ?  params.substring(0,3000) : params;
        // A missing record id is stored as 0 in the call log.
        if(companyRecordId == null) {companyRecordId = 0L;}
        log.info("[上海银行]-二期(【{}】)接口请求参数:", accOpEnum.getOpNameDesc());
        log.info(params);
        try {
            // For body {"a":1} the signed text is {"a":1}---<key>. Because the signature covers
            // this exact JSON, the same params string must be the one sent as the body.
            String originSignStr = String.format("%1$s---%2$s", params,shBankAccConfig.getKey());
            // The joined text is URL-encoded as UTF-8 before signing. The headers below use
            // element 0 as the signature and element 1 as the certificate.
            String[] flag = ShBankUtil.signData(URLEncoder.encode(originSignStr,"UTF-8"),shBankAccConfig.getPfxPath(),shBankAccConfig.getPfxPwd());

            String url = String.format("%s%s", shBankAccConfig.getHttpsHostUrl(), accOpEnum.getPath());

            // The read timeout is 60 seconds and the connect timeout 15 seconds; a timeout throws
            // into the outer catch.
            HttpResponse httpResponse = HttpRequest.post(url)
                    .header("channels", shBankAccConfig.getCustomer())
                    .header("signData", flag[0])
                    .header("signCert", flag[1])
                    .timeout(60000)
                    .setConnectionTimeout(15000)
                    .body(params).execute();

            // The bytes are decoded explicitly as UTF-8 rather than by any charset the response
            // declares.
            String responseString = new String(httpResponse.bodyBytes(), Charset.forName("UTF-8"));
            log.info("[上海银行]-二期(【{}】)接口返回结果:", accOpEnum.getOpNameDesc());
            log.info(responseString);
            // Parsing happens before the status check so the failure path can log the reply's
            // result code and description.
            returnModel = JSONUtil.toBean(responseString, responseClass);

            // A non-200 status is thrown so the outer catch writes an ERROR row and converts it to
            // DvasServiceException.
            if (httpResponse.getStatus() != 200) {
                throw new RuntimeException("[上海银行]-响应HttpStatus != 200 : "+httpResponse.getStatus());
            }
            try {
                Long elapse_time = timeInterval.interval();

                // Code and description fall back to empty strings when the model or the field is
                // missing.
                String retCode = returnModel != null && !StrUtil.isEmpty(returnModel.getResultCode()) ? returnModel.getResultCode() : "";
                String errMsg = returnModel != null && !StrUtil.isEmpty(returnModel.getResultDesc()) ? returnModel.getResultDesc() : "";

                String responseBody = responseString.length() > 3000 ?  responseString.substring(0,3000) : responseString;
                bankCallLogService.createBankCallLog(LogLevelEnum.INFO.getValue(), accOpEnum.getOpName(), accOpEnum.getOpNameDesc(), 
                                                    companyRecordId, "" , retCode, errMsg,
                                                    elapse_time, reqParam, responseBody,"");
            }catch (Exception ex) {
                log.error("[上海银行]-记录【{}】调用日志失败",accOpEnum.getOpNameDesc(), ex);
            }
        } catch (Exception ex) {
            log.error("[上海银行]-调用API发生异常: opName={}", accOpEnum.getOpNameDesc());
            log.error("[上海银行]-调用API发生异常: ", ex);
            log.warn("[调用服务响应失败-调用上海银行API响应异常] e:{}", ex);

            try {
                Long elapse_time = timeInterval.interval();
                String retCode = returnModel != null && !StrUtil.isEmpty(returnModel.getResultCode()) ? returnModel.getResultCode() : "";
                String errMsg = returnModel != null && !StrUtil.isEmpty(returnModel.getResultDesc()) ? returnModel.getResultDesc() : "";

                // Here the exception message takes the place of the response body in the log row.
                bankCallLogService.createBankCallLog(LogLevelEnum.ERROR.getValue(), accOpEnum.getOpName(), accOpEnum.getOpNameDesc(), 
                                                    companyRecordId, "", retCode , errMsg,
                                                     elapse_time, reqParam, ex.getMessage(),"");
            }catch (Exception exception) {
                log.error("[上海银行]-记录【{}】调用日志失败",accOpEnum.getOpNameDesc(), exception);
            }
            // Every failure, whatever its cause, reaches the caller as this one timeout message.
            throw new DvasServiceException(Message.BANK_SHBANK_TIMEOUT_ERR);
        }
         
        return returnModel;
    }

}
