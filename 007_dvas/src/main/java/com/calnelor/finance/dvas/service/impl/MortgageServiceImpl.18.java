package com.calnelor.finance.dvas.service.impl;
import cn.hutool.core.util.ZipUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.api.model.OrgModel;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.finance.dvas.api.mortgage.MortgageSubmitRequest;
import com.calnelor.finance.dvas.api.mortgage.SettlementSubmitRequest;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.ApplyPayDateDto;
import com.calnelor.finance.dvas.dto.MortgagePaymentDateRequestDto;
import com.calnelor.finance.dvas.dto.PackageBuyResultDto;
import com.calnelor.finance.dvas.dto.abc.LoanApplyTradeContDto;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentConfigDto;
import com.calnelor.finance.dvas.entity.AdvancePaymentConfig;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.ProductWhiteList;
import com.calnelor.finance.dvas.enums.BankEnum;
import com.calnelor.finance.dvas.enums.CompanyNatureEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.PaymentApplyStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.enums.StatusEnum;
import com.calnelor.finance.dvas.enums.TransTypeEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.internal.usercenter.UserCenterHelper;
import com.calnelor.finance.dvas.repository.AdvancePaymentConfigMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.ProductWhiteListMapper;
import com.calnelor.finance.dvas.service.api.IAdvancePaymentConfigService;
import com.calnelor.finance.dvas.service.api.ICompanyInfoService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.service.api.IProductWhiteListService;
import com.calnelor.finance.dvas.service.api.wilmar.supplier.IAssetManagementService;
import com.calnelor.finance.dvas.util.BankFileUploadToSFTPUtils;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tower.storage.model.UploadFileRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.apache.commons.lang.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Mortgage service: packs trade-contract files for a bill and uploads them to the ABCBank
 * platform, and checks payment applications before and while they are linked to a mortgage record.
 */
