/*
 * Consumes RabbitMQ messages that carry a batch of invoices to submit for authentication
 * check-selection, and records each outcome locally and in the invoice microservice.
 * handleSendAuthRequest parses the message into PimInvoiceBean items and request parameters. For
 * each item it inserts a task row, builds the outbound bean with toSendElAuthInvoiceBean and hands
 * both to sendAuthData. sendAuthData calls the open API, updates the local tax invoice row,
 * forwards the status through pimInvoiceOperateClient and writes the outcome back to the task row.
 * Hung invoices that were submitted successfully collect in a list shared across the loop, and
 * updateHangStatus clears their hang status in one batch afterwards.
 */
package com.calnelor.phoenix.auth.rabbitmq;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.SendAuthInvoiceBean;
import com.calnelor.phoenix.auth.client.PimInvoiceOperateClient;
import com.calnelor.phoenix.auth.common.AuthTools;
import com.calnelor.phoenix.auth.common.OpenApiTools;
import com.calnelor.phoenix.auth.common.collect.bean.CollectHolder;
import com.calnelor.phoenix.auth.common.enums.AuthMethod;
import com.calnelor.phoenix.auth.common.enums.AuthPageStatus;
import com.calnelor.phoenix.auth.common.enums.AuthStatus;
import com.calnelor.phoenix.auth.common.enums.AuthUseEnum;
import com.calnelor.phoenix.auth.common.enums.HandleFlag;
import com.calnelor.phoenix.auth.common.enums.HandleResultFlag;
import com.calnelor.phoenix.auth.config.settings.OpenapiSettings;
import com.calnelor.phoenix.auth.repository.dao.AutInvoiceTaskDao;
import com.calnelor.phoenix.auth.repository.dao.AutTaxInvoiceDao;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskEntity;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceEntity;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceExample;
import com.calnelor.phoenix.auth.service.AutInterfaceLogService;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsUpdateHangInfoRequest;
import com.calnelor.phoenix.tools.enums.HangStatusEnum;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.xplatframework.model.MSResponse;
import com.calnelor.xplatframework.utils.date.DateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SendAuthRequestListener {

    private static final Logger logger = LoggerFactory.getLogger(SendAuthRequestListener.class);

    @Autowired
    private PimInvoiceOperateClient pimInvoiceOperateClient;

    @Resource
    private AutTaxInvoiceDao autTaxInvoiceDao;

    @Autowired
    private OpenApiTools openApiTools;

    @Autowired
    private OpenapiSettings openapiSettings;

    @Autowired
    private AutInterfaceLogService autInterfaceLogService;

    @Resource
    private AutInvoiceTaskDao autInvoiceTaskDao;

    @Autowired
    private IDGenerator iDGenerator;

    @Autowired
    private AuthTools authTools;

    /**
     * With concurrency 1, messages on this queue are handled one at a time. The whole body sits
     * inside a try that catches Exception, so a malformed message is logged here and is not
     * rethrown to mqErrorHandler.
     */
    @RabbitListener(bindings = @QueueBinding(exchange = @Exchange(value = "topicExchange", type = "topic")
            , key = "auth.req.sendAuth.queue", value = @Queue("auth.req.sendAuth.queue")),
    		concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
    public void handleSendAuthRequest(String msg) {
        logger.info("接收发送认证发票信息MQ消息内容：{}", msg);

        try {
            // All message fields are read from this map. The map is also held in CollectHolder for
            // the duration of this message, and the finally block clears it.
            Map<String, Object> resultMap = JsonUtils.writeJsonToMap(msg);
            CollectHolder.putContext(resultMap);
            List<PimInvoiceBean> resultList = Lists.newArrayList();
            // A missing invoiceList, or one given as an empty string, leaves resultList empty, so
            // nothing is sent. Each element is serialised back to JSON and read again as a
            // PimInvoiceBean.
            if(resultMap.get("invoiceList") != null && !"".equals(resultMap.get("invoiceList"))){
                List<LinkedHashMap<String, Object>> list = (List<LinkedHashMap<String, Object>>) resultMap.get("invoiceList");
                resultList = list.stream()
                        .map(item -> {
                            String jsonStr = JsonUtils.writeObjectToJson(item);
                            return (PimInvoiceBean) JsonUtils.writeJsonToObject(jsonStr, PimInvoiceBean.class);
                        })
                        .collect(Collectors.toList());
            }
			// sysUserId is required. If it is absent, toString throws NullPointerException. If it
			// is not numeric, a NumberFormatException is thrown. Either way the outer catch logs
			// it and no invoice is processed.
			Long sysUserId = Long.valueOf(resultMap.get("sysUserId").toString());
            String sysUserName =  Objects.toString(resultMap.get("sysUserName"), "");
            String taxPeriod =  Objects.toString(resultMap.get("taxPeriod"), "");
            // authUse defaults to 1 and authTabStatus to NOT_CHECK when the message omits them.
            int authUse =1;
            if(resultMap.get("authUse") != null){
               authUse = Integer.parseInt(resultMap.get("authUse").toString());
            }
            int authTabStatus = AuthPageStatus.NOT_CHECK.value();
            if(null != resultMap.get("authTabStatus")){
                authTabStatus = Integer.parseInt(resultMap.get("authTabStatus").toString());
            }
            //待更新主单挂起状态list
            List<Long> hangInvoiceIds = new ArrayList<>();
            if (!CommonUtils.isEmpty(resultList)) {
                // Effectively final copies are needed because the lambda below captures them.
                int finalAuthUse = authUse;
                int finalAuthTabStatus = authTabStatus;
                resultList.forEach(item -> {
                    //每张发票先写入一条任务记录，再发送勾选请求
                    AutInvoiceTaskEntity interfaceEntity = new AutInvoiceTaskEntity();
                    interfaceEntity.setId(iDGenerator.nextId());
                    interfaceEntity.setInterfaceType(AuthMethod.XF_PAGE_AUTH.value());
                    interfaceEntity.setHandleFlag(HandleFlag.NOT_HANDLE.value());
                    interfaceEntity.setHandleResultFlag(HandleResultFlag.NOT_RESPONSE.value());
                    interfaceEntity.setInvoiceCode(item.getInvoiceCode());
                    interfaceEntity.setInvoiceNo(item.getInvoiceNo());
                    interfaceEntity.setCreateTime(DateUtil.now());
                    interfaceEntity.setCreateUserId(sysUserId);
                    interfaceEntity.setCreateUserName(sysUserName);
                    autInvoiceTaskDao.insertSelective(interfaceEntity);

                    SendAuthInvoiceBean resultInfo = toSendElAuthInvoiceBean(item, taxPeriod, finalAuthUse);
                    // An exception thrown while building the bean, such as a non-numeric effective
                    // tax amount, escapes forEach to the outer catch. That stops the remaining
                    // invoices and skips the hang-status update.
                    sendAuthData(sysUserId,sysUserName,item,interfaceEntity,resultInfo,hangInvoiceIds,finalAuthTabStatus);
                });
                //更新主档挂起状态
                updateHangStatus(resultList.get(0).getPurchaserGroupId(),sysUserId,sysUserName,Arrays.asList(resultList.get(0).getPurchaserOrgId()),hangInvoiceIds);
            }
        } catch (Exception e) {
            logger.error("接收发送认证发票信息监听事件消息异常", e);
        } finally {
			CollectHolder.clearContext();
		}
    }

    /**
     * Sends one invoice to the open API and maps the response onto two records: the local tax
     * invoice (taxEntity) and the task row (interfaceEntity). A non-null result means the API
     * answered. Code 1 is then success, and codes -1, -9 and 2 are failure. A null result marks
     * both records failed. An exception marks only the task row failed and logs the request.
     */
    private void sendAuthData(Long sysUserId, String sysUserName, PimInvoiceBean item, AutInvoiceTaskEntity interfaceEntity,
                              SendAuthInvoiceBean resultInfo,List<Long> hangInvoiceIds,Integer authTabStatus) {
        AutTaxInvoiceEntity taxEntity = new AutTaxInvoiceEntity();
        interfaceEntity.setHandleTime(DateUtil.now());
        //record id
        long interfaceId = interfaceEntity.getId();
        try {
            logger.info("页面发起勾选请求入参:{}", resultInfo);
            MSResponse response = openApiTools.requestAuth(resultInfo);
            logger.info("页面发起勾选请求反馈：{}", JsonUtils.writeObjectToJson(response));
            // The forced-check prefix is added to every remark only when the page tab status was
            // UNSATISFIED_NOT_CHECK.
            String forceAuthRemark = AuthPageStatus.UNSATISFIED_NOT_CHECK.value().equals(authTabStatus) ?
                                    "[强制勾选]": "";
            // authUse here always comes from toSendElAuthInvoiceBean, which sets it from an int,
            // so this parse gets a numeric string.
            Integer mainAuthuse = Integer.valueOf(resultInfo.getAuthUse());

            // The local row is looked up by number and code. When none is found, taxEntity keeps a
            // null id, and the selective update in the answered branch is skipped.
            AutTaxInvoiceEntity taxInvoiceEntity = getTaxInvoiceByNo(resultInfo.getInvoiceNo(), resultInfo.getInvoiceCode());
            if(taxInvoiceEntity != null){
                taxEntity.setId(taxInvoiceEntity.getId());
                taxEntity.setAuthRequestUserId(sysUserId);
                taxEntity.setAuthRequestUserName(sysUserName);
                taxEntity.setAuthRequestTime(DateUtil.now());
                taxEntity.setAuthUse(Integer.valueOf(StringUtils.defaultIfBlank(resultInfo.getAuthUse(), "1")));
            }
            if (response.getResult() != null) {
                String jsonStr = JsonUtils.writeObjectToJson(response.getResult());
                Map<String, Object> map = JsonUtils.writeJsonToMap(jsonStr);
                // serialNo is stored as an empty string when the result has none. The handle flag
                // becomes success for any answered call, whatever the response code.
                interfaceEntity.setSerialNo(Optional.ofNullable(map.get("serialNo")).map(Object::toString).orElse(""));
                interfaceEntity.setHandleFlag(HandleFlag.SUCCESS_HANDLE.value());
                interfaceEntity.setHandleRemark(response.getMessage());
                // On success the invoice moves to AUTHING and is linked to this task row via
                // elInterfaceId.
                if (1 == response.getCode()) {
                    //请求成功
                    taxEntity.setAuthStatus(AuthStatus.AUTHING.value());
                    taxEntity.setElInterfaceId(interfaceId);
                    taxEntity.setAuthMethod(AuthMethod.XF_PAGE_AUTH.value());
                    taxEntity.setTaxPeriod(resultInfo.getTaxPeriod());
                    if (StringUtils.isNotEmpty(resultInfo.getEffectiveTaxAmount())) {
                        taxEntity.setEffectiveTaxAmount(new BigDecimal(resultInfo.getEffectiveTaxAmount()));
                    }
                    //认证用途为2时，有效税额取发票税额
                    if(StringUtils.isNotEmpty(resultInfo.getAuthUse()) && "2".equals(resultInfo.getAuthUse())){
                        taxEntity.setEffectiveTaxAmount(new BigDecimal(item.getTaxAmount()));
                    }
                    taxEntity.setAuthResultRemark(forceAuthRemark +"勾选请求发送成功");
                    // Only invoices that are submitted successfully and are currently hung are
                    // queued for the batch hang-status reset.
                    if(HangStatusEnum.HANG.value().equals(item.getHangStatus())){
                        hangInvoiceIds.add(item.getId());
                    }
                } else if (-1 == response.getCode() ||-9 == response.getCode() ||2 == response.getCode()) {
                    interfaceEntity.setHandleResultFlag(HandleFlag.SUCCESS_HANDLE.value());
                    taxEntity.setAuthStatus(AuthStatus.FAIL_AUTH.value());
                    taxEntity.setAuthResultRemark(forceAuthRemark +"勾选请求发送失败,失败原因：[" + response.getMessage() + "]");
                    taxEntity.setElInterfaceId(interfaceId);
                    //勾选失败，若产品选择的key是抵扣勾选、不抵扣勾选、认证则回传默认值
                    if (AuthUseEnum.DRAWBACK_CHECK.value().equals(mainAuthuse) ||
                            AuthUseEnum.NO_CHECK.value().equals(mainAuthuse) ||
                                AuthUseEnum.CHECK.value().equals(mainAuthuse)) {
                        mainAuthuse = AuthUseEnum.DEFAULT.value();
                    }
                }

                if(taxEntity.getId() != null){
                    autTaxInvoiceDao.updateByPrimaryKeySelective(taxEntity);
                }
                // The tax period is forwarded only on success, and an empty string is sent
                // otherwise. Note that the main record is updated even when no local tax invoice
                // row was found.
                MsPimInvoiceAuthRequest tempRequest = authTools.toMsPimInvoiceAuthRequest(taxEntity,item.getId());
                if (1 == response.getCode()) {
                    tempRequest.setAuthTaxPeriod(resultInfo.getTaxPeriod());
                }else{
                    tempRequest.setAuthTaxPeriod("");
                }
                tempRequest.setAuthUse(mainAuthuse);

                // The request and response of the microservice call are written to the interface
                // log, whatever the outcome.
                MsPimInvoiceMultiResponse clientResponse = pimInvoiceOperateClient.auth(tempRequest);
                autInterfaceLogService.addAutInterfaceLog("sendAuthData", 0, "发送认证更新主档【进项发票微服务】", "pimInvoiceOperateClient.auth",
                        JsonUtils.writeObjectToJson(tempRequest), JsonUtils.writeObjectToJson(clientResponse), sysUserId, sysUserName);
            } else {
                interfaceEntity.setHandleFlag(HandleFlag.FAIL_HANDLE.value());
                interfaceEntity.setHandleRemark(response.getMessage());
                taxEntity.setAuthStatus(AuthStatus.FAIL_AUTH.value());
                taxEntity.setAuthResultRemark(forceAuthRemark + response.getMessage());
                autTaxInvoiceDao.updateByPrimaryKeySelective(taxEntity);
            }
        } catch (Exception e) {
            logger.error("发送认证发票信息MQ消息,处理出现异常", e);
            // Because of the exception, the tax invoice is neither updated nor forwarded. Only the
            // task row is marked failed, and the request is logged with the exception message.
            interfaceEntity.setHandleFlag(HandleFlag.FAIL_HANDLE.value());
            interfaceEntity.setHandleRemark("发送认证失败");
            autInterfaceLogService.addAutInterfaceLog("sendAuthData", 0, "发送认证失败【税件接口】", "openApiTools.requestAuth",
                    JsonUtils.writeObjectToJson(resultInfo), e.getMessage(), sysUserId, sysUserName);
        } finally {
            // The id is reset from the value captured at the start, and the update runs in
            // finally. This way the inserted task row records the outcome on every path, including
            // exceptions.
            interfaceEntity.setId(interfaceId);
            autInvoiceTaskDao.updateByPrimaryKeySelective(interfaceEntity);
        }
    }

    /**
     * Builds the open API payload for one invoice. The effective tax amount is chosen as follows.
     * If it is blank or numerically zero, the tax amount is used; for example, effective "0.00"
     * with tax "13.00" sends "13.00". If it is non-zero, the tax amount is still used for
     * DRAWBACK_CHECK and REMOVE_DRAWBACK_CHECK. Otherwise the effective amount is sent unchanged.
     */
    private SendAuthInvoiceBean toSendElAuthInvoiceBean(PimInvoiceBean invoiceBean, String taxPeriod, int authUse) {
        SendAuthInvoiceBean sendAuthInvoiceBean = new SendAuthInvoiceBean();
        sendAuthInvoiceBean.setXcode("ELauth");
        // purchaserGroupId must be non-null, otherwise toString throws.
        sendAuthInvoiceBean.setTenantNo(invoiceBean.getPurchaserGroupId().toString());
        sendAuthInvoiceBean.setInvoiceCode(invoiceBean.getInvoiceCode());
        sendAuthInvoiceBean.setInvoiceNo(invoiceBean.getInvoiceNo());
        //前端传参
        sendAuthInvoiceBean.setTaxPeriod(taxPeriod);
        sendAuthInvoiceBean.setBb("4");
        // A non-blank, non-numeric effective amount makes new BigDecimal throw
        // NumberFormatException here.
        if (StringUtils.isBlank(invoiceBean.getEffectiveTaxAmount()) || 0 == new BigDecimal(invoiceBean.getEffectiveTaxAmount()).compareTo(BigDecimal.ZERO)) {
            sendAuthInvoiceBean.setEffectiveTaxAmount(invoiceBean.getTaxAmount());
        } else {
            if (AuthUseEnum.DRAWBACK_CHECK.value().equals(authUse) || AuthUseEnum.REMOVE_DRAWBACK_CHECK.value().equals(authUse)) {
                sendAuthInvoiceBean.setEffectiveTaxAmount(invoiceBean.getTaxAmount());
            } else {
                sendAuthInvoiceBean.setEffectiveTaxAmount(invoiceBean.getEffectiveTaxAmount());
            }
        }
        //认证方式，以产品勾选界面选择为准
        String authUseStr = NullableUtil.toStringValue(authUse,AuthUseEnum.CHECK.value().toString());
        sendAuthInvoiceBean.setAuthUse(authUseStr);
        // The debug field is set only when the setting is exactly "1" or "2"; any other value
        // leaves it unset.
        if ("2".equals(openapiSettings.getIsDebug())) {
            sendAuthInvoiceBean.setDebug("2");
        } else if ("1".equals(openapiSettings.getIsDebug())) {
            sendAuthInvoiceBean.setDebug("1");
        }
        // The non-deduction reason is sent only for NO_CHECK and REMOVE_NO_CHECK.
        if(AuthUseEnum.NO_CHECK.value().equals(authUse) || AuthUseEnum.REMOVE_NO_CHECK.value().equals(authUse)){
            sendAuthInvoiceBean.setBdkReason(invoiceBean.getBdkReason());
        }
        return sendAuthInvoiceBean;
    }

    /**
     * Resets the hang status of the given invoices to DEFAULT with an empty remark, in one
     * microservice call. An empty id list returns without calling. Any exception is logged and
     * swallowed, so a failure here leaves the already-sent authentication results in place.
     */
    private void updateHangStatus(Long groupId,Long sysUserId,String sysUserName,List<Long> orgIdList,List<Long> hangInvoiceIds){
        try{
            logger.info("需清除挂起状态id列表：{}",hangInvoiceIds);
            if(CommonUtils.isEmpty(hangInvoiceIds)){
                logger.warn("id列表为空，不进行更新");
                return;
            }
            MsUpdateHangInfoRequest updateHangInfoRequest = new MsUpdateHangInfoRequest();
            updateHangInfoRequest.setGroupId(groupId);
            updateHangInfoRequest.setHangStatus(HangStatusEnum.DEFAULT.value());
            updateHangInfoRequest.setHangRemark("");
            updateHangInfoRequest.setOrgIdList(orgIdList);
            updateHangInfoRequest.setSysUserId(sysUserId);
            updateHangInfoRequest.setSysUserName(sysUserName);
            updateHangInfoRequest.setInvoiceIds(hangInvoiceIds);
            logger.info("批量更新挂起状态 request：{}",updateHangInfoRequest);
            MsPimInvoiceResponse updateHangInfoResponse = pimInvoiceOperateClient.updateHangInfo(updateHangInfoRequest);
            logger.info("批量更新挂起状态 response：{}",updateHangInfoResponse);
        }catch (Exception e){
            logger.error("updateHangStatus error: ",e);
        }
    }

    /**
     * Finds the local tax invoice whose code and number both match, as a single row from the DAO.
     */
    public AutTaxInvoiceEntity getTaxInvoiceByNo(String invoiceNo, String invoiceCode) {
        AutTaxInvoiceExample example = new AutTaxInvoiceExample();
        AutTaxInvoiceExample.Criteria criteria = example.createCriteria();
        criteria.andInvoiceCodeEqualTo(invoiceCode);
        criteria.andInvoiceNoEqualTo(invoiceNo);
        return autTaxInvoiceDao.selectOneByExample(example);
    }
}
