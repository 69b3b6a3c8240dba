package com.calnelor.finance.dvas.service.impl;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.api.mortgage.QueryMortgageListParam;
import com.calnelor.finance.dvas.business.config.MessageTemplateConfig;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.Export2ExcelMortgageRecordDTO;
import com.calnelor.finance.dvas.dto.InvoiceResultDto;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.BusModeRecordEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.excel.entity.MortgageRecordExport;
import com.calnelor.finance.dvas.excel.entity.PaymentManage;
import com.calnelor.finance.dvas.excel.entity.PaymentManageExport;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.service.api.ISettlementService;
import com.calnelor.finance.dvas.util.CommonTools;
import com.calnelor.finance.dvas.util.FileUtils;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang.time.DateFormatUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Slf4j
@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

    @Autowired
    private OssUtils ossUtils;

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private LoanMapper loanMapper;

    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;

    @Autowired
    private IMessageService messageService;

    @Autowired
    private ISettlementService settlementService;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private FunderInfoMapper funderInfoMapper;

    @Autowired
    private MessageTemplateConfig messageTemplateConfig;


    @Value("${export.temp.accountsPayable}")
    private String accountsPayableOssUrl;


    @Value("${export.temp.accountsReceivable}")
    private String accountsReceivableOssUrl;




    /**
     * Exports payable mortgage records for the current user's tenant to Excel, uploads the file
     * and sends a download message. Returns false only when the product code is unknown.
     */
    public Boolean export(QueryMortgageListParam queryMortgageListParam) {


        log.info("export queryMortgageListParam:{},id:{}==", JSONUtil.toJsonStr(queryMortgageListParam), JSONUtil.toJsonStr(UserUtils.getUserInfo()));
        // Parameter checks run before any database lookup.
        verifyParams(queryMortgageListParam.getStartPaymentDate(), queryMortgageListParam.getEndPaymentDate(), queryMortgageListParam.getMinMortgageAmount(), queryMortgageListParam.getMaxMortgageAmount());

        Product product = productMapper.queryProductByCode(queryMortgageListParam.getProductCode());
        if (null == product) {
            log.error("导出融资记录产品未找到");
            return false;
        }

        CenterConsumerInfo consumerInfo = centerConsumerInfoMapper.selectById(product.getCenterConsumerRecordId());

        FunderInfo funderInfo = funderInfoMapper.selectById(product.getFunderRecordId());


        List<MortgageInfoDto> mortgageInfoDtoList = null;
        // When the core enterprise's tenant code matches the funder code, the query keeps only
        // enterprise-passed and loaned records and may be narrowed to authorised companies.
        // Otherwise it uses the shared enterprise-pass status set and ignores the company list,
        // transSettlementNo and payApplyNo.
        if (consumerInfo.getTenantCode().equalsIgnoreCase(funderInfo.getFunderCode())) {
            //查询多公司已授权的实时公司
            List<String> companyTaxList = queryAuthCompanyCurrentAccount();
            // An empty authorised-company list is passed as null, not as an empty list, so the
            // mapper never gets an empty collection for this filter.
            if (!companyTaxList.isEmpty()) {
                mortgageInfoDtoList = mortgageMapper.queryMortgageList(null,
                        queryMortgageListParam.getSize(),
                        UserUtils.getUserInfo().getTenantId(),
                        queryMortgageListParam.getProductCode(),
                        queryMortgageListParam.getPurchaserTaxNo(),
                        queryMortgageListParam.getPlanPayDateStart(),
                        queryMortgageListParam.getPlanPayDateEnd(),
                        queryMortgageListParam.getTransNo(),
                        queryMortgageListParam.getSettlementNo(),
                        queryMortgageListParam.getCompanyRecordId(),
                        queryMortgageListParam.getAssertNo(),
                        queryMortgageListParam.getStatus(),
                        queryMortgageListParam.getStartPaymentDate(),
                        queryMortgageListParam.getEndPaymentDate(),
                        queryMortgageListParam.getMinMortgageAmount(),
                        queryMortgageListParam.getMaxMortgageAmount(),
                        Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                                MortgageStatusEnum.ALREADY_LOAN.getStatus()),
                        CommonConstant.capitalPassStatus,
                        CommonConstant.rejectStatus,
                        companyTaxList,
                        queryMortgageListParam.getTransSettlementNo(),
                        queryMortgageListParam.getPayApplyNo());
            } else {
                mortgageInfoDtoList = mortgageMapper.queryMortgageList(null,
                        queryMortgageListParam.getSize(),
                        UserUtils.getUserInfo().getTenantId(),
                        queryMortgageListParam.getProductCode(),
                        queryMortgageListParam.getPurchaserTaxNo(),
                        queryMortgageListParam.getPlanPayDateStart(),
                        queryMortgageListParam.getPlanPayDateEnd(),
                        queryMortgageListParam.getTransNo(),
                        queryMortgageListParam.getSettlementNo(),
                        queryMortgageListParam.getCompanyRecordId(),
                        queryMortgageListParam.getAssertNo(),
                        queryMortgageListParam.getStatus(),
                        queryMortgageListParam.getStartPaymentDate(),
                        queryMortgageListParam.getEndPaymentDate(),
                        queryMortgageListParam.getMinMortgageAmount(),
                        queryMortgageListParam.getMaxMortgageAmount(),
                        Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                                MortgageStatusEnum.ALREADY_LOAN.getStatus()),
                        CommonConstant.capitalPassStatus,
                        CommonConstant.rejectStatus,
                        null,
                        queryMortgageListParam.getTransSettlementNo(),
                        queryMortgageListParam.getPayApplyNo());
            }
        } else {

            // This branch passes null for the last three filters, so transSettlementNo and
            // payApplyNo from the request have no effect here.
            mortgageInfoDtoList = mortgageMapper.queryMortgageList(null,
                    queryMortgageListParam.getSize(),
                    UserUtils.getUserInfo().getTenantId(),
                    queryMortgageListParam.getProductCode(),
                    queryMortgageListParam.getPurchaserTaxNo(),
                    queryMortgageListParam.getPlanPayDateStart(),
                    queryMortgageListParam.getPlanPayDateEnd(),
                    queryMortgageListParam.getTransNo(),
                    queryMortgageListParam.getSettlementNo(),
                    queryMortgageListParam.getCompanyRecordId(),
                    queryMortgageListParam.getAssertNo(),
                    queryMortgageListParam.getStatus(),
                    queryMortgageListParam.getStartPaymentDate(),
                    queryMortgageListParam.getEndPaymentDate(),
                    queryMortgageListParam.getMinMortgageAmount(),
                    queryMortgageListParam.getMaxMortgageAmount(),
                    CommonConstant.enterprisePassStatus,
                    CommonConstant.capitalPassStatus,
                    CommonConstant.rejectStatus,
                    null,
                    null,
                    null);
        }

        // An empty result throws instead of returning false, so no empty file is uploaded and no
        // message is sent.
        if (CollectionUtils.isEmpty(mortgageInfoDtoList)) {
            log.error("queryMortgageList is null");
            throw new BusinessCheckException(Message.MORTGAGE_QUERY_IS_NULL);
        }
        // The same name is used for the local file, minus .xlsx, and for the fileName shown in the
        // message.
        String excelFileName = "应付账款导出列表-" + DateFormatUtils.format(new Date(), "yyyyMMddhhmm");
        String fileName = null;
        // Hides the consumerName column in the non-own-fund export.
        Map<String, Boolean> excludeNameMap = Maps.newHashMap();
        excludeNameMap.put("consumerName", Boolean.TRUE);


        //首先判断产品是否是自有资金产品
        Boolean b = checkIsOwnFundBusinessByProductCode(product.getProductCode());


        // Non-own-fund products use the DTO export. Own-fund products fill the accounts-payable
        // template file instead.
        if (!b) {
            List<Export2ExcelMortgageRecordDTO> export2ExcelMortgageRecordDTOList = buildExportMortgageRecordDTO(mortgageInfoDtoList);
            fileName = buildDate2Excel(export2ExcelMortgageRecordDTOList, excelFileName, excludeNameMap, "核心企业债权列表");
        } else {

            // Only the ids are kept; the export rows are queried again by id.
            List<Long> mortgageRecordIds = mortgageInfoDtoList.stream().map(MortgageInfoDto::getMortgageRecordId).collect(Collectors.toList());
            log.info("[匹配的债权id] recordIds:{}", JSON.toJSONString(mortgageRecordIds));
            // A null templateCode applies no status filter.
            List<MortgageRecordExport> exports = getMortgageRecordExports(mortgageRecordIds, null);
            exports.stream().forEach(item -> {
                item.setApplyPayDate(CommonTools.DateParseTime(item.getApplyPayDate()));
                item.setPayDate(CommonTools.DateParseTime(item.getPayDate()));
                item.setActualPayDate(CommonTools.DateParseTime(item.getActualPayDate()));
                // equals() on BigDecimal compares scale too, so the value is set to scale 2 first.
                // For example, new BigDecimal("0") equals "0.00" only after setScale(2), and 0,
                // 0.0 and 0.000 all end up blank in the sheet. setScale(2) has no rounding mode,
                // so it throws ArithmeticException for a value such as 1.005.
                if (null == item.getTransActualAmount() || item.getTransActualAmount().setScale(2).equals(new BigDecimal("0.00"))) {
                    item.setTransActualAmount(null);
                }
                if (null == item.getActualFee() || item.getActualFee().setScale(2).equals(new BigDecimal("0.00"))) {
                    item.setActualFee(null);
                }
            });
            // The file is written under the process's working directory.
            String filePath = System.getProperty("user.dir") + java.io.File.separator;
            String name = excelFileName + ".xlsx";
            fileName = CommonTools.createExcel(exports, accountsPayableOssUrl, filePath, name);

        }


        log.info("pre ossUtils.uploadLocalFile filePath:{} ", fileName);
        // The local file is deleted only after a successful upload. If the upload throws, the file
        // stays on disk and no message is sent.
        Long fileId = ossUtils.uploadLocalFile(fileName);
        FileUtils.deleteDir(fileName);
        String fileUrl = ossUtils.getFileUrl(fileId);
        log.info("over ossUtils.uploadLocalFile fileId:{},fileUrl:{} ", fileName, fileUrl);
        //消息推送
        messageService.sendMessage(MessageTemplateEnum.PAYABLE_EXPORT_SUCCESS, this.buildExportSuccessMessage(UserUtils.getUserInfo(), excelFileName, fileUrl));

        return true;
    }


    /**
     * Supplier-side asset export. Returns false when no product is found or the product is not
     * own-fund; otherwise it uploads the file and messages the current user.
     */
    public Boolean queryMortgageSupplierExport(String status, Long tenantRecordId, Long companyRecordId, String settlementNo, String transNo, String assertNo, String payDateStart, String payDateEnd, String planPayDateStart, String planPayDateEnd, String productCode, BigDecimal availableAmountStart,
                                               BigDecimal availableAmountEnd, BigDecimal mortgageAmountStart, BigDecimal mortgageAmountEnd, String transSettlementNo, String payApplyNo) throws Exception {
        List<Integer> stepIdList = new ArrayList<>();
        List<Integer> statusIdList = new ArrayList<>();

        //查询产品
        Product product = getMortgageSupplierProduct(statusIdList, productCode, status, tenantRecordId, companyRecordId);

        if (null == product) {
            return false;
        }
        // statusIdList is filled inside getMortgageSupplierProduct, so that call has to come
        // before this query. stepIdList is always empty here.
        List<MortgageInfoDto> mortgageInfoDtos = mortgageMapper.queryMortgageSupplierListPage(stepIdList, statusIdList, tenantRecordId, companyRecordId, settlementNo, assertNo, transNo, payDateStart, payDateEnd, planPayDateStart, planPayDateEnd, productCode, availableAmountStart, availableAmountEnd, mortgageAmountStart, mortgageAmountEnd, transSettlementNo, payApplyNo);
        String excelFileName = "资产管理导出列表-" + DateFormatUtils.format(new Date(), "yyyyMMddhhmm");
        //首先判断产品是否是自有资金产品
        Boolean b = checkIsOwnFundBusinessByProductCode(product.getProductCode());
        String fileName = null;
        // Only own-fund products can be exported here. For other products this returns false after
        // the query has already run. Unlike export, an empty result is not rejected.
        if (!b) {
            return false;
        } else {
            List<Long> mortgageRecordIds = mortgageInfoDtos.stream().map(MortgageInfoDto::getMortgageRecordId).collect(Collectors.toList());
            log.info("[匹配的债权id] recordIds:{}", JSON.toJSONString(mortgageRecordIds));
            List<MortgageRecordExport> exports = getMortgageRecordExports(mortgageRecordIds, null);
            exports.stream().forEach(item -> {
                item.setApplyPayDate(CommonTools.DateParseTime(item.getApplyPayDate()));
                item.setPayDate(CommonTools.DateParseTime(item.getPayDate()));
                item.setActualPayDate(CommonTools.DateParseTime(item.getActualPayDate()));
                if (null == item.getTransActualAmount() || item.getTransActualAmount().setScale(2).equals(new BigDecimal("0.00"))) {
                    item.setTransActualAmount(null);
                }
                if (null == item.getActualFee() || item.getActualFee().setScale(2).equals(new BigDecimal("0.00"))) {
                    item.setActualFee(null);
                }
            });
            String filePath = System.getProperty("user.dir") + java.io.File.separator;
            String name = excelFileName + ".xlsx";
            // Uses the accounts-receivable template, not the payable one used by export.
            fileName = CommonTools.createExcel(exports, accountsReceivableOssUrl, filePath, name);
        }


        log.info("pre ossUtils.uploadLocalFile filePath:{} ", fileName);
        Long fileId = ossUtils.uploadLocalFile(fileName);
        FileUtils.deleteDir(fileName);
        String fileUrl = ossUtils.getFileUrl(fileId);
        log.info("over ossUtils.uploadLocalFile fileId:{},fileUrl:{} ", fileName, fileUrl);
        //消息推送
        messageService.sendMessage(MessageTemplateEnum.ASSETS_EXPORT_SUCCESS,
                this.buildExportSuccessMessage(UserUtils.getUserInfo(), excelFileName, fileUrl));


        return true;


    }

    /**
     * 供应商权益导出查询产品
     *
     * @param statusIdList
     * @param productCode
     * @param status
     * @param tenantRecordId
     * @param companyRecordId
     * @return
     */
    private Product getMortgageSupplierProduct(List<Integer> statusIdList, String productCode, String status, Long tenantRecordId, Long companyRecordId) {
        // Besides returning the product, this adds to the caller's statusIdList; the list is left
        // untouched when no product is found.
        Product product = null;
        // With no product code, the product of the first loan found for this tenant and company is
        // used. Which one counts as first depends on the mapper's order.
        if (ObjectUtil.isEmpty(productCode)) {
            List<Loan> loans = loanMapper.queryLoanInfoByCenterConsumerRecordId(tenantRecordId, companyRecordId, productCode);
            // An empty loan list leaves product null, so the caller returns false.
            if (!loans.isEmpty()) {
                product = productMapper.selectById(loans.get(0).getProductRecordId());
            }
        } else {
            product = productMapper.queryProductByCode(productCode);
        }
        if (null == product) {
            return null;
        }
        // Unboxed to int, so the product must have a business mode id.
        int busModeId = product.getBusModeRecordId();
        // 按业务模式把查询状态映射为债权状态
        if ((busModeId) == Integer.parseInt((BusModeRecordEnum.Reverse.getValue()))) {
            if (!ObjectUtil.isEmpty(status)) {
                if (("1".equalsIgnoreCase(status))) {
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus()));
                } else if (("2").equalsIgnoreCase(status)) {
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(), MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                            MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(), MortgageStatusEnum.OP_AUDITING_PASS.getStatus()));
                } else if
                (("3").equalsIgnoreCase(status)) {
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.PARTIAL_LOAN.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus(),
                            MortgageStatusEnum.REPAYMENT_LOAN.getStatus()));
                } else if
                (("4").equalsIgnoreCase(status)) {
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(), MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus(),
                            MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()));
                }
            }
        } else {
            if (!ObjectUtil.isEmpty(status)) {
                if (("1".equalsIgnoreCase(status))) {
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()));
                } else if (("2").equalsIgnoreCase(status)) {
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()));
                } else if (("3").equalsIgnoreCase(status)) {
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ALREADY_LOAN.getStatus()));
                } else if (("4").equalsIgnoreCase(status)) {
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus())); //企业-驳回
                }

            }
        }
        return product;
    }

    /**
     * 获取导出数据
     *
     * @param mortgageRecordIds
     * @param templateCode
     * @return
     */
    public List<MortgageRecordExport> getMortgageRecordExports(List<Long> mortgageRecordIds, String templateCode) {
        List<MortgageRecordExport> resultList = new ArrayList<>();
        List<PaymentManage> paymentManages = mortgageMapper.queryMortgageExportData(mortgageRecordIds);
        paymentManages.stream().forEach(payment -> {
            Integer status = payment.getStatus();
            // With the configured remind template code, only ENTERPRISE_AUDITING_PASS records are
            // exported. A null or different templateCode exports every record returned.
            if (null != templateCode && messageTemplateConfig.getWilmarEmailTemplateRemindCode().equals(templateCode)) {
                if (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == status) {
                    PaymentManageExport export = new PaymentManageExport();
                    BeanUtils.copyProperties(payment, export);
                    // Properties are copied in two steps so that buildExportData can fill the
                    // export fields before they are copied into the sheet row.
                    export = buildExportData(export);
                    MortgageRecordExport mortgageRecordExport = new MortgageRecordExport();
                    BeanUtils.copyProperties(export, mortgageRecordExport);
                    mortgageRecordExport.setStatusDesc(MortgageStatusEnum.getMortgageStatusEnumByCode(status));
                    resultList.add(mortgageRecordExport);
                }
            } else {
                PaymentManageExport export = new PaymentManageExport();
                BeanUtils.copyProperties(payment, export);
                export = buildExportData(export);
                MortgageRecordExport mortgageRecordExport = new MortgageRecordExport();
                BeanUtils.copyProperties(export, mortgageRecordExport);
                mortgageRecordExport.setStatusDesc(MortgageStatusEnum.getMortgageStatusEnumByCode(status));
                resultList.add(mortgageRecordExport);
            }

        });
        return resultList;
    }


    public Map<String, InvoiceResultDto> getInvoiceResultDtoMap(List<String> settlementIdList) {
        // Keyed by invoice record id, so an invoice returned for more than one settlement keeps
        // the last one seen.
        Map<String, InvoiceResultDto> invoicePool = new HashedMap();

        settlementIdList.forEach(settlementId -> {
            // A failing settlement is logged and skipped, so the returned map may be partial and
            // is never null.
            try {
                List<InvoiceResultDto> invoiceResultDtoList = settlementService.getInvoicePoolList(settlementId, null);
                if (ObjectUtil.isNotNull(invoiceResultDtoList)) {
                    invoiceResultDtoList.forEach(invoiceResultDto -> {
                        invoicePool.put(invoiceResultDto.getInvoiceRecordId(), invoiceResultDto);
                    });
                }
            } catch (Exception ex) {
                log.error("settlementService.getInvoicePoolList ex {} ", ex);
            }
        });
        return invoicePool;
    }


    @Override
    public MessageInfoReq buildExportSuccessMessage(IAuthorizedUser authorizedUser, String fileName, String fileUrl) {
        // The message goes only to the given user, in that user's tenant, as type 1 with scope
        // SINGLE. The template reads the parameters fileName and downloadUrl.
        MessageInfoReq messageInfoReq = new MessageInfoReq();
        //消息接收人
        messageInfoReq.setReceiverIds(Lists.newArrayList(authorizedUser.getId()));
        //消息内容
        Map<String, String> paramsMap = Maps.newHashMap();
        paramsMap.put("fileName", fileName);
        paramsMap.put("downloadUrl", fileUrl);
        messageInfoReq.setParamsMap(paramsMap);
        //所属租户
        messageInfoReq.setTenantId(authorizedUser.getTenantId());
        //消息类型
        messageInfoReq.setType(1);
        messageInfoReq.setScope("SINGLE");
        log.info("messageInfoReq:{}", messageInfoReq);
        return messageInfoReq;
    }

}
