/*
 * Turns an auth tax invoice entity into a billing event: the mapper builds an AuthDto, the task id
 * and a fixed source code are stamped on it, and the wrapped DataEvent goes to the billing sender,
 * with input and elapsed time logged.
 */
package com.calnelor.phoenix.auth.billing;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;

import com.alibaba.fastjson.JSON;
import com.calnelor.billing.data.api.dto.AuthDto;
import com.calnelor.billing.data.api.enums.SourceCode;
import com.calnelor.billing.data.api.event.DataEvent;
import com.calnelor.billing.data.sender.BillingSender;
import com.calnelor.phoenix.auth.common.mapstruct.BillingMapper;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class BillingService {


    private static final Logger log = LoggerFactory.getLogger(BillingService.class);



    @Autowired
    private BillingSender billingSender;

    @Autowired
    private BillingMapper billingMapper;

    /**
     * 实时抵账推送计费
     * @param invoiceEntity
     * @param taskId
     */
    @Async
    public void pushDataEvent(AutTaxInvoiceEntity invoiceEntity, String taskId) {
        // One catch-all covers mapping, JSON logging and sending, so any failure is only logged
        // and never reaches the caller, which under @Async may already have returned.
        try{
            TimeInterval timer = DateUtil.timer();
            AuthDto authDto = billingMapper.toAuthDto(invoiceEntity);
            // Set after mapping, so the task id replaces any bizSn the mapper filled in.
            authDto.setBizSn(taskId);
            authDto.setSourceCode(SourceCode.A_4);
            DataEvent event = DataEvent.auth(authDto);
            log.info("authPushDataEvent,执行开始入参:{}",JSON.toJSONString(event));
            billingSender.addEvent(event);
            log.info("authPushDataEvent,执行结束,耗时:{}",timer.intervalMs());
        }catch (Exception e){
            log.error("authPushDataEvent,执行异常",e);
        }
    }
}
