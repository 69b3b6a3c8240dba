/*
 * Pulls company registration, shareholder, branch, change, staff, equity, exception, tax-arrears,
 * judgment, website, tax-credit and contact data from the QCC business API and hands each result
 * to QccRepository for storage. getCompanyContext resolves a company record and its first funder
 * into a CompanyContext, which then travels through every fetch method. syncCompanyInfoFromQcc
 * runs the full set of fetches in a fixed order and, only if none throws, marks the company as
 * synced. Most fetch methods clone the context and stamp the clone with the next version number
 * from their own table's mapper, so versions are kept per data category and the caller's context
 * is left unchanged.
 */
package com.calnelor.finance.dvas.service.impl.qcc;

import cn.hutool.core.util.ObjectUtil;

import com.calnelor.finance.dvas.accModel.qcc.basicDetailInfo.BasicDetailInfoResponse;
import com.calnelor.finance.dvas.accModel.qcc.basicDetailInfo.BasicDetailInfoResponseData;
import com.calnelor.finance.dvas.accModel.qcc.companyWebSite.CompanyWebSiteResponse;
import com.calnelor.finance.dvas.accModel.qcc.companyWebSite.CompanyWebSiteResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIBranch.ECIBranchResponse;
import com.calnelor.finance.dvas.accModel.qcc.eCIBranch.ECIBranchResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIChange.ECIChangeResponse;
import com.calnelor.finance.dvas.accModel.qcc.eCIChange.ECIChangeResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIEmployee.ECIEmployeeResponse;
import com.calnelor.finance.dvas.accModel.qcc.eCIEmployee.ECIEmployeeResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIInfoOverview.ECIInfoOverviewResponse;
import com.calnelor.finance.dvas.accModel.qcc.eCIInfoOverview.ECIInfoOverviewResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIPartner.ECIPartnerReponse;
import com.calnelor.finance.dvas.accModel.qcc.eCIPartner.ECIPartnerReponseData;
import com.calnelor.finance.dvas.accModel.qcc.equityThrough.EquityThroughResponse;
import com.calnelor.finance.dvas.accModel.qcc.equityThrough.EquityThroughResponseData;
import com.calnelor.finance.dvas.accModel.qcc.exceptionCheck.ExceptionCheckResponse;
import com.calnelor.finance.dvas.accModel.qcc.exceptionCheck.ExceptionCheckResponseData;
import com.calnelor.finance.dvas.accModel.qcc.judgementDetail.JudgementDetailResponse;
import com.calnelor.finance.dvas.accModel.qcc.judgementDetail.JudgementDetailResponseData;
import com.calnelor.finance.dvas.accModel.qcc.judgmentDoc.SearchJudgmentDocResponse;
import com.calnelor.finance.dvas.accModel.qcc.judgmentDoc.SearchJudgmentDocResponseData;
import com.calnelor.finance.dvas.accModel.qcc.searchPhone.SearchPhoneResponse;
import com.calnelor.finance.dvas.accModel.qcc.searchPhone.SearchPhoneResponseData;
import com.calnelor.finance.dvas.accModel.qcc.taxCredit.TaxCreditResponse;
import com.calnelor.finance.dvas.accModel.qcc.taxCredit.TaxCreditResponseData;
import com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheck.TaxOweNoticeCheckResponse;
import com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheck.TaxOweNoticeCheckResponseData;
import com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheckDetail.TaxOweNoticeCheckDetailResponse;
import com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheckDetail.TaxOweNoticeCheckDetailResponseData;
import com.calnelor.finance.dvas.api.qcc.CompanyContext;
import com.calnelor.finance.dvas.api.qcc.QccBusinessApi;
import com.calnelor.finance.dvas.constant.qcc.QccApiEnum;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.enums.AlarmTypeEnum;
import com.calnelor.finance.dvas.enums.GsxtSyncStatusEnum;
import com.calnelor.finance.dvas.exception.AlarmServiceException;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.utter.company.CompanyBranchMapper;
import com.calnelor.finance.dvas.repository.utter.company.CompanyChangeInfoMapper;
import com.calnelor.finance.dvas.repository.utter.company.CompanyContactInfoMapper;
import com.calnelor.finance.dvas.repository.utter.company.CompanyDetailInfoMapper;
import com.calnelor.finance.dvas.repository.utter.company.CompanyEmployeeInfoMapper;
import com.calnelor.finance.dvas.repository.utter.company.CompanyEquityThroughMapper;
import com.calnelor.finance.dvas.repository.utter.company.CompanyExceptionMapper;
import com.calnelor.finance.dvas.repository.utter.company.CompanyJudgmentDocMapper;
import com.calnelor.finance.dvas.repository.utter.company.CompanyOverviewInfoMapper;
import com.calnelor.finance.dvas.repository.utter.company.CompanyPartnerMapper;
import com.calnelor.finance.dvas.repository.utter.company.CompanyTaxInfoMapper;
import com.calnelor.finance.dvas.repository.utter.company.CompanyTaxOweDetailInfoMapper;
import com.calnelor.finance.dvas.repository.utter.company.CompanyTaxOweInfoMapper;
import com.calnelor.finance.dvas.repository.utter.company.CompanyWebSiteMapper;
import com.calnelor.finance.dvas.service.alarm.AlarmAnnotation;
import com.calnelor.finance.dvas.service.api.qcc.QichachaApi;
import com.calnelor.finance.dvas.util.ThreadPoolUtils;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class QichachaApiImpl implements QichachaApi {

    private static final Logger log = LoggerFactory.getLogger(QichachaApiImpl.class);

    /**
     * Every remote request goes through this client: requests that carry pageIndex and pageSize
     * use getAll, the others use get, and the context passed along is the versioned clone when one
     * is made.
     */
    @Autowired
    private QccBusinessApi qccBusinessApi;

    /**
     * Receives every successful response for storage, together with the same context that carried
     * the version into the request.
     */
    @Autowired
    private QccRepository qccRepository;

    /**
     * Depth sent as the level parameter of the equity-penetration request; it is turned into a
     * string with toString, so it must be set for getEquityThrough to run.
     */
    @Value("${qcc.getEquityThroughLevel}")
    private Integer getEquityThroughLevel;

    /**
     * Each of the per-category mappers below is used here only for getNextVersion, keyed by
     * company record id and tax number, to pick the version stamped on that category's rows.
     */
    @Autowired
    private CompanyBranchMapper companyBranchMapper;

    @Autowired
    private CompanyChangeInfoMapper companyChangeInfoMapper;

    @Autowired
    private CompanyContactInfoMapper companyContactInfoMapper;

    @Autowired
    private CompanyDetailInfoMapper companyDetailInfoMapper;

    @Autowired
    private CompanyEquityThroughMapper companyEquityThroughMapper;

    @Autowired
    private CompanyExceptionMapper companyExceptionMapper;

    @Autowired
    private CompanyJudgmentDocMapper companyJudgmentDocMapper;

    @Autowired
    private CompanyPartnerMapper companyPartnerMapper;

    @Autowired
    private CompanyTaxInfoMapper companyTaxInfoMapper;

    @Autowired
    private CompanyTaxOweDetailInfoMapper companyTaxOweDetailInfoMapper;

    @Autowired
    private CompanyTaxOweInfoMapper companyTaxOweInfoMapper;

    @Autowired
    private CompanyWebSiteMapper companyWebSiteMapper;

    @Autowired
    private CompanyEmployeeInfoMapper companyEmployeeInfoMapper;

    @Autowired
    private CompanyOverviewInfoMapper companyOverviewInfoMapper;

    /**
     * Used both to resolve a company by record id or tax number and to write the sync status back
     * after a full sync.
     */
    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Autowired
    private FunderInfoMapper funderInfoMapper;

    @Override
    public Boolean notifyVAT() {
        return null;
    }

    /**
     * Returns null when the company is unknown or has no funder, so callers must check for null
     * before syncing.
     */
    @Override
    public CompanyContext getCompanyContext(Long companyRecordId) {
        CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(companyRecordId);
        if (companyInfo == null) {
            log.error("companyRecordId:{} companyInfo is null", companyRecordId);
            return null;
        }
        // Funders are looked up by the record id read from the company row, not by the argument
        // directly.
        List<FunderInfo> funderInfos = funderInfoMapper.getFunderByCompanyRecordId(companyInfo.getCompanyRecordId());

        if (funderInfos.isEmpty()) {
            log.error("companyRecordId:{} subscription funder info is null", companyRecordId);
            return null;
        }

        // With several funders only the first one's code is used, so the order the mapper returns
        // decides which funder an alarm is raised for.
        return buildCompanyContext(companyInfo, funderInfos.get(0).getFunderCode());
    }

    /**
     * Same lookup as the record-id overload but keyed by tax number; the log lines print the tax
     * number under the companyRecordId label.
     */
    @Override
    public CompanyContext getCompanyContext(String taxNum) {
        CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByTaxNum(taxNum);
        if (companyInfo == null) {
            log.error("companyRecordId:{} companyInfo is null", taxNum);
            return null;
        }
        List<FunderInfo> funderInfos = funderInfoMapper.getFunderByCompanyRecordId(companyInfo.getCompanyRecordId());

        if (funderInfos.isEmpty()) {
            log.error("companyRecordId:{} subscription funder info is null", taxNum);
            return null;
        }
        return buildCompanyContext(companyInfo, funderInfos.get(0).getFunderCode());
    }

    /**
     * Copies the identifying fields into a fresh context and leaves currentVersion unset, which
     * getTaxOweNoticeCheckDetail relies on to assign its version on first use; gsxtSyncTime
     * carries the time of the previous sync.
     */
    @NotNull
    public CompanyContext buildCompanyContext(CompanyInfo companyInfo, String funderCode) {
        CompanyContext companyContext = new CompanyContext();
        companyContext.setCompanyName(companyInfo.getName());
        companyContext.setTaxNum(companyInfo.getTaxNum());
        companyContext.setCompanyRecordId(companyInfo.getCompanyRecordId());
        companyContext.setTenantRecordId(companyInfo.getTenantRecordId());
        companyContext.setGsxtSyncTime(companyInfo.getGsxtSyncTime());
        companyContext.setFunderCode(funderCode);
        return companyContext;
    }

    /**
     * Returns false only for a null or empty list; any non-empty list returns true right after the
     * work is handed to the thread pool, before any company has been synced.
     */
    @Override
    public Boolean syncCompanyInfoFromQccByTaxNum(List<String> taxNumList) {
        if (CollectionUtils.isEmpty(taxNumList)) {
            log.info("companyRecordIdList is null");
            return false;
        }
        // One pool task walks the whole list in order; each entry is resolved through
        // getCompanyContext(String), and an entry with no company or funder is logged and skipped.
        // An exception thrown by one company's sync leaves the forEach, so later tax numbers in
        // that task are not reached.
        ThreadPoolUtils.getInstance().execute(() -> taxNumList.forEach(companyRecordId -> {
            CompanyContext companyContext = getCompanyContext(companyRecordId);
            if (companyContext == null) {
                log.info("companyRecordId:{} companyInfo is null", companyRecordId);
                return;
            }
            syncCompanyInfoFromQcc(companyContext);
        }));
        return true;
    }

    /**
     * 工商数据同步
     *
     * @param companyContext
     */
    @Override
    @AlarmAnnotation
    public Boolean syncCompanyInfoFromQcc(CompanyContext companyContext) throws AlarmServiceException {
        // The fetches run one after another on the same context, and any exception from any of
        // them jumps straight to the catch, so updateGsxtStatus is reached only when every step
        // finished without throwing.
        try {
            //工商基本信息
            getBasicDetailsByName(companyContext.getCompanyName(), companyContext);

            //股东信息
            getECIPartner(companyContext.getCompanyName(), companyContext);

            //工商分支机构信息
            getECIBranch(companyContext.getCompanyName(), companyContext);

            //工商变更
            getECIChange(companyContext.getCompanyName(), companyContext);

            //企业核心成员
            getECIEmployee(companyContext.getCompanyName(), companyContext);

            //股权穿透
            getEquityThrough(companyContext.getCompanyName(), companyContext);

            //工商异常
            getExceptionCheck(companyContext.getCompanyName(), companyContext);

            //工商欠税情况
            TaxOweNoticeCheckResponseData taxOweNoticeCheck = getTaxOweNoticeCheck(companyContext.getCompanyName(), companyContext);
            // Details are fetched only when the arrears list came back with at least one entry; a
            // null wrapper or empty list skips the detail step entirely.
            if (taxOweNoticeCheck != null && taxOweNoticeCheck.getData() != null && taxOweNoticeCheck.getData().size() > 0) {
                // Each arrears entry's id drives one detail request; all of them share the
                // original context, so the first call fixes the detail version and the rest reuse
                // it, giving one version per sync.
                taxOweNoticeCheck.getData().forEach(taxOweInfo -> getTaxOweNoticeCheckDetail(taxOweInfo.getId(), companyContext));
            }

            //司法文书
            searchJudgmentDoc(companyContext.getCompanyName(), companyContext);

            //企业官网
            getCompanyWebSite(companyContext.getCompanyName(), companyContext);

            //工商纳税信用
            getTaxCredit(companyContext.getCompanyName(), companyContext);

            //企业联系方式
            getPhoneInfo(companyContext.getCompanyName(), companyContext);

            // Its boolean result is not checked, so the sync still returns true even if no company
            // row was updated.
            updateGsxtStatus(companyContext);
            return true;
        } catch (Exception e) {
            // Every failure is reported as a gsxt sync alarm carrying the funder code and company
            // record id, whatever step or exception type caused it.
            throw new AlarmServiceException(companyContext.getFunderCode(), AlarmTypeEnum.gsxt_syncAlarm,
                    companyContext.getCompanyRecordId());
        }
    }

    /**
     * Writes a partial CompanyInfo holding only record id, synced status and the current local
     * time, so other columns are left to the mapper's update statement.
     */
    @Override
    public Boolean updateGsxtStatus(CompanyContext companyContext) {
        CompanyInfo companyInfo = new CompanyInfo();
        companyInfo.setCompanyRecordId(companyContext.getCompanyRecordId());
        companyInfo.setGsxtStatus(GsxtSyncStatusEnum.Sync.getStatus());
        companyInfo.setGsxtSyncTime(LocalDateTime.now());
        // True only when exactly one row was updated; zero rows, for example an unknown record id,
        // gives false.
        return companyInfoMapper.updateGsxtStatus(companyInfo) == 1;
    }

    @Override
    public BasicDetailInfoResponseData getBasicDetailsByName(String companyName, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        // The keyword comes from the context's company name, not from the companyName argument, so
        // both must name the same company for the stored data to match.
        paramMap.put("keyword", companyContext.getCompanyName());
        // The clone keeps the version on a private copy, so the caller's context can be reused by
        // later fetches without inheriting this category's version.
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        // The version is taken before the request is sent, so it is computed even when the
        // response turns out to be empty.
        cloneCompanyContext.setCurrentVersion(companyDetailInfoMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(), cloneCompanyContext.getTaxNum()));
        BasicDetailInfoResponse result = qccBusinessApi.get(QccApiEnum.BasicDetails, paramMap, BasicDetailInfoResponse.class, cloneCompanyContext);
        // A null response object returns null, while a response with a null result returns null
        // without saving; callers cannot tell the two apart from the return value.
        if (result != null) {
            if (result.getResult() != null) {
                qccRepository.saveOrUpdateBasicDetailInfo(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();

        }
        return null;
    }


    /**
     * Partners are requested with pageIndex 1 and pageSize 20 through getAll; rows are saved only
     * when the list is non-empty, and the list is returned as received, possibly empty or null.
     */
    @Override
    public List<ECIPartnerReponseData> getECIPartner(String searchKey, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", searchKey);
        paramMap.put("pageIndex", "1");
        paramMap.put("pageSize", "20");
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyPartnerMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(), cloneCompanyContext.getTaxNum()));
        ECIPartnerReponse result = qccBusinessApi.getAll(QccApiEnum.ECIPartner, paramMap, ECIPartnerReponse.class, cloneCompanyContext);
        if (result != null) {
            if (!CollectionUtils.isEmpty(result.getResult())) {
                qccRepository.saveOrUpdatePartner(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * Same paged flow as getECIPartner, versioned from the branch table and saved through
     * saveOrUpdateBranch.
     */
    @Override
    public List<ECIBranchResponseData> getECIBranch(String searchKey, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", searchKey);
        paramMap.put("pageIndex", "1");
        paramMap.put("pageSize", "20");
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyBranchMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(), cloneCompanyContext.getTaxNum()));
        ECIBranchResponse result = qccBusinessApi.getAll(QccApiEnum.ECIBranch, paramMap, ECIBranchResponse.class, cloneCompanyContext);
        if (result != null) {
            if (!CollectionUtils.isEmpty(result.getResult())) {
                qccRepository.saveOrUpdateBranch(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * Change records use a single get call with no paging parameters; the version comes from the
     * change-info table and only a non-empty list is saved.
     */
    @Override
    public List<ECIChangeResponseData> getECIChange(String searchKey, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", searchKey);
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyChangeInfoMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(), cloneCompanyContext.getTaxNum()));
        // The clone with the change-info version is passed to both the request and the save, so
        // request handling and stored rows see the same version.
        ECIChangeResponse result = qccBusinessApi.get(QccApiEnum.ECIChange, paramMap, ECIChangeResponse.class, cloneCompanyContext);
        if (result != null) {
            if (!CollectionUtils.isEmpty(result.getResult())) {
                qccRepository.saveOrUpdateCompanyChange(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * Paged like the partner fetch, but stored through saveCompanyEmployeeInfo with a version from
     * the employee-info table.
     */
    @Override
    public List<ECIEmployeeResponseData> getECIEmployee(String searchKey, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", searchKey);
        paramMap.put("pageIndex", "1");
        paramMap.put("pageSize", "20");
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyEmployeeInfoMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(), cloneCompanyContext.getTaxNum()));
        ECIEmployeeResponse result = qccBusinessApi.getAll(QccApiEnum.ECIEmployee, paramMap, ECIEmployeeResponse.class, cloneCompanyContext);
        if (result != null) {
            if (!CollectionUtils.isEmpty(result.getResult())) {
                qccRepository.saveCompanyEmployeeInfo(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * Only the children list of the equity result is saved; the whole result, including the root
     * node, is returned to the caller.
     */
    @Override
    public EquityThroughResponseData getEquityThrough(String keyWord, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("keyword", keyWord);
        // The configured depth is sent as text, for example a level of 3 becomes the string "3".
        paramMap.put("level", getEquityThroughLevel.toString());
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyEquityThroughMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(), cloneCompanyContext.getTaxNum()));
        EquityThroughResponse result = qccBusinessApi.get(QccApiEnum.EquityThrough, paramMap, EquityThroughResponse.class, cloneCompanyContext);
        if (result != null) {
            // A result with no children, for example a company with no shareholders, is returned
            // without any save.
            if ((result.getResult() != null) && (!CollectionUtils.isEmpty(result.getResult().getChildren()))) {
                qccRepository.saveOrUpdateEquityThrough(result.getResult().getChildren(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * The whole result object is saved, but only when its data list has entries; an empty check
     * result is returned without writing anything.
     */
    @Override
    public ExceptionCheckResponseData getExceptionCheck(String searchKey, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", searchKey);
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyExceptionMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(), cloneCompanyContext.getTaxNum()));
        ExceptionCheckResponse result = qccBusinessApi.get(QccApiEnum.ExceptionCheck, paramMap, ExceptionCheckResponse.class, cloneCompanyContext);
        if (result != null) {
            if (result.getResult() != null && !CollectionUtils.isEmpty(result.getResult().getData()) ) {
                qccRepository.saveOrUpdateCompanyException(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * Returns the wrapper rather than only its list because syncCompanyInfoFromQcc reads the entry
     * ids from it to request each arrears detail.
     */
    @Override
    public TaxOweNoticeCheckResponseData getTaxOweNoticeCheck(String searchKey, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", searchKey);
        paramMap.put("pageIndex", "1");
        paramMap.put("pageSize", "20");
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyTaxOweInfoMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(), cloneCompanyContext.getTaxNum()));
        TaxOweNoticeCheckResponse result = qccBusinessApi.getAll(QccApiEnum.TaxOweNoticeCheck_GetList, paramMap, TaxOweNoticeCheckResponse.class, cloneCompanyContext);
        if (result != null) {
            // Only the data list inside the result is passed to the repository, stamped with the
            // tax-owe table's version.
            if (result.getResult() != null && !CollectionUtils.isEmpty(result.getResult().getData())) {
                qccRepository.saveCompanyTaxOweInfo(result.getResult().getData(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * Unlike the other fetches this one does not clone: it writes the version into the caller's
     * context, so the caller's currentVersion is changed after the first call.
     */
    @Override
    public TaxOweNoticeCheckDetailResponseData getTaxOweNoticeCheckDetail(String id, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", id);
        //直接使用传入的上下文，首次调用时确定版本号
        if (companyContext.getCurrentVersion() == null) {
            companyContext.setCurrentVersion(companyTaxOweDetailInfoMapper.getNextVersion(companyContext.getCompanyRecordId(), companyContext.getTaxNum()));
        }
        // A result is saved whenever it is non-null, with no emptiness check on its contents.
        TaxOweNoticeCheckDetailResponse result = qccBusinessApi.get(QccApiEnum.TaxOweNoticeCheck_GetDetail, paramMap, TaxOweNoticeCheckDetailResponse.class, companyContext);
        if (result != null) {
            if (result.getResult() != null) {
                qccRepository.saveCompanyTaxOweDetailInfo(result.getResult(), companyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * Not part of the full sync; when called directly it follows the clone-and-version flow with
     * the overview table and saves any non-null result.
     */
    @Override
    public ECIInfoOverviewResponseData getECIInfoOverview(String searchKey, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", searchKey);
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyOverviewInfoMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(), cloneCompanyContext.getTaxNum()));
        ECIInfoOverviewResponse result = qccBusinessApi.get(QccApiEnum.ECIInfoOverview, paramMap, ECIInfoOverviewResponse.class, cloneCompanyContext);
        if (result != null) {
            if (result.getResult() != null) {
                qccRepository.saveCompanyOverviewInfo(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * Judgment documents are paged with a page size of 50 through getAll and versioned from the
     * judgment-doc table.
     */
    @Override
    public List<SearchJudgmentDocResponseData> searchJudgmentDoc(String companyName, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", companyName);
        paramMap.put("pageIndex", "1");
        // The page size here is 50, against 20 for the partner, branch, employee, arrears and
        // phone requests.
        paramMap.put("pageSize", "50");
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyJudgmentDocMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(), cloneCompanyContext.getTaxNum()));
        SearchJudgmentDocResponse result = qccBusinessApi.getAll(QccApiEnum.SearchJudgmentDoc, paramMap, SearchJudgmentDocResponse.class, cloneCompanyContext);
        if (result != null) {
            if (!CollectionUtils.isEmpty(result.getResult())) {
                qccRepository.saveCompanyJudgmentDoc(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;

    }

    /**
     * Only fetches: no version is assigned and nothing is saved, and the context is passed through
     * unchanged; the full sync does not call it.
     */
    @Override
    public JudgementDetailResponseData getJudgementDetail(String id, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", id);
        JudgementDetailResponse result = qccBusinessApi.get(QccApiEnum.GetJudgementDetail, paramMap, JudgementDetailResponse.class, companyContext);
        if (result != null) {
            return result.getResult();
        }
        return null;
    }

    /**
     * The sync passes the company name as taxNo, and whatever is passed becomes the searchKey;
     * results are paged 50 at a time and saved only when non-empty.
     */
    @Override
    public List<CompanyWebSiteResponseData> getCompanyWebSite(String taxNo, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", taxNo);
        paramMap.put("pageIndex", "1");
        paramMap.put("pageSize", "50");
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyWebSiteMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(), cloneCompanyContext.getTaxNum()));
        CompanyWebSiteResponse result = qccBusinessApi.getAll(QccApiEnum.GetCompanyWebSite, paramMap, CompanyWebSiteResponse.class, cloneCompanyContext);
        if (result != null) {
            if (!CollectionUtils.isEmpty(result.getResult())) {
                qccRepository.saveCompanyWebSite(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * One unpaged get call; a non-empty list is stored through saveCompanyTaxInfo with a version
     * from the tax-info table, and the sync passes the company name as taxNo.
     */
    @Override
    public List<TaxCreditResponseData> getTaxCredit(String taxNo, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", taxNo);
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyTaxInfoMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(), cloneCompanyContext.getTaxNum()));
        TaxCreditResponse result = qccBusinessApi.get(QccApiEnum.TaxCredit, paramMap, TaxCreditResponse.class, cloneCompanyContext);
        if (result != null) {
            if (!CollectionUtils.isEmpty(result.getResult())) {
                qccRepository.saveCompanyTaxInfo(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * The argument is sent as keyword rather than searchKey, and the sync passes the company name
     * as taxNum; results are paged 20 at a time and stored with the contact-info table's version.
     */
    @Override
    public List<SearchPhoneResponseData> getPhoneInfo(String taxNum, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("keyword", taxNum);
        paramMap.put("pageIndex", "1");
        paramMap.put("pageSize", "20");
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyContactInfoMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(), cloneCompanyContext.getTaxNum()));
        SearchPhoneResponse result = qccBusinessApi.getAll(QccApiEnum.SearchPhone, paramMap, SearchPhoneResponse.class, cloneCompanyContext);
        if (result != null) {
            if (!CollectionUtils.isEmpty(result.getResult())) {
                qccRepository.saveCompanyContactInfo(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }
}
