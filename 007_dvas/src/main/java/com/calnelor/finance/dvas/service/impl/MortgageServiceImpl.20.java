package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calnelor.finance.dvas.api.mortgage.SettlementSubmitRequest;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.CenterMortRepaymentStatusDto;
import com.calnelor.finance.dvas.dto.Export2ExcelMortgageRecordDTO;
import com.calnelor.finance.dvas.dto.MortgageDto;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.dto.OperateAuditParamDto;
import com.calnelor.finance.dvas.dto.OperateAuditTabAmountDto;
import com.calnelor.finance.dvas.dto.paymentapply.BusinessExtend;
import com.calnelor.finance.dvas.dto.paymentapply.InvoiceExtend;
import com.calnelor.finance.dvas.dto.paymentapply.PageDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyInvoiceDto;
import com.calnelor.finance.dvas.dto.paymentapply.YiHaiKerryPurchaser;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRecord;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRelation;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.model.CenterConsumerInfoModel;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRecordMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.service.api.IPaymentApplyService;
import com.calnelor.finance.dvas.service.impl.context.OperateMortgageContext;
import com.calnelor.finance.dvas.util.FileUtils;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import org.apache.commons.lang.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Mortgage service for the operator audit page: Excel export, attachment archive download, tab
 * counts and the core-enterprise list.
 */
