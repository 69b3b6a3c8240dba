/*
 * Stand-in for the janus pub/sub SDK's client. There is no janus server here: the broker is the
 * real RabbitMQ at the address, port, user and password given to getInstance. A message is
 * published to the durable topic exchange "janus.pubsub" with the request name as routing key,
 * its body as the payload text (JSON) and an optional "tag" header. Each registered listener has
 * its own durable queue "janus.<user>.<request name>.<tags>" bound under the request name, so
 * every subscriber gets every message, also those published while it was down. A listener gets
 * the messages whose tag is one of its tags ("*" takes all); the others are acknowledged unseen.
 * A message the listener neither acknowledges nor handles (true) comes back once.
 */
package com.calnelor.janus.pubsub.sdk;

import com.calnelor.janus.pubsub.sdk.msg.Header;
import com.calnelor.janus.pubsub.sdk.msg.Payload;
import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MCFactory {

    private static final Logger log = LoggerFactory.getLogger(MCFactory.class);

    static final String EXCHANGE = "janus.pubsub";

    static final String TAG_HEADER = "tag";

    private static final String ALL_TAGS = "*";

    private static MCFactory instance;

    private final String userName;

    private final Connection connection;

    private MCFactory(String userName, Connection connection) {
        this.userName = userName;
        this.connection = connection;
    }

    public static synchronized MCFactory getInstance(String userName, String password, String address, int port) {
        if (instance == null) {
            ConnectionFactory factory = new ConnectionFactory();
            factory.setHost(address);
            factory.setPort(port);
            factory.setUsername(userName);
            factory.setPassword(password);
            try {
                instance = new MCFactory(userName, factory.newConnection("janus-pubsub-" + userName));
            } catch (IOException e) {
                throw new UncheckedIOException("janus pub/sub broker not reached at " + address + ":" + port, e);
            } catch (TimeoutException e) {
                throw new IllegalStateException("janus pub/sub broker not reached at " + address + ":" + port, e);
            }
        }
        return instance;
    }

    public static synchronized MCFactory getInstance() {
        if (instance == null) {
            throw new IllegalStateException("janus pub/sub client not created yet");
        }
        return instance;
    }

    public void registerListener(String requestName, IMessageListener listener, int threads, String... tags) {
        List<String> tagList = Arrays.asList(tags);
        String queue = "janus." + userName + "." + requestName + "." + String.join(",", tagList);
        try {
            for (int i = 0; i < Math.max(threads, 1); i++) {
                Channel channel = connection.createChannel();
                channel.exchangeDeclare(EXCHANGE, "topic", true);
                channel.queueDeclare(queue, true, false, false, null);
                channel.queueBind(queue, EXCHANGE, requestName);
                channel.basicQos(1);
                channel.basicConsume(queue, false, new DefaultConsumer(channel) {
                    @Override
                    public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) {
                        deliver(requestName, listener, tagList, getChannel(), envelope, properties, body);
                    }
                });
            }
        } catch (IOException e) {
            throw new UncheckedIOException("cannot subscribe to " + requestName, e);
        }
        log.info("janus pub/sub listener {} subscribed to {} (tags {}) on queue {}", listener.getClass().getSimpleName(), requestName, tagList, queue);
    }

    private void deliver(String requestName, IMessageListener listener, List<String> tags, Channel channel,
                         Envelope envelope, AMQP.BasicProperties properties, byte[] body) {
        Map<String, Object> headers = properties.getHeaders();
        String tag = headers == null || headers.get(TAG_HEADER) == null ? null : headers.get(TAG_HEADER).toString();
        String messageId = properties.getMessageId() != null ? properties.getMessageId() : UUID.randomUUID().toString();
        SealedMessage message = new SealedMessage(new Header(requestName, tag, messageId),
                new Payload(new String(body, StandardCharsets.UTF_8)), channel, envelope.getDeliveryTag());
        if (!tags.contains(ALL_TAGS) && !tags.contains(tag)) {
            message.settle(true, false);
            return;
        }
        boolean handled = false;
        try {
            handled = listener.onMessage(message);
        } catch (RuntimeException e) {
            log.error("janus pub/sub listener of {} failed", requestName, e);
        }
        message.settle(handled, !envelope.isRedeliver());
    }

    public void acknowlege(SealedMessage sealedMessage) {
        sealedMessage.acknowledge();
    }
}
