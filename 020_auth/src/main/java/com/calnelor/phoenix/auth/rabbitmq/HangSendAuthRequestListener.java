/*
 * Re-sends check requests for invoices whose filing period was switched. A UTF-8 JSON message is
 * read into a HangSendAuthBean and passed to hangSendAuthService.reSendAuth.
 */
package com.calnelor.phoenix.auth.rabbitmq;

import com.calnelor.phoenix.auth.bean.HangSendAuthBean;
import com.calnelor.phoenix.auth.service.HangSendAuthService;
import com.calnelor.purchaser.common.utils.JsonUtils;

import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HangSendAuthRequestListener {

    private static final Logger log = LoggerFactory.getLogger(HangSendAuthRequestListener.class);

    @Autowired
    HangSendAuthService hangSendAuthService;

    /**
     * A single consumer on this topic-bound queue handles one re-send message at a time.
     */
    @RabbitListener(
            bindings = {
                    @QueueBinding(exchange   = @Exchange(value = "topicExchange", type = "topic"),
                            key      = RabbitMqQueues.HANG_SENDAUTH_REQ_QUEUE,
                            value    = @Queue(RabbitMqQueues.HANG_SENDAUTH_REQ_QUEUE)
                    )
            },
            concurrency = "1",autoStartup = "true", errorHandler = "mqErrorHandler"
    )
    public void handleHangResend(Message message) {
        String msg = new String(message.getBody(), StandardCharsets.UTF_8);
        log.info("接收切换征期发送认证发票信息MQ消息内容 msg：{}", msg);
        // Parsing happens before the try, so a malformed body throws out of the listener to the
        // configured mqErrorHandler.
        HangSendAuthBean sendAuthBean = JsonUtils.writeJsonToObject(msg,HangSendAuthBean.class);
        // Failures inside reSendAuth are logged here and not rethrown, so the listener returns
        // normally.
        try {
            hangSendAuthService.reSendAuth(sendAuthBean);
        } catch (Exception e) {
            log.error("接收发送认证发票信息监听事件消息异常", e);
        }
    }
}
