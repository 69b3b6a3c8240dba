/*
 * Manages customer credit records and the loan lending and repayment records tied to them through
 * paged queries, deletes, Excel imports and exports, and a per-credit asset report built from
 * invoice data. Queries copy mapper rows into DTOs and wrap them in a fresh MyBatis-Plus Page.
 * Exports write an EasyExcel workbook under the working directory, upload it through OssUtils,
 * delete the local copy and send the current user an in-site message holding the download URL.
 * Imports check the extension, read and validate rows one by one, insert the good rows and upload
 * the failed rows with their reasons for that same message. The asset report walks from
 * cooperation-credit products to funders, their FunderDataSub rows and company records by tax
 * number, and pulls invoices only for credits whose invoice sync is complete.
 */
package com.calnelor.finance.dvas.service.impl.credit;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.google.common.collect.Lists;
import com.calnelor.api.model.CompanyModel;
import com.calnelor.domain.company.CompanyDto;
import com.calnelor.finance.dvas.api.invoicePool.InvoiceRequest;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.InvoiceSyncDto;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.credit.CreditInfoDTO;
import com.calnelor.finance.dvas.dto.credit.CreditProductInfoDTO;
import com.calnelor.finance.dvas.dto.credit.DeleteCreditInfoDTO;
import com.calnelor.finance.dvas.dto.credit.DeleteLoanApplyLendingDTO;
import com.calnelor.finance.dvas.dto.credit.LoanApplyLendingDTO;
import com.calnelor.finance.dvas.dto.credit.LoanApplyRepayDTO;
import com.calnelor.finance.dvas.dto.credit.PageParam;
import com.calnelor.finance.dvas.dto.credit.QueryCreditInfoDTO;
import com.calnelor.finance.dvas.dto.credit.QueryLoanApplyLendingDTO;
import com.calnelor.finance.dvas.dto.credit.QueryLoanApplyRepayDTO;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CommonInfo;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.FunderDataSub;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.credit.Credit;
import com.calnelor.finance.dvas.entity.credit.LoanApplyLending;
import com.calnelor.finance.dvas.entity.credit.LoanApplyRepay;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.internal.usercenter.UserCenterHelper;
import com.calnelor.finance.dvas.model.DataRuleModel;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.CommonInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.FunderDataSubMapper;
import com.calnelor.finance.dvas.repository.FunderDataSubSyncStatusMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.redit.CreditMapper;
import com.calnelor.finance.dvas.repository.redit.LoanApplyLendingMapper;
import com.calnelor.finance.dvas.repository.redit.LoanApplyRepayMapper;
import com.calnelor.finance.dvas.service.api.IFunderDataSubService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.credit.ICreditService;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Component
public class CreditService implements ICreditService {

    private static final Logger log = LoggerFactory.getLogger(CreditService.class);

    @Resource
    private CreditMapper creditMapper;

    @Resource
    private LoanApplyLendingMapper loanApplyLendingMapper;

    @Resource
    private LoanApplyRepayMapper loanApplyRepayMapper;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private CompanyInfoMapper companyInfoMapper;

    @Resource
    private CommonInfoMapper commonInfoMapper;

    @Resource
    private CenterConsumerInfoMapper centerConsumerInfoMapper;

    @Resource
    private FunderDataSubMapper funderDataSubMapper;

    @Resource
    private FunderInfoMapper funderInfoMapper;

    @Resource
    private FunderDataSubSyncStatusMapper funderDataSubSyncStatusMapper;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Autowired
    private IFunderDataSubService funderDataSubService;

    @Autowired
    private IMessageService messageService;

    @Autowired
    private UserCenterHelper userCenterHelper;

    @Autowired
    private OssUtils ossUtils;

    /**
     * Base address of the user-center service; getInvoiceFromInvoicePool puts it in front of the
     * tenant id and the invoice path.
     */
    @Value("${ucenter.baseUrl}")
    private String baseUrl;

    /**
     * Sent as appId in every invoice pool request.
     */
    @Value("${ucenter.appId}")
    private String appId;

    /**
     * Extension appended to every generated workbook name.
     */
    private String excelPostfix = ".xlsx";

    /**
     * Lists every cooperation-credit product with its code and the consumer name of its center
     * consumer record; one product whose center consumer record is missing fails the whole call
     * with a BusinessCheckException, so no partial list is returned.
     */
    public List<CreditProductInfoDTO> funderList() {
        List<Product> productList = getProductList();

        List<CreditProductInfoDTO> creditProductInfoDTOList = new ArrayList<>(productList.size());
        for (Product product : productList) {
            CreditProductInfoDTO creditProductInfoDTO = new CreditProductInfoDTO();
            creditProductInfoDTO.setProductName(product.getName());
            creditProductInfoDTO.setProductCode(product.getProductCode());
            CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(product.getCenterConsumerRecordId());
            if (centerConsumerInfo == null) {
                throw new BusinessCheckException(Message.CREDIT_PRODUCT_CENTER_COMPANY_INFO_NOT_EXISTS);
            }
            creditProductInfoDTO.setCompanyName(centerConsumerInfo.getConsumerName());
            creditProductInfoDTOList.add(creditProductInfoDTO);
        }
        return creditProductInfoDTOList;
    }

