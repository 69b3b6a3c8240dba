/*
 * Holds the flat request body for a bank account transaction: company registration data,
 * beneficial-owner and shareholder lists, and identity data for three people (legal
 * representative, auditor and CFO). Most fields carry @FiledTransfer, which names a source class
 * and a field in it. All three person groups point at the same LoanApplyUserDto field names and
 * differ only in the annotation's type value, corp, checker or cfo. Lombok generates the accessors
 * and both constructors, so the class has no logic of its own.
 */
package com.calnelor.finance.dvas.accModel.shbank.c19.c19SCrAccount2th.req;

import com.calnelor.finance.dvas.accModel.shbank.c19.base.AccBaseRequestModel;
import com.calnelor.finance.dvas.utils.FiledTransfer;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * Because this class extends AccBaseRequestModel, Lombok's default equals, hashCode and toString
 * use only the fields declared here. Two requests that differ only in inherited fields therefore
 * compare equal, and those inherited fields do not appear in the string form.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class C19OpenAccount2thReq extends AccBaseRequestModel {

    private String flowNo;  //流水号(业务系统自定义生成唯一18位流程号)

    private String tranType; //交易类型(交易类型：1-开户、2-变更、3-换票、4-换证、5-授权指定可钉钉办理人、9-其他)

    private String agreementType; //担保协议类型(担保协议类型:CRDHKT-中心人行联网核心控股通、GNTEED-保证/抵押)

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "creditCode")
    private String agreementNumber; //担保协议编号

    private String companyDesc; //企业简介(85个字以内)

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "corpName")
    private String companyName; //企业名称(指在工商行政管理部门登记的中文法定名称)

    /**
     * This is the only field whose annotation names QueryLoanApplyAccountStatusResponseDTO; every
     * other annotated field names CompanyRegisteredInfoDto or LoanApplyUserDto.
     */
    @FiledTransfer(className = "QueryLoanApplyAccountStatusResponseDTO", filedName = "creditAgreementInfoName")
    private String delegationImg; //委托书影像(如果注册企业与借款企业不一致且不是同一法人，则必须提供该影像)

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "businessLicenseFileName")
    private String companyImg; //公司营业执照影像

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "offDate")
    private String confirmationDate; //公司成立日期(格式yyyy-mm-dd)

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "businessScope")
    private String scopeOfBus; //经营范围(80个字以内)

    private String agreementMoneyCur; //授权金额币种

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "regCapi")
    private String agreementMoney; //授权金额(例：20030.00元)

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "scaleType")
    private String comDibilityLimit; //可用额度

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "corpType")
    private String custType; //企业性质

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "industry")
    private String industry; //所属行业(参阅“附录-4.18 行业信息列表”, 获取代码)

    private String depositHuman; //开设人

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "districtCode")
    private String regDist; //注册区县(参阅“4.4省市信息列表”，获取代码)

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "address")
    private String regStrentDoor; //注册详细地址

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "regPhone")
    private String regTePhone; //注册电话

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "provinceCode")
    private String workDist; //办公区县(参阅“4.4省市信息列表”，获取代码)

    private String workStrentDoor; //办公详细地址

    private String workAddressPhone; //办公电话

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "pubAccountNo")
    private String account ; //银行账号

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "bankNo")
    private String acctBank ; //开户行(参阅“4.14 银行代码表）”，获取银行代码及enterncProvernt 字段)

    private List<EarningOwnerInfo> earningOwnerList ; //收益人标识信息

    private List<ShrhldInfo> shrhldList ;  //股东信息

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "transactType")
    private String appApplyType; //法人办理用户类型(* 该类型只针对法人办理进行定义, 参阅“4.17 用户类型定义”)

    @FiledTransfer(className = "CompanyRegisteredInfoDto", filedName = "financeType")
    private String cfoType; //CFO用户类型(** 该类型只针对CFO办理进行定义, 参阅“ 4.17 用户类型定义”)

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "certificateType",type = "corp")
    private String corpIdType; // 法人证件类型(0-身份证, P-护照, H-港澳居住证, T-台湾居住证, F-台湾来往大陆通行证, G-港澳来往内地通行证,11-港澳居民来往内地通行证,12-台湾居民来往大陆通行证, 13-海外华侨身份证)

    /**
     * This field has no annotation, and neither do the ID-type and country fields of the auditor
     * and CFO groups.
     */
    private String corpCountry;  //法人证件国籍代码(参阅“附录-国籍列表”, 获取代码)

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "certificateNo",type = "corp")
    private String legPerId; //法人证件号码(身份证号码/护照号码)

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "name",type = "corp")
    private String corpName; //法人姓名

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "certificateTime",type = "corp")
    private String corpIdLimitDate; //证件有效日期(法人证件有效期, 格式yyyy-MM-dd, 长期用'30001231')

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "mobile",type = "corp")
    private String corpMobile; //法人手机号码

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "positiveFileName",type = "corp")
    private String corpIdFrontImg; //身份证或护照正面照同时上送(以电子影像流水号传入, 法人证件影像正反面和法人视频不能一起上传)

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "backFileName",type = "corp")
    private String corpIdBackImg; //身份证或护照反面照片同时上送(以电子影像流水号传入, 法人证件影像正反面和法人视频不能一起上传)

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "videoFileName",type = "corp")
    private String corpIdVideo ; //法人视频(以压缩包形式上传,压缩包内是视频文件和视频中随机流水号。(以电子影像流水号传入, 法人证件影像正反面和法人视频不能一起上传)

    // 以下是审计人员信息
    private String checkerIdType ; //审计人员证件类型(审计人员证件类型(同法人证件类型),非必输)

    /**
     * Unlike the corp and cfo groups, the auditor group has front and back image fields but no
     * video field.
     */
    private String checkerCountry ; //审计人员证件国籍(参见附录填写对应代码,非必输)

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "certificateNo",type = "checker")
    private String checkerIdCard; //证件号码

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "name",type = "checker")
    private String checkerName ; //审计人员姓名,非必输)

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "certificateTime",type = "checker")
    private String checkerIdLimitDate ; //审计人员证件有效日期(审计人员证件有效期, 格式yyyy-mm-dd, 长期用'30001231',非必输)

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "mobile",type = "checker")
    private String checkerMobile ; //审计人员手机号(审计人员手机号码, 11位手机号码,非必输)

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "positiveFileName",type = "checker")
    private String checkerIdFrontImg ; //审计人身份证正面照片

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "backFileName",type = "checker")
    private String checkerIdBackImg ; //审计人身份证反面照片

    // 以下是cfo办理用户信息
    private String cfoIdType ; //cfo证件类型(cfo证件类型(同法人证件类型),非必输)

    private String cfoCountry ; //cfo证件国籍(参见附录填写对应代码,非必输)

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "certificateNo",type = "cfo")
    private String cfoIdNo ; //证件号码(cfo证件号码,非必输)

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "name",type = "cfo")
    private String cfoName ; //cfo姓名

    /**
     * The corp and checker expiry dates map certificateTime, but this CFO expiry date carries no
     * annotation.
     */
    private String cfoIdLimitDate ; //cfo证件有效日期(cfo证件有效期, 格式yyyy-mm-dd,非必输)

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "mobile",type = "cfo")
    private String cfoMobile ; //cfo手机号码(cfo证件手机号码,非必输)

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "positiveFileName",type = "cfo")
    private String cfoIdFrontImg ; //cfo身份证正面照片

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "backFileName",type = "cfo")
    private String cfoIdBackImg ; //cfo身份证反面照片

    @FiledTransfer(className = "LoanApplyUserDto", filedName = "videoFileName",type = "cfo")
    private String cfoIdVideo ; //cfo视频

    /**
     * This is the last declared field, so it is the final parameter of the all-args constructor.
     * It has no mapping annotation.
     */
    private String dynamicCode;



}
