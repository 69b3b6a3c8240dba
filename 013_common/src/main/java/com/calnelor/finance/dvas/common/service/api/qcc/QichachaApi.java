/*
 * Declares the operations for pulling company records from the 企查查 company-data service and
 * syncing them. The notify and sync calls return a Boolean. Each lookup returns either one typed
 * response object or a list of them. Most lookups take a key string (a search key, keyword, id,
 * name or tax number) plus a CompanyContext. The register auto-fill and the last three lookups
 * take tax number and company name instead, with no context. The interface fixes no call order and
 * holds no state.
 */
package com.calnelor.finance.dvas.common.service.api.qcc;

import com.calnelor.finance.dvas.common.accModel.qcc.basicDetailInfo.BasicDetailInfoResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.companyWebSite.CompanyWebSiteResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.copyRight.CopyRightInfoResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIBranch.ECIBranchResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIChange.ECIChangeResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIEmployee.ECIEmployeeResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIInfoOverview.ECIInfoOverviewResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIPartner.ECIPartnerReponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.equityThrough.EquityThroughResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.exceptionCheck.ExceptionCheckResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.icp.ICPInfoResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.judgementDetail.JudgementDetailResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.judgmentDoc.SearchJudgmentDocResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.searchPhone.SearchPhoneResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.taxCredit.TaxCreditResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheck.TaxOweNoticeCheckResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheckDetail.TaxOweNoticeCheckDetailResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.tm.TMInfoResponseData;
import com.calnelor.finance.dvas.common.api.qcc.CompanyContext;
import com.calnelor.finance.dvas.common.dto.CompanyAutoFillInfoDto;

import java.util.List;

/**
 * 企查查 企业数据接口
 */
public interface QichachaApi {

    /**
     * Takes no arguments, so what it notifies about is left wholly to the implementing class; the
     * result is a nullable Boolean wrapper, so callers should not unbox it unchecked.
     */
    Boolean notifyVAT();

    /**
     * Batch form keyed by tax numbers; the signature puts no bound on list size and does not say
     * how an empty or null list is treated.
     */
    Boolean syncCompanyInfoFromQccByTaxNum(List<String> taxNumList);

    /**
     * Unlike the batch form, the company to sync is identified only through the CompanyContext,
     * with no separate key argument.
     */
    Boolean syncCompanyInfoFromQcc(CompanyContext companyContext);

    /**
     * Looks a company up by its name, where the partner, branch, change and employee lookups below
     * take a generic search key.
     */
    BasicDetailInfoResponseData getBasicDetailsByName(String companyName, CompanyContext companyContext);

    List<ECIPartnerReponseData> getECIPartner(String searchKey, CompanyContext companyContext);

    List<ECIBranchResponseData> getECIBranch(String searchKey, CompanyContext companyContext);

    List<ECIChangeResponseData> getECIChange(String searchKey, CompanyContext companyContext);

    List<ECIEmployeeResponseData> getECIEmployee(String searchKey, CompanyContext companyContext);

    EquityThroughResponseData getEquityThrough(String keyWord, CompanyContext companyContext);

    ExceptionCheckResponseData getExceptionCheck(String searchKey, CompanyContext companyContext);

    TaxOweNoticeCheckResponseData getTaxOweNoticeCheck(String searchKey, CompanyContext companyContext);

    /**
     * Keyed by an id string rather than a search key or name; the same holds for
     * getJudgementDetail.
     */
    TaxOweNoticeCheckDetailResponseData getTaxOweNoticeCheckDetail(String id, CompanyContext companyContext);

    ECIInfoOverviewResponseData getECIInfoOverview(String searchKey, CompanyContext companyContext);

    List<SearchJudgmentDocResponseData> searchJudgmentDoc(String companyName, CompanyContext companyContext);

    JudgementDetailResponseData getJudgementDetail(String id, CompanyContext companyContext);

    List<CompanyWebSiteResponseData> getCompanyWebSite(String taxNo, CompanyContext companyContext);

    List<TaxCreditResponseData> getTaxCredit(String taxNo, CompanyContext companyContext);

    List<SearchPhoneResponseData> getPhoneInfo(String taxNum, CompanyContext companyContext);

    /**
     * Here alone a companyId is taken, the result is a DTO rather than a response-data type, and
     * no CompanyContext is passed.
     */
    CompanyAutoFillInfoDto autoFillCompanyRegisterInfo(String companyId, String companyName, String taxNum);

    /**
     * This and the two methods below share one shape: tax number plus company name, no
     * CompanyContext, and a single response object.
     */
    TMInfoResponseData getTMInfo(String taxNo, String companyName);

    ICPInfoResponseData getICPInfo(String taxNo, String companyName);

    CopyRightInfoResponseData getCopyRightInfo(String taxNo, String companyName);
}
