package com.calnelor.phoenix.auth.service.impl;

import com.alibaba.fastjson.JSON;
import com.calnelor.phoenix.auth.common.constant.AuthConstants;
import com.calnelor.phoenix.auth.repository.model.AutInterfaceLogEntity;
import com.calnelor.phoenix.auth.service.AutInterfaceLogService;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.xplatframework.utils.date.DateUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class AutInterfaceLogServiceImpl implements AutInterfaceLogService {
    /**
     * logger
     */
    private static final Logger logger = LoggerFactory.getLogger(AutInterfaceLogServiceImpl.class);
    /**
     * @param type         请求url
     * @param status       调用的结果
     * @param remark       备注
     * @param requestUrl   请求来源
     * @param requestMsg   请求报文
     * @param resultMsg    返回结果
     */
    @Override
    public void addAutInterfaceLog(String type, int status, String remark, String requestUrl, String requestMsg, String resultMsg) {
        // Entries without a caller get user id zero and the name "系统".
        addAutInterfaceLog(type, status, remark, requestUrl, requestMsg, resultMsg, AuthConstants.BIGINT_ZERO.longValue(), "系统");
    }

    /**
     * @param type         请求url
     * @param status       调用的结果
     * @param remark       备注
     * @param requestUrl   请求来源
     * @param requestMsg   请求报文
     * @param resultMsg    返回结果
     * @param sysUserId    操作人ID
     * @param sysUserName  操作人姓名
     */
    @Override
    public void addAutInterfaceLog(String type, int status, String remark, String requestUrl, String requestMsg, String resultMsg, long sysUserId, String sysUserName) {
        AutInterfaceLogEntity entity = new AutInterfaceLogEntity();
        //请求url
        entity.setMethodUrl(type);
        entity.setStatus(status);

        // An empty remark leaves the field unset.
        if (!CommonUtils.isEmpty(remark)){
            entity.setRemark(remark);
        }
        //请求来源
        entity.setRequestUrl(requestUrl);
        entity.setRequestMsg(requestMsg);
        entity.setResultMsg(resultMsg);

        entity.setCreateTime(DateUtil.now());
        entity.setCreateUserId(sysUserId);
        entity.setCreateUserName(sysUserName);

        // The entry is only written to the application log as JSON. Nothing here stores it.
        logger.info("AutInterfaceLog: {}", JSON.toJSONString(entity));
    }
}
