/*
 * Maps company records returned by a third-party data service into persistence entities and
 * lightweight DTOs. Each entity method takes one response record and a CompanyContext. It copies
 * the record's fields, then adds the owning company's record id, tax number and current version
 * from the context, and finally stamps fixed audit values: ext, "sys" as creator and updater, the
 * current time, and data source type 1. The only shared state is the injected formatter, which the
 * overview and judgment conversions use for dates held as strings. The methods are otherwise
 * independent and need no call order. Three further methods build info and search DTOs from the
 * basic-detail and phone-search records without any context.
 */
package com.calnelor.finance.dvas.convert;

import cn.hutool.json.JSONUtil;

import com.calnelor.finance.dvas.accModel.qcc.basicDetailInfo.BasicDetailInfoResponseData;
import com.calnelor.finance.dvas.accModel.qcc.companyWebSite.CompanyWebSiteResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIBranch.ECIBranchResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIBranch.OperInfo;
import com.calnelor.finance.dvas.accModel.qcc.eCIChange.ECIChangeResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIEmployee.ECIEmployeeResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIInfoOverview.ECIInfoOverviewResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIPartner.ECIPartnerReponseData;
import com.calnelor.finance.dvas.accModel.qcc.equityThrough.EquityThroughInfo;
import com.calnelor.finance.dvas.accModel.qcc.exceptionCheck.ExceptionCheckInfo;
import com.calnelor.finance.dvas.accModel.qcc.judgmentDoc.SearchJudgmentDocResponseData;
import com.calnelor.finance.dvas.accModel.qcc.searchPhone.SearchPhoneResponseData;
import com.calnelor.finance.dvas.accModel.qcc.taxCredit.TaxCreditResponseData;
import com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheck.TaxOweNoticeCheckInfo;
import com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheckDetail.Oper;
import com.calnelor.finance.dvas.accModel.qcc.taxOweNoticeCheckDetail.TaxOweNoticeCheckDetailResponseData;
import com.calnelor.finance.dvas.api.qcc.CompanyContext;
import com.calnelor.finance.dvas.convert.format.UtterStructFormatter;
import com.calnelor.finance.dvas.dto.company.ThirdCompanyInfoDto;
import com.calnelor.finance.dvas.dto.company.ThirdCompanySearchDto;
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

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/*
* 第三方企业数据转换为存储实体
*/
@Component
public class IQccDTOConvertImpl implements IQccDTOConvert {

    /**
     * Spring-injected formatter that turns string dates into LocalDateTime. Only the overview and
     * judgment-document conversions use it. Every other method either converts its dates itself
     * through UTC or copies them unchanged.
     */
    @Autowired
    private UtterStructFormatter utterStructFormatter;

