/*
 * Consumes auth-import result messages from RabbitMQ and does two independent jobs with each one.
 * Invoices under invoiceList become typed requests and are sent in parallel to the invoice
 * service's auth call, and each call's request and its response or error is written to the
 * interface log. Rows under importFailedList are built into an Excel sheet in memory and uploaded
 * to OSS, and the download link is sent to the importing user as a notice. The user id, name and
 * purchaser group read from the message go into every log entry and notice. Notices go through the
 * message client and, when messageSwitcher is 1, also through the message-center client.
 */
package com.calnelor.phoenix.auth.rabbitmq;

import com.google.common.collect.Lists;
import com.calnelor.notice.client.model.MsDoBase;
import com.calnelor.notice.client.model.MsOperateMessageRequest;
import com.calnelor.notice.client.model.MsOperateMessageResponse;
import com.calnelor.phoenix.auth.bean.InvoiceAuthImportBean;
import com.calnelor.phoenix.auth.client.MessageClient;
import com.calnelor.phoenix.auth.client.MessageMiddleClient;
import com.calnelor.phoenix.auth.client.PimInvoiceOperateClient;
import com.calnelor.phoenix.auth.client.middle.model.MessageMiddleRequest;
import com.calnelor.phoenix.auth.client.middle.model.MessageMiddleResponse;
import com.calnelor.phoenix.auth.service.AutInterfaceLogService;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResponse;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.purchaser.common.utils.ExcelUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class AuthImportListener {

    private static final Logger logger = LoggerFactory.getLogger(AuthImportListener.class);

    @Autowired
    private PimInvoiceOperateClient pimInvoiceOperateClient;

    @Autowired
    private AutInterfaceLogService autInterfaceLogService;

    @Autowired
    private IDGenerator iDGenerator;

    @Autowired
    private MessageClient messageClient;

    @Autowired
    private MessageMiddleClient messageMiddleClient;

    /**
     * Product id passed with every request to the message-center client in sendDownloadMessage.
     */
    private static final Long productId = Long.valueOf(20);

    /**
     * Read from the messageSwitcher property and 0 when unset; only the value 1 turns on the extra
     * message-center notice in sendMessage.
     */
    @Value("${messageSwitcher:0}")
    private Integer messageSwitcher;

    @Autowired
    private OssUtil ossUtil;

    /**
     * 认证导入发票信息事件监听
     *
     * @param msg
     */
    @RabbitListener(bindings = @QueueBinding(exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "auth.resp.authImport.queue", value = @Queue("auth.resp.authImport.queue")),
            concurrency = "1",
            autoStartup = "true",
            errorHandler = "mqErrorHandler")
    public void authImportHandler(String msg) {
        logger.info("接收认证导入发票信息MQ消息内容：{}", msg);
        Map<String, Object> resultInfo = JsonUtils.writeJsonToMap(msg);
        // The three user fields are required: a missing key makes toString throw before any
        // invoice is handled, and the exception leaves the handler for the mqErrorHandler bean.
        Long sysUserId = Long.valueOf(resultInfo.get("sysUserId").toString());
        String sysUserName = resultInfo.get("sysUserName").toString();
        Long purchaserGroupId = Long.valueOf(resultInfo.get("purchaserGroupId").toString());
        // An absent key or an empty-string value skips the auth step; otherwise the value is cast
        // to a list of JSON objects.
        if (resultInfo.get("invoiceList") != null && !"".equals(resultInfo.get("invoiceList"))) {
            List<LinkedHashMap<String, Object>> list = (List)resultInfo.get("invoiceList");
            // Each generic map is written back to JSON and read again as MsPimInvoiceAuthRequest,
            // which turns the loosely typed map into the request bean.
            List<MsPimInvoiceAuthRequest> invoiceList = list.stream().map(item -> {
                String jsonStr = JsonUtils.writeObjectToJson(item);
                return JsonUtils.writeJsonToObject(jsonStr, MsPimInvoiceAuthRequest.class);
            }).collect(Collectors.toList());
            // The auth calls run concurrently on a parallel stream, and each invoice has its own
            // try. A failure is logged with status 1 and the error text while the other invoices
            // go on, and a success is logged with status 0 and the response JSON.
            invoiceList.parallelStream().forEach(item -> {
                String jsonStr = JsonUtils.writeObjectToJson(item);
                try {

                    MsPimInvoiceMultiResponse clientResponse = this.pimInvoiceOperateClient.auth(item);
                    this.autInterfaceLogService.addAutInterfaceLog("authImportHandler", 0, "更新认证导入发票【进项发票微服务】",
                                    "pimInvoiceOperateClient.auth", jsonStr, JsonUtils.writeObjectToJson(clientResponse),
                                    sysUserId.longValue(), sysUserName);
                } catch (Exception authException) {
                    logger.error("接收认证导入发票信息监听事件消息,处理出现异常", authException);
                    this.autInterfaceLogService.addAutInterfaceLog("authImportHandler", 1, "更新认证导入发票【进项发票微服务】", "pimInvoiceOperateClient.auth", jsonStr, authException
                                    .getMessage(), sysUserId.longValue(), sysUserName);
                }
            });
        }
        // Runs whether or not the auth step had entries. The same absent-or-empty-string rule
        // applies, and each entry goes through the same JSON round trip into
        // InvoiceAuthImportBean.
        if (resultInfo.get("importFailedList") != null && !"".equals(resultInfo.get("importFailedList"))) {
            List<LinkedHashMap<String, Object>> list = (List)resultInfo.get("importFailedList");
            List<InvoiceAuthImportBean> importFailedList = list.stream().map(item -> {
                String jsonStr = JsonUtils.writeObjectToJson(item);
                return JsonUtils.writeJsonToObject(jsonStr, InvoiceAuthImportBean.class);
            }).collect(Collectors.toList());
            // An empty list after conversion produces no file and no notice.
            if (!CommonUtils.isEmpty(importFailedList)) {
                // The header order must match the columns built in transfAuthImportData: number,
                // code, auth time, tax period, method, result.
                String[] exportHeader = {"发票号码", "发票代码", "认证时间", "所属期", "认证方式", "认证结果"};
                SXSSFWorkbook workbook = ExcelUtils.createSXSSFWorkbook("发票主信息", Arrays.asList(
                        exportHeader), transfAuthImportData(importFailedList), null);
                // The workbook is written fully into memory and then exposed as an input stream
                // for the upload, so the whole file is held in the heap at once.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ByteArrayInputStream bais = null;
                try {
                    workbook.write(baos);
                    bais = new ByteArrayInputStream(baos.toByteArray());
                    // The file name joins a fixed prefix to the current date as DateUtils formats
                    // it. The same name is the upload's file name and the notice content.
                    String fileName = "认证导入失败的发票清单_" + DateUtils.dateToString(new Date()) + ".xlsx";
                    String ossKey = this.ossUtil.uploadFileByInputStream(fileName, bais, Module.PURCHASER, true);
                    // The stored key is turned into a download URL, which becomes the notice's
                    // link.
                    String exportFileUrl = this.ossUtil.fileKeyToDownloadUrlViaPlatform(ossKey);
                    sendMessage(purchaserGroupId, sysUserId, sysUserName, "认证导入失败的发票清单", fileName, exportFileUrl);
                    logger.info("认证导入失败的发票清单导出保存至阿里云成功，用户id[{}]，共导出[{}]条，ossKey[{}],dowloadUrl[{}]", new Object[]{sysUserId, Integer.valueOf(importFailedList
                                    .size()), ossKey, exportFileUrl});
                } catch (Exception e) {
                    // A failure in writing, uploading or notifying is logged here and not
                    // rethrown, so the handler still returns normally.
                    logger.error("认证导入失败的发票清单处理--上传OSS异常", e);
                } finally {
                    // Closing byte-array streams frees no outside resource. dispose deletes the
                    // temporary files that the streaming workbook keeps on disk, and it runs even
                    // when the upload failed.
                    try {
                        if (baos != null) {
                            baos.close();
                        }
                        if (bais != null) {

                            bais.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    workbook.dispose();
                }
            }
        }
    }


    /**
     * Builds one six-column row per bean in header order. An empty or null-checked empty input
     * gives an empty list. A null auth method gives a null cell.
     */
    private List<String[]> transfAuthImportData(List<InvoiceAuthImportBean> invoiceAuthList) {
        List<String[]> resultList = Lists.newArrayList();
        if (!CommonUtils.isEmpty(invoiceAuthList)) {
            resultList = invoiceAuthList.stream().map(r -> {
                String[] invoice = new String[6];
                invoice[0] = r.getInvoiceNo();
                invoice[1] = r.getInvoiceCode();
                invoice[2] = r.getAuthTime();
                invoice[3] = r.getTaxPeriod();
                invoice[4] = r.getAuthMethod() == null ? null : r.getAuthMethod().toString();
                invoice[5] = r.getAuthResult();
                return invoice;
            }).collect(Collectors.toList());
        }
        return resultList;
    }

    /**
     * Sends a notice with one recipient through the message-center client for the given group
     * under productId, with the download link in the extension map under the key url. Any failure
     * is only logged.
     */
    public void sendDownloadMessage(Long userId, Long groupId, String downloadUrl, String title, String content){
        try {
            MessageMiddleRequest request = new MessageMiddleRequest();
            request.setTitle(title);
            request.setContent(content);
            List<Long> receiverIdList = new ArrayList<>();
            receiverIdList.add(userId);
            request.setReceiverIds(receiverIdList);

            HashMap<String, String> extendParam = new HashMap<>();
            extendParam.put("url", downloadUrl);
            request.setExtendParam(extendParam);

            MessageMiddleResponse reponse = messageMiddleClient.sendMessages(groupId, productId, request);
            logger.info("发送消息到新消息中心response:{}",
                    com.calnelor.xplatframework.utils.JsonUtils.writeObjectToFastJson(reponse));
        } catch (Exception e) {
            logger.error("发送下载消息到新消息中心异常 {}", e);
        }
    }
    /**
     * Sends the link notice through the message client and records the request and response in the
     * interface log with status 0. A failure is only logged, and no interface-log entry is written
     * for it.
     */
    private void sendMessage(Long groupId, Long sysUserId,
                             String sysUserName, String messageTitle, String messageContent, String messageUrl) {
        // The message-center notice is added on top: the message-client notice below is sent
        // whatever the switch holds, so with the switch on the user gets both.
        if (messageSwitcher == 1){
            sendDownloadMessage(sysUserId, groupId, messageUrl, messageTitle, messageContent);
        }
        try {
            MsOperateMessageRequest messageRequest = new MsOperateMessageRequest();
            messageRequest.setAppid("phoenix-auth-service");
            messageRequest.setGroupId(groupId);
            messageRequest.setUserId(sysUserId);
            messageRequest.setDoType(MsDoBase.DoTypeEnum.I);
            messageRequest.setMessageTitle(messageTitle);
            messageRequest.setMessageContent(messageContent);
            messageRequest.setMessageUrl(messageUrl);
            messageRequest.setMessageType(1);
            messageRequest.setOperater(sysUserName);
            messageRequest.setOperaterid(sysUserId.toString());
            // Each notice gets a fresh id from IDGenerator, sent as its decimal string.
            messageRequest.setRid(this.iDGenerator.nextId() + "");
            String requestStr = JsonUtils.writeObjectToJson(messageRequest);
            logger.info("认证导入发送消息请求入参：{}", requestStr);
            MsOperateMessageResponse messageResponse = this.messageClient.operateMessage(messageRequest);
            String responseStr = JsonUtils.writeObjectToJson(messageResponse);
            logger.info("认证导入发送消息返回结果：{}", responseStr);
            this.autInterfaceLogService.addAutInterfaceLog("sendMessage", 0, "认证导入发送消息【消息微服务】",
                    "messageClient.operateMessage", requestStr, responseStr, sysUserId.longValue(), sysUserName);
        } catch (Exception e) {
            logger.error("认证导入发送消息异常！！！", e);
        }
    }
}
