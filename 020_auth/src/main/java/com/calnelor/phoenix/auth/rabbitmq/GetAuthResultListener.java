/*
 * Handles timer-triggered messages that carry invoice task ids and pulls the check result for each
 * task that still waits on one. For every id the task is loaded, and tax invoices with its code
 * and number in the AUTHING status are counted. Only when at least one exists is the result
 * fetched through OpenApiTools and passed with the task to AuthService. Tasks are processed one
 * after another on a single consumer.
 */
package com.calnelor.phoenix.auth.rabbitmq;

import com.calnelor.phoenix.auth.bean.AuthResultResponseBean;
import com.calnelor.phoenix.auth.common.OpenApiTools;
import com.calnelor.phoenix.auth.repository.dao.AutInvoiceTaskDao;
import com.calnelor.phoenix.auth.repository.daoext.AutTaxInvoiceDaoExt;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskEntity;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceExample;
import com.calnelor.phoenix.auth.service.auth.AuthService;
import com.calnelor.phoenix.tools.enums.AuthStatusEnum;
import com.calnelor.purchaser.common.utils.CommonUtils;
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

/**
 * @description: 定时任务触发消息，用主动获取发票勾选结果方式拉取
 **/
@Component
public class GetAuthResultListener {

    private static final Logger logger = LoggerFactory.getLogger(GetAuthResultListener.class);

    @Autowired
    private OpenApiTools openApiTools;

    @Autowired
    private AutInvoiceTaskDao autInvoiceTaskDao;

    @Autowired
    private AutTaxInvoiceDaoExt autTaxInvoiceDaoExt;

    @Autowired
    private AuthService authService;

    /**
     * 主动获取发票勾选结果事件监听
     *
     * @param messageStr
     */
    @RabbitListener(bindings = @QueueBinding(exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "auth.resp.getAuthResult.queue", value = @Queue("auth.resp.getAuthResult.queue")),
            concurrency = "1",
            autoStartup = "true",
            errorHandler = "mqErrorHandler")
    public void handleGetAuthResultEvent(Message messageStr) {
        logger.info("定时任务主动获取发票勾选结果消息内容：{}", messageStr);
        try {
            // The body bytes are decoded with the platform default charset and read as a JSON
            // array of task ids, for example [101,102].
            String msg = new String(messageStr.getBody());
            List<Long> idList = JsonUtils.writeJsonToListObject(msg, Long.class);
            // An empty id list does nothing.
            if (!CommonUtils.isEmpty(idList)) {
                idList.forEach(x -> {
                    AutInvoiceTaskEntity autInvoiceTaskEntity = autInvoiceTaskDao.selectByPrimaryKey(x);
                    // Ids with no stored task are skipped.
                    if (autInvoiceTaskEntity != null) {
                        AutTaxInvoiceExample example = new AutTaxInvoiceExample();
                        AutTaxInvoiceExample.Criteria criteria = example.createCriteria();
                        criteria.andInvoiceCodeEqualTo(autInvoiceTaskEntity.getInvoiceCode());
                        criteria.andInvoiceNoEqualTo(autInvoiceTaskEntity.getInvoiceNo());
                        // Only invoices still in AUTHING are counted, so a task whose invoice
                        // already has another status is not queried again.
                        criteria.andAuthStatusEqualTo(AuthStatusEnum.AUTHING.value());
                        Integer count = autTaxInvoiceDaoExt.countByExample(example);
                        if (count > 0) {
                            AuthResultResponseBean resultInfo = openApiTools
                                    .getAuthResultInfo(autInvoiceTaskEntity);
                            authService.getCallbackOrManuAuthResult(resultInfo, autInvoiceTaskEntity);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // One try wraps the whole loop, so an exception for one id stops the remaining ids of
            // the message. The exception is logged and not rethrown.
            logger.error("定时任务主动获取发票勾选结果消息,处理出现异常: {}", e);
        }
    }

}
