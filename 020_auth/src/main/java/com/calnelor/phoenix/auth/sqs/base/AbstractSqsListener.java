/*
 * Adapts the platform SQS listener callback to a simpler onMessage hook that subclasses implement.
 * Each subclass receives the message id, a header map parsed from the message's JSON properties
 * and the raw body, and its boolean result is returned to the base listener. Every call is logged
 * with queue name, result and handling time, whether it succeeds or throws.
 */
package com.calnelor.phoenix.auth.sqs.base;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calnelor.xplat.aws.SqsData;
import com.calnelor.xplat.aws.sqs.listener.AbsSQSListener;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractSqsListener extends AbsSQSListener {
    private static final Logger log = LoggerFactory.getLogger(AbstractSqsListener.class);

    /**
     * Header parsing sits inside the try, so a malformed properties string is logged and rethrown
     * like a handler failure. The finally log then shows a null header, result false and interval
     * 0, since only the onMessage call itself is timed.
     */
    @Override
    public boolean cusListener(SqsData msg) {
        long interval = 0;
        boolean result = false;
        Map header = null;
        String strProperties = msg.getProperties();
        try {

            header = StringUtils.isNotBlank(strProperties) ? JSON.parseObject(strProperties, Map.class) : Maps.newHashMap();

            msg.getContext();

            long start = System.currentTimeMillis();
            result = onMessage(msg.getMessageId(), header, msg.getMsg());

            long end = System.currentTimeMillis();
            interval = end - start;
        } catch (Exception e) {
            log.error("SQS onMessage queueName:{} result:{} onMessage=messageId:{} exception:{}", msg.getQueueName(), result, msg.getMessageId(), e);

            throw e;
        } finally {

            log.info("SQS onMessage queueName:{} result:{} interval: {} ms onMessage=messageId:{} header:{} body:{}", msg.getQueueName(), result, interval, msg.getMessageId(), header, msg.getMsg());

        }

        return result;
    }

    /**
     * Blank properties reach this as an empty map, not null.
     */
    public abstract boolean onMessage(String messageId, Map header, String msg);

}
