/*
 * Maps provider response objects for a company (basic details, partners, branches, change records,
 * employees, equity chains, exception listings, tax notices, overview, judgment documents, web
 * sites, tax credit ratings, phone search hits) onto persistence entities and lightweight DTOs.
 * Each entity mapper takes one response item plus a CompanyContext, copies the response fields,
 * then stamps the context's record id, tax number and version. It finishes with the same audit
 * defaults every time. The DTO mappers take only the response and fill a smaller set of display
 * fields. The class keeps no mutable state of its own, so one shared instance can serve concurrent
 * callers.
 */
package com.calnelor.finance.dvas.common.convert;

import cn.hutool.json.JSONUtil;

import com.calnelor.finance.dvas.common.accModel.qcc.basicDetailInfo.BasicDetailInfoResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.companyWebSite.CompanyWebSiteResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIBranch.ECIBranchResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIBranch.OperInfo;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIChange.ECIChangeResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIEmployee.ECIEmployeeResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIInfoOverview.ECIInfoOverviewResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIPartner.ECIPartnerReponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.equityThrough.EquityThroughInfo;
import com.calnelor.finance.dvas.common.accModel.qcc.exceptionCheck.ExceptionCheckInfo;
import com.calnelor.finance.dvas.common.accModel.qcc.judgmentDoc.SearchJudgmentDocResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.searchPhone.SearchPhoneResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.taxCredit.TaxCreditResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheck.TaxOweNoticeCheckInfo;
import com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheckDetail.Oper;
import com.calnelor.finance.dvas.common.accModel.qcc.taxOweNoticeCheckDetail.TaxOweNoticeCheckDetailResponseData;
import com.calnelor.finance.dvas.common.api.qcc.CompanyContext;
import com.calnelor.finance.dvas.common.convert.format.UtterStructFormatter;
import com.calnelor.finance.dvas.common.dto.CompanyInfoDto;
import com.calnelor.finance.dvas.common.dto.CompanySearchDto;
import com.calnelor.finance.dvas.common.entity.company.CompanyBranch;
import com.calnelor.finance.dvas.common.entity.company.CompanyChangeInfo;
import com.calnelor.finance.dvas.common.entity.company.CompanyContactInfo;
import com.calnelor.finance.dvas.common.entity.company.CompanyDetailInfo;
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

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so callers receive this implementation of IQccDTOConvert by
 * injection. As a default singleton it is shared across threads, which holds because every method
 * builds fresh objects and touches no instance state other than the injected formatter.
 */
@Component
public class IQccDTOConvertImpl implements IQccDTOConvert {
	
	/**
	 * Converts the provider's string dates into LocalDateTime for the partner, overview and
	 * judgment mappings; the other date fields in this class are either copied as they are or
	 * converted from their instant in UTC.
	 */
	@Autowired
	private UtterStructFormatter utterStructFormatter;
	
	/**
	 * Builds a detail entity from the basic-detail response; either argument may be null, and the
	 * entity is still produced as long as one of them is present.
	 */
	@Override
	public CompanyDetailInfo toCompanyDetailInfo(BasicDetailInfoResponseData basicDetailInfoResponseData,CompanyContext companyContext ) {
		// Null is returned only when both inputs are missing; a lone context still yields an
		// entity holding just the context keys and the audit defaults, and a lone response yields
		// one without record id, tax number or version.
		if ( basicDetailInfoResponseData == null &&  companyContext == null ) {
			return null;
		}

		CompanyDetailInfo companyDetailInfo = new CompanyDetailInfo();

		// The response fields are copied one to one with no conversion, so dates such as start,
		// end and check date keep whatever type and format the response carries.
		if ( basicDetailInfoResponseData != null ) {
			// The provider's KeyNo is kept as thirdNo, the external identifier of the company,
			// separate from the internal companyRecordId set below.
			companyDetailInfo.setThirdNo( basicDetailInfoResponseData.getKeyNo() );
			companyDetailInfo.setName( basicDetailInfoResponseData.getName() );
			companyDetailInfo.setNo( basicDetailInfoResponseData.getNo() );
			companyDetailInfo.setBelongOrg( basicDetailInfoResponseData.getBelongOrg() );
			companyDetailInfo.setOperName( basicDetailInfoResponseData.getOperName() );
			companyDetailInfo.setStartDate( basicDetailInfoResponseData.getStartDate() );
			companyDetailInfo.setEndDate( basicDetailInfoResponseData.getEndDate() );
			companyDetailInfo.setStatus( basicDetailInfoResponseData.getStatus() );
			companyDetailInfo.setProvince( basicDetailInfoResponseData.getProvince() );
			companyDetailInfo.setUpdatedDate( basicDetailInfoResponseData.getUpdatedDate() );
			companyDetailInfo.setCreditCode( basicDetailInfoResponseData.getCreditCode() );
			companyDetailInfo.setRegistCapi( basicDetailInfoResponseData.getRegistCapi() );
			companyDetailInfo.setEconKind( basicDetailInfoResponseData.getEconKind() );
			companyDetailInfo.setAddress( basicDetailInfoResponseData.getAddress() );
			companyDetailInfo.setScope( basicDetailInfoResponseData.getScope() );
			companyDetailInfo.setTermStart( basicDetailInfoResponseData.getTermStart() );
			companyDetailInfo.setTeamEnd( basicDetailInfoResponseData.getTeamEnd() );
			companyDetailInfo.setCheckDate( basicDetailInfoResponseData.getCheckDate() );
			companyDetailInfo.setOrgNo( basicDetailInfoResponseData.getOrgNo() );
			companyDetailInfo.setIsOnStock( basicDetailInfoResponseData.getIsOnStock() );
			companyDetailInfo.setStockNumber( basicDetailInfoResponseData.getStockNumber() );
			companyDetailInfo.setStockType( basicDetailInfoResponseData.getStockType() );
			companyDetailInfo.setEntType( basicDetailInfoResponseData.getEntType() );
			companyDetailInfo.setRecCap( basicDetailInfoResponseData.getRecCap() );
			companyDetailInfo.setOriginalName( basicDetailInfoResponseData.getOriginalName() );
		}

		// Context values link the row to the internal company record and to the snapshot version
		// in progress; without a context these stay unset on the entity.
		if ( companyContext != null ) {
			companyDetailInfo.setCompanyRecordId( companyContext.getCompanyRecordId() );
			companyDetailInfo.setTaxNum( companyContext.getTaxNum() );
			companyDetailInfo.setVersion( companyContext.getCurrentVersion() );
		}

		// Audit defaults applied by every entity mapper here: an empty ext, "sys" as creator and
		// updater, the current time for both timestamps, and dataSourceType 1.
		companyDetailInfo.setExt( "" );
		companyDetailInfo.setCreateBy( "sys" );
		// LocalDateTime.now() is called separately for createTime and updateTime, so the two
		// values can differ by a few nanoseconds; code comparing them for equality should not
		// assume they match.
		companyDetailInfo.setCreateTime( LocalDateTime.now() );
		companyDetailInfo.setUpdateBy( "sys" );
		companyDetailInfo.setUpdateTime( LocalDateTime.now() );
		companyDetailInfo.setDataSourceType( 1 );

		return companyDetailInfo;


	}
	
