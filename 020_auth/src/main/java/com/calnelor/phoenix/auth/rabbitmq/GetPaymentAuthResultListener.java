/*
 * Fetches customs payment-form check results for a batch of tasks when a scheduled job asks for
 * them. The message body is a JSON array of task ids. Each id is loaded through autInvoiceTaskDao,
 * and the task's group id, serial number and id are sent to customsPaymentForm to get the result.
 * That response and the task entity then go to resolvePaymentAuthResult.
 */
package com.calnelor.phoenix.auth.rabbitmq;

import com.alibaba.fastjson.JSON;
import com.calnelor.phoenix.auth.client.middle.model.PaymentAuthResultResponse;
import com.calnelor.phoenix.auth.repository.dao.AutInvoiceTaskDao;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskEntity;
import com.calnelor.phoenix.auth.service.deduction.CustomsPaymentForm;
import com.calnelor.purchaser.common.utils.JsonUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 获取缴款书勾选结果监听器
 *
 */
@Component
public class GetPaymentAuthResultListener {

    private static final Logger log = LoggerFactory.getLogger(GetPaymentAuthResultListener.class);

    @Autowired
    private AutInvoiceTaskDao autInvoiceTaskDao;
    @Autowired
    private CustomsPaymentForm customsPaymentForm;

    /**
     * With concurrency "1", messages on this queue are handled one at a time.
     */
    @RabbitListener(
            bindings = {
                    @QueueBinding(exchange = @Exchange(value = "topicExchange", type = "topic"),
                            key = RabbitMqQueues.GET_PAYMENT_AUTH_RESULT_LISTENER,
                            value = @Queue(RabbitMqQueues.GET_PAYMENT_AUTH_RESULT_LISTENER))},
            concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
    public void handleGetAuthResultEvent(Message messageStr) {
        log.info("定时任务主动获取缴款书勾选结果消息内容：{}", messageStr);

        try {
            String msg = new String(messageStr.getBody());
            // The body is parsed as a list of Long, for example "[101,102]" gives two task ids. A
            // body that is not a JSON array throws, which the catch below logs.
            List<Long> ids = JsonUtils.writeJsonToListObject(msg,Long.class);
            // A null or empty list ends handling without touching the database.
            if (CollectionUtils.isEmpty(ids)) {
                return;
            }
            // Ids are handled in order. An exception for one id leaves the forEach, so the ids
            // after it are skipped for this message.
            ids.forEach(x -> {
                AutInvoiceTaskEntity  autInvoiceTaskEntity= autInvoiceTaskDao.selectByPrimaryKey(x);
                // Ids with no matching task row are skipped silently.
                if(autInvoiceTaskEntity != null){
                    PaymentAuthResultResponse paymentAuthResultResponse =customsPaymentForm.taxPaymentAuthResultRequest(autInvoiceTaskEntity.getGroupId(),
                            autInvoiceTaskEntity.getSerialNo(),  autInvoiceTaskEntity.getId());
                    //海关缴款书勾选结果处理
                    customsPaymentForm.resolvePaymentAuthResult(paymentAuthResultResponse,autInvoiceTaskEntity);
                }
            });

        } catch (Exception e) {
            // The exception is logged and not rethrown, so mqErrorHandler does not see failures
            // raised inside this try.
            log.error("定时任务主动获取缴款书勾选结果处理出现异常:{}", JSON.toJSONString(e));

        }


    }
}
