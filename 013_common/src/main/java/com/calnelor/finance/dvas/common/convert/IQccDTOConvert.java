/*
 * Declares MapStruct mappings, generated as a Spring bean, that turn third-party company-data
 * responses into persistence entities and into two lookup DTOs. Each entity method takes a
 * response plus a CompanyContext. The context supplies the company record id, tax number and
 * version, and the response's keyNo usually becomes thirdNo. The generated code stamps data source
 * "1", an empty ext, "sys" as creator and updater, and the current time, and copies other
 * same-named properties across. The methods hold no state and need no call order, and the two
 * named default methods clean up the date and former-name strings for toThirdCompanyInfoDto.
 */
package com.calnelor.finance.dvas.common.convert;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.calnelor.finance.dvas.common.accModel.qcc.basicDetailInfo.BasicDetailInfoResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.companyWebSite.CompanyWebSiteResponseData;
import com.calnelor.finance.dvas.common.accModel.qcc.eCIBranch.ECIBranchResponseData;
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

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;

/**
 * 工商接口DTO转换类
 */
@Mapper(componentModel = "spring",uses = {UtterStructFormatter.class}, imports = LocalDateTime.class)
public interface IQccDTOConvert {


    //工商基本信息
    @Mappings({
            // recordId is skipped, so the entity keeps its own default for it. Matching fields not
            // listed here are filled by name from either argument. createTime and updateTime each
            // call LocalDateTime.now() separately, so the two can differ slightly. Constants such
            // as "1" are converted by MapStruct to the target field's type, and if both arguments
            // are null the generated method returns null.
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
            @Mapping(target = "version", source = "companyContext.currentVersion"),
    })
    CompanyDetailInfo toCompanyDetailInfo(BasicDetailInfoResponseData basicDetailInfoResponseData, CompanyContext companyContext);

