/*
 * Builds an Excel export of mortgage rows and uploads it to OSS, then messages the requesting user
 * with the download link. Detail lists and a single-record view with a step progress bar fill in
 * status text, settlement data from the middle station and computed amount differences.
 * Repayment-detail lookups return a stored agreement URL, or for WILMAR_ABC loans create a signed
 * PDF and save it as a MortgageAgreement that later lookups find. Access checks decide by tenant,
 * an authorised taxpayer list or the user's organisations. The export and the detail list apply
 * the same per-row rules, so a change to one usually belongs in the other too.
 */
package com.calnelor.finance.dvas.service.impl.wilmar.communal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.OrgModel;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.feign.global.org.OrgFeignClient;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.MQSettlementItemDTO;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.wilmar.communal.ApplyPlayExport;
import com.calnelor.finance.dvas.dto.wilmar.communal.MortgageDetailInfoResponse;
import com.calnelor.finance.dvas.dto.wilmar.communal.MortgageDetailResponse;
import com.calnelor.finance.dvas.dto.wilmar.communal.MortgageOperateLogResponse;
import com.calnelor.finance.dvas.dto.wilmar.communal.MortgageStepDto;
import com.calnelor.finance.dvas.entity.AgreementInfo;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageAgreement;
import com.calnelor.finance.dvas.entity.MortgageOperationLog;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.enums.AgreementInfoCodeEnum;
import com.calnelor.finance.dvas.enums.BusModeRecordEnum;
import com.calnelor.finance.dvas.enums.CenterEnum;
import com.calnelor.finance.dvas.enums.ExpireStatusEnum;
import com.calnelor.finance.dvas.enums.LoanAgreementStatusEnum;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.enums.TransTypeEnum;
import com.calnelor.finance.dvas.repository.AgreementInfoMapper;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.MortgageAgreementMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageOperationLogMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.wilmar.communal.ApplyPlayMapper;
import com.calnelor.finance.dvas.service.api.IEnterpriseReviewConfigService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.wilmar.communal.IApplyPlayService;
import com.calnelor.finance.dvas.util.CommonTools;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.FileUtils;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Service
public class ApplyPlayServiceImpl implements IApplyPlayService {

    private static final Logger log = LoggerFactory.getLogger(ApplyPlayServiceImpl.class);

    /**
     * Used to upload the generated Excel and PDF files and to turn the returned file id into a
     * URL.
     */
    @Autowired
    private OssUtils ossUtils;

    /**
     * Remote helper that returns settlement data for a pay-apply number and produces e-signed
     * documents.
     */
    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Autowired
    private IMessageService messageService;

    /**
     * Custom queries that join mortgage data into the export, detail-list and detail-info shapes
     * used below.
     */
    @Autowired
    private ApplyPlayMapper applyPlayMapper;


    @Autowired
    private MortgageOperationLogMapper mortgageOperationLogMapper;

    @Autowired
    private AgreementInfoMapper agreementInfoMapper;

    @Autowired
    private MortgageTransRelationMapper mortgageTransRelationMapper;

    @Autowired
    private MortgageAgreementMapper mortgageAgreementMapper;

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;

    @Autowired
    private OrgFeignClient orgFeignClient;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    /**
     * Supplies the text shown on the core-enterprise approval step and the list of taxpayer
     * numbers that the access check allows.
     */
    @Resource
    private IEnterpriseReviewConfigService enterpriseReviewConfigService;

