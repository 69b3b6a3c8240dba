/*
 * Builds the onward authentication notifications from a stored tax-invoice entity and looks up a
 * taxpayer's current tax period. The sync-request builder copies the invoice, seller, buyer and
 * authentication fields and rewrites a few of them. It adds the electronic-sync fields only for
 * one push way. The period lookup reads Redis first and calls OpenApiTools, passing it the same
 * cache key, on a miss or on any exception.
 */
package com.calnelor.phoenix.auth.common;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.auth.common.enums.AuthStatus;
import com.calnelor.phoenix.auth.common.enums.AuthUseEnum;
import com.calnelor.phoenix.auth.common.enums.InvoiceType;
import com.calnelor.phoenix.auth.common.enums.PushWayEnum;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceEntity;
import com.calnelor.phoenix.auth.service.AutInterfaceLogService;
import com.calnelor.phoenix.auth.service.purconfig.ConfigItemService;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthRequest;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuthTools {

    private static final Logger logger = LoggerFactory.getLogger(AuthTools.class);

    @Autowired
    private AutInterfaceLogService autInterfaceLogService;

    @Autowired
    private OpenApiTools openApiTools;

    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private IDGenerator idGenerator;

    @Autowired
    private ConfigItemService configItemService;
    /**
     * 构建认证通知消息对象
     */
    public MsPimInvoiceSyncAuthRequest toMsPimInvoiceSyncAuthRequest(AutTaxInvoiceEntity entity,String opRemark,Long userId,String userName,
                                                                     int pushWay,String bdkReason){
        MsPimInvoiceSyncAuthRequest request = new MsPimInvoiceSyncAuthRequest();
        request.setMsgId(idGenerator.nextId());
        request.setReqFrom(22);//发起方
        request.setOpRemark(opRemark);
        MsPimInvoiceSyncAuthMain msPimInvoiceSyncAuthMain = new MsPimInvoiceSyncAuthMain();
        msPimInvoiceSyncAuthMain.setInvoiceCode(entity.getInvoiceCode());
        msPimInvoiceSyncAuthMain.setInvoiceNo(entity.getInvoiceNo());
        msPimInvoiceSyncAuthMain.setInvoiceType(entity.getInvoiceType());
        msPimInvoiceSyncAuthMain.setSellerTaxNo(entity.getSellerTaxNo());
        msPimInvoiceSyncAuthMain.setSellerName(entity.getSellerName());
        msPimInvoiceSyncAuthMain.setPurchaserGroupId(entity.getPurchaserGroupId());
        msPimInvoiceSyncAuthMain.setPurchaserOrgId(entity.getPurchaserOrgId());
        msPimInvoiceSyncAuthMain.setPurchaserCompanyId(entity.getPurchaserCompanyId());
        msPimInvoiceSyncAuthMain.setPurchaserTaxNo(entity.getPurchaserTaxNo());
        msPimInvoiceSyncAuthMain.setPurchaserName(entity.getPurchaserName());
        // Amounts are converted with toString directly, so amountWithTax, taxAmount and
        // amountWithoutTax, and effectiveTaxAmount below, must be non-null or this throws
        // NullPointerException.
        msPimInvoiceSyncAuthMain.setAmountWithTax(entity.getAmountWithTax().toString());
        msPimInvoiceSyncAuthMain.setTaxAmount(entity.getTaxAmount().toString());
        msPimInvoiceSyncAuthMain.setAmountWithoutTax(entity.getAmountWithoutTax().toString());
        msPimInvoiceSyncAuthMain.setPaperDrewDate(entity.getPaperDrewDate());
        msPimInvoiceSyncAuthMain.setRemark(entity.getInvoiceRemark());
        msPimInvoiceSyncAuthMain.status(entity.getInvoiceStatus());
        // Check time is optional; when present it is sent as epoch milliseconds.
        if (null != entity.getCheckTime()) {
            msPimInvoiceSyncAuthMain.setCheckTime(entity.getCheckTime().getTime());
        }
        msPimInvoiceSyncAuthMain.setEffectiveTaxAmount(entity.getEffectiveTaxAmount().toString());
        // A failed authentication always reports the default auth use, whatever use is stored on
        // the entity.
        if(AuthStatus.FAIL_AUTH.value().equals(entity.getAuthStatus())){
            msPimInvoiceSyncAuthMain.setAuthUse(AuthUseEnum.DEFAULT.value());
        }else{
            msPimInvoiceSyncAuthMain.setAuthUse(entity.getAuthUse());
        }
        // A stored red status of 2 is sent as 3; any other value, including null, is passed
        // through unchanged.
        if(entity.getRedStatus() != null && 2==entity.getRedStatus()){
            msPimInvoiceSyncAuthMain.setRedStatus(3);
        }else {
            msPimInvoiceSyncAuthMain.setRedStatus(entity.getRedStatus());
        }

        msPimInvoiceSyncAuthMain.setTaxInvoiceId(entity.getId());
        // These fields are set only for the electronic extract push way; for any other push way
        // they stay unset. In that case elSyncTime must be non-null, since getTime is called on it
        // without a check.
        if(PushWayEnum.EL_EXTRACT_WAY.code().intValue()==pushWay){
            msPimInvoiceSyncAuthMain.setAuthSyncStatus(entity.getElFlag());
            msPimInvoiceSyncAuthMain.setAuthSyncTime(entity.getElSyncTime().getTime());
            msPimInvoiceSyncAuthMain.setBdkReason(bdkReason);
        }
        msPimInvoiceSyncAuthMain.setAuthStatus(entity.getAuthStatus());
        msPimInvoiceSyncAuthMain.setAuthStyle(entity.getAuthMethod());
        msPimInvoiceSyncAuthMain.setAuthBussiDate(entity.getAuthDate());
        msPimInvoiceSyncAuthMain.setAuthTaxPeriod(entity.getTaxPeriod());
        if(entity.getAuthRequestTime() != null){
            msPimInvoiceSyncAuthMain.setAuthRequestTime(entity.getAuthRequestTime().getTime());
        }
        if(entity.getAuthResponseTime() != null){
            msPimInvoiceSyncAuthMain.setAuthResponseTime(entity.getAuthResponseTime().getTime());
        }
        // The requesting user is recorded only when a user name is given; a user id with an empty
        // or null name is dropped.
        if(StringUtils.isNotEmpty(userName)){
            msPimInvoiceSyncAuthMain.setAuthRequestUserId(userId);
            msPimInvoiceSyncAuthMain.setAuthRequestUserName(userName);
        }
        msPimInvoiceSyncAuthMain.setAuthRemark(entity.getAuthResultRemark());
        // Traffic invoices get special flag 1 and every other type gets 0.
        if(InvoiceType.TRAFFIC.value().equals(entity.getInvoiceType())) {
            msPimInvoiceSyncAuthMain.setSpecialInvoiceFlag(1);
        }else{
            msPimInvoiceSyncAuthMain.setSpecialInvoiceFlag(0);
        }
        request.setInvoiceMain(msPimInvoiceSyncAuthMain);
        return request;
    }

    /**
     *根据税号获取征期信息，优先取缓存
     */
    public Map<String,String> getPeriodMapByTaxNo(String taxNo){
        // For tax number "123" the cache key is "taxApiGetPeriodEl:123".
        String redisKey = String.format("%s:%s","taxApiGetPeriodEl",taxNo);
        Map<String, String> periodMap = Maps.newHashMap();
        try {
            // A cache miss returns null, which sends the lookup to the open API. The cached map is
            // keyed by tax number, as the log line shows.
            if(null != (periodMap= (Map<String, String>)redisUtil.get(redisKey))){//查缓存征期信息,key为 purchaserTaxNo
                logger.info("getPeriodMapByTaxNo从缓存拿取征期，purchaserTaxNo{}, taxPeriod{}", taxNo, periodMap.get(taxNo));
            }else{
                periodMap = openApiTools.getCurrentPeriodByTaxNo(taxNo, redisKey);
            }
        }catch (Exception e){
             logger.error("redis获取征期异常：{}", e.getMessage());
             periodMap = openApiTools.getCurrentPeriodByTaxNo(taxNo, redisKey);
        }
        return periodMap;
    }
    /**
     * 构建票认证通知消息对象
     */
    public MsPimInvoiceAuthRequest toMsPimInvoiceAuthRequest(AutTaxInvoiceEntity entity,Long invoiceId){
        MsPimInvoiceAuthRequest request = new MsPimInvoiceAuthRequest();
        request.setAuthStatus(entity.getAuthStatus());
        request.setAuthStyle(entity.getAuthMethod());
        request.setAuthRequestUserId(entity.getAuthRequestUserId());
        request.setAuthRequestUserName(entity.getAuthRequestUserName());
        // The request time must be set on the entity, since getTime is called without a null
        // check.
        request.setAuthRequestTime(entity.getAuthRequestTime().getTime());
        request.setAuthRemark(entity.getAuthResultRemark());
        // The notification always carries exactly one invoice id, the one passed in.
        List<Long> invoiceIds = Lists.newArrayList();
        invoiceIds.add(invoiceId);
        request.setInvoiceIds(invoiceIds);
        return request;
    }

}
