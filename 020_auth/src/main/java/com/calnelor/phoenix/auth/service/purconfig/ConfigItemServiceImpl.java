/*
 * Decides two things for invoices from rules fetched through ConfigItemClient: whether an invoice
 * should go on to verification, and whether it should be frozen. Verification needs the group's
 * trigger-point config and then its invoice-type config to pass, and each fetch is also recorded
 * through AutInterfaceLogService. Freezing loads the company's freeze config, filters it to
 * checked parameters and caches it in Redis. It then picks the rule set for the invoice's business
 * type, or the DEFAULT set, and freezes only when every parameter in that set matches.
 * getFreezeInvoice applies a rule set supplied by the caller to a whole list.
 */
package com.calnelor.phoenix.auth.service.purconfig;

import com.alibaba.fastjson.JSONObject;
import com.calnelor.phoenix.auth.bean.AuthFreezeConfigBean;
import com.calnelor.phoenix.auth.bean.AuthFreezeConfigDetailBean;
import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.client.ConfigItemClient;
import com.calnelor.phoenix.auth.common.CommonUtil;
import com.calnelor.phoenix.auth.common.exception.AuthException;
import com.calnelor.phoenix.auth.config.settings.FreezeBusFieldSetting;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceEntity;
import com.calnelor.phoenix.auth.service.AutInterfaceLogService;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.config.ConfigItemCodeEnum;
import com.calnelor.purconfig.client.model.config.ConfigItemRequest;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;
import com.calnelor.purconfig.client.model.config.ConfigitemBean;
import com.calnelor.purconfig.client.model.config.item.VerifyAutoTriggerPointBean;
import com.calnelor.purconfig.client.model.config.item.VerifyInvoiceTypeBean;
import com.calnelor.xplatframework.exception.ResultCode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class ConfigItemServiceImpl implements ConfigItemService {

    private static final Logger log = LoggerFactory.getLogger(ConfigItemServiceImpl.class);
    @Autowired
    private ConfigItemClient configItemClient;
    @Autowired
    private AutInterfaceLogService autInterfaceLogService;

    @Autowired
    private FreezeBusFieldSetting freezeBusFieldSetting;

    @Autowired
    private RedisUtil redisUtil ;
    /**
     * 根据集团id和发票查验触发点配置判断是否继续进入查验
     * @param invoiceEntity
     * @return true：查验，否则继续后续处理
     */
    private boolean checkTriggerPoint(AutTaxInvoiceEntity invoiceEntity){
        Long groupId = invoiceEntity.getPurchaserGroupId();
        // Stays false on a non-success code, on an unlisted trigger point and on any exception, so
        // verification happens only when the config explicitly matches.
        boolean verifyFlag = false;
        try{
            ConfigItemRequest request = new ConfigItemRequest();
            request.setGroupId(groupId);
            request.setConfigItemCode(ConfigItemCodeEnum.VERIFY_AUTO_TRIGGER_POINT);
            log.info("调用规则配置服务获取发票查验触发点配置request:{}", JsonUtils.writeObjectToJson(request));
            ConfigItemResponse response = configItemClient.getConfigItem(request);
            log.info("调用规则配置服务获取发票查验触发点配置response:{}", JsonUtils.writeObjectToJson(response));
            // 记录接口调用日志
            autInterfaceLogService.addAutInterfaceLog("checkTriggerPoint",0,
                    "调用配置中心微服务--查询[发票查验触发点 配置]",
                    "configItemClient.getConfigItem",
                    JsonUtils.writeObjectToJson(request),
                    JsonUtils.writeObjectToJson(response));
            // A failed lookup means no verification; a null response throws here and lands in the
            // catch, which also returns false.
            if (!ResultCode.SUCCESS.code().equals(response.getCode())){
                return verifyFlag;
            }
            // The result's configContent is JSON parsed into the trigger-point bean; a null result
            // throws and is caught.
            VerifyAutoTriggerPointBean triggerPoint = JsonUtils.writeJsonToObject(response.getResult().getConfigContent(), VerifyAutoTriggerPointBean.class);
            VerifyAutoTriggerPointBean.AutoTriggerPointEnum autoTriggerPoint = triggerPoint.getAutoTriggerPoint();
            // Only ORIGINAL_DATA and ANY_DATA enable verification; any other value, including
            // null, leaves the flag false.
            if (VerifyAutoTriggerPointBean.AutoTriggerPointEnum.ORIGINAL_DATA == autoTriggerPoint || VerifyAutoTriggerPointBean.AutoTriggerPointEnum.ANY_DATA == autoTriggerPoint){
                verifyFlag = true;
                log.info("调用规则配置服务获取发票查验触发点配置value:{},匹配成功,返回:{}",autoTriggerPoint,verifyFlag);
            }else {
                log.warn("调用规则配置服务获取发票查验触发点配置value:{},匹配失败,返回:{}",autoTriggerPoint,verifyFlag);
            }
            return verifyFlag;
        }catch (Exception e){
            log.error("checkTriggerPoint发票查验触发点配置异常:{}",e);
        }
        return verifyFlag;
    }

    /**
     * 获取集团下公司的冻结配置
     * @param purchaserGroupId
     * @param purchaserCompanyId
     * @return
     */
    @Override
    public AuthFreezeConfigBean getAuthFreezeConfig(Long purchaserGroupId, Long purchaserCompanyId) {
        // Both ids must be non-null because toString is called on them; for example, group 12 and
        // company 34 give the key freeze:12:34.
        String key = "freeze:"+purchaserGroupId.toString()+":"+purchaserCompanyId.toString();
        Object cache;
        // A hit is returned as it is and is already filtered, because only beans that have passed
        // getAvalidFreezeConfig are stored.
        if(null != (cache = redisUtil.get(key))){
            return (AuthFreezeConfigBean)cache;
        }
        ConfigItemRequest request = new ConfigItemRequest();
        request.setGroupId(purchaserGroupId);
        request.setCompanyId(purchaserCompanyId);
        request.setConfigItemCode(ConfigItemCodeEnum.AUTH_FREEZE);
        log.info("获取冻结规则入参:{}",JsonUtils.writeObjectToJson(request));
        ConfigItemResponse configItem = configItemClient.getConfigItem(request);
        log.info("调用冻结配置服务结果:{} 公司id:{}",JsonUtils.writeObjectToJson(configItem),purchaserCompanyId);
        // Failed or empty responses return an empty bean that is not cached, so the next call asks
        // the service again; callers must cope with its empty condition list.
        if (configItem == null || !ResultCode.SUCCESS.code().equals(configItem.getCode()) || configItem.getResult() == null) {
            return new AuthFreezeConfigBean();
        }
        ConfigitemBean result = configItem.getResult();
        String configContent = result.getConfigContent();
        AuthFreezeConfigBean authFreezeConfigBean = JSONObject.parseObject(configContent, AuthFreezeConfigBean.class);
        if (authFreezeConfigBean == null) {
            return new AuthFreezeConfigBean();
        }
        // Filtering happens before the set call, so the cached copy, stored with a lifetime
        // argument of 60, is already the filtered form.
        getAvalidFreezeConfig(authFreezeConfigBean);
        redisUtil.set(key,authFreezeConfigBean,60L);
        return authFreezeConfigBean;
    }

    @Override
    public boolean checkSingleInvoiceFreeze(PimInvoiceBean bean) {
        Long purchaserGroupId = bean.getPurchaserGroupId();
        Long purchaserCompanyId = bean.getPurchaserCompanyId();
        AuthFreezeConfigBean authFreezeConfig= getAuthFreezeConfig(purchaserGroupId,purchaserCompanyId);
        // A company with no active rule sets never freezes an invoice.
        if(CollectionUtils.isEmpty(authFreezeConfig.getAllAuthConditionList())){
            return false;
        }
        String businessTag = getFreezeBusType(bean);
        if(StringUtils.isEmpty(businessTag)){
            return false;
        }
        // An exact business-type match wins, and the DEFAULT set is used only when none exists;
        // for example, tag X with sets [DEFAULT, Y] falls back to DEFAULT, while tag Y uses Y.
        AuthFreezeConfigDetailBean busConfig = authFreezeConfig.getAllAuthConditionList().stream().filter(e -> e.getBusinessType().equals(businessTag)).findFirst().orElse(null);
        if(null==busConfig){
            busConfig = authFreezeConfig.getAllAuthConditionList().stream().filter(e -> e.getBusinessType().equals("DEFAULT")).findFirst().orElse(null);
        }
        if(null==busConfig || CollectionUtils.isEmpty(busConfig.getAuthFreezeList())){
            return false;
        }
        // Freezing requires every parameter in the chosen set to match.
        return checkInvoiceFreezeByConfig(busConfig,bean);
    }

    private String getFreezeBusType(PimInvoiceBean bean) {
        Map<Long,String> busfieldMap = freezeBusFieldSetting.getMap();
        // A group with a configured field name reads its business type from that invoice property
        // instead of businessTag; a bad field name fails the whole check with AuthException rather
        // than falling back.
        if(!busfieldMap.isEmpty()){
            String mapField = busfieldMap.get(bean.getPurchaserGroupId());
            if(org.apache.commons.lang3.StringUtils.isNotEmpty(mapField)){
                try{
                    return (String)CommonUtil.getProperty(mapField, bean);
                }catch (Exception e){
                    log.error("发票冻结，业务类型字段配置不存在,配置字段:{} 异常信息：{}", mapField,e);
                        throw new AuthException("业务类型字段配置错误");
                }
            }
        }
        // Used when the setting map is empty or holds no non-empty field name for the group.
        return bean.getBusinessTag();
    }

    /**
     * 根据冻结配置筛选出需要冻结的发票
     * @param invoiceBeans
     * @return 需要冻结的发票
     */
    @Override
    public List<PimInvoiceBean> getFreezeInvoice(List<PimInvoiceBean> invoiceBeans,AuthFreezeConfigDetailBean config){
        // Applies the given rule set to every invoice without the DEFAULT fallback or the
        // empty-list guard of checkSingleInvoiceFreeze; an empty parameter list therefore freezes
        // every invoice, since nothing can fail.
        List<PimInvoiceBean> freezeInvoices = new ArrayList<>();
        for (PimInvoiceBean bean : invoiceBeans) {
            boolean isNeedFreeze = checkInvoiceFreezeByConfig(config,bean);
            if (isNeedFreeze){
                freezeInvoices.add(bean);
            }
        }
        return freezeInvoices;
    }

    private boolean checkInvoiceFreezeByConfig(AuthFreezeConfigDetailBean config,PimInvoiceBean bean) {
        // Read once so that every freezeTime parameter in the set is compared with the same
        // instant.
        long currentTime = System.currentTimeMillis();
        List<AuthFreezeConfigDetailBean.FreezeConfigParam> authFreezeList = config.getAuthFreezeList();
        // Parameters combine with AND: the first one that fails returns false, and an invoice is
        // frozen only if none fails.
        for (AuthFreezeConfigDetailBean.FreezeConfigParam freezeParam : authFreezeList) {
            String paramKey = freezeParam.getParamKey();
            String paramCondition = freezeParam.getParamCondition();
            String paramValue = freezeParam.getParamValue();
            // freezeTime limits the moment of checking, not an invoice field: with lteq 1000 and a
            // current time of 1500 the window has passed and nothing freezes; other conditions on
            // this key impose no limit.
            if(paramKey.equals("freezeTime")){
                if(paramCondition.equals("lteq")){
                    long endTime = Long.parseLong(paramValue);
                    if(currentTime>endTime){
                        return false;
                    }
                }
                if(paramCondition.equals("gteq")){
                    long startTime = Long.parseLong(paramValue);
                    if(currentTime<startTime){
                        return false;
                    }
                }
            }else {
                if(!checkInvoiceProperty(bean,freezeParam)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检查属性值是否符合配置要求，返回true进入冻结，返回false不冻结
     * @param bean
     * @param freezeParam
     * @return
     */
    private boolean checkInvoiceProperty(PimInvoiceBean bean, AuthFreezeConfigDetailBean.FreezeConfigParam freezeParam) {
        String paramKey = freezeParam.getParamKey();
        String paramCondition = freezeParam.getParamCondition();
        String paramValue = freezeParam.getParamValue();
        String property = "";
        try{
            // The value is read by name from the invoice and cast to String, so the named property
            // must exist and hold text; a missing property stops processing with AuthException.
            property = (String)CommonUtil.getProperty(paramKey, bean);
        }catch (Exception e){
            log.error("发票冻结规则配置字段未找到,配置字段：{} 异常信息：{}", paramKey,e);
            throw new AuthException("发票冻结规则配置字段未找到,配置字段："+paramKey);
        }

        boolean isAmount = false;
        // Keys containing mount after the first character, such as amountWithTax (index 1),
        // compare as decimals; other keys used with lteq or gteq must hold whole numbers that
        // parse as long.
        int mount = paramKey.indexOf("mount");
        if(mount>0){
            isAmount = true;
        }

        if(paramCondition.equals("lteq")){
            if(isAmount){
                BigDecimal amount = new BigDecimal(property);
                BigDecimal paramAmount = new BigDecimal(paramValue);
                // compareTo returning 1 means the invoice value is above the limit, for example
                // 100.50 against 100, so lteq fails and the invoice is not frozen.
                if(amount.compareTo(paramAmount)==1){
                    return false;
                }
            }else {
                long time = Long.parseLong(property);
                long paramTime = Long.parseLong(paramValue);
                if(time>paramTime){
                    return false;
                }
            }
        }
        if(paramCondition.equals("gteq")){
            if(isAmount){
                BigDecimal amount = new BigDecimal(property);
                BigDecimal paramAmount = new BigDecimal(paramValue);
                // compareTo returning -1 means the value is below the minimum, so gteq fails.
                if(amount.compareTo(paramAmount)==-1){
                    return false;
                }
            }else {
                long time = Long.parseLong(property);
                long paramTime = Long.parseLong(paramValue);
                if(time<paramTime){
                    return false;
                }
            }
        }
        if(paramCondition.equals("eq")){
            // eq and noteq compare the text exactly, so values written as 100 and 100.00 are not
            // equal here.
            if(!property.equals(paramValue)){
                return false;
            }
        }
        if(paramCondition.equals("noteq")){
            if(property.equals(paramValue)){
                return false;
            }
        }
        if(paramCondition.equals("in")){
            // Allowed values are separated by #: with a#b, a property of b matches but ab does
            // not.
            String[] paramValues = paramValue.split("#");
            boolean isContain = Arrays.asList(paramValues).contains(property);
            if(!isContain){
                return false;
            }
        }
        if(paramCondition.equals("fulllike")){
            // Substring test: a value of ABC matches a property such as XABCY.
            int i = property.indexOf(paramValue);
            if(i<0){
                return false;
            }
        }
        // Condition names other than those tested above impose no check and count as a match.
        return true;
    }

    /**
     * Rebuilds the condition list in place, keeping only parameters whose checkedFlag is YES and
     * dropping business types left with none.
     */
    private void getAvalidFreezeConfig(AuthFreezeConfigBean authFreezeConfigBean) {
        List<AuthFreezeConfigDetailBean> allAuthConditionList = authFreezeConfigBean.getAllAuthConditionList();
        List<AuthFreezeConfigDetailBean> lastList = new ArrayList<>();
        for (AuthFreezeConfigDetailBean bean : allAuthConditionList) {
            List<AuthFreezeConfigDetailBean.FreezeConfigParam> authFreezeList = bean.getAuthFreezeList();
            List<AuthFreezeConfigDetailBean.FreezeConfigParam> lastFreezeList = new ArrayList<>();
            for (AuthFreezeConfigDetailBean.FreezeConfigParam configParam : authFreezeList) {
                if(configParam.getCheckedFlag().equals("YES")){
                    lastFreezeList.add(configParam);
                }
            }
            // Dropping emptied sets lets checkSingleInvoiceFreeze fall back to DEFAULT instead of
            // settling on a business type with no active parameters.
            if(!CollectionUtils.isEmpty(lastFreezeList)){
                AuthFreezeConfigDetailBean lastBean = new AuthFreezeConfigDetailBean();
                lastBean.setBusinessType(bean.getBusinessType());
                lastBean.setAuthFreezeList(lastFreezeList);
                lastList.add(lastBean);
            }
        }
        authFreezeConfigBean.setAllAuthConditionList(lastList);
    }

    /**
     * 根据集团id和发票查验触发点配置、查验票种配置判断是否继续进入查验
     * @param invoiceEntity
     * @return true：查验，否则继续后续处理
     */
    @Override
    public boolean getVerifyConfig(AutTaxInvoiceEntity invoiceEntity){
        boolean verifyFlag = false;
        // 先匹配发票查验触发点
        boolean checkTriggerPointRs = checkTriggerPoint(invoiceEntity);
        if (!checkTriggerPointRs){
            log.warn("getVerifyConfig匹配发票查验触发点配置失败直接返回:{}",verifyFlag);
            return verifyFlag;
        }
        // 再匹配发票查验票种
        boolean checkInvoiceTypeRs = checkInvoiceType(invoiceEntity);
        if (!checkInvoiceTypeRs){
            log.warn("getVerifyConfig匹配发票查验票种配置失败直接返回:{}",verifyFlag);
            return verifyFlag;
        }
        verifyFlag = true;
        log.info("getVerifyConfig匹配发票查验触发点发票查验票种匹配成功直接返回:{}",verifyFlag);
        return verifyFlag;
    }

    /**
     * 根据集团id和发票查验票种配置判断是否继续进入查验
     * @param invoiceEntity
     * @return
     */
    private boolean checkInvoiceType(AutTaxInvoiceEntity invoiceEntity){
        Long groupId = invoiceEntity.getPurchaserGroupId();
        log.info("checkInvoiceType入参groupId:{}；invoiceType：{}；amountWithTax：{}",groupId,invoiceEntity.getInvoiceType(),invoiceEntity.getAmountWithTax());
        // False is the result for service failures, for no matching type entry and for any
        // exception.
        boolean verifyFlag = false;
        try{
            ConfigItemRequest request = new ConfigItemRequest();
            request.setGroupId(groupId);
            request.setConfigItemCode(ConfigItemCodeEnum.VERIFY_INVOICE_TYPE);
            log.info("调用规则配置服务获取发票查验票种配置request:{}", JsonUtils.writeObjectToJson(request));
            ConfigItemResponse response = configItemClient.getConfigItem(request);
            log.info("调用规则配置服务获取发票查验票种配置response:{}", JsonUtils.writeObjectToJson(response));
            autInterfaceLogService.addAutInterfaceLog("checkInvoiceType",0,
                    "调用配置中心微服务--查询[发票查验票种 配置]",
                    "configItemClient.getConfigItem",
                    JsonUtils.writeObjectToJson(request),
                    JsonUtils.writeObjectToJson(response));
            if (!ResultCode.SUCCESS.code().equals(response.getCode())){
                log.error("调用规则配置服务获取发票查验票种配置异常response:{}，返回：{}",JsonUtils.writeObjectToJson(response),verifyFlag);
                return verifyFlag;
            }
            VerifyInvoiceTypeBean typeBean = JsonUtils.writeJsonToObject(response.getResult().getConfigContent(), VerifyInvoiceTypeBean.class);
            // Upper-casing lets a lower-case invoice type match the enum name; a null type throws,
            // and the catch returns false.
            String invoiceType = invoiceEntity.getInvoiceType().toUpperCase();
            List<VerifyInvoiceTypeBean.InvoiceTypeInfo> invoiceTypeList = typeBean.getInvoiceTypeList();
            for (VerifyInvoiceTypeBean.InvoiceTypeInfo invoiceTypeInfo : invoiceTypeList) {
                VerifyInvoiceTypeBean.InvoiceTypeEnum type = invoiceTypeInfo.getType();
                VerifyInvoiceTypeBean.CheckedFlagEnum checkedFlag = invoiceTypeInfo.getCheckedFlag();
                // Only entries for this type with checkedFlag YES count; if several match, the
                // first out-of-range one returns false at once.
                if(type.name().equals(invoiceType)&&checkedFlag==VerifyInvoiceTypeBean.CheckedFlagEnum.YES){
                    //开启发票查验
                    String minAmountStr = invoiceTypeInfo.getMinAmount();
                    String maxAmountStr = invoiceTypeInfo.getMaxAmount();
                    BigDecimal amountWithTax = invoiceEntity.getAmountWithTax();
                    // Bounds are optional and inclusive: with a minimum of 100, an amount of 99.99
                    // fails while 100 passes; an empty string means no bound.
                    if(!StringUtils.isEmpty(minAmountStr)){
                        //判断最小金额范围
                        BigDecimal minAmount = new BigDecimal(minAmountStr);
                        if(-1==amountWithTax.compareTo(minAmount)){
                            //小于最小范围退出
                            log.warn("发票查验票种规则失败最小金额范围（amountWithTax：{}，minAmount：{}），直接返回：{}",amountWithTax,minAmount,verifyFlag);
                            return verifyFlag;
                        }
                    }
                    if(!StringUtils.isEmpty(maxAmountStr)){
                        //判断最大金额范围
                        BigDecimal maxAmount = new BigDecimal(maxAmountStr);
                        if(1==amountWithTax.compareTo(maxAmount)){
                            //大于最大范围退出
                            log.warn("发票查验票种规则失败最大金额范围（amountWithTax：{}，maxAmount：{}），直接返回：{}",amountWithTax,maxAmount,verifyFlag);
                            return verifyFlag;
                        }
                    }
                    verifyFlag = true;
                    log.info("checkInvoiceType发票查验票种规则，匹配成功，返回：{} ", verifyFlag);
                }
            }
            return verifyFlag;
        }catch (Exception e){
            log.error("checkInvoiceType发票查验触发点配置异常：{}",e);
        }
        return verifyFlag;
    }

}
