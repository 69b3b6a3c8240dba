/*
 * Pre-check that fails invoices whose paperDrewDate month falls before 2017-01-01. Each stored
 * month is turned into the first day of that month and compared with the minimum. Each passing
 * invoice counts once, and the result is true when any invoice passed.
 */
package com.calnelor.phoenix.auth.service.impl.check;

import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.openapi.SendAuthUserBean;
import com.calnelor.phoenix.auth.common.enums.SendAuthFlagEnum;
import com.calnelor.phoenix.auth.common.exception.AuthPreCheckException;
import com.calnelor.phoenix.auth.service.check.AuthPreCheckService;
import com.calnelor.purchaser.common.utils.DateUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("paperDrewDateService")
public class PaperDrewDateServiceImpl implements AuthPreCheckService {

    private static final Logger log = LoggerFactory.getLogger(PaperDrewDateServiceImpl.class);

    @Override
    public boolean checkInvoices(List<String> purchaserTaxNos,  Map<String, String> periodMap, List<PimInvoiceBean> pimInvoiceBeans,  SendAuthUserBean authUserBean) {

        int passCount = 0;
        try {
            String strMinDate = "2017-01-01";
            Date minDate = DateUtils.toDate(strMinDate);

            for (PimInvoiceBean pimInvoiceBean : pimInvoiceBeans) {
                String strPaperDrewDate = pimInvoiceBean.getPaperDrewDate();
                // Invoices with a blank date are left unchanged and not counted, so a batch made
                // only of such invoices returns false.
                if (StringUtils.isNotBlank(strPaperDrewDate)) {
                    // 开票日期为yyyyMM格式， 转化后为 yyyyMM01
                    strPaperDrewDate = strPaperDrewDate + "01";
                    Date paperDrewDate = DateUtils.toDate(strPaperDrewDate, "yyyyMMdd");
                    if (paperDrewDate.compareTo(minDate) < 0) {
                        pimInvoiceBean.setSendAuthFlag(SendAuthFlagEnum.FAIL.value());
                        pimInvoiceBean.setSendAuthRemark(new StringBuilder().append("开票日期:").append(strPaperDrewDate).append("不能小于").append(strMinDate).toString());
                        continue;
                    } else {
                        passCount++;
                    }

                }
            }
        }catch (AuthPreCheckException ae){
            throw ae;
        }catch (Exception e){
            log.error("预检失败: {}", e);
            setErrors(pimInvoiceBeans , "开票日期校验失败:" + e.getMessage());
            return false;
        }

        return passCount > 0;

    }


}
