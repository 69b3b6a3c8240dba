/*
 * Stand-in for the xplat AWS library's SQS listener base. A subclass annotated with @SQSListener
 * is made a bean by @EnableAwsClient and gets each message of its queue; true deletes the message
 * (acknowledges it on the RabbitMQ queue that stands in for SQS), false or an exception hands it
 * back for one more delivery.
 */
package com.calnelor.xplat.aws.sqs.listener;

import com.calnelor.xplat.aws.SqsData;

public abstract class AbsSQSListener {

    public abstract boolean cusListener(SqsData msg);
}
