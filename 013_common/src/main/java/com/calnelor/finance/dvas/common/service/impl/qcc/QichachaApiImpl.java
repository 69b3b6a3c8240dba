package com.calnelor.finance.dvas.common.service.impl.qcc;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.api.client.util.Lists;
import com.calnelor.finance.dvas.common.accModel.qcc.QccResultBaseModel;
import com.calnelor.finance.dvas.common.accModel.qcc.basicDetailInfo.BasicDetailInfoResponse;
import com.calnelor.finance.dvas.common.accModel.qcc.basicDetailInfo.BasicDetailInfoResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.companyWebSite.CompanyWebSiteResponse;
import com.calnelor.finance.dvas.common.accModel.qcc.companyWebSite.CompanyWebSiteResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.copyRight.CopyRightDTO;
import com.calnelor.finance.dvas.common.accModel.qcc.copyRight.CopyRightInfoResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIBranch.ECIBranchResponse;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIBranch.ECIBranchResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIChange.ECIChangeResponse;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIChange.ECIChangeResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIEmployee.ECIEmployeeResponse;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIEmployee.ECIEmployeeResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIInfoOverview.ECIInfoOverviewResponse;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIInfoOverview.ECIInfoOverviewResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIPartner.ECIPartnerReponse;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIPartner.ECIPartnerReponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.equityThrough.EquityThroughResponse;
import com.calnelor.finance.dvas.common.accModel.qcc.equityThrough.EquityThroughResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.exceptionCheck.ExceptionCheckResponse;
import com.calnelor.finance.dvas.common.accModel.qcc.exceptionCheck.ExceptionCheckResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.icp.ICPInfoDTO;
import com.calnelor.finance.dvas.common.accModel.qcc.icp.ICPInfoResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.judgementDetail.JudgementDetailResponse;
import com.calnelor.finance.dvas.common.accModel.qcc.judgementDetail.JudgementDetailResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.judgmentDoc.SearchJudgmentDocResponse;
import com.calnelor.finance.dvas.common.accModel.qcc.judgmentDoc.SearchJudgmentDocResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.searchPhone.SearchPhoneResponse;
import com.calnelor.finance.dvas.common.accModel.qcc.searchPhone.SearchPhoneResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.taxCredit.TaxCreditResponse;
import com.calnelor.finance.dvas.common.accModel.qcc.taxCredit.TaxCreditResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheck.TaxOweNoticeCheckResponse;
import com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheck.TaxOweNoticeCheckResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheckDetail.TaxOweNoticeCheckDetailResponse;
import com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheckDetail.TaxOweNoticeCheckDetailResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.tm.TMInfoDTO;
import com.calnelor.finance.dvas.common.accModel.qcc.tm.TMInfoResponseData;
import com.calnelor.finance.dvas.common.api.qcc.CompanyContext;
import com.calnelor.finance.dvas.common.api.qcc.QccBusinessApi;
import com.calnelor.finance.dvas.common.constant.qcc.QccApiEnum;
import com.calnelor.finance.dvas.common.convert.format.CompanyConverter;
import com.calnelor.finance.dvas.common.dto.CompanyAutoFillInfoDto;
import com.calnelor.finance.dvas.common.repository.company.CompanyBranchMapper;
import com.calnelor.finance.dvas.common.repository.company.CompanyChangeInfoMapper;
import com.calnelor.finance.dvas.common.repository.company.CompanyContactInfoMapper;
import com.calnelor.finance.dvas.common.repository.company.CompanyDetailInfoMapper;
import com.calnelor.finance.dvas.common.repository.company.CompanyEmployeeInfoMapper;
import com.calnelor.finance.dvas.common.repository.company.CompanyEquityThroughMapper;
import com.calnelor.finance.dvas.common.repository.company.CompanyExceptionMapper;
import com.calnelor.finance.dvas.common.repository.company.CompanyJudgmentDocMapper;
import com.calnelor.finance.dvas.common.repository.company.CompanyOverviewInfoMapper;
import com.calnelor.finance.dvas.common.repository.company.CompanyPartnerMapper;
import com.calnelor.finance.dvas.common.repository.company.CompanyTaxInfoMapper;
import com.calnelor.finance.dvas.common.repository.company.CompanyTaxOweDetailInfoMapper;
import com.calnelor.finance.dvas.common.repository.company.CompanyTaxOweInfoMapper;
import com.calnelor.finance.dvas.common.repository.company.CompanyWebSiteMapper;
import com.calnelor.finance.dvas.common.service.api.qcc.QichachaApi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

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
     * Gateway for every outbound query; methods that send pageIndex and pageSize call getAll,
     * while the others call get with the same enum, parameter map, response class and context.
     */
    @Autowired
    private QccBusinessApi qccBusinessApi;

    /**
     * Receives every save in this class, always with the context whose currentVersion was set for
     * that fetch, so rows written by one call share a single version.
     */
    @Autowired
    private QccRepository qccRepository;

    /**
     * Read from the qcc.getEquityThroughLevel property when the bean is created and sent as the
     * level parameter of the equity-through query.
     */
    @Value("${qcc.getEquityThroughLevel}")
    private Integer getEquityThroughLevel;

    /**
     * The mappers below are used here only for getNextVersion(companyRecordId, taxNum); each table
     * keeps its own counter, so the partner, branch, change and other tables version
     * independently.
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
     * Maps the basic detail response into the auto-fill DTO returned by
     * autoFillCompanyRegisterInfo.
     */
    @Autowired
    private CompanyConverter companyConverter;

    @Override
    public Boolean notifyVAT() {
        return null;
    }

    @Override
    public Boolean syncCompanyInfoFromQccByTaxNum(List<String> taxNumList) {
        // CollectionUtils.isEmpty treats both null and an empty list as empty, so either returns
        // false; a non-empty list returns true and its contents are not read.
        if (CollectionUtils.isEmpty(taxNumList)) {
            log.info("companyRecordIdList is null");
            return false;
        }
        return true;
    }

    /**
     * Runs every sync step in sequence for one company; an exception from any step skips the
     * remaining steps and yields FALSE, while steps that already ran have already passed their
     * results to the repository.
     */
    @Override
    public Boolean syncCompanyInfoFromQcc(CompanyContext companyContext) {
        try {
            // The company name is the search key for every step, including getCompanyWebSite,
            // getTaxCredit and getPhoneInfo, whose parameters are named taxNo or taxNum.
            getBasicDetailsByName(companyContext.getCompanyName(), companyContext);
            getECIPartner(companyContext.getCompanyName(), companyContext);
            getECIBranch(companyContext.getCompanyName(), companyContext);
            getECIChange(companyContext.getCompanyName(), companyContext);
            getECIEmployee(companyContext.getCompanyName(), companyContext);
            getEquityThrough(companyContext.getCompanyName(), companyContext);
            getExceptionCheck(companyContext.getCompanyName(), companyContext);
            // The list result is needed here because its item ids drive one detail query per
            // notice.
            TaxOweNoticeCheckResponseData taxOweNoticeCheckResponseData = getTaxOweNoticeCheck(companyContext.getCompanyName(), companyContext);
            if (taxOweNoticeCheckResponseData != null) {
                // Null data and an empty list both skip the detail calls.
                if (taxOweNoticeCheckResponseData.getData() != null && taxOweNoticeCheckResponseData.getData().size() > 0) {
                    taxOweNoticeCheckResponseData.getData().forEach(item -> {
                        // This passes the caller's context itself, not a clone. The first detail
                        // call sets currentVersion on it if it is still null, and later items
                        // reuse that value. For three notices, getNextVersion runs once and all
                        // three details are saved under the same version. If the caller already
                        // set a currentVersion, every detail uses that instead, and the caller's
                        // context keeps the value afterwards.
                        getTaxOweNoticeCheckDetail(item.getId(), companyContext);
                    });
                }
            }
            searchJudgmentDoc(companyContext.getCompanyName(), companyContext);
            getCompanyWebSite(companyContext.getCompanyName(), companyContext);
            getTaxCredit(companyContext.getCompanyName(), companyContext);
            getPhoneInfo(companyContext.getCompanyName(), companyContext);
            return Boolean.TRUE;
        } catch (Exception ex) {
            // Logs the exception and converts it into a FALSE return, so callers see no exception
            // from this method.
            log.error("同步企查查异常:{}", ex);
            return Boolean.FALSE;
        }

    }

    @Override
    public BasicDetailInfoResponseData getBasicDetailsByName(String companyName, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        // The keyword comes from companyContext.getCompanyName(), not from the companyName
        // parameter; the two are equal when called from syncCompanyInfoFromQcc or
        // autoFillCompanyRegisterInfo.
        paramMap.put("keyword", companyContext.getCompanyName());
        // Works on a clone so that this step's version number stays off the caller's context,
        // which syncCompanyInfoFromQcc passes on to every later step with a different table and
        // version.
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        // The version is fixed before the request so that the fetch and the save below are tied to
        // the same number in the detail-info table.
        cloneCompanyContext.setCurrentVersion(companyDetailInfoMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(),
                cloneCompanyContext.getTaxNum()));

        BasicDetailInfoResponse result = qccBusinessApi.get(QccApiEnum.BasicDetails,
                paramMap, BasicDetailInfoResponse.class, cloneCompanyContext);
        // A null wrapper returns null; a wrapper with a null result also returns null, but without
        // calling the repository.
        if (result != null) {
            if (result.getResult() != null) {
                qccRepository.saveOrUpdateBasicDetailInfo(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    @Override
    public List<ECIPartnerReponseData> getECIPartner(String searchKey, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        // Only page 1 with 20 rows per page is sent; whatever getAll returns for these parameters
        // is saved and returned.
        paramMap.put("searchKey", searchKey);
        paramMap.put("pageIndex", "1");
        paramMap.put("pageSize", "20");
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyPartnerMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(),
                cloneCompanyContext.getTaxNum()));

        ECIPartnerReponse result = qccBusinessApi.getAll(QccApiEnum.ECIPartner,
                paramMap, ECIPartnerReponse.class, cloneCompanyContext);
        //存储记录到表
        if (result != null) {
            // An empty list skips the save and is still returned as an empty list, which is
            // different from the null returned when there is no response.
            if (!CollectionUtils.isEmpty(result.getResult())) {
                qccRepository.saveOrUpdatePartner(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    @Override
    public List<ECIBranchResponseData> getECIBranch(String searchKey, CompanyContext companyContext) {
        // Same flow as getECIPartner, with versions from the branch table and saves through
        // saveOrUpdateBranch.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", searchKey);
        paramMap.put("pageIndex", "1");
        paramMap.put("pageSize", "20");
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyBranchMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(),
                cloneCompanyContext.getTaxNum()));

        ECIBranchResponse result = qccBusinessApi.getAll(QccApiEnum.ECIBranch,
                paramMap, ECIBranchResponse.class, cloneCompanyContext);
        //存储记录到表
        if (result != null) {
            if (!CollectionUtils.isEmpty(result.getResult())) {
                qccRepository.saveOrUpdateBranch(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    @Override
    public List<ECIChangeResponseData> getECIChange(String searchKey, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        // The change query sends no paging parameters and uses get, not getAll.
        paramMap.put("searchKey", searchKey);
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyChangeInfoMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(),
                cloneCompanyContext.getTaxNum()));

        ECIChangeResponse result = qccBusinessApi.get(QccApiEnum.ECIChange,
                paramMap, ECIChangeResponse.class, cloneCompanyContext);
        //存储记录到表
        if (result != null) {
            if (!CollectionUtils.isEmpty(result.getResult())) {
                qccRepository.saveOrUpdateCompanyChange(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    @Override
    public List<ECIEmployeeResponseData> getECIEmployee(String searchKey, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", searchKey);
        // Employee rows go through saveCompanyEmployeeInfo, a separate save call from the
        // saveOrUpdate methods used for partners and branches.
        paramMap.put("pageIndex", "1");
        paramMap.put("pageSize", "20");
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyEmployeeInfoMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(),
                cloneCompanyContext.getTaxNum()));

        ECIEmployeeResponse result = qccBusinessApi.getAll(QccApiEnum.ECIEmployee,
                paramMap, ECIEmployeeResponse.class, cloneCompanyContext);
        //存储记录到表
        if (result != null) {
            if (!CollectionUtils.isEmpty(result.getResult())) {
                qccRepository.saveCompanyEmployeeInfo(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    @Override
    public EquityThroughResponseData getEquityThrough(String keyWord, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("keyword", keyWord);
        // With the property set to 3, for example, the request carries level=3.
        paramMap.put("level", getEquityThroughLevel.toString());

        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyEquityThroughMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(),
                cloneCompanyContext.getTaxNum()));

        EquityThroughResponse result = qccBusinessApi.get(QccApiEnum.EquityThrough,
                paramMap, EquityThroughResponse.class, cloneCompanyContext);
        //存储记录到表
        if (result != null) {
            // Only the children list of the root node is saved; the whole root, including the
            // children, is returned to the caller.
            if (result.getResult() != null && !CollectionUtils.isEmpty(result.getResult().getChildren())) {
                qccRepository.saveOrUpdateEquityThrough(result.getResult().getChildren(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * 获取异常列表
     * @param searchKey
     * @param companyContext
     * @return
     */
    @Override
    public ExceptionCheckResponseData getExceptionCheck(String searchKey, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", searchKey);

        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyExceptionMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(),
                cloneCompanyContext.getTaxNum()));

        ExceptionCheckResponse result = qccBusinessApi.get(QccApiEnum.ExceptionCheck,
                paramMap, ExceptionCheckResponse.class, cloneCompanyContext);
        //存储记录到表
        if (result != null) {
            if (result.getResult() != null && !CollectionUtils.isEmpty(result.getResult().getData())) {
                qccRepository.saveOrUpdateCompanyException(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    @Override
    public TaxOweNoticeCheckResponseData getTaxOweNoticeCheck(String searchKey, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", searchKey);
        paramMap.put("pageIndex", "1");
        paramMap.put("pageSize", "20");
        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyTaxOweInfoMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(),
                cloneCompanyContext.getTaxNum()));

        // The tax-owe list is requested with paging through getAll under the
        // TaxOweNoticeCheck_GetList endpoint.
        TaxOweNoticeCheckResponse result = qccBusinessApi.getAll(QccApiEnum.TaxOweNoticeCheck_GetList,
                paramMap, TaxOweNoticeCheckResponse.class, cloneCompanyContext);
        //存储记录到表
        if (result != null) {
            if (result.getResult() != null && !CollectionUtils.isEmpty(result.getResult().getData())) {
                // Only the data list is saved, while the whole response data is returned so that
                // syncCompanyInfoFromQcc can read each item's id.
                qccRepository.saveCompanyTaxOweInfo(result.getResult().getData(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * Fetches one tax-owe notice by id and, unlike the list methods, writes the version number
     * onto the context it receives instead of onto a clone.
     */
    @Override
    public TaxOweNoticeCheckDetailResponseData getTaxOweNoticeCheckDetail(String id, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", id);

        // The null check lets a batch of detail calls on one context share a version; only the
        // first call in a batch reads the next version from companyTaxOweDetailInfoMapper.
        if (companyContext.getCurrentVersion() == null) {
            companyContext.setCurrentVersion(companyTaxOweDetailInfoMapper.getNextVersion(companyContext.getCompanyRecordId(),
                    companyContext.getTaxNum()));
        }

        TaxOweNoticeCheckDetailResponse result = qccBusinessApi.get(QccApiEnum.TaxOweNoticeCheck_GetDetail,
                paramMap, TaxOweNoticeCheckDetailResponse.class, companyContext);
        //存储记录到表
        if (result != null) {
            if (result.getResult() != null) {
                qccRepository.saveCompanyTaxOweDetailInfo(result.getResult(), companyContext);
            }
            // A wrapper with a null result returns null without saving; a missing wrapper also
            // returns null.
            return result.getResult();
        }
        return null;
    }

    /**
     * Follows the clone, version and save pattern for the overview table; syncCompanyInfoFromQcc
     * does not call this method.
     */
    @Override
    public ECIInfoOverviewResponseData getECIInfoOverview(String searchKey, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", searchKey);

        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyOverviewInfoMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(),
                cloneCompanyContext.getTaxNum()));

        ECIInfoOverviewResponse result = qccBusinessApi.get(QccApiEnum.ECIInfoOverview,
                paramMap, ECIInfoOverviewResponse.class, cloneCompanyContext);
        //存储记录到表
        if (result != null) {
            if (result.getResult() != null) {
                qccRepository.saveCompanyOverviewInfo(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * 裁判文书
     * @param companyName
     * @param companyContext
     * @return
     */
    @Override
    public List<SearchJudgmentDocResponseData> searchJudgmentDoc(String companyName, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", companyName);
        paramMap.put("pageIndex", "1");
        // Judgment documents ask for 50 rows per page, compared with 20 for most other list
        // queries here.
        paramMap.put("pageSize", "50");

        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyJudgmentDocMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(),
                cloneCompanyContext.getTaxNum()));

        SearchJudgmentDocResponse result = qccBusinessApi.getAll(QccApiEnum.SearchJudgmentDoc,
                paramMap, SearchJudgmentDocResponse.class, cloneCompanyContext);
        //存储记录到表
        if (result != null) {
            if (!CollectionUtils.isEmpty(result.getResult())) {
                qccRepository.saveCompanyJudgmentDoc(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * 裁判文书获取详情
     * @param id
     * @param companyContext
     * @return
     */
    @Override
    public JudgementDetailResponseData getJudgementDetail(String id, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", id);

        JudgementDetailResponse result = qccBusinessApi.get(QccApiEnum.GetJudgementDetail,
                paramMap, JudgementDetailResponse.class, companyContext);
        if (result != null) {
            return result.getResult();
        }
        return null;
    }

    /**
     * 官网信息
     * @param taxNo
     * @param companyContext
     * @return
     */
    @Override
    public List<CompanyWebSiteResponseData> getCompanyWebSite(String taxNo, CompanyContext companyContext) {
        // The taxNo argument is sent as searchKey; syncCompanyInfoFromQcc supplies the company
        // name here.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("searchKey", taxNo);
        paramMap.put("pageIndex", "1");
        paramMap.put("pageSize", "50");

        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyWebSiteMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(),
                cloneCompanyContext.getTaxNum()));

        CompanyWebSiteResponse result = qccBusinessApi.getAll(QccApiEnum.GetCompanyWebSite,
                paramMap, CompanyWebSiteResponse.class, cloneCompanyContext);
        //存储记录到表
        if (result != null) {
            // An empty list skips the save and is returned as is; only a missing response returns
            // null.
            if (!CollectionUtils.isEmpty(result.getResult())) {
                qccRepository.saveCompanyWebSite(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * 增税信用信息
     * @param taxNo
     * @param companyContext
     * @return
     */
    @Override
    public List<TaxCreditResponseData> getTaxCredit(String taxNo, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        // The tax-credit query has a single search key and no paging, so it goes through get
        // rather than getAll.
        paramMap.put("searchKey", taxNo);

        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyTaxInfoMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(),
                cloneCompanyContext.getTaxNum()));

        TaxCreditResponse result = qccBusinessApi.get(QccApiEnum.TaxCredit,
                paramMap, TaxCreditResponse.class, cloneCompanyContext);
        //存储记录到表
        if (result != null) {
            if (!CollectionUtils.isEmpty(result.getResult())) {
                qccRepository.saveCompanyTaxInfo(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    /**
     * 根据企业名称查询联系信息
     * @param taxNum
     * @param companyContext
     */
    @Override
    public List<SearchPhoneResponseData> getPhoneInfo(String taxNum, CompanyContext companyContext) {
        Map<String, String> paramMap = new HashMap<>();
        // The contact query uses the key keyword, not searchKey, together with first-page paging
        // of 20 rows.
        paramMap.put("keyword", taxNum);
        paramMap.put("pageIndex", "1");
        paramMap.put("pageSize", "20");

        CompanyContext cloneCompanyContext = ObjectUtil.clone(companyContext);
        cloneCompanyContext.setCurrentVersion(companyContactInfoMapper.getNextVersion(cloneCompanyContext.getCompanyRecordId(),
                cloneCompanyContext.getTaxNum()));

        SearchPhoneResponse result = qccBusinessApi.getAll(QccApiEnum.SearchPhone,
                paramMap, SearchPhoneResponse.class, cloneCompanyContext);
        //存储记录到表
        if (result != null) {
            if (!CollectionUtils.isEmpty(result.getResult())) {
                // Contacts are stored against the contact-info table version read just before the
                // request.
                qccRepository.saveCompanyContactInfo(result.getResult(), cloneCompanyContext);
            }
            return result.getResult();
        }
        return null;
    }

    @Override
    public CompanyAutoFillInfoDto autoFillCompanyRegisterInfo(String companyId, String companyName, String taxNum) {
        CompanyContext companyContext = new CompanyContext();
        // Long.valueOf throws NumberFormatException when companyId is not a decimal number, so no
        // query is made in that case.
        companyContext.setCompanyRecordId(Long.valueOf(companyId));
        companyContext.setTaxNum(taxNum);
        companyContext.setCompanyName(companyName);
        BasicDetailInfoResponseData result = getBasicDetailsByName(companyName, companyContext);
        // A null from the converter is replaced by an empty DTO, so this method never returns
        // null.
        CompanyAutoFillInfoDto dto = Optional.ofNullable(companyConverter.companyAutoFillToDto(result)).orElseGet(CompanyAutoFillInfoDto::new);
        return dto;
    }

    /**
     * 商标信息
     * @param taxNo
     * @param companyName
     * @return
     */
    @Override
    public TMInfoResponseData getTMInfo(String taxNo, String companyName) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("keyword", companyName);
        paramMap.put("pageIndex", "1");
        paramMap.put("pageSize", "20");
        CompanyContext companyContext = new CompanyContext();
        companyContext.setCompanyRecordId(null);
        companyContext.setTaxNum(taxNo);
        companyContext.setCompanyName(companyName);
        // Declared raw so that getClass() yields QccResultBaseModel.class, which the gateway uses
        // as the response type; the result then holds untyped fastjson values.
        QccResultBaseModel tmInfoResult = new QccResultBaseModel<>();
        tmInfoResult =  qccBusinessApi.getAll(QccApiEnum.SearchTM,
                paramMap, tmInfoResult.getClass(), companyContext);
        log.info("tmInfoResponseDataQccResultBaseModel->{}",tmInfoResult);
        List<TMInfoDTO> tmInfoDTOList = Lists.newArrayList();
        // The casts below rely on the list result being a fastjson JSONArray and each item a
        // JSONObject.
        if(tmInfoResult != null && tmInfoResult.getResult() != null) {
            JSONArray jsonArray = (JSONArray) tmInfoResult.getResult();
            // The iterator is taken from the list before tmInfoResult is reassigned inside the
            // loop, so reusing that variable for detail responses does not affect the iteration.
            Iterator it = jsonArray.iterator();
            while (it.hasNext()) {
                JSONObject jsonObject = (JSONObject) it.next();
                // The list item's id field is read under the key Id and sent to the detail
                // endpoint as id.
                String id = (String) jsonObject.get("Id");
                //调用详情
                Map<String, String> detailParamMap = new HashMap<>();
                detailParamMap.put("id", id);
                // Each trademark costs one detail request; a list of two items makes three calls
                // in all and adds two DTOs.
                tmInfoResult = qccBusinessApi.get(QccApiEnum.SearchTMDetail,
                        detailParamMap, tmInfoResult.getClass(), companyContext);
                log.info("tmInfoResponseDataQccResultBaseModel->{}", tmInfoResult);
                // The detail result is cast to JSONObject and mapped field by field onto TMInfoDTO
                // with fastjson's toJavaObject.
                TMInfoDTO tmInfoDTO = ((JSONObject) tmInfoResult.getResult()).toJavaObject(TMInfoDTO.class);
                tmInfoDTOList.add(tmInfoDTO);
            }
        }
        // The response is always built; when the list call returns no result, tmList is an empty
        // list rather than null.
        TMInfoResponseData tmInfoResponseData = new TMInfoResponseData();
        tmInfoResponseData.setName(companyName);
        tmInfoResponseData.setTmList(tmInfoDTOList);
        return tmInfoResponseData;
    }

    /**
     * 备案信息
     * @param taxNo
     * @param companyName
     * @return
     */
    @Override
    public ICPInfoResponseData getICPInfo(String taxNo, String companyName) {
        Map<String, String> paramMap = new HashMap<>();
        // The filing list query sends the key searchkey in lowercase and no paging parameters.
        paramMap.put("searchkey", companyName);
        CompanyContext companyContext = new CompanyContext();
        companyContext.setCompanyRecordId(null);
        companyContext.setTaxNum(taxNo);
        companyContext.setCompanyName(companyName);
        QccResultBaseModel tmInfoResult = new QccResultBaseModel<>();
        tmInfoResult =  qccBusinessApi.getAll(QccApiEnum.SearchICP,
                paramMap, tmInfoResult.getClass(), companyContext);
        log.info("tmInfoResponseDataQccResultBaseModel->{}",tmInfoResult);
        List<ICPInfoDTO> icpInfoDTOS = Lists.newArrayList();
        if(tmInfoResult != null && tmInfoResult.getResult() != null) {
            JSONArray jsonArray = (JSONArray) tmInfoResult.getResult();
            Iterator it = jsonArray.iterator();
            while (it.hasNext()) {
                JSONObject jsonObject = (JSONObject) it.next();
                String id = (String) jsonObject.get("Id");
                //调用详情
                Map<String, String> detailParamMap = new HashMap<>();
                detailParamMap.put("id", id);
                tmInfoResult = qccBusinessApi.get(QccApiEnum.SearchICPDetail,
                        detailParamMap, tmInfoResult.getClass(), companyContext);
                log.info("tmInfoResponseDataQccResultBaseModel->{}", tmInfoResult);
                JSONObject jsonObjectDetail = (JSONObject)tmInfoResult.getResult();
                // Abstract is read from the detail object and set explicitly as abstractDesc after
                // the toJavaObject mapping below.
                String abstractDesc = (String) jsonObjectDetail.get("Abstract");
                ICPInfoDTO icpInfoDTO = ((JSONObject) tmInfoResult.getResult()).toJavaObject(ICPInfoDTO.class);
                icpInfoDTO.setAbstractDesc(abstractDesc);
                icpInfoDTOS.add(icpInfoDTO);
            }
        }
        ICPInfoResponseData tmInfoResponseData = new ICPInfoResponseData();
        tmInfoResponseData.setName(companyName);
        tmInfoResponseData.setIpcList(icpInfoDTOS);
        return tmInfoResponseData;
    }

    /**
     * 著作权信息
     * @param taxNo
     * @param companyName
     * @return
     */
    @Override
    public CopyRightInfoResponseData getCopyRightInfo(String taxNo, String companyName) {
        Map<String, String> paramMap = new HashMap<>();
        // The same parameter map is sent to both queries, so both use the company name and the
        // first page of 20 rows.
        paramMap.put("searchKey", companyName);
        paramMap.put("pageIndex", "1");
        paramMap.put("pageSize", "20");
        CompanyContext companyContext = new CompanyContext();
        companyContext.setCompanyRecordId(null);
        companyContext.setTaxNum(taxNo);
        companyContext.setCompanyName(companyName);
        QccResultBaseModel tmInfoResult = new QccResultBaseModel<>();
        tmInfoResult =  qccBusinessApi.getAll(QccApiEnum.SearchCopyRight,
                paramMap, tmInfoResult.getClass(), companyContext);
        log.info("tmInfoResponseDataQccResultBaseModel->{}",tmInfoResult);
        List<CopyRightDTO> copyRightList = Lists.newArrayList();
        if(tmInfoResult != null && tmInfoResult.getResult() != null ) {
            JSONArray jsonArray = (JSONArray) tmInfoResult.getResult();
            Iterator it = jsonArray.iterator();
            while (it.hasNext()) {
                JSONObject jsonObject = (JSONObject) it.next();
                CopyRightDTO copyRightDTO = jsonObject.toJavaObject(CopyRightDTO.class);
                copyRightList.add(copyRightDTO);
            }
        }
        // 软件著作权
        QccResultBaseModel softResult = new QccResultBaseModel<>();
        // The second query appends to the same list, so works come before software entries. With 3
        // works and 2 software records the result holds 5 entries in that order.
        softResult =  qccBusinessApi.getAll(QccApiEnum.SearchCopyRightSoft,
                paramMap, softResult.getClass(), companyContext);
        if(softResult != null && softResult.getResult() != null) {
            JSONArray jsonArray = (JSONArray) softResult.getResult();
            Iterator it = jsonArray.iterator();
            while (it.hasNext()) {
                JSONObject jsonObject = (JSONObject) it.next();
                CopyRightDTO copyRightDTO = jsonObject.toJavaObject(CopyRightDTO.class);
                copyRightList.add(copyRightDTO);
            }
        }
        CopyRightInfoResponseData copyRightInfoResponseData = new CopyRightInfoResponseData();
        copyRightInfoResponseData.setName(companyName);
        copyRightInfoResponseData.setCopyRightList(copyRightList);
        return copyRightInfoResponseData;
    }
}
