/*
 * Spring service that stores company data from an outside lookup: each save method converts
 * response objects into entities through the converter and hands them to that data type's mapper.
 * Every save method except the basic-detail one first makes sure the shared CompanyContext holds a
 * version number, asking its own mapper for the next version only when the context has none. The
 * first such save run with a given context therefore fixes the version that every later save with
 * that context sees. Partner, branch, change, equity, exception, website, tax-credit and contact
 * saves replace the stored rows by deleting before inserting, while employee, tax-owe, tax-owe
 * detail, overview and judgment-document saves upsert each row without deleting. In all of those
 * methods a failure is logged and rethrown to the caller unchanged.
 */
package com.calnelor.finance.dvas.common.service.impl.qcc;

import com.calnelor.finance.dvas.common.accModel.qcc.basicDetailInfo.BasicDetailInfoResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.companyWebSite.CompanyWebSiteResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIBranch.ECIBranchResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIChange.ECIChangeResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIEmployee.ECIEmployeeResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIInfoOverview.ECIInfoOverviewResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIPartner.ECIPartnerReponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.equityThrough.EquityThroughInfo;
import com.calnelor.finance.dvas.common.accModel.qcc.exceptionCheck.ExceptionCheckResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.judgmentDoc.SearchJudgmentDocResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.searchPhone.SearchPhoneResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.taxCredit.TaxCreditResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheck.TaxOweNoticeCheckInfo;
import com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheckDetail.TaxOweNoticeCheckDetailResponseData;
import com.calnelor.finance.dvas.common.api.qcc.CompanyContext;
import com.calnelor.finance.dvas.common.convert.IQccDTOConvert;
import com.calnelor.finance.dvas.common.entity.company.CompanyBranch;
import com.calnelor.finance.dvas.common.entity.company.CompanyChangeInfo;
import com.calnelor.finance.dvas.common.entity.company.CompanyContactInfo;
import com.calnelor.finance.dvas.common.entity.company.CompanyEmployeeInfo;
import com.calnelor.finance.dvas.common.entity.company.CompanyEquityThrough;
import com.calnelor.finance.dvas.common.entity.company.CompanyException;
import com.calnelor.finance.dvas.common.entity.company.CompanyJudgmentDoc;
import com.calnelor.finance.dvas.common.entity.company.CompanyOverviewInfo;
import com.calnelor.finance.dvas.common.entity.company.CompanyPartner;
import com.calnelor.finance.dvas.common.entity.company.CompanyTaxInfo;
import com.calnelor.finance.dvas.common.entity.company.CompanyTaxOweDetailInfo;
import com.calnelor.finance.dvas.common.entity.company.CompanyTaxOweInfo;
import com.calnelor.finance.dvas.common.entity.company.CompanyWebSite;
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

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Bean in Spring's default singleton scope with no per-call fields of its own; all per-request
 * state lives in the CompanyContext passed to each method, and the methods write the version into
 * it.
 */
@Service
public class QccRepository {

    private static final Logger log = LoggerFactory.getLogger(QccRepository.class);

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

    /**
     * Turns each response item into its entity; every conversion also receives the request
     * context, so the version set on the context just before the call is available to it.
     */
    @Autowired
    private IQccDTOConvert qccDTOConvert;
    @Autowired
    private CompanyEmployeeInfoMapper companyEmployeeInfoMapper;
    @Autowired
    private CompanyOverviewInfoMapper companyOverviewInfoMapper;

    @Value("${qcc.commonType}")
    private Integer commonType;

    /**
     * 基本工商信息当前不做保存，直接返回 true
     */
    public Boolean saveOrUpdateBasicDetailInfo(BasicDetailInfoResponseData basicDetailInfoResponseData, CompanyContext requestContext) {
        // Ignores both arguments and, unlike the other save methods, leaves the context's version
        // untouched, so this call never fixes the version for later saves.
        return true;
    }

    /**
     * Replaces the company's partner rows: old rows for the record id go first, then each item is
     * converted and inserted one at a time. With an empty list the old rows are still deleted and
     * none are added. A null list makes forEach throw NullPointerException after the delete, which
     * the catch logs and rethrows. Returns true whenever no exception escapes, whatever counts the
     * inserts report.
     */
    public Boolean saveOrUpdatePartner(List<ECIPartnerReponseData> eciPartnerReponseDataList, CompanyContext requestContext) {
        try {
            // The version is set lazily and once per context: if an earlier save already stored,
            // say, 5, this mapper's next version is never asked for and the partner rows are
            // converted with a context still holding 5.
            if (requestContext.getCurrentVersion() == null) {
                requestContext.setCurrentVersion(companyPartnerMapper.getNextVersion(requestContext.getCompanyRecordId(), requestContext.getTaxNum()));
            }
            // Deletes by record id only; the tax number is used here just for the version lookup
            // above.
            companyPartnerMapper.deleteByCompanyRecordId(requestContext.getCompanyRecordId());
            eciPartnerReponseDataList.forEach(tempEciPartnerReponseData -> {
                CompanyPartner companyPartner = qccDTOConvert.toCompanyPartner(tempEciPartnerReponseData, requestContext);
                companyPartnerMapper.insert(companyPartner);
            });
        } catch (Exception e) {
            log.error("[企查查]-股东列表-保存异常:.{}", e);
            // Rethrowing a caught Exception compiles without a throws clause because Java's
            // precise rethrow sees that the try body can raise only unchecked exceptions; adding a
            // call that throws a checked exception would require one.
            throw e;
        }
        return true;
    }

