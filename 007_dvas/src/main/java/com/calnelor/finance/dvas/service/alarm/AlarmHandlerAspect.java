/*
 * Turns an AlarmServiceException thrown from any method marked with AlarmAnnotation into alerts,
 * without blocking the thread that threw it. The advice only logs the exception and queues
 * doAlarmServiceException on a shared thread pool. That task looks up the funder, the company and
 * the alarm-type template, then fills the template. The filled text goes first to a DingTalk robot
 * webhook, then into one alarm log row per funder data subscription. Support is emailed only for
 * subscriptions whose next pull time has no earlier log. paramsMap carries funderName, companyName
 * and msgTemplate between the steps, so msgTemplate must be built before either send.
 */
package com.calnelor.finance.dvas.service.alarm;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.business.config.MessageTemplateConfig;
import com.calnelor.finance.dvas.dto.AlarmLogDto;
import com.calnelor.finance.dvas.dto.AlarmTypeConfigDto;
import com.calnelor.finance.dvas.dto.FunderInfoDto;
import com.calnelor.finance.dvas.entity.FunderDataSub;
import com.calnelor.finance.dvas.enums.AlarmStatusEnum;
import com.calnelor.finance.dvas.exception.AlarmServiceException;
import com.calnelor.finance.dvas.model.CompanyInfoModel;
import com.calnelor.finance.dvas.model.DataRuleModel;
import com.calnelor.finance.dvas.repository.FunderDataSubMapper;
import com.calnelor.finance.dvas.service.api.IAlarmLogService;
import com.calnelor.finance.dvas.service.api.IAlarmTypeConfigService;
import com.calnelor.finance.dvas.service.api.ICompanyInfoService;
import com.calnelor.finance.dvas.service.api.IFunderDataSubService;
import com.calnelor.finance.dvas.service.api.IFunderInfoService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.util.HttpUtils;
import com.calnelor.finance.dvas.util.ThreadPoolUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.StopWatch;

@Aspect
@Component
public class AlarmHandlerAspect {

    private static final Logger log = LoggerFactory.getLogger(AlarmHandlerAspect.class);

    /**
     * Token appended to dingtalkURL to form the webhook address; it is taken from
     * sms.dingdingToken when that property is set.
     */
    @Value("${sms.dingdingToken:DINGTALK_TOKEN_PLACEHOLDER}")
    private String dingToken;

    /**
     * Base robot URL ending in "access_token=", so plain concatenation with dingToken gives the
     * full request URL.
     */
    @Value("${sms.dingdingUrl:https://oapi.dingtalk.com/robot/send?access_token=}")
    private String dingtalkURL;

    @Autowired
    private IAlarmTypeConfigService iAlarmTypeConfigService;

    @Autowired
    private IFunderInfoService iFunderInfoService;

    @Autowired
    @Lazy
    private IFunderDataSubService funderDataSubService;

    @Autowired
    private IAlarmLogService iAlarmLogService;

    @Autowired
    private ICompanyInfoService iCompanyInfoService;

    @Autowired
    private FunderDataSubMapper funderDataSubMapper;

    @Autowired
    private IMessageService messageService;

    @Autowired
    private MessageTemplateConfig messageTemplateConfig;

    @Pointcut("@annotation(com.calnelor.finance.dvas.service.alarm.AlarmAnnotation)")
    public void pointcutMethod() {
    }

    /**
     * Binds only when the thrown exception is an AlarmServiceException or a subtype. Returning
     * true does not change the caller's outcome, because after-throwing advice cannot swallow the
     * exception and it still propagates.
     */
    @AfterThrowing(throwing = "alarmServiceException", pointcut = "pointcutMethod()")
    public Boolean alarmException(AlarmServiceException alarmServiceException) {
        // getAlarmTypeEnum() must be non-null here, or the advice itself fails before anything is
        // queued.
        log.info(" funderCode :{}, alarmTypeEnum : {}, companyRecordId :{} "
                , alarmServiceException.getFunderCode(), alarmServiceException.getAlarmTypeEnum().getAlarmType(),
                alarmServiceException.getCompanyRecordId());
        // Lookups, HTTP and email run on the pool, so their failures never reach the annotated
        // method's caller.
        ThreadPoolUtils.getInstance().execute(() -> doAlarmServiceException(alarmServiceException));
        return true;
    }

    private void doAlarmServiceException(AlarmServiceException alarmServiceException) {
        log.info("doAlarmServiceException start, doAlarmServiceException: {}", JSON.toJSONString(alarmServiceException));
        StopWatch stopWatch = new StopWatch();
        stopWatch.start("数据准备");
        Map<String, String> paramsMap = Maps.newHashMap();
        // A null funder, company or alarm config makes the later getters throw, which ends the
        // task before any alert is sent.
        FunderInfoDto funderInfoDto = iFunderInfoService.queryFunderInfoByCode(alarmServiceException.getFunderCode());
        CompanyInfoModel companyInfoModel = iCompanyInfoService.getCompanyInfo(alarmServiceException.getCompanyRecordId());
        AlarmTypeConfigDto alarmTypeConfigDto = iAlarmTypeConfigService.getAlarmTypeConfigByType(alarmServiceException.getAlarmTypeEnum().getAlarmType());
        stopWatch.stop();
        paramsMap.put("funderName", funderInfoDto.getFunderName());
        paramsMap.put("companyName", companyInfoModel.getName());
        // At this point the map holds only funderName and companyName, so only {funderName} and
        // {companyName} placeholders in the template are substituted.
        String msgTemplate = buildMsgTemplate(alarmServiceException, alarmTypeConfigDto.getTemplate(), paramsMap);
        // Stored after substitution so that both sendDingtalk and sendEmail read the same finished
        // text.
        paramsMap.put("msgTemplate", msgTemplate);

        stopWatch.start("发送钉钉告警");
        // DingTalk errors are caught inside sendDingtalk, so the email and log step below still
        // runs.
        sendDingtalk(alarmServiceException, paramsMap);
        stopWatch.stop();

        stopWatch.start("发送support 告警邮件 & 数据库记录");
        sendEmail(funderInfoDto, companyInfoModel, alarmServiceException, paramsMap);
        stopWatch.stop();
        log.info(stopWatch.prettyPrint());
        log.info("doAlarmServiceException end");
    }

