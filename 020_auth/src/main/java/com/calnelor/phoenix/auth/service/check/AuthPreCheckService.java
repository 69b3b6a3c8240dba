/*
 * Contract for one pre-authentication check over an invoice batch, called in turn by the check
 * context; returning false stops the later checks.
 */
package com.calnelor.phoenix.auth.service.check;

import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.openapi.SendAuthUserBean;
import com.calnelor.phoenix.auth.common.enums.SendAuthFlagEnum;

import java.util.List;
import java.util.Map;

/**
 * 构建AuthPreCheck
 *
 */
public interface AuthPreCheckService {

    /**
     * 预检接口
     * @param purchaserTaxNos 涉及的税号（去重）
     * @param periodMap 对应税号的征期
     * @param pimInvoiceBeans
     * @param authUserBean
     * @return false 预检失败，不再处理
     */
    boolean checkInvoices(List<String> purchaserTaxNos, Map<String,String> periodMap , List<PimInvoiceBean> pimInvoiceBeans, SendAuthUserBean authUserBean);

    /**
     * Marks every invoice passed in as FAIL with the same remark, overwriting any earlier flag and
     * remark; checkers call it for a whole tax-number group, or for the whole batch after an
     * unexpected exception.
     */
    default void setErrors(List<PimInvoiceBean> pimInvoiceBeans , String errorMessage){
        for(PimInvoiceBean pimInvoiceBean : pimInvoiceBeans){
            pimInvoiceBean.setSendAuthFlag(SendAuthFlagEnum.FAIL.value());
            pimInvoiceBean.setSendAuthRemark(errorMessage);
        }
    }
}