    /**
     * Same delete-then-insert replacement as the partner save, applied to branch rows, and returns
     * true on any run that does not throw.
     */
    public Boolean saveOrUpdateBranch(List<ECIBranchResponseData> eciBranchResponseDataList, CompanyContext requestContext) {
        try {
            if (requestContext.getCurrentVersion() == null) {
                requestContext.setCurrentVersion(companyBranchMapper.getNextVersion(requestContext.getCompanyRecordId(), requestContext.getTaxNum()));
            }
            // Deleting before the loop means the stored branch set afterwards is exactly the list
            // given, not a merge with earlier rows.
            companyBranchMapper.deleteByCompanyRecordId(requestContext.getCompanyRecordId());
            eciBranchResponseDataList.forEach(tempEciPartnerReponseData -> {
                CompanyBranch companyBranch = qccDTOConvert.toCompanyBranch(tempEciPartnerReponseData, requestContext);
                companyBranchMapper.insert(companyBranch);
            });
        } catch (Exception e) {
            log.error("[企查查]-分支机构-保存异常:{}", e);
            throw e;
        }
        return true;
    }

    /**
     * Replaces the company's change-record rows with the same delete, convert and insert order as
     * the partner save.
     */
    public Boolean saveOrUpdateCompanyChange(List<ECIChangeResponseData> eciChangeResponseDataList, CompanyContext requestContext) {
        try {
            if (requestContext.getCurrentVersion() == null) {
                requestContext.setCurrentVersion(companyChangeInfoMapper.getNextVersion(requestContext.getCompanyRecordId(), requestContext.getTaxNum()));
            }
            companyChangeInfoMapper.deleteByCompanyRecordId(requestContext.getCompanyRecordId());
            eciChangeResponseDataList.forEach(tempECIChangeResponseData -> {
                CompanyChangeInfo companyChangeInfo = qccDTOConvert.toCompanyChangeInfo(tempECIChangeResponseData, requestContext);
                companyChangeInfoMapper.insert(companyChangeInfo);
            });
        } catch (Exception e) {
            log.error("[企查查]-变更记录-保存异常:{}", e);
            throw e;
        }
        return true;
    }

    /**
     * Nothing is deleted first: each converted row goes through insertOrUpdate, so rows from
     * earlier runs that the new list no longer contains remain stored. An empty list writes
     * nothing and still returns true.
     */
    public Boolean saveCompanyEmployeeInfo(List<ECIEmployeeResponseData> employeeResponseDataList, CompanyContext requestContext) {
        try {
            if (requestContext.getCurrentVersion() == null) {
                requestContext.setCurrentVersion(companyEmployeeInfoMapper.getNextVersion(requestContext.getCompanyRecordId(), requestContext.getTaxNum()));
            }
            employeeResponseDataList.forEach(item -> {
                CompanyEmployeeInfo companyEmployeeInfo = qccDTOConvert.toCompanyEmployeeInfo(item, requestContext);
                // The insertOrUpdate count is not checked; the method's result depends only on
                // whether an exception escapes.
                companyEmployeeInfoMapper.insertOrUpdate(companyEmployeeInfo);
            });
        } catch (Exception e) {
            log.error("[企查查]-主要人员-保存异常:{}", e);
            throw e;
        }
        return true;
    }

    /**
     * Replaces the company's equity rows by deleting those for the record id, then inserting one
     * converted row per item.
     */
    public Boolean saveOrUpdateEquityThrough(List<EquityThroughInfo> equityThroughInfoList, CompanyContext requestContext) {
        try {
            if (requestContext.getCurrentVersion() == null) {
                requestContext.setCurrentVersion(companyEquityThroughMapper.getNextVersion(requestContext.getCompanyRecordId(), requestContext.getTaxNum()));
            }
            companyEquityThroughMapper.deleteByCompanyRecordId(requestContext.getCompanyRecordId());
            equityThroughInfoList.forEach(item -> {
                CompanyEquityThrough companyEquityThrough = qccDTOConvert.toCompanyEquityThrough(item, requestContext);
                companyEquityThroughMapper.insert(companyEquityThrough);
            });
        } catch (Exception e) {
            log.error("[企查查]-股权穿透接口-保存异常:{}", e);
            throw e;
        }
        return true;
    }

