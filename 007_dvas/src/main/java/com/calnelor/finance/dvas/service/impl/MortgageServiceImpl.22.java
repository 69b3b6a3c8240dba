package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.finance.dvas.business.config.MessageTemplateConfig;
import com.calnelor.finance.dvas.dto.Export2ExcelMortgageEmailDTO;
import com.calnelor.finance.dvas.dto.SettlementInfoDto;
import com.calnelor.finance.dvas.entity.EnterpriseReviewConfig;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageLoanRecord;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageLoanRecordEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.enums.enterprisereview.OperatorLevelEnum;
import com.calnelor.finance.dvas.excel.entity.MortgageRecordExport;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.MortgageLoanRecordMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.util.CommonTools;
import com.calnelor.finance.dvas.util.UserUtils;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.web.util.HtmlUtils;

@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {
    private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

    @Autowired
    private MortgageLoanRecordMapper mortgageLoanRecordMapper;

    @Autowired
    private IMessageService messageService;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private MessageTemplateConfig messageTemplateConfig;

    @Value("${ucenter.appId}")
    private String appId;

    @Value("${ucenter.tenantId}")
    private Long tenantId;

    @Value("${settlement-pool.local.approval}")
    private String approvalUrl;

    /**
     * Builds one HTML mail that lists every record in the batch and sends it to the operator of
     * the given review config. The count and the alarm level cover the whole list.
     */
    public void buildEmailContent(EnterpriseReviewConfig enterpriseReviewConfig, List<MortgageRecordExport> mortgageRecordExportList, OperatorLevelEnum operatorLevelEnum) {
        String preHtml = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\"><meta http-equiv=\"X-UA-Compatible\"content=\"IE=edge\"><meta name=\"viewport\"content=\"width=device-width, initial-scale=1.0\"><title>邮件模板</title><style> .template-box{width: 840px;margin: 0 auto;}.top-content{text-align: center;}.main-content{padding: 5px 15px 20px;margin-bottom: 20px;border: 1px solid #ececec;border-radius: 2px;}.top-content .svg-box .warning-icon{width: 80px;}.top-content .title{font-size: 22px;}.top-content .desc-box{margin: 25px 0 22px;font-size: 14px;}.top-content .desc-box .tag{padding: 0 7px;line-height: 20px;color: #ff4d4f;background-color: #fff2f0;border: 1px solid #ffccc7;border-radius: 2px;}.top-content .desc-box .tag.yellow{color: #faad14;background-color: #fffbe6;border-color: #ffe58f;}.top-content .button{display: inline-block;}.top-content .button:active{opacity: 0.8;}.top-content .button a{display: inline-block;height: 35px;line-height: 35px;padding: 0 22px;font-size: 14px;color: #ffffff;background-color: #1890ff;border-radius: 2px;text-decoration: none;}.divider{width: 95%;height: 1px;margin: 20px auto 15px;background-color: #ececec;}.middle-content .title{margin-bottom: 20px;}.middle-content .table{width: 806px;border-left: 1px solid #666666;}.middle-content .table th, .middle-content .table td{padding: 8px 20px;border-right: 1px solid #666666;border-bottom: 1px solid #666666;}.middle-content .table th{padding: 10px 20px;background-color: rgb(45, 183, 245);border-top: 1px solid #666666;}.bottom-content{text-align: center;}.bottom-content .logo{width: 20px;}.bottom-content .title{color: #666666;vertical-align: top;}</style></head><body><div class=\"template-box\"><div class=\"main-content\"><div class=\"top-content\"><div class=\"svg-box\"><img src=\"https://assets.example/warning_icon.png\" alt=\"warningIcon\" class=\"warning-icon\"></div><div class=\"title\">";
        String readAlertContent = "笔提前回款申请，请前往SCP系统查看，并提醒采购负责人审批！";
        String approvalAlertContent = "笔提前回款申请，请前往SCP系统审批！";
        String financeAlertContent = "笔提前回款申请审批通过暂未付款，请及时通知财务审批付款！";
        String content2_1 = "您的审批任务最长已超过";
        String alertContent = null;
        // Read-only and approving operators get different counts wording. Any other level gets the
        // finance wording, and its wait sentence talks about payment instead of approval.
        if (operatorLevelEnum.getLevel().equals(OperatorLevelEnum.READ_ONLT.getLevel())) {
            alertContent = readAlertContent;
        } else if (operatorLevelEnum.getLevel().equals(OperatorLevelEnum.APPROVE.getLevel())) {
            alertContent = approvalAlertContent;
        } else {
            alertContent = financeAlertContent;
            content2_1 = "提前付款最长已超过";
        }
        String content1 = "您有" + mortgageRecordExportList.size() + alertContent+ "</div>";
        // The approval link is inserted exactly as it is configured.
        String tableHead = " </div>"+ " <div class=\"button\"><a href=\"" + approvalUrl + "\" target=\"_blank\" rel=\"noopener noreferrer\">立即处理</a></div></div><div class=\"divider\"></div><div class=\"middle-content\"><div class=\"title\">任务详情</div><table cellspacing=\"0\"cellpadding=\"0\"class=\"table\"><tr><th>供应商名称</th><th>提前回款时间</th><th>提前回款金额</th><th>融资产品</th><th>提交审批时间</th></tr>";
        StringBuilder tr = new StringBuilder("");
        String tailHtml = "</table></div></div><div class=\"bottom-content\"><img src=\"https://assets.example/favicon.png\"alt=\"logo\"class=\"logo\"><span class=\"title\">示例集团提前回款平台</span></div></div></body></html>";
        for (MortgageRecordExport mortgageRecordExport : mortgageRecordExportList) {
            // Names are HTML-escaped before they go into table cells. The amount is set to scale 2
            // without a rounding mode, so an amount needing rounding throws ArithmeticException,
            // and a null amount throws NullPointerException.
            tr.append("<tr><td>").append(mortgageRecordExport.getCompanyName() == null ? null : HtmlUtils.htmlEscape(mortgageRecordExport.getCompanyName()))
                    .append("</td><td>").append(CommonTools.DateParseTime(mortgageRecordExport.getApplyPayDate()))
                    .append("</td><td>").append(mortgageRecordExport.getApplyPayAmount().setScale(2))
                    .append("</td><td>").append(mortgageRecordExport.getProductName() == null ? null : HtmlUtils.htmlEscape(mortgageRecordExport.getProductName()))
                    .append("</td><td>").append(CommonTools.DateParseTime(mortgageRecordExport.getApplyTime()))
                    .append("</td></tr>");
        }
        StringBuilder htmlContent = new StringBuilder("");
        htmlContent.append(preHtml)
                .append(content1)
                .append("<div class=\"desc-box\"><span class=\"desc\">");
        String content2_2 = "小时未完成，需要马上处理。</span>";
        String content2 = null;
        String content3 = " <span class=\"tag\">红色预警</span>";
        String content4 = " <span class=\"tag yellow\">黄色预警</span>";
        Integer hour24 = 24;
        Integer hour48 = 48;
        String alarmContent = null;
        // 超过48小时红色预警，超过24小时黄色预警
        if (mortgageJudgmentDate(mortgageRecordExportList, hour48)) {
            alarmContent = content3;
            content2 = content2_1 + hour48 + content2_2;
        } else if (mortgageJudgmentDate(mortgageRecordExportList, hour24)) {
            alarmContent = content4;
            content2 = content2_1 + hour24 + content2_2;
        }
        // The wait-time sentence and the tag are written only when one of the thresholds was hit.
        if (!(alarmContent == null)) {
            htmlContent.append(content2).append(alarmContent);
        }
        htmlContent.append(tableHead)
                .append(tr)
                .append(tailHtml);
        Map<String, Object> emailRequestMap = new HashMap<>();
        emailRequestMap.put("content", htmlContent);
        emailRequestMap.put("email", enterpriseReviewConfig.getOperatorEmail());
        String senderName = "示例集团提前回款平台";
        emailRequestMap.put("senderName", senderName);
        String title = messageTemplateConfig.getWilmarEmailTitle();
        emailRequestMap.put("subject", title);
        emailRequestMap.put("emailTitle", title);
        messageService.doSendEmail(MessageTemplateConfig.EMAIL_TYPE_CONTENT, emailRequestMap);
    }

    /**
     * Sends a templated mail with exactly one attachment, and the record count is put into the
     * template as sum.
     */
    public void buildEmail(EnterpriseReviewConfig enterpriseReviewConfig, List<Mortgage> mortgageList, String sheetName, String fileUrl, String templateCode) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("purchasingAgent", enterpriseReviewConfig.getOperatorUserName());
        paramsMap.put("purchasingEmail", enterpriseReviewConfig.getOperatorEmail());
        paramsMap.put("sum", "" + mortgageList.size());
        Map<String, String> attachments = new HashMap<>();
        attachments.put("displayName", sheetName);
        attachments.put("fileUrl", fileUrl);
        List<Map<String, String>> attachmentsList = Lists.newArrayList();
        attachmentsList.add(attachments);
        paramsMap.put("attachments", "" + mortgageList.size());
        sendEmailToSupportEmail(paramsMap, attachmentsList, templateCode);
    }

    public Export2ExcelMortgageEmailDTO buildExport2ExcelMortgageEmailDTO(Map<String, SettlementInfoDto> settlementInfoDtoByIdGroup, Mortgage mortgage) {
        Export2ExcelMortgageEmailDTO export2ExcelMortgageEmailDTO = new Export2ExcelMortgageEmailDTO();
        // Matching properties are copied first. The explicit setters below then override the
        // copied values.
        BeanUtils.copyProperties(mortgage, export2ExcelMortgageEmailDTO);
        export2ExcelMortgageEmailDTO.setAssertNo(mortgage.getAssertNo());
        Product product = productMapper.queryProductByCode(mortgage.getProductCode());
        // If no product matches the code, the product name keeps whatever the property copy left
        // in it.
        if (product != null) {//融资产品
            export2ExcelMortgageEmailDTO.setProductName(product.getName());
        }
        export2ExcelMortgageEmailDTO.setAmount(mortgage.getAmount());
        export2ExcelMortgageEmailDTO.setActualAmount(mortgage.getActualAmount());
        // Pay date, amount and actual amount must be non-null, or this method throws
        // NullPointerException.
        export2ExcelMortgageEmailDTO.setPayDate(mortgage.getPayDate().toString());
        ProductEnum.getDesByCode(mortgage.getProductCode());
        export2ExcelMortgageEmailDTO.setTransTypeDesc("付款申请单");
        // 冲抵金额=交易金额 - 实际付款
        export2ExcelMortgageEmailDTO.setInterestAmount((mortgage.getAmount().subtract(mortgage.getActualAmount())));
        return export2ExcelMortgageEmailDTO;
    }

    public org.springframework.http.ResponseEntity sendEmailToSupportEmail(Map<String, String> paramsMap, List<Map<String, String>> attachmentList, String templateCode) {
        Map<String, String> props = Maps.newHashMap();
        props.put("purchasingAgent", paramsMap.get("purchasingAgent"));
        props.put("sum", paramsMap.get("sum"));
        // The send time uses the server's default time zone, to the minute, for example 2000-01-01
        // 09:05.
        String currentDateTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        props.put("sendTime", currentDateTime);
        String title = messageTemplateConfig.getWilmarEmailTitle();
        String sendName = "示例集团提前回款平台";
        // The remind template gets its own title. A null templateCode falls back to the default
        // title, because equals is called on the configured code.
        if (messageTemplateConfig.getWilmarEmailTemplateRemindCode().equals(templateCode)) {
            title = messageTemplateConfig.getWilmarEmailRemindTitle();
        }
        Map<String, Object> emailRequestMap = Maps.newHashMap();
        emailRequestMap.put("templateCode", templateCode);
        emailRequestMap.put("email", paramsMap.get("purchasingEmail"));
        emailRequestMap.put("tenantId", tenantId);
        emailRequestMap.put("appId", appId);
        emailRequestMap.put("props", props);
        emailRequestMap.put("emailTitle", title);
        return messageService.sendTemplateEmailAttachement(templateCode, props, paramsMap.get("purchasingEmail"), null, title, sendName, attachmentList);
    }


    /**
     * A new loan record starts in Loan_Wait, with the current user as creator and updater. Because
     * only Loan_Fail is skipped above, it counts against the remaining amount as soon as it is
     * stored.
     */
    private MortgageLoanRecord buildMortgageLoanRecord(BigDecimal amount, Mortgage mortgage) {
        MortgageLoanRecord mortgageLoanRecord = new MortgageLoanRecord();
        mortgageLoanRecord.setAmount(amount);
        mortgageLoanRecord.setMortgageRecordId(mortgage.getRecordId());
        mortgageLoanRecord.setUpdateBy(UserUtils.getUserInfo().getId());
        mortgageLoanRecord.setCreateBy(UserUtils.getUserInfo().getId());
        mortgageLoanRecord.setStatus(MortgageLoanRecordEnum.Loan_Wait.getState());
        return mortgageLoanRecord;
    }

    /**
     * Works out what is left of the mortgage after this approval: the mortgage amount, minus every
     * loan record not in Loan_Fail, minus the requested amount. Example: amount 1000, records 300
     * pending and 200 failed, request 600 gives 1000 - 300 - 600 = 100. A request of 800 gives
     * -100 and is rejected. Exactly zero left is allowed.
     */
    private BigDecimal validateApproveAmount(Mortgage mortgage, BigDecimal amount) {
        if (mortgage == null) {
            throw new BusinessCheckException(Message.NO_MORTGAGE_RECORD);
        }
        BigDecimal leftAmount = mortgage.getAmount();
        List<MortgageLoanRecord> mortgageLoanRecordList = mortgageLoanRecordMapper.getMortgageLoanRecordByMortgageRecordId(mortgage.getRecordId());
        if (!CollectionUtils.isEmpty(mortgageLoanRecordList)) {
            for (MortgageLoanRecord mortgageLoanRecord : mortgageLoanRecordList) {
                // Failed loans no longer hold any of the amount, so only they are skipped. Pending
                // and successful records both count as used.
                if (mortgageLoanRecord.getStatus() == MortgageLoanRecordEnum.Loan_Fail.getState()) {
                    continue;
                }
                leftAmount = leftAmount.subtract(mortgageLoanRecord.getAmount());
            }
        }
        leftAmount = leftAmount.subtract(amount);
        // Only a negative result is refused. The returned value is the amount still free after
        // this request.
        if (leftAmount.compareTo(BigDecimal.ZERO) == -1) {
            log.error("{} ,mortgage:{},amount{}", JSON.toJSONString(Message.INSUFFICIENT_AMOUNT), mortgage, amount);
            throw new BusinessCheckException(Message.INSUFFICIENT_AMOUNT);

        }
        return leftAmount;
    }

}
