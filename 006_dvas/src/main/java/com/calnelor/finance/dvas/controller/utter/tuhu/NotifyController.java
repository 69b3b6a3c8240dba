/*
 * Receives callback notifications and manual push triggers under /v1/data. finishNotify checks an
 * MD5 code built from its query parameters, records the notice and answers success or fail. The
 * settle, push-data, ready-status and push-file endpoints each call one service. They report the
 * outcome as the body text "success" or "fail", always through responseService.success. The bank
 * audit callback only logs the request and acknowledges it.
 */
package com.calnelor.finance.dvas.controller.utter.tuhu;

import cn.hutool.json.JSONUtil;

import com.calnelor.finance.dvas.api.notice.StatusNoticeReceiveRequest;
import com.calnelor.finance.dvas.api.pubsub.TuHuSupplierSettleInfo;
import com.calnelor.finance.dvas.callback.CompanyAuditInfo.CompanyAuditInfoCallBackReq;
import com.calnelor.finance.dvas.callback.ShBankCallBackBaseRes;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.service.api.IDvasPubSubService;
import com.calnelor.finance.dvas.service.api.IFunderDataSubService;
import com.calnelor.finance.dvas.service.api.IStatusNoticeLogService;
import com.calnelor.tenant.security.core.annotation.WithoutAuth;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiParam;

import java.util.Map;

import net.bravatia.tams.common.apiext.PwdUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/v1/data")
@Api(tags = "资方客户回调通知")
public class NotifyController {

    /**
     * Only shBankCompanyAuditNotify uses this logger; the logger below has the same category and
     * serves the other handlers.
     */
    private static final Logger log = LoggerFactory.getLogger(NotifyController.class);

    private static final Logger logger = LoggerFactory.getLogger(NotifyController.class);


    @Autowired
    private DvasResponseService responseService;

    @Autowired
    private IStatusNoticeLogService statusNoticeLogService;

    @Autowired
    private IDvasPubSubService dvasPubSubService;

    @Lazy
    @Autowired
    private IFunderDataSubService funderDataSubService;

    @WithoutAuth
    @PutMapping("/finishNotify")
    public ResponseEntity<Resp> dataFinishNotify( @ApiParam(value = "渠道唯一编号，示例平台分配",defaultValue = "1") @RequestParam(name = "platformId", defaultValue = "1") String platformId
            , @ApiParam(value = "时间戳",defaultValue = "190909899") @RequestParam(name = "timestamp",defaultValue = "190909899") String timestamp
            , @ApiParam(value = "税号",defaultValue = "199999999999") @RequestParam(name = "taxNo",defaultValue = "199999999999") String taxNo
            , @ApiParam(value = "md5校验码", defaultValue = "A39A0B91A324555A5FF6E13205F6558E") @RequestParam(name = "checkCode", defaultValue = "A39A0B91A324555A5FF6E13205F6558E") String checkCode) {

        logger.info("finishNotify param is :platformId->{},timestamp->{},taxNo->{},checkCode->{}", platformId, timestamp, taxNo, checkCode);
        // The three values are joined with no separator, e.g. "1", "190909899" and "199999999999"
        // give "1190909899199999999999".
        String checkValue = platformId + timestamp + taxNo;
        String md5 = PwdUtil.MD5(checkValue);
        /**
         * 记录通知状态日志表
         */
        StatusNoticeReceiveRequest statusNoticeReceiveRequest = new StatusNoticeReceiveRequest(platformId, timestamp, taxNo);
        // Failures while writing the log are caught and logged, so the caller still gets the check
        // result computed below.
        try {
            // The values arrive as query parameters, so the stored request body is empty, while
            // the stored response text mirrors the reply chosen below.
            statusNoticeReceiveRequest.setRequest_body("");
            if (md5.equalsIgnoreCase(checkCode)) {
                statusNoticeReceiveRequest.setResponse_body("success");
            } else {
                statusNoticeReceiveRequest.setResponse_body("md5 check fail");
            }
            statusNoticeLogService.tuhuReceiveStatusNotice(statusNoticeReceiveRequest);
        } catch (Exception ex) {
            logger.error("[资方客户回调通知异常]", ex);
        }

        // The comparison is repeated here, so the reply depends only on the MD5 match, ignoring
        // letter case, and not on whether logging succeeded.
        if (md5.equalsIgnoreCase(checkCode)) {
            return responseService.success("success");
        } else {
            return responseService.fail("md5 check fail");
        }
    }



