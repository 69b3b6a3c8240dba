/*
 * Pre-check that passes an invoice batch when at least one purchaser tax number has its tax plate
 * treated as online. Invoices are grouped by purchaser tax number. For each group, a configured
 * override from TaxPlateOnlineSwitcher is used first. If there is no override, the device-online
 * map is used; it is fetched once per call for all requested tax numbers. Offline groups have
 * "税盘不在线" passed to setErrors. Any unexpected exception sends the failure message for the whole
 * list to setErrors and returns false.
 */
package com.calnelor.phoenix.auth.service.impl.check;

import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.openapi.SendAuthUserBean;
import com.calnelor.phoenix.auth.common.exception.AuthPreCheckException;
import com.calnelor.phoenix.auth.common.switcher.TaxPlateOnlineSwitcher;
import com.calnelor.phoenix.auth.service.check.AuthPreCheckService;
import com.calnelor.phoenix.auth.service.request.TaxNoInfoQueryService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>Java类名称 : TaxPlateServiceImpl</p>
 * <p>Java类描述 : 校验税盘,税盘在线规则:
 * 1. switcher配置税盘在线状态优先,若税盘号在switcher中取到在线状态直接返回
 * 2. ms取值
 * </p>
 */
@Service("taxPlateService")
public class TaxPlateServiceImpl implements AuthPreCheckService {

    private static final Logger log = LoggerFactory.getLogger(TaxPlateServiceImpl.class);

    @Autowired
    private TaxPlateOnlineSwitcher taxPlateOnlineSwitcher;

    @Autowired
    private TaxNoInfoQueryService taxNoInfoQueryService;


    @Override
    public boolean checkInvoices(List<String> purchaserTaxNos, Map<String, String> periodMap, List<PimInvoiceBean> pimInvoiceBeans, SendAuthUserBean authUserBean) {
        try {
            int passCount = 0;
            String taxNo = "";
            // One remote lookup covers every requested tax number, sent as a comma-joined string
            // such as "A,B", so the per-group loop does no further calls.
            Map<String, Boolean> deviceOnlineMap = taxNoInfoQueryService.getDeviceOnlineMap(String.valueOf(authUserBean.getGroupId()),
                    String.join(",", purchaserTaxNos));
            // Group keys come from the invoices' own purchaserTaxNo, not from purchaserTaxNos. A
            // tax number with no invoices is never checked. A null key makes groupingBy throw
            // NullPointerException, which lands in the generic catch.
            Map<String, List<PimInvoiceBean>> pimInvoiceMap = pimInvoiceBeans.stream().collect(Collectors.groupingBy(r -> r.getPurchaserTaxNo()));
            for (Map.Entry<String, List<PimInvoiceBean>> pimInvoice : pimInvoiceMap.entrySet()) {
                taxNo = pimInvoice.getKey();
                List<PimInvoiceBean> invoiceBeans = pimInvoice.getValue();
                // The switcher answer has three states: true passes, false fails, and null means
                // no override, so the group falls through to the device map.
                Boolean isOn = taxPlateOnlineSwitcher.isOn(taxNo);
                if (null != isOn) {
                    if (isOn) {
                        passCount++;
                        continue;
                    }
                    setErrors(invoiceBeans, "税盘不在线");
                    continue;
                }

                // A missing entry and a false entry both count as offline.
                if (deviceOnlineMap.get(taxNo) != null && deviceOnlineMap.get(taxNo)) {
                    passCount++;
                    continue;
                }

                setErrors(invoiceBeans, "税盘不在线");
            }
            // For example, tax number A online and B offline returns true, but B's invoices still
            // received the error message.
            return passCount > 0;
        } catch (AuthPreCheckException ae) {
            throw ae;
        } catch (Exception e) {
            log.error("预检失败: {}", e);
            setErrors(pimInvoiceBeans, "税盘校验失败:" + e.getMessage());
            return false;
        }
    }
}
