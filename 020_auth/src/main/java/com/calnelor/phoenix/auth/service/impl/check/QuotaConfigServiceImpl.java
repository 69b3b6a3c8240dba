/*
 * Pre-check that fails a purchaser's invoices when their tax exceeds that purchaser's
 * authentication quota. Invoices with a non-zero send flag are grouped by purchaser tax number,
 * and quotas for all groups are fetched using the period map. Each group is then compared with its
 * own quota. A group over quota is marked failed as a whole, and the method returns true when any
 * group with a quota passed.
 */
package com.calnelor.phoenix.auth.service.impl.check;

import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.openapi.SendAuthUserBean;
import com.calnelor.phoenix.auth.common.CommonUtil;
import com.calnelor.phoenix.auth.common.enums.AuthStatus;
import com.calnelor.phoenix.auth.common.enums.SendAuthFlagEnum;
import com.calnelor.phoenix.auth.common.exception.AuthPreCheckException;
import com.calnelor.phoenix.auth.service.check.AuthPreCheckService;
import com.calnelor.phoenix.auth.service.request.AuthRequestService;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaRespParam;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("quotaConfigService")
public class QuotaConfigServiceImpl implements AuthPreCheckService {

    private static final Logger log = LoggerFactory.getLogger(QuotaConfigServiceImpl.class);
    @Autowired
    private AuthRequestService authRequestService;


    @Override
    public boolean checkInvoices(List<String> purchaserTaxNos, Map<String, String> periodMap, List<PimInvoiceBean> pimInvoiceBeans ,  SendAuthUserBean authUserBean) {

        int passCount = 0;
        try {
            //发送已认证、待认证、已取消认证票种给pim取限额信息
            Map<String, List<PimInvoiceBean>> pimInvoiceMap = pimInvoiceBeans.stream().filter(p -> p.getSendAuthFlag().intValue() != 0)
                    .collect(Collectors.groupingBy(r -> r.getPurchaserTaxNo())); // 按 购方税号 分组

            //根据税号获取远程接口封装数据
            Map<String, MsGetTaxNoQuotaRespParam> quotaConfig = authRequestService.getQuotaConfig(pimInvoiceMap,periodMap);

            for (Map.Entry<String, List<PimInvoiceBean>> pimInvoice : pimInvoiceMap.entrySet()) {

                //key-税号 value-该税号下的发票集合
                String taxNo = pimInvoice.getKey();
                List<PimInvoiceBean> invoiceBeans = pimInvoice.getValue();
                MsGetTaxNoQuotaRespParam respParam = quotaConfig.get(taxNo);
                // Tax numbers with no quota entry are neither failed nor counted as passing.
                if(null != respParam) {
                    BigDecimal checkEffectiveTaxAmount = BigDecimal.ZERO;
                    BigDecimal cancelEffectiveTaxAmount = BigDecimal.ZERO;
                    for (PimInvoiceBean invoiceBean : invoiceBeans) {
                        // Only invoices still flagged SUCCESS are summed, so invoices already
                        // marked FAIL take up no quota.
                        if (SendAuthFlagEnum.SUCCESS.isValueEquals(invoiceBean.getSendAuthFlag())) {
                            if(AuthStatus.NO_AUTH.value().equals(invoiceBean.getAuthStatus())){
                                // An unauthenticated invoice adds its effective tax amount to the
                                // amount being checked, or its tax amount when the effective
                                // amount is blank or zero.
                                if(CommonUtil.equalsValueOrBlank(invoiceBean.getEffectiveTaxAmount(), BigDecimal.ZERO)){
                                    checkEffectiveTaxAmount = checkEffectiveTaxAmount.add(new BigDecimal(invoiceBean.getTaxAmount()));
                                }else{
                                    checkEffectiveTaxAmount = checkEffectiveTaxAmount.add(new BigDecimal(invoiceBean.getEffectiveTaxAmount()));
                                }
                            }
                            // Already authenticated invoices are summed the same way, and that
                            // total is added back to the usable quota.
                            if(AuthStatus.SUCCCESS_AUTH.value().equals(invoiceBean.getAuthStatus())){
                                if(CommonUtil.equalsValueOrBlank(invoiceBean.getEffectiveTaxAmount(), BigDecimal.ZERO)){
                                    cancelEffectiveTaxAmount = cancelEffectiveTaxAmount.add(new BigDecimal(invoiceBean.getTaxAmount()));
                                }else{
                                    cancelEffectiveTaxAmount = cancelEffectiveTaxAmount.add(new BigDecimal(invoiceBean.getEffectiveTaxAmount()));
                                }

                            }
                        }
                    }

                    BigDecimal usableQuota = new BigDecimal(respParam.getUsableQuota());
                    // Example: a usable quota of 100 plus 30 from authenticated invoices gives
                    // 130, so a check amount of 120 passes and 140 fails.
                    usableQuota = usableQuota.add(cancelEffectiveTaxAmount);
                    Integer compareResult = checkEffectiveTaxAmount.compareTo(usableQuota);
                    log.info("远程获取税号限额: {} 勾选有效税额: {} 撤销勾选有效税额: {} 比对结果: {}", usableQuota, checkEffectiveTaxAmount,cancelEffectiveTaxAmount,compareResult);
                    // BigDecimal.compareTo returns 1 only when the check amount is greater, so an
                    // amount exactly equal to the usable quota passes.
                    if (1 == compareResult) {
                        setErrors(invoiceBeans, "该公司认证限额超限");
                    } else {
                        passCount++;
                    }
                }

            }
        }catch (AuthPreCheckException ae){
            // AuthPreCheckException is rethrown as is; any other exception, such as one from
            // building the amounts or fetching quotas, fails the whole batch and returns false.
            throw ae;
        }catch (Exception e){
            log.error("预检失败: {}", e);
            setErrors(pimInvoiceBeans , "限额校验失败:" + e.getMessage());
            return false;
        }
        return passCount > 0;
    }


}