    @Override
    public Boolean exportApplyPlayData(IAuthorizedUser userInfo, List<Long> mortgageRecordIds, String fileNamePrefix, String ossUrlTemp, MessageTemplateEnum mssageTemplateEnum) {

        List<ApplyPlayExport> exports = new ArrayList<>();
        String fileName = "";

        try {
            // With null or empty ids no query runs and exports stays empty, so an Excel with no
            // data rows is still created, uploaded and announced.
            if (null != mortgageRecordIds && mortgageRecordIds.size() > 0) {
                exports = applyPlayMapper.exportApplyPlayData(mortgageRecordIds);
                Set<Long> companyRecordIds = exports.stream().map(item -> item.getCompanyRecordId()).collect(Collectors.toSet());
                LambdaQueryWrapper<CompanyInfo> companyQw = new QueryWrapper<CompanyInfo>().lambda()
                        .in(CompanyInfo::getCompanyRecordId, companyRecordIds);
                // The company lookup is skipped when no row has a company id, so no IN query runs
                // with an empty list.
                List<CompanyInfo> companyInfos = companyRecordIds.isEmpty() ? new ArrayList<>() : companyInfoMapper.selectList(companyQw);
                // Collectors.toMap throws IllegalStateException if two CompanyInfo rows share a
                // companyRecordId; the outer catch then logs it and no file is sent.
                Map<Long, CompanyInfo> companyMap = companyInfos.stream().collect(Collectors.toMap(CompanyInfo::getCompanyRecordId, item -> item));
                exports.stream().forEach(item -> {
                    Long companyRecordId = item.getCompanyRecordId();
                    CompanyInfo companyInfo = companyMap.get(companyRecordId);
                    if (null != companyInfo) {
                        item.setCompanyName(companyInfo.getName());
                    }
                    // The status text is set from the stored code first, so that the expired check
                    // below can override both the code and the text.
                    if (!ObjectUtils.isEmpty(item.getStatus())) {
                        Integer status = item.getStatus();
                        item.setStatusDesc(MortgageStatusEnum.getMortgageStatusEnumByCode(status));
                    }
                    // An expired record is shown as EXPIRE whatever its stored status, because
                    // this check runs after the plain status mapping.
                    if (ExpireStatusEnum.EXPIRED.getCode() == item.getExpireStatus()) {
                        item.setStatus(MortgageStatusEnum.EXPIRE.getStatus());
                        item.setStatusDesc(MortgageStatusEnum.getMortgageStatusEnumByCode(MortgageStatusEnum.EXPIRE.getStatus()));
                    }
                    // transType holds the enum's type code as text; it is replaced by the matching
                    // description, or by an empty string when no TransTypeEnum type matches.
                    TransTypeEnum transEnum = Arrays.stream(TransTypeEnum.values()).filter(transTypeEnum -> transTypeEnum.getType().toString().equals(item.getTransType())).findFirst().orElse(null);
                    if (transEnum != null) {
                        item.setTransType(transEnum.getDesc());
                    } else {
                        item.setTransType("");
                    }
                    if (item.getAnnualizedRate() != null) {
                        // The rate is printed as it is stored with a percent sign added, so 5.5
                        // becomes "5.5%" and a null rate becomes an empty string.
                        item.setAnnualizedRateDesc(item.getAnnualizedRate() + "" + "%");
                    } else {
                        item.setAnnualizedRateDesc("");
                    }

                    if (StringUtils.hasLength(item.getTransNo())) {
                        // One remote call is made per row that has a transNo, so a large export
                        // makes as many settlement calls as it has such rows.
                        MQSettlementItemDTO settlementItemDTO = middleStationInterfaceHelper.querySettlementByPayApply(item.getTransNo());
                        if (settlementItemDTO != null) {
                            item.setSettlementNo(settlementItemDTO.getSalesbillNo());
                            item.setSettlementAmount(settlementItemDTO.getAmountWithTax());
                        }
                    }

                    //质押差异金额
                    if (item.getMortgageAmount() != null && item.getMortgageActualAmount() != null) {
                        // The pledge difference is the pledged amount minus the actual amount,
                        // rounded half-up to CommonConstant.TWO decimal places, and it is only set
                        // when both amounts are present.
                        BigDecimal fee = item.getMortgageAmount().subtract(item.getMortgageActualAmount()).setScale(CommonConstant.TWO.intValue(), RoundingMode.HALF_UP);
                        item.setMortgageFee(fee);
                    }

                    //放款差异金额
                    if (null == item.getTransActualAmount() || item.getTransActualAmount().setScale(CommonConstant.TWO.intValue(), RoundingMode.HALF_UP).equals(new BigDecimal("0.00"))) {
                        item.setTransActualAmount(null);
                        item.setActualFee(null);
                    }

                });
            }
            // The exporter is logged in full as JSON so that each file can be traced to the person
            // who requested it.
            log.info("[导出请求人的信息:{}]", JSON.toJSONString(userInfo));
            // The timestamp has minute precision, so two exports with the same prefix in the same
            // minute get the same base name. The local file name adds a random part so they never
            // share a path.
            String excelFileName = fileNamePrefix + DateFormatUtils.format(new Date(), "yyyyMMddHHmm");
            // 获取路径
            String filePath = System.getProperty("user.dir") + File.separator;
            String name = excelFileName + "-" + UUID.randomUUID() + ".xlsx";
            // createExcel returns the path of the file it wrote, and that path is used both for
            // the upload and for the cleanup.
            fileName = CommonTools.createExcel(exports, ossUrlTemp, filePath, name);
            // 上传到OSS
            log.info("pre ossUtils.uploadLocalFile filePath:{} ", fileName);
            // The uploaded file id is turned into a URL, which is sent to the user in the message
            // below.
            Long fileId = ossUtils.uploadLocalFile(fileName);
            String fileUrl = ossUtils.getFileUrl(fileId);
            log.info("over ossUtils.uploadLocalFile fileId:{},fileUrl:{} ", fileName, fileUrl);
            // The message carries the name without the random suffix, so the user sees the prefix
            // and timestamp only.
            messageService.sendMessage(mssageTemplateEnum, buildExportSuccessMessage(userInfo, excelFileName, fileUrl));
        } catch (Exception e) {
            // The exception is passed as a format argument, so it is logged as text at info level
            // and not as a stack trace.
            log.info("exportApplyPlayData 文件导出异常:{}", e);
        } finally {
            // If createExcel threw, fileName is still the empty string and there is nothing to
            // delete, so deletion is skipped.
            if (org.apache.commons.lang3.StringUtils.isNotBlank(fileName)) {
                FileUtils.deleteDir(fileName);
            }
        }
        return true;
    }