    /**
     * 基础信息转换
     */
    @Override
    public CompanyDetailInfo toCompanyDetailInfo(BasicDetailInfoResponseData basicDetailInfoResponseData , CompanyContext companyContext) {
        // Null is returned only when both inputs are null. With just the record present, the
        // entity carries the source and audit fields but no record id, tax number or version. With
        // just the context present, it carries only the context and audit fields, and every source
        // field stays unset.
        if ( basicDetailInfoResponseData == null && companyContext == null) {
            return null;
        }

        CompanyDetailInfo companyDetailInfo = new CompanyDetailInfo();

        // Start, end, term and check dates are copied as they come, with no conversion, so their
        // entity types must match the response types. If either side is changed to a different
        // date type, this mapping has to convert like the other methods do.
        if(basicDetailInfoResponseData != null) {
            // The source system's keyNo is stored as thirdNo. It is kept separate from the local
            // companyRecordId, which only the context supplies.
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

        // These context values are filled whenever a context is given, even without a record. Each
        // entity built from the same context therefore carries the same companyRecordId, taxNum
        // and version value.
        if(companyContext != null) {
            companyDetailInfo.setCompanyRecordId( companyContext.getCompanyRecordId() );
            companyDetailInfo.setTaxNum( companyContext.getTaxNum() );
            companyDetailInfo.setVersion( companyContext.getCurrentVersion() );
        }

        // The audit block runs on every path, including the context-only case. createTime and
        // updateTime come from two separate now() calls, so they can differ slightly within one
        // entity.
        companyDetailInfo.setExt( "" );
        companyDetailInfo.setCreateBy( "sys" );
        companyDetailInfo.setCreateTime( LocalDateTime.now() );
        companyDetailInfo.setUpdateBy( "sys" );
        companyDetailInfo.setUpdateTime( LocalDateTime.now() );
        // Every entity method in this class sets data source type 1. The DTO methods further down
        // set no source type at all.
        companyDetailInfo.setDataSourceType( 1 );

        return companyDetailInfo;
    }

    /**
     * 股东信息转换
     */
    @Override
    public CompanyPartner toCompanyPartner(ECIPartnerReponseData eciPartnerReponseData , CompanyContext companyContext) {
        // Uses the same both-null rule as the detail conversion. A partner record without a
        // context still yields an entity, just without record id, tax number or version.
        if ( eciPartnerReponseData == null && companyContext == null) {
            return null;
        }

        CompanyPartner companyPartner = new CompanyPartner();

        if(eciPartnerReponseData != null) {
            companyPartner.setThirdNo( eciPartnerReponseData.getKeyNo() );
            companyPartner.setStockName( eciPartnerReponseData.getStockName() );
            companyPartner.setStockType( eciPartnerReponseData.getStockType() );
            // The stock percent and the amount that should be paid in are copied as they arrive,
            // with no parsing, scaling or rounding here.
            companyPartner.setStockPercent( eciPartnerReponseData.getStockPercent() );
            companyPartner.setShouldCapi( eciPartnerReponseData.getShouldCapi() );
            // The should-date is converted to a LocalDateTime by reading its instant in UTC, so
            // the stored wall-clock time is UTC time. For example, an instant of 2020-01-01 00:00
            // at UTC+8 is stored as 2019-12-31T16:00. A null date skips the conversion and leaves
            // the field unset instead of failing on toInstant.
            if ( eciPartnerReponseData.getShoudDate() != null ) {
                companyPartner.setShoudDate( LocalDateTime.ofInstant( eciPartnerReponseData.getShoudDate().toInstant(), ZoneId.of( "UTC" ) ) );
            }
        }

        if(companyContext != null) {
            companyPartner.setCompanyRecordId( companyContext.getCompanyRecordId() );
            companyPartner.setTaxNum( companyContext.getTaxNum() );
            companyPartner.setVersion( companyContext.getCurrentVersion() );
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
     * 分支机构转换
     */
    @Override
    public CompanyBranch toCompanyBranch(ECIBranchResponseData eciBranchResponseData , CompanyContext companyContext) {
        // Uses the same both-null rule. A branch with no context still maps, and a context with no
        // branch gives an entity holding only the linkage and audit fields.
        if ( eciBranchResponseData == null && companyContext == null) {
            return null;
        }

        CompanyBranch companyBranch = new CompanyBranch();

        if(eciBranchResponseData != null) {
            // The operator's key and name sit inside a nested OperInfo. The two helpers walk that
            // nesting and return null when any link is absent, so a branch without operator data
            // still maps, with both operator fields null.
            companyBranch.setOperInfoThirdNo( eciBranchResponseDataOperInfoKeyNo( eciBranchResponseData) );
            companyBranch.setThirdNo( eciBranchResponseData.getKeyNo() );
            companyBranch.setOperInfoName( eciBranchResponseDataOperInfoName( eciBranchResponseData ) );
            companyBranch.setName( eciBranchResponseData.getName() );
            companyBranch.setStatus( eciBranchResponseData.getStatus() );
        }

        // Fills the same three context fields as the other conversions, in a different order. The
        // order has no effect because each setter writes its own field.
        if(companyContext != null) {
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
     * 变更记录转换
     */
    @Override
    public CompanyChangeInfo toCompanyChangeInfo(ECIChangeResponseData eciChangeResponseData , CompanyContext companyContext) {
        // Uses the same both-null rule. In the context-only case the four JSON list fields below
        // stay null, because each one is guarded on the record separately.
        if ( eciChangeResponseData == null && companyContext == null) {
            return null;
        }

        CompanyChangeInfo companyChangeInfo = new CompanyChangeInfo();

        if(eciChangeResponseData != null) {
            // Only the project name and the change date are copied as plain fields. The before and
            // after content is serialized further down, outside this block.
            companyChangeInfo.setProjectName( eciChangeResponseData.getProjectName() );
            // The change date uses the same UTC conversion as the partner should-date. A null date
            // leaves changeDate unset.
            if ( eciChangeResponseData.getChangeDate() != null ) {
                companyChangeInfo.setChangeDate( LocalDateTime.ofInstant( eciChangeResponseData.getChangeDate().toInstant(), ZoneId.of( "UTC" ) ) );
            }
        }

        if(companyContext != null) {
            companyChangeInfo.setCompanyRecordId( companyContext.getCompanyRecordId() );
            companyChangeInfo.setVersion( companyContext.getCurrentVersion() );
            companyChangeInfo.setTaxNum( companyContext.getTaxNum() );
        }
        companyChangeInfo.setExt( "" );
        // 变更前后内容以 JSON 字符串存储
        companyChangeInfo.setAfterList( eciChangeResponseData != null ? JSONUtil.toJsonStr(eciChangeResponseData.getAfterList()) : null );
        companyChangeInfo.setUpdateTime( LocalDateTime.now() );
        companyChangeInfo.setCreateBy( "sys" );
        companyChangeInfo.setCreateTime( LocalDateTime.now() );
        companyChangeInfo.setUpdateBy( "sys" );
        // The before lists are serialized the same way as the after list. When the record is null,
        // all four JSON fields stay null rather than empty, unlike ext, which is always an empty
        // string here.
        companyChangeInfo.setBeforeList( eciChangeResponseData != null ? JSONUtil.toJsonStr(eciChangeResponseData.getBeforeList()) : null );
        companyChangeInfo.setBeforeInfoList( eciChangeResponseData != null ? JSONUtil.toJsonStr(eciChangeResponseData.getBeforeInfoList()) : null );
        companyChangeInfo.setAfterInfoList( eciChangeResponseData != null ? JSONUtil.toJsonStr(eciChangeResponseData.getAfterInfoList()) : null );
        companyChangeInfo.setDataSourceType( 1 );

        return companyChangeInfo;
    }

    /**
     * 主要员工转换
     */
    @Override
    public CompanyEmployeeInfo toCompanyEmployeeInfo(ECIEmployeeResponseData eciEmployeeResponseData , CompanyContext companyContext) {
        // Uses the same both-null rule. Only key, name and job come from the record, so this is
        // the smallest of the source mappings.
        if ( eciEmployeeResponseData == null && companyContext == null) {
            return null;
        }

        CompanyEmployeeInfo companyEmployeeInfo = new CompanyEmployeeInfo();

        if(eciEmployeeResponseData != null) {
            companyEmployeeInfo.setThirdNo( eciEmployeeResponseData.getKeyNo() );
            companyEmployeeInfo.setName( eciEmployeeResponseData.getName() );
            companyEmployeeInfo.setJob( eciEmployeeResponseData.getJob() );
        }

        if(companyContext != null) {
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
     * 股权穿透转换
     */
    @Override
    public CompanyEquityThrough toCompanyEquityThrough(EquityThroughInfo equityThroughInfo, CompanyContext companyContext) {
        // Uses the same both-null rule. One record maps to one entity, and its child nodes are not
        // expanded into rows of their own.
        if ( equityThroughInfo == null && companyContext == null) {
            return null;
        }

        CompanyEquityThrough companyEquityThrough = new CompanyEquityThrough();

        if(equityThroughInfo != null) {
            // Ratios, count, grade, capital and stock-right number are copied verbatim. Nothing is
            // scaled or recomputed, so they keep the units of the source record.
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

        // Unlike the other conversions, ext here carries the serialized children rather than an
        // empty string. It is null when no record is given, so anything reading ext for this
        // entity must expect either JSON or null.
        if(companyContext != null) {
            companyEquityThrough.setCompanyRecordId( companyContext.getCompanyRecordId() );
            companyEquityThrough.setTaxNum( companyContext.getTaxNum() );
            companyEquityThrough.setVersion( companyContext.getCurrentVersion() );
        }
        // 下级节点以 JSON 字符串存入 ext
        companyEquityThrough.setExt( equityThroughInfo != null ? JSONUtil.toJsonStr(equityThroughInfo.getChildren()) : null );
        companyEquityThrough.setCreateBy( "sys" );
        companyEquityThrough.setCreateTime( LocalDateTime.now() );
        companyEquityThrough.setUpdateBy( "sys" );
        companyEquityThrough.setUpdateTime( LocalDateTime.now() );
        companyEquityThrough.setDataSourceType( 1 );

        return companyEquityThrough;
    }

    /**
     * 经营异常转换
     */
    @Override
    public CompanyException toCompanyException(ExceptionCheckInfo exceptionCheckInfo , CompanyContext companyContext) {
        // Uses the same both-null rule. A record maps to an entity even when its removal fields
        // are all empty.
        if ( exceptionCheckInfo == null && companyContext == null) {
            return null;
        }

        CompanyException companyException = new CompanyException();

        if(exceptionCheckInfo != null) {
            // The removal and addition dates each get the UTC conversion only when present. A null
            // removal date leaves removeDate unset, so an entity with no removal date is possible
            // and expected.
            if ( exceptionCheckInfo.getRemoveDate() != null ) {
                companyException.setRemoveDate( LocalDateTime.ofInstant( exceptionCheckInfo.getRemoveDate().toInstant(), ZoneId.of( "UTC" ) ) );
            }
            companyException.setDecisionOffice( exceptionCheckInfo.getDecisionOffice() );
            if ( exceptionCheckInfo.getAddDate() != null ) {
                companyException.setAddDate( LocalDateTime.ofInstant( exceptionCheckInfo.getAddDate().toInstant(), ZoneId.of( "UTC" ) ) );
            }
            // The decision offices and the reasons for addition and removal are copied as strings,
            // with no normalisation.
            companyException.setRemoveDecisionOffice( exceptionCheckInfo.getRemoveDecisionOffice() );
            companyException.setRomoveReason( exceptionCheckInfo.getRomoveReason() );
            companyException.setAddReason( exceptionCheckInfo.getAddReason() );
        }

        if(companyContext != null) {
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
     * 欠税公告检查转换
     */
    @Override
    public CompanyTaxOweInfo toCompanyTaxOweInfo(TaxOweNoticeCheckInfo taxOweNoticeCheckInfo, CompanyContext companyContext) {
        // Uses the same both-null rule. This entity takes a notice-level summary, while the detail
        // conversion below takes the fuller record.
        if ( taxOweNoticeCheckInfo == null && companyContext == null) {
            return null;
        }
        CompanyTaxOweInfo companyTaxOweInfo = new CompanyTaxOweInfo();

        if ( taxOweNoticeCheckInfo != null) {
            // The entity's id is taken from the source record's id rather than left unset. Mapping
            // the same notice twice therefore produces two entities with the same id.
            companyTaxOweInfo.setId( taxOweNoticeCheckInfo.getId() );
            companyTaxOweInfo.setTitle( taxOweNoticeCheckInfo.getTitle() );
            companyTaxOweInfo.setAmount( taxOweNoticeCheckInfo.getAmount() );
            companyTaxOweInfo.setNewAmount( taxOweNoticeCheckInfo.getNewAmount() );
            // The publish date is copied unchanged here. The detail conversion instead converts
            // its publish date through UTC, so the two entities can hold the same notice date in
            // different forms.
            companyTaxOweInfo.setPublishDate( taxOweNoticeCheckInfo.getPublishDate() );
            companyTaxOweInfo.setIssuedBy( taxOweNoticeCheckInfo.getIssuedBy() );
        }

        if ( companyContext != null) {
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
     * 欠税公告检查明细转换
     */
    @Override
    public CompanyTaxOweDetailInfo toCompanyTaxOweDetailInfo(TaxOweNoticeCheckDetailResponseData taxOweNoticeCheckDetailResponseData, CompanyContext companyContext) {
        // Uses the same both-null rule. As in the summary conversion, the source id is copied onto
        // the entity id.
        if ( taxOweNoticeCheckDetailResponseData == null && companyContext == null ) {
            return null;
        }

        CompanyTaxOweDetailInfo companyTaxOweDetailInfo = new CompanyTaxOweDetailInfo();

        if(taxOweNoticeCheckDetailResponseData != null) {
            // The operator's key and name are read through the nested Oper with the null-safe
            // helpers. A record without Oper maps with both operator fields null.
            companyTaxOweDetailInfo.setOperThirdNo( taxOweNoticeCheckDetailResponseDataOperKeyNo( taxOweNoticeCheckDetailResponseData ) );
            companyTaxOweDetailInfo.setThirdNo( taxOweNoticeCheckDetailResponseData.getKeyNo() );
            companyTaxOweDetailInfo.setOperName( taxOweNoticeCheckDetailResponseDataOperName(taxOweNoticeCheckDetailResponseData ));
            companyTaxOweDetailInfo.setId( taxOweNoticeCheckDetailResponseData.getId() );
            companyTaxOweDetailInfo.setType( taxOweNoticeCheckDetailResponseData.getType() );
            companyTaxOweDetailInfo.setIdentifyNo( taxOweNoticeCheckDetailResponseData.getIdentifyNo() );
            companyTaxOweDetailInfo.setIdNo( taxOweNoticeCheckDetailResponseData.getIdNo() );
            companyTaxOweDetailInfo.setAddr( taxOweNoticeCheckDetailResponseData.getAddr() );
            companyTaxOweDetailInfo.setCategory( taxOweNoticeCheckDetailResponseData.getCategory() );
            // The new balance, balance, category, type and identity numbers are copied verbatim,
            // with no arithmetic between the two balances.
            companyTaxOweDetailInfo.setNewBal( taxOweNoticeCheckDetailResponseData.getNewBal() );
            companyTaxOweDetailInfo.setIssuedBy( taxOweNoticeCheckDetailResponseData.getIssuedBy() );
            // The publish date is converted through UTC only when present. For example, an instant
            // at 09:00 in UTC+8 is stored as 01:00 on the same day.
            if ( taxOweNoticeCheckDetailResponseData.getPublishDate() != null ) {
                companyTaxOweDetailInfo.setPublishDate( LocalDateTime.ofInstant( taxOweNoticeCheckDetailResponseData.getPublishDate().toInstant(), ZoneId.of( "UTC" ) ) );
            }
            companyTaxOweDetailInfo.setBalance( taxOweNoticeCheckDetailResponseData.getBalance() );
        }

        // This conversion and the website conversion also copy the company name from the context.
        // The other entity methods leave the company name to the source record or unset.
        if(companyContext != null) {
            companyTaxOweDetailInfo.setCompanyRecordId( companyContext.getCompanyRecordId() );
            companyTaxOweDetailInfo.setCompanyName( companyContext.getCompanyName() );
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
     * 工商照面转换
     */
    @Override
    public CompanyOverviewInfo toCompanyOverviewInfo(ECIInfoOverviewResponseData overviewResponseData, CompanyContext companyContext) {
        // Uses the same both-null rule. This is the widest mapping in the class, and it is the
        // only one besides the judgment conversion that depends on the injected formatter.
        if ( overviewResponseData == null && companyContext == null) {
            return null;
        }

        CompanyOverviewInfo companyOverviewInfo = new CompanyOverviewInfo();
        if(overviewResponseData != null) {
            // Most fields are copied one to one, including the summary counts and lists for
            // partners, employees, branches and change records. Only the five date fields further
            // down are converted.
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
            // 字符串日期经格式化器转换为 LocalDateTime
            companyOverviewInfo.setStartDate(utterStructFormatter.stringToLocalDateTime(overviewResponseData.getStartDate()));
            companyOverviewInfo.setEndDate(utterStructFormatter.stringToLocalDateTime(overviewResponseData.getEndDate()));
            companyOverviewInfo.setStatus( overviewResponseData.getStatus() );
            companyOverviewInfo.setProvince( overviewResponseData.getProvince() );
            companyOverviewInfo.setUpdatedDate( overviewResponseData.getUpdatedDate() );
            companyOverviewInfo.setCreditCode( overviewResponseData.getCreditCode() );
            companyOverviewInfo.setRegistCapi( overviewResponseData.getRegistCapi() );
            companyOverviewInfo.setEconKind( overviewResponseData.getEconKind() );
            companyOverviewInfo.setAddress( overviewResponseData.getAddress() );
            companyOverviewInfo.setScope( overviewResponseData.getScope() );
            // Term start, term end and check date use the same formatter as the start and end
            // dates. updatedDate, in contrast, is copied unchanged, so a change to its source type
            // would not be converted here.
            companyOverviewInfo.setTermStart(utterStructFormatter.stringToLocalDateTime(overviewResponseData.getTermStart()));
            companyOverviewInfo.setTeamEnd(utterStructFormatter.stringToLocalDateTime(overviewResponseData.getTeamEnd()));
            companyOverviewInfo.setCheckDate(utterStructFormatter.stringToLocalDateTime(overviewResponseData.getCheckDate()));
            companyOverviewInfo.setIsOnStock( overviewResponseData.getIsOnStock() );
            companyOverviewInfo.setStockNumber( overviewResponseData.getStockNumber() );
            companyOverviewInfo.setStockType( overviewResponseData.getStockType() );
            companyOverviewInfo.setOriginalName( overviewResponseData.getOriginalName() );
            companyOverviewInfo.setImageUrl( overviewResponseData.getImageUrl() );
            companyOverviewInfo.setEntType( overviewResponseData.getEntType() );
            companyOverviewInfo.setRecCap( overviewResponseData.getRecCap() );
        }

        // The context supplies only record id, tax number and version here. The company name stays
        // whatever the source record set.
        if(companyContext != null) {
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
     * 裁判文书转换
     */
    @Override
    public CompanyJudgmentDoc toCompanyJudgmentDoc(SearchJudgmentDocResponseData searchJudgmentDocResponseData , CompanyContext companyContext) {
        // Uses the same both-null rule. The source document id becomes the entity id, as in the
        // tax-owe conversions.
        if ( searchJudgmentDocResponseData == null && companyContext == null) {
            return null;
        }

        CompanyJudgmentDoc companyJudgmentDoc = new CompanyJudgmentDoc();

        if(searchJudgmentDocResponseData != null){
            companyJudgmentDoc.setId( searchJudgmentDocResponseData.getId() );
            companyJudgmentDoc.setCourt( searchJudgmentDocResponseData.getCourt() );
            companyJudgmentDoc.setCaseName( searchJudgmentDocResponseData.getCaseName() );
            companyJudgmentDoc.setCaseNo( searchJudgmentDocResponseData.getCaseNo() );
            companyJudgmentDoc.setCaseType( searchJudgmentDocResponseData.getCaseType() );
            // submitDate is a date value converted through UTC, while updateDate arrives as a
            // string and goes through the formatter. The two dates of one document therefore take
            // different conversion paths.
            if ( searchJudgmentDocResponseData.getSubmitDate() != null ) {
                companyJudgmentDoc.setSubmitDate( LocalDateTime.ofInstant( searchJudgmentDocResponseData.getSubmitDate().toInstant(), ZoneId.of( "UTC" ) ) );
            }
            companyJudgmentDoc.setUpdateDate(utterStructFormatter.stringToLocalDateTime(searchJudgmentDocResponseData.getUpdateDate()));
            // The prosecutor and defendant flags, role, court level, year and month, reason and
            // amount are copied exactly as the source reports them.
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

        if(companyContext != null) {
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
     * 网站信息转换
     */
    @Override
    public CompanyWebSite toCompanyWebSite(CompanyWebSiteResponseData companyWebSiteResponseData , CompanyContext companyContext) {
        // Uses the same both-null rule. Each website record becomes one entity, and several
        // records for one company share the same context values.
        if ( companyWebSiteResponseData == null && companyContext == null) {
            return null;
        }

        CompanyWebSite companyWebSite = new CompanyWebSite();

        if(companyWebSiteResponseData != null) {
            // The key, home site, status, type name, domain, filing and title are copied as
            // strings with no validation or reformatting.
            companyWebSite.setThirdNo( companyWebSiteResponseData.getKeyNo() );
            companyWebSite.setHomeSite( companyWebSiteResponseData.getHomeSite() );
            companyWebSite.setStatus( companyWebSiteResponseData.getStatus() );
            companyWebSite.setTypeName( companyWebSiteResponseData.getTypeName() );
            companyWebSite.setYuMing( companyWebSiteResponseData.getYuMing() );
            companyWebSite.setBeiAn( companyWebSiteResponseData.getBeiAn() );
            companyWebSite.setTitle( companyWebSiteResponseData.getTitle() );
        }

        if(companyContext != null) {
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
     * 纳税信用转换
     */
    @Override
    public CompanyTaxInfo toCompanyTaxInfo(TaxCreditResponseData taxCreditResponseData , CompanyContext companyContext) {
        // Uses the same both-null rule. Only name, year, level and org come from the record, so no
        // thirdNo is set for this entity.
        if ( taxCreditResponseData == null && companyContext == null) {
            return null;
        }

        CompanyTaxInfo companyTaxInfo = new CompanyTaxInfo();

        if(taxCreditResponseData != null) {
            companyTaxInfo.setName( taxCreditResponseData.getName() );
            companyTaxInfo.setYear( taxCreditResponseData.getYear() );
            companyTaxInfo.setLevel( taxCreditResponseData.getLevel() );
            companyTaxInfo.setOrg( taxCreditResponseData.getOrg() );
        }

        if(companyContext != null) {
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
     * 电话搜索公司结果转换为联系信息
     */
    @Override
    public CompanyContactInfo toCompanyContactInfo(SearchPhoneResponseData searchPhoneResponseData , CompanyContext companyContext) {
        // Uses the same both-null rule. The phone-search result is stored as contact information
        // and linked to the company through the context.
        if ( searchPhoneResponseData == null && companyContext == null) {
            return null;
        }

        CompanyContactInfo companyContactInfo = new CompanyContactInfo();

        if(searchPhoneResponseData != null) {
            companyContactInfo.setThirdNo( searchPhoneResponseData.getKeyNo() );
            companyContactInfo.setName( searchPhoneResponseData.getName() );
            companyContactInfo.setOperName( searchPhoneResponseData.getOperName() );
            // The start date and updated date each get the UTC conversion only when present. This
            // differs from the basic detail conversion, which copies those dates unchanged.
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
            // The contact number found by the search is the field this entity adds over the
            // company identity fields copied above.
            companyContactInfo.setContactNumber( searchPhoneResponseData.getContactNumber() );
        }

        if(companyContext != null) {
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
     * 基础信息转换为企业信息 DTO
     */
    @Override
    public ThirdCompanyInfoDto toThirdCompanyInfoDto(BasicDetailInfoResponseData data) {
        // Unlike the entity conversions, this takes no context and returns null as soon as the
        // record is null. It sets no audit fields, ext or source type.
        if ( data == null ) {
            return null;
        }
        ThirdCompanyInfoDto thirdCompanyInfoDto = new ThirdCompanyInfoDto();
        thirdCompanyInfoDto.setName( data.getName() );
        thirdCompanyInfoDto.setNo( data.getNo() );
        thirdCompanyInfoDto.setBelongOrg( data.getBelongOrg() );
        thirdCompanyInfoDto.setOperName( data.getOperName() );
        // The five date fields pass through datesub, and the original name passes through
        // originalName, before being placed in the DTO. Every other field is copied directly.
        thirdCompanyInfoDto.setStartDate( datesub(data.getStartDate()) );
        thirdCompanyInfoDto.setEndDate( datesub(data.getEndDate()) );
        thirdCompanyInfoDto.setStatus( data.getStatus() );
        thirdCompanyInfoDto.setProvince( data.getProvince() );
        thirdCompanyInfoDto.setCreditCode( data.getCreditCode() );
        thirdCompanyInfoDto.setRegistCapi( data.getRegistCapi() );
        thirdCompanyInfoDto.setEconKind( data.getEconKind() );
        thirdCompanyInfoDto.setAddress( data.getAddress() );
        thirdCompanyInfoDto.setScope( data.getScope() );
        thirdCompanyInfoDto.setTermStart( datesub(data.getTermStart()) );
        thirdCompanyInfoDto.setTeamEnd( datesub(data.getTeamEnd()) );
        thirdCompanyInfoDto.setCheckDate( datesub(data.getCheckDate()) );
        thirdCompanyInfoDto.setOriginalName( originalName(data.getOriginalName()) );

        return thirdCompanyInfoDto;
    }

    /**
     * 电话搜索公司结果转换为搜索 DTO
     */
    @Override
    public ThirdCompanySearchDto toThirdCompanySearchDto(SearchPhoneResponseData data) {
        // Returns null for a null record. The batch method below relies on this, passing nulls
        // through as null entries.
        if ( data == null ) {
            return null;
        }
        ThirdCompanySearchDto thirdCompanySearchDto = new ThirdCompanySearchDto();
        thirdCompanySearchDto.setName( data.getName() );
        thirdCompanySearchDto.setNo( data.getNo() );
        // A new SimpleDateFormat is built on each call, so concurrent calls on this shared
        // component never share one formatter instance. Formatting uses the JVM default time zone
        // and drops the time: a start date of 2015-03-07 14:30 becomes "2015-03-07". This differs
        // from the UTC conversion the entity methods use, and a null date leaves the field unset.
        if (data.getStartDate() != null) {
            thirdCompanySearchDto.setStartDate( new SimpleDateFormat("yyyy-MM-dd").format(data.getStartDate()) );
        }
        thirdCompanySearchDto.setStatus( data.getStatus() );
        thirdCompanySearchDto.setCreditCode( data.getCreditCode() );
        // Search results carry no former names or registration authority, so these are set to an
        // empty list and an empty string, never null. The list from Collections.emptyList is
        // immutable, so adding to it later throws UnsupportedOperationException.
        thirdCompanySearchDto.setOriginalName( Collections.emptyList() );//原名
        thirdCompanySearchDto.setBelongOrg( "" );

        return thirdCompanySearchDto;
    }

    /**
     * 电话搜索公司结果批量转换为搜索 DTO
     */
    @Override
    public List<ThirdCompanySearchDto> toThirdCompanySearchDtos(List<SearchPhoneResponseData> datas) {
        // A null list gives null, and an empty list gives an empty list. The result is presized to
        // the input size and keeps input order, so three records yield three DTOs in the same
        // positions. A null element becomes a null entry rather than being skipped.
        if ( datas == null ) {
            return null;
        }
        List<ThirdCompanySearchDto> list = new ArrayList<>( datas.size() );
        for ( SearchPhoneResponseData searchPhoneResponseData : datas ) {
            list.add( toThirdCompanySearchDto(searchPhoneResponseData) );
        }

        return list;
    }

    /**
     * Null-safe reader for the branch operator's key. It returns null when the record, its
     * OperInfo or the key is missing, and the key otherwise. The caller already checks the record,
     * but the helper checks again so it never throws on a null argument.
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
     * Same null-safe chain as the key reader, returning the operator's name instead. A branch
     * whose OperInfo is present but has no name gives null.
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
     * Reads the operator key from the tax-owe detail's nested Oper. It returns null at the first
     * missing link (record, Oper or key), so the detail conversion never dereferences a null Oper.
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
     * Same chain as the operator key reader, returning the operator name. A detail record with an
     * Oper but no name yields null for operName.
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
