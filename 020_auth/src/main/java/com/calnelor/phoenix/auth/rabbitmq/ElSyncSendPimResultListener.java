/*
 * Consumes feedback on ledger data pushed to master data from pim.resp.auth.queue with one
 * consumer and only writes each message to the log. Errors go to the mqErrorHandler bean.
 */
package com.calnelor.phoenix.auth.rabbitmq;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.stereotype.Component;

// 底账同步推送主档数据反馈结果接收
@Component
public class ElSyncSendPimResultListener {
    private static final Logger logger = LoggerFactory.getLogger(ElSyncSendPimResultListener.class);

    @RabbitListener(bindings = @QueueBinding(exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "pim.resp.auth.queue", value = @Queue("pim.resp.auth.queue")),
            concurrency = "1",
            autoStartup = "true",
            errorHandler = "mqErrorHandler")
    public void elSynSendPimResultListener(String msg) {
        // Logging is the only handling; nothing is parsed or stored.
        logger.info("接收底账同步推送主档数据反馈结果MQ消息内容：{}", msg);
    }

}
