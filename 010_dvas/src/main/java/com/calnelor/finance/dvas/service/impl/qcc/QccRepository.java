/*
 * Stores company-information lookup responses in one table per topic, such as registration
 * details, partners, branches, change records, employees, equity, business exceptions, tax
 * notices, judgments, websites, tax credit and contacts. Each save method works the same way: it
 * fills in the version on the shared CompanyContext if it is not set yet, turns each response
 * object into an entity through IQccDTOConvert, and writes it through that topic's mapper. The
 * writes follow three patterns: delete the record's rows and insert again, delete and batch
 * insert, or upsert without deleting. Because the version lives on the context, the first save
 * call made with a given context picks the version for every later call that uses the same
 * context.
 */
package com.calnelor.finance.dvas.service.impl.qcc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.finance.dvas.accModel.qcc.basicDetailInfo.BasicDetailInfoResponseData;
import com.calnelor.finance.dvas.accModel.qcc.companyWebSite.CompanyWebSiteResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIBranch.ECIBranchResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIChange.ECIChangeResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIEmployee.ECIEmployeeResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIInfoOverview.ECIInfoOverviewResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIPartner.ECIPartnerReponseData;
import com.calnelor.finance.dvas.accModel.qcc.equityThrough.EquityThroughInfo;
import com.calnelor.finance.dvas.accModel.qcc.exceptionCheck.ExceptionCheckResponseData;
import com.calnelor.finance.dvas.accModel.qcc.judgmentDoc.SearchJudgmentDocResponseData;
import com.calnelor.finance.dvas.accModel.qcc.searchPhone.SearchPhoneResponseData;
import com.calnelor.finance.dvas.accModel.qcc.taxCredit.TaxCreditResponseData;
import com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheck.TaxOweNoticeCheckInfo;
import com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheckDetail.TaxOweNoticeCheckDetailResponseData;
import com.calnelor.finance.dvas.api.qcc.CompanyContext;
import com.calnelor.finance.dvas.convert.IQccDTOConvert;
import com.calnelor.finance.dvas.entity.utter.company.CompanyBranch;
import com.calnelor.finance.dvas.entity.utter.company.CompanyChangeInfo;
import com.calnelor.finance.dvas.entity.utter.company.CompanyContactInfo;
import com.calnelor.finance.dvas.entity.utter.company.CompanyDetailInfo;
import com.calnelor.finance.dvas.entity.utter.company.CompanyEmployeeInfo;
import com.calnelor.finance.dvas.entity.utter.company.CompanyEquityThrough;
import com.calnelor.finance.dvas.entity.utter.company.CompanyException;
import com.calnelor.finance.dvas.entity.utter.company.CompanyJudgmentDoc;
import com.calnelor.finance.dvas.entity.utter.company.CompanyOverviewInfo;
import com.calnelor.finance.dvas.entity.utter.company.CompanyPartner;
import com.calnelor.finance.dvas.entity.utter.company.CompanyTaxInfo;
import com.calnelor.finance.dvas.entity.utter.company.CompanyTaxOweDetailInfo;
import com.calnelor.finance.dvas.entity.utter.company.CompanyTaxOweInfo;
import com.calnelor.finance.dvas.entity.utter.company.CompanyWebSite;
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
import com.calnelor.finance.dvas.service.api.ICommonInfoService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Spring singleton with no mutable state of its own: its fields are the injected mappers, the
 * converter, the common-info lookup service and one configuration value, so concurrent calls share
 * only what the CompanyContext and the database hold.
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

	@Autowired
	private IQccDTOConvert qccDTOConvert;

    @Autowired
    private CompanyEmployeeInfoMapper companyEmployeeInfoMapper;

    @Autowired
	private CompanyOverviewInfoMapper companyOverviewInfoMapper;

    @Autowired
	private ICommonInfoService iCommonInfoService;

    /**
     * Type code taken from the qcc.commonType property and passed with the key provinceCode when
     * the stored province table is fetched; the application fails to start if the property is
     * missing.
     */
    @Value("${qcc.commonType}")
	private Integer commonType;

	/**
	 *
	 * @Description 保存工商详情数据
	 * @param basicDetailInfoResponseData
	 * @param companyContext
	 * @return java.lang.Boolean
	 */
	public Boolean saveOrUpdateBasicDetailInfo(BasicDetailInfoResponseData basicDetailInfoResponseData, CompanyContext companyContext) {

		// Wraps conversion, province mapping and the upsert, so a failure in any of them,
		// including a malformed province table, is logged and then thrown to the caller.
		try {
			// The version is only fetched when the context has none yet, using this table's
			// getNextVersion for the record id and tax number; a version already set by another
			// save method on the same context is reused unchanged.
			if(companyContext.getCurrentVersion() == null){
				companyContext.setCurrentVersion(companyDetailInfoMapper.getNextVersion(companyContext.getCompanyRecordId(),companyContext.getTaxNum()));
			}
			CompanyDetailInfo companyDetailInfo = qccDTOConvert.toCompanyDetailInfo(basicDetailInfoResponseData,companyContext);
			// Fetches the province table as a JSON string; it is expected to hold a Result array
			// whose objects carry Code and ProvinceName, and a null string, missing Result or
			// entry without Code leads to an exception here or in the loop.
			String provinceJsonStr = iCommonInfoService.queryNameByCodeAndType("provinceCode",commonType);
			JSONObject json = JSON.parseObject(provinceJsonStr);
			List<JSONObject> jsonObjectList = (List<JSONObject>)json.get("Result");
			// Replaces the province code from the response with its name when an entry's Code
			// matches, ignoring case; for example a detail with province "gd" and an entry Code
			// "GD" gets that entry's ProvinceName, and with no match the code is kept as it is.
			jsonObjectList.forEach(jsonObject ->{
				String value = (String)jsonObject.get("Code");
				if(value.equalsIgnoreCase(companyDetailInfo.getProvince())){
					companyDetailInfo.setProvince((String)jsonObject.get("ProvinceName"));
					// Returning from the lambda ends only the current entry, so forEach still
					// visits the rest of the list after a match.
					return;
				}
			});
			// StringUtils.isEmpty is true for both null and "", so an empty end date is saved as
			// null instead of an empty string.
			if (StringUtils.isEmpty(companyDetailInfo.getEndDate())){
				companyDetailInfo.setEndDate(null);
			}
			companyDetailInfoMapper.insertOrUpdate(companyDetailInfo);
		}catch (Exception e){log.error("[企查查]-企业工商详情-保存异常:{}",e);throw e;}
		return true;
	}

	/**
	 * @Description 保存股东信息
	 * @param eciPartnerReponseDataList
	 * @param companyContext
	 * @return java.lang.Boolean
	 */
	public Boolean saveOrUpdatePartner(List<ECIPartnerReponseData> eciPartnerReponseDataList, CompanyContext companyContext) {

		try {
			if(companyContext.getCurrentVersion() == null){
				// Same lazy versioning as in the detail save, here based on the partner table's
				// next version.
				companyContext.setCurrentVersion(companyPartnerMapper.getNextVersion(companyContext.getCompanyRecordId(),companyContext.getTaxNum()));
			}
            // Removes every partner row of this record id first, so the table ends up holding
            // exactly the partners in this list; an empty list leaves the record with no partner
            // rows, and a null list throws after the delete has run.
            companyPartnerMapper.deleteByCompanyRecordId(companyContext.getCompanyRecordId());
            // Inserts one row per partner, each stamped by the converter with the context's id,
            // tax number and version.
            eciPartnerReponseDataList.forEach( tempEciPartnerReponseData -> {
                CompanyPartner companyPartner = qccDTOConvert.toCompanyPartner(tempEciPartnerReponseData,companyContext);
                companyPartnerMapper.insert(companyPartner);
            });
		}catch (Exception e){log.error("[企查查]-股东列表-保存异常:.{}",e);throw e;}
		return true;
	}

	/**
	 * @Description 分支机构接口
	 * @param eciBranchResponseDataList
	 * @param companyContext
	 * @return java.lang.Boolean
	 */
	public Boolean saveOrUpdateBranch(List<ECIBranchResponseData> eciBranchResponseDataList, CompanyContext companyContext) {

		try {
			if(companyContext.getCurrentVersion() == null){
				companyContext.setCurrentVersion(companyBranchMapper.getNextVersion(companyContext.getCompanyRecordId(),companyContext.getTaxNum()));
			}
			// Clears this record id's branches before inserting, so branches missing from the new
			// response do not remain.
			companyBranchMapper.deleteByCompanyRecordId(companyContext.getCompanyRecordId());
			eciBranchResponseDataList.forEach(tempEciPartnerReponseData -> {
				CompanyBranch companyBranch = qccDTOConvert.toCompanyBranch(tempEciPartnerReponseData,companyContext);
				companyBranchMapper.insert(companyBranch);
			});
		}catch (Exception e){log.error("[企查查]-分支机构-保存异常:{}",e);throw e;}
		return true;
	}

	/**
	 * @Description 保存变更数据
	 * @param eciChangeResponseDataList
	 * @param companyContext
	 * @return java.lang.Boolean
	 */
	public Boolean saveOrUpdateCompanyChange(List<ECIChangeResponseData> eciChangeResponseDataList, CompanyContext companyContext) {

		try {
			if(companyContext.getCurrentVersion() == null){
				companyContext.setCurrentVersion(companyChangeInfoMapper.getNextVersion(companyContext.getCompanyRecordId(),companyContext.getTaxNum()));
			}
			// Clears earlier change records of this record id before the current list is inserted
			// one row at a time.
			companyChangeInfoMapper.deleteByCompanyRecordId(companyContext.getCompanyRecordId());
			eciChangeResponseDataList.forEach( tempECIChangeResponseData -> {
				CompanyChangeInfo companyChangeInfo = qccDTOConvert.toCompanyChangeInfo(tempECIChangeResponseData,companyContext);
				companyChangeInfoMapper.insert(companyChangeInfo);
			});
		}catch (Exception e){log.error("[企查查]-变更记录-保存异常:{}",e);throw e;}
		return true;
	}


    /**
     * @Description 保存主要人员数据
     * @param employeeResponseDataList
     * @param companyContext
     * @return java.lang.Boolean
     */
    public Boolean saveCompanyEmployeeInfo(List<ECIEmployeeResponseData> employeeResponseDataList, CompanyContext companyContext) {

        try {
            if(companyContext.getCurrentVersion() == null){
                companyContext.setCurrentVersion(companyEmployeeInfoMapper.getNextVersion(companyContext.getCompanyRecordId(),companyContext.getTaxNum()));
            }
            // No delete comes before these upserts, so employee rows from earlier saves that are
            // not in this list stay in the table; insertOrUpdate decides per row whether to add or
            // overwrite.
            employeeResponseDataList.forEach(item -> {
                CompanyEmployeeInfo companyEmployeeInfo = qccDTOConvert.toCompanyEmployeeInfo(item,companyContext);
                companyEmployeeInfoMapper.insertOrUpdate(companyEmployeeInfo);
            });
        }catch (Exception e){log.error("[企查查]-主要人员-保存异常:{}",e);throw e;}
        return true;
    }

	/**
	 * @Description 保存股东穿透数据
	 * @param equityThroughInfoList
	 * @param companyContext
	 * @return java.lang.Boolean
	 */
    public Boolean saveOrUpdateEquityThrough(List<EquityThroughInfo> equityThroughInfoList, CompanyContext companyContext) {

		try {
			if(companyContext.getCurrentVersion() == null){
				companyContext.setCurrentVersion(companyEquityThroughMapper.getNextVersion(companyContext.getCompanyRecordId(),companyContext.getTaxNum()));
			}
			// Clears this record id's equity rows before inserting the new chain, so each save
			// replaces the whole set.
			companyEquityThroughMapper.deleteByCompanyRecordId(companyContext.getCompanyRecordId());
			equityThroughInfoList.forEach(item -> {
                CompanyEquityThrough companyEquityThrough = qccDTOConvert.toCompanyEquityThrough(item,companyContext);
                companyEquityThroughMapper.insert(companyEquityThrough);
            });
		}catch (Exception e){log.error("[企查查]-股权穿透接口-保存异常:{}",e);throw e;}
		return true;
	}

	/**
	 * @Description 保存经营异常数据
	 * @param exceptionCheckResponseData
	 * @param companyContext
	 * @return java.lang.Boolean
	 */
    public Boolean saveOrUpdateCompanyException(ExceptionCheckResponseData exceptionCheckResponseData, CompanyContext companyContext) {

		try {
			if(companyContext.getCurrentVersion() == null){
				companyContext.setCurrentVersion(companyExceptionMapper.getNextVersion(companyContext.getCompanyRecordId(),companyContext.getTaxNum()));
			}
			// Old exception rows are deleted before reading the response's data list; if getData()
			// returns null, the delete has already run when the exception is thrown.
			companyExceptionMapper.deleteByCompanyRecordId(companyContext.getCompanyRecordId());
			// The list comes from the response wrapper rather than a parameter list, and each
			// entry becomes one inserted CompanyException.
			exceptionCheckResponseData.getData().forEach( tempExceptionCheckInfo -> {
				CompanyException companyException = qccDTOConvert.toCompanyException(tempExceptionCheckInfo,companyContext);
				companyExceptionMapper.insert(companyException);
			});
		}catch (Exception e){log.error("[企查查]-经营异常核查-保存异常:{}",e);throw e;}
		return true;
	}

	/**
	 * @Description 保存欠税公告核查
	 * @param taxOweNoticeCheckInfoList
	 * @param companyContext
	 * @return java.lang.Boolean
	 */
    public Boolean saveCompanyTaxOweInfo(List<TaxOweNoticeCheckInfo> taxOweNoticeCheckInfoList, CompanyContext companyContext) {

		try {
			if(companyContext.getCurrentVersion() == null){
				companyContext.setCurrentVersion(companyTaxOweInfoMapper.getNextVersion(companyContext.getCompanyRecordId(),companyContext.getTaxNum()));
			}
			// Upserts each tax-owed notice without deleting first, so notices saved earlier and
			// absent from this response are kept.
			taxOweNoticeCheckInfoList.forEach(item -> {
                CompanyTaxOweInfo companyTaxOweInfo = qccDTOConvert.toCompanyTaxOweInfo(item,companyContext);
                companyTaxOweInfoMapper.insertOrUpdate(companyTaxOweInfo);
            });
		}catch (Exception e){log.error("[企查查]-欠税公告核查-保存异常:{}",e);throw e;}
		return true;
	}

	/**
	 * @Description 保存欠税公告详情
	 * @param taxOweNoticeCheckDetailResponseData
	 * @param companyContext
	 * @return java.lang.Boolean
	 */
    public Boolean saveCompanyTaxOweDetailInfo(TaxOweNoticeCheckDetailResponseData taxOweNoticeCheckDetailResponseData, CompanyContext companyContext) {

		try {
			if(companyContext.getCurrentVersion() == null){
				companyContext.setCurrentVersion(companyTaxOweDetailInfoMapper.getNextVersion(companyContext.getCompanyRecordId(),companyContext.getTaxNum()));
			}

			CompanyTaxOweDetailInfo companyTaxOweDetailInfo = qccDTOConvert.toCompanyTaxOweDetailInfo(taxOweNoticeCheckDetailResponseData,companyContext);
			// Returns true only when the mapper reports at least one affected row; zero rows gives
			// false instead of an exception.
			return companyTaxOweDetailInfoMapper.insertOrUpdate(companyTaxOweDetailInfo) > 0;
		}catch (Exception e){log.error("[企查查]-欠税公告详情-保存异常:{}",e);throw e;}
	}

	/**
	 * @Description 保存企业信息概览
	 * @param overviewResponseData
	 * @param companyContext
	 * @return java.lang.Boolean
	 */
    public Boolean saveCompanyOverviewInfo(ECIInfoOverviewResponseData overviewResponseData, CompanyContext companyContext) {

		try {
			if(companyContext.getCurrentVersion() == null){
				companyContext.setCurrentVersion(companyOverviewInfoMapper.getNextVersion(companyContext.getCompanyRecordId(),companyContext.getTaxNum()));
			}

			// Converts the whole overview response into a single entity for the current context
			// version.
			CompanyOverviewInfo companyOverviewInfo = qccDTOConvert.toCompanyOverviewInfo(overviewResponseData,companyContext);
			// Same rule as the tax-owed detail save: the result is true only when insertOrUpdate
			// reports more than zero rows.
			return companyOverviewInfoMapper.insertOrUpdate(companyOverviewInfo) > 0;
		}catch (Exception e){log.error("[企查查]-欠税公告详情-保存异常:{}",e);throw e;}
	}


	/**
	 * @Description 裁判文书查询
	 * @param judgmentDocResponseDataList
	 * @param companyContext
	 * @return java.lang.Boolean
	 */
    public Boolean saveCompanyJudgmentDoc(List<SearchJudgmentDocResponseData> judgmentDocResponseDataList, CompanyContext companyContext) {

		try {
			if(companyContext.getCurrentVersion() == null){
				companyContext.setCurrentVersion(companyJudgmentDocMapper.getNextVersion(companyContext.getCompanyRecordId(),companyContext.getTaxNum()));
			}
			// Upserts judgments one by one without deleting earlier ones, so the stored set only
			// grows or is overwritten row by row.
			judgmentDocResponseDataList.forEach(item -> {
				CompanyJudgmentDoc companyJudgmentDoc = qccDTOConvert.toCompanyJudgmentDoc(item,companyContext);
				companyJudgmentDocMapper.insertOrUpdate(companyJudgmentDoc);

			});
		}catch (Exception e){log.error("[企查查]-裁判文书查询-保存异常:{}",e);throw e;}
		return true;
	}

	/**
	 * @Description 公司网站信息
	 * @param companyWebSiteResponseDataList
	 * @param companyContext
	 * @return java.lang.Boolean
	 */
    public Boolean saveCompanyWebSite(List<CompanyWebSiteResponseData> companyWebSiteResponseDataList, CompanyContext companyContext) {

		try {
			if(companyContext.getCurrentVersion() == null){
				companyContext.setCurrentVersion(companyWebSiteMapper.getNextVersion(companyContext.getCompanyRecordId(),companyContext.getTaxNum()));
			}

			// Deletes rows that match either the record id or the tax number, which can reach rows
			// of other records sharing that tax number, unlike the record-id-only deletes above.
			companyWebSiteMapper.deleteByCompanyRecordIdOrTaxNum(companyContext.getCompanyRecordId(),companyContext.getTaxNum());

			// Builds the full list first so that all website rows go to the database in one
			// batchInsert call instead of one insert per item.
			List<CompanyWebSite> companyTaxInfoList = new ArrayList<>();
			companyWebSiteResponseDataList.forEach(item -> {
				CompanyWebSite companyWebSite = qccDTOConvert.toCompanyWebSite(item,companyContext);
				companyTaxInfoList.add(companyWebSite);
			});
			// True only when the batch insert reports at least one row; what an empty list does
			// depends on the mapper's batch statement.
			return companyWebSiteMapper.batchInsert(companyTaxInfoList) > 0;
		}catch (Exception e){log.error("[企查查]-公司网站信息-保存异常:{}",e);throw e;}

	}


	/**
	 * @Description 税务信用
	 * @param taxCreditResponseDataList
	 * @param companyContext
	 * @return java.lang.Boolean
	 */
    public Boolean saveCompanyTaxInfo(List<TaxCreditResponseData> taxCreditResponseDataList, CompanyContext companyContext) {

		try {
			if(companyContext.getCurrentVersion() == null){
				companyContext.setCurrentVersion(companyTaxInfoMapper.getNextVersion(companyContext.getCompanyRecordId(),companyContext.getTaxNum()));
			}

			// Same record-id-or-tax-number delete as the website save, clearing tax credit rows
			// before the batch below.
			companyTaxInfoMapper.deleteByCompanyRecordIdOrTaxNum(companyContext.getCompanyRecordId(),companyContext.getTaxNum());

			List<CompanyTaxInfo> companyTaxInfoList = new ArrayList<>();
			taxCreditResponseDataList.forEach(item -> {
				CompanyTaxInfo companyTaxInfo = qccDTOConvert.toCompanyTaxInfo(item,companyContext);
				companyTaxInfoList.add(companyTaxInfo);
			});
			// Returns whether the batch insert affected any rows, so a caller can tell an empty
			// write from a successful one.
			return companyTaxInfoMapper.batchInsert(companyTaxInfoList) > 0;
		}catch (Exception e){log.error("[企查查]-税务信用-保存异常:{}",e);throw e;}
	}

	/**
	 * @Description 联系信息查询
	 * @param listSearchPhoneResponseData
	 * @param companyContext
	 * @return java.lang.Boolean
	 */
    public Boolean saveCompanyContactInfo(List<SearchPhoneResponseData> listSearchPhoneResponseData, CompanyContext companyContext){

		try {
			if(companyContext.getCurrentVersion() == null){
				companyContext.setCurrentVersion(companyContactInfoMapper.getNextVersion(companyContext.getCompanyRecordId(),companyContext.getTaxNum()));
			}

			// Removes contact rows matching the record id or the tax number before the new batch
			// is written.
			companyContactInfoMapper.deleteByCompanyRecordIdOrTaxNum(companyContext.getCompanyRecordId(),companyContext.getTaxNum());

			List<CompanyContactInfo> companyContactInfoList = new ArrayList<>();
			listSearchPhoneResponseData.forEach(item -> {
				CompanyContactInfo companyContactInfo = qccDTOConvert.toCompanyContactInfo(item,companyContext);
				companyContactInfoList.add(companyContactInfo);
			});
			// The affected-row count from batchInsert is ignored here, so this method returns true
			// whenever no exception was thrown, even if no rows were written.
			companyContactInfoMapper.batchInsert(companyContactInfoList);

		}catch (Exception e){log.error("[企查查]-联系信息查询-保存异常:{}",e);throw e;}
		return true;
	}




}
