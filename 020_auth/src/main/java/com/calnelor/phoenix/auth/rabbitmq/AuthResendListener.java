/*
 * Declares auth.req.resend.queue and binds it to the topic exchange topicExchange under the same
 * routing key. It consumes the queue with a single consumer and sends listener errors to the
 * mqErrorHandler bean. The handler body takes no action, so an arriving message has no effect in
 * this class.
 */
package com.calnelor.phoenix.auth.rabbitmq;

import com.calnelor.phoenix.auth.service.auth.AuthService;
import com.calnelor.phoenix.auth.service.auth.SendAuthDataCheck;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuthResendListener {
    private static final Logger log = LoggerFactory.getLogger(AuthResendListener.class);

    @Autowired
    private SendAuthDataCheck sendAuthDataCheck;

    @Autowired
    private AuthService authService;

    /**
     * 认证重新发送
     *
     * @param message
     */
    @RabbitListener(bindings = @QueueBinding(exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "auth.req.resend.queue", value = @Queue("auth.req.resend.queue")),
            concurrency = "1",
            autoStartup = "true",
            errorHandler = "mqErrorHandler")
    public void onMessage(String message) {
    }
}