    //股东出资信息
    @Mappings({
            // Unlike most mappings here, this one gives no explicit companyRecordId rule, so that
            // field is filled only if MapStruct finds a same-named property on one of the
            // arguments; thirdNo comes from the partner response's keyNo.
            @Mapping(target = "recordId", ignore = true),
            @Mapping(target = "thirdNo", source = "eciPartnerReponseData.keyNo"),
            @Mapping(target = "dataSourceType", constant = "1"),
            @Mapping(target = "ext", constant = ""),
            @Mapping(target = "createTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "createBy", constant = "sys"),
            @Mapping(target = "updateTime", expression = "java(LocalDateTime.now())"),
            @Mapping(target = "updateBy", constant = "sys"),
            @Mapping(target = "taxNum", source = "companyContext.taxNum"),
            @Mapping(target = "version", source = "companyContext.currentVersion"),
    })
    CompanyPartner toCompanyPartner(ECIPartnerReponseData eciPartnerReponseData, CompanyContext companyContext);

    //分支机构信息
    @Mappings({
            // Besides the shared stamping, the branch's nested operInfo is flattened into two
            // columns. MapStruct null-checks each step of a nested source path, so a missing
            // operInfo leaves both operInfoThirdNo and operInfoName null.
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

    //变更信息
    @Mappings({
            // Change records set no thirdNo rule. The four list expressions below refer to the
            // eciChangeResponseData parameter by name, so renaming that parameter breaks the
            // generated code. Each list ends up as JSON text, so readers of these columns must
            // parse it back.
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
            //变更前后列表序列化为JSON字符串
            @Mapping(target = "beforeList", expression="java( cn.hutool.json.JSONUtil.toJsonStr(eciChangeResponseData.getBeforeList()))"),
            @Mapping(target = "afterList", expression="java( cn.hutool.json.JSONUtil.toJsonStr(eciChangeResponseData.getAfterList()))"),
            @Mapping(target = "beforeInfoList", expression = "java(cn.hutool.json.JSONUtil.toJsonStr(eciChangeResponseData.getBeforeInfoList()) )"),
            @Mapping(target = "afterInfoList", expression = "java(cn.hutool.json.JSONUtil.toJsonStr(eciChangeResponseData.getAfterInfoList()))"),
    })
    CompanyChangeInfo toCompanyChangeInfo(ECIChangeResponseData eciChangeResponseData, CompanyContext companyContext);

    //主要人员
    @Mappings({
            // Same stamping as the other entity mappings in a different order; the order of
            // @Mapping entries does not change the result.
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
            @Mapping(target = "updateBy", constant = "sys"),
    })
    CompanyEmployeeInfo toCompanyEmployeeInfo(ECIEmployeeResponseData eciEmployeeResponseData, CompanyContext companyContext);

    //最终穿透受益人
    @Mappings({
            // Here ext does not get the empty constant. It holds the node's children as a hutool
            // JSON string, so deeper ownership layers are kept as text in one column while this
            // node fills the entity fields. The expression names the equityThroughInfo parameter
            // directly.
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
            @Mapping(target = "ext", expression = "java( cn.hutool.json.JSONUtil.toJsonStr(equityThroughInfo.getChildren()))"),
    })
    CompanyEquityThrough toCompanyEquityThrough(EquityThroughInfo equityThroughInfo, CompanyContext companyContext);

    //例外检查
    @Mappings({
            // The six explicit entries read those fields from exceptionCheckInfo alone. Both sides
            // use the spelling romoveReason as written, so both classes must keep that property
            // name for the mapping to compile.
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

    //欠税公告
    @Mappings({
            // Tax-owed notices set no thirdNo; apart from the shared context and audit values,
            // every field is copied by matching names from the response or the context.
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
    //欠税公告详情
    @Mappings({
            // companyName is taken from the context, not from the response, and the oper
            // sub-object is split into operName and operThirdNo. A null oper leaves both fields
            // null through MapStruct's nested-path checks.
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

    //工商概况信息
    @Mappings({
            // Overview rows follow the shared pattern with thirdNo from keyNo. The source paths
            // use the parameter name overviewResponseData and must change with it.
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

    //司法文书
    @Mappings({
            // Judgment documents set no thirdNo, so any identifier arrives only through by-name
            // copying.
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
    //网址详情
    @Mappings({
            // As in the tax-owed detail mapping, companyName comes from the context rather than
            // from the response.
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

    //纳税信用
    @Mappings({
            // Tax credit rows set no thirdNo; only the shared context and audit values are fixed
            // here.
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
    //手机号转企业信息
    @Mappings({
            // Contact rows from the phone lookup take thirdNo from the response's keyNo, plus the
            // shared context and audit values.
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


    //工商基础信息转CompanyInfoDto
    @Mappings(
            {
                    // With no source given, each entry reads the same-named property of the
                    // response, so teamEnd reads a source property called teamEnd. The five date
                    // fields pass through datesub, and originalName passes through the helper of
                    // that name. CompanyInfoDto gets no context or audit stamping, and its other
                    // fields copy by name.
                    @Mapping(target = "startDate", qualifiedByName = "datesub"),
                    @Mapping(target = "endDate", qualifiedByName = "datesub"),
                    @Mapping(target = "termStart", qualifiedByName = "datesub"),
                    @Mapping(target = "teamEnd", qualifiedByName = "datesub"),
                    @Mapping(target = "checkDate", qualifiedByName = "datesub"),
                    @Mapping(target = "originalName", qualifiedByName = "originalName"),
            }

    )
    CompanyInfoDto toThirdCompanyInfoDto(BasicDetailInfoResponseData basicDetailInfoResponseData);

    //工商手机信息转CompanySearchDto
    @Mappings(
            {
                    // dateFormat yyyy-MM-dd takes effect only when MapStruct converts startDate
                    // between a string and a date type. belongOrg is forced to "" and originalName
                    // to an empty list, so search results never carry former names. Collections is
                    // written in full because only LocalDateTime is listed in imports.
                    @Mapping(target = "startDate", dateFormat = "yyyy-MM-dd"),
                    @Mapping(target = "belongOrg", constant = ""),
                    @Mapping(target = "originalName", expression = "java(java.util.Collections.emptyList())"),
            }
    )
    CompanySearchDto toThirdCompanySearchDto(SearchPhoneResponseData searchPhoneResponseData);
    // MapStruct implements this by calling toThirdCompanySearchDto on each element in order. A
    // null list yields null, and an empty list yields an empty list.
    List<CompanySearchDto> toThirdCompanySearchDtos(List<SearchPhoneResponseData> searchPhoneResponseDataList);


    // Chosen by its @Named label through qualifiedByName, not by its parameter type, so only the
    // toThirdCompanyInfoDto entries that name it use it.
    @Named("datesub")
    default String datesub(String date){
        // Null or blank input gives "". Otherwise only the first 10 characters are kept, so a
        // 19-character date-time in a yyyy-MM-dd HH:mm:ss layout becomes its yyyy-MM-dd part. A
        // non-blank string shorter than 10 characters makes substring throw
        // StringIndexOutOfBoundsException.
        return StrUtil.isBlank(date) ? "" :date.substring(0,10);
    }

    // Turns the response's former-names text, expected to be a JSON array, into the list that
    // CompanyInfoDto holds.
    @Named("originalName")
    default List<Object> originalName(String param){
        // Blank input gives an immutable empty list. Otherwise every "ChangeDate" becomes
        // "changeDate" and then every "Name" becomes "name" anywhere in the text, keys and values
        // alike, before hutool parses it. For example, [{"Name":"A","ChangeDate":"X"}] becomes
        // [{"name":"A","changeDate":"X"}]. replaceAll reads its first argument as a regex, which
        // is harmless here because neither word has special characters. The cast holds because
        // hutool's JSONArray is a List<Object>, and text that is not a JSON array makes the parse
        // throw.
        return StrUtil.isBlank(param) ? Collections.emptyList() :
                (List<Object>)JSONUtil.parseArray (param.replaceAll("ChangeDate","changeDate")
                .replaceAll("Name","name"));
    }

}
