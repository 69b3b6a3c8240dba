/*
 * Scheduled job that polls the tax middleware for the outcome of draw-back confirmations still in
 * CONFIRMING status. Each record is queried by its group id and task id. The response code moves
 * the record to CONFIRMED or CONFIRMED_ERROR. A null response or any other code leaves the record
 * untouched, so the next run queries it again.
 */
package com.calnelor.phoenix.auth.xxljob;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.phoenix.auth.client.middle.TaxWareApi;
import com.calnelor.phoenix.auth.common.enums.ConfirmStatusEnum;
import com.calnelor.phoenix.auth.data.po.BackConfirmAuthResponse;
import com.calnelor.phoenix.auth.repository.dao.AutDrawBackDao;
import com.calnelor.phoenix.auth.repository.model.AutDrawBackEntity;
import com.calnelor.phoenix.auth.repository.model.AutDrawBackExample;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BackAuthConfirmResultHandler {
    private static final Logger log = LoggerFactory.getLogger(BackAuthConfirmResultHandler.class);
    @Autowired
    private AutDrawBackDao autDrawBackDao;
    @Autowired
    private TaxWareApi taxWareApi;

    @XxlJob("BackAuthConfirmResultHandler")
    public ReturnT<String> execute(String param) throws Exception {
        XxlJobLogger.log("BackAuthConfirmResultHandler: begin");
        getBackAuthResult();
        XxlJobLogger.log("BackAuthConfirmResultHandler: end");
        return ReturnT.SUCCESS;
    }


    public void getBackAuthResult() {
        AutDrawBackExample backExample = new AutDrawBackExample();
        // All confirming records are loaded in one query with no limit or ordering, and each one
        // is queried in turn within the same run.
        backExample.createCriteria().andConfirmStatusEqualTo(ConfirmStatusEnum.CONFIRMING.value());
        List<AutDrawBackEntity> backEntities = autDrawBackDao.selectByExample(backExample);
        if (!CollectionUtils.isEmpty(backEntities)) {
            for (AutDrawBackEntity entity : backEntities) {
                Long groupId = entity.getGroupId();
                String taskId = entity.getTaskId();
                log.info("获取退税确认结果,请求开始，taskId：{} groupId：{}", taskId, groupId);
                BackConfirmAuthResponse response = taxWareApi.getBackConfirmResult(groupId.toString(), taskId);
                log.info("获取退税确认结果,请求结束，taskId：{} response：{}", taskId, JSONObject.toJSONString(response));
                // A null response skips the record, which stays CONFIRMING.
                if (response == null) {
                    log.error("获取退税确认结果为null,请求参数: {}", JSONObject.toJSONString(entity));
                    continue;
                }
                // A fresh entity holding only the id, update time, user name and status lets the
                // selective update change just those columns and leave the rest of the row as
                // stored.
                AutDrawBackEntity updateEntity = new AutDrawBackEntity();
                updateEntity.setId(entity.getId());
                updateEntity.setUpdateTime(Calendar.getInstance().getTime());
                updateEntity.setUpdateUserName("system");

                // The two codes are checked independently. A code matching neither, such as a
                // pending answer, causes no update at all.
                if (response.getCode().equals("TXWRAU0001")) {
                    //确认成功
                    updateEntity.setConfirmStatus(ConfirmStatusEnum.CONFIRMED.value());
                    autDrawBackDao.updateByPrimaryKeySelective(updateEntity);
                }
                if (response.getCode().equals("TXWRAU0003")) {
                    //确认失败
                    updateEntity.setConfirmStatus(ConfirmStatusEnum.CONFIRMED_ERROR.value());
                    autDrawBackDao.updateByPrimaryKeySelective(updateEntity);
                    log.warn("获取退税结果，确认失败，获取参数：{}", JSONObject.toJSONString(entity));
                }

            }

        }
    }
}
