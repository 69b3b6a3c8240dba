package com.calnelor.finance.dvas.service.impl;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.Export2ExcelMortgageRecordDTO;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.dto.PayableClaimsDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.TransTypeEnum;
import com.calnelor.finance.dvas.excel.entity.PaymentManage;
import com.calnelor.finance.dvas.excel.entity.PaymentManageExport;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.ICenterConsumerInfoService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.util.CommonTools;
import com.calnelor.finance.dvas.util.FileUtils;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.UserUtils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.time.DateFormatUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@Slf4j
@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

    @Autowired
    private OssUtils ossUtils;
    @Autowired
    private MortgageMapper mortgageMapper;
    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;
    @Autowired
    private IMessageService messageService;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private ICenterConsumerInfoService centerConsumerInfoService;
    @Autowired
    private FunderInfoMapper funderInfoMapper;

    @Value("${export.temp.paymentRequisition}")
    private String paymentRequisitionOssUrl;

    /**
     * Exports payable claims for the logged-in core enterprise, uploads the file and sends an
     * in-site message. Returns false when the user is not a core enterprise or no rows match, and
     * true once the message is sent.
     */
    public Boolean exportPayableClaimsList(Long tenantRecordId, String settlementNo, Integer status,
                                           Long companyRecordId, String assertNo, String startPaymentDate, String endPaymentDate,
                                           String minMortgageAmount, String maxMortgageAmount, Integer current, Integer size, String planPayDateStart, String planPayDateEnd,
                                           String transNo, String productCode, String transSettlementNo, String payApplyNo) {
        log.info("[执行查询核心企业应付债权列表接口]settlementNo:{},status:{},companyRecordId:{},assertNo:{},startPaymentDate:{},endPaymentDate:{},minMortgageAmount:{},maxMortgageAmount:{},current:{},size:{},transSettlementNo:{},payApplyNo:{}", settlementNo,
                status, companyRecordId, assertNo, startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount, current, size, transSettlementNo, payApplyNo);
        verifyParams(startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount);
        //校验当前登录用户是否属于核心企业
        Boolean boo = centerConsumerInfoService.verifyIsCenterConsumer();
        if (!boo) {
            log.warn("[当前登录用户不是核心企业] tenantId:{}", UserUtils.getUserInfo().getTenantId());
            return false;
        }
        List<PayableClaimsDto> payableClaimsDtoList = new ArrayList<>();
        String fileName = "";
        String excelFileName = "";
        // With a product code, rows are built only for own-fund products. Without one, the general
        // payable-claims export below is used.
        if (!ObjectUtil.isEmpty(productCode)) {
            Boolean b = this.checkIsOwnFundBusinessByProductCode(productCode);
            if (b) {
                //自有资金业务：按当前账号授权的公司查询
                List<String> companyTaxList = queryAuthCompanyCurrentAccount();
                // Uses the fixed audited-pass and loaned status lists. It also filters by the
                // companies this account is authorised for.
                payableClaimsDtoList = mortgageMapper.queryPayableClaimsList(status, settlementNo, companyRecordId, assertNo,
                        startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount, CommonConstant.ZERO, CommonConstant.EXPORT_LIMIT_SIZE,
                        Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()), Lists.newArrayList(MortgageStatusEnum.ALREADY_LOAN.getStatus()), tenantRecordId,
                        productCode, planPayDateStart, planPayDateEnd, transNo, companyTaxList, transSettlementNo, payApplyNo);
                if (CollectionUtils.isEmpty(payableClaimsDtoList)) {
                    log.warn("[无匹配的导出数据]");
                    return false;
                }
                // The IDs from the claims query drive the detailed export query, so both exports
                // cover the same claims.
                List<Long> mortgageRecordIds = payableClaimsDtoList.stream().map(PayableClaimsDto::getMortgageRecordId).collect(Collectors.toList());
                log.info("[匹配的债权id] recordIds:{}", JSON.toJSONString(mortgageRecordIds));
                List<PaymentManage> paymentManages = mortgageMapper.queryMortgageExportData(mortgageRecordIds);
                List<PaymentManageExport> exports = paymentManages.stream().map(payment -> {
                    PaymentManageExport export = new PaymentManageExport();
                    BeanUtils.copyProperties(payment, export);
                    export = buildExportData(export);
                    return export;
                }).collect(Collectors.toList());
                exports.stream().forEach(item -> {
                    item.setApplyPayDate(CommonTools.DateParseTime(item.getApplyPayDate()));
                    item.setPayDate(CommonTools.DateParseTime(item.getPayDate()));
                    item.setActualPayDate(CommonTools.DateParseTime(item.getActualPayDate()));
                    // BigDecimal.equals compares scale as well as value, so both sides are brought
                    // to two decimals first. This makes 0, 0.0 and 0.000 all match "0.00". Zero or
                    // null amounts are cleared so the cell is left empty.
                    if (null == item.getTransActualAmount() || item.getTransActualAmount().setScale(2).equals(new BigDecimal("0.00"))) {
                        item.setTransActualAmount(null);
                    }
                    // The zero fee is blanked by the same scale-normalised comparison as the
                    // amount above.
                    if (null == item.getActualFee() || item.getActualFee().setScale(2).equals(new BigDecimal("0.00"))) {
                        item.setActualFee(null);
                    }
                });
                excelFileName = "付款管理导出列表-" + DateFormatUtils.format(new Date(), "yyyyMMddhhmm");
                String filePath = System.getProperty("user.dir") + File.separator;
                String name = excelFileName + ".xlsx";
                fileName = CommonTools.createExcel(exports, paymentRequisitionOssUrl, filePath, name);
            }
        } else {
            // In this branch the company tax list, transSettlementNo and payApplyNo filters are
            // passed as null, so they do not narrow the result.
            payableClaimsDtoList = mortgageMapper.queryPayableClaimsList(status, settlementNo, companyRecordId, assertNo, startPaymentDate,
                    endPaymentDate, minMortgageAmount, maxMortgageAmount, CommonConstant.ONE, CommonConstant.EXPORT_LIMIT_SIZE,
                    CommonConstant.noRepaymentStatus, CommonConstant.repaymentStatus, tenantRecordId, productCode, planPayDateStart, planPayDateEnd, transNo, null, null, null);
            if (CollectionUtils.isEmpty(payableClaimsDtoList)) {
                log.error("payableClaimsDtoList is null");
                return false;
            }
            List<MortgageInfoDto> mortgageInfoDtoList = Lists.newArrayListWithCapacity(payableClaimsDtoList.size());
            for (PayableClaimsDto payableClaimsDto : payableClaimsDtoList) {
                MortgageInfoDto mortgageInfoDto = new MortgageInfoDto();
                BeanUtils.copyProperties(payableClaimsDto, mortgageInfoDto);
                mortgageInfoDtoList.add(mortgageInfoDto);
            }
            List<Export2ExcelMortgageRecordDTO> export2ExcelMortgageRecordDTOList = this.buildExportMortgageRecordDTO(mortgageInfoDtoList);
            if (CollectionUtils.isEmpty(export2ExcelMortgageRecordDTOList)) {
                log.error("export2ExcelMortgageRecordDTOList is null");
                return false;
            }
            excelFileName = "应付账款导出列表-" + DateFormatUtils.format(new Date(), "yyyyMMddhhmm");
            // consumerName is passed in the exclude map for this sheet.
            Map<String, Boolean> excludeNameMap = Maps.newHashMap();
            excludeNameMap.put("consumerName", Boolean.TRUE);
            fileName = buildDate2Excel(export2ExcelMortgageRecordDTOList, excelFileName, excludeNameMap, "应付债权列表");
        }
        log.info("pre ossUtils.uploadLocalFile filePath:{} ", fileName);
        // Upload, URL lookup and the message all run before the local file is deleted.
        try {
            Long fileId = ossUtils.uploadLocalFile(fileName);
            //根据fileId获取文件下载链接
            String fileUrl = ossUtils.getFileUrl(fileId);
            log.info("over ossUtils.uploadLocalFile fileId:{},fileUrl:{} ", fileName, fileUrl);
            //发站内信
            messageService.sendMessage(MessageTemplateEnum.PAYMENT_MANAGE_SUCCESS, buildExportSuccessMessage(UserUtils.getUserInfo(), excelFileName, fileUrl));
        } catch (Exception e) {
            // Any failure is rethrown unchecked. The finally block still removes the local file.
            throw new RuntimeException(e);
        } finally {
            //删除本地文件
            FileUtils.deleteDir(fileName);
        }
        return true;
    }

    private PaymentManageExport buildExportData(PaymentManageExport export) {
        if (!ObjectUtils.isEmpty(export.getStatus())) {
            String statusDesc = softPayStatus(export.getStatus());
            export.setStatusDesc(statusDesc);
        }
        // The enum type is matched by its string form. An unmatched code keeps its raw value in
        // the export.
        TransTypeEnum transEnum = Arrays.stream(TransTypeEnum.values()).filter(transTypeEnum -> transTypeEnum.getType().toString().equals(export.getTransType())).findFirst().orElse(null);
        if (transEnum != null) {
            export.setTransType(transEnum.getDesc());
        }
        if (export.getAnnualizedRate() != null) {
            // The rate is shown as written plus a percent sign, e.g. 5.5 becomes "5.5%".
            export.setAnnualizedRateDesc(export.getAnnualizedRate() + "" + "%");
        }
        if (export.getMortgageAmount() != null && export.getMortgageActualAmount() != null) {
            // The fee is the mortgage amount minus the actual amount, rounded HALF_UP. For
            // example, 1000 - 980 gives 20. It is set only when both amounts are present.
            BigDecimal fee = export.getMortgageAmount().subtract(export.getMortgageActualAmount()).setScale(CommonConstant.TWO.intValue(), RoundingMode.HALF_UP);
            export.setMortgageFee(fee);
        }
        return export;
    }

    /**
     * The product, its centre-consumer record and its funder record must all exist, since each is
     * dereferenced.
     */
    private Boolean checkIsOwnFundBusinessByProductCode(String productCode) {
        Product product = productMapper.queryProductByCode(productCode);
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(product.getCenterConsumerRecordId());
        FunderInfo funderInfo = funderInfoMapper.selectById(product.getFunderRecordId());
        //核心企业与资金方为同一租户时为自有资金业务
        if (centerConsumerInfo.getTenantCode().equals(funderInfo.getFunderCode())) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * Lending status is 3 for every status except capital-audit pass, which gets zero.
     */
    private void updateCreditStatusAndAmount(PayableClaimsDto item) {
        if (!Integer.valueOf(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus()).equals(item.getStatus())) {
            //3:拒绝出款
            item.setLendingStatus(3);
        } else {
            item.setLendingStatus(CommonConstant.ZERO);
        }
        // Negative day counts are clamped to zero.
        if (item.getDays() < 0) {
            item.setDays(0);
        }
        Mortgage mortgage = new Mortgage();
        mortgage.setRecordId(item.getMortgageRecordId());
        mortgage.setCompanyRecordId(item.getCompanyRecordId());
        mortgage.setAmount(item.getAmount());
        // A Mortgage carrying only the ID, company and amount is passed in with zero as the second
        // argument.
        BigDecimal approveAmount = validateApproveAmount(mortgage, BigDecimal.ZERO);
        // Credit amount is the claim amount minus the approved amount. For example, 1000 - 400
        // gives 600.
        item.setCreditAmount(item.getAmount().subtract(approveAmount));
        // The fee is set only when both amounts exist. For example, amount 1000 and loan 970 give
        // a fee of 30.
        if (null != item.getLoanAmount() && null != item.getAmount()) {
            item.setFee(item.getAmount().subtract(item.getLoanAmount()));
        }
    }
}
