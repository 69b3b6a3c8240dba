/*
 * Opens the VAT 2.0 status for companies named by tax number in the job parameter. Each tax number
 * is resolved to a tenant id and passed with it in a CompanyContext to
 * NotifyVATJobHandler.doNotifyVAT. Only when that call returns true is the company's stored VAT
 * status set to OPEN. notifyVatByTaxNum is public, so other callers can open a single tax number
 * and read the outcome.
 */
package com.calnelor.finance.dvas.task.company;

import com.calnelor.finance.dvas.api.qcc.CompanyContext;
import com.calnelor.finance.dvas.enums.VatStatusEnum;
import com.calnelor.finance.dvas.service.api.ICompanyInfoService;
import com.calnelor.finance.dvas.task.qcc.NotifyVATJobHandler;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@JobHandler("openCompanyVatStatusJobHandler")
@Component
public class OpenCompanyVatStatusJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(OpenCompanyVatStatusJobHandler.class);

    @Autowired
    private ICompanyInfoService companyInfoService;

    @Autowired
    private NotifyVATJobHandler notifyVATJobHandler;


    @Override
    public ReturnT<String> execute(String s) throws Exception {
        log.info("[执行开通公司vat2.0状态接口] taxNum:{}", s);
        // A null or empty parameter ends the run as SUCCESS without touching anything, because
        // there is no default list to fall back on.
        if (!StringUtils.hasLength(s)) {
            log.warn("[请输入指定税号开通vat2.0通道]");
            return ReturnT.SUCCESS;
        }
        // Split on commas without trimming, so "A,B" yields two lookups and "A, B" passes " B"
        // with its leading space.
        String[] taxNums = s.split(",");
        for (String taxNum : taxNums) {
            notifyVatByTaxNum(taxNum);
        }
        return ReturnT.SUCCESS;
    }


    public boolean notifyVatByTaxNum(String taxNum) {
        Long tenantId = companyInfoService.queryTenantIdByTaxNum(taxNum);
        // With no tenant there is nothing to notify, so the method returns false and no status
        // update is made.
        if (ObjectUtils.isEmpty(tenantId)) {
            log.warn("[未找到税号对应租户id]");
            return false;
        }
        CompanyContext companyContext = new CompanyContext();
        companyContext.setTaxNum(taxNum);
        companyContext.setTenantRecordId(tenantId);
        Boolean boo = false;
        try {
            boo = notifyVATJobHandler.doNotifyVAT(companyContext);
            log.info("[开通公司vat2.0状态] taxNum:{}, result:{}", taxNum, boo);
            if (boo) {
                updateCompanyVatStatus(taxNum, VatStatusEnum.OPEN.getCode());
            }
        } catch (Exception e) {
            log.warn("[开通公司vat2.0状态异常] e:{}", e);
        }

        return boo;
    }

    public void updateCompanyVatStatus(String taxNum, Integer vatStatus) {
        int size = companyInfoService.updateCompanyInfoVatStatus(taxNum, vatStatus);
        log.info("[更新公司vat2.0状态完成，影响条数] size:{}", size);
    }
}
