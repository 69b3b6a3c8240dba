package com.calnelor.phoenix.auth.config;

import okhttp3.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.listener.api.RabbitListenerErrorHandler;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

/**
 * Beans the service injects and nothing else defines: the RestTemplate of the open API calls, the
 * OkHttpClient under the gateway Feign clients, and mqErrorHandler, the error handler the
 * RabbitMQ listeners name.
 */
@Configuration
public class BeanConfiguration {

    private static final Logger log = LoggerFactory.getLogger(BeanConfiguration.class);

    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }

    @Bean
    public OkHttpClient okHttpClient() {
        return new OkHttpClient();
    }

    /**
     * Logs the failed message with its queue and cause; the message then counts as consumed, so a
     * failing message is not redelivered without end.
     */
    @Bean
    public RabbitListenerErrorHandler mqErrorHandler() {
        return (amqpMessage, message, exception) -> {
            log.error("MQ消息处理失败 queue:{} body:{}", amqpMessage.getMessageProperties().getConsumerQueue(),
                    new String(amqpMessage.getBody()), exception);
            return null;
        };
    }
}
