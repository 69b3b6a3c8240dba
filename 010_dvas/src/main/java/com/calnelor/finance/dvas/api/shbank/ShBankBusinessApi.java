/*
 * Posts an XML payload wrapped in a request template to a bank URL and returns the decoded reply
 * text, recording each call through IBankCallLogService. sendRequest fills the template with the
 * session id, operation name and URL-encoded XML, then posts it with the configured timeout. It
 * decodes the body and logs the return code and error message parsed from it. On failure it logs
 * whatever body it received and the serialized exception, then throws DvasServiceException.
 */
package com.calnelor.finance.dvas.api.shbank;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONUtil;

import com.calnelor.finance.dvas.accModel.shbank.mc.base.rep.OpRep;
import com.calnelor.finance.dvas.config.shbank.ShBankConfig;
import com.calnelor.finance.dvas.constant.shbank.BosEnum;
import com.calnelor.finance.dvas.constant.shbank.OpEnum;
import com.calnelor.finance.dvas.enums.LogLevelEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.service.api.IBankCallLogService;
import com.calnelor.finance.dvas.utils.HttpClientUtil;
import com.calnelor.finance.dvas.utils.StringUtils;
import com.calnelor.finance.dvas.utils.XStreamUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 上海银行Api
 */
@Service
public class ShBankBusinessApi {
    private static final Logger log = LoggerFactory.getLogger(ShBankBusinessApi.class);

    @Autowired
    ShBankConfig shBankConfig;

    @Autowired
    IBankCallLogService bankCallLogService;

    /**
     * 请求接口
     * @param url 请求路径
     * @param dseSessionId 会话ID
     * @param serialNo 请求流水号
     * @param opEnum 操作验证
     * @param reqData 请求参数
     * @return 返回参数
     */
    public String sendRequest(String url, String dseSessionId , String serialNo,  OpEnum opEnum, String reqData, Long companyRecordId) {

        // Stays null until a reply is decoded; the failure path uses this to decide whether there
        // is a reply to log and parse.
        String body = null;
        TimeInterval timeInterval = DateUtil.timer();
        // A missing record id is stored as 0 in the call log.
        if(companyRecordId == null) {companyRecordId = 0L;}

        try {
            log.info("[上海银行]-【{}】接口请求XML:", opEnum.getOpNameDesc());
            log.info(reqData);
            // The template's placeholders are filled in this order: session id, operation name,
            // URL-encoded XML. The logs keep the raw XML, not the encoded form.
            String reqBody = String.format(BosEnum.API_REQUEST_DATE.getData(), dseSessionId, opEnum.getOpName(), StringUtils.urlEncode(reqData));

            HttpResponse response = HttpClientUtil.post(url, reqBody, shBankConfig.getTimeout());
            // The status is checked before the body is read, so on a non-200 reply body stays null
            // and the error row gets an empty response.
            if (response.getStatus() != 200) {
                throw new RuntimeException("[上海银行]-响应HttpStatus != 200 : "+response.toString());
            }

            // With mock enabled the body is decoded by Hutool's charset handling; otherwise the
            // raw bytes are decoded as GBK.
            if(shBankConfig.isMockEnable()){
                body = response.body();
            }else {
                body = new String(response.bodyBytes(), "GBK");
            }
            log.info("[上海银行]-【{}】接口返回结果:", opEnum.getOpNameDesc());
            log.info(body);

            try {
                // If parsing the reply or writing the log throws, the inner catch records it and
                // the decoded body is still returned.
                OpRep opRep = XStreamUtil.extractOpRep(body);
                Long elapse_time = timeInterval.interval();
                bankCallLogService.createBankCallLog(LogLevelEnum.INFO.getValue(), opEnum.getOpName(), opEnum.getOpNameDesc(), 
                                                    companyRecordId, serialNo, opRep.getRetCode(), opRep.getErrMsg(),
                                                     elapse_time, reqData, body,"");
            }catch (Exception ex) {
                log.error("[上海银行]-记录【{}】调用日志失败",opEnum.getOpNameDesc(), ex);
            }
        } catch (Exception ex) {
            log.error("[上海银行]-调用API发生异常: opName={}", opEnum.getOpNameDesc());
            log.error("[上海银行]-调用API发生异常: ", ex);

            try {
                OpRep opRep ;
                String resXml = "";
                Long elapse_time = timeInterval.interval();
                // A reply decoded before the failure keeps its return code; otherwise an empty
                // OpRep leaves those log fields at their defaults.
                if(!StrUtil.isEmpty(body)) {
                    resXml = body;
                    opRep = XStreamUtil.extractOpRep(body);
                }else{
                    opRep = new OpRep();
                }

                bankCallLogService.createBankCallLog(LogLevelEnum.ERROR.getValue(), opEnum.getOpName(), opEnum.getOpNameDesc(), 
                                                    companyRecordId, serialNo, opRep.getRetCode(), opRep.getErrMsg(),
                                                    elapse_time, reqData, resXml, JSONUtil.toJsonStr(ex));
            }catch (Exception exception) {
                log.error("[上海银行]-记录【{}】异常调用日志失败",opEnum.getOpNameDesc(), exception);
            }
            // Callers see the same timeout message for every kind of failure.
            throw new DvasServiceException(Message.BANK_SHBANK_TIMEOUT_ERR);
        }
        // The decoded reply text is returned unparsed.
        return body;
    }


}