    /**
     * Looks up the common info row coded CooperationCredit and returns the products whose
     * business-mode record id is that row's record id; funderList and generationAssetReport both
     * start here, and a missing row throws instead of giving an empty list.
     */
    private List<Product> getProductList() {
        CommonInfo commonInfo = commonInfoMapper.queryCommonInfoByCode("CooperationCredit");
        if (commonInfo == null) {
            throw new BusinessCheckException(Message.CREDIT_PRODUCT_COMMON_INFO_NOT_EXISTS);
        }
        List<Product> productList = productMapper.queryProductByBusModeRecordId(commonInfo.getRecordId());
        return productList;
    }

    /**
     * Runs the filtered, paged credit query and copies each row into a CreditInfoDTO by matching
     * property names.
     */
    public Page<CreditInfoDTO> queryCreditInfo(QueryCreditInfoDTO queryCreditInfoDTO, PageParam pageParam) {
        IPage<Credit> creditInfoDTOPage = creditMapper.queryCreditByQueryCreditInfoDTO(queryCreditInfoDTO, pageParam);

        List<CreditInfoDTO> creditInfoDTOList = new ArrayList<>(creditInfoDTOPage.getRecords().size());
        for (Credit credit : creditInfoDTOPage.getRecords()) {
            CreditInfoDTO creditInfoDTO = new CreditInfoDTO();
            BeanUtils.copyProperties(credit, creditInfoDTO);
            creditInfoDTOList.add(creditInfoDTO);
        }

        // Total, size and page count come from the mapper result, while current is taken from the
        // request, so the caller sees the page number it asked for.
        Page page = new Page();
        page.setRecords(creditInfoDTOList);
        page.setTotal(creditInfoDTOPage.getTotal());
        page.setSize(creditInfoDTOPage.getSize());
        page.setPages(creditInfoDTOPage.getPages());
        page.setCurrent(pageParam.getCurrentPage().intValue());

        return page;
    }