	/**
	 * Maps one shareholder entry; called per item, so a response list of, say, three partners
	 * yields three separate entities that share the same context keys and version.
	 */
	@Override
	public CompanyPartner toCompanyPartner(ECIPartnerReponseData eciPartnerReponseData,CompanyContext companyContext ) {
		if ( eciPartnerReponseData == null && companyContext == null ) {
			return null;
		}

		CompanyPartner companyPartner = new CompanyPartner();

		if ( eciPartnerReponseData != null ) {
			companyPartner.setThirdNo( eciPartnerReponseData.getKeyNo() );
			companyPartner.setStockName( eciPartnerReponseData.getStockName() );
			companyPartner.setStockType( eciPartnerReponseData.getStockType() );
			companyPartner.setStockPercent( eciPartnerReponseData.getStockPercent() );
			companyPartner.setShouldCapi( eciPartnerReponseData.getShouldCapi() );
			// Only the subscription date goes through the formatter; the share percentage and
			// subscribed capital are copied exactly as received.
			companyPartner.setShoudDate( utterStructFormatter.stringToLocalDateTime( eciPartnerReponseData.getShoudDate() ) );
		}

		if ( companyContext != null ) {
			companyPartner.setTaxNum( companyContext.getTaxNum() );
			companyPartner.setVersion( companyContext.getCurrentVersion() );
			companyPartner.setCompanyRecordId( companyContext.getCompanyRecordId() );
		}

		companyPartner.setExt( "" );
		companyPartner.setCreateBy( "sys" );
		companyPartner.setCreateTime( LocalDateTime.now() );
		companyPartner.setUpdateBy( "sys" );
		companyPartner.setUpdateTime( LocalDateTime.now() );
		companyPartner.setDataSourceType( 1 );

		return companyPartner;


	}
	
	/**
	 * Maps one branch; the branch operator's id and name are read from the nested OperInfo through
	 * null-safe helpers, so a branch without operator data still maps.
	 */
	@Override
	public CompanyBranch toCompanyBranch(ECIBranchResponseData eciBranchResponseData,CompanyContext companyContext ) {
		if ( eciBranchResponseData == null && companyContext == null ) {
			return null;
		}

		CompanyBranch companyBranch = new CompanyBranch();

		if ( eciBranchResponseData != null ) {
			// When getOperInfo() returns null the helper yields null instead of throwing, leaving
			// operInfoThirdNo unset.
			companyBranch.setOperInfoThirdNo( eciBranchResponseDataOperInfoKeyNo( eciBranchResponseData ) );
			companyBranch.setThirdNo( eciBranchResponseData.getKeyNo() );
			companyBranch.setOperInfoName( eciBranchResponseDataOperInfoName( eciBranchResponseData ) );
			companyBranch.setName( eciBranchResponseData.getName() );
			companyBranch.setStatus( eciBranchResponseData.getStatus() );
		}

		if ( companyContext != null ) {
			companyBranch.setCompanyRecordId( companyContext.getCompanyRecordId() );
			companyBranch.setVersion( companyContext.getCurrentVersion() );
			companyBranch.setTaxNum( companyContext.getTaxNum() );
		}

		companyBranch.setExt( "" );
		companyBranch.setUpdateTime( LocalDateTime.now() );
		companyBranch.setCreateBy( "sys" );
		companyBranch.setCreateTime( LocalDateTime.now() );
		companyBranch.setUpdateBy( "sys" );
		companyBranch.setDataSourceType( 1 );

		return companyBranch;

	}
	
