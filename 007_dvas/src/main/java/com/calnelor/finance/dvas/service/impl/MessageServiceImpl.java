/*
 * Sends in-app messages, emails and SMS through a remote message center over HTTP, and each
 * request carries an app token from UcenterTokenHelper in the x-app-token header. In-app messages
 * start in sendMessage, which loads a template row by title, fills its placeholders from the
 * request's parameter map and hands the built DTO to sendMsg, which posts it and turns the
 * response code into true or false. The email entry points build a flat request map that
 * doSendEmail reshapes into the final JSON body, while sendSms posts its body directly.
 * sendMessageContract is marked @Async and sendWilmarSupplierSms uses CompletableFuture.runAsync,
 * so neither returns a result to its caller.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.business.config.MessageTemplateConfig;
import com.calnelor.finance.dvas.dto.MessageInfoDto;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.MessageResp;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.LoanApplyUser;
import com.calnelor.finance.dvas.entity.MsgTemplate;
import com.calnelor.finance.dvas.enums.LoanApplyUserTypeEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.LoanApplyUserMapper;
import com.calnelor.finance.dvas.repository.MsgTemplateMapper;
import com.calnelor.finance.dvas.message.MessageService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.util.UcenterTokenHelper;
import com.syletec.message.model.AddressType;
import com.syletec.message.model.ReceiveObj;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

@Service
public class MessageServiceImpl implements IMessageService, MessageService {

    private static final Logger log = LoggerFactory.getLogger(MessageServiceImpl.class);

    /**
     * Same logger as log; most methods write through this one, and sendWilmarSupplierSms uses log.
     */
    private static final Logger logger = LoggerFactory.getLogger(MessageServiceImpl.class);

    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    private MsgTemplateMapper msgTemplateMapper;

    @Autowired
    private UcenterTokenHelper ucenterTokenHelper;

    @Autowired
    private LoanApplyUserMapper loanApplyUserMapper;

    /**
     * Prefix of every message-center endpoint; each URL is built as baseUrl, then a tenant id,
     * then a /message/v1/... path.
     */
    @Value("${ucenter.baseUrl}")
    private String baseUrl;

    /**
     * Sent as the appId query parameter for in-app messages and as a body field for emails.
     */
    @Value("${ucenter.appId}")
    private Integer appId;

    /**
     * Default tenant: sendMessage falls back to it when the request has none, and doSendEmail
     * always uses it for both the URL and the body.
     */
    @Value("${ucenter.tenantId}")
    private Long tenantId;

    @Override
    public Boolean sendMessage(MessageTemplateEnum messageTemplateEnum, MessageInfoReq messageInfoReq) {
        logger.info("MessageServiceImpl.sendMessage,messageTemplateEnum:{}, messageInfoReq:{}", messageTemplateEnum, JSON.toJSONString(messageInfoReq));
        // Must not be null, since forEach is called on it unconditionally; each key fills a {key}
        // placeholder in the template text.
        Map paramsMap = messageInfoReq.getParamsMap();

        // Looks up the template by exact title equal to the enum's name; selectOne expects at most
        // one matching row.
        LambdaQueryWrapper<MsgTemplate> qw = new LambdaQueryWrapper<MsgTemplate>()
                .eq(MsgTemplate::getMsgTitle, messageTemplateEnum.getName());
        MsgTemplate msgTemplate = msgTemplateMapper.selectOne(qw);
        if (ObjectUtils.isEmpty(msgTemplate)) {
            logger.error("[未查询到匹配的消息模板]");
            throw new BusinessCheckException(Message.QUERY_MESSAGE_TEMPLATE_EXCEPTION);
        }
        // Each key replaces every occurrence of its placeholder, e.g. content "Dear {name}" with
        // key name and value "Li" becomes "Dear Li"; a null value becomes the text "null", and
        // placeholders with no key stay as they are. The entity is changed in memory only; this
        // method issues no update.
        paramsMap.forEach((key, value) -> {
            String content = msgTemplate.getMsgTemplateContent().replace(String.format("{%s}", key), String.valueOf(paramsMap.get(key)));
            msgTemplate.setMsgTemplateContent(content);
        });
        MessageInfoDto messageInfoDto = new MessageInfoDto();
        messageInfoDto.setAppId(this.appId);
        messageInfoDto.setContent(msgTemplate.getMsgTemplateContent());
        // Any template title containing this phrase is shown with just the phrase as its title.
        if (msgTemplate.getMsgTitle().contains("上海银行审核通过")) {
            messageInfoDto.setTitle("上海银行审核通过");
        } else {
            messageInfoDto.setTitle(msgTemplate.getMsgTitle());
        }
        // Runs after appId, content and title are set, and copies every matching property of the
        // request, nulls included, so a same-named property on the request would overwrite those
        // values; this is how fields such as receivers, type and scope reach the DTO where it has
        // matching properties.
        BeanUtils.copyProperties(messageInfoReq, messageInfoDto);
        logger.info("[组装消息成功]");
        //根据具体的租户发送
        if (messageInfoReq.getTenantId() != null) {
            logger.info("根据具体的租户发送消息,tenantId:" + messageInfoReq.getTenantId());
            return sendMsg(messageInfoDto, messageInfoReq.getTenantId());
        }
        return sendMsg(messageInfoDto, this.tenantId);
    }

    @Override
    public Boolean sendMsg(MessageInfoDto messageInfoDto, Long tenantId) {

        // E.g. baseUrl B, tenant 5 and appId 7 give "B/5/message/v1/messages?appId=7".
        String sendMsgUrl = this.baseUrl + "/" + tenantId + "/message/v1/messages?appId=" + this.appId;
        // Scope defaults to SINGLE when it is null, empty or the literal text "string".
        if (messageInfoDto.getScope() == null || messageInfoDto.getScope().isEmpty() || messageInfoDto.getScope().equals("string")) {
            messageInfoDto.setScope("SINGLE");
        }
        try {
            HttpHeaders requestHeaders = new HttpHeaders();

            // A token is fetched on every send, so this call must succeed before any request is
            // made.
            String appToken = this.ucenterTokenHelper.getUcenterToken();
            requestHeaders.set("x-app-token", appToken);
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);

            logger.info("url>>{}", sendMsgUrl);

            HttpEntity<MessageInfoDto> requestEntity = new HttpEntity<>(messageInfoDto, requestHeaders);
            MessageResp messageResp = this.restTemplate.postForObject(sendMsgUrl, requestEntity, MessageResp.class);

            logger.info("发现站内信返回参数:{}", JSON.toJSONString(messageResp));
            // Only NTCTZZ0000 counts as success; the four listed error codes are logged, and any
            // other code returns false without a log line.
            if (messageResp.getCode().equals("NTCTZZ0000")) {
                logger.info("[推送消息成功]");
                return true;
            } else {
                if (messageResp.getCode().equals("NTCTZZ0401")) {
                    logger.warn("[获取登录用户失败]");
                } else if (messageResp.getCode().equals("NTCTZZ0404")) {
                    logger.warn("[记录不存在]");
                } else if (messageResp.getCode().equals("NTCTZZ0400")) {
                    logger.warn("[接口参数不合法]");
                } else if (messageResp.getCode().equals("NTCTZZ0500")) {
                    logger.warn("[系统错误]");
                }
            }
        } catch (RestClientException e) {
            // Transport and HTTP errors are turned into false instead of reaching the caller.
            logger.warn("[调用服务响应失败-调用消息中心响应异常] e:{}", e);
            logger.warn("[调用消息中心接口结果响应失败] e:{}", e);
            return false;
        }
        return false;
    }

    @Override
    @Async
    public void sendMessageContract(List<Loan> list, Map<Long, Long> companyIdMap2TenantRecordId) {
        // Each loan is sent in turn to its creator; a creator id that Long.valueOf cannot parse,
        // or a missing template, throws and stops the remaining loans.
        list.forEach(loan -> {
            logger.info("==x==>合同签署成功发送站内信:" + loan.getCreateBy());
            MessageInfoReq messageInfoReq = new MessageInfoReq();
            messageInfoReq.setReceiverIds(Lists.newArrayList(Long.valueOf(loan.getCreateBy())));
            // A company with no entry in the map yields null here, so sendMessage falls back to
            // the configured tenant.
            messageInfoReq.setTenantId(companyIdMap2TenantRecordId.get(loan.getCompanyRecordId()));
            messageInfoReq.setType(1);
            messageInfoReq.setScope("SINGLE");
            sendMessage(MessageTemplateEnum.CONTRACT_SIGN_SUCCESS, messageInfoReq);
        });
    }

    @Override
    public ResponseEntity sendContentEmail(String content, String email, String emailTitle, String senderName) {
        // Plain-content email: doSendEmail keeps content, email, emailTitle and senderName from
        // this map and sets tenantId and appId again from the fields.
        Map<String, Object> emailRequestMap = Maps.newHashMap();
        emailRequestMap.put("content", content);
        emailRequestMap.put("email", email);
        emailRequestMap.put("tenantId", tenantId);
        emailRequestMap.put("appId", appId);
        emailRequestMap.put("emailTitle", emailTitle);
        emailRequestMap.put("senderName", senderName);
        return doSendEmail(MessageTemplateConfig.EMAIL_TYPE_CONTENT, emailRequestMap);
    }

    @Override
    public ResponseEntity sendTemplateEmail(String templateCode, Map<String, String> props, String email, String receiverList, String emailTitle, String senderName) {
        Map<String, Object> emailRequestMap = buildEmailRequestMap(templateCode, props, email, receiverList, emailTitle, senderName);
        return doSendEmail(MessageTemplateConfig.EMAIL_TYPE_TEMPLATE, emailRequestMap);
    }

    @Override
    public ResponseEntity sendTemplateEmailAttachement(String templateCode, Map<String, String> props, String email, String receiverList, String emailTitle, String senderName, List<Map<String, String>> attachmentList) {
        Map<String, Object> emailRequestMap = buildEmailRequestMap(templateCode, props, email, receiverList, emailTitle, senderName);
        // Attachments are added after the shared map is built; doSendEmail forwards them only when
        // they are non-null.
        emailRequestMap.put("attachments", attachmentList);
        return doSendEmail(MessageTemplateConfig.EMAIL_TYPE_TEMPLATE, emailRequestMap);

    }

    /**
     * Builds the map shared by both template-email methods.
     */
    public Map<String, Object> buildEmailRequestMap(String templateCode, Map<String, String> props, String email, String receiverList, String emailTitle, String senderName) {
        Map<String, Object> emailRequestMap = Maps.newHashMap();
        emailRequestMap.put("templateCode", templateCode);
        emailRequestMap.put("email", email);
        emailRequestMap.put("tenantId", tenantId);
        emailRequestMap.put("appId", appId);
        emailRequestMap.put("props", props);
        emailRequestMap.put("emailTitle", emailTitle);
        // A comma list such as "a,b" becomes two email-type ReceiveObj entries, with no trimming
        // of spaces; a null or empty list leaves the receiverList key out entirely.
        if (StringUtils.hasLength(receiverList)) {
            String[] arr = receiverList.split(",");
            List<ReceiveObj> receiverObjList = Arrays.stream(arr).map(item -> {
                ReceiveObj receiveObj = new ReceiveObj();
                receiveObj.setReceiverType(AddressType.email);
                receiveObj.setReceiver(item);
                return receiveObj;
            }).collect(Collectors.toList());
            emailRequestMap.put("receiverList", receiverObjList);
        }
        emailRequestMap.put("senderName", senderName);
        return emailRequestMap;
    }

    @Override
    public ResponseEntity doSendEmail(String emailType, Map<String, Object> emailRequestMap) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        String appToken = this.ucenterTokenHelper.getUcenterToken();
        headers.set("x-app-token", appToken);

        // The URL always uses the configured tenant, whatever tenantId the map holds.
        String emailApi = this.baseUrl + "/" + this.tenantId + "/message/v1/email";
        Map<String, Object> requestData = new HashMap(4, 1);
        requestData.put("appId", this.appId);
        requestData.put("tenantId", this.tenantId);
        // emailType decides which body fields are sent: content for EMAIL_TYPE_CONTENT,
        // templateCode and props for EMAIL_TYPE_TEMPLATE, and neither for any other value.
        if (MessageTemplateConfig.EMAIL_TYPE_CONTENT.equals(emailType)) {
            requestData.put("content", emailRequestMap.get("content"));
        } else if (MessageTemplateConfig.EMAIL_TYPE_TEMPLATE.equals(emailType)) {
            requestData.put("templateCode", emailRequestMap.get("templateCode"));
            requestData.put("props", emailRequestMap.get("props"));
        }
        if (emailRequestMap.get("attachments") != null) {
            requestData.put("attachments", emailRequestMap.get("attachments"));
        }
        if (emailRequestMap.get("receiverList") != null) {
            requestData.put("receiverList", emailRequestMap.get("receiverList"));
        }
        requestData.put("email", emailRequestMap.get("email"));
        // Sender name falls back to the email title when it is missing or empty; in that case
        // emailTitle must be non-null, or toString throws.
        String senderNameOp = Optional.ofNullable((String) emailRequestMap.get("senderName")).orElse("");
        String senderName = (StringUtils.hasLength(senderNameOp)) ? senderNameOp : emailRequestMap.get("emailTitle").toString();
        requestData.put("senderName", senderName);
        // The email title is sent as the message subject.
        requestData.put("subject", emailRequestMap.get("emailTitle"));
        logger.info("send_email_params={}", JSON.toJSONString(requestData));
        logger.info("send_email_address={}", emailRequestMap.get("email"));
        logger.info("emailApi={}", emailApi);
        HttpEntity<Map> request = new HttpEntity<>(requestData, headers);
        logger.info("[邮件发送请求开始，参数: {}]", request);
        // Unlike sendMsg, this method catches no exception from the exchange, so any exception it
        // throws reaches the caller.
        ResponseEntity resp = restTemplate.exchange(emailApi, HttpMethod.POST, request, Map.class);
        logger.info("[邮件发送请求结束，resp: {}]", resp);
        return resp;
    }

    @Override
    public ResponseEntity sendSms(String content, String phone, String tenantId, String smsTemplate, String signName) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        String appToken = this.ucenterTokenHelper.getUcenterToken();
        headers.set("x-app-token", appToken);

        // Uses the tenantId argument rather than the configured tenant, and sends no appId.
        String smsApi = this.baseUrl + "/" + tenantId + "/message/v1/sms";
        Map<String, Object> requestData = new HashMap(4, 1);
        requestData.put("templateCode", smsTemplate);
        requestData.put("signName", signName);
        requestData.put("tenantId", tenantId);
        // content is expected to be a JSON string holding the SMS template parameters.
        requestData.put("templateParamJson", content);
        requestData.put("mobile", phone);
        logger.info("send_sms_params={}", JSON.toJSONString(requestData));
        HttpEntity<Map> request = new HttpEntity<>(requestData, headers);
        ResponseEntity resp = restTemplate.exchange(smsApi, HttpMethod.POST, request, Map.class);
        return resp;
    }

    @Override
    public void sendWilmarSupplierSms(Long loanRecordId, JSONObject contentJson, String smsTemplate) {
        // Runs on the default async pool of CompletableFuture; the caller returns at once and the
        // future is discarded, so nothing here reaches the caller.
        CompletableFuture.runAsync(() -> {
            LambdaQueryWrapper<LoanApplyUser> loanApplyUserQw = new LambdaQueryWrapper<LoanApplyUser>()
                    .eq(LoanApplyUser::getLoanRecordId, loanRecordId)
                    .eq(LoanApplyUser::getType, Integer.valueOf(LoanApplyUserTypeEnum.OPERATOR_PERSON.getType()));
            // Finds the loan's operator-person applicant; when there is none, no SMS is sent.
            LoanApplyUser loanApplyUser = loanApplyUserMapper.selectOne(loanApplyUserQw);
            if (
                    null != loanApplyUser
            ) {
                String signName = "票易通";
                // Adds the applicant's name to the caller's own JSON object before it is
                // serialized as the template parameters.
                contentJson.put("name",loanApplyUser.getName());
                // Always sends under tenant "0" with a fixed sign name.
                ResponseEntity responseEntity = sendSms(contentJson.toJSONString(), loanApplyUser.getMobile(), "0", smsTemplate, signName);
                log.info("【sendWilmarSupplierSms】发送供应商短信===》{},=====>{}",contentJson.toJSONString(),JSON.toJSONString(responseEntity));
            }
        });
    }

}
