/*
 * Scheduled job that selects interface tasks still waiting for an auth result and publishes their
 * ids to a RabbitMQ topic exchange as one JSON array. execute only logs around downloadAuthResult,
 * so an exception from the publish propagates out of the job.
 */
package com.calnelor.phoenix.auth.xxljob;

import com.calnelor.phoenix.auth.common.enums.HandleFlag;
import com.calnelor.phoenix.auth.common.enums.HandleResultFlag;
import com.calnelor.phoenix.auth.common.enums.JmsStatus;
import com.calnelor.phoenix.auth.repository.dao.AutInvoiceTaskDao;
import com.calnelor.phoenix.auth.repository.daoext.AutInvoiceTaskDaoExt;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskEntity;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskExample;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.xplatmq.rabbit.RabbitmqService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuthJobHandler {
    @Autowired
    private AutInvoiceTaskDao autInvoiceTaskDao;
    @Autowired
    private AutInvoiceTaskDaoExt autInvoiceTaskDaoExt;

    @Autowired
    private RabbitmqService rabbitmqService;

    @XxlJob("AuthResultJobHandler")
    public ReturnT<String> execute(String param) throws Exception {
        XxlJobLogger.log("AuthResultJobHandler: begin");

        downloadAuthResult();

        XxlJobLogger.log("AuthResultJobHandler: end");
        return ReturnT.SUCCESS;
    }


    /**
     * Selects tasks handled successfully but with no response yet, with non-empty serial number,
     * invoice number and invoice code, JMS status not handled, and created more than 6 hours ago,
     * oldest first. The age is 6 × 60 × 60 × 1000 = 21,600,000 ms, well within int range.
     */
    public void downloadAuthResult() {
        AutInvoiceTaskExample example = new AutInvoiceTaskExample();
        AutInvoiceTaskExample.Criteria criteria = example.createCriteria();
        criteria.andHandleFlagEqualTo(HandleFlag.SUCCESS_HANDLE.value());
        criteria.andHandleResultFlagEqualTo(HandleResultFlag.NOT_RESPONSE.value());
        criteria.andSerialNoNotEqualTo("");
        criteria.andInvoiceNoNotEqualTo("");
        criteria.andInvoiceCodeNotEqualTo("");

        criteria.andJmsStatusEqualTo(JmsStatus.NOT_HANDLE.value());

        // 只查询创建时间早于6小时前的数据
        criteria.andCreateTimeLessThan(new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 6));
        //按照创建时间排序
        example.setOrderByClause(" create_time asc");
        // Each run takes at most 1000 tasks from offset 0. Any remaining tasks keep their status
        // and are picked up by later runs, oldest first.
        example.setOffset(0);
        example.setLimit(1000);


        List<AutInvoiceTaskEntity> entityList = autInvoiceTaskDao.selectByExample(example);
        XxlJobLogger.log("查询接口表未获取认证结果数据条数：{}", entityList.size());
        if (!CommonUtils.isEmpty(entityList)) {
            // The ids keep the creation-time order of the query.
            List<Long> interfaceIds = entityList.stream().map(AutInvoiceTaskEntity::getId).collect(Collectors.toList());
            // The status update runs before publishing, so a send failure comes after the ids are
            // already updated; the catch below puts them back.
            autInvoiceTaskDaoExt.updateJmsSatusByIds(interfaceIds);
            try {
                // The payload is the id list as a JSON array, for example [12,15,20].
                rabbitmqService.sendByTopicExchange("auth.resp.getAuthResult.queue", JsonUtils.writeObjectToJson(interfaceIds));
            } catch (RuntimeException e) {
                // A failed send puts the tasks back to not handled, so the next run selects them again.
                autInvoiceTaskDaoExt.resetJmsStatusByIds(interfaceIds);
                // Rethrown after the reset, so execute fails and the job log shows the error.
                throw e;
            }
        }
    }

}
