/*
 * Sends one business operation to the bank over HTTP and returns the GBK-decoded reply text. The
 * request XML is wrapped in a format template together with the session id and operation name,
 * then posted. A call-log record is written through IBankCallLogService on both the success and
 * the failure path. A failure while writing that record is only logged, so it never changes what
 * the caller gets. Any failure of the call itself is turned into a DvasServiceException after the
 * ERROR record is written.
 */
package com.calnelor.finance.dvas.api;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONUtil;

import com.calnelor.finance.dvas.config.ShBankConfig;
import com.calnelor.finance.dvas.consts.BosEnum;
import com.calnelor.finance.dvas.consts.OpEnum;
import com.calnelor.finance.dvas.enums.LogLevelEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.model.base.rep.OpRep;
import com.calnelor.finance.dvas.service.api.IBankCallLogService;
import com.calnelor.finance.dvas.utils.HttpClientUtil;
import com.calnelor.finance.dvas.utils.XStreamUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 上海银行业务处理API类
 */
@Service
public class ShBankBusinessApi {

    private static final Logger log = LoggerFactory.getLogger(ShBankBusinessApi.class);
    @Autowired
    ShBankConfig shBankConfig;

    @Autowired
    IBankCallLogService bankCallLogService;


    /**
     * Template arguments are, in order, dseSessionId, the operation name and reqData, while
     * serialNo goes only into the call-log record.
     */
    public  String sendRequest(String url, String dseSessionId, String serialNo, OpEnum opEnum, String reqData) {

        // Declared outside the try so the outer catch can log any reply text already decoded, and
        // it stays null when the post or status check fails.
        String body = null;
        // Started before the request is built, so the logged elapsed time covers formatting, the
        // HTTP round trip and parsing the reply.
        TimeInterval timer = DateUtil.timer();
        try {

            log.info("[上海银行]-【{}】接口请求XML:", opEnum.getOpNameDesc());
            log.info(reqData);
            String reqBody = String.format(BosEnum.API_REQUEST_DATE.getData(), dseSessionId, opEnum.getOpName(), reqData);
            HttpResponse response = HttpClientUtil.post(url, reqBody, shBankConfig.getTimeout());
            // A non-200 status is thrown as a RuntimeException so it takes the same
            // ERROR-log-and-rethrow path as a network failure.
            if (response.getStatus() != 200) {
                throw new RuntimeException("[上海银行]-响应HttpStatus != 200 : " + response.toString());
            }
            body = new String(response.bodyBytes(), "GBK");

            log.info("[上海银行]-【{}】接口返回结果:", opEnum.getOpNameDesc());
            log.info(body);

            // If the reply cannot be parsed into an OpRep, only this log record is lost and the
            // body is still returned.
            try {
                // 记录调用日志
                OpRep opRep = XStreamUtil.extractOpRep(body);
                // TimeInterval.interval() gives milliseconds since the timer was created.
                Long elapse_time = timer.interval();
                bankCallLogService.createBankCallLog(LogLevelEnum.INFO.getValue(), opEnum.getOpName(), opEnum.getOpNameDesc(),
                        serialNo, opRep.getRetCode(), opRep.getErrMsg(), elapse_time, reqData,
                        body, "");
            } catch (Exception ex) {
                log.error("[上海银行]-记录【{}】调用日志失败", opEnum.getOpNameDesc(), ex);
            }

            return body;
        } catch (Exception ex) {
            log.error("[上海银行]-调用API发生异常: opName={}", opEnum.getOpNameDesc());
            log.error("[上海银行]-调用API发生异常: ", ex);
            try {
                // 记录调用日志
                String resXml = "";
                Long elapse_time = timer.interval();
                OpRep opRep;
                // With no decoded body an empty OpRep is used, so the ERROR record is still
                // written without a return code or message.
                if (!StrUtil.isEmpty(body)) {
                    resXml = body;
                    opRep = XStreamUtil.extractOpRep(body);
                } else {
                    opRep = new OpRep();
                }
                bankCallLogService.createBankCallLog(LogLevelEnum.ERROR.getValue(), opEnum.getOpName(), opEnum.getOpNameDesc(),
                        serialNo, opRep.getRetCode(), opRep.getErrMsg(), elapse_time, reqData,
                        resXml, JSONUtil.toJsonStr(ex));
            } catch (Exception logEx) {
                log.error("[上海银行]-记录【{}】异常调用日志失败", opEnum.getOpNameDesc(), logEx);
            }
            // Every failure, whatever its cause, reaches the caller as BANK_SHBANK_TIMEOUT_ERR,
            // and the original exception survives only in the logs and the call-log record.
            throw new DvasServiceException(Message.BANK_SHBANK_TIMEOUT_ERR);
        }
    }


}
