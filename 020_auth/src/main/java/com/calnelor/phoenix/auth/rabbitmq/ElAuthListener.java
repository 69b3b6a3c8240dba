/*
 * Consumes check-and-auth requests from auth.req.el.queue. Each request carries a list of invoices
 * and the requesting user's data, and every invoice is passed with that user to
 * AuthService.sendElAuth one at a time. The parsed message object is put in CollectHolder's
 * context for the duration of the sends and cleared afterwards.
 */
package com.calnelor.phoenix.auth.rabbitmq;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.openapi.SendAuthUserBean;
import com.calnelor.phoenix.auth.common.collect.bean.CollectHolder;
import com.calnelor.phoenix.auth.service.auth.AuthService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ElAuthListener {
    private static final Logger log = LoggerFactory.getLogger(ElAuthListener.class);

    @Autowired
    private AuthService authService;

    /**
     * 认证勾选请求接收
     *
     * @param message
     */
    @RabbitListener(bindings = @QueueBinding(exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "auth.req.el.queue", value = @Queue("auth.req.el.queue")),
            concurrency = "1",
            autoStartup = "true")
    public void onMessage(String message) {
        //发送认证事件
        log.info("认证勾选监听: {}", message);
        // Parsing happens outside the try, so malformed JSON escapes the handler, and unlike the
        // other listeners no errorHandler is named here.
        JSONObject authObject = JSON.parseObject(message);
        try {
            //解析入参
            String pimInvoiceJson = authObject.get("pimInvoiceBeans").toString();
            String sendAuthUserJson = authObject.get("authRequestBean").toString();
            List<PimInvoiceBean> pimInvoiceBeans = JSON.parseArray(pimInvoiceJson, PimInvoiceBean.class);
            SendAuthUserBean sendAuthUserBean = JSON.parseObject(sendAuthUserJson, SendAuthUserBean.class);
            // 存入ThreadLocal
            CollectHolder.putContext(authObject);
            //发送认证
            for (PimInvoiceBean pimInvoiceBean : pimInvoiceBeans) {
                // The whole message stays in the thread context while invoices are sent one by
                // one. A failed invoice is logged and the rest are still sent. The finally clears
                // the context so a reused listener thread never sees the previous message.
                try {
                    authService.sendElAuth(pimInvoiceBean, sendAuthUserBean);
                } catch (Exception e) {
                    log.error("认证勾选监听 发票发送异常 invoiceNo:{}", pimInvoiceBean.getInvoiceNo(), e);
                }
            }
        } catch (Exception e) {
            // Catches parse and conversion failures for the whole message; after logging, the
            // handler returns normally.
            log.error("认证勾选监听 异常: {}", e);
        } finally {
            // 清除ThreadLocal
            CollectHolder.clearContext();
        }

    }
}