    /**
     * 供应商资料信息接收
     */
    @PostMapping("/supplierSettle")
    public ResponseEntity<Resp> supplierSettle(@ApiParam("入驻信息") @RequestBody TuHuSupplierSettleInfo settleInfo) {
        boolean result = dvasPubSubService.tuhuSupplierSettle(settleInfo);
        // Both branches answer through success(), so a failed settle shows only in the body text
        // "fail".
        if (result)
            return responseService.success("success");
        else
            return responseService.success("fail");
    }

    /**
     * 供应商资料信息接收--手动推送
     */
    @PostMapping("/pushData")
    public ResponseEntity<Resp> pushData(@ApiParam(value = "税号",defaultValue = "") @RequestParam(name = "taxNo",defaultValue = "") String taxNo) {
        boolean result = true;
        try {
            // taxNo defaults to an empty string when omitted and is passed on as it is, with null
            // as the second argument.
            funderDataSubService.pushByExtractFlag(taxNo, null);
        }catch (Exception e){
            // Any exception from the push becomes a "fail" body and is neither rethrown nor
            // logged.
            result = false;
        }

        if (result)
            return responseService.success("success");
        else
            return responseService.success("fail");
    }

    @PostMapping("/pushDataReadyStatus")
    public ResponseEntity<Resp> pushDataReadyStatus(@ApiParam(value = "渠道唯一编号，示例平台分配",defaultValue = "2") @RequestParam(name = "platformId",defaultValue = "2") String platformId,
                                                    @ApiParam(value = "税号",defaultValue = "") @RequestParam(name = "taxNo",defaultValue = "") String taxNo) {
        // There is no try/catch here, unlike pushData and pushFile, so a service exception
        // propagates out of the handler instead of becoming "fail".
        Boolean result = statusNoticeLogService.tuhuPushDataReadyStatusNotice(platformId,taxNo);
        if (result)
            return responseService.success("success");
        else
            return responseService.success("fail");
    }

    @PostMapping("/pushFile")
    public ResponseEntity<Resp> pushDataReadyStatus(@ApiParam("加签后的文件推送参数") @RequestBody Map<String,String> tuhuRequestParam) {
        Boolean result = true;
        try {
            result = statusNoticeLogService.tuhuPushFile(tuhuRequestParam);
        }catch (Exception e){
            logger.error("[文件推送异常]", e);
            // Exceptions are logged and reported as "fail"; the initial true is always replaced,
            // either by the service result or by this assignment.
            result = false;
        }

        if (result)
            return responseService.success("success");
        else
            return responseService.success("fail");
    }

    @WithoutAuth
    @PostMapping("/shBankCompanyAuditNotify")
    public ResponseEntity<ShBankCallBackBaseRes> shBankCompanyAuditNotify(@RequestBody CompanyAuditInfoCallBackReq request){
        ShBankCallBackBaseRes response = new ShBankCallBackBaseRes();
        // The success result is set unconditionally: the callback is acknowledged whatever the
        // request contains, and the request is only logged as JSON, never passed to a service.
        response.setSucessResult();
        log.info("上海银行:通知渠道预开户审核结果通知:{}", JSONUtil.toJsonStr(request));

        // The response is built directly with HTTP 200 rather than through responseService, so the
        // body is a ShBankCallBackBaseRes, not a Resp.
        return new ResponseEntity<ShBankCallBackBaseRes>(response, HttpStatus.OK);
    }
}