@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

    private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

    @Autowired
    private OssUtils ossUtils;

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Autowired
    private ICompanyInfoService companyInfoService;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private BankFileUploadToSFTPUtils bankFileUploadToSFTPUtils;

    @Autowired
    private IAdvancePaymentConfigService advancePaymentConfigService;

    @Resource
    private AdvancePaymentConfigMapper advancePaymentConfigMapper;

    @Autowired
    private MortgageTransRelationMapper mortgageTransRelationMapper;

    @Autowired
    private IProductWhiteListService productWhiteListService;

    @Resource
    private ProductWhiteListMapper productWhiteListMapper;

    @Autowired
    private IAssetManagementService assetManagementWilmarService;

    @Autowired
    private UserCenterHelper userCenterHelper;

    /**
     * Downloads every contract attachment of the bill into a working folder under user.dir, zips
     * it, uploads the zip and then deletes the local copies. It always returns true when it
     * reaches the end; failures show up only as exceptions from the calls it makes.
     */
    public Boolean uploadTradeContractFileToABC(String busiGroupCode, String taxNum, String outApplyNo,
            String billNo) {

        List<LoanApplyTradeContDto> loanApplyTradeContDtoList = assetManagementWilmarService
                .queryPurchaseOrderInfo(billNo, null, null);
        log.info("loanApplyTradeContDtoList-->{}", JSON.toJSONString(loanApplyTradeContDtoList));
        if (CollectionUtils.isEmpty(loanApplyTradeContDtoList)) {

        }
        String BF03 = "BF03";
        // The trailing slash matters because downLoadFile appends attachment names straight onto
        // this path.
        String strDir = System.getProperty("user.dir") + "/" + BF03 + "/";

        File dirFile = new File(strDir);
        dirFile.mkdir();

        for (LoanApplyTradeContDto loanApplyTradeContDto : loanApplyTradeContDtoList) {
            downLoadFile(loanApplyTradeContDto.getEntSpecialInfos(), strDir);
        }

        String simpleFileName = BF03 + ".zip";
        String fileName = System.getProperty("user.dir") + "/" + simpleFileName;
        File zipFile = ZipUtil.zip(strDir, fileName);

        // 封装上传对象
        UploadFileRequest uploadFileRequest = ossUtils.genCommonUploadFileRequest();
        try {
            uploadFileRequest.setInputStream(new FileInputStream(zipFile));
        } catch (Exception e) {
            log.info("FileNotFoundException  fileName:{}", fileName);
        }
        uploadFileRequest.setFileName(simpleFileName);

        // 上传bank平台
        String uploadFilePath = String.format("%s/hh/%s/ZQYL/%s/%s/%s/YSZK/%s/",
                DateFormatUtils.format(new Date(), "yyyyMMdd"),
                "BillInfoEC", busiGroupCode, taxNum, outApplyNo, billNo);
        bankFileUploadToSFTPUtils.uploadLocalFileByBank(uploadFileRequest, 0L,
                BankEnum.ABCBank, uploadFilePath);

        // 先删除目录中的文件，否则目录无法删除
        File[] downloadedFiles = dirFile.listFiles();
        if (downloadedFiles != null) {
            for (File downloadedFile : downloadedFiles) {
                downloadedFile.delete();
            }
        }
        dirFile.delete();
        zipFile.delete();
        return true;
    }

    /**
     * Downloads each attachment listed in the entSpecialInfos JSON array into dirFile. dirFile
     * must end with a separator, because names are appended without one.
     */
    public void downLoadFile(String entSpecialInfoInfo, String dirFile) {

        JSONArray entSpecialInfos = JSONArray.parseArray(entSpecialInfoInfo);
        String jsonStr = "{\n"
                + "  \"code\": 1,\n"
                + "  \"message\": \"合同影像获取成功\",\n"
                + "  \"result\": {\n"
                + "    \"tradeContEndDate\": \"2021-04-30\",\n"
                + "    \"tradeContNo\": \"CW2243558\",\n"
                + "    \"contractType\": \"2\",\n"
                + "    \"entSpecialInfos\": [\n"
                + "      {\n"
                + "        \"name\": \"4730030421.PDF\",\n"
                + "        \"type\": \"2\",\n"
                + "        \"url\": \"HTTP://10.115.150.139/SITES/IMAGESCENTER/_LAYOUTS/15/IMAGESSYSTEM/DISPLAYATTACHMENT.ASPX?ATT=BZ%2bg%2b8PnLxyTUZym9dzevXmNSGWbVaCLK4tF0ylQqo4aNweJE794oIPlLDbmp%2bup3p7aZ%2fbDRl1s6QBa%2bSYDHRiRnR0da%2fQkm0WKZdcQ%2fkmwjXEInT2zrw%3d%3d\"\n"
                + "      },\n"
                + "      {\n"
                + "        \"name\": \"CW224355801-sign.pdf\",\n"
                + "        \"type\": \"1\",\n"
                + "        \"url\": \"https://images.customer.example/ImagesCenter/ARIBA/Attachments/2020/4/14/20200414103404344/CW224355801-sign.pdf\"\n"
                + "      }\n"
                + "    ],\n"
                + "\"tradeContSignDate\": \"2020-04-14\"\n"
                + "  },\n"
                + "  \"transId\": \"\"\n"
                + "}";
        // A null or empty array downloads nothing.
        if (CollectionUtils.isEmpty(entSpecialInfos)) {
            return;
        }
        File baseDir = new File(dirFile);
        for (Object jsonObject : entSpecialInfos) {
            // Each entry must carry a "name" string and a "fileId". The fileId is the OSS id of
            // the file to fetch.
            String name = (String) ((JSONObject) jsonObject).get("name");
            Long ossFileId = (Long) ((JSONObject) jsonObject).get("fileId");
            File tempFile = new File(dirFile + name);
            // The name comes from the entry data and may contain ".." or separators. Entries that
            // would resolve outside the working folder are logged and skipped, not written.
            if (!isInsideDirectory(baseDir, tempFile)) {
                log.warn("[附件名称不合法] name:{}", name);
                continue;
            }
            bankFileUploadToSFTPUtils.downloadPicFile(tempFile, ossFileId);
        }
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the check.
     * Path.startsWith matches whole name elements, so ".../BF03x/a" does not count as inside
     * ".../BF03". If either path cannot be resolved, the file is treated as outside.
     */
    private static boolean isInsideDirectory(File baseDir, File file) {
        try {
            return file.getCanonicalFile().toPath()
                    .startsWith(baseDir.getCanonicalFile().toPath());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 计划付款日在可申请区间内时更新单据的申请付款日
     *
     * @param requestDto 请求参数
     * @return 计划付款日不在可申请区间内时返回true
     */
    private boolean filterAndBuildRequest(MortgagePaymentDateRequestDto requestDto) {


        //根据单据号查询融资单据关系
        LambdaQueryWrapper<MortgageTransRelation> mortgageTransRelationLambdaQueryWrapper = new LambdaQueryWrapper<MortgageTransRelation>()
                .eq(MortgageTransRelation::getTransNo, requestDto.getTransNo());
        List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper
                .selectList(mortgageTransRelationLambdaQueryWrapper);

        // A transNo with no relation is rejected before any date logic runs.
        if (mortgageTransRelations.isEmpty()) {
            throw new BusinessCheckException(Message.PARSE_PAYMENT_APPLY_ERROR);
        }
        MortgageTransRelation mortgageTransRelation = mortgageTransRelations.get(0);

        Mortgage mortgage = mortgageMapper
                .selectById(mortgageTransRelation.getMortgageRecordId());

        requestDto.setAmount(mortgageTransRelation.getTransAmount());

        Long advancePaymentId = mortgage.getAdvancePaymentId();

        AdvancePaymentConfig paymentConfig = advancePaymentConfigMapper.selectById(advancePaymentId);

        String planPayDate = requestDto.getPlanPayDate();


        ApplyPayDateDto applyPayDateDto = null;
        // The allowed window is derived from the relation's original payDate and the config's
        // expectPaymentDay and deadlineApplyDay. Any failure to find a window is reported with the
        // transNo.
        try {
            applyPayDateDto = getApplyDateStart(mortgageTransRelation.getPayDate().toLocalDate(),
                    paymentConfig.getExpectPaymentDay(),
                    paymentConfig.getDeadlineApplyDay());
        } catch (BusinessCheckException e) {
            throw new BusinessCheckException(Message.NO_MATCH_APPLY_PAY_DATE_ERROR,
                    mortgageTransRelation.getTransNo());
        }

        // Both bounds are inclusive. Plain string comparison works only because fixed-width,
        // zero-padded yyyy-MM-dd strings sort in calendar order, so planPayDate must use exactly
        // that form.
        if (planPayDate.compareTo(applyPayDateDto.getApplyPayDateStart()
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))) < 0
                || planPayDate.compareTo(applyPayDateDto.getApplyPayDateEnd()
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))) > 0) {

            return true;
        }

        // The accepted date is stored at midnight, and only when it falls inside the window.
        mortgageTransRelation.setApplyPayDate(LocalDate.parse(planPayDate,
                DateTimeFormatter.ofPattern("yyyy-MM-dd")).atStartOfDay());
        mortgageTransRelation.setUpdateTime(LocalDateTime.now());
        mortgageTransRelationMapper.updateById(mortgageTransRelation);

        return false;
    }

    /**
     * Every payment application must still have latest status ZERO. The first other status throws,
     * and the exception is rethrown by the parallel forEach.
     */
    private void checkLatestPayStatus(List<String> payApplyNos) {
        payApplyNos.parallelStream().forEach(payApplyNo -> {
            //查询最新申请状态
            Integer status = middleStationInterfaceHelper
                    .queryPayApplyStatus(payApplyNo);
            if (!CommonConstant.ZERO.equals(status)) {
                log.warn(
                        "[付款单据最新状态已申请] status:{}",
                        status);
                throw new BusinessCheckException(
                        Message.PAYMENT_APPLY_LATEST_STATUS_NOT_MATCH);
            }
        });
    }

    //付款单据校验
    private void checkPaymentApplyBusiness(MortgageSubmitRequest request) {
        List<String> payApplyNos = request.getSettlement().stream()
                .map(SettlementSubmitRequest::getPayApplyNo)
                .collect(Collectors.toList());
        //付款单据最新状态校验
        CompletableFuture<Void> checkLatestPayStatusCF = CompletableFuture
                .runAsync(() -> checkLatestPayStatus(payApplyNos));

        //校验公司性质
        checkCompanyNature(request);

        //查询租户信息
        CompanyInfo companyInfo = companyInfoMapper
                .queryCompanyInfoByCompanyId(request.getCompanyRecordId());

        // Must stay before the async lookup below, which reads companyInfo's taxNum.
        if (companyInfo == null) {
            throw new BusinessCheckException(Message.NO_MATCH_PRODUCT_INFO);
        }

        //供应商权限包查询校验
        CompletableFuture<PackageBuyResultDto> packageBuyResultCF = CompletableFuture
                .supplyAsync(() -> companyInfoService
                        .queryIsOpenPackage(companyInfo.getTaxNum()));

        //校验供应商是否在产品白名单中
        boolean check = productWhiteListService
                .checkPermissionByCompanyRecordIdAndProductCode(String.valueOf(request.getCompanyRecordId()),
                        request.getProductCode());
        if (!check) {
            throw new BusinessCheckException(Message.PRODUCT_WHITE_STATUS_EXCEPTION);
        }

        List<SettlementSubmitRequest> settlements = request.getSettlement();
        if (CollectionUtils.isEmpty(settlements)) {
            throw new BusinessCheckException(Message.NO_TRANS_DATA_ERROR);
        }

        String productCode = request.getProductCode();

        //根据供应商和产品查询垫款配置
        Product product = productMapper.queryProductByCode(productCode);

        AdvancePaymentConfigDto paymentConfigDto = advancePaymentConfigService
                .queryAdvanceByCompanyAndProduct(request.getCompanyRecordId(), product.getRecordId());
        if (paymentConfigDto == null) {
            throw new BusinessCheckException(Message.NO_MATCH_ADVANCE_PAYMENT_CONFIG);
        }

        //付款单-草稿状态
        String res = settlements.stream()
                .filter(item -> PaymentApplyStatusEnum.DRAFT.getStatus()
                        .equals(item.getStatus()))
                .map(SettlementSubmitRequest::getPayApplyNo)
                .collect(Collectors.joining(","));
        if (StringUtils.hasText(res)) {
            throw new BusinessCheckException(
                    Message.PAYMENT_APPLY_STATUS_HAD_COMMIT_DRAFT_ERROR,
                    res);
        }

        //付款单-付款成功
        String join = settlements.stream()
                .filter(item -> PaymentApplyStatusEnum.PAYED_PAY.getStatus()
                        .equals(item.getStatus()))
                .map(SettlementSubmitRequest::getPayApplyNo)
                .collect(Collectors.joining(","));
        if (StringUtils.hasText(join)) {
            throw new BusinessCheckException(
                    Message.PAYMENT_APPLY_STATUS_HAD_PAY_ERROR,
                    join);
        }

        //有金额和付款日且为已审核、押汇申请中或驳回状态的，视为已通过其他方式申请
        String result = settlements.stream().filter(item -> {
            // Items missing an amount or a payDate never count as applied another way.
            if (item.getAmount() == null || item.getPayDate() == null) {
                return false;
            }
            return PaymentApplyStatusEnum.PASS.getStatus().equals(item.getStatus())
                    || PaymentApplyStatusEnum.PYT_APPLYING.getStatus().equals(item.getStatus())
                    || PaymentApplyStatusEnum.PYT_REJECT.getStatus().equals(item.getStatus())
                    || PaymentApplyStatusEnum.YIHAI_REJECT.getStatus().equals(item.getStatus());
        }).map(SettlementSubmitRequest::getPayApplyNo).collect(Collectors.joining(","));
        if (StringUtils.hasText(result)) {
            throw new BusinessCheckException(
                    Message.PAYMENT_APPLY_BY_OTHER_WAY_ERROR,
                    result);
        }

        //付款到期日校验
        String checkPaymentDayResult = "";
        try {
            // Each payDate must be at least deadlineApplyDay days after today. With a deadline of
            // 5, a date 4 days ahead is rejected and one 5 days ahead passes. Any exception here,
            // including a missing or malformed date, becomes PAYBACK_TIME_PARSE_ERROR.
            checkPaymentDayResult = settlements.stream()
                    .filter(item -> LocalDate
                            .parse(item.getPayDate(), DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                            .isBefore(LocalDate.now().plusDays(paymentConfigDto.getDeadlineApplyDay())))
                    .map(SettlementSubmitRequest::getPayApplyNo)
                    .collect(Collectors.joining(","));
        } catch (Exception e) {
            log.warn(
                    "[解析处理到期付款日异常] e:{}",
                    e);
            throw new BusinessCheckException(
                    Message.PAYBACK_TIME_PARSE_ERROR);
        }
        if (StringUtils.hasText(checkPaymentDayResult)) {
            throw new BusinessCheckException(
                    Message.PAYBACK_TIME_NOT_MATCH_ERROR,
                    checkPaymentDayResult,
                    paymentConfigDto.getDeadlineApplyDay());
        }

        //查询供应商是否开通产品
        LambdaQueryWrapper<ProductWhiteList> qw = new LambdaQueryWrapper<ProductWhiteList>()
                .eq(ProductWhiteList::getProductCode, request.getProductCode())
                .eq(ProductWhiteList::getStatus, StatusEnum.OPEN.getCode())
                .eq(ProductWhiteList::getCompanyRecordId, request.getCompanyRecordId());
        List<ProductWhiteList> productWhiteLists = productWhiteListMapper.selectList(qw);
        if (CollectionUtils.isEmpty(productWhiteLists)) {
            log.warn("[当前供应商为开通此产品]");
            throw new BusinessCheckException(Message.COMPANY_NOT_OPEN_PRODUCT_ERROR);
        }

        //等待异步校验完成：付款单据最新状态校验、权限包查询
        CompletableFuture.allOf(
                checkLatestPayStatusCF, packageBuyResultCF
        ).join();

        //权限包查询校验
        Boolean buyPackageFlag = Optional.ofNullable(packageBuyResultCF.join())
                .map(PackageBuyResultDto::getFlag)
                .orElse(false);
        if (!buyPackageFlag) {
            throw new BusinessCheckException(Message.NO_MATCH_PACKAGE_ERROR);
        }
    }

    /**
     * Applies only to the WILMAR_ABC product. For each settlement, the purchaser's organisation
     * must exist and have companyNature WO. Each settlement costs one user-center call, and the
     * first failure stops the loop.
     */
    private void checkCompanyNature(MortgageSubmitRequest request) {

        String productCode = request.getProductCode();
        Long centerConsumerRecordId = request.getCenterConsumerRecordId();

        if (!ProductEnum.WILMAR_ABC.getCode().equals(productCode)) {
            return;
        }

        request.getSettlement().stream().forEach(settlement -> {
            String payApplyNo = settlement.getPayApplyNo();
            String purchaserTaxNo = settlement.getPurchaserTaxNo();
            //判断供应商性质
            OrgModel.Request.Query query = new OrgModel.Request.Query();
            query.setOrgType(String.valueOf(CommonConstant.ONE));
            query.setStatus(CommonConstant.ONE);
            query.setTaxNum(purchaserTaxNo);
            query.setTenantId(centerConsumerRecordId);
            Pageable pageable = PageRequest.of(CommonConstant.ONE, CommonConstant.ONE);
            List<OrgDto> orgs = userCenterHelper
                    .queryOrgInfoPage(query, pageable);
            log.info("【查询到组织信息】orgs:{}", JSON.toJSONString(orgs));
            if (CollectionUtils.isEmpty(orgs)) {
                throw new BusinessCheckException(Message.NO_MATCH_ORG_ERROR);
            }

            //组织未设置公司性质或公司性质不是WO时不允许申请
            String orgBizType = orgs.get(0).getOrgBizType();
            if (!StringUtils.hasLength(orgBizType)) {
                throw new BusinessCheckException(
                        Message.COMPANY_NATURE_ERROR,
                        payApplyNo);
            }

            // orgBizType must be JSON object text. A missing companyNature key fails the WO
            // comparison.
            String companyNature = JSONObject.parseObject(orgBizType)
                    .getString("companyNature");
            if (!CompanyNatureEnum.WO.getCode().equals(companyNature)) {
                throw new BusinessCheckException(
                        Message.COMPANY_NATURE_ERROR,
                        payApplyNo);
            }
        });

    }

    /**
     * Always inserts a new relation row in DRAFT ext status and does not check for an existing row
     * with the same transNo.
     */
    private void buildMortgageTransRelation(Long mortgageRecordId,
            SettlementSubmitRequest settlementSubmitRequest) {
        log.info(
                "【执行构造单据信息】mortgageRecordId:{}",
                mortgageRecordId);
        //构造单据信息
        MortgageTransRelation mortgageTransRelation = new MortgageTransRelation();
        mortgageTransRelation.setTransNo(settlementSubmitRequest.getPayApplyNo());
        mortgageTransRelation.setTransType(TransTypeEnum.PAYMENT_APPLY.getType());
        mortgageTransRelation.setTransAmount(settlementSubmitRequest.getAmount());
        // payDate must be yyyy-MM-dd, and it is stored at midnight.
        mortgageTransRelation.setPayDate(LocalDate.parse(settlementSubmitRequest.getPayDate(),
                DateTimeFormatter.ofPattern("yyyy-MM-dd")).atStartOfDay());
        mortgageTransRelation.setMortgageRecordId(mortgageRecordId);
        mortgageTransRelation.setCreateBy(UserUtils.getUserInfo().getUsername());
        mortgageTransRelation.setCreateTime(LocalDateTime.now());
        mortgageTransRelation.setUpdateBy(UserUtils.getUserInfo().getUsername());
        mortgageTransRelation.setUpdateTime(LocalDateTime.now());
        //设置扩展状态为草稿
        mortgageTransRelation.setStatusExt(MortgageStatusEnum.DRAFT.getStatus());
        mortgageTransRelation.setSettlementNo(settlementSubmitRequest.getSettlementNo());
        mortgageTransRelation.setSettlementId(settlementSubmitRequest.getSettlementId());
        mortgageTransRelationMapper.insert(mortgageTransRelation);
        log.info("【提交待办-构造单据信息处理完成】");
    }
}
