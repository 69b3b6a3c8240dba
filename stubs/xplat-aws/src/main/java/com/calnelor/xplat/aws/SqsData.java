/*
 * Stand-in for the xplat AWS library's received SQS message. There is no AWS here: the message
 * comes from the RabbitMQ queue named as the SQS queue (see SqsListenerContainer). msg is the
 * body, properties the message attributes (the RabbitMQ headers) as a JSON object, context the
 * delivery's RabbitMQ properties.
 */
package com.calnelor.xplat.aws;

public class SqsData {

    private final String queueName;

    private final String messageId;

    private final String msg;

    private final String properties;

    private final Object context;

    public SqsData(String queueName, String messageId, String msg, String properties, Object context) {
        this.queueName = queueName;
        this.messageId = messageId;
        this.msg = msg;
        this.properties = properties;
        this.context = context;
    }

    public String getQueueName() {
        return queueName;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMsg() {
        return msg;
    }

    public String getProperties() {
        return properties;
    }

    public Object getContext() {
        return context;
    }
}
