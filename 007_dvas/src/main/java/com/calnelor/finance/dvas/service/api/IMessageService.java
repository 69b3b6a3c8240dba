/*
 * Declares the messaging operations: template and plain-content emails, with or without
 * attachments, SMS, loan contract notices and supplier SMS. Most send calls return the
 * ResponseEntity of the send, while sendMessage and sendMsg report success as a Boolean.
 */
package com.calnelor.finance.dvas.service.api;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.finance.dvas.dto.MessageInfoDto;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;

import java.util.List;
import java.util.Map;

import org.springframework.http.ResponseEntity;

/**
 * 消息相关
 */
public interface IMessageService {

    Boolean sendMessage(MessageTemplateEnum templateEnum, MessageInfoReq messageInfoReq);

    public Boolean sendMsg(MessageInfoDto messageInfo, Long userId);

    public void sendMessageContract(List<Loan> loans, Map<Long, Long> contractInfoMap);


    ResponseEntity sendContentEmail(String toEmail, String title, String content, String product);


    ResponseEntity doSendEmail(String recipient, Map<String, Object> templateProperties);


    /**
     * Parameter order is template code, placeholder values, recipients, CC, product, then title;
     * AlarmHandlerAspect supplies the placeholders funderName, companyName, alarmName and
     * sendTime.
     */
    ResponseEntity sendTemplateEmail(String templateCode, Map<String, String> templateProperties, String emails, String toCcEmail, String product, String title);


    ResponseEntity sendTemplateEmailAttachement(String templateCode, Map<String, String> templateProperties, String emails, String toCcEmail, String product, String title, List<Map<String, String>> attachments);

    ResponseEntity sendSms(String mobiles, String templateCode, String product, String approveCode, String signId);


    public void sendWilmarSupplierSms(Long supplierId, JSONObject note, String phone);
}
