/*
 * Handles invoice check requests that arrive from the open API over RabbitMQ. Each message is read
 * as an ElAuthRequestBean, the invoice is loaded and the check is run through AuthService. Any
 * failure becomes an AuthException result code. That code may mark the invoice as hung, when the
 * hang switch is on, or freeze it in the invoice pool. A Response carrying the code, message and
 * invoice is then published to the fail queue with correlation headers.
 */
package com.calnelor.phoenix.auth.rabbitmq;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.openapi.AuthRequestBean;
import com.calnelor.phoenix.auth.bean.openapi.ElAuthRequestBean;
import com.calnelor.phoenix.auth.client.PimInvoiceOperateClient;
import com.calnelor.phoenix.auth.common.AuthTools;
import com.calnelor.phoenix.auth.common.enums.AuthResultCode;
import com.calnelor.phoenix.auth.common.exception.AuthException;
import com.calnelor.phoenix.auth.repository.dao.AutPeriodDao;
import com.calnelor.phoenix.auth.service.auth.AuthService;
import com.calnelor.phoenix.auth.service.exceptionlog.ExceptionLogService;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceFreezeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResponse;
import com.calnelor.phoenix.pim.client.model.MsUpdateHangInfoRequest;
import com.calnelor.phoenix.tools.enums.HangStatusEnum;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 接收 openapi 发送认证发票信息消息接口
 *
 */
@Component
public class OpenApiAuthRequestListener {
    private static final Logger log = LoggerFactory.getLogger(OpenApiAuthRequestListener.class);

    @Autowired
    RabbitmqService rabbitmqService;
    @Autowired
    ExceptionLogService exceptionLogService;
    @Autowired
    private AuthService authService;
    /**
     * Read from phoenix.auth.hangFlag. When false, the hang handling in handleAuthException is
     * skipped entirely.
     */
    @Value("${phoenix.auth.hangFlag}")
    private boolean hangFlag;
    @Autowired
    AutPeriodDao autPeriodDao;
    @Autowired
    AuthTools authTools;
    @Autowired
    PimInvoiceOperateClient pimInvoiceOperateClient;

    /**
     * Concurrency "1" keeps open-API check messages in arrival order on a single consumer.
     */
    @RabbitListener(
            bindings = {
                    @QueueBinding(exchange   = @Exchange(value = "topicExchange", type = "topic"),
                            key      = RabbitMqQueues.OPENAPI_SENDAUTH_REQ_QUEUE,
                            value    = @Queue(RabbitMqQueues.OPENAPI_SENDAUTH_REQ_QUEUE)
                    )
            },
            concurrency = "1",autoStartup = "true", errorHandler = "mqErrorHandler"
    )
    public void handleSendAuthRequest(Message message) {

        String msg = new String(message.getBody(), StandardCharsets.UTF_8);
        log.info("接收openapi发送认证发票信息MQ消息内容:{}",msg);
        try {
            // ElAuthRequestBean is passed where an AuthRequestBean is expected, so the parsed
            // request goes straight into the shared check path. Parse errors land in the catch
            // below.
            ElAuthRequestBean elAuthRequestBean = JsonUtils.writeJsonToObject(msg,ElAuthRequestBean.class);
            interfaceAuthDeal(elAuthRequestBean);
        } catch (Exception e) {
            log.error("接收openapi发送认证发票信息MQ消息异常:{}",JsonUtils.writeObjectToJson(e));
        }
    }

    /**
     * An AuthException leads to failure handling and a message on the fail queue. Any other
     * exception is reported on the fail queue as UNKNOWN_ERROR.
     */
    public void interfaceAuthDeal(AuthRequestBean authRequestBean) {

        log.info("interfaceAuthDeal接口认证处理,请求入参:{}",authRequestBean);
        // Declared outside the try so both catch blocks can pass the invoice to failure handling.
        // If the lookup itself throws, the value stays null.
        PimInvoiceBean pimInvoiceBean = null;
        try {

            //发票信息初始化
            pimInvoiceBean = authService.getPimInvoiceBean(authRequestBean.getInvoiceCode(), authRequestBean.getInvoiceNo(),authRequestBean.getUserBean().getOrgIdList());
            //认证处理
            authService.interfaceAuth(authRequestBean, pimInvoiceBean);

        } catch (AuthException e) {
            log.error("interfaceAuthDeal接口认证处理,处理异常:{}",JSON.toJSONString(e));
            // 异常处理
            try {
                // Failure handling for a check error is wrapped, so an error while hanging,
                // freezing or publishing is only logged.
                handleAuthException(e, pimInvoiceBean, authRequestBean);
            }catch (Exception exception){
                log.error("interfaceAuthDeal接口认证处理,异常业务处理异常:{}",JSON.toJSONString(exception));
            }

        } catch (Exception e) {
            log.error("interfaceAuthDeal接口认证处理,发送异常:{}",JSON.toJSONString(e));
            // This call is not wrapped. An exception from it rises to handleSendAuthRequest, which
            // logs it.
            handleAuthException(new AuthException(AuthResultCode.UNKNOWN_ERROR), pimInvoiceBean, authRequestBean);
        }
    }