    public void sendEmail(FunderInfoDto funderInfoDto, CompanyInfoModel companyInfoModel, AlarmServiceException alarmServiceException, Map<String, String> paramsMap) {

        // With no subscriptions for this funder and company, no alarm log is written and no email
        // is sent.
        List<FunderDataSub> funderDataSubList = funderDataSubMapper.queryFunderDataSub(funderInfoDto.getRecordId(), companyInfoModel.getCompanyRecordId());
        for (FunderDataSub funderDataSub : funderDataSubList) {
            DataRuleModel rule = funderDataSubService.getDataRule(funderDataSub.getRuleRecordId());
            // The next pull time for the subscription's rule acts as the de-duplication key for
            // this alarm cycle.
            String pullTime = funderDataSubService.getNextPullTime(rule);
            // The lookup must come before addAlarmLog, otherwise it would find the row just
            // inserted and no email would ever be sent.
            AlarmLogDto preAlarmLogDto = iAlarmLogService.queryRecordByCompanyIdFunderCodePullTime(alarmServiceException.getFunderCode(), alarmServiceException.getCompanyRecordId(), pullTime);

            AlarmLogDto alarmLogDto = buildAlarmLogDto(alarmServiceException, paramsMap.get("msgTemplate"), pullTime);
            iAlarmLogService.addAlarmLog(alarmLogDto);
            // only the first alarm within the current pull cycle triggers an email
            if (preAlarmLogDto == null) {
                log.info("当前推送周期内，第一次出现告警,AlarmLogDto:{}", alarmLogDto);
                // Runs once per subscription whose cycle had no prior log, so several
                // subscriptions can produce several emails for one exception.
                sendEmailToSupportEmail(paramsMap);
            }
        }
    }

    public ResponseEntity sendEmailToSupportEmail(Map<String, String> paramsMap) {
        Map<String, String> props = Maps.newHashMap();
        props.put("funderName", paramsMap.get("funderName"));
        props.put("companyName", paramsMap.get("companyName"));
        // The template placeholder alarmName receives the fully substituted alarm message, not the
        // alarm type code.
        props.put("alarmName", paramsMap.get("msgTemplate"));
        // Formatted to minute precision in the server's default time zone, for example 2024-05-01
        // 09:30.
        String currentDateTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        props.put("sendTime", currentDateTime);
        // Recipients are the configured support address with no CC; the response is returned but
        // sendEmail ignores it.
        return messageService.sendTemplateEmail(messageTemplateConfig.getEmailTemplateCode(),
                props, messageTemplateConfig.getSupportEmail(), null, messageTemplateConfig.getEmailTitle(), null);
    }

    public void sendDingtalk(AlarmServiceException alarmServiceException, Map<String, String> paramsMap) {
        // toJSONString wraps the message as a quoted, escaped JSON string, so quotes or line
        // breaks in it keep the body valid; isAtAll notifies every group member.
        String content = "{\"msgtype\":\"text\",\"text\":{\"content\":" + JSON.toJSONString(paramsMap.get("msgTemplate")) + "},\"at\":{\"atMobiles\":[],\"isAtAll\":true}}";
        try {
            HttpUtils.doJsonPost(dingtalkURL + dingToken, content);
        } catch (Exception e) {
            log.error("发送钉钉消息失败:{}", e);
        }
    }

    public AlarmLogDto buildAlarmLogDto(AlarmServiceException alarmServiceException, String msgTemplate, String pullTime) {
        AlarmLogDto alarmLogDto = new AlarmLogDto();
        alarmLogDto.setFunderCode(alarmServiceException.getFunderCode());
        alarmLogDto.setCompanyRecordId(alarmServiceException.getCompanyRecordId());
        alarmLogDto.setType(alarmServiceException.getAlarmTypeEnum().getAlarmType());
        alarmLogDto.setContent(msgTemplate);
        // New logs always start as NOT_HANDLE and are attributed to "sys".
        alarmLogDto.setStatus(AlarmStatusEnum.NOT_HANDLE.getType());
        alarmLogDto.setPullTime(pullTime);
        alarmLogDto.setCreateBy("sys");
        alarmLogDto.setUpdateBy("sys");
        return alarmLogDto;
    }

    /**
     * Replaces every "{key}" with its map value. For example, "{funderName} failed for
     * {companyName}" with funderName=A and companyName=B gives "A failed for B". A null value
     * becomes the text "null", and placeholders with no matching key stay as written.
     */
    public String buildMsgTemplate(AlarmServiceException alarmServiceException, String msgTemplate, Map<String, String> paramsMap) {
        for (String key : paramsMap.keySet()) {
            msgTemplate = msgTemplate.replace(String.format("{%s}", key), String.valueOf(paramsMap.get(key)));
        }
        return msgTemplate;
    }
}
