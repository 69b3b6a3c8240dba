/*
 * Configuration-item pre-check. It loads per-company statistics status for the given tax numbers
 * and periods. AuthRequestService.checkInvoiceElAuthCond then evaluates the invoices against that
 * status. The batch passes when any resulting invoice has a send-auth flag other than FAIL.
 * Pre-check exceptions are rethrown. Other exceptions send the failure message to setErrors and
 * return false.
 */
package com.calnelor.phoenix.auth.service.impl.check;

import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.openapi.SendAuthUserBean;
import com.calnelor.phoenix.auth.common.enums.SendAuthFlagEnum;
import com.calnelor.phoenix.auth.common.exception.AuthPreCheckException;
import com.calnelor.phoenix.auth.service.check.AuthPreCheckService;
import com.calnelor.phoenix.auth.service.request.AuthRequestService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>Java类名称 : VerifyConfigItemServiceImpl</p>
 * <p>Java类描述 : 配置项校验，发票集合存在一张未失败的发票才通过
 * </p>
 */
@Service("verifyConfigItemService")
public class VerifyConfigItemServiceImpl implements AuthPreCheckService {

    private static final Logger log = LoggerFactory.getLogger(VerifyConfigItemServiceImpl.class);

    @Autowired
    private AuthRequestService authRequestService;

    @Override
    public boolean checkInvoices(List<String> purchaserTaxNos, Map<String, String> periodMap, List<PimInvoiceBean> pimInvoiceBeans, SendAuthUserBean authUserBean) {
        try {
            Map<String, Integer> companyStatisticsStatus = authRequestService.getCompanyStatisticsStatus(purchaserTaxNos, periodMap);
            // The parameter is replaced by the returned list, so both the pass count and the catch
            // block use the evaluated invoices. If this call itself throws, the catch still holds
            // the original list.
            pimInvoiceBeans = authRequestService.checkInvoiceElAuthCond(pimInvoiceBeans, periodMap, 0, companyStatisticsStatus);
            // For example, three invoices with two flagged FAIL gives a count of 1 and returns
            // true. An empty list returns false.
            return pimInvoiceBeans.stream().filter(p -> SendAuthFlagEnum.FAIL.isValueNotEquals(p.getSendAuthFlag())).count() > 0;
        } catch (AuthPreCheckException ae) {
            throw ae;
        } catch (Exception e) {
            log.error("预检失败: {}", e);
            setErrors(pimInvoiceBeans, "配置项校验失败:" + e.getMessage());
            return false;
        }
    }
}