	/**
	 * Maps one change record; the before and after contents are stored as JSON text rather than as
	 * separate rows.
	 */
	@Override
	public CompanyChangeInfo toCompanyChangeInfo(ECIChangeResponseData eciChangeResponseData, CompanyContext companyContext) {
		if ( eciChangeResponseData == null && companyContext == null ) {
			return null;
		}

		CompanyChangeInfo companyChangeInfo = new CompanyChangeInfo();

		if ( eciChangeResponseData != null ) {
			companyChangeInfo.setProjectName( eciChangeResponseData.getProjectName() );
			// The change date is converted only when present; a null date leaves the entity field
			// unset instead of throwing on toInstant().
			if ( eciChangeResponseData.getChangeDate() != null ) {
				// The instant is rendered as UTC wall-clock time, not in the server's zone; an
				// instant that reads 2021-05-01 08:00 in UTC+8 is stored as 2021-05-01 00:00.
				companyChangeInfo.setChangeDate( LocalDateTime.ofInstant( eciChangeResponseData.getChangeDate().toInstant(), ZoneId.of( "UTC" ) ) );
			}
		}

		if ( companyContext != null ) {
			companyChangeInfo.setCompanyRecordId( companyContext.getCompanyRecordId() );
			companyChangeInfo.setVersion( companyContext.getCurrentVersion() );
			companyChangeInfo.setTaxNum( companyContext.getTaxNum() );
		}

		companyChangeInfo.setExt( "" );
		// The four list fields are serialized with Hutool's JSONUtil; when the response is missing
		// the ternary passes null to the serializer instead of dereferencing the absent object.
		companyChangeInfo.setAfterList( JSONUtil.toJsonStr(eciChangeResponseData == null ? null : eciChangeResponseData.getAfterList()));
		companyChangeInfo.setUpdateTime( LocalDateTime.now() );
		companyChangeInfo.setCreateBy( "sys" );
		companyChangeInfo.setCreateTime( LocalDateTime.now() );
		companyChangeInfo.setUpdateBy( "sys" );
		companyChangeInfo.setBeforeList( JSONUtil.toJsonStr(eciChangeResponseData == null ? null : eciChangeResponseData.getBeforeList()));
		companyChangeInfo.setBeforeInfoList( JSONUtil.toJsonStr(eciChangeResponseData == null ? null : eciChangeResponseData.getBeforeInfoList()));
		companyChangeInfo.setAfterInfoList( JSONUtil.toJsonStr(eciChangeResponseData == null ? null : eciChangeResponseData.getAfterInfoList()));
		companyChangeInfo.setDataSourceType( 1 );

		return companyChangeInfo;
	}
	
	/**
	 * Maps one key-personnel entry holding the provider id, person name and job title.
	 */
	@Override
	public CompanyEmployeeInfo toCompanyEmployeeInfo(ECIEmployeeResponseData eciEmployeeResponseData,CompanyContext companyContext ) {
		if ( eciEmployeeResponseData == null && companyContext == null ) {
			return null;
		}

		CompanyEmployeeInfo companyEmployeeInfo = new CompanyEmployeeInfo();

		if ( eciEmployeeResponseData != null ) {
			companyEmployeeInfo.setThirdNo( eciEmployeeResponseData.getKeyNo() );
			companyEmployeeInfo.setName( eciEmployeeResponseData.getName() );
			companyEmployeeInfo.setJob( eciEmployeeResponseData.getJob() );
		}

		if ( companyContext != null ) {
			companyEmployeeInfo.setCompanyRecordId( companyContext.getCompanyRecordId() );
			companyEmployeeInfo.setTaxNum( companyContext.getTaxNum() );
			companyEmployeeInfo.setVersion( companyContext.getCurrentVersion() );
		}

		companyEmployeeInfo.setExt( "" );
		companyEmployeeInfo.setCreateBy( "sys" );
		companyEmployeeInfo.setCreateTime( LocalDateTime.now() );
		companyEmployeeInfo.setUpdateBy( "sys" );
		companyEmployeeInfo.setUpdateTime( LocalDateTime.now() );
		companyEmployeeInfo.setDataSourceType( 1 );

		return companyEmployeeInfo;
	}
	
	/**
	 * Maps one node of an equity penetration tree; the node's own figures go into columns, while
	 * its subtree is kept as text.
	 */
	@Override
	public CompanyEquityThrough toCompanyEquityThrough(EquityThroughInfo equityThroughInfo, CompanyContext companyContext) {
		if ( equityThroughInfo == null && companyContext == null ) {
			return null;
		}

		CompanyEquityThrough companyEquityThrough = new CompanyEquityThrough();

		if ( equityThroughInfo != null ) {
			companyEquityThrough.setThirdNo( equityThroughInfo.getKeyNo() );
			companyEquityThrough.setName( equityThroughInfo.getName() );
			companyEquityThrough.setCategory( equityThroughInfo.getCategory() );
			companyEquityThrough.setFundedRatio( equityThroughInfo.getFundedRatio() );
			companyEquityThrough.setInParentActualRadio( equityThroughInfo.getInParentActualRadio() );
			companyEquityThrough.setCount( equityThroughInfo.getCount() );
			companyEquityThrough.setGrade( equityThroughInfo.getGrade() );
			companyEquityThrough.setShouldCapi( equityThroughInfo.getShouldCapi() );
			companyEquityThrough.setStockRightNum( equityThroughInfo.getStockRightNum() );
			companyEquityThrough.setShortStatus( equityThroughInfo.getShortStatus() );
		}

		if ( companyContext != null ) {
			companyEquityThrough.setCompanyRecordId( companyContext.getCompanyRecordId() );
			companyEquityThrough.setTaxNum( companyContext.getTaxNum() );
			companyEquityThrough.setVersion( companyContext.getCurrentVersion() );
		}

		// Unlike the other mappers, ext is not left empty here: it holds the JSON of the node's
		// children, so the nested structure survives in a single row and is read back by parsing
		// this column.
		companyEquityThrough.setExt( JSONUtil.toJsonStr(equityThroughInfo == null ? null : equityThroughInfo.getChildren()) );
		companyEquityThrough.setCreateBy( "sys" );
		companyEquityThrough.setCreateTime( LocalDateTime.now() );
		companyEquityThrough.setUpdateBy( "sys" );
		companyEquityThrough.setUpdateTime( LocalDateTime.now() );
		companyEquityThrough.setDataSourceType( 1 );

		return companyEquityThrough;
	}
	