@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {
    private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

    /**
     * Local scratch folder for generated archives, resolved from the user.dir system property when
     * the class loads.
     */
    private static final String mortgageFile = System.getProperty("user.dir") + "/mortgageFile";

    @Autowired
    private OssUtils ossUtils;

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private LoanMapper loanMapper;

    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;

    @Autowired
    private MortgageInvoiceRecordMapper mortgageInvoiceRecordMapper;

    @Autowired
    private MortgageInvoiceRelationServiceImpl mortgageInvoiceRelationServiceImpl;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Autowired
    private IMessageService messageService;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private FunderInfoMapper funderInfoMapper;

    @Autowired
    private IPaymentApplyService paymentApplyService;

    /**
     * Syncs the invoices of a settlement into the record table. It fails if the invoice pool has
     * none.
     */
    private void buildMortgageInvoiceRecord(Long recordId, SettlementSubmitRequest settlement) {
        String settlementNo = settlement.getSettlementNo();
        LambdaQueryWrapper<MortgageInvoiceRecord> qw = new LambdaQueryWrapper<MortgageInvoiceRecord>()
           .eq(MortgageInvoiceRecord::getSettlementNo, settlementNo);
        List<MortgageInvoiceRecord> mortgageInvoiceRecords = mortgageInvoiceRecordMapper.selectList(qw);
        // Only the first page of up to 1000 invoices is read. Any invoices beyond that for the
        // settlement are not considered.
        PageDto<PaymentApplyInvoiceDto<InvoiceExtend>> pageDto = paymentApplyService
           .queryPaymentInvoiceList(settlementNo, 1, 1000);
        List<PaymentApplyInvoiceDto<InvoiceExtend>> invoiceRecords = pageDto.getRecords();
        // A settlement with no invoices in the pool is treated as an error, not as nothing to
        // sync.
        if (CollectionUtils.isEmpty(invoiceRecords)) {
            log.warn("[查询结算单无匹配的发票记录] settlementNo:{}", settlementNo);
            throw new BusinessCheckException(Message.SETTLEMENT_NO_MATCH_INVOICE);
        }
        // Keep only invoices not already recorded for this settlement. A match needs both invoice
        // number and invoice code to be equal, so running this again for the same settlement
        // inserts only invoices added since the last run.
        List<PaymentApplyInvoiceDto> incrementalInvoice = invoiceRecords.stream().filter(invoice -> !mortgageInvoiceRecords.stream().anyMatch(
            item -> item.getInvoiceNo().equals(invoice.getInvoiceNo()) &&
            item.getInvoiceCode().equals(invoice.getInvoiceCode())
        )).collect(Collectors.toList());
        incrementalInvoice.stream().forEach(invoice -> {
            doBuildMortgageInvoiceRecord(settlement, invoice);
        });

    }

    /**
     * Inserts one invoice record for the settlement, stamped with the current user as creator and
     * updater. Returns the mapper's insert count.
     */
    private int doBuildMortgageInvoiceRecord(SettlementSubmitRequest settlement, PaymentApplyInvoiceDto invoice) {
        MortgageInvoiceRecord mortgageInvoiceRecord = new MortgageInvoiceRecord();
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        mortgageInvoiceRecord.setSettlementId(settlement.getSettlementId());
        mortgageInvoiceRecord.setSettlementNo(settlement.getSettlementNo());
        mortgageInvoiceRecord.setInvoiceRecordId(invoice.getId().toString());
        mortgageInvoiceRecord.setInvoiceNo(invoice.getInvoiceNo());
        mortgageInvoiceRecord.setInvoiceCode(invoice.getInvoiceCode());
        mortgageInvoiceRecord.setAmount(invoice.getAmountWithTax());
        // Falls back to an empty string when the business extension, purchaser or image URL is
        // missing at any level.
        String imageUrl = Optional.ofNullable(invoice)
           .map(PaymentApplyInvoiceDto::getBusinessExtend)
           .map(BusinessExtend::getYiHaiKerryPurchaser)
           .map(YiHaiKerryPurchaser::getImageUrl)
           .orElse("");
        mortgageInvoiceRecord.setImageUrl(imageUrl);
        mortgageInvoiceRecord.setInvoiceType(invoice.getInvoiceType());
        mortgageInvoiceRecord.setInvoiceName(invoice.getInvoicerName());
        // Unlike the image URL, the invoice extension is read without a fallback.
        mortgageInvoiceRecord.setCheckCode(invoice.getInvoiceExtend().getCheckCode());
        mortgageInvoiceRecord.setSellerName(invoice.getSellerName());
        mortgageInvoiceRecord.setPurchaserName(invoice.getPurchaserName());
        mortgageInvoiceRecord.setPaperDrewDate(invoice.getPaperDrewDate());
        mortgageInvoiceRecord.setAmountWithoutTax(invoice.getAmountWithoutTax());
        // Available amount starts at the full amount with tax, the same value as amount.
        mortgageInvoiceRecord.setAvailableAmount(invoice.getAmountWithTax());
        mortgageInvoiceRecord.setCreateBy(userInfo.getUserName());
        mortgageInvoiceRecord.setUpdateBy(userInfo.getUserName());
        int size = mortgageInvoiceRecordMapper.insert(mortgageInvoiceRecord);
        return size;
    }

    /**
     * Links one mortgage to every invoice of its settlement. Each link occupies the invoice's full
     * amount with tax.
     */
    private void buildMortgageInvoiceRelation(Long mortgageRecordId, String settlementNo) {
        log.info("【执行构造债权-发票信息】mortgageRecordId:{}", mortgageRecordId);
        List<MortgageInvoiceRelation> relations = new ArrayList<>();
        // An empty settlement number is rejected before the invoice pool is queried.
        if (!StringUtils.hasLength(settlementNo)) {
            log.error("[查询发票池结算单编号为空]");
            throw new BusinessCheckException(Message.SETTLEMENT_NO_IS_EMPTY);
        }
        PageDto<PaymentApplyInvoiceDto<InvoiceExtend>> pageDto = paymentApplyService
           .queryPaymentInvoiceList(settlementNo, 1, 1000);
        pageDto.getRecords().forEach(invoice -> {
            MortgageInvoiceRelation relation = new MortgageInvoiceRelation();
            relation.setMortgageRecordId(mortgageRecordId);
            relation.setInvoiceCode(invoice.getInvoiceCode());
            relation.setInvoiceNo(invoice.getInvoiceNo());
            relation.setInvoiceRecordId(invoice.getId() + "");
            relation.setOccupyAmount(invoice.getAmountWithTax());
            relation.setCreateBy(UserUtils.getUserInfo().getUsername());
            relations.add(relation);
        });
        // All relations are saved in one batch call after the whole list is built.
        mortgageInvoiceRelationServiceImpl.saveBatch(relations);
        log.info("【保存债权-发票信息完成】");
    }

    @Override
    public Boolean exportOperateList(OperateAuditParamDto operateAuditParamDto){
        log.info("exportOperateList operateAuditParamDto:", operateAuditParamDto);
        OperateMortgageContext context =  buildOperateMortgageContext(operateAuditParamDto);

        //3.获取导出列表
        List<MortgageInfoDto> mortgageInfoDtoList = buildMortgageInfoList(context);
        List<Export2ExcelMortgageRecordDTO> export2ExcelMortgageRecordDTOList = buildExportMortgageRecordDTO(mortgageInfoDtoList);
        if(CollectionUtils.isEmpty(export2ExcelMortgageRecordDTOList)) {
            log.error("export2ExcelMortgageRecordDTOList is null");
            throw new BusinessCheckException(Message.MORTGAGE_BUILD_IS_NULL);
        }
        //4.生产文件并上传OSS
        String excelFileName = "运营审核导出列表-" + DateFormatUtils.format(new Date(), "yyyyMMddhhmm");
        // consumerName is the only entry in the exclusion map handed to the sheet builder.
        Map<String,Boolean> excludeNameMap = Maps.newHashMap();
        excludeNameMap.put("consumerName", Boolean.TRUE);
        String fileName = buildDate2Excel(export2ExcelMortgageRecordDTOList,excelFileName,excludeNameMap,"运营审核列表");
        log.info("pre ossUtils.uploadLocalFile filePath:{} ",fileName);
        // The local file is uploaded before it is deleted. The message carries the OSS URL, not a
        // local path.
        Long fileId = ossUtils.uploadLocalFile(fileName);
        FileUtils.deleteDir(fileName);
        String fileUrl = ossUtils.getFileUrl(fileId.longValue());
        log.info("over ossUtils.uploadLocalFile fileId:{},fileUrl:{} ",fileName,fileUrl);
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        messageService.sendMessage(MessageTemplateEnum.EXPORT_OPERATE_SUCCESS, buildExportSuccessMessage(authorizedUser, excelFileName, fileUrl));
        return true;
    }

    /**
     * Collects the current user's product loans and the matching mortgages. Both the export and
     * the attachment download use this as their starting point.
     */
    private OperateMortgageContext buildOperateMortgageContext(
        OperateAuditParamDto operateAuditParamDto){
        //1.获取当前用户权限范围内的所有产品
        List<Long> productIds = this.getCurrentUserProductIdList();
        // With no permitted products, both export and attachment download stop with
        // NO_ACCESS_PERMISSION before any query runs.
        if (CollectionUtils.isEmpty(productIds)) {
            log.warn("[该用户暂无有权限产品]");
            throw new BusinessCheckException(Message.NO_ACCESS_PERMISSION);
        }
        //将productIds放入operateAuditParamDto
        operateAuditParamDto.setProductIds(productIds);
        //2.筛选出当前对应产品对应的债权
        List<Loan> loanList = loanMapper.queryLoanListByProductRecordId(productIds);
        List<Long> loanRecordIdList = loanList.stream().map(Loan::getRecordId).collect(Collectors.toList());
        // The export row count is capped at EXPORT_LIMIT_SIZE. An empty result is rejected so that
        // no empty file is produced.
        List<Mortgage> mortgageInfoList = mortgageMapper.queryOperateListExport(
            CommonConstant.EXPORT_LIMIT_SIZE,loanRecordIdList,operateAuditParamDto, CommonConstant.opAllStatus, CommonConstant.opAuditPendingStatus, CommonConstant.opAuditPassStatus, CommonConstant.opAuditRejectStatus);
        if(CollectionUtils.isEmpty(mortgageInfoList)) {
            log.warn("mortgageInfoList is null");
            throw new BusinessCheckException(Message.MORTGAGE_QUERY_IS_NULL);
        }
        // Collectors.toMap throws IllegalStateException if two loans share a recordId. Mortgages
        // are later matched to their loan through this map.
        Map<Long, Loan> longLoanMap = loanList.stream().collect(Collectors.toMap(Loan::getRecordId, loan -> loan));
        OperateMortgageContext operateMortgageContext = new OperateMortgageContext();
        operateMortgageContext.setLongLoanMap(longLoanMap);
        operateMortgageContext.setMortgageInfoList(mortgageInfoList);
        return operateMortgageContext;
    }


    @Override
    public Boolean downloadMortgageAttachment(
       OperateAuditParamDto operateAuditParamDto){
        log.info("downloadMortgageAttachment operateAuditParamDto:", operateAuditParamDto);
        OperateMortgageContext operateMortgageContext = this.buildOperateMortgageContext(operateAuditParamDto);
        List<Mortgage> mortgageInfoList = operateMortgageContext.getMortgageInfoList();
        // One archive name is collected per mortgage, in query order.
        List<String> zipFileNameList = Lists.newArrayListWithCapacity(mortgageInfoList.size());
        MortgageDto mortgageDto ;
        for (Mortgage mortgage : mortgageInfoList) {
            mortgageDto = new MortgageDto();
            BeanUtils.copyProperties(mortgage, mortgageDto);
            // Each mortgage's archive is named F_<assertNo>_YL. For example, asset number A001
            // gives F_A001_YL.
            String fileName = new StringBuilder()
               .append("F_")
               .append(mortgage.getAssertNo())
               .append("_")
               .append("YL").toString();
            String zipFileName = this.compressZipFile(mortgageDto, fileName);
            zipFileNameList.add(zipFileName);
        }
        //压缩zip包
        String mortgageFileName = "债权资产包-" + DateFormatUtils.format(new Date(), "yyyyMMddhhmm") + ".zip";
        // The final zip goes under the mortgageFile folder in the JVM working directory.
        String zipName = mortgageFile + File.separator + mortgageFileName;
        this.compressFileListToZipFile(zipName, zipFileNameList);
        //上传到OSS
        Long fileId = ossUtils.uploadLocalFile(zipName);
        String fileUrl = ossUtils.getFileUrl(fileId.longValue());
        //删除文件
        FileUtils.deleteDir(zipName);
        //发送消息
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        // The user is checked only after the zip has been uploaded and the local copy deleted.
        // Without a user, the method returns false and sends no message.
        if(authorizedUser == null){
            log.warn("downloadMortgageAttachment get authorizedUser fail");
            return false;
        }
        messageService.sendMessage(MessageTemplateEnum.DOWNLOAD_OPERATE_SUCCESS, buildExportSuccessMessage(authorizedUser, mortgageFileName, fileUrl));
        return true;
    }

    /**
     * Turns each mortgage into an export row, enriched with loan, funder, company and consumer
     * names. Lookups are batched by distinct id.
     */
    private List<MortgageInfoDto> buildMortgageInfoList(OperateMortgageContext operateMortgageContext){
        // Sets collapse repeated ids, so each company, funder and tenant is queried once, however
        // many mortgages share it.
        Set<Long> companyRecordIdSet = Sets.newHashSet();
        Set<Long> funderRecordIdSet = Sets.newHashSet();
        Set<Long> centerTenantRecordIdSet = Sets.newHashSet();
        operateMortgageContext.getMortgageInfoList().forEach(mortgage -> {
            companyRecordIdSet.add(mortgage.getCompanyRecordId());
            funderRecordIdSet.add(mortgage.getFunderRecordId());
            centerTenantRecordIdSet.add(mortgage.getTenantRecordId());
        });
        List<CompanyInfo> companyInfoList = companyInfoMapper.queryCompanyInfoByCompanyRecordIds(new ArrayList<>(companyRecordIdSet));
        List<FunderInfo> funderInfoList = funderInfoMapper.queryFunderInfoByRecordIds(new ArrayList<>(funderRecordIdSet));
        List<CenterConsumerInfo> centerConsumerInfoList = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantIds(new ArrayList<>(centerTenantRecordIdSet));
        // Each of these three maps throws on duplicate keys. Every mortgage's company, funder and
        // tenant must have a row here, because the lookups below call getters directly on the
        // result.
        Map<Long, CompanyInfo> longCompanyInfoMap = companyInfoList.stream().collect(Collectors.toMap(CompanyInfo::getCompanyRecordId, companyInfo -> companyInfo));
        Map<Long, FunderInfo> funderInfoMap = funderInfoList.stream().collect(Collectors.toMap(FunderInfo::getRecordId, funderInfo -> funderInfo));
        Map<Long, CenterConsumerInfo> centerConsumerInfoMap = centerConsumerInfoList.stream().collect(Collectors.toMap(CenterConsumerInfo::getTenantRecordId, centerConsumerInfo -> centerConsumerInfo));
        List<MortgageInfoDto> mortgageInfoDtoList = Lists.newArrayListWithCapacity(operateMortgageContext.getMortgageInfoList().size());
        operateMortgageContext.getMortgageInfoList().forEach(mortgage -> {
            // Mortgages come from loans of the permitted products, so their loan is expected to be
            // in this map.
            Loan loan = operateMortgageContext.getLongLoanMap().get(mortgage.getLoanRecordId());
            MortgageInfoDto mortgageInfoDto = new MortgageInfoDto();
            mortgageInfoDto.setMortgageRecordId(mortgage.getRecordId());
            mortgageInfoDto.setStatus(mortgage.getStatus());
            mortgageInfoDto.setAssertNo(mortgage.getAssertNo());
            mortgageInfoDto.setSettlementNo(mortgage.getSettlementNo());
            mortgageInfoDto.setSettlementId(mortgage.getSettlementId());
            mortgageInfoDto.setProductRecordId(loan.getProductRecordId());
            mortgageInfoDto.setProductName(loan.getProductName());
            mortgageInfoDto.setFundName(funderInfoMap.get(mortgage.getFunderRecordId()).getFunderName());
            mortgageInfoDto.setFundRecordId(mortgage.getFunderRecordId());
            mortgageInfoDto.setCompanyRecordId(mortgage.getCompanyRecordId());
            mortgageInfoDto.setCompanyName(longCompanyInfoMap.get(mortgage.getCompanyRecordId()).getName());
            mortgageInfoDto.setConsumerName(centerConsumerInfoMap.get(mortgage.getTenantRecordId()).getConsumerName());
            mortgageInfoDto.setAmount(mortgage.getAmount());
            mortgageInfoDto.setCreateBy(mortgage.getCreateBy());
            // payDate must be set on every mortgage, because it is converted to a date without a
            // null check.
            mortgageInfoDto.setPayDate(mortgage.getPayDate().toLocalDate());
            mortgageInfoDto.setOperateBy(mortgage.getUpdateBy());
            mortgageInfoDtoList.add(mortgageInfoDto);
        });
        return mortgageInfoDtoList;
    }

    @Override
    public OperateAuditTabAmountDto queryOperateTabAmount(
        OperateAuditParamDto operateAuditParamDto) {
        log.info("[执行查询运营审核列表tab栏数量接口]operateAuditParamDto:{}", JSON.toJSONString(operateAuditParamDto));
        OperateAuditTabAmountDto operateAuditTabAmountDto = new OperateAuditTabAmountDto();
        //1.获取当前用户权限范围内的所有产品
        List<Long> productIds = this.getCurrentUserProductIdList();
        //如果productIds为空，表示该用户暂无有权限的产品
        if (CollectionUtils.isEmpty(productIds)) {
            log.warn("[该用户暂无有权限产品]");
            return operateAuditTabAmountDto;
        }
        List<CenterMortRepaymentStatusDto> list = mortgageMapper.queryAuditTabInfo(operateAuditParamDto, CommonConstant.opAllStatus);
        // Pending means ENTERPRISE_AUDITING_PASS, and rejected means an operator or capital
        // rejection. Every other status counts as passed. For example, 10 rows with 3 pending and
        // 2 rejected give 5 passed.
        int pendingCount = (int) list.stream().filter(
            item -> MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == item.getStatus().intValue()).count();
        int rejectCount = (int) list.stream().filter(item ->
           MortgageStatusEnum.OP_AUDITING_REJECT.getStatus() == item.getStatus().intValue()
           || MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus() == item.getStatus().intValue()).count();
        int passCount = list.size() - pendingCount - rejectCount;

        operateAuditTabAmountDto.setEnterpriseAuditingPassAmount(pendingCount);
        operateAuditTabAmountDto.setOpAuditingPassAmount(passCount);
        operateAuditTabAmountDto.setOpAuditingRejectAmount(rejectCount);
        operateAuditTabAmountDto.setTotal(list.size());
        return operateAuditTabAmountDto;
    }

    @Override
    public List<CenterConsumerInfoModel> queryOpsCenterConsumerList() {
        log.info("[执行查询运营审核页核心企业列表]");
        //1.获取当前用户权限范围内的所有产品
        List<Long> productIds = this.getCurrentUserProductIdList();
        //如果productIds为空，表示该用户暂无有权限的产品
        if (CollectionUtils.isEmpty(productIds)) {
            // No permitted products means an empty list, not an error.
            return new ArrayList<>();
        }
        List<CenterConsumerInfo> consumerInfos = productMapper.selectCenterConsumer(productIds);
        List<CenterConsumerInfoModel> list = consumerInfos.stream().map(item -> {
            CenterConsumerInfoModel model = new CenterConsumerInfoModel();
            BeanUtils.copyProperties(item, model);
            // 查询发票类型
            Integer type = centerConsumerInfoMapper.queryInvoiceType(model.getRecordId());
            model.setType(type);
            return model;
        }).collect(Collectors.toList());
        return list;
    }

}