    /**
     * Takes a whole response object and iterates its getData() list; a null response or a null
     * data list fails, and the exception is logged and rethrown.
     */
    public Boolean saveOrUpdateCompanyException(ExceptionCheckResponseData exceptionCheckResponseData, CompanyContext requestContext) {
        try {
            if (requestContext.getCurrentVersion() == null) {
                requestContext.setCurrentVersion(companyExceptionMapper.getNextVersion(requestContext.getCompanyRecordId(), requestContext.getTaxNum()));
            }
            // This delete runs before getData() is read, so when the data list is null the old
            // rows have already been removed when the failure occurs.
            companyExceptionMapper.deleteByCompanyRecordId(requestContext.getCompanyRecordId());
            exceptionCheckResponseData.getData().forEach(tempExceptionCheckInfo -> {
                CompanyException companyException = qccDTOConvert.toCompanyException(tempExceptionCheckInfo, requestContext);
                companyExceptionMapper.insert(companyException);
            });
        } catch (Exception e) {
            log.error("[企查查]-经营异常核查-保存异常:{}", e);
            throw e;
        }
        return true;
    }

    /**
     * Upserts one row per tax-owe notice without deleting first, the same pattern as the employee
     * save.
     */
    public Boolean saveCompanyTaxOweInfo(List<TaxOweNoticeCheckInfo> taxOweNoticeCheckInfoList, CompanyContext requestContext) {
        try {
            if (requestContext.getCurrentVersion() == null) {
                requestContext.setCurrentVersion(companyTaxOweInfoMapper.getNextVersion(requestContext.getCompanyRecordId(), requestContext.getTaxNum()));
            }
            taxOweNoticeCheckInfoList.forEach(item -> {
                CompanyTaxOweInfo companyTaxOweInfo = qccDTOConvert.toCompanyTaxOweInfo(item, requestContext);
                companyTaxOweInfoMapper.insertOrUpdate(companyTaxOweInfo);
            });
        } catch (Exception e) {
            log.error("[企查查]-欠税公告核查-保存异常:{}", e);
            throw e;
        }
        return true;
    }

    /**
     * Stores a single converted detail row rather than a list; the result is whether
     * insertOrUpdate reported at least one affected row.
     */
    public Boolean saveCompanyTaxOweDetailInfo(TaxOweNoticeCheckDetailResponseData taxOweNoticeCheckDetailResponseData, CompanyContext requestContext) {
        try {
            if (requestContext.getCurrentVersion() == null) {
                requestContext.setCurrentVersion(companyTaxOweDetailInfoMapper.getNextVersion(requestContext.getCompanyRecordId(), requestContext.getTaxNum()));
            }
            CompanyTaxOweDetailInfo companyTaxOweDetailInfo = qccDTOConvert.toCompanyTaxOweDetailInfo(taxOweNoticeCheckDetailResponseData, requestContext);
            // A count of 0 yields false instead of an exception, so callers must check the
            // returned value to notice that nothing was written.
            return companyTaxOweDetailInfoMapper.insertOrUpdate(companyTaxOweDetailInfo) > 0;
        } catch (Exception e) {
            log.error("[企查查]-欠税公告详情-保存异常:{}", e);
            throw e;
        }
    }

    /**
     * Single-row upsert like the tax-owe detail save: converts the overview response once and
     * returns true only when insertOrUpdate reports more than zero rows.
     */
    public Boolean saveCompanyOverviewInfo(ECIInfoOverviewResponseData overviewResponseData, CompanyContext requestContext) {
        try {
            if (requestContext.getCurrentVersion() == null) {
                requestContext.setCurrentVersion(companyOverviewInfoMapper.getNextVersion(requestContext.getCompanyRecordId(), requestContext.getTaxNum()));
            }
            CompanyOverviewInfo companyOverviewInfo = qccDTOConvert.toCompanyOverviewInfo(overviewResponseData, requestContext);
            return companyOverviewInfoMapper.insertOrUpdate(companyOverviewInfo) > 0;
        } catch (Exception e) {
            log.error("[企查查]-欠税公告详情-保存异常:{}", e);
            throw e;
        }
    }