	/**
	 * Maps one abnormal-operation listing with its add and remove events, each carrying a date, a
	 * deciding office and a reason.
	 */
	@Override
	public CompanyException toCompanyException(ExceptionCheckInfo exceptionCheckInfo, CompanyContext companyContext) {
		if ( exceptionCheckInfo == null && companyContext == null ) {
			return null;
		}

		CompanyException companyException = new CompanyException();

		if ( exceptionCheckInfo != null ) {
			// The remove date is absent for entries still on the list, so the null check keeps
			// such entries mappable; the add date below is guarded the same way.
			if ( exceptionCheckInfo.getRemoveDate() != null ) {
				// Converted at UTC like the other instant-based dates in this class.
				companyException.setRemoveDate( LocalDateTime.ofInstant( exceptionCheckInfo.getRemoveDate().toInstant(), ZoneId.of( "UTC" ) ) );
			}
			companyException.setDecisionOffice( exceptionCheckInfo.getDecisionOffice() );
			if ( exceptionCheckInfo.getAddDate() != null ) {
				companyException.setAddDate( LocalDateTime.ofInstant( exceptionCheckInfo.getAddDate().toInstant(), ZoneId.of( "UTC" ) ) );
			}
			companyException.setRemoveDecisionOffice( exceptionCheckInfo.getRemoveDecisionOffice() );
			companyException.setRomoveReason( exceptionCheckInfo.getRomoveReason() );
			companyException.setAddReason( exceptionCheckInfo.getAddReason() );
		}

		if ( companyContext != null ) {
			companyException.setCompanyRecordId( companyContext.getCompanyRecordId() );
			companyException.setVersion( companyContext.getCurrentVersion() );
			companyException.setTaxNum( companyContext.getTaxNum() );
		}

		companyException.setExt( "" );
		companyException.setUpdateTime( LocalDateTime.now() );
		companyException.setCreateBy( "sys" );
		companyException.setCreateTime( LocalDateTime.now() );
		companyException.setUpdateBy( "sys" );
		companyException.setDataSourceType( 1 );

		return companyException;
	}
	
	/**
	 * Maps one tax-arrears notice; amounts and the publish date are copied without conversion.
	 */
	@Override
	public CompanyTaxOweInfo toCompanyTaxOweInfo(TaxOweNoticeCheckInfo taxOweNoticeCheckInfo,CompanyContext companyContext ) {
		if ( taxOweNoticeCheckInfo == null && companyContext == null ) {
			return null;
		}

		CompanyTaxOweInfo companyTaxOweInfo = new CompanyTaxOweInfo();

		if ( taxOweNoticeCheckInfo != null ) {
			// The entity's id comes from the notice's own id rather than from the context, so the
			// upstream identifier becomes the row id.
			companyTaxOweInfo.setId( taxOweNoticeCheckInfo.getId() );
			companyTaxOweInfo.setTitle( taxOweNoticeCheckInfo.getTitle() );
			companyTaxOweInfo.setAmount( taxOweNoticeCheckInfo.getAmount() );
			companyTaxOweInfo.setNewAmount( taxOweNoticeCheckInfo.getNewAmount() );
			companyTaxOweInfo.setPublishDate( taxOweNoticeCheckInfo.getPublishDate() );
			companyTaxOweInfo.setIssuedBy( taxOweNoticeCheckInfo.getIssuedBy() );
		}

		if ( companyContext != null ) {
			companyTaxOweInfo.setCompanyRecordId( companyContext.getCompanyRecordId() );
			companyTaxOweInfo.setTaxNum( companyContext.getTaxNum() );
			companyTaxOweInfo.setVersion( companyContext.getCurrentVersion() );
		}

		companyTaxOweInfo.setExt( "" );
		companyTaxOweInfo.setCreateBy( "sys" );
		companyTaxOweInfo.setCreateTime( LocalDateTime.now() );
		companyTaxOweInfo.setUpdateBy( "sys" );
		companyTaxOweInfo.setUpdateTime( LocalDateTime.now() );
		companyTaxOweInfo.setDataSourceType( 1 );

		return companyTaxOweInfo;
	}
	
	/**
	 * Maps the detail of a tax-arrears notice, including the operator, balances and the publishing
	 * authority.
	 */
	@Override
	public CompanyTaxOweDetailInfo toCompanyTaxOweDetailInfo(TaxOweNoticeCheckDetailResponseData taxOweNoticeCheckDetailResponseData,CompanyContext companyContext ) {
		if ( taxOweNoticeCheckDetailResponseData == null && companyContext == null ) {
			return null;
		}

		CompanyTaxOweDetailInfo companyTaxOweDetailInfo = new CompanyTaxOweDetailInfo();

		if ( taxOweNoticeCheckDetailResponseData != null ) {
			// Operator id and name come from the nested Oper object through null-safe helpers, so
			// a notice without operator data maps with these two fields unset.
			companyTaxOweDetailInfo.setOperThirdNo( taxOweNoticeCheckDetailResponseDataOperKeyNo( taxOweNoticeCheckDetailResponseData ) );
			companyTaxOweDetailInfo.setThirdNo( taxOweNoticeCheckDetailResponseData.getKeyNo() );
			companyTaxOweDetailInfo.setOperName( taxOweNoticeCheckDetailResponseDataOperName( taxOweNoticeCheckDetailResponseData ) );
			companyTaxOweDetailInfo.setId( taxOweNoticeCheckDetailResponseData.getId() );
			companyTaxOweDetailInfo.setType( taxOweNoticeCheckDetailResponseData.getType() );
			companyTaxOweDetailInfo.setIdentifyNo( taxOweNoticeCheckDetailResponseData.getIdentifyNo() );
			companyTaxOweDetailInfo.setIdNo( taxOweNoticeCheckDetailResponseData.getIdNo() );
			companyTaxOweDetailInfo.setAddr( taxOweNoticeCheckDetailResponseData.getAddr() );
			companyTaxOweDetailInfo.setCategory( taxOweNoticeCheckDetailResponseData.getCategory() );
			companyTaxOweDetailInfo.setNewBal( taxOweNoticeCheckDetailResponseData.getNewBal() );
			companyTaxOweDetailInfo.setIssuedBy( taxOweNoticeCheckDetailResponseData.getIssuedBy() );
			// The publish date is guarded and converted at UTC, whereas the summary mapper copies
			// its publish date directly.
			if ( taxOweNoticeCheckDetailResponseData.getPublishDate() != null ) {
				companyTaxOweDetailInfo.setPublishDate( LocalDateTime.ofInstant( taxOweNoticeCheckDetailResponseData.getPublishDate().toInstant(), ZoneId.of( "UTC" ) ) );
			}
			companyTaxOweDetailInfo.setBalance( taxOweNoticeCheckDetailResponseData.getBalance() );
		}

		if ( companyContext != null ) {
			companyTaxOweDetailInfo.setCompanyRecordId( companyContext.getCompanyRecordId() );
			// This mapper and the web-site mapper are the only ones here that also copy the
			// company name from the context.
			companyTaxOweDetailInfo.setCompanyName(companyContext.getCompanyName());
			companyTaxOweDetailInfo.setVersion( companyContext.getCurrentVersion() );
			companyTaxOweDetailInfo.setTaxNum( companyContext.getTaxNum() );
		}

		companyTaxOweDetailInfo.setExt( "" );
		companyTaxOweDetailInfo.setUpdateTime( LocalDateTime.now() );
		companyTaxOweDetailInfo.setCreateBy( "sys" );
		companyTaxOweDetailInfo.setCreateTime( LocalDateTime.now() );
		companyTaxOweDetailInfo.setUpdateBy( "sys" );
		companyTaxOweDetailInfo.setDataSourceType( 1 );

		return companyTaxOweDetailInfo;
	}
	
