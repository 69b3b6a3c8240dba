/*
 * Stand-in for the xplat MQ library's RabbitMQ sender. It publishes through the real RabbitMQ
 * (Spring Boot's RabbitTemplate, spring.rabbitmq.* settings) to the durable topic exchange
 * "topicExchange", with the queue name as routing key: the program's own listeners bind their
 * queues there under the same key. Bodies go as UTF-8 text, headers as message headers.
 */
package com.calnelor.xplatmq.rabbit;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.stereotype.Service;

@Service
public class RabbitmqService {

    static final String TOPIC_EXCHANGE = "topicExchange";

    private final RabbitTemplate rabbitTemplate;

    private final AmqpAdmin amqpAdmin;

    private volatile boolean exchangeDeclared;

    public RabbitmqService(RabbitTemplate rabbitTemplate, AmqpAdmin amqpAdmin) {
        this.rabbitTemplate = rabbitTemplate;
        this.amqpAdmin = amqpAdmin;
    }

    public void sendByTopicExchange(String routingKey, String message) {
        send(routingKey, message, null);
    }

    public void send(String queue, String message, Map<String, Object> headers) {
        declareExchange();
        MessageProperties properties = new MessageProperties();
        properties.setContentType(MessageProperties.CONTENT_TYPE_TEXT_PLAIN);
        properties.setContentEncoding(StandardCharsets.UTF_8.name());
        if (headers != null) {
            headers.forEach(properties::setHeader);
        }
        rabbitTemplate.send(TOPIC_EXCHANGE, queue, new Message(message.getBytes(StandardCharsets.UTF_8), properties));
    }

    private void declareExchange() {
        if (!exchangeDeclared) {
            amqpAdmin.declareExchange(new TopicExchange(TOPIC_EXCHANGE, true, false));
            exchangeDeclared = true;
        }
    }
}
