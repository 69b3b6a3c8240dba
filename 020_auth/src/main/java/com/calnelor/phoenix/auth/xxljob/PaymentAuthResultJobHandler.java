/*
 * Scheduled XXL-JOB task that loads the payment-certificate tasks still awaiting a selection
 * result, marks their JMS status by id, then publishes the id list as one JSON message on a topic
 * exchange; a RuntimeException while publishing resets that status and is rethrown.
 */
package com.calnelor.phoenix.auth.xxljob;

import com.calnelor.phoenix.auth.repository.daoext.AutInvoiceTaskDaoExt;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskEntity;
import com.calnelor.phoenix.auth.service.AuthInvoiceTaskService;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.xplatmq.rabbit.RabbitmqService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 缴款书勾选结果发送-定时任务
 */
@Component
public class PaymentAuthResultJobHandler {

    @Autowired
    private AuthInvoiceTaskService taskService;

    @Autowired
    private AutInvoiceTaskDaoExt autInvoiceTaskDaoExt;

    @Autowired
    private RabbitmqService rabbitmqService;


    @XxlJob("PaymentAuthResultJobHandler")
    public ReturnT<String> execute(String param) throws Exception {
        XxlJobLogger.log("PaymentAuthResultJobHandler,begin:{}", param);

        //查询尚未获取到勾选结果的缴款书任务
        List<AutInvoiceTaskEntity> autInvoiceTaskEntities = taskService.queryTaskList();

        // With no pending tasks the job ends here, so nothing is updated or sent.
        if (CollectionUtils.isEmpty(autInvoiceTaskEntities)) {
            return ReturnT.SUCCESS;
        }

        XxlJobLogger.log("尚未获取到勾选结果的缴款书条数:{}",autInvoiceTaskEntities.size());

        // Only the entity ids are passed on; the status update runs before the send so that,
        // together with the reset in the catch block, a failed send leaves the tasks as they were.
        List<Long> interfaceIds = autInvoiceTaskEntities.stream().map(obj -> obj.getId())
                .collect(Collectors.toList());
        //更新任务的JMS状态
        autInvoiceTaskDaoExt.updateJmsSatusByIds(interfaceIds);
        //发送至队列
        try {
            rabbitmqService.sendByTopicExchange("auth.resp.getPaymentAuthResult.queue", JsonUtils.writeObjectToJson(interfaceIds));
        } catch (RuntimeException e) {
            // A failed send puts the tasks back to not handled, so the next run selects them again.
            autInvoiceTaskDaoExt.resetJmsStatusByIds(interfaceIds);
            // Rethrowing after the reset lets the scheduler record the run as failed.
            throw e;
        }

        XxlJobLogger.log("PaymentAuthResultJobHandler: end");
        return ReturnT.SUCCESS;
    }

}