	/**
	 * Maps the aggregated company overview, which mixes counts and lists of risk items with the
	 * registration fields also found in the basic detail.
	 */
	@Override
	public CompanyOverviewInfo toCompanyOverviewInfo(ECIInfoOverviewResponseData overviewResponseData,CompanyContext companyContext ) {
		if ( overviewResponseData == null && companyContext == null ) {
			return null;
		}

		CompanyOverviewInfo companyOverviewInfo = new CompanyOverviewInfo();

		if ( overviewResponseData != null ) {
			companyOverviewInfo.setThirdNo( overviewResponseData.getKeyNo() );
			companyOverviewInfo.setPermissionInfo( overviewResponseData.getPermissionInfo() );
			companyOverviewInfo.setPenalty( overviewResponseData.getPenalty() );
			companyOverviewInfo.setExceptions( overviewResponseData.getExceptions() );
			companyOverviewInfo.setShiXinItems( overviewResponseData.getShiXinItems() );
			companyOverviewInfo.setZhiXingItems( overviewResponseData.getZhiXingItems() );
			companyOverviewInfo.setLiquidation( overviewResponseData.getLiquidation() );
			companyOverviewInfo.setPledge( overviewResponseData.getPledge() );
			companyOverviewInfo.setSpotCheck( overviewResponseData.getSpotCheck() );
			companyOverviewInfo.setCompanyTaxCreditItems( overviewResponseData.getCompanyTaxCreditItems() );
			companyOverviewInfo.setCompanyProducts( overviewResponseData.getCompanyProducts() );
			companyOverviewInfo.setPermissionEciInfo( overviewResponseData.getPermissionEciInfo() );
			companyOverviewInfo.setPenaltyCreditChina( overviewResponseData.getPenaltyCreditChina() );
			companyOverviewInfo.setPartners( overviewResponseData.getPartners() );
			companyOverviewInfo.setEmployees( overviewResponseData.getEmployees() );
			companyOverviewInfo.setBranches( overviewResponseData.getBranches() );
			companyOverviewInfo.setChangeRecords( overviewResponseData.getChangeRecords() );
			companyOverviewInfo.setContactInfo( overviewResponseData.getContactInfo() );
			companyOverviewInfo.setIndustry( overviewResponseData.getIndustry() );
			companyOverviewInfo.setArea( overviewResponseData.getArea() );
			companyOverviewInfo.setInsuredCount( overviewResponseData.getInsuredCount() );
			companyOverviewInfo.setEnglishName( overviewResponseData.getEnglishName() );
			companyOverviewInfo.setPersonScope( overviewResponseData.getPersonScope() );
			companyOverviewInfo.setTagList( overviewResponseData.getTagList() );
			companyOverviewInfo.setEconKindCodeList( overviewResponseData.getEconKindCodeList() );
			companyOverviewInfo.setName( overviewResponseData.getName() );
			companyOverviewInfo.setNo( overviewResponseData.getNo() );
			companyOverviewInfo.setBelongOrg( overviewResponseData.getBelongOrg() );
			companyOverviewInfo.setOperName( overviewResponseData.getOperName() );
			// Start, end, term and check dates are strings in this response and are parsed by the
			// formatter; the basic-detail mapper copies its matching fields without parsing.
			companyOverviewInfo.setStartDate( utterStructFormatter.stringToLocalDateTime( overviewResponseData.getStartDate() ) );
			companyOverviewInfo.setEndDate( utterStructFormatter.stringToLocalDateTime( overviewResponseData.getEndDate() ) );
			companyOverviewInfo.setStatus( overviewResponseData.getStatus() );
			companyOverviewInfo.setProvince( overviewResponseData.getProvince() );
			// updatedDate is copied directly and is not run through the formatter like the dates
			// around it.
			companyOverviewInfo.setUpdatedDate( overviewResponseData.getUpdatedDate() );
			companyOverviewInfo.setCreditCode( overviewResponseData.getCreditCode() );
			companyOverviewInfo.setRegistCapi( overviewResponseData.getRegistCapi() );
			companyOverviewInfo.setEconKind( overviewResponseData.getEconKind() );
			companyOverviewInfo.setAddress( overviewResponseData.getAddress() );
			companyOverviewInfo.setScope( overviewResponseData.getScope() );
			companyOverviewInfo.setTermStart( utterStructFormatter.stringToLocalDateTime( overviewResponseData.getTermStart() ) );
			companyOverviewInfo.setTeamEnd( utterStructFormatter.stringToLocalDateTime( overviewResponseData.getTeamEnd() ) );
			companyOverviewInfo.setCheckDate( utterStructFormatter.stringToLocalDateTime( overviewResponseData.getCheckDate() ) );
			companyOverviewInfo.setIsOnStock( overviewResponseData.getIsOnStock() );
			companyOverviewInfo.setStockNumber( overviewResponseData.getStockNumber() );
			companyOverviewInfo.setStockType( overviewResponseData.getStockType() );
			companyOverviewInfo.setOriginalName( overviewResponseData.getOriginalName() );
			companyOverviewInfo.setImageUrl( overviewResponseData.getImageUrl() );
			companyOverviewInfo.setEntType( overviewResponseData.getEntType() );
			companyOverviewInfo.setRecCap( overviewResponseData.getRecCap() );
		}

		if ( companyContext != null ) {
			companyOverviewInfo.setCompanyRecordId( companyContext.getCompanyRecordId() );
			companyOverviewInfo.setTaxNum( companyContext.getTaxNum() );
			companyOverviewInfo.setVersion( companyContext.getCurrentVersion() );
		}

		companyOverviewInfo.setExt( "" );
		companyOverviewInfo.setCreateBy( "sys" );
		companyOverviewInfo.setCreateTime( LocalDateTime.now() );
		companyOverviewInfo.setUpdateBy( "sys" );
		companyOverviewInfo.setUpdateTime( LocalDateTime.now() );
		companyOverviewInfo.setDataSourceType( 1 );

		return companyOverviewInfo;
	}
	