    /**
     * Upserts one judgment-document row per item without removing earlier rows, and returns true
     * on any run that does not throw.
     */
    public Boolean saveCompanyJudgmentDoc(List<SearchJudgmentDocResponseData> judgmentDocResponseDataList, CompanyContext requestContext) {
        try {
            if (requestContext.getCurrentVersion() == null) {
                requestContext.setCurrentVersion(companyJudgmentDocMapper.getNextVersion(requestContext.getCompanyRecordId(), requestContext.getTaxNum()));
            }
            judgmentDocResponseDataList.forEach(item -> {
                CompanyJudgmentDoc companyJudgmentDoc = qccDTOConvert.toCompanyJudgmentDoc(item, requestContext);
                companyJudgmentDocMapper.insertOrUpdate(companyJudgmentDoc);
            });
        } catch (Exception e) {
            log.error("[企查查]-裁判文书查询-保存异常:{}", e);
            throw e;
        }
        return true;
    }

    /**
     * Converts every item into a list before a single batchInsert, so all conversions finish
     * before any new row is written; returns true only when batchInsert reports more than zero
     * rows.
     */
    public Boolean saveCompanyWebSite(List<CompanyWebSiteResponseData> companyWebSiteResponseDataList, CompanyContext requestContext) {
        try {
            if (requestContext.getCurrentVersion() == null) {
                requestContext.setCurrentVersion(companyWebSiteMapper.getNextVersion(requestContext.getCompanyRecordId(), requestContext.getTaxNum()));
            }
            // Called with both the record id and the tax number, unlike the record-id-only deletes
            // of the partner, branch and similar saves.
            companyWebSiteMapper.deleteByCompanyRecordIdOrTaxNum(requestContext.getCompanyRecordId(), requestContext.getTaxNum());
            List<CompanyWebSite> companyTaxInfoList = new ArrayList<>();
            companyWebSiteResponseDataList.forEach(item -> {
                CompanyWebSite companyWebSite = qccDTOConvert.toCompanyWebSite(item, requestContext);
                companyTaxInfoList.add(companyWebSite);
            });
            // With an empty input list the old rows are still deleted, and the result is whatever
            // batchInsert returns for an empty list compared with zero.
            return companyWebSiteMapper.batchInsert(companyTaxInfoList) > 0;
        } catch (Exception e) {
            log.error("[企查查]-公司网站信息-保存异常:{}", e);
            throw e;
        }
    }

    /**
     * Same pattern as the website save applied to tax-credit rows: delete by record id and tax
     * number, convert all items, then one batch insert.
     */
    public Boolean saveCompanyTaxInfo(List<TaxCreditResponseData> taxCreditResponseDataList, CompanyContext requestContext) {
        try {
            if (requestContext.getCurrentVersion() == null) {
                requestContext.setCurrentVersion(companyTaxInfoMapper.getNextVersion(requestContext.getCompanyRecordId(), requestContext.getTaxNum()));
            }
            companyTaxInfoMapper.deleteByCompanyRecordIdOrTaxNum(requestContext.getCompanyRecordId(), requestContext.getTaxNum());
            List<CompanyTaxInfo> companyTaxInfoList = new ArrayList<>();
            taxCreditResponseDataList.forEach(item -> {
                CompanyTaxInfo companyTaxInfo = qccDTOConvert.toCompanyTaxInfo(item, requestContext);
                companyTaxInfoList.add(companyTaxInfo);
            });
            // Returns true only when batchInsert reports more than zero rows.
            return companyTaxInfoMapper.batchInsert(companyTaxInfoList) > 0;
        } catch (Exception e) {
            log.error("[企查查]-税务信用-保存异常:{}", e);
            throw e;
        }
    }

    /**
     * Deletes by record id and tax number and batch-inserts like the website and tax-credit saves,
     * but ignores the batchInsert count and returns true on any run that does not throw.
     */
    public Boolean saveCompanyContactInfo(List<SearchPhoneResponseData> listSearchPhoneResponseData, CompanyContext requestContext) {
        try {
            if (requestContext.getCurrentVersion() == null) {
                requestContext.setCurrentVersion(companyContactInfoMapper.getNextVersion(requestContext.getCompanyRecordId(), requestContext.getTaxNum()));
            }
            companyContactInfoMapper.deleteByCompanyRecordIdOrTaxNum(requestContext.getCompanyRecordId(), requestContext.getTaxNum());
            List<CompanyContactInfo> companyContactInfoList = new ArrayList<>();
            listSearchPhoneResponseData.forEach(item -> {
                CompanyContactInfo companyContactInfo = qccDTOConvert.toCompanyContactInfo(item, requestContext);
                companyContactInfoList.add(companyContactInfo);
            });
            // The returned row count is discarded, so an insert that writes no rows cannot be told
            // apart from a successful one by the caller.
            companyContactInfoMapper.batchInsert(companyContactInfoList);
        } catch (Exception e) {
            log.error("[企查查]-联系信息查询-保存异常:{}", e);
            throw e;
        }
        return true;
    }

}
