/*
 * Declares the configuration checks the auth flow relies on: whether an invoice goes on to
 * verification, loading a company's freeze rules, picking the invoices a rule set freezes, and
 * whether one invoice should be frozen.
 */
package com.calnelor.phoenix.auth.service.purconfig;

import com.calnelor.phoenix.auth.bean.AuthFreezeConfigBean;
import com.calnelor.phoenix.auth.bean.AuthFreezeConfigDetailBean;
import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.repository.model.AutTaxInvoiceEntity;

import java.util.List;

public interface ConfigItemService {
    public boolean getVerifyConfig(AutTaxInvoiceEntity invoiceEntity) ;

    public AuthFreezeConfigBean getAuthFreezeConfig(Long purchaserGroupId, Long purchaserCompanyId);

    public List<PimInvoiceBean> getFreezeInvoice(List<PimInvoiceBean> invoiceBeans, AuthFreezeConfigDetailBean config) ;

    public boolean checkSingleInvoiceFreeze(PimInvoiceBean invoiceBean) ;
}