	/**
	 * Maps one judgment document hit, including the company's role in the case and the case
	 * amount.
	 */
	@Override
	public CompanyJudgmentDoc toCompanyJudgmentDoc(SearchJudgmentDocResponseData searchJudgmentDocResponseData,CompanyContext companyContext ) {
		if ( searchJudgmentDocResponseData == null && companyContext == null ) {
			return null;
		}

		CompanyJudgmentDoc companyJudgmentDoc = new CompanyJudgmentDoc();

		if ( searchJudgmentDocResponseData != null ) {
			companyJudgmentDoc.setId( searchJudgmentDocResponseData.getId() );
			companyJudgmentDoc.setCourt( searchJudgmentDocResponseData.getCourt() );
			companyJudgmentDoc.setCaseName( searchJudgmentDocResponseData.getCaseName() );
			companyJudgmentDoc.setCaseNo( searchJudgmentDocResponseData.getCaseNo() );
			companyJudgmentDoc.setCaseType( searchJudgmentDocResponseData.getCaseType() );
			// The submit date is converted from its instant at UTC only when present.
			if ( searchJudgmentDocResponseData.getSubmitDate() != null ) {
				companyJudgmentDoc.setSubmitDate( LocalDateTime.ofInstant( searchJudgmentDocResponseData.getSubmitDate().toInstant(), ZoneId.of( "UTC" ) ) );
			}
			// The update date arrives as a string and is parsed by the formatter, so the two dates
			// of one document are converted by different routes.
			companyJudgmentDoc.setUpdateDate( utterStructFormatter.stringToLocalDateTime( searchJudgmentDocResponseData.getUpdateDate() ) );
			companyJudgmentDoc.setIsProsecutor( searchJudgmentDocResponseData.getIsProsecutor() );
			companyJudgmentDoc.setIsDefendant( searchJudgmentDocResponseData.getIsDefendant() );
			companyJudgmentDoc.setCourtYear( searchJudgmentDocResponseData.getCourtYear() );
			companyJudgmentDoc.setCaseRole( searchJudgmentDocResponseData.getCaseRole() );
			companyJudgmentDoc.setCourtLevel( searchJudgmentDocResponseData.getCourtLevel() );
			companyJudgmentDoc.setCaseReason( searchJudgmentDocResponseData.getCaseReason() );
			companyJudgmentDoc.setCaseReasonType( searchJudgmentDocResponseData.getCaseReasonType() );
			companyJudgmentDoc.setCourtMonth( searchJudgmentDocResponseData.getCourtMonth() );
			companyJudgmentDoc.setAmount( searchJudgmentDocResponseData.getAmount() );
		}

		if ( companyContext != null ) {
			companyJudgmentDoc.setCompanyRecordId( companyContext.getCompanyRecordId() );
			companyJudgmentDoc.setTaxNum( companyContext.getTaxNum() );
			companyJudgmentDoc.setVersion( companyContext.getCurrentVersion() );
		}

		companyJudgmentDoc.setExt( "" );
		companyJudgmentDoc.setCreateBy( "sys" );
		companyJudgmentDoc.setCreateTime( LocalDateTime.now() );
		companyJudgmentDoc.setUpdateBy( "sys" );
		companyJudgmentDoc.setUpdateTime( LocalDateTime.now() );
		companyJudgmentDoc.setDataSourceType( 1 );

		return companyJudgmentDoc;
	}
	