    /**
     * Returns the operation log of one mortgage, oldest first, with runs of the same operation
     * content merged into one entry. Entries with the same content compare case-insensitively, and
     * the first entry of each run is kept. For example, contents A, A, B, A come out as A, B, A.
     */
    public List<MortgageOperateLogResponse> queryMortgageOperateLogList(Long mortgageRecordId){

        log.info("[执行债权操作日志进度查询]mortgageRecordId:{}", mortgageRecordId);

        LambdaQueryWrapper<MortgageOperationLog> qw = new QueryWrapper<MortgageOperationLog>().lambda()
                .eq(MortgageOperationLog::getMortgageRecordId, mortgageRecordId)
                .orderByAsc(MortgageOperationLog::getCreateTime);
        List<MortgageOperationLog> mortgageOperationLogs = mortgageOperationLogMapper.selectList(qw);

        List<MortgageOperateLogResponse> resultList = new ArrayList<>();
        mortgageOperationLogs.stream().forEach(item -> {
            MortgageOperateLogResponse mortgageOperateLogResponse = new MortgageOperateLogResponse();
            BeanUtils.copyProperties(item, mortgageOperateLogResponse);
            // The response takes the operator from the log row's creator, because copyProperties
            // only copies properties whose names match.
            mortgageOperateLogResponse.setOperateBy(item.getCreateBy());
            mortgageOperateLogResponse.setStatusDesc(MortgageStatusEnum.getMortgageStatusEnumByCode(item.getStatus()));
            // Each row is compared only with the last entry kept so far, not with every earlier
            // entry, so a content that comes back later is listed again.
            if (resultList.size() > 0) {
                MortgageOperateLogResponse mortgageOperateLog = resultList.get(resultList.size() - 1);
                if (!item.getOperateContent().equalsIgnoreCase(mortgageOperateLog.getOperateContent())) {
                    resultList.add(mortgageOperateLogResponse);
                }
            } else {
                resultList.add(mortgageOperateLogResponse);
            }
        });
        return resultList;
    }

    /**
     * Returns the rows under one mortgage with the same status, rate, settlement and difference
     * rules as the export. Rows without a signed agreement are also given the trade-financing
     * agreement template, so the caller can show the contract to be signed.
     */
    public List<MortgageDetailResponse> queryMortgageDetailList(Long mortgageRecordId) {
        LambdaQueryWrapper<AgreementInfo> loanQueryWrapper = new LambdaQueryWrapper<AgreementInfo>()
                .eq(AgreementInfo::getCode, AgreementInfoCodeEnum.TRADE_FINANCING.getCode())
                .eq(AgreementInfo::getDeleteFlag, 0);
        // The active template is read once, before the loop, and every unsigned row shares it.
        AgreementInfo agreementInfo = agreementInfoMapper.selectOne(loanQueryWrapper);

        List<MortgageDetailResponse> mortgageDetailResponses = applyPlayMapper.queryMortgageDetailList(mortgageRecordId);
        mortgageDetailResponses.stream().forEach(item -> {
            Integer status = item.getStatus();
            item.setStatusDesc(MortgageStatusEnum.getMortgageStatusEnumByCode(status));
            Integer expireStatus = item.getExpireStatus();
            if (ExpireStatusEnum.EXPIRED.getCode() == expireStatus) {
                item.setStatus(MortgageStatusEnum.EXPIRE.getStatus());
                item.setStatusDesc(MortgageStatusEnum.getMortgageStatusEnumByCode(MortgageStatusEnum.EXPIRE.getStatus()));
            }
            TransTypeEnum transEnum = Arrays.stream(TransTypeEnum.values()).filter(transTypeEnum -> transTypeEnum.getType().toString().equals(item.getTransType())).findFirst().orElse(null);
            if (transEnum != null) {
                item.setTransType(transEnum.getDesc());
            } else {
                item.setTransType("");
            }
            if (item.getAnnualizedRate() != null) {
                item.setAnnualizedRateDesc(item.getAnnualizedRate() + "" + "%");
            } else {
                item.setAnnualizedRateDesc("");
            }

            if (StringUtils.hasLength(item.getTransNo())) {
                MQSettlementItemDTO settlementItemDTO = middleStationInterfaceHelper.querySettlementByPayApply(item.getTransNo());
                if (settlementItemDTO != null) {
                    item.setSettlementNo(settlementItemDTO.getSalesbillNo());
                    item.setSettlementAmount(settlementItemDTO.getAmountWithTax());
                }
            }

            //质押差异金额
            if (item.getMortgageAmount() != null && item.getMortgageActualAmount() != null) {
                BigDecimal fee = item.getMortgageAmount().subtract(item.getMortgageActualAmount()).setScale(CommonConstant.TWO.intValue(), RoundingMode.HALF_UP);
                item.setMortgageFee(fee);
            }

            //放款差异金额
            if (null == item.getTransActualAmount() || item.getTransActualAmount().setScale(2, RoundingMode.HALF_UP).equals(new BigDecimal("0.00"))) {
                item.setTransActualAmount(null);
                item.setActualFee(null);
            }

            //查询合同签署信息
            Integer signStatus = item.getSignStatus();
            // A row with no sign status has no agreement record yet; it is marked NOT_SIGN and
            // given the template's name and URL.
            if (null == signStatus) {
                item.setSignStatus(LoanAgreementStatusEnum.NOT_SIGN.getCode());
                item.setAgreementName(agreementInfo.getName());
                item.setAgreementUrl(agreementInfo.getFileUrl());
                item.setSignStatusDesc(LoanAgreementStatusEnum.getLoanAgreementStatusEnumByCode(LoanAgreementStatusEnum.NOT_SIGN.getCode()));
            } else {
                item.setSignStatusDesc(LoanAgreementStatusEnum.getLoanAgreementStatusEnumByCode(signStatus));
                // Any status other than HAD_SIGN gets the template name and URL, while signed rows
                // keep the values the query loaded.
                if (signStatus != LoanAgreementStatusEnum.HAD_SIGN.getCode()) {
                    item.setAgreementName(agreementInfo.getName());
                    item.setAgreementUrl(agreementInfo.getFileUrl());
                }
            }
        });
        return mortgageDetailResponses;
    }

