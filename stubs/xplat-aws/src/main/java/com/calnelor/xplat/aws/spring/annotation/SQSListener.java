/*
 * Stand-in for the xplat AWS library's SQS listener annotation: the queue an AbsSQSListener
 * listens to, and whether the message attributes are fetched with each message. There is no AWS
 * here: the queue is the RabbitMQ queue of that name (see SqsListenerContainer).
 */
package com.calnelor.xplat.aws.spring.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SQSListener {

    String queueName();

    boolean attributeAll() default false;
}