	/**
	 * Maps one web-site record, copying the domain, filing and title fields from the response and
	 * the company name from the context.
	 */
	@Override
	public CompanyWebSite toCompanyWebSite(CompanyWebSiteResponseData companyWebSiteResponseData,CompanyContext companyContext) {
		if ( companyWebSiteResponseData == null && companyContext == null ) {
			return null;
		}

		CompanyWebSite companyWebSite = new CompanyWebSite();

		if ( companyWebSiteResponseData != null ) {
			companyWebSite.setThirdNo( companyWebSiteResponseData.getKeyNo() );
			companyWebSite.setHomeSite( companyWebSiteResponseData.getHomeSite() );
			companyWebSite.setStatus( companyWebSiteResponseData.getStatus() );
			companyWebSite.setTypeName( companyWebSiteResponseData.getTypeName() );
			companyWebSite.setYuMing( companyWebSiteResponseData.getYuMing() );
			companyWebSite.setBeiAn( companyWebSiteResponseData.getBeiAn() );
			companyWebSite.setTitle( companyWebSiteResponseData.getTitle() );
		}

		if ( companyContext != null ) {
			companyWebSite.setCompanyRecordId( companyContext.getCompanyRecordId() );
			companyWebSite.setCompanyName( companyContext.getCompanyName() );
			companyWebSite.setVersion( companyContext.getCurrentVersion() );
			companyWebSite.setTaxNum( companyContext.getTaxNum() );
		}

		companyWebSite.setExt( "" );
		companyWebSite.setUpdateTime( LocalDateTime.now() );
		companyWebSite.setCreateBy( "sys" );
		companyWebSite.setCreateTime( LocalDateTime.now() );
		companyWebSite.setUpdateBy( "sys" );
		companyWebSite.setDataSourceType( 1 );

		return companyWebSite;
	}

	/**
	 * Maps one tax credit rating entry consisting of taxpayer name, year, grade and rating body.
	 */
	@Override
	public CompanyTaxInfo toCompanyTaxInfo(TaxCreditResponseData taxCreditResponseData,CompanyContext companyContext) {
		if ( taxCreditResponseData == null && companyContext == null ) {
			return null;
		}

		CompanyTaxInfo companyTaxInfo = new CompanyTaxInfo();

		if ( taxCreditResponseData != null ) {
			companyTaxInfo.setName( taxCreditResponseData.getName() );
			companyTaxInfo.setYear( taxCreditResponseData.getYear() );
			companyTaxInfo.setLevel( taxCreditResponseData.getLevel() );
			companyTaxInfo.setOrg( taxCreditResponseData.getOrg() );
		}

		if ( companyContext != null ) {
			companyTaxInfo.setCompanyRecordId( companyContext.getCompanyRecordId() );
			companyTaxInfo.setTaxNum( companyContext.getTaxNum() );
			companyTaxInfo.setVersion( companyContext.getCurrentVersion() );
		}

		companyTaxInfo.setExt( "" );
		companyTaxInfo.setCreateBy( "sys" );
		companyTaxInfo.setCreateTime( LocalDateTime.now() );
		companyTaxInfo.setUpdateBy( "sys" );
		companyTaxInfo.setUpdateTime( LocalDateTime.now() );
		companyTaxInfo.setDataSourceType( 1 );

		return companyTaxInfo;
	}

	/**
	 * Maps a phone-search hit into a contact entity; the contact number is stored alongside a copy
	 * of the registration fields.
	 */
	@Override
	public CompanyContactInfo toCompanyContactInfo(SearchPhoneResponseData searchPhoneResponseData,CompanyContext companyContext) {
		if ( searchPhoneResponseData == null && companyContext == null ) {
			return null;
		}

		CompanyContactInfo companyContactInfo = new CompanyContactInfo();

		if ( searchPhoneResponseData != null ) {
			companyContactInfo.setThirdNo( searchPhoneResponseData.getKeyNo() );
			companyContactInfo.setName( searchPhoneResponseData.getName() );
			companyContactInfo.setOperName( searchPhoneResponseData.getOperName() );
			// The start date is guarded and converted from its instant at UTC, the same as
			// updatedDate below.
			if ( searchPhoneResponseData.getStartDate() != null ) {
				companyContactInfo.setStartDate( LocalDateTime.ofInstant( searchPhoneResponseData.getStartDate().toInstant(), ZoneId.of( "UTC" ) ) );
			}
			companyContactInfo.setStatus( searchPhoneResponseData.getStatus() );
			companyContactInfo.setNo( searchPhoneResponseData.getNo() );
			companyContactInfo.setCreditCode( searchPhoneResponseData.getCreditCode() );
			companyContactInfo.setProvince( searchPhoneResponseData.getProvince() );
			if ( searchPhoneResponseData.getUpdatedDate() != null ) {
				companyContactInfo.setUpdatedDate( LocalDateTime.ofInstant( searchPhoneResponseData.getUpdatedDate().toInstant(), ZoneId.of( "UTC" ) ) );
			}
			companyContactInfo.setRegistCapi( searchPhoneResponseData.getRegistCapi() );
			companyContactInfo.setContactNumber( searchPhoneResponseData.getContactNumber() );
		}

		if ( companyContext != null ) {
			companyContactInfo.setCompanyRecordId( companyContext.getCompanyRecordId() );
			companyContactInfo.setTaxNum( companyContext.getTaxNum() );
			companyContactInfo.setVersion( companyContext.getCurrentVersion() );
		}

		companyContactInfo.setExt( "" );
		companyContactInfo.setCreateBy( "sys" );
		companyContactInfo.setCreateTime( LocalDateTime.now() );
		companyContactInfo.setUpdateBy( "sys" );
		companyContactInfo.setUpdateTime( LocalDateTime.now() );
		companyContactInfo.setDataSourceType( 1 );

		return companyContactInfo;
	}

