/*
 * Turns the company data records from the qcc API into the persisted company entities and the
 * third-party company DTOs. MapStruct generates the implementation at build time and registers it
 * as a Spring bean. Most entity methods take one response record plus a CompanyContext. The
 * context supplies the company record id, tax number and current version that tie each row to one
 * company snapshot, and each method stamps the same audit fields. The DTO methods take only the
 * response record and reshape date strings and former-name JSON through the two default helper
 * methods declared at the top.
 */
package com.calnelor.finance.dvas.convert;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.calnelor.finance.dvas.accModel.qcc.basicDetailInfo.BasicDetailInfoResponseData;
import com.calnelor.finance.dvas.accModel.qcc.companyWebSite.CompanyWebSiteResponseData;
import com.calnelor.finance.dvas.accModel.qcc.eCIBranch.ECIBranchResponseData;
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

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;

/**
 * The uses clause lets generated code call UtterStructFormatter's methods for matching type
 * conversions. The imports clause is why the expressions can write LocalDateTime.now()
 * unqualified; removing it breaks compilation of every createTime and updateTime expression.
 */
@Mapper(componentModel = "spring", uses = UtterStructFormatter.class, imports = LocalDateTime.class)
public interface IQccDTOConvert {

    /**
     * Selected only where a mapping names it through qualifiedByName "datesub", so it never
     * applies implicitly to other String fields.
     */
    @Named("datesub")
    default String datesub(String date) {
        // Keeps the first ten characters, so "2021-03-05 00:00:00" becomes "2021-03-05". Null,
        // empty or whitespace-only input yields "", not null. A non-blank value shorter than ten
        // characters makes substring throw StringIndexOutOfBoundsException.
        return StrUtil.isBlank(date) ? "" : date.substring(0, 10);
    }

    /**
     * Parses a JSON array string of former names into a list for the originalName DTO field. Blank
     * input gives an immutable empty list rather than null. The cast holds because hutool's
     * JSONArray implements List<Object>.
     */
    @Named("originalName")
    default List<Object> originalName(String param) {
        // normalizes the JSON keys to lower camel case before parsing
        return StrUtil.isBlank(param) ? Collections.emptyList() :
                (List<Object>) JSONUtil.parseArray(param.replaceAll("ChangeDate", "changeDate")
                        .replaceAll("Name", "name"));
    }


