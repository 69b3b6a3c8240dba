/*
 * Stand-in for the xplat AWS library's switch: registers every @SQSListener class found in the
 * given packages as a bean and feeds it from its queue. There is no AWS here: the queues are
 * RabbitMQ queues named as the SQS queues (see SqsListenerContainer).
 */
package com.calnelor.xplat.aws.spring.annotation;

import com.calnelor.xplat.aws.spring.support.AwsClientRegistrar;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(AwsClientRegistrar.class)
public @interface EnableAwsClient {

    String[] packages() default {};
}