	/**
	 * Builds the display DTO from the basic-detail response alone; there is no context, so no
	 * record id, version or audit fields are set.
	 */
	@Override
	public CompanyInfoDto toThirdCompanyInfoDto(BasicDetailInfoResponseData data) {
		// Unlike the entity mappers, this one needs only its single input, and null input gives a
		// null DTO.
		if ( data == null ) {
			return null;
		}

		CompanyInfoDto companyInfoDto = new CompanyInfoDto();

		companyInfoDto.setName( data.getName() );
		companyInfoDto.setNo( data.getNo() );
		companyInfoDto.setBelongOrg( data.getBelongOrg() );
		companyInfoDto.setOperName( data.getOperName() );
		// Start, end, term and check dates all pass through datesub before being placed on the
		// DTO.
		companyInfoDto.setStartDate( datesub(data.getStartDate()) );
		companyInfoDto.setEndDate( datesub(data.getEndDate()) );
		companyInfoDto.setStatus( data.getStatus() );
		companyInfoDto.setProvince( data.getProvince() );
		companyInfoDto.setCreditCode( data.getCreditCode() );
		companyInfoDto.setRegistCapi( data.getRegistCapi() );
		companyInfoDto.setEconKind( data.getEconKind() );
		companyInfoDto.setAddress( data.getAddress() );
		companyInfoDto.setScope( data.getScope() );
		companyInfoDto.setTermStart( datesub(data.getTermStart()) );
		companyInfoDto.setTeamEnd( datesub(data.getTeamEnd()) );
		companyInfoDto.setCheckDate( datesub(data.getCheckDate()) );
		// The original name is passed through originalName rather than copied, so the DTO's value
		// may differ in shape from the response's.
		companyInfoDto.setOriginalName( originalName(data.getOriginalName()) );

		return companyInfoDto;
	}

	/**
	 * Builds a search-result DTO from a phone-search hit, keeping only the fields shown in a
	 * result list.
	 */
	@Override
	public CompanySearchDto toThirdCompanySearchDto(SearchPhoneResponseData data) {
		if ( data == null ) {
			return null;
		}

		CompanySearchDto companySearchDto = new CompanySearchDto();

		companySearchDto.setName( data.getName() );
		companySearchDto.setNo( data.getNo() );
		// A missing start date leaves the DTO's start date unset instead of failing in the
		// formatter.
		if ( data.getStartDate() != null ) {
			// A new SimpleDateFormat is made on each call, since that class is not thread-safe and
			// this bean is shared; it formats in the JVM default time zone, so a date at
			// 2020-03-15 00:00 local time becomes "2020-03-15".
			companySearchDto.setStartDate( new SimpleDateFormat( "yyyy-MM-dd" ).format( data.getStartDate() ) );
		}
		companySearchDto.setStatus( data.getStatus() );
		companySearchDto.setCreditCode( data.getCreditCode() );
		// The original-name list and the belonging organization are always set to an empty list
		// and an empty string here, whatever the response holds.
		companySearchDto.setOriginalName( Collections.emptyList() );
		companySearchDto.setBelongOrg( "" );

		return companySearchDto;
	}

	/**
	 * Maps a list of phone-search hits in order; the result has the same size as the input.
	 */
	@Override
	public List<CompanySearchDto> toThirdCompanySearchDtos(List<SearchPhoneResponseData> datas) {
		// A null list gives null rather than an empty list, so callers must check before
		// iterating.
		if ( datas == null ) {
			return null;
		}

		// The result list is presized to the input size, since exactly one element is added per
		// input item.
		List<CompanySearchDto> list = new ArrayList<CompanySearchDto>( datas.size() );
		for ( SearchPhoneResponseData searchPhoneResponseData : datas ) {
			// A null element in the input list becomes a null element in the output, because the
			// single-item mapper returns null for it.
			list.add( toThirdCompanySearchDto( searchPhoneResponseData ) );
		}

		return list;
	}
	
	
	/**
	 * Null-safe read of the branch operator's KeyNo: each step returns null as soon as the
	 * response or its OperInfo is absent, so the caller gets null rather than a
	 * NullPointerException.
	 */
	private String eciBranchResponseDataOperInfoKeyNo(ECIBranchResponseData eCIBranchResponseData) {
        if ( eCIBranchResponseData == null ) {
            return null;
        }
        OperInfo operInfo = eCIBranchResponseData.getOperInfo();
        if ( operInfo == null ) {
            return null;
        }
        String keyNo = operInfo.getKeyNo();
        if ( keyNo == null ) {
            return null;
        }
        return keyNo;
    }

    /**
     * Same null-safe path as the KeyNo helper, reading the operator name instead.
     */
    private String eciBranchResponseDataOperInfoName(ECIBranchResponseData eCIBranchResponseData) {
        if ( eCIBranchResponseData == null ) {
            return null;
        }
        OperInfo operInfo = eCIBranchResponseData.getOperInfo();
        if ( operInfo == null ) {
            return null;
        }
        String name = operInfo.getName();
        if ( name == null ) {
            return null;
        }
        return name;
    }

    /**
     * Null-safe read of the operator KeyNo on a tax-arrears detail: it returns null when the
     * response or its Oper object is missing.
     */
    private String taxOweNoticeCheckDetailResponseDataOperKeyNo(TaxOweNoticeCheckDetailResponseData taxOweNoticeCheckDetailResponseData) {
        if ( taxOweNoticeCheckDetailResponseData == null ) {
            return null;
        }
        Oper oper = taxOweNoticeCheckDetailResponseData.getOper();
        if ( oper == null ) {
            return null;
        }
        String keyNo = oper.getKeyNo();
        if ( keyNo == null ) {
            return null;
        }
        return keyNo;
    }

    /**
     * Same null-safe path as the preceding helper, returning the operator name from the nested
     * Oper object.
     */
    private String taxOweNoticeCheckDetailResponseDataOperName(TaxOweNoticeCheckDetailResponseData taxOweNoticeCheckDetailResponseData) {
        if ( taxOweNoticeCheckDetailResponseData == null ) {
            return null;
        }
        Oper oper = taxOweNoticeCheckDetailResponseData.getOper();
        if ( oper == null ) {
            return null;
        }
        String name = oper.getName();
        if ( name == null ) {
            return null;
        }
        return name;
    }

}