    /**
     * recordId is left unset by the mapper. Both createTime and updateTime call
     * LocalDateTime.now() separately, so the two values can differ slightly. Any target property
     * not listed is filled from whichever source parameter has a property of the same name. When
     * both parameters could supply one, it has to be listed here explicitly.
     */
    @Mappings({
            @Mapping(target = "recordId", ignore = true),
            @Mapping(target = "thirdNo", source = "basicDetailInfoResponseData.keyNo"),
            @Mapping(target = "dataSourceType", constant = "1"),
            @Mapping(target = "ext", constant = ""),
            @Mapping(target = "createTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "createBy", constant = "sys"),
            @Mapping(target = "updateTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "updateBy", constant = "sys"),
            @Mapping(target = "companyRecordId", source = "companyContext.companyRecordId"),
            @Mapping(target = "taxNum", source = "companyContext.taxNum"),
            @Mapping(target = "version", source = "companyContext.currentVersion")
    })
    CompanyDetailInfo toCompanyDetailInfo(BasicDetailInfoResponseData basicDetailInfoResponseData, CompanyContext companyContext);

    /**
     * Same audit and context pattern as the detail mapping, with thirdNo taken from the partner
     * record's keyNo. The partner record is the only source for its own business fields.
     */
    @Mappings({
            @Mapping(target = "recordId", ignore = true),
            @Mapping(target = "thirdNo", source = "eciPartnerReponseData.keyNo"),
            @Mapping(target = "dataSourceType", constant = "1"),
            @Mapping(target = "ext", constant = ""),
            @Mapping(target = "createTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "createBy", constant = "sys"),
            @Mapping(target = "updateTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "updateBy", constant = "sys"),
            @Mapping(target = "companyRecordId", source = "companyContext.companyRecordId"),
            @Mapping(target = "taxNum", source = "companyContext.taxNum"),
            @Mapping(target = "version", source = "companyContext.currentVersion")
    })
    CompanyPartner toCompanyPartner(ECIPartnerReponseData eciPartnerReponseData, CompanyContext companyContext);

    /**
     * operInfoThirdNo and operInfoName come from the nested operInfo object. MapStruct null-checks
     * each step of a nested source path, so a missing operInfo leaves both fields null instead of
     * throwing.
     */
    @Mappings({
            @Mapping(target = "recordId", ignore = true),
            @Mapping(target = "thirdNo", source = "eciBranchResponseData.keyNo"),
            @Mapping(target = "dataSourceType", constant = "1"),
            @Mapping(target = "ext", constant = ""),
            @Mapping(target = "createTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "createBy", constant = "sys"),
            @Mapping(target = "updateTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "updateBy", constant = "sys"),
            @Mapping(target = "companyRecordId", source = "companyContext.companyRecordId"),
            @Mapping(target = "taxNum", source = "companyContext.taxNum"),
            @Mapping(target = "version", source = "companyContext.currentVersion"),
            @Mapping(target = "operInfoThirdNo", source = "eciBranchResponseData.operInfo.keyNo"),
            @Mapping(target = "operInfoName", source = "eciBranchResponseData.operInfo.name"),
    })
    CompanyBranch toCompanyBranch(ECIBranchResponseData eciBranchResponseData, CompanyContext companyContext);

    /**
     * There is no thirdNo mapping here, unlike most sibling methods. The four list fields are
     * stored as JSON text: each expression serializes the corresponding response list with hutool.
     * The expressions name the parameter eciChangeResponseData literally, so renaming that
     * parameter breaks the generated code.
     */
    @Mappings({
            @Mapping(target = "recordId", ignore = true),
            @Mapping(target = "dataSourceType", constant = "1"),
            @Mapping(target = "ext", constant = ""),
            @Mapping(target = "createTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "createBy", constant = "sys"),
            @Mapping(target = "updateTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "updateBy", constant = "sys"),
            @Mapping(target = "companyRecordId", source = "companyContext.companyRecordId"),
            @Mapping(target = "taxNum", source = "companyContext.taxNum"),
            @Mapping(target = "version", source = "companyContext.currentVersion"),
            @Mapping(target = "beforeList", expression = "java( cn.hutool.json.JSONUtil.toJsonStr(eciChangeResponseData.getBeforeList()))"),
            @Mapping(target = "afterList", expression = "java( cn.hutool.json.JSONUtil.toJsonStr(eciChangeResponseData.getAfterList()))"),
            @Mapping(target = "beforeInfoList", expression = "java(cn.hutool.json.JSONUtil.toJsonStr(eciChangeResponseData.getBeforeInfoList()) )"),
            @Mapping(target = "afterInfoList", expression = "java(cn.hutool.json.JSONUtil.toJsonStr(eciChangeResponseData.getAfterInfoList()))"),
    })
    CompanyChangeInfo toCompanyChangeInfo(ECIChangeResponseData eciChangeResponseData, CompanyContext companyContext);

    @Mappings({
            @Mapping(target = "recordId", ignore = true),
            @Mapping(target = "companyRecordId", source = "companyContext.companyRecordId"),
            @Mapping(target = "taxNum", source = "companyContext.taxNum"),
            @Mapping(target = "version", source = "companyContext.currentVersion"),
            @Mapping(target = "thirdNo", source = "eciEmployeeResponseData.keyNo"),
            @Mapping(target = "dataSourceType", constant = "1"),
            @Mapping(target = "ext", constant = ""),
            @Mapping(target = "createTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "createBy", constant = "sys"),
            @Mapping(target = "updateTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "updateBy", constant = "sys")
    })
    CompanyEmployeeInfo toCompanyEmployeeInfo(ECIEmployeeResponseData eciEmployeeResponseData, CompanyContext companyContext);

    /**
     * Unlike the other entity mappings, ext is not the empty constant. It holds the JSON
     * serialization of the record's children, so the nested equity tree is kept as text in one
     * column. The expression depends on the parameter name equityThroughInfo.
     */
    @Mappings({
            @Mapping(target = "recordId", ignore = true),
            @Mapping(target = "dataSourceType", constant = "1"),
            @Mapping(target = "createTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "createBy", constant = "sys"),
            @Mapping(target = "updateTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "updateBy", constant = "sys"),
            @Mapping(target = "companyRecordId", source = "companyContext.companyRecordId"),
            @Mapping(target = "taxNum", source = "companyContext.taxNum"),
            @Mapping(target = "version", source = "companyContext.currentVersion"),
            @Mapping(target = "thirdNo", source = "equityThroughInfo.keyNo"),
            @Mapping(target = "ext", expression = "java( cn.hutool.json.JSONUtil.toJsonStr(equityThroughInfo.getChildren()))")
    })
    CompanyEquityThrough toCompanyEquityThrough(EquityThroughInfo equityThroughInfo, CompanyContext companyContext);

    /**
     * The six exception fields are listed explicitly with sources that have the same names as the
     * targets, which pins them to exceptionCheckInfo rather than leaving the source to name
     * matching. No thirdNo is mapped, so that target is left to implicit matching on the two
     * parameters.
     */
    @Mappings({
            @Mapping(target = "recordId", ignore = true),
            @Mapping(target = "dataSourceType", constant = "1"),
            @Mapping(target = "ext", constant = ""),
            @Mapping(target = "createTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "createBy", constant = "sys"),
            @Mapping(target = "updateTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "updateBy", constant = "sys"),
            @Mapping(target = "companyRecordId", source = "companyContext.companyRecordId"),
            @Mapping(target = "taxNum", source = "companyContext.taxNum"),
            @Mapping(target = "version", source = "companyContext.currentVersion"),
            @Mapping(target = "addReason", source = "exceptionCheckInfo.addReason"),
            @Mapping(target = "addDate", source = "exceptionCheckInfo.addDate"),
            @Mapping(target = "romoveReason", source = "exceptionCheckInfo.romoveReason"),
            @Mapping(target = "removeDate", source = "exceptionCheckInfo.removeDate"),
            @Mapping(target = "decisionOffice", source = "exceptionCheckInfo.decisionOffice"),
            @Mapping(target = "removeDecisionOffice", source = "exceptionCheckInfo.removeDecisionOffice"),
    })
   CompanyException toCompanyException(ExceptionCheckInfo exceptionCheckInfo, CompanyContext companyContext);


    /**
     * Only the context and audit fields are mapped explicitly. Every other CompanyTaxOweInfo
     * property depends on a same-named property in TaxOweNoticeCheckInfo or CompanyContext.
     */
    @Mappings({
        @Mapping(target = "recordId", ignore = true),
        @Mapping(target = "companyRecordId", source = "companyContext.companyRecordId"),
        @Mapping(target = "taxNum", source = "companyContext.taxNum"),
        @Mapping(target = "version", source = "companyContext.currentVersion"),
        @Mapping(target = "dataSourceType", constant = "1"),
        @Mapping(target = "ext", constant = ""),
        @Mapping(target = "createTime", expression = "java(LocalDateTime.now())"),
        @Mapping(target = "createBy", constant = "sys"),
        @Mapping(target = "updateTime", expression = "java(LocalDateTime.now())"),
        @Mapping(target = "updateBy", constant = "sys"),

    })
    CompanyTaxOweInfo toCompanyTaxOweInfo(TaxOweNoticeCheckInfo taxOweNoticeCheckInfo, CompanyContext companyContext);


    /**
     * companyName is copied from the context, not the response, so each row carries the name the
     * caller supplied. operName and operThirdNo come from the nested oper object and stay null
     * when oper is absent.
     */
    @Mappings({
            @Mapping(target = "recordId", ignore = true),
            @Mapping(target = "companyRecordId", source = "companyContext.companyRecordId"),
            @Mapping(target = "taxNum", source = "companyContext.taxNum"),
            @Mapping(target = "version", source = "companyContext.currentVersion"),
            @Mapping(target = "thirdNo", source = "taxOweNoticeCheckDetailResponseData.keyNo"),
            @Mapping(target = "operName", source = "taxOweNoticeCheckDetailResponseData.oper.name"),
            @Mapping(target = "companyName", source = "companyContext.companyName"),
            @Mapping(target = "operThirdNo", source = "taxOweNoticeCheckDetailResponseData.oper.keyNo"),
            @Mapping(target = "dataSourceType", constant = "1"),
            @Mapping(target = "ext", constant = ""),
            @Mapping(target = "createTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "createBy", constant = "sys"),
            @Mapping(target = "updateTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "updateBy", constant = "sys"),


    })
    CompanyTaxOweDetailInfo toCompanyTaxOweDetailInfo(TaxOweNoticeCheckDetailResponseData taxOweNoticeCheckDetailResponseData, CompanyContext companyContext);

    /**
     * The overview record contributes keyNo as thirdNo. Its other fields map by matching names
     * onto CompanyOverviewInfo.
     */
    @Mappings({
            @Mapping(target = "recordId", ignore = true),
            @Mapping(target = "companyRecordId", source = "companyContext.companyRecordId"),
            @Mapping(target = "taxNum", source = "companyContext.taxNum"),
            @Mapping(target = "version", source = "companyContext.currentVersion"),
            @Mapping(target = "thirdNo", source = "overviewResponseData.keyNo"),
            @Mapping(target = "dataSourceType", constant = "1"),
            @Mapping(target = "ext", constant = ""),
            @Mapping(target = "createTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "createBy", constant = "sys"),
            @Mapping(target = "updateTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "updateBy", constant = "sys"),
    })
    CompanyOverviewInfo toCompanyOverviewInfo(ECIInfoOverviewResponseData overviewResponseData, CompanyContext companyContext);

    /**
     * No thirdNo mapping: judgment document rows are linked to the company only through
     * companyRecordId, taxNum and version from the context.
     */
    @Mappings({
            @Mapping(target = "recordId", ignore = true),
            @Mapping(target = "companyRecordId", source = "companyContext.companyRecordId"),
            @Mapping(target = "taxNum", source = "companyContext.taxNum"),
            @Mapping(target = "version", source = "companyContext.currentVersion"),
            @Mapping(target = "dataSourceType", constant = "1"),
            @Mapping(target = "ext", constant = ""),
            @Mapping(target = "createTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "createBy", constant = "sys"),
            @Mapping(target = "updateTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "updateBy", constant = "sys"),
    })
    CompanyJudgmentDoc toCompanyJudgmentDoc(SearchJudgmentDocResponseData searchJudgmentDocResponseData, CompanyContext companyContext);


    /**
     * Like the tax-owe detail mapping, this takes companyName from the context and thirdNo from
     * the response's keyNo.
     */
    @Mappings({
            @Mapping(target = "recordId", ignore = true),
            @Mapping(target = "companyRecordId", source = "companyContext.companyRecordId"),
            @Mapping(target = "companyName", source = "companyContext.companyName"),
            @Mapping(target = "taxNum", source = "companyContext.taxNum"),
            @Mapping(target = "version", source = "companyContext.currentVersion"),
            @Mapping(target = "thirdNo", source = "companyWebSiteResponseData.keyNo"),
            @Mapping(target = "dataSourceType", constant = "1"),
            @Mapping(target = "ext", constant = ""),
            @Mapping(target = "createTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "createBy", constant = "sys"),
            @Mapping(target = "updateTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "updateBy", constant = "sys"),
    })
    CompanyWebSite toCompanyWebSite(CompanyWebSiteResponseData companyWebSiteResponseData, CompanyContext companyContext);

    /**
     * Tax credit data has no explicit keyNo mapping. Everything beyond the context and audit
     * fields comes from name matching on TaxCreditResponseData.
     */
    @Mappings({
            @Mapping(target = "recordId", ignore = true),
            @Mapping(target = "companyRecordId", source = "companyContext.companyRecordId"),
            @Mapping(target = "taxNum", source = "companyContext.taxNum"),
            @Mapping(target = "version", source = "companyContext.currentVersion"),
            @Mapping(target = "dataSourceType", constant = "1"),
            @Mapping(target = "ext", constant = ""),
            @Mapping(target = "createTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "createBy", constant = "sys"),
            @Mapping(target = "updateTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "updateBy", constant = "sys"),
    })
    CompanyTaxInfo toCompanyTaxInfo(TaxCreditResponseData taxCreditResponseData, CompanyContext companyContext);


    /**
     * Maps the same SearchPhoneResponseData type that toThirdCompanySearchDto consumes, but into a
     * persisted row stamped with the context and audit fields.
     */
    @Mappings({
            @Mapping(target = "recordId", ignore = true),
            @Mapping(target = "companyRecordId", source = "companyContext.companyRecordId"),
            @Mapping(target = "taxNum", source = "companyContext.taxNum"),
            @Mapping(target = "version", source = "companyContext.currentVersion"),
            @Mapping(target = "thirdNo", source = "searchPhoneResponseData.keyNo"),
            @Mapping(target = "dataSourceType", constant = "1"),
            @Mapping(target = "ext", constant = ""),
            @Mapping(target = "createTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "createBy", constant = "sys"),
            @Mapping(target = "updateTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "updateBy", constant = "sys"),
    })
    CompanyContactInfo toCompanyContactInfo(SearchPhoneResponseData searchPhoneResponseData, CompanyContext companyContext);


    /**
     * Single-source mapping with no context, so no audit or version fields are set. The five
     * date-like fields are cut to their first ten characters through datesub, and originalName is
     * parsed from JSON text into a list. Each field keeps its same-named source property. For
     * example, a startDate of "2010-06-01 00:00:00" arrives in the DTO as "2010-06-01". Any
     * non-blank value shorter than ten characters makes the whole conversion throw.
     */
    @Mappings({
            @Mapping(target = "startDate", qualifiedByName = "datesub"),
            @Mapping(target = "endDate", qualifiedByName = "datesub"),
            @Mapping(target = "termStart", qualifiedByName = "datesub"),
            @Mapping(target = "teamEnd", qualifiedByName = "datesub"),
            @Mapping(target = "checkDate", qualifiedByName = "datesub"),
            @Mapping(target = "originalName", qualifiedByName = "originalName")
    })
    ThirdCompanyInfoDto toThirdCompanyInfoDto(BasicDetailInfoResponseData basicDetailInfoResponseData);

    /**
     * dateFormat only affects a conversion between a string and a date type. It renders or parses
     * startDate with the pattern "yyyy-MM-dd". belongOrg is always the empty string. originalName
     * is always a fresh empty list, because this response carries no former names.
     */
    @Mappings({
            @Mapping(target = "startDate", dateFormat = "yyyy-MM-dd"),
            @Mapping(target = "belongOrg", constant = ""),
            @Mapping(target = "originalName", expression = "java(java.util.Collections.emptyList())")
    })
    ThirdCompanySearchDto toThirdCompanySearchDto(SearchPhoneResponseData searchPhoneResponseData);


    /**
     * MapStruct builds this by looping over the input and calling toThirdCompanySearchDto once per
     * element, keeping element order. Under MapStruct's default null handling, a null input list
     * returns null rather than an empty list.
     */
    List<ThirdCompanySearchDto> toThirdCompanySearchDtos(List<SearchPhoneResponseData> searchPhoneResponseDataList);

}
