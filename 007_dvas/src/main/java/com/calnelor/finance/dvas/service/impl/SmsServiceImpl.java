/*
 * Sends a tax data collection reminder SMS through `IMessageService`. It uses the template code
 * from `MessageTemplateConfig`, a fixed signature name and the tenant id as a string, and returns
 * true only when the response status is 200.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.calnelor.finance.dvas.business.config.MessageTemplateConfig;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.ISmsService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
public class SmsServiceImpl implements ISmsService {
    private static final Logger log = LoggerFactory.getLogger(SmsServiceImpl.class);

    @Autowired
    private IMessageService messageService;

    @Autowired
    private MessageTemplateConfig messageTemplateConfig;

    @Override
    public boolean sendTaxCollectDataSms(String phone, Long tenantId) {
        log.info("[执行推送税务数据采集接口短信提醒] phone:{}, tenantId:{}", phone, tenantId);
        String content = "";
        String signNames = "票易通";
        // `String.valueOf` turns a null `tenantId` into the text "null" rather than throwing.
        ResponseEntity response = messageService.sendSms(content, phone, String.valueOf(tenantId), messageTemplateConfig.getTaxCollectDataCode(), signNames);
        log.info("[短信提醒响应] response:{}", JSON.toJSONString(response));
        // Only status 200 counts as success. Any other code, including other 2xx codes such as
        // 202, returns false.
        if (HttpStatus.OK.value() == response.getStatusCodeValue()) {
            return true;
        }

        return false;
    }
}
