/*
 * Stand-in for the xplat AWS library's SQS poller. There is no AWS here: each SQS queue is the
 * durable RabbitMQ queue of the same name (spring.rabbitmq.* settings), with the optional prefix
 * of the setting xplat.aws.sqs.queue-prefix. A message is published to it on the default
 * exchange with the queue name as routing key; its headers are the SQS message attributes.
 * Every @SQSListener bean gets the messages of its queue; a true answer acknowledges (deletes)
 * the message, false or an exception returns it once for redelivery, after which it is dropped.
 */
package com.calnelor.xplat.aws.spring.support;

import com.calnelor.xplat.aws.SqsData;
import com.calnelor.xplat.aws.spring.annotation.SQSListener;
import com.calnelor.xplat.aws.sqs.listener.AbsSQSListener;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AcknowledgeMode;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.listener.SimpleMessageListenerContainer;
import org.springframework.amqp.rabbit.listener.api.ChannelAwareMessageListener;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.SmartLifecycle;
import org.springframework.core.annotation.AnnotationUtils;

public class SqsListenerContainer implements SmartLifecycle, ApplicationContextAware {

    private static final Logger log = LoggerFactory.getLogger(SqsListenerContainer.class);

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final List<SimpleMessageListenerContainer> containers = new ArrayList<>();

    private ApplicationContext applicationContext;

    private volatile boolean running;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @Override
    public void start() {
        ConnectionFactory connectionFactory = applicationContext.getBean(ConnectionFactory.class);
        RabbitAdmin rabbitAdmin = new RabbitAdmin(connectionFactory);
        String prefix = applicationContext.getEnvironment().getProperty("xplat.aws.sqs.queue-prefix", "");
        for (AbsSQSListener listener : applicationContext.getBeansOfType(AbsSQSListener.class).values()) {
            SQSListener annotation = AnnotationUtils.findAnnotation(AopUtils.getTargetClass(listener), SQSListener.class);
            if (annotation == null) {
                continue;
            }
            String queueName = prefix + annotation.queueName();
            rabbitAdmin.declareQueue(new Queue(queueName, true, false, false));
            SimpleMessageListenerContainer container = new SimpleMessageListenerContainer(connectionFactory);
            container.setQueueNames(queueName);
            container.setAcknowledgeMode(AcknowledgeMode.MANUAL);
            container.setMessageListener(messageListener(listener, queueName, annotation.attributeAll()));
            container.afterPropertiesSet();
            container.start();
            containers.add(container);
            log.info("SQS listener {} reads queue {}", listener.getClass().getSimpleName(), queueName);
        }
        running = true;
    }

    private ChannelAwareMessageListener messageListener(AbsSQSListener listener, String queueName, boolean attributeAll) {
        return (message, channel) -> {
            MessageProperties properties = message.getMessageProperties();
            boolean deleted = false;
            try {
                deleted = listener.cusListener(toSqsData(queueName, message, attributeAll));
            } catch (Exception e) {
                log.error("SQS listener of queue {} failed", queueName, e);
            }
            if (deleted) {
                channel.basicAck(properties.getDeliveryTag(), false);
            } else {
                // SQS brings an undeleted message back after each visibility timeout until it is
                // deleted, expires or is moved by a redrive policy; here the first failure
                // requeues it and a failure of the redelivered copy drops it.
                channel.basicNack(properties.getDeliveryTag(), false, !Boolean.TRUE.equals(properties.getRedelivered()));
            }
        };
    }

    private SqsData toSqsData(String queueName, Message message, boolean attributeAll) throws JsonProcessingException {
        MessageProperties properties = message.getMessageProperties();
        // SQS gives each message one MessageId that stays the same on every receive, but here a
        // RabbitMQ message without a message id gets a new random one on each delivery, so a
        // redelivered copy carries a different id.
        String messageId = properties.getMessageId() != null ? properties.getMessageId() : UUID.randomUUID().toString();
        String body = new String(message.getBody(), StandardCharsets.UTF_8);
        Map<String, Object> headers = properties.getHeaders();
        String attributes = attributeAll ? MAPPER.writeValueAsString(headers) : "";
        return new SqsData(queueName, messageId, body, attributes, properties);
    }

    @Override
    public void stop() {
        containers.forEach(SimpleMessageListenerContainer::stop);
        containers.clear();
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