    /**
     * Loads one mortgage's header view and, for the Reverse and ADVANCE_PAYMENT business modes, a
     * list of progress steps plus the 1-based index of the current step. For QUICK_PAY and
     * WILMAR_ABC it also works out the expiry status from the linked transactions, and for
     * QUICK_PAY it adds the cash-discount agreement URL. For other business modes no step list is
     * set.
     */
    public MortgageDetailInfoResponse queryMortgageDetailInfo(Long mortgageRecordId) {
        Mortgage mortgage = mortgageMapper.selectById(mortgageRecordId);
        MortgageDetailInfoResponse mortgageDetailInfoResponse = applyPlayMapper.queryMortgageDetailInfo(mortgageRecordId);
        Integer busModeRecordId = mortgageDetailInfoResponse.getBusModeRecordId();
        Integer status = mortgageDetailInfoResponse.getStatus();
        // The step stays 1, the first entry, for any status that none of the branches below lists.
        Integer step = 1;
        mortgageDetailInfoResponse.setStatusDesc(MortgageStatusEnum.getMortgageStatusEnumByCode(status));
        // The configured text is looked up by the purchaser's tax number and appears only on the
        // core-enterprise approval step.
        String stepStr = enterpriseReviewConfigService.selectEnterpriseReviewConfigByTaxNum(mortgage.getPurchaserTaxNo());
        if (BusModeRecordEnum.Reverse.getValue().equals(busModeRecordId.toString())) {
            Integer isAudit = mortgageDetailInfoResponse.getIsAudit();
            // In Reverse mode the overall sign status is derived from all trade-financing
            // agreements of this mortgage.
            List<Integer> SignStatusList = applyPlayMapper.queryMortgageSignStatus(mortgageRecordId, AgreementInfoCodeEnum.TRADE_FINANCING.getCode());
            Set<Integer> SignStatusSet = new HashSet<>();
            // Every status other than HAD_SIGN counts as NOT_SIGN, so the set ends up holding at
            // most these two values.
            SignStatusList.stream().forEach(item -> {
                if (LoanAgreementStatusEnum.HAD_SIGN.getCode() == item) {
                    SignStatusSet.add(LoanAgreementStatusEnum.HAD_SIGN.getCode());
                } else {
                    SignStatusSet.add(LoanAgreementStatusEnum.NOT_SIGN.getCode());
                }
            });
            // With no agreements the result is NOT_SIGN; if all are signed it is HAD_SIGN; if
            // signed and unsigned are mixed it is PART_SIGNING. For example, statuses [HAD_SIGN,
            // NOT_SIGN] give a set of size 2 and therefore PART_SIGNING.
            if (0 == SignStatusSet.size()) {
                mortgageDetailInfoResponse.setSignStatus(LoanAgreementStatusEnum.NOT_SIGN.getCode());
            } else if (1 == SignStatusSet.size()) {
                if (SignStatusSet.contains(LoanAgreementStatusEnum.HAD_SIGN.getCode())) {
                    mortgageDetailInfoResponse.setSignStatus(LoanAgreementStatusEnum.HAD_SIGN.getCode());
                } else {
                    mortgageDetailInfoResponse.setSignStatus(LoanAgreementStatusEnum.NOT_SIGN.getCode());
                }
            } else {
                if (SignStatusSet.contains(LoanAgreementStatusEnum.HAD_SIGN.getCode())) {
                    mortgageDetailInfoResponse.setSignStatus(LoanAgreementStatusEnum.PART_SIGNING.getCode());
                } else {
                    mortgageDetailInfoResponse.setSignStatus(LoanAgreementStatusEnum.NOT_SIGN.getCode());
                }
            }
            mortgageDetailInfoResponse.setSignStatusDesc(LoanAgreementStatusEnum.getLoanAgreementStatusEnumByCode(mortgageDetailInfoResponse.getSignStatus()));
            // Only isAudit equal to 1 adds the operations-approval step, which shifts every later
            // step index up by one compared with the five-step list.
            if (null != isAudit && 1 == isAudit) {
                List<MortgageStepDto> stepList = Arrays.asList(
                        new MortgageStepDto("提前回款申请", ""),
                        new MortgageStepDto("运营审批", ""),
                        new MortgageStepDto("核心企业审批", stepStr),
                        new MortgageStepDto("待签约", ""),
                        new MortgageStepDto("待放款", ""),
                        new MortgageStepDto("已放款", ""));
                // Each group of statuses maps to its position in stepList. Here, for example, a
                // SIGNING record gets step 4, which is the "待签约" entry.
                if (Arrays.asList(MortgageStatusEnum.PENDING_OP_AUDIT.getStatus(),
                        MortgageStatusEnum.OP_AUDITING_PASS.getStatus(),
                        MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()).contains(status)) {
                    step = 2;
                } else if (Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(),
                        MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                        MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()).contains(status)) {
                    step = 3;
                } else if (Arrays.asList(MortgageStatusEnum.SIGN_CONTRACT.getStatus(),
                        MortgageStatusEnum.SIGNING.getStatus()).contains(status)) {
                    step = 4;
                } else if (Arrays.asList(MortgageStatusEnum.SIGNED.getStatus(),
                        MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(),
                        MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
                        MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus()).contains(status)) {
                    step = 5;
                } else if (Arrays.asList(MortgageStatusEnum.PARTIAL_LOAN.getStatus(),
                        MortgageStatusEnum.ALREADY_LOAN.getStatus(),
                        MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
                        MortgageStatusEnum.REPAYMENT_FAIL.getStatus(),
                        MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus()).contains(status)) {
                    step = 6;
                }
                // step must stay within 1 to stepList.size(); with six entries the branches above
                // only assign values from 1 to 6.
                mortgageDetailInfoResponse.setStep(step);
                mortgageDetailInfoResponse.setStepList(stepList);
            } else {
                List<MortgageStepDto> stepList = Arrays.asList(
                        new MortgageStepDto("提前回款申请", ""),
                        new MortgageStepDto("核心企业审批", stepStr),
                        new MortgageStepDto("待签约", ""),
                        new MortgageStepDto("待放款", ""),
                        new MortgageStepDto("已放款", ""));
                // This is the same mapping without the operations-approval step, so for example a
                // SIGNING record gets step 3 here.
                if (Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(),
                        MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                        MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()).contains(status)) {
                    step = 2;
                } else if (Arrays.asList(MortgageStatusEnum.SIGN_CONTRACT.getStatus(),
                        MortgageStatusEnum.SIGNING.getStatus()).contains(status)) {
                    step = 3;
                } else if (Arrays.asList(MortgageStatusEnum.SIGNED.getStatus(),
                        MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(),
                        MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
                        MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus()).contains(status)) {
                    step = 4;
                } else if (Arrays.asList(MortgageStatusEnum.PARTIAL_LOAN.getStatus(),
                        MortgageStatusEnum.ALREADY_LOAN.getStatus(),
                        MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
                        MortgageStatusEnum.REPAYMENT_FAIL.getStatus(),
                        MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus()).contains(status)) {
                    step = 5;
                }
                mortgageDetailInfoResponse.setStep(step);
                mortgageDetailInfoResponse.setStepList(stepList);
            }
        } else if (BusModeRecordEnum.ADVANCE_PAYMENT.getValue().equals(busModeRecordId.toString())) {
            // Advance payment has three steps: draft, core-enterprise approval, and finished.
            // ALREADY_LOAN and a rejection both count as finished.
            List<MortgageStepDto> stepList = Arrays.asList(
                    new MortgageStepDto("待提交申请", ""),
                    new MortgageStepDto("申请审批中", stepStr),
                    new MortgageStepDto("审批完成", "")
            );
            if (Arrays.asList(MortgageStatusEnum.DRAFT.getStatus()).contains(status)) {
                step = 1;
            } else if (Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()).contains(status)) {
                step = 2;
            } else if (Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                    MortgageStatusEnum.ALREADY_LOAN.getStatus(),
                    MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()).contains(status)) {
                step = 3;
            }
            mortgageDetailInfoResponse.setStep(step);
            mortgageDetailInfoResponse.setStepList(stepList);
        }
        //针对快捷付查询有效期、拿到折扣协议url
        String productCode = mortgageDetailInfoResponse.getProductCode();
        if (ProductEnum.QUICK_PAY.getCode().equals(productCode)
                || ProductEnum.WILMAR_ABC.getCode().equals(productCode)) {
            // Only transactions of this mortgage that are not yet expired are counted.
            LambdaQueryWrapper<MortgageTransRelation> mortgageTransQueryWrapper = new LambdaQueryWrapper<MortgageTransRelation>().eq(MortgageTransRelation::getMortgageRecordId, mortgageDetailInfoResponse.getMortgageRecordId()).eq(MortgageTransRelation::getExpireStatus, ExpireStatusEnum.NOT_EXPIRED.getCode());
            Integer count = mortgageTransRelationMapper.selectCount(mortgageTransQueryWrapper);
            // The mortgage counts as not expired while at least one of its transactions is not
            // expired, and as expired once none is left.
            if (count > 0) {
                mortgageDetailInfoResponse.setExpireStatus(ExpireStatusEnum.NOT_EXPIRED.getCode());
            } else {
                mortgageDetailInfoResponse.setExpireStatus(ExpireStatusEnum.EXPIRED.getCode());
            }
            // The URL defaults to an empty string, so WILMAR_ABC records and QUICK_PAY records
            // without a cash-discount agreement return "".
            mortgageDetailInfoResponse.setCashDiscountUrl("");
            if (ProductEnum.QUICK_PAY.getCode().equals(productCode)) {
                LambdaQueryWrapper<MortgageAgreement> mortgageAgreementQw = new LambdaQueryWrapper<MortgageAgreement>()
                        .eq(MortgageAgreement::getMortgageRecordId, mortgage.getRecordId())
                        .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.CASH_DISCOUNT.getCode());
                List<MortgageAgreement> mortgageAgreements = mortgageAgreementMapper.selectList(mortgageAgreementQw);
                // If several cash-discount agreements exist, the first row the query returns is
                // used.
                if (mortgageAgreements.size() > 0) {
                    MortgageAgreement mortgageAgreement = mortgageAgreements.get(0);
                    mortgageDetailInfoResponse.setCashDiscountUrl(mortgageAgreement.getAgreementUrl());
                }
            }
        }
        return mortgageDetailInfoResponse;
    }

    /**
     * Returns the repayment-detail URL for one transaction relation, whose id is given as text;
     * Long.parseLong throws NumberFormatException if the text is not numeric. A stored agreement
     * is returned first. Otherwise the document is generated on demand, but only for WILMAR_ABC
     * loans whose status is one of the lent or repayment statuses. In every other case the result
     * is "".
     */
    public String queryRepaymentDetails(String recordId) {
        MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectById(Long.parseLong(recordId));
        LambdaQueryWrapper<MortgageAgreement> qw = new QueryWrapper<MortgageAgreement>().lambda()
                .eq(MortgageAgreement::getMortgageRecordId, mortgageTransRelation.getMortgageRecordId())
                .eq(MortgageAgreement::getTransNo, mortgageTransRelation.getTransNo())
                .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.REPAYMENT_DETAILS.getCode());
        // selectOne matches on mortgage, transNo and agreement code, which are the same three
        // fields that generateRepaymentDetails writes, so a document generated once is found by
        // later calls instead of being generated again.
        MortgageAgreement mortgageAgreement = mortgageAgreementMapper.selectOne(qw);
        if (null != mortgageAgreement) {
            return mortgageAgreement.getAgreementUrl();
        } else {
            if (Arrays.asList(MortgageStatusEnum.PARTIAL_LOAN.getStatus(),
                    MortgageStatusEnum.ALREADY_LOAN.getStatus(),
                    MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
                    MortgageStatusEnum.REPAYMENT_FAIL.getStatus(),
                    MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus()).contains(mortgageTransRelation.getStatusExt())) {
                Mortgage mortgage = mortgageMapper.selectById(mortgageTransRelation.getMortgageRecordId());
                if (ProductEnum.WILMAR_ABC.getCode().equalsIgnoreCase(mortgage.getProductCode())) {
                    // The pay-apply number is the product code and the transNo joined by "~", and
                    // it is used as both payNo and payApplyNo in the document.
                    String payApplyNo = ProductEnum.WILMAR_ABC.getCode() + "~" + mortgageTransRelation.getTransNo();
                    String resultStr = generateRepaymentDetails(mortgageTransRelation, mortgage, payApplyNo);
                    return resultStr;
                }
            }
            return "";
        }
    }

    /**
     * Returns true only when one of three rules grants access. A user whose tenant has center
     * consumer info must belong to the mortgage's tenant. If that tenant is WILMAR and an
     * authorised taxpayer list exists, the mortgage's purchaser tax number must also be on that
     * list. A user whose tenant has no center consumer info must belong to an organisation whose
     * company owns the mortgage.
     */
    public Boolean checkMortgageAuth(IAuthorizedUser userInfo, Long mortgageRecordId) {
        Long tenantId = userInfo.getTenantId();
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(tenantId);
        Mortgage mortgage = mortgageMapper.selectById(mortgageRecordId);
        if (null != centerConsumerInfo) {
            if (CenterEnum.WILMAR.getCode().equals(centerConsumerInfo.getTenantCode())) {
                List<String> companyTaxList = enterpriseReviewConfigService.queryAuthCompanyCurrentAccount();
                String purchaserTaxNo = mortgage.getPurchaserTaxNo();
                // A null list means no taxpayer restriction and only the tenant match is checked;
                // an empty list denies every mortgage.
                if (null == companyTaxList) {
                    if (tenantId.longValue() == mortgage.getTenantRecordId().longValue()) {
                        return true;
                    }
                } else {
                    if(companyTaxList.contains(purchaserTaxNo)){
                        if (tenantId.longValue() == mortgage.getTenantRecordId().longValue()) {
                            return true;
                        }
                    }
                }
            } else {
                if (tenantId.longValue() == mortgage.getTenantRecordId().longValue()) {
                    return true;
                }
            }
        } else {
            // Only organisations with status 1 and org type "1" linked to the user's account are
            // queried, page by page, and all pages are collected.
            OrgModel.Request.Query queryOrg = new OrgModel.Request.Query();
            queryOrg.setStatus(CommonConstant.ONE);
            queryOrg.setOrgType(String.valueOf(CommonConstant.ONE));
            queryOrg.setAccountId(userInfo.getAccountId());
            List<OrgDto> orgDtos = new ArrayList<>();
            Pageable pageable = PageRequest.of(0, 100);
            Page<OrgDto> orgPage;
            // Pages of 100 are fetched until hasNext is false; the pageable is advanced only when
            // another page follows, so the loop ends after the last page.
            do {
                ResponseEntity<Page<OrgDto>> orgResult = orgFeignClient.page(queryOrg, pageable);
                orgPage = orgResult.getResult();
                orgDtos.addAll(orgPage.getContent());
                if (orgPage.hasNext()) {
                    pageable = pageable.next();
                }
            }
            while (orgPage.hasNext());
            log.info("orgDtos result is :{}", JSONObject.toJSON(orgDtos));
            // Company ids that are null or not positive are dropped before the membership check.
            List<Long> companyIdList = orgDtos.stream().filter(org -> null != org.getCompanyId() && org.getCompanyId() > 0).map(org -> org.getCompanyId()).collect(Collectors.toList());
            if (companyIdList.contains(mortgage.getCompanyRecordId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves the transaction relation to its mortgage and applies the same rules as
     * checkMortgageAuth.
     */
    public Boolean checkMortgageTransRelationAuth(IAuthorizedUser userInfo, Long mortgageTransRelationRecordId) {
        MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectById(mortgageTransRelationRecordId);
        Boolean boo = checkMortgageAuth(userInfo, mortgageTransRelation.getMortgageRecordId());
        return boo;
    }

    @Override
    public void sendMessage(MessageTemplateEnum mssageTemplateEnum, Long userId, Long tenantId, Map<String, String> paramsMap) {
        // Sends the given template to a single user: the receiver list holds only userId, with
        // scope "SINGLE" and type 1, the same settings the export message uses.
        MessageInfoReq messageInfoReq = new MessageInfoReq();
        messageInfoReq.setReceiverIds(Lists.newArrayList(userId));
        messageInfoReq.setParamsMap(paramsMap);
        messageInfoReq.setTenantId(tenantId);
        messageInfoReq.setType(1);
        messageInfoReq.setScope("SINGLE");
        messageService.sendMessage(mssageTemplateEnum, messageInfoReq);
    }

    /**
     * 消息通知
     */
    private MessageInfoReq buildExportSuccessMessage(IAuthorizedUser authorizedUser, String fileName, String fileUrl) {
        // Builds the message sent after an export; the keys "fileName" and "downloadUrl" are the
        // parameters the message template is given.
        MessageInfoReq messageInfoReq = new MessageInfoReq();
        messageInfoReq.setReceiverIds(Lists.newArrayList(authorizedUser.getId()));
        Map<String, String> paramsMap = Maps.newHashMap();
        paramsMap.put("fileName", fileName);
        paramsMap.put("downloadUrl", fileUrl);
        messageInfoReq.setParamsMap(paramsMap);
        messageInfoReq.setTenantId(authorizedUser.getTenantId());
        messageInfoReq.setType(1);
        messageInfoReq.setScope("SINGLE");
        log.info("messageInfoReq:{}", messageInfoReq);
        return messageInfoReq;
    }

    /**
     * Fills the repayment-details e-sign template for one transaction, stores the signed PDF in
     * OSS and records it as a HAD_SIGN MortgageAgreement. It returns the file URL, or "" if any
     * step throws, since the exception is only logged. If the upload succeeds but the insert
     * fails, the URL is still returned, but no row is stored, so the next lookup generates the
     * document again.
     */
    private String generateRepaymentDetails(MortgageTransRelation tran, Mortgage mortgage, String payApplyNo) {
        String contractUrl = "";
        try {
            LambdaQueryWrapper<AgreementInfo> agreementInfoWrapper = new LambdaQueryWrapper<AgreementInfo>()
                    .eq(AgreementInfo::getCode, AgreementInfoCodeEnum.REPAYMENT_DETAILS.getCode())
                    .eq(AgreementInfo::getDeleteFlag, 0);
            // The template is the active REPAYMENT_DETAILS agreement; its name becomes the
            // document name and its esignModelId selects the e-sign model.
            AgreementInfo agreementInfo = agreementInfoMapper.selectOne(agreementInfoWrapper);
            JSONObject fadadaDocumentJson = new JSONObject();
            fadadaDocumentJson.put("fileName", agreementInfo.getName());
            fadadaDocumentJson.put("fileType", 1);
            JSONObject parameters = new JSONObject();
            parameters.put("payNo", payApplyNo);
            parameters.put("payApplyNo", payApplyNo);
            parameters.put("payDate", DateUtil.getLocalDateStr(tran.getPayDate(), "yyyy-MM-dd"));
            // setScale(2) without a rounding mode throws ArithmeticException when the amount has
            // nonzero digits beyond two decimals, and the catch then returns an empty URL.
            // transAmount and collectionAmount both carry the transaction amount.
            parameters.put("transAmount", tran.getTransAmount().setScale(2).toString());
            parameters.put("collectionAmount", tran.getTransAmount().setScale(2).toString());
            String signByEsignUrl = middleStationInterfaceHelper.getSignByEsign(mortgage.getPurchaserTaxNo(), mortgage.getPurchaserName(), agreementInfo.getEsignModelId(), 0, "system", parameters);
            // The PDF is named after the transNo, so each transaction gets its own file name.
            Long fileId = ossUtils.uploadLocalOssFile(signByEsignUrl, tran.getTransNo() + ".pdf");
            contractUrl = ossUtils.getFileUrl(fileId);
            MortgageAgreement mortgageAgreement = new MortgageAgreement();
            mortgageAgreement.setMortgageRecordId(tran.getMortgageRecordId());
            mortgageAgreement.setCompanyRecordId(mortgage.getCompanyRecordId());
            // The record is stored as already signed, because the document came back from the
            // e-sign call.
            mortgageAgreement.setStatus(com.calnelor.finance.dvas.enums.LoanAgreementStatusEnum.HAD_SIGN.getCode());
            mortgageAgreement.setAgreementCode(agreementInfo.getCode());
            mortgageAgreement.setAgreementName(agreementInfo.getName());
            mortgageAgreement.setAgreementId(fileId);
            mortgageAgreement.setAgreementUrl(contractUrl);
            mortgageAgreement.setAgreementVersion(agreementInfo.getVersion());
            mortgageAgreement.setTemplateStatus(1);
            mortgageAgreement.setCreateBy("系统");
            mortgageAgreement.setCreateTime(LocalDateTime.now());
            mortgageAgreement.setUpdateBy("系统");
            mortgageAgreement.setUpdateTime(LocalDateTime.now());
            // The transNo must be set, because queryRepaymentDetails finds this row by transNo
            // together with the mortgage id and agreement code.
            mortgageAgreement.setTransNo(tran.getTransNo());
            mortgageAgreementMapper.insert(mortgageAgreement);
        }catch (Exception e){
            log.error("银行放款生成还款明细表异常，请检查具体原因", e);
        }
        return contractUrl;
    }
}
