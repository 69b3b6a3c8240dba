/*
 * Declares lookups against a third-party company-data service, each taking a query string and a
 * CompanyContext and returning a typed response object or a list of them. The two
 * getCompanyContext overloads produce that context from a Long id or a String code. Every lookup
 * and sync method takes the context, except notifyVAT and syncCompanyInfoFromQccByTaxNum, so those
 * calls need a context resolved beforehand. Lookups that can match several records, such as
 * partners, branches, changes and judgment documents, return lists. Single-object results, such as
 * basic details and equity through, return one response. Sync and status operations return a
 * Boolean wrapper instead of data.
 */
package com.calnelor.finance.dvas.service.api.qcc;

import com.calnelor.finance.dvas.accModel.qcc.basicDetailInfo.BasicDetailInfoResponseData;
import com.calnelor.finance.dvas.accModel.qcc.companyWebSite.CompanyWebSiteResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIBranch.ECIBranchResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIChange.ECIChangeResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIEmployee.ECIEmployeeResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIInfoOverview.ECIInfoOverviewResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIPartner.ECIPartnerReponseData;
import com.calnelor.finance.dvas.accModel.qcc.equityThrough.EquityThroughResponseData;
import com.calnelor.finance.dvas.accModel.qcc.exceptionCheck.ExceptionCheckResponseData;
import com.calnelor.finance.dvas.accModel.qcc.judgementDetail.JudgementDetailResponseData;
import com.calnelor.finance.dvas.accModel.qcc.judgmentDoc.SearchJudgmentDocResponseData;
import com.calnelor.finance.dvas.accModel.qcc.searchPhone.SearchPhoneResponseData;
import com.calnelor.finance.dvas.accModel.qcc.taxCredit.TaxCreditResponseData;
import com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheck.TaxOweNoticeCheckResponseData;
import com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheckDetail.TaxOweNoticeCheckDetailResponseData;
import com.calnelor.finance.dvas.api.qcc.CompanyContext;

import java.util.List;

/**
 * 企查查接口
 * @Description QichachaApi
 */
public interface QichachaApi {

    /**
     * Takes no input and returns a boxed Boolean, so an implementation may yield null as well as
     * true or false. Unboxing the result straight into a boolean would then throw a
     * NullPointerException.
     */
    Boolean notifyVAT();

    /**
     * 获取企业信息（包括sourceType）
     */
    public CompanyContext getCompanyContext(Long companyId);

    /**
     * 获取企业信息（包括sourceType）
     */
    public CompanyContext getCompanyContext(String creditCode);

    /**
     * 根据税号同步企查查数据
     */
    Boolean syncCompanyInfoFromQccByTaxNum(List<String> taxNums);

    /**
     * 同步企查查数据
     */
    Boolean syncCompanyInfoFromQcc(CompanyContext companyContext);

    /**
     * 更新Gsxt状态
     */
    Boolean updateGsxtStatus(CompanyContext companyContext);

    /**
     * 获取企业基本信息
     */
    BasicDetailInfoResponseData getBasicDetailsByName(String company,CompanyContext companyContext);

    /**
     * 获取股东信息
     */
    List<ECIPartnerReponseData> getECIPartner(String propertyName, CompanyContext companyContext);
    /**
     * 获取分支机构
     */
    List<ECIBranchResponseData> getECIBranch(String propertyName, CompanyContext companyContext);

    /**
     * 获取工商变更记录
     */
    List<ECIChangeResponseData> getECIChange(String propertyName, CompanyContext companyContext);
    /**
     * 获取法定代表人和主要人员
     */
    List<ECIEmployeeResponseData> getECIEmployee(String propertyName, CompanyContext companyContext);
    /**
     * 获取股权穿透
     */
    EquityThroughResponseData getEquityThrough(String propertyName, CompanyContext companyContext);
    /**
     * 获取经营异常检测
     */
    ExceptionCheckResponseData getExceptionCheck(String propertyName, CompanyContext companyContext);
    /**
     * 获取纳税人欠税公告检测
     */
    TaxOweNoticeCheckResponseData getTaxOweNoticeCheck(String propertyName, CompanyContext companyContext);

     /**
     * 获取欠税公告详情
     */
    public TaxOweNoticeCheckDetailResponseData getTaxOweNoticeCheckDetail(String propertyName, CompanyContext companyContext);

    /**
     * 获取工商信息概览
     */
    public ECIInfoOverviewResponseData getECIInfoOverview(String propertyName, CompanyContext companyContext);

    /**
     * 获取裁判文书
     */
    List<SearchJudgmentDocResponseData> searchJudgmentDoc(String propertyName,CompanyContext companyContext);

    /**
     * Has the same String-plus-CompanyContext signature as searchJudgmentDoc above but returns a
     * single JudgementDetailResponseData rather than a list.
     */
    JudgementDetailResponseData getJudgementDetail(String propertyName,CompanyContext companyContext);
   /**
     * 获取网站域名
     */
   List<CompanyWebSiteResponseData> getCompanyWebSite(String propertyName, CompanyContext companyContext);
   /**
    * 获取纳税信用
    */
   List<TaxCreditResponseData> getTaxCredit(String propertyName,CompanyContext companyContext);

   /**
    * 获取联系方式
    */
   List<SearchPhoneResponseData> getPhoneInfo(String propertyName,CompanyContext companyContext);
}