    /**
     * Exports every credit matching the filter, without paging, to a one-sheet workbook and
     * returns the uploaded file's URL.
     */
    public String exportCreditInfo(QueryCreditInfoDTO queryCreditInfoDTO) {
        List<Credit> creditList = creditMapper.exportCreditByQueryCreditInfoDTO(queryCreditInfoDTO);

        List<CreditInfoExportDTO> creditInfoExportDTOList = creditList.stream().map(item -> {
                    CreditInfoExportDTO export = new CreditInfoExportDTO();
                    // Amounts and dates become strings first; Spring copyProperties below only
                    // copies a property when the getter type is assignable to the setter type, so
                    // the BigDecimal and LocalDateTime values do not overwrite these strings. Each
                    // exported credit needs non-null amounts, start and end, or toString and
                    // format throw.
                    export.setPreCardAmount(item.getPreCardAmount().toString());
                    export.setAvailableCardAmount(item.getAvailableCardAmount().toString());
                    export.setCardAmount(item.getCardAmount().toString());
                    // Times keep only the day part, so the hour and minute of a start or end are
                    // dropped from the sheet.
                    export.setStartTime(item.getStartTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                    export.setEndTime(item.getEndTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                    BeanUtils.copyProperties(item, export);
                    return export;
                }
        ).collect(Collectors.toList());

        String path = System.getProperty("user.dir");
        String fileNamePostFix = "客户授信列表导出" + excelPostfix;
        // A folder of its own per export, so that concurrent exports do not share a file and the
        // uploaded file keeps its plain name.
        File dir = new File(path, UUID.randomUUID().toString());
        dir.mkdirs();
        String fileName = dir.getPath() + File.separator + fileNamePostFix;
        ExcelWriter excelWriter = EasyExcel.write(fileName).build();
        WriteSheet sheet1 = EasyExcel.writerSheet(1, "客户授信列表").head(CreditInfoExportDTO.class).build();
        excelWriter.write(creditInfoExportDTOList, sheet1);
        excelWriter.finish();

        // The upload reads the file by its full path, while the message below names only the plain
        // file name without the UUID folder.
        String ossUrl = ossUtils.uploadFileByFileName(fileName);
        // 发送站内信
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        log.info("当前导入操作人为,userInfo->{}", JSON.toJSONString(userInfo));
        // The message goes to the current user alone, in that user's tenant.
        MessageInfoReq messageInfoReq = new MessageInfoReq();
        messageInfoReq.setReceiverIds(Lists.newArrayList(userInfo.getId()));
        messageInfoReq.setType(1);
        messageInfoReq.setScope("SINGLE");
        messageInfoReq.setTenantId(userInfo.getTenantId());
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("fileName", fileNamePostFix);
        paramsMap.put("downloadUrl", ossUrl);
        messageInfoReq.setParamsMap(paramsMap);
        messageService.sendMessage(MessageTemplateEnum.CREDIT_EXPORT_NOTIFY,messageInfoReq);
        // The file is removed first because File.delete removes a directory only when it is empty.
        File localFile = new File(fileName);
        if (localFile.exists()) {
            localFile.delete();
        }
        dir.delete();
        return ossUrl;
    }

    public Page<LoanApplyLendingDTO> queryLoanApplyLending(QueryLoanApplyLendingDTO queryLoanApplyLendingDTO, PageParam pageParam) {
        IPage<LoanApplyLending> loanApplyLendingList = loanApplyLendingMapper.queryLoanApplyLending(queryLoanApplyLendingDTO, pageParam);

        List<LoanApplyLendingDTO> loanApplyLendingDTOList = new ArrayList<>(loanApplyLendingList.getRecords().size());
        for (LoanApplyLending applyLending : loanApplyLendingList.getRecords()) {
            LoanApplyLendingDTO loanApplyLendingDTO = new LoanApplyLendingDTO();
            BeanUtils.copyProperties(applyLending, loanApplyLendingDTO);
            loanApplyLendingDTOList.add(loanApplyLendingDTO);
        }
        // Built the same way as in queryCreditInfo, with current taken from the request.
        Page page = new Page();
        page.setRecords(loanApplyLendingDTOList);
        page.setTotal(loanApplyLendingList.getTotal());
        page.setSize(loanApplyLendingList.getSize());
        page.setPages(loanApplyLendingList.getPages());
        page.setCurrent(pageParam.getCurrentPage().intValue());
        return page;
    }

    /**
     * Exports the filtered lending rows to sheet one and, on sheet two, every repayment whose loan
     * apply number appears among those rows.
     */
    public String queryLoanApplyLendingExport(QueryLoanApplyLendingDTO queryLoanApplyLendingDTO) {
        List<LoanApplyLending> loanApplyLendingList = loanApplyLendingMapper.exportLoanApplyLending(queryLoanApplyLendingDTO);

        // Filled as a side effect of the map below; the set drops repeated loan apply numbers so
        // the repayment query receives each one once.
        Set<String> loanApplyNoSet = new HashSet<>();
        List<LoanApplyLendingExportDTO> loanApplyLendingExportDTOList = loanApplyLendingList.stream().map(item -> {
            LoanApplyLendingExportDTO export = new LoanApplyLendingExportDTO();
            BeanUtils.copyProperties(item, export);
            loanApplyNoSet.add(item.getLoanApplyNo());
            return export;
        }).collect(Collectors.toList());

        List<LoanApplyRepay> loanApplyRepayList = loanApplyRepayMapper.queryLoanApplyLendingByLoanApplyNoList(loanApplyNoSet);
        List<LoanApplyRepayExportDTO> loanApplyRepayExportDTOList = loanApplyRepayList.stream().map(item -> {
            LoanApplyRepayExportDTO export = new LoanApplyRepayExportDTO();
            BeanUtils.copyProperties(item, export);
            return export;
        }).collect(Collectors.toList());

        // uploadFileToOSS deletes the local workbook right after uploading, so fileName is used
        // afterwards only for its last path part in the message.
        String fileName = exportLoanApplyLending(loanApplyLendingExportDTOList, loanApplyRepayExportDTOList, "导出客户放款列表" + excelPostfix);
        String ossUrl = uploadFileToOSS(fileName);
        // 发送站内信
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        log.info("当前导入操作人为,userInfo->{}", JSON.toJSONString(userInfo));
        MessageInfoReq messageInfoReq = new MessageInfoReq();
        messageInfoReq.setReceiverIds(Lists.newArrayList(userInfo.getId()));
        messageInfoReq.setType(1);
        messageInfoReq.setScope("SINGLE");
        messageInfoReq.setTenantId(userInfo.getTenantId());
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("fileName", new File(fileName).getName());
        paramsMap.put("downloadUrl", ossUrl);
        messageInfoReq.setParamsMap(paramsMap);
        messageService.sendMessage(MessageTemplateEnum.CREDIT_LENDING_EXPORT_NOTIFY,messageInfoReq);
        File localFile = new File(fileName);
        if (localFile.exists()) {
            localFile.delete();
        }
        return ossUrl;
    }

    /**
     * Uploads the file at the given path and deletes the local copy at once; callers must not read
     * the file after this returns.
     */
    private String uploadFileToOSS(String fileName) {
        String ossUrl = ossUtils.uploadFileByFileName(fileName);
        File localFile = new File(fileName);
        if (localFile.exists()) {
            localFile.delete();
        }
        return ossUrl;
    }

    /**
     * Writes both lists into one workbook under the working directory and returns its full path,
     * lending rows on the first sheet and repayments on the second.
     */
    private String exportLoanApplyLending(List<LoanApplyLendingExportDTO> loanApplyLendingExportDTOList, List<LoanApplyRepayExportDTO> loanApplyRepayExportDTOList, String originalFilename) {
        String path = System.getProperty("user.dir");
        String fileName = path + File.separator + originalFilename;
        ExcelWriter excelWriter = EasyExcel.write(fileName).build();
        WriteSheet sheet1 = EasyExcel.writerSheet(1, "放款信息").head(LoanApplyLendingExportDTO.class).build();
        WriteSheet sheet2 = EasyExcel.writerSheet(2, "还款信息").head(LoanApplyRepayExportDTO.class).build();
        excelWriter.write(loanApplyLendingExportDTOList, sheet1);
        excelWriter.write(loanApplyRepayExportDTOList, sheet2);
        excelWriter.finish();
        return fileName;
    }

    /**
     * Logs and returns false when no credit has the record id; otherwise returns true only when
     * deleteById reports exactly one deleted row.
     */
    public Boolean deleteCreditInfo(DeleteCreditInfoDTO deleteCreditInfoDTO) {
        Credit credit = creditMapper.selectById(deleteCreditInfoDTO.getRecordId());
        if (credit == null) {
            log.error("credit is null");
            return false;
        }
        return creditMapper.deleteById(deleteCreditInfoDTO.getRecordId()) == 1;
    }

    /**
     * Returns false without deleting anything for an unknown record id; otherwise removes the
     * repayments that share the stored row's loan apply number before the lending row itself.
     */
    public Boolean deleteLoanApplyLending(DeleteLoanApplyLendingDTO deleteLoanApplyLendingDTO) {
        LoanApplyLending loanApplyLending = loanApplyLendingMapper.selectById(deleteLoanApplyLendingDTO.getRecordId());
        if (loanApplyLending == null) {
            return false;
        }
        loanApplyRepayMapper.deleteLoanApplyRepayByLoanApplyNo(loanApplyLending.getLoanApplyNo());
        return loanApplyLendingMapper.deleteById(deleteLoanApplyLendingDTO.getRecordId()) == 1;
    }

    /**
     * For each credit of the cooperation-credit companies whose invoice sync is complete, builds
     * an invoice workbook, uploads it and stores its URL on the credit; returns true once the loop
     * ends.
     */
    @Override
    public Boolean generationAssetReport() {
        // Each query feeds the next: products give funder ids, funders give FunderDataSub rows,
        // those give company record ids, and the companies' tax numbers select the credits.
        List<Product> productList = getProductList();

        // 查询产品授权的资金方信息
        List<FunderInfo> funderInfoList = funderInfoMapper.queryFunderListByIds(productList.stream().map(it -> {
            return it.getFunderRecordId();
        }).collect(Collectors.toList()));
        // 查询资金方分账信息
        List<FunderDataSub> funderDataSubList = funderDataSubMapper.queryFunderDataSubByFunderRecordId(funderInfoList.stream().map(it -> {
            return it.getRecordId();
        }).collect(Collectors.toList()));
        // Keyed by tax number; Collectors.toMap throws IllegalStateException when two rows share a
        // tax number, which ends the whole report.
        Map<String, FunderDataSub> funderDataSubMap = funderDataSubList.stream().collect(Collectors.toMap(it -> {
            return it.getTaxNum();
        }, it -> it));
        // 企业信息
        List<CompanyInfo> companyInfoList = companyInfoMapper.queryCompanyInfoByCompanyRecordIds(funderDataSubList.stream().map(it -> {
            return it.getCompanyRecordId();
        }).collect(Collectors.toList()));
        // Also keyed by tax number, so it supplies each credit's tenant id below; the same
        // duplicate-key rule applies.
        Map<String, CompanyInfo> companyInfoListMap = companyInfoList.stream().collect(Collectors.toMap(it -> {
            return it.getTaxNum();
        }, it -> it));
        // 按税号查询授信信息
        List<Credit> creditList = creditMapper.queryCreditByTaxNumListForReport(companyInfoList.stream().map(it -> {
            return it.getTaxNum();
        }).collect(Collectors.toList()));
        for (Credit credit : creditList) {
            // The FunderDataSub row found by the credit's tax number supplies the data rule, whose
            // first push period sets both the sync progress window and the invoice months
            // requested below.
            FunderDataSub funderDataSub = funderDataSubMap.get(credit.getTaxNum());
            // 查询数据规则
            DataRuleModel dataRuleModel = funderDataSubService.getDataRule(funderDataSub.getRuleRecordId());
            // 获取中台同步发票信息的进度
            Map<String, Integer> progressMap = middleStationInterfaceHelper.getInvoiceSyncProgress(credit.getTaxNum(), dataRuleModel.getFirstPushTimePeriod());
            // 查询同步
            InvoiceSyncDto invoiceSyncDto = funderDataSubService.formatInvoiceSync(progressMap, dataRuleModel.getFilterCondition(), dataRuleModel.getFirstPushTimePeriod());
            // BigDecimal.equals also compares scale, so only a progress equal to 100.00 with scale
            // two counts as finished; any other value skips the credit and leaves its stored
            // report URL as it was.
            boolean syncFinish =  invoiceSyncDto.getInvoiceSyncProgress().equals(new BigDecimal("100.00"));
            if (!syncFinish) {
                continue;
            }

            // Input and output invoices are fetched for the company's tenant over the same period.
            List<InvoiceDTO> purchaserInvoiceList = getInvoiceFromInvoicePool("purchaser",
                    companyInfoListMap.get(credit.getTaxNum()).getTenantRecordId(), dataRuleModel.getFirstPushTimePeriod());
            List<InvoiceDTO> sellerInvoiceList = getInvoiceFromInvoicePool("seller",
                    companyInfoListMap.get(credit.getTaxNum()).getTenantRecordId(), dataRuleModel.getFirstPushTimePeriod());

            // Every credit reuses the same file name in the working directory; uploadFileToOSS
            // deletes the file before the next iteration writes it again.
            String fileName = exportInvoiceList(purchaserInvoiceList, sellerInvoiceList, "资产包" + excelPostfix);
            String assertReportUrl = uploadFileToOSS(fileName);

            credit.setAssertReportUrl(assertReportUrl);
            // updateById writes the whole credit back, carrying the new report URL.
            creditMapper.updateById(credit);
        }
        return true;
    }

    /**
     * Writes output invoices to sheet one and input invoices to sheet two, both with InvoiceDTO
     * columns, the reverse of the argument order.
     */
    private String exportInvoiceList(List<InvoiceDTO> purchaserInvoiceList, List<InvoiceDTO> sellerInvoiceList, String originalFilename) {
        String path = System.getProperty("user.dir");
        String fileName = path + File.separator + originalFilename;
        ExcelWriter excelWriter = EasyExcel.write(fileName).build();
        WriteSheet sheet1 = EasyExcel.writerSheet(1, "发票销项信息").head(InvoiceDTO.class).build();
        WriteSheet sheet2 = EasyExcel.writerSheet(2, "发票进项信息").head(InvoiceDTO.class).build();
        excelWriter.write(sellerInvoiceList, sheet1);
        excelWriter.write(purchaserInvoiceList, sheet2);
        excelWriter.finish();
        return fileName;
    }

    /**
     * Builds the tenant's input or output invoice URL, has funderDataSubService collect the rows,
     * and converts each JSON element into an InvoiceDTO.
     */
    public List<InvoiceDTO> getInvoiceFromInvoicePool(String invoiceCategory, Long tenantId, Integer period) {
        String invoiceUrl;
        // Only the exact string purchaser selects input invoices; any other category, null
        // included, selects output invoices.
        if (StrUtil.equals(invoiceCategory, "purchaser")) {
            //获取进项发票
            invoiceUrl = baseUrl + "/" + tenantId + "/invoice/v1/pool/input/invoices";
        } else {
            //获取销项发票
            invoiceUrl = baseUrl + "/" + tenantId + "/invoice/v1/pool/output/invoices";
        }
        InvoiceRequest invoiceRequest = new InvoiceRequest();
        invoiceRequest.setAppId(appId);
        // The window ends with the month before now and starts at December of this year moved back
        // period minus one months: period 12 gives January of this year, period 24 January of last
        // year. A null period throws when unboxed.
        invoiceRequest.setStartTime(DateUtil.
                format(DateUtil.offsetMonth(DateUtil.endOfYear(DateUtil.date()), 1 - period), "yyyyMM"));
        invoiceRequest.setEndTime(DateUtil.format(DateUtil.offsetMonth(DateUtil.date(), -1), "yyyyMM"));
        JSONArray invoiceJSONArray = new JSONArray();
        // The request becomes a map that leaves out null properties; the call starts from an empty
        // JSONArray with 1 as its last argument, and its result is added to a fresh array.
        invoiceJSONArray.addAll(funderDataSubService.getDataFromInvoicePool(BeanUtil.beanToMap(invoiceRequest, false, true), invoiceUrl, new JSONArray(), 1));
        List<InvoiceDTO> invoiceDTOList = Lists.newArrayListWithCapacity(invoiceJSONArray.size());
        for (int i = 0; i < invoiceJSONArray.size(); i++) {
            InvoiceDTO invoiceDTO = invoiceJSONArray.getObject(i, InvoiceDTO.class);
            invoiceDTOList.add(invoiceDTO);
        }
        return invoiceDTOList;
    }


    /**
     * Returns null rather than an empty list when no repayment matches, so callers must check for
     * null.
     */
    public List<LoanApplyRepayDTO> queryLoanApplyRepay(QueryLoanApplyRepayDTO queryLoanApplyRepayDTO) {
        List<LoanApplyRepay> loanApplyRepayList = loanApplyRepayMapper.queryLoanApplyLending(queryLoanApplyRepayDTO);
        if (CollectionUtils.isEmpty(loanApplyRepayList)) {
            return null;
        }
        List<LoanApplyRepayDTO> loanApplyRepayDTOList = new ArrayList<>(loanApplyRepayList.size());
        for (LoanApplyRepay loanApplyRepay : loanApplyRepayList) {
            LoanApplyRepayDTO loanApplyRepayDTO = new LoanApplyRepayDTO();
            BeanUtils.copyProperties(loanApplyRepay, loanApplyRepayDTO);
            loanApplyRepayDTOList.add(loanApplyRepayDTO);
        }
        return loanApplyRepayDTOList;
    }

    /**
     * Imports credits from the first sheet, inserting each valid row at once and keeping each
     * failed row with its reason in importError; the user gets a message with the counts. Returns
     * false only when the upload cannot be read.
     */
    public Boolean importCredit(MultipartFile file) {
        String originalFilename = file.getOriginalFilename();
        log.info("[执行批量导入回款配置接口] originalFilename:{}", originalFilename);
        // 封装简单校验
        String fileName = checkFileFormate(file);
        List<CreditInfoImportDTO> creditInfoImportDTOList = null;
        try {
            // doReadSync loads the whole sheet into memory; an IOException returns false before
            // any row is checked or any message sent.
            creditInfoImportDTOList = EasyExcel.read(file.getInputStream()).head(CreditInfoImportDTO.class).sheet().doReadSync();
        } catch (IOException e) {
            log.info("[解析处理excel异常]e:{}", e);
            return false;
        }
        List<CreditInfoImportDTO> errorImportList = Lists.newArrayList();
        List<Credit> successCreditList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(creditInfoImportDTOList)) {
            // 封装数据属性
            for (CreditInfoImportDTO creditInfoImportDTO : creditInfoImportDTOList) {

                Credit credit = new Credit();
                // Copying first fills tax number, company name and other same-named fields;
                // amounts and times are set again below from the text cells.
                BeanUtils.copyProperties(creditInfoImportDTO, credit);
                // Checks run in a fixed order and a row records only its first failure: company
                // name, tax number, product name, known product, amount and time format, then
                // overlap.
                if (StringUtils.isBlank(creditInfoImportDTO.getCompanyName())) {
                    creditInfoImportDTO.setImportError(Message.CREDIT_COMPANY_NAME_IS_NULL.getName());
                    errorImportList.add(creditInfoImportDTO);
                    continue;
                }
                if (StringUtils.isBlank(creditInfoImportDTO.getTaxNum())) {
                    creditInfoImportDTO.setImportError(Message.CREDIT_COMPANY_TAX_NUM_IS_NULL.getName());
                    errorImportList.add(creditInfoImportDTO);
                    continue;
                }

                if (StringUtils.isBlank(creditInfoImportDTO.getProductName())) {
                    creditInfoImportDTO.setImportError(Message.CREDIT_PRODUCT_NAME_IS_NULL.getName());
                    errorImportList.add(creditInfoImportDTO);
                    continue;
                }
                // The product name must map to a stored product code; that code is also the key
                // for the overlap check below.
                String productCode = productMapper.queryProductCodeByName(creditInfoImportDTO.getProductName());
                if (StringUtils.isEmpty(productCode)) {
                    creditInfoImportDTO.setImportError(Message.CREDIT_PRODUCT_CODE_NOT_EXISTS.getName());
                    errorImportList.add(creditInfoImportDTO);
                    continue;
                }
                credit.setProductCode(productCode);
                credit.setProductName(creditInfoImportDTO.getProductName());
                // A blank or non-numeric amount, or a time not in "yyyy-MM-dd HH:mm:ss" form, makes
                // the row a failed row, like the checks above.
                try {
                    credit.setCardAmount(new BigDecimal(creditInfoImportDTO.getCardAmount()));
                    credit.setAvailableCardAmount(new BigDecimal(creditInfoImportDTO.getAvailableCardAmount()));
                    credit.setPreCardAmount(new BigDecimal(creditInfoImportDTO.getPreCardAmount()));
                    credit.setStartTime(LocalDateTime.parse(creditInfoImportDTO.getStartTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                    credit.setEndTime(LocalDateTime.parse(creditInfoImportDTO.getEndTime(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                } catch (RuntimeException e) {
                    creditInfoImportDTO.setImportError(Message.CREDIT_AMOUNT_OR_TIME_FORMAT_ERROR.getName());
                    errorImportList.add(creditInfoImportDTO);
                    continue;
                }

                // An overlap with any stored credit of the same tax number and product rejects the
                // row.
                List<Credit> dbCreditList = creditMapper.queryCreditByTaxNumAndProduct(creditInfoImportDTO.getTaxNum(), productCode);
                if (CollectionUtils.isNotEmpty(dbCreditList)) {
                    Boolean overlap = false;
                    for (Credit tempCredit : dbCreditList) {
                        if (isOverlapping(credit.getStartTime(), credit.getEndTime(), tempCredit.getStartTime(), tempCredit.getEndTime())) {
                            overlap = true;
                            break;
                        }
                    }
                    if (overlap) {
                        creditInfoImportDTO.setImportError(Message.CREDIT_PRODUCT_OVERLAP.getName());
                        errorImportList.add(creditInfoImportDTO);
                        continue;
                    }
                }

                // Asks the user center for companies with this tax number; any hit marks the
                // credit registered with status 2, none marks it unregistered with status 1. Only
                // the first returned page is looked at.
                CompanyModel.Request.Query query = new CompanyModel.Request.Query();
                query.setStatus(CommonConstant.ONE);
                query.setTaxNum(credit.getTaxNum());
                Pageable pageable = PageRequest.of(CommonConstant.ONE, 100);
                List<CompanyDto> companyDtos = userCenterHelper.queryCompanyInfoPage(query, pageable);
                if (companyDtos.size() > 0) {
                    credit.setRegisterStatus("2");
                    credit.setRegisterStatusDesc("已注册");
                } else {
                    credit.setRegisterStatus("1");
                    credit.setRegisterStatusDesc("未注册");
                }

                // Each row is inserted as soon as it passes, so successCreditList.size() equals
                // the number of stored rows.
                creditMapper.insert(credit);
                successCreditList.add(credit);
            }
        }
        // fileName is the client's original name, so a file of that name is deleted only if it
        // lies inside the working directory.
        deleteLocalFileInWorkDir(fileName);
        // 发送站内信
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        log.info("当前导入操作人为,userInfo->{}", JSON.toJSONString(userInfo));
        MessageInfoReq messageInfoReq = new MessageInfoReq();
        messageInfoReq.setReceiverIds(Lists.newArrayList(userInfo.getId()));
        messageInfoReq.setType(1);
        messageInfoReq.setScope("SINGLE");
        messageInfoReq.setTenantId(userInfo.getTenantId());
        Map<String, String> map = new HashMap<>();
        // With failures, the message carries both counts and a link to a workbook of the failed
        // rows with their reasons, for example 10 rows with 3 failures send successNum 7 and
        // failNum 3; otherwise only the success count goes out with the all-success template.
        if (CollectionUtils.isNotEmpty(errorImportList)) {
            map.put("successNum", successCreditList.size() + "");
            map.put("failNum", errorImportList.size() + "");
            //    导出导入失败数据到oss
            String path = System.getProperty("user.dir");
            // Fixed name in the working directory; the file is deleted right after its upload.
            String importErrorFileName = path + File.separator + "客户授信列表导入失败数据" + excelPostfix;
            File importErrorFile = new File(importErrorFileName);
            ExcelWriter excelWriter = EasyExcel.write(importErrorFile).build();
            WriteSheet sheet1 = EasyExcel.writerSheet(1, "客户授信列表导入失败数据列表").head(CreditInfoImportDTO.class).build();
            excelWriter.write(errorImportList, sheet1);
            excelWriter.finish();

            String ossUrl = ossUtils.uploadFileByFileName(importErrorFileName);
            if (importErrorFile.exists()) {
                importErrorFile.delete();
            }
            map.put("downloadUrl", ossUrl);
            messageInfoReq.setParamsMap(map);
            messageService.sendMessage(MessageTemplateEnum.CREDIT_IMPORT_NOTIFY_PARTIAL_SUCCESS,messageInfoReq);
        } else {
            map.put("successNum", successCreditList.size() + "");
            messageInfoReq.setParamsMap(map);
            messageService.sendMessage(MessageTemplateEnum.CREDIT_IMPORT_NOTIFY_ALL_SUCCESS,messageInfoReq);
        }
        return true;
    }

    /**
     * Treats both ranges as closed, so touching ends overlap: day 1 to day 10 and day 10 to day 20
     * overlap, while day 1 to day 10 and day 11 to day 20 do not. A null argument throws
     * NullPointerException.
     */
    public static boolean isOverlapping(LocalDateTime start1, LocalDateTime end1, LocalDateTime start2, LocalDateTime end2) {
        return !start1.isAfter(end2) && !start2.isAfter(end1);
    }

    /**
     * Runs in one transaction rolled back on any exception, so a failure partway through undoes
     * the deletes and inserts already made for this file.
     */
    @Transactional(rollbackFor = Exception.class)
    public Boolean importLending(MultipartFile file) {
        String originalFilename = file.getOriginalFilename();
        log.info("[执行批量导入回款配置接口] originalFilename:{}", originalFilename);
        // 封装简单校验
        String fileName = checkFileFormate(file);
        List<LoanApplyLendingImportDTO> loanApplyLendingImportDTOList = Lists.newArrayList();
        List<LoanApplyLendingImportDTO> loanApplyLendingImportDTOErrorList = Lists.newArrayList();
        List<LoanApplyRepayImportDTO> loanApplyRepayImportDTOList = Lists.newArrayList();
        // Each sheet is read from a fresh input stream, since a read consumes its stream; sheet 0
        // holds lending rows and sheet 1 repayment rows.
        try {
            loanApplyLendingImportDTOList = EasyExcel.read(file.getInputStream())
                    .sheet(0)
                    .head(LoanApplyLendingImportDTO.class).doReadSync();
            loanApplyRepayImportDTOList = EasyExcel.read(file.getInputStream())
                    .sheet(1)
                    .head(LoanApplyRepayImportDTO.class).doReadSync();
        } catch (IOException e) {
            log.info("[解析处理excel异常]e:{}", e);
            return false;
        }
        if (CollectionUtils.isEmpty(loanApplyLendingImportDTOList)) {

        }

        // A lending row fails on the first missing item in this order: known product name, amount,
        // execution rate, company name, tax number.
        for (LoanApplyLendingImportDTO loanApplyLendingImportDTO : loanApplyLendingImportDTOList) {
            String productCode = productMapper.queryProductCodeByName(loanApplyLendingImportDTO.getProductName());
            if (StringUtils.isEmpty(productCode)) {
                loanApplyLendingImportDTO.setImportError(Message.CREDIT_PRODUCT_NAME_NOT_EXISTS.getName());
                loanApplyLendingImportDTOErrorList.add(loanApplyLendingImportDTO);
                continue;
            }
            if (loanApplyLendingImportDTO.getAmount() == null) {
                loanApplyLendingImportDTO.setImportError(Message.CREDIT_PRODUCT_AMOUNT_IS_NULL.getName());
                loanApplyLendingImportDTOErrorList.add(loanApplyLendingImportDTO);
                continue;
            }
            // isEmpty lets a rate made of spaces through; such a rate then fails in the BigDecimal
            // parse below.
            if (StringUtils.isEmpty(loanApplyLendingImportDTO.getExecRate())) {
                loanApplyLendingImportDTO.setImportError(Message.CREDIT_PRODUCT_EXEC_RATE_IS_NULL.getName());
                loanApplyLendingImportDTOErrorList.add(loanApplyLendingImportDTO);
                continue;
            }
            if (StringUtils.isBlank(loanApplyLendingImportDTO.getCompanyName())) {
                loanApplyLendingImportDTO.setImportError(Message.CREDIT_COMPANY_NAME_IS_NULL.getName());
                loanApplyLendingImportDTOErrorList.add(loanApplyLendingImportDTO);
                continue;
            }
            if (StringUtils.isBlank(loanApplyLendingImportDTO.getTaxNum())) {
                loanApplyLendingImportDTO.setImportError(Message.CREDIT_COMPANY_TAX_NUM_IS_NULL.getName());
                loanApplyLendingImportDTOErrorList.add(loanApplyLendingImportDTO);
                continue;
            }

            // Importing a loan apply number that is already stored replaces it: its repayments and
            // lending row are deleted before the new row goes in.
            LoanApplyLending loanApplyLending = loanApplyLendingMapper.queryByLoanApplyNo(loanApplyLendingImportDTO.getLoanApplyNo());
            if (loanApplyLending != null) {
                deleteLoanApplyData(loanApplyLendingImportDTO.getLoanApplyNo());
            }
            loanApplyLending = new LoanApplyLending();
            BeanUtils.copyProperties(loanApplyLendingImportDTO, loanApplyLending);
            loanApplyLending.setProductCode(productCode);
            loanApplyLending.setProductName(loanApplyLendingImportDTO.getProductName());
            if (StringUtils.isNotEmpty(loanApplyLendingImportDTO.getExecRate())) {
                BigDecimal execRateBigDecimal = new BigDecimal(loanApplyLendingImportDTO.getExecRate());
                // Keeps four decimals, cut toward zero: 0.123456 becomes 0.1234 and 5 becomes
                // 5.0000. A non-numeric rate throws NumberFormatException, which rolls the whole
                // import back.
                execRateBigDecimal = execRateBigDecimal.setScale(4, RoundingMode.DOWN);
                loanApplyLending.setExecRate(execRateBigDecimal.toString());
            }
            loanApplyLendingMapper.insert(loanApplyLending);
        }
        // Repayment rows are inserted without any checks, after all lending rows.
        if (CollectionUtils.isNotEmpty(loanApplyRepayImportDTOList)) {
            loanApplyRepayImportDTOList.forEach(loanApplyRepayImportDTO -> {
                LoanApplyRepay loanApplyRepay = new LoanApplyRepay();
                BeanUtils.copyProperties(loanApplyRepayImportDTO, loanApplyRepay);
                loanApplyRepayMapper.insert(loanApplyRepay);
            });
        }
        deleteLocalFileInWorkDir(fileName);
        // 发送站内信
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        MessageInfoReq messageInfoReq = new MessageInfoReq();
        messageInfoReq.setReceiverIds(Lists.newArrayList(userInfo.getId()));
        messageInfoReq.setType(1);
        messageInfoReq.setScope("SINGLE");
        messageInfoReq.setTenantId(userInfo.getTenantId());
        Map<String, String> map = new HashMap<>();
        // Failed lending rows go to a workbook whose link is sent with both counts; 10 lending
        // rows with 2 failures send 8 and 2.
        if (CollectionUtils.isNotEmpty(loanApplyLendingImportDTOErrorList)) {
            // successNum here is the number of lending rows inserted from the first sheet.
            map.put("successNum", (loanApplyLendingImportDTOList.size() - loanApplyLendingImportDTOErrorList.size()) + "");
            map.put("failNum", loanApplyLendingImportDTOErrorList.size() + "");
            //    导出导入失败数据到oss
            String path = System.getProperty("user.dir");
            String importErrorFileName = path + File.separator + "客户放款导入失败数据" + excelPostfix;
            File importErrorFile = new File(importErrorFileName);
            ExcelWriter excelWriter = EasyExcel.write(importErrorFile).build();
            WriteSheet sheet1 = EasyExcel.writerSheet(1, "客户放款导入失败数据数据列表").head(LoanApplyLendingImportDTO.class).build();
            excelWriter.write(loanApplyLendingImportDTOErrorList, sheet1);
            excelWriter.finish();
            String ossUrl = ossUtils.uploadFileByFileName(importErrorFileName);
            if (importErrorFile.exists()) {
                importErrorFile.delete();
            }
            map.put("downloadUrl", ossUrl);
            messageInfoReq.setParamsMap(map);
            messageService.sendMessage(MessageTemplateEnum.CREDIT_LENDING_IMPORT_NOTIFY_PARTIAL_SUCCESS,messageInfoReq);
        } else {
            map.put("successNum", loanApplyLendingImportDTOList.size() + "");
            messageInfoReq.setParamsMap(map);
            messageService.sendMessage(MessageTemplateEnum.CREDIT_LENDING_IMPORT_NOTIFY_ALL_SUCCESS,messageInfoReq);
        }
        return true;
    }

    /**
     * Removes the repayments before the lending row for one loan apply number, so none are left
     * pointing at a deleted lending.
     */
    private void deleteLoanApplyData(String loanApplyNo) {
        loanApplyRepayMapper.deleteLoanApplyRepayByLoanApplyNo(loanApplyNo);
        loanApplyLendingMapper.deleteByLoanApplyNo(loanApplyNo);
    }

    /**
     * Compares the text after the last dot, case-sensitively, with xls, xlsx, XLS and XLSX:
     * report.XLSX passes, report.Xlsx and report.csv fail. A name with no dot is compared whole,
     * as lastIndexOf gives -1 and substring starts at 0. Returns the name unchanged.
     */
    private String checkFileFormate(MultipartFile file) {
        String fileName = file.getOriginalFilename();
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        List<String> fileList = Lists.newArrayList("xls", "xlsx", "XLS", "XLSX");
        if (StringUtils.isNotEmpty(extension) && fileList.contains(extension)) {
            return fileName;
        } else {
            throw new BusinessCheckException(Message.FILE_FORMAT_ERROR);
        }
    }

    /**
     * Deletes the file only when its canonical path lies under the working directory; a name such
     * as ../a.xlsx, or one whose path cannot be resolved, leaves everything untouched.
     */
    private void deleteLocalFileInWorkDir(String fileName) {
        File localFile = new File(fileName);
        try {
            // The trailing separator keeps a sibling folder whose name merely starts with the
            // working directory's name from matching.
            String basePath = new File(System.getProperty("user.dir")).getCanonicalPath() + File.separator;
            if (!localFile.getCanonicalPath().startsWith(basePath)) {
                return;
            }
        } catch (IOException e) {
            log.info("[解析本地文件路径异常]e:{}", e);
            return;
        }
        if (localFile.exists()) {
            localFile.delete();
        }
    }

}
