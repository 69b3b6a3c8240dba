/*
 * Runs the pre-authentication checks over a batch of invoices. It collects the distinct purchaser
 * tax numbers and loads their current periods into the caller's map. It then calls each enabled
 * checker bean in sorted rule order. Checkers record results in invoice flags and remarks, and a
 * checker that returns false ends the chain.
 */
package com.calnelor.phoenix.auth.service.check;

import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.openapi.SendAuthUserBean;
import com.calnelor.phoenix.auth.common.OpenApiTools;
import com.calnelor.phoenix.auth.common.SwitcherManager;
import com.calnelor.phoenix.auth.common.enums.AuthRuleEnum;
import com.calnelor.phoenix.tools.util.SpringContextUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 操作类上下文
 *
 */
@Component
public class AuthPreCheckContext {


    private static final Logger log = LoggerFactory.getLogger(AuthPreCheckContext.class);

    @Autowired
    private SwitcherManager switcherManager;
    @Autowired
    private OpenApiTools openApiTools;


    public void checkInvoices(List<PimInvoiceBean> pimInvoiceBeans, SendAuthUserBean authUserBean , Map<String,String> periodMap , List<AuthRuleEnum> authRuleEnums) {
        // Collections.sort reorders the caller's rule list in place by enum declaration order, so
        // the list must be modifiable, and checkers run in that order whatever order the caller
        // passed.
        Collections.sort(authRuleEnums);
        //获取征期
        List<String> purchaserTaxNos = pimInvoiceBeans.stream().map(PimInvoiceBean::getPurchaserTaxNo).distinct().collect(Collectors.toList());
        // The periods fetched here for the distinct purchaser tax numbers go into the caller's
        // periodMap.
        periodMap.putAll(openApiTools.getCurrentPeriodList(purchaserTaxNos, "checkInvoices", authUserBean.getSysUserId(), authUserBean.getSysUserName(), "taxApiGetPeriod"));
        for(AuthRuleEnum authRuleEnum : authRuleEnums){
            boolean isNeedCheck = switcherManager.isOnDefOn(authRuleEnum);
            if (!isNeedCheck) {
                continue;
            }
            // The rule's value is used as a Spring bean name, so it has to match a name a checker
            // registers under, such as blockConfigService; a null result is logged and that rule
            // is skipped.
            Object authPreChecker = SpringContextUtil.getBean(authRuleEnum.value());
            if(null == authPreChecker){
                log.error("未找到预检实现类" + authRuleEnum.value());
                continue;
            }
            AuthPreCheckService authPreCheckService = (AuthPreCheckService) authPreChecker;
            boolean checkFlag = authPreCheckService.checkInvoices(purchaserTaxNos,periodMap,pimInvoiceBeans, authUserBean);
            if(!checkFlag){
               break;
            }

        }


    }



}