    /**
     * 认证异常处理
     *
     * @param e
     */
    private void handleAuthException(AuthException e, PimInvoiceBean pimInvoiceBean, AuthRequestBean authRequestBean) {
        // Converts the exception's code back into the AuthResultCode enum so the switch and the
        // freeze check can match on it.
        AuthResultCode authResultCode = AuthResultCode.fromValue(e.getResultCode().getCode());
        Response<PimInvoiceBean> response = new Response<>();
        response.setCode(authResultCode.getCode());
        response.setMessage(authResultCode.getMessage());
        log.info("挂起开关：{}",hangFlag);
        // 挂起处理
        if (hangFlag) {
            // Only PERIOD_GT_ERROR, AUTH_BLOCK_ERROR and AUTH_QUOTA_ERROR mark the invoice as
            // hung. Every other code falls through to default.
            switch (authResultCode) {
                case PERIOD_GT_ERROR:
                case AUTH_BLOCK_ERROR:
                case AUTH_QUOTA_ERROR:
                    String authUse = NullableUtil.toStringValue(authRequestBean.getAuthUse(),"1");
                    // A request amount that is null or "" falls back to the invoice's own tax
                    // amount.
                    String effectiveTaxAmount = StringUtils.isEmpty(authRequestBean.getEffectiveTaxAmount()) ? pimInvoiceBean.getTaxAmount() : authRequestBean.getEffectiveTaxAmount();
                    Map<String, String> periodMap = authTools.getPeriodMapByTaxNo(pimInvoiceBean.getPurchaserTaxNo());
                    pimInvoiceBean.setHangStatus(HangStatusEnum.HANG.value());
                    pimInvoiceBean.setHangRemark(authResultCode.getMessage());
                    // Integer.valueOf needs authUse to be a numeric string, or it throws
                    // NumberFormatException.
                    pimInvoiceBean.setAuthUse(Integer.valueOf(authUse));
                    pimInvoiceBean.setEffectiveTaxAmount(effectiveTaxAmount);
                    // The tax period is looked up in the map by the purchaser tax number, so a
                    // missing key sets a null period.
                    pimInvoiceBean.setAuthTaxPeriod(periodMap.get(pimInvoiceBean.getPurchaserTaxNo()));
                    // Receives the invoice with its hang fields set above, along with the tax
                    // period from the request.
                    authService.checkHang(pimInvoiceBean,authRequestBean.getTaxPeriod());
                    break;
                default:
                    break;
            }
        }

        // 满足冻结条件时冻结发票，并清除挂起状态
        if(authResultCode.equals(AuthResultCode.AUTH_FREEZE)){
            MsPimInvoiceFreezeRequest clientRequest = new MsPimInvoiceFreezeRequest();
            clientRequest.setInvoiceIds(Arrays.asList(pimInvoiceBean.getId()));
            clientRequest.setUserGroupId(pimInvoiceBean.getPurchaserGroupId());
            clientRequest.setOrgIds(Arrays.asList(pimInvoiceBean.getPurchaserOrgId()));
            clientRequest.setFreezeRemark("接口冻结");
            clientRequest.setFreezeUserId(0L);
            clientRequest.setFreezeUserName("勾选接口自动冻结");
            MsPimInvoiceMultiResponse freezeRep = pimInvoiceOperateClient.freeze(clientRequest);

            // A failed freeze call is only logged. The hang-clearing step below still runs.
            if(freezeRep.getCode().equals(Response.OK)){
                log.info("接口勾选满足冻结条件，冻结成功，发票号码：{} 发票代码 :{}",pimInvoiceBean.getInvoiceNo(),pimInvoiceBean.getInvoiceCode());
            }else {
                log.warn("接口勾选满足冻结条件，调用发票池冻结失败，发票号码：{} 发票代码 :{}",pimInvoiceBean.getInvoiceNo(),pimInvoiceBean.getInvoiceCode());
            }
            // A hung invoice is released once it is frozen. Its hang status is reset to DEFAULT
            // and its remark cleared in the invoice pool, for this invoice and purchaser org only.
            if (HangStatusEnum.HANG.value().equals(pimInvoiceBean.getHangStatus())){
                MsUpdateHangInfoRequest updateRequest = new MsUpdateHangInfoRequest();
                updateRequest.setHangRemark("");
                updateRequest.setHangStatus(HangStatusEnum.DEFAULT.value());
                updateRequest.setInvoiceIds(Arrays.asList(pimInvoiceBean.getId()));
                updateRequest.setOrgIdList(Arrays.asList(pimInvoiceBean.getPurchaserOrgId()));
                updateRequest.setGroupId(pimInvoiceBean.getPurchaserGroupId());
                pimInvoiceOperateClient.updateHangInfo(updateRequest);
            }
        }

        // The result is published for every failure, whether or not hang or freeze handling
        // applied.
        response.setResult(pimInvoiceBean);
        log.info("发送认证业务处理异常到rabbitMq开始");
        String message = JsonUtils.writeObjectToJson(response);
        // The headers carry the invoice number, invoice code, task id and customer number from the
        // request. Consumers of the fail queue can match the message to the original request
        // without parsing the body.
        Map<String, Object> headers = Maps.newHashMap();
        headers.put("invoiceNo", authRequestBean.getInvoiceNo());
        headers.put("invoiceCode", authRequestBean.getInvoiceCode());
        headers.put("taskId", authRequestBean.getTaskId());
        headers.put("customerNo", authRequestBean.getCustomerNo());
        // The nonNull check lets the header be built when the invoice was never loaded. 0L is
        // passed as the fallback.
        headers.put("purchaserGroupId", NullableUtil.toLongValue(Objects.nonNull(pimInvoiceBean) ? pimInvoiceBean.getPurchaserGroupId() : null, 0L));
        log.info("发送认证业务处理异常到rabbitMqheaders:{},message:{}", headers, message);
        rabbitmqService.send(RabbitMqQueues.REQ_AUTH_FAIL_QUEUE, message, headers);
        log.info("发送认证业务处理异常到rabbitMq结束");
    }
}
