/*
 * Serves a supplier-facing asset list and drives each asset's financing lifecycle: listing,
 * counting and summing assets by status, exporting them, generating agreement PDFs, sending them
 * for electronic signing, polling sign results, submitting signed transactions to a bank loan
 * interface, and handling expiry and refusal. State lives in the database rows the mappers read
 * and write. A Mortgage row owns several MortgageTransRelation rows, and after each step their
 * statusExt values are folded back into the Mortgage status. Each relation may own a
 * MortgageAgreement keyed by mortgage id, transNo and agreement code. The expected order is
 * template generation, then sendBatchSigning, then polling through queryMortgageAgreementSigin
 * until relations reach SIGNED, then sendAbcLoanApply, with sendAbcLoanApplyTrans retrying one
 * failed transaction; PDFs are rendered from HTML into a working-directory folder, uploaded
 * through OssUtils, and the local copy is deleted.
 */
package com.calnelor.finance.dvas.service.impl.wilmar.supplier;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.api.mortgage.CashDiscountRequest;
import com.calnelor.finance.dvas.api.mortgage.SignCashDiscountRequest;
import com.calnelor.finance.dvas.api.notice.PageBean;
import com.calnelor.finance.dvas.business.config.MessageTemplateConfig;
import com.calnelor.finance.dvas.business.config.MortgageOperateLogContent;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.dto.abc.LoanApplyBillDto;
import com.calnelor.finance.dvas.dto.abc.LoanApplyContractDto;
import com.calnelor.finance.dvas.dto.abc.LoanApplyInvoiceDto;
import com.calnelor.finance.dvas.dto.abc.LoanApplyRequest;
import com.calnelor.finance.dvas.dto.abc.LoanApplyTradeContDto;
import com.calnelor.finance.dvas.dto.abc.MortgageResponse;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentOrderResponseDto;
import com.calnelor.finance.dvas.dto.wilmar.operation.OperationAuditDto;
import com.calnelor.finance.dvas.dto.wilmar.supplier.AssetManagementRequest;
import com.calnelor.finance.dvas.dto.wilmar.supplier.AssetManagementResponse;
import com.calnelor.finance.dvas.dto.wilmar.supplier.AssetManagementStatisticsResponse;
import com.calnelor.finance.dvas.dto.wilmar.supplier.BatchSigningRequest;
import com.calnelor.finance.dvas.entity.AdvancePaymentConfig;
import com.calnelor.finance.dvas.entity.AgreementInfo;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.CompanyRegisteredInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.LoanAgreement;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageAgreement;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRecord;
import com.calnelor.finance.dvas.entity.MortgageOperationLog;
import com.calnelor.finance.dvas.entity.MortgageTransBankLog;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.TransInvoiceRelation;
import com.calnelor.finance.dvas.enums.AgreementInfoCodeEnum;
import com.calnelor.finance.dvas.enums.BusModeRecordEnum;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;
import com.calnelor.finance.dvas.enums.ExpireStatusEnum;
import com.calnelor.finance.dvas.enums.LoanAgreementStatusEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.PaymentApplyStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.enums.TemlateStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.AdvancePaymentConfigMapper;
import com.calnelor.finance.dvas.repository.AgreementInfoMapper;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyRegisteredInfoMapper;
import com.calnelor.finance.dvas.repository.LoanAgreementMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageAgreementMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRecordMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageOperationLogMapper;
import com.calnelor.finance.dvas.repository.MortgageTransBankLogMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.TransInvoiceRelationMapper;
import com.calnelor.finance.dvas.repository.wilmar.supplier.AssetManagementMapper;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.service.api.IEnterpriseReviewConfigService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.wilmar.communal.IApplyPlayService;
import com.calnelor.finance.dvas.service.api.wilmar.supplier.IAssetManagementService;
import com.calnelor.finance.dvas.service.impl.context.HtmlTemplatesConstant;
import com.calnelor.finance.dvas.util.CommonTools;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.RedisUtils;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.xhtmlrenderer.pdf.ITextFontResolver;
import org.xhtmlrenderer.pdf.ITextRenderer;

/**
 * Spring singleton whose fields are all injected, so per-call state lives only in locals and the
 * database.
 */
@Service
public class AssetManagementServiceImpl implements IAssetManagementService {

    private static final Logger log = LoggerFactory.getLogger(AssetManagementServiceImpl.class);

    /**
     * Read from configuration at startup and passed unchanged as an argument to the export call in
     * exportAssetManagementList.
     */
    @Value("${export.temp.accountsReceivable}")
    private String accountsReceivableOssUrl;

    /**
     * Number of minutes that each per-task Redis key written in sendBatchSigning lives. No default
     * is given, so a missing property stops the bean from being created.
     */
    @Value("${alarm.time.contractSigin}")
    private Long contractSiginTime;

    /**
     * Supplies the format string for the signing-completed operation log, which is filled with the
     * transNo.
     */
    @Autowired
    private MortgageOperateLogContent operateLogContent;

    @Autowired
    private OssUtils ossUtils;

    @Autowired
    private RedisUtils redisUtils;

    @Resource
    private IApplyPlayService applyPlayWilmarService;

    @Autowired
    private IApplyPlayService applyPlayService;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private AssetManagementMapper assetManagementMapper;

    @Autowired
    private MortgageAgreementMapper mortgageAgreementMapper;

    @Autowired
    private AgreementInfoMapper agreementInfoMapper;

    @Autowired
    private MortgageTransRelationMapper mortgageTransRelationMapper;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Autowired
    private CompanyRegisteredInfoMapper companyRegisteredInfoMapper;

    @Autowired
    private LoanMapper loanMapper;

    @Autowired
    private LoanAgreementMapper loanAgreementMapper;

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private MortgageInvoiceRecordMapper mortgageInvoiceRecordMapper;

    @Autowired
    private MortgageTransBankLogMapper mortgageTransBankLogMapper;

    @Autowired
    private MortgageOperationLogMapper mortgageOperationLogMapper;

    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;

    @Autowired
    private TransInvoiceRelationMapper transInvoiceRelationMapper;

    @Autowired
    private AdvancePaymentConfigMapper advancePaymentConfigMapper;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    /**
     * Source of the email template code, title, sender name and semicolon-separated recipient list
     * used after a successful bank submission.
     */
    @Autowired
    private MessageTemplateConfig messageTemplateConfig;

    @Autowired
    private IMessageService messageService;

    /**
     * Maps purchaser tax numbers to a review-step text, which is shown as the operator name on
     * rows under enterprise audit.
     */
    @Resource
    private IEnterpriseReviewConfigService enterpriseReviewConfigService;

    /**
     * Returns one page of assets for the tenant and company, or null when the tenant has no
     * matching product. Status codes 1 to 5 are expanded per product by getStatusIdMapList; code 6
     * passes a flag instead; a blank status lists all statuses. Each row then gets a status
     * description, a fee, actual amounts from a second query and, for rows under enterprise audit,
     * a review step text.
     */
    public List<AssetManagementResponse> queryAssetManagementListPage(CenterConsumerInfoDto centerConsumerInfoDto, Integer current, Integer size
            , AssetManagementRequest assetManagementRequest) {
        // Long.parseLong throws NumberFormatException on a null or non-numeric company id before
        // any query runs.
        List<Product> products = productMapper.queryProductByCenterConsumerRecordId(centerConsumerInfoDto.getTenantRecordId(),
                Long.parseLong(assetManagementRequest.getCompanyRecordId()), assetManagementRequest.getProductCode());
        // Returns null, not an empty list, so callers must handle a null result.
        if (CollectionUtils.isEmpty(products)) {
            return null;
        }
        String status = assetManagementRequest.getStatus();
        // Stays null for a blank status, which the mapper receives as no status filter.
        List<Map<String, Object>> statusIdMapList = null;
        if (StringUtils.isNotBlank(status)) {
            //商业模式ID状态集合
            statusIdMapList = getStatusIdMapList(products, status);
        }

        List<AssetManagementResponse> AssetManagementResponses = null;
        // status =6 是向前端已到期状态进行的特殊处理
        if (StringUtils.isNotBlank(status) && "6".equals(status)) {
            // PageHelper paging applies only to the next query run on this thread, so startPage
            // must stay directly before the mapper call.
            PageHelper.startPage(current, size);
            // No status list is passed; the last argument CommonConstant.ONE selects the expired
            // view, and every returned row is restamped as EXPIRE whatever its stored status.
            AssetManagementResponses = assetManagementMapper.queryAssetManagementListPage(centerConsumerInfoDto.getTenantRecordId(), assetManagementRequest, null, CommonConstant.ONE);
            AssetManagementResponses.stream().forEach(item -> {
                item.setStatus(MortgageStatusEnum.EXPIRE.getStatus());
                String statusDesc = MortgageStatusEnum.getMortgageStatusEnumByCode(MortgageStatusEnum.EXPIRE.getStatus());
                item.setStatusDesc(statusDesc);
                // The fee is amount minus loan amount, rounded half-up at scale
                // CommonConstant.TWO. With a scale of 2, 1000.00 minus 985.555 gives 14.445, which
                // rounds to 14.45.
                BigDecimal fee = item.getAmount().subtract(item.getLoanAmount()).setScale(CommonConstant.TWO, RoundingMode.HALF_UP);
                item.setFee(fee);
            });
        } else {
            PageHelper.startPage(current, size);
            // The fourth argument is null here, so the expired view is off and only the
            // per-product status lists filter.
            AssetManagementResponses = assetManagementMapper.queryAssetManagementListPage(centerConsumerInfoDto.getTenantRecordId(), assetManagementRequest, statusIdMapList, null);
            AssetManagementResponses.stream().forEach(item -> {
                String statusDesc = MortgageStatusEnum.getMortgageStatusEnumByCode(item.getStatus());
                item.setStatusDesc(statusDesc);
                BigDecimal fee = item.getAmount().subtract(item.getLoanAmount()).setScale(CommonConstant.TWO, RoundingMode.HALF_UP);
                item.setFee(fee);
            });
        }
        // Enrichment runs only for a non-empty page; an empty page is returned as it is.
        if (AssetManagementResponses.size() > 0) {
            List<Long> mortgageRecordIds = AssetManagementResponses.stream().map(AssetManagementResponse::getMortgageRecordId).collect(Collectors.toList());
            // One batch query fetches actual amounts for all ids on the page, instead of one query
            // per row.
            List<Map<String, Object>> maps = assetManagementMapper.queryAssetManagementReality(mortgageRecordIds);

            // Keyed through CommonTools.getStr of the returned id, while the lookup below uses
            // Long.toString, so both sides must render the same id the same way.
            Map<String, Map<String, Object>> realityMap = new HashMap<>();
            maps.stream().forEach(item -> {
                Map<String, Object> map = realityMap.put(CommonTools.getStr(item.get("mortgageRecordId")), item);
            });
            AssetManagementResponses.stream().forEach(item -> {
                        String mortgageRecordId = item.getMortgageRecordId().toString();
                        // Every page row is expected to have an entry here; a missing one leaves
                        // the map null and the get on the next step throws.
                        Map<String, Object> stringObjectMap = realityMap.get(mortgageRecordId);
                        BigDecimal realityAmount = CommonTools.getBigDecimal(stringObjectMap.get("realityAmount"));
                        BigDecimal realityFee = CommonTools.getBigDecimal(stringObjectMap.get("realityFee"));
                        item.setActualAmount(realityAmount);
                        item.setActualFee(realityFee);
                    }
            );

            // Tax numbers of all rows, duplicates included, go to the review-config service in one
            // call.
            List<String> taxNumList = AssetManagementResponses.stream().map(AssetManagementResponse::getPurchaserTaxNo).collect(Collectors.toList());
            Map<String, String> map = enterpriseReviewConfigService.selectEnterpriseReviewConfigByTaxNumList(taxNumList);
            // Description and fee are set again with the same inputs. Rows from the expired view
            // already carry EXPIRE, so they keep the expired description.
            AssetManagementResponses.stream().forEach(item -> {
                String statusDesc = MortgageStatusEnum.getMortgageStatusEnumByCode(item.getStatus());
                item.setStatusDesc(statusDesc);
                BigDecimal fee = item.getAmount().subtract(item.getLoanAmount()).setScale(CommonConstant.TWO, RoundingMode.HALF_UP);
                item.setFee(fee);
                // Only rows in ENTERPRISE_AUDITING show the review step text in operatorUserName.
                // All other rows get an empty string, so on a non-empty page the field is never
                // left unset.
                if (MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus() == item.getStatus().intValue()) {
                    String stepStr = CommonTools.getStr(map.get(item.getPurchaserTaxNo()));
                    item.setOperatorUserName(stepStr);
                } else {
                    item.setOperatorUserName("");
                }
            });
        }
        return AssetManagementResponses;
    }

    /**
     * Fills the tab counters by running the same count query once per group: codes 1 to 5 through
     * getStatusIdMapList, an unfiltered total and the expired flag, seven count queries per call.
     */
    public AssetManagementStatisticsResponse queryAssetManagementCount(CenterConsumerInfoDto centerConsumerInfoDto, AssetManagementRequest assetManagementRequest) {
        AssetManagementStatisticsResponse assetManagementStatisticsResponse = new AssetManagementStatisticsResponse();
        //查询当前用户下存在哪些产品
        List<Product> products = productMapper.queryProductByCenterConsumerRecordId(centerConsumerInfoDto.getTenantRecordId(),
                Long.parseLong(assetManagementRequest.getCompanyRecordId()), assetManagementRequest.getProductCode());

        //待融资
        List<Map<String, Object>> pendingLoanStatusList = getStatusIdMapList(products, "1");
        // The list holds one entry per product, so each product's own business mode decides which
        // statusExt values count as pending financing.
        Integer pendingLoanCount = assetManagementMapper.queryAssetManagementCount(centerConsumerInfoDto.getTenantRecordId(), assetManagementRequest, pendingLoanStatusList, null);
        assetManagementStatisticsResponse.setPendingLoanCount(pendingLoanCount);

        //待审核
        List<Map<String, Object>> toBeAuditedStatusList = getStatusIdMapList(products, "2");
        Integer toBeAuditedCount = assetManagementMapper.queryAssetManagementCount(centerConsumerInfoDto.getTenantRecordId(), assetManagementRequest, toBeAuditedStatusList, null);
        assetManagementStatisticsResponse.setToBeAuditedCount(toBeAuditedCount);

        //已融资
        List<Map<String, Object>> loanStatusList = getStatusIdMapList(products, "3");
        Integer loanCount = assetManagementMapper.queryAssetManagementCount(centerConsumerInfoDto.getTenantRecordId(), assetManagementRequest, loanStatusList, null);
        assetManagementStatisticsResponse.setLoanCount(loanCount);

        //已退回
        List<Map<String, Object>> returnedStatusList = getStatusIdMapList(products, "4");
        Integer returnedCount = assetManagementMapper.queryAssetManagementCount(centerConsumerInfoDto.getTenantRecordId(), assetManagementRequest, returnedStatusList, null);
        assetManagementStatisticsResponse.setReturnedCount(returnedCount);

        //全部
        Integer totalCount = assetManagementMapper.queryAssetManagementCount(centerConsumerInfoDto.getTenantRecordId(), assetManagementRequest, null, null);
        assetManagementStatisticsResponse.setTotalCount(totalCount);

        //待签约
        List<Map<String, Object>> signContractStatusList = getStatusIdMapList(products, "5");
        Integer signContractCount = assetManagementMapper.queryAssetManagementCount(centerConsumerInfoDto.getTenantRecordId(), assetManagementRequest, signContractStatusList, null);
        assetManagementStatisticsResponse.setSignContractCount(signContractCount);

        //已到期
        Integer expireCount = assetManagementMapper.queryAssetManagementCount(centerConsumerInfoDto.getTenantRecordId(), assetManagementRequest, null, CommonConstant.ONE);
        // Uses the same expired flag as status 6 on the list page, so the counter matches what
        // that tab lists.
        assetManagementStatisticsResponse.setExpireCount(expireCount);

        return assetManagementStatisticsResponse;
    }

    /**
     * Sums asset amounts into four buckets from rows grouped by product code and status. Bucket
     * membership depends on each product's business mode. Rows whose product code is not among the
     * tenant's products are skipped, and so are products of other modes. All buckets start at
     * zero, so an empty result reports zeros rather than nulls.
     */
    public AssetManagementStatisticsResponse queryAssetManagementAmount(CenterConsumerInfoDto centerConsumerInfoDto, AssetManagementRequest assetManagementRequest) {
        AssetManagementStatisticsResponse assetManagementStatisticsResponse = new AssetManagementStatisticsResponse();
        // AtomicReference only lets the forEach lambdas replace the running totals, since captured
        // locals must be effectively final; list.stream() is sequential, so no threads are
        // involved.
        AtomicReference<BigDecimal> toBeConfirmedAmount = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> auditPassAmount = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> pendingLoanAmount = new AtomicReference<>(new BigDecimal("0"));
        AtomicReference<BigDecimal> signContractAmount = new AtomicReference<>(new BigDecimal("0"));
        //查询当前用户下存在哪些产品
        List<Product> products = productMapper.queryProductByCenterConsumerRecordId(centerConsumerInfoDto.getTenantRecordId(),
                Long.parseLong(assetManagementRequest.getCompanyRecordId()), assetManagementRequest.getProductCode());
        if (!CollectionUtils.isEmpty(products)) {
            // Indexed by product code; if two products share a code, the later one wins.
            Map<String, Product> productMap = new HashMap<>();
            products.stream().forEach(item -> {
                Product product = productMap.put(item.getProductCode(), item);
            });
            List<Map<String, Object>> maps = assetManagementMapper.queryAssetManagementAmount(centerConsumerInfoDto.getTenantRecordId(), assetManagementRequest);
            maps.stream().forEach(item -> {
                String productCode = CommonTools.getStr(item.get("productCode"));
                Integer status = CommonTools.getInteger(item.get("status"));
                BigDecimal amount = CommonTools.getBigDecimal(item.get("amount"));
                Product product = productMap.get(productCode);
                if (product == null) {
                    log.info("[查询产品不匹配,忽略] productCode:{}", productCode);
                    return;
                }
                int busModeId = product.getBusModeRecordId();

                // Reverse mode puts four audit statuses in to-be-confirmed, three post-audit
                // statuses in audit-passed, five loan and repayment statuses in loaned and the two
                // signing statuses in awaiting-signature. Any other status is dropped. The groups
                // match codes 2, 1, 3 and 5 of getStatusIdMapList.
                if (busModeId == Integer.parseInt(BusModeRecordEnum.Reverse.getValue())) {
                    if (Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(),
                            MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                            MortgageStatusEnum.OP_AUDITING_PASS.getStatus(),
                            MortgageStatusEnum.PENDING_OP_AUDIT.getStatus()).contains(status)) {
                        toBeConfirmedAmount.set(toBeConfirmedAmount.get().add(amount));
                    } else if (Arrays.asList(MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(),
                            MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
                            MortgageStatusEnum.SIGNED.getStatus()).contains(status)) {
                        auditPassAmount.set(auditPassAmount.get().add(amount));
                    } else if (Arrays.asList(MortgageStatusEnum.PARTIAL_LOAN.getStatus(),
                            MortgageStatusEnum.ALREADY_LOAN.getStatus(),
                            MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
                            MortgageStatusEnum.REPAYMENT_FAIL.getStatus(),
                            MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus()).contains(status)) {
                        pendingLoanAmount.set(pendingLoanAmount.get().add(amount));
                    } else if (Arrays.asList(MortgageStatusEnum.SIGN_CONTRACT.getStatus(),
                            MortgageStatusEnum.SIGNING.getStatus()).contains(status)) {
                        signContractAmount.set(signContractAmount.get().add(amount));
                    }
                } else if (busModeId == Integer.parseInt(BusModeRecordEnum.ADVANCE_PAYMENT.getValue())) {
                    if (Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()).contains(status)) {
                        toBeConfirmedAmount.set(toBeConfirmedAmount.get().add(amount));
                    } else if (Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()).contains(status)) {
                        auditPassAmount.set(auditPassAmount.get().add(amount));
                    } else if (Arrays.asList(MortgageStatusEnum.ALREADY_LOAN.getStatus()).contains(status)) {
                        pendingLoanAmount.set(pendingLoanAmount.get().add(amount));
                    } else if (Arrays.asList(MortgageStatusEnum.SIGN_CONTRACT.getStatus(),
                            MortgageStatusEnum.SIGNING.getStatus()).contains(status)) {
                        signContractAmount.set(signContractAmount.get().add(amount));
                    }
                }
            });
        }
        assetManagementStatisticsResponse.setToBeConfirmedAmount(toBeConfirmedAmount.get());
        //已审核金额 + 已签约金额
        assetManagementStatisticsResponse.setAuditPassAmount(auditPassAmount.get().add(signContractAmount.get()));
        assetManagementStatisticsResponse.setPendingLoanAmount(pendingLoanAmount.get());
        assetManagementStatisticsResponse.setSignContractAmount(signContractAmount.get());
        return assetManagementStatisticsResponse;
    }

    /**
     * Starts the export on the default async executor and returns true at once, so true only means
     * the task was submitted. The user is read on the calling thread before submission, and the
     * task uses that captured value. The file is produced and announced later by
     * exportApplyPlayData.
     */
    public Boolean exportAssetManagementList(CenterConsumerInfoDto centerConsumerInfoDto, AssetManagementRequest assetManagementRequest) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        log.info("[exportAssetManagementList -- >导出请求人的信息:{}]", JSON.toJSONString(userInfo));
        CompletableFuture.runAsync(() -> {
                    //查询当前用户下存在哪些产品
                    List<Product> products = productMapper.queryProductByCenterConsumerRecordId(centerConsumerInfoDto.getTenantRecordId(),
                            Long.parseLong(assetManagementRequest.getCompanyRecordId()), assetManagementRequest.getProductCode());
                    // Stays empty when the tenant has no matching product, and the export is still
                    // requested with the empty list.
                    List<Long> mortgageRecordIdList = new ArrayList<>();
                    if (!CollectionUtils.isEmpty(products)) {

                        String status = assetManagementRequest.getStatus();
                        List<Map<String, Object>> statusIdMapList = null;
                        if (StringUtils.isNotBlank(status)) {
                            //商业模式ID状态集合
                            statusIdMapList = getStatusIdMapList(products, status);
                        }

                        // Starts as an empty list but is replaced by whichever query runs below.
                        List<AssetManagementResponse> AssetManagementResponses = new ArrayList<>();
                        // status =6 是向前端已到期状态进行的特殊处理
                        if (StringUtils.isNotBlank(status) && "6".equals(status)) {
                            // Same queries as the list page but without PageHelper, so every
                            // matching row is exported, not just one page.
                            AssetManagementResponses = assetManagementMapper.queryAssetManagementListPage(centerConsumerInfoDto.getTenantRecordId(), assetManagementRequest, null, CommonConstant.ONE);
                        } else {
                            AssetManagementResponses = assetManagementMapper.queryAssetManagementListPage(centerConsumerInfoDto.getTenantRecordId(), assetManagementRequest, statusIdMapList, null);
                        }

                        // Only the asset ids are handed to the export call.
                        mortgageRecordIdList = AssetManagementResponses.stream().map(AssetManagementResponse::getMortgageRecordId).collect(Collectors.toList());

                    }
                    String fileNamePrefix = "资产管理导出列表-";
                    MessageTemplateEnum mssageTemplateEnum = MessageTemplateEnum.ASSETS_EXPORT_SUCCESS;
                    applyPlayWilmarService.exportApplyPlayData(userInfo, mortgageRecordIdList, fileNamePrefix, accountsReceivableOssUrl, mssageTemplateEnum);
                }
        ).exceptionally(e -> {
            log.error("[exportAssetManagementList -- >导出失败]", e);
            return null;
        });
        return true;
    }


    @Transactional
    public String sendBatchSigning(CenterConsumerInfoDto centerConsumerInfoDto, BatchSigningRequest batchSigningRequest) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        List<String> mortgageRecordIds = batchSigningRequest.getMortgageRecordIds();
        log.info("[sendBatchSigning] ==step 1 ==> 检查状态是否过期");

        List<String> assertNoList = new ArrayList<>();
        List<String> mortgageStatusList = new ArrayList<>();
        // Collects both problem lists across the whole batch before failing, so the expiry error
        // names every expired asset number, for example A1,A3, and not only the first. A
        // non-numeric id throws NumberFormatException.
        mortgageRecordIds.stream().forEach(id -> {
            Mortgage mortgage = mortgageMapper.selectById(Long.parseLong(id));

            LambdaQueryWrapper<MortgageTransRelation> mortgageTransQueryWrapper = new LambdaQueryWrapper<MortgageTransRelation>()
                    .eq(MortgageTransRelation::getMortgageRecordId, id)
                    .eq(MortgageTransRelation::getExpireStatus, ExpireStatusEnum.EXPIRED.getCode());
            Integer count = mortgageTransRelationMapper.selectCount(mortgageTransQueryWrapper);
            // An asset counts as expired as soon as one of its relations is marked EXPIRED.
            if (count > 0) {
                assertNoList.add(mortgage.getAssertNo());
            }
            // Only assets in SIGN_CONTRACT or SIGNING may be signed; any other status fails the
            // whole batch.
            if (MortgageStatusEnum.SIGN_CONTRACT.getStatus() != mortgage.getStatus() && MortgageStatusEnum.SIGNING.getStatus() != mortgage.getStatus()) {
                mortgageStatusList.add(mortgage.getAssertNo());
            }
        });
        // Expiry is reported before the status problem, so a batch with both problems gets the
        // expiry message.
        if (assertNoList.size() > 0) {
            throw new BusinessCheckException(Message.SIGNER_APPROVE_PASS_EXPIRE_PAYMENT, new Object[]{String.join(",", assertNoList)});
        }
        if (mortgageStatusList.size() > 0) {
            // The status failure carries a fixed message without the asset numbers collected in
            // mortgageStatusList.
            throw new RuntimeException("签约异常");
        }
        log.info("[sendBatchSigning] ==step 2 ==> 查询公司注册信息");

        // Registration is looked up for the fixed product code from ProductEnum, not for each
        // asset's own product. It must exist, and selectOne throws if several rows match.
        Long productRecordId = productMapper.queryProductRecordIdByCode(ProductEnum.WILMAR_ABC.getCode());
        LambdaQueryWrapper<CompanyRegisteredInfo> companyRegisteredQueryWrapper = new LambdaQueryWrapper<CompanyRegisteredInfo>()
                .eq(CompanyRegisteredInfo::getCompanyRecordId, batchSigningRequest.getCompanyRecordId())
                .eq(CompanyRegisteredInfo::getProductRecordId, productRecordId);
        CompanyRegisteredInfo companyRegisteredInfo = companyRegisteredInfoMapper.selectOne(companyRegisteredQueryWrapper);

        String signerUnionId = companyRegisteredInfo.getSignerUnionId();
        String companyUnionId = companyRegisteredInfo.getCompanyUnionId();
        // Both union ids are needed again by getSignTasksId and by the signing URL request at the
        // end.
        if (StringUtils.isBlank(signerUnionId) || StringUtils.isBlank(companyUnionId)) {
            throw new BusinessCheckException(Message.ABC_LOAN_APPLY_BASIC_SIGNATURE);
        }
        log.info("[sendBatchSigning] == step 3 ==> 查询融资模板");

        LambdaQueryWrapper<AgreementInfo> agreementInfoWrapper = new LambdaQueryWrapper<AgreementInfo>()
                .eq(AgreementInfo::getCode, AgreementInfoCodeEnum.TRADE_FINANCING.getCode())
                .eq(AgreementInfo::getDeleteFlag, 0);
        // The active trade-financing template, whose name, page and coordinates feed
        // getSignTasksId for every agreement in the batch.
        AgreementInfo agreementInfo = agreementInfoMapper.selectOne(agreementInfoWrapper);
        log.info("[sendBatchSigning] == step 4 ==> 查询签署协议的记录");
        // Existing trade-financing agreements are indexed as mortgageRecordId_transNo, for example
        // 12_T001, so each relation below finds its own agreement in memory without another query.
        Map<String, MortgageAgreement> mortgageAgreementMap = new HashMap<>();
        LambdaQueryWrapper<MortgageAgreement> qw = new QueryWrapper<MortgageAgreement>().lambda()
                .in(MortgageAgreement::getMortgageRecordId, mortgageRecordIds)
                .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.TRADE_FINANCING.getCode());
        List<MortgageAgreement> mortgageAgreements = mortgageAgreementMapper.selectList(qw);
        mortgageAgreements.stream().forEach(item -> {
            Long mortgageRecordId = item.getMortgageRecordId();
            String transNo = item.getTransNo();
            mortgageAgreementMap.put(mortgageRecordId + "_" + transNo, item);
        });

        List<String> paramList = new ArrayList<>();
        Set<Long> mortgageIdList = new HashSet<>();
        List<MortgageAgreement> mortgageAgreementList = new ArrayList<>();
        // Only relations whose statusExt is SIGN_CONTRACT or SIGNING take part; other relations of
        // the same assets are left as they are.
        LambdaQueryWrapper<MortgageTransRelation> mortgageTransRelationQw = new QueryWrapper<MortgageTransRelation>().lambda()
                .in(MortgageTransRelation::getMortgageRecordId, mortgageRecordIds)
                .in(MortgageTransRelation::getStatusExt, Arrays.asList(MortgageStatusEnum.SIGN_CONTRACT.getStatus(), MortgageStatusEnum.SIGNING.getStatus()));
        List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectList(mortgageTransRelationQw);
        mortgageTransRelations.stream().forEach(item -> {
            Long mortgageRecordId = item.getMortgageRecordId();
            String transNo = item.getTransNo();
            MortgageAgreement mortgageAgreement = mortgageAgreementMap.get(mortgageRecordId + "_" + transNo);
            // A template is regenerated when there is no agreement, its template is not generated,
            // or its template date differs from today in yyyyMMdd form, so a template dated
            // yesterday is rebuilt. The regenerated agreement comes back unsaved and is saved in
            // the loop further down.
            if (null == mortgageAgreement || TemlateStatusEnum.NOT_GENERATED.getCode() == mortgageAgreement.getTemplateStatus() ||
                    !DateUtil.getLocalDateNow("yyyyMMdd").equals(mortgageAgreement.getTemplateDate())) {
                OperationAuditDto operationAuditDto = new OperationAuditDto();
                operationAuditDto.setTransNo(transNo);
                operationAuditDto.setMortgageRecordId(mortgageRecordId);
                operationAuditDto.setStatusFlag(true);
                mortgageAgreement = createSignContractUrlByTransNo(operationAuditDto);
            }
            // Every agreement in the batch, new or reused, gets a new sign task. Its id becomes
            // agreementSerialNo, which queryMortgageAgreementTask later polls. The signing user
            // and tenant are stored so that handleAgreementSigin can notify them.
            if (null != mortgageAgreement) {
                String taskId = getSignTasksId(mortgageAgreement, agreementInfo, companyRegisteredInfo);
                mortgageAgreement.setAgreementSerialNo(taskId);
                mortgageAgreement.setUpdateBy(userInfo.getUsername());
                mortgageAgreement.setUpdateTime(DateUtil.getLocalDateTime());
                mortgageAgreement.setSiginUserId(userInfo.getId());
                mortgageAgreement.setSiginTenantId(userInfo.getTenantId());
                mortgageAgreement.setStatus(LoanAgreementStatusEnum.SIGNING.getCode());
                paramList.add(taskId);
                // A Set, so an asset with several relations is updated only once below.
                mortgageIdList.add(item.getMortgageRecordId());
                mortgageAgreementList.add(mortgageAgreement);
            }
        });


        // Regenerated agreements may be new objects without a record id and are inserted, with
        // creation fields set here; existing ones are updated by id.
        mortgageAgreementList.stream().forEach(item -> {
            Long recordId = item.getRecordId();
            if (null != recordId && recordId > 0) {
                mortgageAgreementMapper.updateById(item);
            } else {
                item.setCreateBy(userInfo.getUsername());
                item.setCreateTime(DateUtil.getLocalDateTime());
                mortgageAgreementMapper.insert(item);
            }
            // One Redis key per task holds CommonConstant.ONE and expires after contractSiginTime
            // minutes. The boolean result is only logged, so a failed write does not stop signing.
            boolean b = redisUtils.setExpireTimeUnit("dvas:contract:sigin:" + item.getAgreementSerialNo(), CommonConstant.ONE, contractSiginTime, TimeUnit.MINUTES);
            log.info("[sendBatchSigning] ===> 发送redis结果:{}", b);
        });

        // Relations and their assets are marked SIGNING only after every agreement has been saved.
        mortgageTransRelations.stream().forEach(item -> {
            item.setStatusExt(MortgageStatusEnum.SIGNING.getStatus());
            item.setUpdateBy(userInfo.getUsername());
            item.setUpdateTime(DateUtil.getLocalDateTime());
            mortgageTransRelationMapper.updateById(item);
        });
        // Partial update: only id, status and update fields are set, and MyBatis-Plus updateById
        // skips null fields by default, so the asset's other columns keep their values.
        mortgageIdList.stream().forEach(item -> {
            Mortgage mortgage = new Mortgage();
            mortgage.setRecordId(item);
            mortgage.setStatus(MortgageStatusEnum.SIGNING.getStatus());
            mortgage.setUpdateBy(userInfo.getUsername());
            mortgage.setUpdateTime(DateUtil.getLocalDateTime());
            mortgageMapper.updateById(mortgage);
        });


        // Task ids are joined with commas, so two tasks give t1,t2, and one signing URL is
        // requested for the whole batch under the company's union id.
        if (paramList.size() > 0) {
            String taskIds = String.join(",", paramList);
            Map<String, String> bodyParam = new HashMap<>();
            bodyParam.put("taskIds", taskIds);
            bodyParam.put("unionId", companyRegisteredInfo.getCompanyUnionId());
            String resultStr = middleStationInterfaceHelper.getEcontractFadadaSigntasksResult(companyRegisteredInfo.getSignerUnionId(), bodyParam);
            JSONObject jsonObject = JSONObject.parseObject(resultStr);
            String httpCode = CommonTools.getStr(jsonObject.get("code"));
            String message = CommonTools.getStr(jsonObject.get("message"));
            // Only the helper's success code yields the URL from result.signUrl. Any other code
            // throws with the returned message, which rolls back the writes above.
            if ("ELCCZZ0200".equalsIgnoreCase(httpCode)) {
                String signUrl = jsonObject.getJSONObject("result").getString("signUrl");
                return signUrl;
            } else {
                throw new RuntimeException(message);
            }
        } else {
            // Reached when no relation of the batch was in a signing status, so no task was
            // created.
            throw new BusinessCheckException(Message.APPLY_CONTRACT_ERROR);
        }
    }

    /**
     * 生成单个流水的融资协议文件并返回协议记录（不落库）
     *
     * @param data
     * @return
     */
    private MortgageAgreement createSignContractUrlByTransNo(OperationAuditDto data) {

        // The PDF is written to a fixed subfolder of the JVM working directory and deleted in
        // finally, so only the uploaded copy remains.
        String filePath = System.getProperty("user.dir") + File.separator + "contract" + File.separator + "wilmar" + File.separator;

        String fileName = "";
        MortgageAgreement mortgageAgreement = null;
        // No catch here: a failure in rendering, upload or lookup propagates to sendBatchSigning
        // and rolls it back, after finally has removed the local file.
        try {
            //融资协议信息
            LambdaQueryWrapper<AgreementInfo> agreementInfoWrapper = new LambdaQueryWrapper<AgreementInfo>()
                    .eq(AgreementInfo::getCode, AgreementInfoCodeEnum.TRADE_FINANCING.getCode())
                    .eq(AgreementInfo::getDeleteFlag, 0);
            AgreementInfo agreementInfo = agreementInfoMapper.selectOne(agreementInfoWrapper);

            File dir = new File(filePath);
            // The mkdirs result is not checked; a directory that cannot be created shows up as a
            // failure when the PDF stream is opened.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String transNo = data.getTransNo();
            Long mortgageRecordId = data.getMortgageRecordId();
            //申请单占用的发票信息
            List<LoanApplyInvoiceDto> loanApplyInvoiceDtos = assetManagementMapper.queryLoanApplyInvoiceListByTransNo(transNo);
            Mortgage mortgage = mortgageMapper.selectById(mortgageRecordId);
            // Mortgage and loan must exist. The loan's product, not a fixed code, selects the
            // company registration used in the template.
            Loan loan = loanMapper.selectById(mortgage.getLoanRecordId());

            //流水单数据
            LambdaQueryWrapper<MortgageTransRelation> mortgageTransRelationQw = new QueryWrapper<MortgageTransRelation>().lambda()
                    .eq(MortgageTransRelation::getMortgageRecordId, mortgageRecordId)
                    .eq(MortgageTransRelation::getTransNo, transNo);
            MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectOne(mortgageTransRelationQw);

            LambdaQueryWrapper<CompanyRegisteredInfo> companyRegisteredQueryWrapper = new LambdaQueryWrapper<CompanyRegisteredInfo>()
                    .eq(CompanyRegisteredInfo::getCompanyRecordId, mortgage.getCompanyRecordId())
                    .eq(CompanyRegisteredInfo::getProductRecordId, loan.getProductRecordId());
            CompanyRegisteredInfo companyRegisteredInfo = companyRegisteredInfoMapper.selectOne(companyRegisteredQueryWrapper);
            // The file name comes from transNo, so T001 gives pdf-T001.pdf.
            fileName = "pdf-" + mortgageTransRelation.getTransNo() + ".pdf";
            String htmlTemplates = HtmlTemplatesConstant.getHtmlTemplates(companyRegisteredInfo, mortgageTransRelation, loan, mortgage, loanApplyInvoiceDtos);
            htmlToPdf(filePath + fileName, htmlTemplates);
            log.info("sendBatchSigning - html-to-pdf:{}", filePath + fileName);
            // The upload returns a file id, and the stored URL is derived from that id.
            long htmlFileId = ossUtils.uploadLocalFile(filePath + fileName);
            String htmlFileUrl = ossUtils.getFileUrl(htmlFileId);
            LambdaQueryWrapper<MortgageAgreement> qw = new QueryWrapper<MortgageAgreement>().lambda()
                    .eq(MortgageAgreement::getMortgageRecordId, mortgageRecordId)
                    .eq(MortgageAgreement::getTransNo, transNo)
                    .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.TRADE_FINANCING.getCode());
            mortgageAgreement = mortgageAgreementMapper.selectOne(qw);
            // An agreement already in SIGNING or HAD_SIGN is returned as found, with its existing
            // template fields. Any other existing agreement gets the new template, today's date
            // and status SIGNING.
            if (null != mortgageAgreement) {
                if (LoanAgreementStatusEnum.SIGNING.getCode() != mortgageAgreement.getStatus()
                        && LoanAgreementStatusEnum.HAD_SIGN.getCode() != mortgageAgreement.getStatus()) {
                    mortgageAgreement.setStatus(LoanAgreementStatusEnum.SIGNING.getCode());
                    mortgageAgreement.setTemplateId(htmlFileId);
                    mortgageAgreement.setTemplateStatus(TemlateStatusEnum.GENERATED.getCode());
                    mortgageAgreement.setTemplateUrl(htmlFileUrl);
                    mortgageAgreement.setTemplateDate(DateUtil.getLocalDateNow("yyyyMMdd"));
                }
            } else {
                // The new record carries no id or creation fields; sendBatchSigning sets those and
                // inserts it.
                mortgageAgreement = new MortgageAgreement();
                mortgageAgreement.setMortgageRecordId(data.getMortgageRecordId());
                mortgageAgreement.setCompanyRecordId(companyRegisteredInfo.getCompanyRecordId());
                mortgageAgreement.setStatus(LoanAgreementStatusEnum.SIGNING.getCode());
                mortgageAgreement.setAgreementCode(agreementInfo.getCode());
                mortgageAgreement.setAgreementName(agreementInfo.getName());
                mortgageAgreement.setTransNo(data.getTransNo());
                mortgageAgreement.setAgreementVersion(agreementInfo.getVersion());
                mortgageAgreement.setTemplateId(htmlFileId);
                mortgageAgreement.setTemplateStatus(TemlateStatusEnum.GENERATED.getCode());
                mortgageAgreement.setTemplateUrl(htmlFileUrl);
                mortgageAgreement.setTemplateDate(DateUtil.getLocalDateNow("yyyyMMdd"));
            }
        } finally {
            // fileName is set only after the lookups succeed, so an earlier failure leaves nothing
            // to delete.
            if (StringUtils.isNotBlank(fileName)) {
                File file = new File(filePath + fileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        return mortgageAgreement;
    }

    /**
     * Batch version that saves its results. For each item with statusFlag true it renders the
     * trade-financing PDF, uploads it, and inserts or refreshes the MortgageAgreement as the
     * system user. Each item runs in its own try, so a failure is logged and the remaining items
     * continue; nothing is rethrown. New agreements start as NOT_SIGN, while existing ones keep
     * their status.
     */
    @Override
    public void createSignContractUrl(List<OperationAuditDto> datas) {
        //融资协议信息
        LambdaQueryWrapper<AgreementInfo> agreementInfoWrapper = new LambdaQueryWrapper<AgreementInfo>()
                .eq(AgreementInfo::getCode, AgreementInfoCodeEnum.TRADE_FINANCING.getCode())
                .eq(AgreementInfo::getDeleteFlag, 0);
        // Loaded once for the whole batch and read only when a new agreement is created.
        AgreementInfo agreementInfo = agreementInfoMapper.selectOne(agreementInfoWrapper);
        String filePath = System.getProperty("user.dir") + File.separator + "contract" + File.separator + "wilmar" + File.separator;
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Items run one after another on the calling thread, each with its own local file.
        datas.stream().forEach(item -> {
            String fileName = "";
            try {
                Boolean statusFlag = item.getStatusFlag();
                // Items must carry a non-null statusFlag because it is unboxed; false skips the
                // item without any work.
                if (statusFlag) {
                    String transNo = item.getTransNo();
                    Long mortgageRecordId = item.getMortgageRecordId();
                    //申请单占用的发票信息
                    List<LoanApplyInvoiceDto> loanApplyInvoiceDtos = assetManagementMapper.queryLoanApplyInvoiceListByTransNo(transNo);
                    Mortgage mortgage = mortgageMapper.selectById(mortgageRecordId);
                    Loan loan = loanMapper.selectById(mortgage.getLoanRecordId());

                    //流水单数据
                    LambdaQueryWrapper<MortgageTransRelation> mortgageTransRelationQw = new QueryWrapper<MortgageTransRelation>().lambda()
                            .eq(MortgageTransRelation::getMortgageRecordId, mortgageRecordId)
                            .eq(MortgageTransRelation::getTransNo, transNo);
                    MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectOne(mortgageTransRelationQw);

                    LambdaQueryWrapper<CompanyRegisteredInfo> companyRegisteredQueryWrapper = new LambdaQueryWrapper<CompanyRegisteredInfo>()
                            .eq(CompanyRegisteredInfo::getCompanyRecordId, mortgage.getCompanyRecordId())
                            .eq(CompanyRegisteredInfo::getProductRecordId, loan.getProductRecordId());
                    CompanyRegisteredInfo companyRegisteredInfo = companyRegisteredInfoMapper.selectOne(companyRegisteredQueryWrapper);
                    fileName = "pdf-" + mortgageTransRelation.getTransNo() + ".pdf";
                    String htmlTemplates = HtmlTemplatesConstant.getHtmlTemplates(companyRegisteredInfo, mortgageTransRelation, loan, mortgage, loanApplyInvoiceDtos);
                    htmlToPdf(filePath + fileName, htmlTemplates);
                    log.info("sendBatchSigning - html-to-pdf:{}", filePath + fileName);
                    long htmlFileId = ossUtils.uploadLocalFile(filePath + fileName);
                    String htmlFileUrl = ossUtils.getFileUrl(htmlFileId);
                    LambdaQueryWrapper<MortgageAgreement> qw = new QueryWrapper<MortgageAgreement>().lambda()
                            .eq(MortgageAgreement::getMortgageRecordId, mortgageRecordId)
                            .eq(MortgageAgreement::getTransNo, transNo)
                            .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.TRADE_FINANCING.getCode());
                    // Looked up by mortgage id, transNo and trade-financing code, the same key
                    // sendBatchSigning uses for its map.
                    MortgageAgreement mortgageAgreement = mortgageAgreementMapper.selectOne(qw);
                    if (null != mortgageAgreement) {
                        // Agreements in SIGNING or HAD_SIGN are not touched, so a document out for
                        // signature or already signed keeps its current template.
                        if (LoanAgreementStatusEnum.SIGNING.getCode() != mortgageAgreement.getStatus() && LoanAgreementStatusEnum.HAD_SIGN.getCode() != mortgageAgreement.getStatus()) {
                            mortgageAgreement.setTemplateId(htmlFileId);
                            mortgageAgreement.setTemplateStatus(TemlateStatusEnum.GENERATED.getCode());
                            mortgageAgreement.setTemplateUrl(htmlFileUrl);
                            mortgageAgreement.setTemplateDate(DateUtil.getLocalDateNow("yyyyMMdd"));
                            mortgageAgreement.setUpdateTime(DateUtil.getLocalDateTime());
                            mortgageAgreement.setUpdateBy("system");
                            mortgageAgreementMapper.updateById(mortgageAgreement);
                        }
                    } else {
                        // Unlike the path used by sendBatchSigning, the new agreement starts as
                        // NOT_SIGN and is inserted at once.
                        mortgageAgreement = new MortgageAgreement();
                        mortgageAgreement.setMortgageRecordId(item.getMortgageRecordId());
                        mortgageAgreement.setCompanyRecordId(companyRegisteredInfo.getCompanyRecordId());
                        mortgageAgreement.setStatus(LoanAgreementStatusEnum.NOT_SIGN.getCode());
                        mortgageAgreement.setAgreementCode(agreementInfo.getCode());
                        mortgageAgreement.setAgreementName(agreementInfo.getName());
                        mortgageAgreement.setTransNo(item.getTransNo());
                        mortgageAgreement.setAgreementVersion(agreementInfo.getVersion());
                        mortgageAgreement.setCreateBy("system");
                        mortgageAgreement.setUpdateBy("system");
                        mortgageAgreement.setCreateTime(DateUtil.getLocalDateTime());
                        mortgageAgreement.setUpdateTime(DateUtil.getLocalDateTime());
                        mortgageAgreement.setTemplateId(htmlFileId);
                        mortgageAgreement.setTemplateStatus(TemlateStatusEnum.GENERATED.getCode());
                        mortgageAgreement.setTemplateUrl(htmlFileUrl);
                        mortgageAgreement.setTemplateDate(DateUtil.getLocalDateNow("yyyyMMdd"));
                        mortgageAgreementMapper.insert(mortgageAgreement);
                    }


                }

            } catch (Exception e) {
                // Logged with the exception as the argument, and the loop moves on to the next
                // item.
                log.error("[createSignContractUrl] htmp转pdf异常:{}", e);
            } finally {
                if (StringUtils.isNotBlank(fileName)) {
                    File file = new File(filePath + fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        });
    }


    /**
     * Copies each asset's same-named properties into a MortgageResponse through
     * BeanUtils.copyProperties; properties missing on either side stay unset.
     */
    @Override
    public List<MortgageResponse> queryMorgageContractSigned() {
        List<Mortgage> mortgages = assetManagementMapper.queryMorgageContractSigned();
        List<MortgageResponse> collects = mortgages.stream().map(item -> {
            MortgageResponse mortgageDto = new MortgageResponse();
            BeanUtils.copyProperties(item, mortgageDto);
            return mortgageDto;
        }).collect(Collectors.toList());
        return collects;
    }

    /**
     * Submits each unsent SIGNED transaction of one asset to the bank loan interface and records
     * every attempt in MortgageTransBankLog. The relation's ext field tracks submission: blank or
     * 0 means not sent, 1 means sent, -1 means failed. Only blank and 0 are handled here, so
     * failed ones are left for sendAbcLoanApplyTrans. The asset status is then recomputed from all
     * its relations. Always returns true; failures show only in logs and ext values.
     */
    @Override
    public Boolean sendAbcLoanApply(MortgageResponse mortgageResponse) {
        log.info("[sendAbcLoanApply] step1 查询付款申请单信息");

        LambdaQueryWrapper<MortgageTransRelation> mortgageTransRelationQw = new LambdaQueryWrapper<MortgageTransRelation>()
                .eq(MortgageTransRelation::getMortgageRecordId, mortgageResponse.getRecordId());

        List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectList(mortgageTransRelationQw);
        log.info("[sendAbcLoanApply] step3 查询产品信息");
        LambdaQueryWrapper<Product> productQw = new LambdaQueryWrapper<Product>()
                .eq(Product::getProductCode, mortgageResponse.getProductCode());
        // Product by code, then registration and loan for that company and product. Each must
        // exist, and selectOne throws if more than one row matches.
        Product product = productMapper.selectOne(productQw);
        log.info("[sendAbcLoanApply] step4 查询公司注册信息");

        LambdaQueryWrapper<CompanyRegisteredInfo> companyRegisteredInfoQw = new LambdaQueryWrapper<CompanyRegisteredInfo>()
                .eq(CompanyRegisteredInfo::getCompanyRecordId, mortgageResponse.getCompanyRecordId())
                .eq(CompanyRegisteredInfo::getProductRecordId, product.getRecordId());
        CompanyRegisteredInfo companyRegisteredInfo = companyRegisteredInfoMapper.selectOne(companyRegisteredInfoQw);


        LambdaQueryWrapper<Loan> loanQw = new LambdaQueryWrapper<Loan>()
                .eq(Loan::getCompanyRecordId, mortgageResponse.getCompanyRecordId())
                .eq(Loan::getProductRecordId, product.getRecordId());
        Loan loan = loanMapper.selectOne(loanQw);

        LambdaQueryWrapper<LoanAgreement> loanAgreementQw = new LambdaQueryWrapper<LoanAgreement>()
                .eq(LoanAgreement::getLoanRecordId, loan.getRecordId());
        // Loan agreements are indexed by agreement code; sendAbcMortgageTransRelation reads the
        // enterprise-credit entry from this map.
        List<LoanAgreement> loanAgreements = loanAgreementMapper.selectList(loanAgreementQw);
        Map<String, LoanAgreement> loanAgreementMap = new HashMap<>();
        loanAgreements.stream().forEach(item -> {
            loanAgreementMap.put(item.getAgreementCode(), item);
        });


        mortgageTransRelations.stream().forEach(item -> {

            // A relation not in SIGNED is still saved in finally with a new update time, but it
            // gets no log row and keeps its ext.
            if (StringUtils.isBlank(item.getExt()) || "0".equals(item.getExt())) {
                MortgageTransBankLog mortgageTransBankLog = new MortgageTransBankLog();
                mortgageTransBankLog.setMortgageRecordId(item.getMortgageRecordId());
                mortgageTransBankLog.setTransNo(item.getTransNo());
                mortgageTransBankLog.setStatus(0);
                mortgageTransBankLog.setCreateTime(DateUtil.getLocalDateTime());
                mortgageTransBankLog.setCreateBy("system");
                mortgageTransBankLog.setUpdateTime(DateUtil.getLocalDateTime());
                mortgageTransBankLog.setUpdateBy("system");

                try {
                    if (MortgageStatusEnum.SIGNED.getStatus() == item.getStatusExt()) {
                        // On success this call has already saved the relation as
                        // CAPITAL_AUDITING_PENDING; the same object is saved again in finally with
                        // ext set to 1.
                        Map<String, Object> stringObjectMap = sendAbcMortgageTransRelation(item, mortgageResponse,
                                companyRegisteredInfo, loanAgreementMap, product, loan);

                        mortgageTransBankLog.setStatus(1);
                        mortgageTransBankLog.setResponseMsg(JSON.toJSONString(stringObjectMap));
                        mortgageTransBankLogMapper.insert(mortgageTransBankLog);
                        item.setExt("1");
                    }
                } catch (Exception e) {
                    // Every exception, including the ones thrown for bad bank replies, is
                    // recorded. The log row keeps status 0 with the message, and ext becomes -1,
                    // the only value sendAbcLoanApplyTrans will retry.
                    log.error("[sendAbcLoanApply] 发送上海农业银行异常:{}", e);
                    mortgageTransBankLog.setResponseMsg(e.getMessage());
                    item.setExt("-1");
                    mortgageTransBankLogMapper.insert(mortgageTransBankLog);
                } finally {
                    // Runs on every path, so each processed relation is written back once with its
                    // new ext.
                    item.setUpdateTime(DateUtil.getLocalDateTime());
                    mortgageTransRelationMapper.updateById(item);
                }
            }
        });
        Set<Integer> statusExtSet = new HashSet<>();

        // Statuses are read again from the database, so they include the changes just saved.
        LambdaQueryWrapper<MortgageTransRelation> getStatusExtMortgageTransRelation = new LambdaQueryWrapper<MortgageTransRelation>()
                .eq(MortgageTransRelation::getMortgageRecordId, mortgageResponse.getRecordId())
                .select(MortgageTransRelation::getStatusExt);
        List<MortgageTransRelation> mortgages = mortgageTransRelationMapper.selectList(getStatusExtMortgageTransRelation);
        mortgages.stream().forEach(item -> {
            Integer statusExt = item.getStatusExt();
            statusExtSet.add(statusExt);
        });
        Mortgage mortgage = new Mortgage();
        // Properties of the response are copied onto a fresh entity, so updateById writes those
        // non-null values back together with the new status.
        BeanUtils.copyProperties(mortgageResponse, mortgage);
        mortgage.setUpdateTime(DateUtil.getLocalDateTime());
        // SIGNED wins over CAPITAL_AUDITING_PENDING: while any relation is still SIGNED, the asset
        // stays SIGNED. Relation statuses of only {CAPITAL_AUDITING_PENDING} make the asset
        // CAPITAL_AUDITING_PENDING. With neither status present, nothing is written.
        if (statusExtSet.contains(MortgageStatusEnum.SIGNED.getStatus())) {
            mortgage.setStatus(MortgageStatusEnum.SIGNED.getStatus());
            mortgageMapper.updateById(mortgage);
        } else if (statusExtSet.contains(MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus())) {
            mortgage.setStatus(MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus());
            mortgageMapper.updateById(mortgage);
        }
        return true;
    }

    /**
     * Retries one failed bank submission identified by its outApplyNo. Only a relation with ext -1
     * is retried; the request is rebuilt as in sendAbcLoanApply and the asset status recomputed.
     * The result reports success even if the retry fails again, because that failure is caught and
     * stored as ext -1 once more.
     */
    public Result<String> sendAbcLoanApplyTrans(JSONObject jsonObject) {
        String outApplyNo = jsonObject.getString("outApplyNo");
        // Strips the product-code prefix added in sendAbcMortgageTransRelation, so CODE~T001
        // becomes T001; a null outApplyNo makes replace throw.
        String transNo = outApplyNo.replace(ProductEnum.WILMAR_ABC.getCode() + "~", "");
        Product product = productMapper.queryProductByctCode(ProductEnum.WILMAR_ABC.getCode());
        // Takes the first relation with that transNo; an empty list throws
        // IndexOutOfBoundsException.
        MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectListByTransNo(transNo).get(0);
        Mortgage mortgage = mortgageMapper.selectById(mortgageTransRelation.getMortgageRecordId());
        // Checked right after loading, so an asset of another product is rejected before any
        // write.
        if (!mortgage.getProductCode().equals(ProductEnum.WILMAR_ABC.getCode())) {
            return Result.fail("产品信息错误");
        }
        // Anything other than ext -1, including blank, 0 and 1, is refused as not retryable.
        if (null != mortgageTransRelation.getExt() && mortgageTransRelation.getExt().equals("-1")) {
            LambdaQueryWrapper<CompanyRegisteredInfo> companyRegisteredInfoQw = new LambdaQueryWrapper<CompanyRegisteredInfo>()
                    .eq(CompanyRegisteredInfo::getCompanyRecordId, mortgage.getCompanyRecordId())
                    .eq(CompanyRegisteredInfo::getProductRecordId, product.getRecordId());
            CompanyRegisteredInfo companyRegisteredInfo = companyRegisteredInfoMapper.selectOne(companyRegisteredInfoQw);
            LambdaQueryWrapper<Loan> loanQw = new LambdaQueryWrapper<Loan>()
                    .eq(Loan::getCompanyRecordId, mortgage.getCompanyRecordId())
                    .eq(Loan::getProductRecordId, product.getRecordId());
            Loan loan = loanMapper.selectOne(loanQw);

            LambdaQueryWrapper<LoanAgreement> loanAgreementQw = new LambdaQueryWrapper<LoanAgreement>()
                    .eq(LoanAgreement::getLoanRecordId, loan.getRecordId());
            List<LoanAgreement> loanAgreements = loanAgreementMapper.selectList(loanAgreementQw);
            Map<String, LoanAgreement> loanAgreementMap = new HashMap<>();
            loanAgreements.stream().forEach(item -> {
                loanAgreementMap.put(item.getAgreementCode(), item);
            });
            MortgageResponse mortgageDto = new MortgageResponse();
            BeanUtils.copyProperties(mortgage, mortgageDto);

            MortgageTransBankLog mortgageTransBankLog = new MortgageTransBankLog();
            mortgageTransBankLog.setMortgageRecordId(mortgageTransRelation.getMortgageRecordId());
            mortgageTransBankLog.setTransNo(mortgageTransRelation.getTransNo());
            mortgageTransBankLog.setStatus(0);
            mortgageTransBankLog.setCreateTime(DateUtil.getLocalDateTime());
            mortgageTransBankLog.setCreateBy("system");
            mortgageTransBankLog.setUpdateTime(DateUtil.getLocalDateTime());
            mortgageTransBankLog.setUpdateBy("system");

            try {
                // A relation that is not SIGNED gets only its update time saved, with no log row,
                // and the call still reports success.
                if (MortgageStatusEnum.SIGNED.getStatus() == mortgageTransRelation.getStatusExt()) {
                    Map<String, Object> stringObjectMap = sendAbcMortgageTransRelation(mortgageTransRelation, mortgageDto,
                            companyRegisteredInfo, loanAgreementMap, product, loan);

                    mortgageTransBankLog.setStatus(1);
                    mortgageTransBankLog.setResponseMsg(JSON.toJSONString(stringObjectMap));
                    mortgageTransBankLogMapper.insert(mortgageTransBankLog);
                    mortgageTransRelation.setExt("1");
                }
            } catch (Exception e) {
                log.error("[sendAbcLoanApplyTrans] 发送上海农业银行异常:{}", e);
                mortgageTransBankLog.setResponseMsg(e.getMessage());
                mortgageTransRelation.setExt("-1");
                mortgageTransBankLogMapper.insert(mortgageTransBankLog);
            } finally {
                mortgageTransRelation.setUpdateTime(DateUtil.getLocalDateTime());
                mortgageTransRelationMapper.updateById(mortgageTransRelation);
            }
            Set<Integer> statusExtSet = new HashSet<>();
            LambdaQueryWrapper<MortgageTransRelation> getStatusExtMortgageTransRelation = new LambdaQueryWrapper<MortgageTransRelation>()
                    .eq(MortgageTransRelation::getMortgageRecordId, mortgage.getRecordId())
                    .select(MortgageTransRelation::getStatusExt);
            List<MortgageTransRelation> mortgages = mortgageTransRelationMapper.selectList(getStatusExtMortgageTransRelation);
            mortgages.stream().forEach(item -> {
                Integer statusExt = item.getStatusExt();
                statusExtSet.add(statusExt);
            });
            // Unlike sendAbcLoanApply, the loaded entity itself is updated, so its current
            // non-null fields are written back together with the status.
            mortgage.setUpdateTime(DateUtil.getLocalDateTime());
            if (statusExtSet.contains(MortgageStatusEnum.SIGNED.getStatus())) {
                mortgage.setStatus(MortgageStatusEnum.SIGNED.getStatus());
                mortgageMapper.updateById(mortgage);
            } else if (statusExtSet.contains(MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus())) {
                mortgage.setStatus(MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus());
                mortgageMapper.updateById(mortgage);
            }
            return Result.success("重试成功");
        } else {
            return Result.fail("不是失败状态，不能重试！");
        }
    }

    /**
     * Polls one page of trade-financing agreements in SIGNING, oldest update time first, and hands
     * them to handleAgreementSigin. Always returns true, whatever the poll found.
     */
    @Override
    public Boolean queryMortgageAgreementSigin() {
        log.info("[queryMortgageAgreementSigin]=====>step1 进入签约查询");

        LambdaQueryWrapper<MortgageAgreement> mortgageAttachmentQw = new LambdaQueryWrapper<MortgageAgreement>()
                .eq(MortgageAgreement::getStatus, LoanAgreementStatusEnum.SIGNING.getCode())
                .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.TRADE_FINANCING.getCode())
                .orderByAsc(MortgageAgreement::getUpdateTime);
        // The fixed page size of 100 caps how many agreements one call handles.
        Page<MortgageAgreement> page = new Page<>();
        page.setCurrent(0);
        page.setSize(100);
        IPage<MortgageAgreement> mortgageAgreementIPage = mortgageAgreementMapper.selectPage(page, mortgageAttachmentQw);

        List<MortgageAgreement> mortgageAgreements = mortgageAgreementIPage.getRecords();
        handleAgreementSigin(mortgageAgreements);
        return true;
    }

    /**
     * Same handling for the agreements the mapper returns for one company. Returns true when at
     * least one of them changed.
     */
    public Boolean queryAgreementSiginByCompany(Long companyRecordId) {
        List<MortgageAgreement> mortgageAgreements = mortgageAgreementMapper.queryAgreementSiginByCompany(companyRecordId);
        Boolean boo = handleAgreementSigin(mortgageAgreements);
        return boo;
    }

    /**
     * Checks each agreement's sign status, then recomputes the status of every asset it touched. A
     * failure on one agreement is logged, and that agreement's asset is not recomputed on its
     * account. Returns true when at least one agreement changed.
     */
    private Boolean handleAgreementSigin(List<MortgageAgreement> records) {
        Set<Long> MortgageRecordIdList = new HashSet<>();
        AtomicReference<Integer> resultInt = new AtomicReference<>(0);
        records.stream().forEach(item -> {
            try {
                log.info("[handleAgreementSigin]=====>step1 开始进入签约查询:{}", item.getTransNo());
                Boolean boo = queryMortgageAgreementTask(item);
                // Added only after a check that did not throw, so an asset whose check failed is
                // skipped in step 2 unless another of its agreements succeeded.
                MortgageRecordIdList.add(item.getMortgageRecordId());
                if (boo) {
                    // Counts agreements whose state changed, that is, where
                    // queryMortgageAgreementTask returned true.
                    resultInt.set(resultInt.get() + 1);
                }
            } catch (Exception e) {
                log.error("[handleAgreementSigin] ===> error:{}", e);
            }
        });
        if (MortgageRecordIdList.size() > 0) {
            MortgageRecordIdList.stream().forEach(item -> {
                log.info("[handleAgreementSigin]=====>step2 开始进入修改资产状态信息:{}", item);

                LambdaQueryWrapper<MortgageTransRelation> getStatusExtMortgageTransRelation = new LambdaQueryWrapper<MortgageTransRelation>()
                        .eq(MortgageTransRelation::getMortgageRecordId, item)
                        .select(MortgageTransRelation::getStatusExt);
                List<MortgageTransRelation> mortgages = mortgageTransRelationMapper.selectList(getStatusExtMortgageTransRelation);
                Set<Integer> statusExtSet = new HashSet<>();
                mortgages.stream().forEach(obj -> {
                    Integer statusExt = obj.getStatusExt();
                    statusExtSet.add(statusExt);
                });
                Mortgage mortgage = new Mortgage();
                mortgage.setRecordId(item);
                // Priority order is SIGN_CONTRACT, then SIGNING, then SIGNED, then
                // CAPITAL_AUDITING_PENDING. Statuses {SIGNED, SIGNING} give SIGNING, so the asset
                // reaches SIGNED only when no relation is still waiting. Other combinations leave
                // the asset unchanged.
                if (statusExtSet.contains(MortgageStatusEnum.SIGN_CONTRACT.getStatus())) {
                    mortgage.setStatus(MortgageStatusEnum.SIGN_CONTRACT.getStatus());
                    mortgageMapper.updateById(mortgage);
                } else if (statusExtSet.contains(MortgageStatusEnum.SIGNING.getStatus())) {
                    mortgage.setStatus(MortgageStatusEnum.SIGNING.getStatus());
                    mortgageMapper.updateById(mortgage);
                } else if (statusExtSet.contains(MortgageStatusEnum.SIGNED.getStatus())) {
                    mortgage.setStatus(MortgageStatusEnum.SIGNED.getStatus());
                    mortgageMapper.updateById(mortgage);

                    // The stored signer of the newest HAD_SIGN trade agreement receives the signed
                    // message, with the asset number passed as transNo; with no such agreement, no
                    // message is sent.
                    LambdaQueryWrapper<MortgageAgreement> agreementQw = new LambdaQueryWrapper<MortgageAgreement>()
                            .eq(MortgageAgreement::getMortgageRecordId, item)
                            .eq(MortgageAgreement::getStatus, LoanAgreementStatusEnum.HAD_SIGN.getCode())
                            .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.TRADE_FINANCING.getCode())
                            .orderByDesc(MortgageAgreement::getUpdateTime);
                    List<MortgageAgreement> mortgageAgreements = mortgageAgreementMapper.selectList(agreementQw);
                    if (mortgageAgreements.size() > 0) {
                        MortgageAgreement mortgageAgreement = mortgageAgreements.get(0);
                        Mortgage queryMortgage = mortgageMapper.selectById(item);
                        Map<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("transNo", queryMortgage.getAssertNo());
                        applyPlayService.sendMessage(MessageTemplateEnum.MORTGAGE_CONTRACT_SIGINED, mortgageAgreement.getSiginUserId(), mortgageAgreement.getSiginTenantId(), paramsMap);
                    }

                } else if (statusExtSet.contains(MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus())) {
                    mortgage.setStatus(MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus());
                    mortgageMapper.updateById(mortgage);
                }

            });
        }
        if (resultInt.get() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public List<LoanApplyTradeContDto> queryPurchaseOrderInfo(String transNo, String purchaserName, String corpName) {
        log.info("[queryPurchaseOrderInfo] step1 查询合同信息");
        String queryPurchaseOrderInfoStr = middleStationInterfaceHelper.queryPurchaseOrderInfo(transNo);
        log.info("queryPurchaseOrderInfoStr-->{}", queryPurchaseOrderInfoStr);
        JSONObject OrderInfoJsonObject = JSONObject.parseObject(queryPurchaseOrderInfoStr);
        String code = OrderInfoJsonObject.getString("code");

        List<LoanApplyTradeContDto> settlementPoolTradeContList = null;
        if ("200".equals(code)) {
            // obj.paymentPurchaseOrderDTOList must be present in a 200 reply, and each element
            // becomes one LoanApplyTradeContDto.
            JSONArray jsonArray = OrderInfoJsonObject.getJSONObject("obj").getJSONArray("paymentPurchaseOrderDTOList");
            settlementPoolTradeContList = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                LoanApplyTradeContDto loanApplyTradeContDto = new LoanApplyTradeContDto();
                loanApplyTradeContDto.setTradeContAmt(jsonObject.getBigDecimal("accountAmount"));
                loanApplyTradeContDto.setTradeContEndDate(jsonObject.getString("tradeContEndDate"));
                loanApplyTradeContDto.setTradeContNo(jsonObject.getString("purchaseOrder"));
                loanApplyTradeContDto.setTradeContSignDate(jsonObject.getString("tradeContSignDate"));
                loanApplyTradeContDto.setEntSpecialInfos(jsonObject.getString("entSpecialInfos"));
                if (StringUtils.isNotEmpty(corpName)) {
                    loanApplyTradeContDto.setTradeContSalerName(corpName);
                }
                if (StringUtils.isNotEmpty(purchaserName)) {
                    loanApplyTradeContDto.setTradeContPurchaserName(purchaserName);
                }
                settlementPoolTradeContList.add(loanApplyTradeContDto);
            }
            log.info("settlementPoolTradeContList-->{}", JSON.toJSONString(settlementPoolTradeContList));
            List<LoanApplyTradeContDto> resultLoanApplyTradeContDto = Lists.newArrayList();
            // Grouped by purchase order into a HashMap, so the output order need not follow the
            // input order.
            Map<String, List<LoanApplyTradeContDto>> LoanApplyTradeContDtoMap = settlementPoolTradeContList.stream().collect(Collectors.groupingBy(LoanApplyTradeContDto::getTradeContNo));
            LoanApplyTradeContDtoMap.forEach((purchaseOrder, oanApplyTradeContDtoList) -> {
                LoanApplyTradeContDto loanApplyTradeContDto1 = new LoanApplyTradeContDto();
                // Other fields come from the first line of each group, and only the amount is
                // summed. For example, lines of 100.00 and 50.50 for order P1 give one P1 entry of
                // 150.50. A null line amount makes add throw.
                BeanUtils.copyProperties(oanApplyTradeContDtoList.get(0), loanApplyTradeContDto1);
                loanApplyTradeContDto1.setTradeContAmt(new BigDecimal("0.00"));
                for (LoanApplyTradeContDto applyTradeContDto : oanApplyTradeContDtoList) {
                    loanApplyTradeContDto1.setTradeContAmt(loanApplyTradeContDto1.getTradeContAmt().add(applyTradeContDto.getTradeContAmt()));
                }
                resultLoanApplyTradeContDto.add(loanApplyTradeContDto1);
            });
            log.info("resultLoanApplyTradeContDto-->{}", JSON.toJSONString(resultLoanApplyTradeContDto));
            return resultLoanApplyTradeContDto;
        } else {
            throw new RuntimeException("查询合同信息异常");
        }
    }

    /**
     * Passes today's date as yyyy-MM-dd in the JVM default time zone, and the mapper returns the
     * relation ids to expire.
     */
    @Override
    public List<Long> queryMortgageTransRelationExpire() {
        //待到期资产id查询
        String nowDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        List<Long> mortgageTransRelationIds = assetManagementMapper.queryMortgageTransRelationExpire(nowDate);
        return mortgageTransRelationIds;
    }

    /**
     * Expires one payment relation. Depending on product and statusExt it does nothing, or deletes
     * a draft and takes its amounts off the asset. Otherwise it marks the relation EXPIRED,
     * releases its invoice usage for the fixed product code and reports it overdue to the middle
     * station. A false reply throws an unchecked exception, so the transaction rolls back the
     * local changes.
     */
    @Override
    @Transactional
    public void dealWithMortgageTransRelationExpire(Long mortgageTransRelationId) {
        MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectById(mortgageTransRelationId);
        Mortgage mortgage = mortgageMapper.selectById(mortgageTransRelation.getMortgageRecordId());
        //快付产品企业审核通过的不处理
        if ((ProductEnum.QUICK_PAY.getCode().equals(mortgage.getProductCode())) && (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == mortgageTransRelation.getStatusExt())) {
            return;
        }
        //待提交过期
        if (MortgageStatusEnum.DRAFT.getStatus() == mortgageTransRelation.getStatusExt()) {
            // Draft amounts come off the asset before the relation is deleted: an amount of 1000
            // with a draft of 300 becomes 700, and actual amount drops by the apply-pay amount the
            // same way. Draft expiry reports nothing to the middle station.
            mortgage.setActualAmount(mortgage.getActualAmount().subtract(mortgageTransRelation.getApplyPayAmount()));
            mortgage.setAmount(mortgage.getAmount().subtract(mortgageTransRelation.getTransAmount()));
            mortgage.setUpdateTime(cn.hutool.core.date.DateUtil.parseLocalDateTime(cn.hutool.core.date.DateUtil.now()));
            // A logged-in user must be available, because getUserInfo is dereferenced directly.
            mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
            mortgageMapper.updateById(mortgage);
            mortgageTransRelationMapper.deleteById(mortgageTransRelationId);
            return;
        }
        //以下状态不处理
        if (Arrays.asList(MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(),
                MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
                MortgageStatusEnum.ALREADY_LOAN.getStatus(),
                MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
                MortgageStatusEnum.EXPIRE.getStatus()).contains(mortgageTransRelation.getStatusExt())) {
            // Relations under capital audit, loaned, repaid or already expired are left untouched.
            return;
        }
        // From here on the relation stays in place but carries EXPIRED, which sendBatchSigning
        // checks before signing.
        mortgageTransRelation.setExpireStatus(ExpireStatusEnum.EXPIRED.getCode());
        mortgageTransRelation.setUpdateTime(cn.hutool.core.date.DateUtil.parseLocalDateTime(cn.hutool.core.date.DateUtil.now()));
        mortgageTransRelation.setUpdateBy(UserUtils.getUserInfo().getUsername());
        mortgageTransRelationMapper.updateById(mortgageTransRelation);
        // Only the fixed product code from ProductEnum releases invoices; other products go
        // straight to the overdue report.
        if (ProductEnum.WILMAR_ABC.getCode().equals(mortgage.getProductCode())) {
            //处理关联发票信息
            List<TransInvoiceRelation> transInvoiceRelations = transInvoiceRelationMapper.selectListByTransNo(mortgageTransRelation.getTransNo());
            transInvoiceRelations.stream().forEach(item -> {
                item.setIsDelete(DeleteFlagEnum.DELETE.getFlag());
                item.updateById();
                transInvoiceRelationMapper.updateById(item);
            });
            //发票表金额恢复
            String settlementNo = mortgageTransRelation.getSettlementNo();
            // Invoices of the relation's settlement are the candidates whose available amounts are
            // restored.
            List<MortgageInvoiceRecord> mortgageInvoiceRecords = mortgageInvoiceRecordMapper.selectListBySettlementNo(settlementNo);
            // For each soft-deleted link, the invoice with the same number and code gets the used
            // amount back, so available 200 plus used 80 becomes 280. An invoice matched by
            // several links is credited once per link.
            transInvoiceRelations.stream().forEach(item -> {
                mortgageInvoiceRecords.stream().forEach(invoice -> {
                    if (invoice.getInvoiceNo().equals(item.getInvoiceNo()) && invoice.getInvoiceCode().equals(item.getInvoiceCode())) {
                        invoice.setAvailableAmount(invoice.getAvailableAmount().add(item.getInvoiceUseAmount()));
                        invoice.updateById();
                    }
                });
            });
        }
        //付款过期
        LambdaQueryWrapper<AdvancePaymentConfig> qw = new LambdaQueryWrapper<AdvancePaymentConfig>()
                .eq(AdvancePaymentConfig::getRecordId, mortgage.getAdvancePaymentId());
        // The asset's advance-payment config supplies the annual rate; it must exist.
        AdvancePaymentConfig advancePaymentConfig = advancePaymentConfigMapper.selectOne(qw);

        // Amounts are sent at scale CommonConstant.TWO rounded half-up, and the annual rate is
        // divided by 100 at scale CommonConstant.FOUR, so with a scale of 4 a rate of 5.5 becomes
        // 0.0550. The apply date is sent as yyyyMMdd.
        Boolean boo = middleStationInterfaceHelper.updatePayApplyOverdue(mortgageTransRelation.getTransNo(),
                mortgageTransRelation.getApplyPayAmount().setScale(CommonConstant.TWO, RoundingMode.HALF_UP).toString(),
                mortgageTransRelation.getApplyPayFee().setScale(CommonConstant.TWO, RoundingMode.HALF_UP).toString(),
                advancePaymentConfig.getAnnualizedRate().divide(new BigDecimal("100"), CommonConstant.FOUR, RoundingMode.HALF_UP).toString(),
                mortgageTransRelation.getApplyPayDate().toLocalDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")), mortgage.getProductCode());
        if (!boo) {
            throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
        }
        log.info("[同步付款单据状态初始化响应] boo:{}", boo);
    }

    /**
     * Withdraws a batch of assets still waiting to sign. A first pass rejects the whole batch,
     * before anything is written, if any asset is outside SIGN_CONTRACT and SIGNING. A second pass
     * soft-deletes each asset, deletes its relations and their agreements, releases invoice usage
     * and reports each relation removed to the middle station. A false reply throws, and the
     * transaction rolls back.
     */
    @Transactional
    public Boolean refuseMortgageAgreement(List<String> mortgageRecordIds) {
        // Validation is a separate loop, so one bad id fails the call before any asset is changed.
        mortgageRecordIds.stream().forEach(item -> {
            Mortgage mortgage = mortgageMapper.selectById(item);
            if (MortgageStatusEnum.SIGN_CONTRACT.getStatus() != mortgage.getStatus()
                    && MortgageStatusEnum.SIGNING.getStatus() != mortgage.getStatus()) {
                throw new BusinessCheckException(Message.REFUSE_MORTGAGE_AGREEMENT);
            }
        });
        mortgageRecordIds.stream().forEach(item -> {
            Mortgage mortgage = mortgageMapper.selectById(item);
            List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.queryMortgageRelationByMortgageId(mortgage.getRecordId());
            LambdaQueryWrapper<AdvancePaymentConfig> qw = new LambdaQueryWrapper<AdvancePaymentConfig>()
                    .eq(AdvancePaymentConfig::getRecordId, mortgage.getAdvancePaymentId());
            AdvancePaymentConfig advancePaymentConfig = advancePaymentConfigMapper.selectOne(qw);

            // The asset is soft-deleted through deleteFlag 1, while its relations and agreements
            // are deleted rows.
            mortgage.setDeleteFlag(1);
            mortgageMapper.updateById(mortgage);


            mortgageTransRelations.stream().forEach(mtr -> {

                // The row is deleted first; the in-memory object still supplies transNo,
                // settlement and amounts for the steps below.
                mortgageTransRelationMapper.deleteById(mtr.getRecordId());

                //处理关联发票信息
                List<TransInvoiceRelation> transInvoiceRelations = transInvoiceRelationMapper.selectListByTransNo(mtr.getTransNo());
                transInvoiceRelations.stream().forEach(obj -> {
                    obj.setIsDelete(DeleteFlagEnum.DELETE.getFlag());
                    obj.updateById();
                    transInvoiceRelationMapper.updateById(obj);
                });
                //发票表金额恢复
                String settlementNo = mtr.getSettlementNo();
                List<MortgageInvoiceRecord> mortgageInvoiceRecords = mortgageInvoiceRecordMapper.selectListBySettlementNo(settlementNo);
                transInvoiceRelations.stream().forEach(obj -> {
                    mortgageInvoiceRecords.stream().forEach(invoice -> {
                        if (invoice.getInvoiceNo().equals(obj.getInvoiceNo()) && invoice.getInvoiceCode().equals(obj.getInvoiceCode())) {
                            invoice.setAvailableAmount(invoice.getAvailableAmount().add(obj.getInvoiceUseAmount()));
                            invoice.updateById();
                        }
                    });
                });

                // Deletes every agreement of this asset and transaction, of any agreement code.
                LambdaQueryWrapper<MortgageAgreement> mortgageAgreementQw = new LambdaQueryWrapper<MortgageAgreement>()
                        .eq(MortgageAgreement::getMortgageRecordId, mortgage.getRecordId())
                        .eq(MortgageAgreement::getTransNo, mtr.getTransNo());
                mortgageAgreementMapper.delete(mortgageAgreementQw);
                Boolean boo = false;
                if (ExpireStatusEnum.EXPIRED.getCode() == mtr.getExpireStatus()) {
                    // REMOVE is sent with amounts at scale two, the annual rate divided by 100, so
                    // 6 becomes 0.0600, and the apply date as yyyyMMdd; the remaining string
                    // arguments are empty.
                    boo = middleStationInterfaceHelper.updatePayApplyStatus(mtr.getTransNo(), PaymentApplyStatusEnum.REMOVE.getStatus(),
                            mtr.getApplyPayAmount().setScale(CommonConstant.TWO, RoundingMode.HALF_UP).toString(),
                            mtr.getApplyPayFee().setScale(CommonConstant.TWO, RoundingMode.HALF_UP).toString(),
                            advancePaymentConfig.getAnnualizedRate().divide(new BigDecimal("100"), CommonConstant.FOUR, RoundingMode.HALF_UP).toString(),
                            mtr.getApplyPayDate().toLocalDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")), "", "", "", mortgage.getProductCode(), null);
                } else {
                    boo = middleStationInterfaceHelper.updatePayApplyStatus(mtr.getTransNo(), PaymentApplyStatusEnum.REMOVE.getStatus(),
                            mtr.getApplyPayAmount().setScale(CommonConstant.TWO, RoundingMode.HALF_UP).toString(),
                            mtr.getApplyPayFee().setScale(CommonConstant.TWO, RoundingMode.HALF_UP).toString(),
                            advancePaymentConfig.getAnnualizedRate().divide(new BigDecimal("100"), CommonConstant.FOUR, RoundingMode.HALF_UP).toString(),
                            mtr.getApplyPayDate().toLocalDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")), "", "", "", mortgage.getProductCode(), null);
                }

                if (!boo) {
                    throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
                }
            });

        });
        return true;
    }

    /**
     * Refreshes the templates of trade-financing agreements that are not yet signed and whose
     * template date is not today, by passing them to createSignContractUrl. Agreements in SIGNING
     * are selected too, but createSignContractUrl leaves them unchanged. In SQL a not-equal test
     * is never true against NULL, so agreements without a template date are not selected.
     */
    @Override
    public void batchCreateSignContractUrl() {
        //查询未签署且模板非当日生成的融资协议
        LambdaQueryWrapper<MortgageAgreement> qw = new QueryWrapper<MortgageAgreement>().lambda()
                .ne(MortgageAgreement::getStatus, LoanAgreementStatusEnum.HAD_SIGN.getCode())
                .ne(MortgageAgreement::getTemplateDate, DateUtil.getLocalDateNow("yyyyMMdd"))
                .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.TRADE_FINANCING.getCode());
        // Each selected agreement becomes one item with statusFlag true, so none is skipped
        // downstream.
        List<MortgageAgreement> mortgageAgreements = mortgageAgreementMapper.selectList(qw);
        List<OperationAuditDto> datas = new ArrayList<>();

        mortgageAgreements.stream().forEach(item -> {
            OperationAuditDto operationAuditDto = new OperationAuditDto();
            operationAuditDto.setMortgageRecordId(item.getMortgageRecordId());
            operationAuditDto.setTransNo(item.getTransNo());
            operationAuditDto.setStatusFlag(true);
            datas.add(operationAuditDto);
        });
        if (datas.size() > 0) {
            createSignContractUrl(datas);
        }

    }

    /**
     * Creates a sealed cash-discount agreement for each distinct asset id, replacing any earlier
     * one. The work is wrapped in runAsync with Runnable::run and then joined, so it runs on the
     * calling thread inside this transaction. Any failure surfaces from join as a
     * CompletionException.
     */
    @Transactional
    public void signCashDiscountAgreement(SignCashDiscountRequest signCashDiscountRequest) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        List<Long> mortgageRecordIdList = signCashDiscountRequest.getMortgageRecordIdList();
        // Duplicates are removed, so an id listed twice is processed once, and the first-seen
        // order is kept.
        List<Long> ids = mortgageRecordIdList.stream().distinct().collect(Collectors.toList());
        CompletableFuture.runAsync(() -> {
            ids.stream().forEach(id -> {
                Mortgage mortgage = mortgageMapper.selectById(id);
                LambdaQueryWrapper<MortgageAgreement> mortgageAgreementQw = new LambdaQueryWrapper<MortgageAgreement>()
                        .eq(MortgageAgreement::getMortgageRecordId, id)
                        .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.CASH_DISCOUNT.getCode());
                // Existing cash-discount agreements are deleted first, so after a successful run
                // each asset has only the new one.
                List<MortgageAgreement> mortgageAgreements = mortgageAgreementMapper.selectList(mortgageAgreementQw);
                mortgageAgreements.stream().forEach(item -> {
                    mortgageAgreementMapper.deleteById(item.getRecordId());
                });
                LambdaQueryWrapper<MortgageTransRelation> mortgageTransRelationQw = new LambdaQueryWrapper<MortgageTransRelation>()
                        .eq(MortgageTransRelation::getMortgageRecordId, id);
                List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectList(mortgageTransRelationQw);
                // Config and company must exist; they are read both by the template and by the
                // seal request.
                AdvancePaymentConfig advancePaymentConfig = advancePaymentConfigMapper.selectById(mortgage.getAdvancePaymentId());
                CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(mortgage.getCompanyRecordId());

                String cashDiscountUrl = createCashDiscountUrl(mortgage, mortgageTransRelations, advancePaymentConfig, companyInfo);

                // Seals the generated PDF through the middle-station helper with fixed arguments,
                // and the sealed file's URL is read from sealedFileUrl.
                JSONObject resultJson = middleStationInterfaceHelper.getEcontractEsignSeal(companyInfo.getCompanyRecordId(), companyInfo.getName(), cashDiscountUrl,
                        "公司名称", "4", companyInfo.getTaxNum());
                String eCashDiscountUrl = resultJson.getString("sealedFileUrl");

                String uuid = UUID.randomUUID().toString().replace("-", "");
                String fileName = "pdf-" + uuid + ".pdf";
                // The sealed file is copied into OSS under a random name, pdf- followed by 32 hex
                // characters, and the stored URL points at that copy.
                Long fileId = ossUtils.uploadLocalOssFile(eCashDiscountUrl, fileName);
                String fileUrl = ossUtils.getFileUrl(fileId);

                MortgageAgreement mortgageAgreement = new MortgageAgreement();
                mortgageAgreement.setMortgageRecordId(mortgage.getRecordId());
                mortgageAgreement.setCompanyRecordId(mortgage.getCompanyRecordId());
                mortgageAgreement.setStatus(LoanAgreementStatusEnum.HAD_SIGN.getCode());
                mortgageAgreement.setAgreementCode(AgreementInfoCodeEnum.CASH_DISCOUNT.getCode());
                mortgageAgreement.setAgreementName(AgreementInfoCodeEnum.CASH_DISCOUNT.getName());
                mortgageAgreement.setAgreementUrl(fileUrl);
                mortgageAgreement.setAgreementId(fileId);
                mortgageAgreement.setAgreementVersion("1.0");
                mortgageAgreement.setCreateBy(userInfo.getUsername());
                mortgageAgreement.setCreateTime(DateUtil.getLocalDateTime());
                mortgageAgreement.setUpdateBy(userInfo.getUsername());
                mortgageAgreement.setUpdateTime(DateUtil.getLocalDateTime());
                // Cash-discount agreements belong to the asset as a whole, so transNo is empty
                // instead of naming a relation.
                mortgageAgreement.setTransNo("");
                mortgageAgreementMapper.insert(mortgageAgreement);
            });
        }, Runnable::run).join();
    }

    /**
     * Builds unsealed cash-discount PDFs and returns their URLs in the order of the distinct ids.
     * It also deletes existing cash-discount agreements of those assets, so calling it removes a
     * previously signed one.
     */
    public List<String> getCashDiscountAgreement(SignCashDiscountRequest signCashDiscountRequest) {
        List<String> resultList = new ArrayList<>();
        List<Long> mortgageRecordIdList = signCashDiscountRequest.getMortgageRecordIdList();
        List<Long> ids = mortgageRecordIdList.stream().distinct().collect(Collectors.toList());
        // An empty id list returns an empty list without touching the database.
        if (null == ids || ids.size() == 0) {
            return resultList;
        }
        ids.stream().forEach(id -> {
            Mortgage mortgage = mortgageMapper.selectById(id);
            LambdaQueryWrapper<MortgageAgreement> mortgageAgreementQw = new LambdaQueryWrapper<MortgageAgreement>()
                    .eq(MortgageAgreement::getMortgageRecordId, id)
                    .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.CASH_DISCOUNT.getCode());
            List<MortgageAgreement> mortgageAgreements = mortgageAgreementMapper.selectList(mortgageAgreementQw);
            mortgageAgreements.stream().forEach(item -> {
                mortgageAgreementMapper.deleteById(item.getRecordId());
            });
            LambdaQueryWrapper<MortgageTransRelation> mortgageTransRelationQw = new LambdaQueryWrapper<MortgageTransRelation>()
                    .eq(MortgageTransRelation::getMortgageRecordId, id);
            List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectList(mortgageTransRelationQw);
            AdvancePaymentConfig advancePaymentConfig = advancePaymentConfigMapper.selectById(mortgage.getAdvancePaymentId());
            CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(mortgage.getCompanyRecordId());

            // One unsealed URL per asset; unlike signCashDiscountAgreement, no new agreement row
            // is written.
            String cashDiscountUrl = createCashDiscountUrl(mortgage, mortgageTransRelations, advancePaymentConfig, companyInfo);
            resultList.add(cashDiscountUrl);
        });
        return resultList;
    }

    /**
     * Turns each payment-order line of each relation into one row of the cash-discount document,
     * renders it as a PDF named by a random id, uploads it and returns its URL. Unlike the
     * trade-agreement path, failures are rethrown wrapped in RuntimeException after the local file
     * is removed.
     */
    private String createCashDiscountUrl(Mortgage mortgage, List<MortgageTransRelation> mortgageTransRelations,
                                         AdvancePaymentConfig advancePaymentConfig, CompanyInfo companyInfo) {
        List<CashDiscountRequest> cashDiscountList = new ArrayList<>();
        mortgageTransRelations.stream().forEach(item -> {
            // Orders are fetched per relation with the fixed arguments 1, 1 and 500, and only the
            // rows of the returned page are used.
            PageBean<PaymentOrderResponseDto> page = middleStationInterfaceHelper.queryPaymentOrderList(item.getTransNo(),
                    1, 1, 500);
            List<PaymentOrderResponseDto> result = page.getResult();
            result.stream().forEach(order -> {
                CashDiscountRequest dto = new CashDiscountRequest();
                dto.setPayApplyNo(item.getTransNo());
                dto.setPurchaseOrder(order.getPurchaseOrder());
                dto.setPurchaseOrderItem(order.getPurchaseOrderItem());
                // Every line of a relation carries that relation's full transAmount and its pay
                // date, formatted as yyyy年MM月dd日.
                dto.setTransAmount(item.getTransAmount());
                LocalDateTime payDate = item.getPayDate();
                String dateStr = payDate.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
                dto.setPayDate(dateStr);
                cashDiscountList.add(dto);
            });
        });
        String filePath = System.getProperty("user.dir") + File.separator + "contract" + File.separator + "wilmar" + File.separator;

        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String fileName = "";
        String htmlFileUrl = "";
        try {
            String uuid = UUID.randomUUID().toString().replace("-", "");

            fileName = "pdf-" + uuid + ".pdf";

            // The same uuid names the local file and is also passed into the template.
            String htmlTemplates = HtmlTemplatesConstant.getHtmlTemplates(mortgage, cashDiscountList, uuid, advancePaymentConfig, companyInfo);
            htmlToPdf(filePath + fileName, htmlTemplates);
            log.info("sendBatchSigning - html-to-pdf:{}", filePath + fileName);
            long htmlFileId = ossUtils.uploadLocalFile(filePath + fileName);
            htmlFileUrl = ossUtils.getFileUrl(htmlFileId);
        } catch (Exception e) {
            log.error("[createSignContractUrl] htmp转pdf异常:{}", e);
            throw new RuntimeException(e);
        } finally {
            if (StringUtils.isNotBlank(fileName)) {
                File file = new File(filePath + fileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        return htmlFileUrl;
    }

    /**
     * Checks one agreement's sign task and applies the result. The agreement is read again by id,
     * so a stale copy from the caller cannot act on an agreement that is no longer SIGNING.
     * Returns true only when the agreement or its relation was changed.
     */
    @Transactional
    public Boolean queryMortgageAgreementTask(MortgageAgreement mortgageAgreement) {
        Boolean resultBoo = false;
        log.info("[queryMortgageAgreementTask]===>step1 查询签约文件状态信息");
        MortgageAgreement agreement = mortgageAgreementMapper.selectById(mortgageAgreement.getRecordId());
        Integer status = agreement.getStatus();
        log.info("[queryMortgageAgreementTask]===>step2 查询签约文件状态值:{}", status);
        if (LoanAgreementStatusEnum.SIGNING.getCode() == status) {
            // A blank status from the helper leaves everything unchanged and returns false.
            String signStatus = middleStationInterfaceHelper.getEcontractFadadaSigntasksDetail(agreement.getAgreementSerialNo());
            if (StringUtils.isNotBlank(signStatus)) {
                LambdaQueryWrapper<MortgageTransRelation> mortgageTransRelationQw = new LambdaQueryWrapper<MortgageTransRelation>()
                        .eq(MortgageTransRelation::getMortgageRecordId, mortgageAgreement.getMortgageRecordId())
                        .eq(MortgageTransRelation::getTransNo, mortgageAgreement.getTransNo());
                // The relation is found by the caller's mortgage id and transNo and must exist for
                // either outcome below.
                MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectOne(mortgageTransRelationQw);
                // Status 2 moves the agreement to HAD_SIGN with the downloaded file, moves the
                // relation to SIGNED and adds an operation log. If the download map is null,
                // nothing changes and false is returned.
                if ("2".equals(signStatus)) {
                    Map<String, Object> resultMap = middleStationInterfaceHelper.dowloadEcontractFadadaSignTasks(agreement.getAgreementSerialNo());
                    if (null != resultMap) {
                        resultBoo = true;
                        long fileId = Long.parseLong(resultMap.get("fileId").toString());
                        String fileUrl = resultMap.get("fileUrl").toString();
                        agreement.setAgreementId(fileId);
                        agreement.setAgreementUrl(fileUrl);
                        agreement.setStatus(LoanAgreementStatusEnum.HAD_SIGN.getCode());
                        agreement.setUpdateTime(DateUtil.getLocalDateTime());
                        mortgageAgreementMapper.updateById(agreement);

                        mortgageTransRelation.setStatusExt(MortgageStatusEnum.SIGNED.getStatus());
                        mortgageTransRelation.setUpdateTime(DateUtil.getLocalDateTime());
                        mortgageTransRelationMapper.updateById(mortgageTransRelation);

                        MortgageOperationLog mortgageOperationLog = new MortgageOperationLog();
                        mortgageOperationLog.setMortgageRecordId(mortgageTransRelation.getMortgageRecordId());
                        mortgageOperationLog.setStatus(MortgageStatusEnum.SIGNED.getStatus());
                        mortgageOperationLog.setOperateContent(String.format(operateLogContent.getSigningCompleted(), mortgageTransRelation.getTransNo()));
                        // Creator and updater of the log are both taken from the agreement's
                        // updateBy.
                        mortgageOperationLog.setCreateBy(agreement.getUpdateBy());
                        mortgageOperationLog.setCreateTime(DateUtil.getLocalDateTime());
                        mortgageOperationLog.setUpdateBy(agreement.getUpdateBy());
                        mortgageOperationLog.setUpdateTime(DateUtil.getLocalDateTime());
                        mortgageOperationLog.setTransNo(mortgageTransRelation.getTransNo());
                        mortgageOperationLogMapper.insert(mortgageOperationLog);
                    }
                } else if ("3".equals(signStatus) || "4".equals(signStatus)) {
                    resultBoo = true;
                    mortgageTransRelation.setStatusExt(MortgageStatusEnum.SIGN_CONTRACT.getStatus());
                    mortgageTransRelation.setUpdateTime(DateUtil.getLocalDateTime());
                    mortgageTransRelationMapper.updateById(mortgageTransRelation);
                    //驳回
                    if ("3".equals(signStatus)) {
                        agreement.setStatus(LoanAgreementStatusEnum.VISA_DENIED.getCode());
                        //作废
                    } else if ("4".equals(signStatus)) {
                        agreement.setStatus(LoanAgreementStatusEnum.RESCINDED.getCode());
                    }
                    agreement.setUpdateTime(DateUtil.getLocalDateTime());
                    mortgageAgreementMapper.updateById(agreement);

                }
            }
        }

        return resultBoo;
    }

    /**
     * 因为这个流程可能需要重试  所以单独抽成方法
     */
    public Map<String, Object> sendAbcMortgageTransRelation(MortgageTransRelation item, MortgageResponse mortgageResponse,
                                                            CompanyRegisteredInfo companyRegisteredInfo, Map<String, LoanAgreement> loanAgreementMap, Product product, Loan loan) throws Exception {

        // Builds the bank loan request for one relation and returns the helper's reply map when
        // the bank accepts it. Every other outcome throws, and callers record that as ext -1. Only
        // on acceptance is the relation moved to CAPITAL_AUDITING_PENDING, the invoice push counts
        // saved and the notification emails queued.
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(mortgageResponse.getTenantRecordId());
        LoanApplyRequest loanApplyRequest = new LoanApplyRequest();
        loanApplyRequest.setApplyEndDate(DateUtil.getLocalDateStr(item.getPayDate(), "yyyyMMdd"));
        loanApplyRequest.setApplyStartDate(DateUtil.getLocalDateNow("yyyyMMdd"));
        // The business number is the record id plus the current milliseconds, such as 42-1000, so
        // each retry of the same relation sends a new number.
        loanApplyRequest.setBusinessNo(item.getRecordId() + "-" + new Date().getTime());
        loanApplyRequest.setContSignType("11");
        loanApplyRequest.setCoreEntName(centerConsumerInfo.getConsumerName());
        loanApplyRequest.setCoreOrgCode(centerConsumerInfo.getTaxNum());
        loanApplyRequest.setCurrType("01");
        loanApplyRequest.setEntName(companyRegisteredInfo.getCorpName());

        // The enterprise-credit loan agreement must exist for the loan; a missing one throws
        // NullPointerException.
        LoanAgreement loanAgreement = loanAgreementMap.get(AgreementInfoCodeEnum.ENTERPRISE_CREDIT.getCode());
        loanApplyRequest.setEnterpriseCreditFileUrl(loanAgreement.getAgreementUrl());//企业征信授权书 公证文件
        loanApplyRequest.setExpectLoanAmt(item.getTransAmount());//预计融资金额
        loanApplyRequest.setFactFee(new BigDecimal("0"));
        loanApplyRequest.setLoanRate(loan.getExecRate());  //融资利率
        loanApplyRequest.setOrgCode(companyRegisteredInfo.getCreditCode());
        // outApplyNo has the form productCode~transNo; sendAbcLoanApplyTrans strips the prefix to
        // find the relation again.
        loanApplyRequest.setOutApplyNo(product.getProductCode() + "~" + item.getTransNo());
        loanApplyRequest.setPersonalCreditFileUrl(null);
        loanApplyRequest.setPlatformFee(new BigDecimal("0"));
        loanApplyRequest.setPlatformRate(new BigDecimal("0"));

        LoanApplyBillDto loanApplyBillDto = new LoanApplyBillDto();
        loanApplyBillDto.setBillAmt(item.getTransAmount());
        loanApplyBillDto.setBillEndDate(DateUtil.getLocalDateStr(item.getPayDate(), "yyyyMMdd"));
        loanApplyBillDto.setBillNo(item.getTransNo());
        loanApplyBillDto.setBillOpenDate(DateUtil.getLocalDateNow("yyyyMMdd"));
        loanApplyBillDto.setBillOpenEnt(companyRegisteredInfo.getCorpName());
        loanApplyBillDto.setBillType("0");
        loanApplyBillDto.setParentBillAmt(new BigDecimal("0"));
        loanApplyBillDto.setParentBillEndDate(DateUtil.getLocalDateStr(item.getPayDate(), "yyyyMMdd"));
        loanApplyBillDto.setParentBillEnt(companyRegisteredInfo.getCorpName());
        loanApplyBillDto.setParentBillOpenDate(DateUtil.getLocalDateNow("yyyyMMdd"));
        loanApplyBillDto.setParentBillTransFlowNum("1");
        List<MortgageInvoiceRecord> mortgageInvoiceRecordList = new ArrayList<>();
        log.info("[sendAbcLoanApply -- mortgageTransRelations] step1 查询付款申请单占用的发票信息");
        String transNo = item.getTransNo();
        List<LoanApplyInvoiceDto> loanApplyInvoiceDtos = assetManagementMapper.queryLoanApplyInvoiceListByTransNo(transNo);
        // With no invoices nothing is sent, and the final else throws.
        if (null != loanApplyInvoiceDtos && loanApplyInvoiceDtos.size() > 0) {
            loanApplyInvoiceDtos.stream().forEach(inv -> {
                Long invoiceRecordId = inv.getInvoiceRecordId();
                Integer invoiceCount = inv.getInvoiceCount();

                /**
                 * 多次推送相同的发票 要把发票代码前加#
                 */
                if (invoiceCount > 0) {
                    String str = "";
                    for (int i = 0; i < invoiceCount; i++) {
                        str = str + "#";
                    }
                    inv.setInvoId(str + inv.getInvoId());
                }

                /**
                 * 校验码取后6位
                 */
                String checkCode = inv.getCheckCode();
                if (StringUtils.isNotBlank(checkCode)) {
                    // For a 20-character check code, the substring starts at index 14 and keeps
                    // the last six characters.
                    String substring = checkCode.substring(checkCode.length() - 6);
                    inv.setCheckCode(substring);
                }

                MortgageInvoiceRecord mortgageInvoiceRecord = new MortgageInvoiceRecord();
                mortgageInvoiceRecord.setRecordId(invoiceRecordId);
                // Incremented counts are only collected here and saved after the bank accepts, so
                // a failed push does not raise the count.
                mortgageInvoiceRecord.setInvoiceCount(invoiceCount + 1);
                mortgageInvoiceRecordList.add(mortgageInvoiceRecord);
            });

            loanApplyBillDto.setInvoiceList(loanApplyInvoiceDtos);
            // Purchase orders are merged per order by queryPurchaseOrderInfo, which throws on a
            // non-200 reply and so stops the submission.
            List<LoanApplyTradeContDto> tradeContList = queryPurchaseOrderInfo(item.getTransNo(), mortgageResponse.getPurchaserName(), companyRegisteredInfo.getCorpName());
            loanApplyBillDto.setTradeContList(tradeContList);

            List<LoanApplyBillDto> loanApplyBillDtos = Arrays.asList(loanApplyBillDto);
            loanApplyRequest.setBillList(loanApplyBillDtos);
            log.info("[sendAbcLoanApply -- mortgageTransRelations] step3 查询融资协议");

            LambdaQueryWrapper<MortgageAgreement> mortgageAttachmentQw = new LambdaQueryWrapper<MortgageAgreement>()
                    .eq(MortgageAgreement::getMortgageRecordId, mortgageResponse.getRecordId())
                    .eq(MortgageAgreement::getTransNo, item.getTransNo())
                    .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.TRADE_FINANCING.getCode());
            // The trade-financing agreement must exist, and its agreementUrl is both verified and
            // sent as the contract file.
            MortgageAgreement mortgageAgreement = mortgageAgreementMapper.selectOne(mortgageAttachmentQw);

            /**
             * 文件验签
             */
            String fadadaDocumentVerificationStr = middleStationInterfaceHelper.queryFadadaDocumentVerification(mortgageAgreement.getAgreementUrl());
            JSONObject jsonObject = JSONObject.parseObject(fadadaDocumentVerificationStr);
            String verificationCode = jsonObject.getString("code");
            if ("ELCCZZ0200".equals(verificationCode)) {
                // Only the first verification result supplies the signer and authority used in the
                // contract's dn field.
                JSONObject resultJson = jsonObject.getJSONArray("result").getJSONObject(0);
                LoanApplyContractDto loanApplyContractDto = new LoanApplyContractDto();
                loanApplyContractDto.setAddress("法大大电子合同平台");
                loanApplyContractDto.setDn("cn=" + resultJson.getString("signer") + "，ou=深圳法大大网络科技有限公司，ca=" + resultJson.getString("authority"));
                loanApplyContractDto.setLoanContContentOSSFileUrl(mortgageAgreement.getAgreementUrl());
                loanApplyContractDto.setLoanContNo(item.getTransNo());
                loanApplyContractDto.setNoticeDebtor("1");
                loanApplyContractDto.setReplaceCollectAgrOSSFileUrl(null);
                loanApplyContractDto.setSignFlag("1");
                loanApplyContractDto.setSignStatus("1");
                loanApplyContractDto.setSignTime(DateUtil.getLocalDateNow("yyyyMMdd"));
                loanApplyContractDto.setSigner(companyRegisteredInfo.getSiginName());
                loanApplyContractDto.setSignerIdentNo(companyRegisteredInfo.getSiginIdNo());
                loanApplyRequest.setLoanApplyContractDto(loanApplyContractDto);
                // The request goes out as JSON together with the relation's mortgage id and
                // transNo.
                Map<String, Object> stringObjectMap = middleStationInterfaceHelper.sendAbcLoanApply(JSON.toJSONString(loanApplyRequest), item.getMortgageRecordId(), item.getTransNo());
                String result = CommonTools.getStr(stringObjectMap.get("result"));
                String msg = CommonTools.getStr(stringObjectMap.get("msg"));

                // Result 200 with bank code 0000 succeeds. Result 200 with any other code, 404,
                // 500 and anything else throw with the codes and message; for example, a 500 reply
                // carrying code E1 and message M throws E1-M.
                if ("200".equals(result)) {
                    JSONObject msgJsonObject = JSONObject.parseObject(CommonTools.getStr(stringObjectMap.get("msg")));
                    String sendAbcCode = msgJsonObject.getString("code");

                    if ("0000".equals(sendAbcCode)) {
                        // Saved right away, so the status change is already stored when the caller
                        // later saves the same object again.
                        item.setStatusExt(MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus());
                        mortgageTransRelationMapper.updateById(item);
                        mortgageInvoiceRecordList.stream().forEach(mortgageInvoiceRecord ->
                        {
                            mortgageInvoiceRecordMapper.updateById(mortgageInvoiceRecord);
                        });
                        // Emails run on the default async executor without being awaited, so their
                        // failures do not affect the return value. Each entry of the
                        // semicolon-separated recipient list gets one email; a list with two
                        // entries sends two.
                        CompletableFuture.runAsync(() -> {
                            //向农业银行客户经理发送融资申请模板邮件
                            String loanApplicationCode = messageTemplateConfig.getLoanApplicationCode();
                            Map<String, String> props = Maps.newHashMap();
                            props.put("coreCompanyName", centerConsumerInfo.getConsumerName());
                            props.put("companyName", companyRegisteredInfo.getCorpName());
                            String assetNumber = product.getProductCode() + "~" + item.getTransNo();
                            props.put("assetNumber", assetNumber);
                            props.put("paymentAmount", item.getTransAmount().setScale(2).toString());
                            String accountManagerAbcEmail = messageTemplateConfig.getAccountManagerAbcEmail();
                            String loanApplicationCodeTitle = messageTemplateConfig.getLoanApplicationCodeTitle();
                            String sendName = messageTemplateConfig.getSendName();
                            if (StringUtils.isNotBlank(accountManagerAbcEmail)) {
                                String[] split = accountManagerAbcEmail.split(";");
                                Arrays.stream(split).forEach(it -> {
                                    messageService.sendTemplateEmail(loanApplicationCode, props, it, null, loanApplicationCodeTitle, sendName);
                                });
                            }
                        });
                    } else {
                        throw new RuntimeException(sendAbcCode + "-" + CommonTools.getStr(msgJsonObject.get("message")));
                    }
                    return stringObjectMap;
                } else if ("404".equals(result)) {
                    throw new RuntimeException("404-调用融资接口不通");
                } else if ("500".equals(result)) {
                    JSONObject msgJsonObject = JSONObject.parseObject(CommonTools.getStr(stringObjectMap.get("msg")));
                    String sendAbcCode = CommonTools.getStr(msgJsonObject.get("code"));
                    String message = CommonTools.getStr(msgJsonObject.get("message"));
                    throw new RuntimeException(sendAbcCode + "-" + message);
                } else {
                    throw new RuntimeException(result + "-" + msg);
                }

            } else {
                throw new RuntimeException("验签失败!");
            }
        } else {
            // Reached when the transaction holds no invoices; nothing is sent to the bank.
            throw new RuntimeException("查询发票信息异常");
        }

    }


    /**
     * Registers the agreement PDF with the e-contract helper and creates a sign task for it,
     * returning the task id. The task has one signer, identified by the company and signer union
     * ids, with one signing spot whose page, signature type and coordinates come from the
     * AgreementInfo template.
     */
    private String getSignTasksId(MortgageAgreement mortgageAgreement, AgreementInfo agreementInfo, CompanyRegisteredInfo companyRegisteredInfo) {
        //上传pdf文件

        JSONObject fadadaDocumentJson = new JSONObject();
        fadadaDocumentJson.put("fileName", agreementInfo.getName());
        fadadaDocumentJson.put("fileType", 1);
        // The response-content-type query parameter asks the file host to serve the template as
        // application/pdf.
        fadadaDocumentJson.put("fileUrl", mortgageAgreement.getTemplateUrl() + "?response-content-type=application/pdf");
        // The returned file id links the document to the sign task created next.
        String fileId = middleStationInterfaceHelper.sendEcontractFadadaDocument(fadadaDocumentJson);

        //创建签约任务

        JSONObject fadadaSigntasksJson = new JSONObject();
        fadadaSigntasksJson.put("fileId", fileId);
        fadadaSigntasksJson.put("sort", 2);
        fadadaSigntasksJson.put("status", "create");
        fadadaSigntasksJson.put("taskSubject", agreementInfo.getName());
        JSONArray signersJsonArray = new JSONArray();
        JSONObject signers = new JSONObject();

        JSONObject signHeresObject = new JSONObject();
        signHeresObject.put("keyWord", "");
        signHeresObject.put("pageNumber", agreementInfo.getPageNumber());
        signHeresObject.put("signatureType", agreementInfo.getSignatureType());
        signHeresObject.put("xcoordinate", agreementInfo.getxCoordinate());
        signHeresObject.put("ycoordinate", agreementInfo.getyCoordinate());

        JSONArray signHeresArray = new JSONArray();
        signHeresArray.add(signHeresObject);

        JSONObject signRegionsObject = new JSONObject();
        signRegionsObject.put("signHeres", signHeresArray);
        signRegionsObject.put("type", 1);

        JSONArray signRegionsArray = new JSONArray();
        signRegionsArray.add(signRegionsObject);

        signers.put("signRegions", signRegionsArray);
        signers.put("companyUnionId", companyRegisteredInfo.getCompanyUnionId());
        signers.put("signerUnionId", companyRegisteredInfo.getSignerUnionId());

        signersJsonArray.add(signers);
        fadadaSigntasksJson.put("signers", signersJsonArray);

        String taskId = middleStationInterfaceHelper.sendEcontractFadadaSigntasks(fadadaSigntasksJson);
        return taskId;
    }

    /**
     * Renders an HTML string to a PDF file with ITextRenderer, and the stream is closed by
     * try-with-resources even when rendering fails. A font file is registered from a fixed path
     * chosen by operating system: only an os.name of exactly linux, after lowercasing, uses the
     * Linux path, and any other name uses the Windows path. Any exception is printed and rethrown
     * wrapped in RuntimeException.
     */
    public void htmlToPdf(String pdfPath, String htmlTemplates) {
        try (OutputStream os = new FileOutputStream(pdfPath)) {

            ITextRenderer renderer = new ITextRenderer();

            ITextFontResolver font = renderer.getFontResolver();

            if ("linux".equals(getCurrentOperatingSystem())) {
                font.addFont("/usr/share/fonts/truetype/dejavu/simsun.ttc", "Identity-H", false);
            } else {
                font.addFont("c:/Windows/Fonts/simsun.ttc", "Identity-H", false);
            }

            // Order matters: the document must be set and laid out before createPDF writes it, and
            // finishPDF completes the file.
            renderer.setDocumentFromString(htmlTemplates);
            renderer.layout();
            renderer.createPDF(os);
            renderer.finishPDF();

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns os.name lowercased, so Linux gives linux, and prints it to standard output on every
     * call.
     */
    public static String getCurrentOperatingSystem() {
        String os = System.getProperty("os.name").toLowerCase();
        System.out.println("---------当前操作系统是-----------" + os);
        return os;
    }

    /**
     * Translates a tab code into one {productCode, statusIdList} map per product, because the
     * statuses behind the same tab differ by business mode. For example, a reverse-mode product P
     * with code 5 gives productCode P and statusIdList [SIGN_CONTRACT, SIGNING]. Products of other
     * modes and unknown codes, 6 included, get an empty list but still appear in the result.
     */
    private List<Map<String, Object>> getStatusIdMapList(List<Product> products, String status) {
        List<Map<String, Object>> statusIdMapList = new ArrayList<>();
        products.stream().forEach(item -> {
            String productCode = item.getProductCode();
            Map<String, Object> statusIdMap = new HashMap<>();
            statusIdMap.put("productCode", productCode);
            List<Integer> statusIdList = new ArrayList<>();
            int busModeId = item.getBusModeRecordId();
            // Reverse mode groups several statuses per tab, while advance-payment mode below uses
            // a single status for each tab except signing.
            if (busModeId == Integer.parseInt(BusModeRecordEnum.Reverse.getValue())) {
                //待融资
                if ("1".equalsIgnoreCase(status)) {
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(),
                            MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
                            MortgageStatusEnum.SIGNED.getStatus()));
                }
                //待审核
                else if ("2".equalsIgnoreCase(status)) {
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(),
                            MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                            MortgageStatusEnum.OP_AUDITING_PASS.getStatus(),
                            MortgageStatusEnum.PENDING_OP_AUDIT.getStatus()));
                } else if ("3".equalsIgnoreCase(status)) {
                    //已融资
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.PARTIAL_LOAN.getStatus(),
                            MortgageStatusEnum.ALREADY_LOAN.getStatus(),
                            MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
                            MortgageStatusEnum.REPAYMENT_FAIL.getStatus(),
                            MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus()));
                } else if ("4".equalsIgnoreCase(status)) {
                    //已退回
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(),
                            MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus(),
                            MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()));
                } else if ("5".equalsIgnoreCase(status)) {
                    //待签约
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.SIGN_CONTRACT.getStatus(),
                            MortgageStatusEnum.SIGNING.getStatus()));
                }
            } else if (busModeId == Integer.parseInt(BusModeRecordEnum.ADVANCE_PAYMENT.getValue())) {
                //待融资
                if ("1".equalsIgnoreCase(status)) {
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()));
                }
                //待审核
                else if ("2".equalsIgnoreCase(status)) {
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()));
                } else if ("3".equalsIgnoreCase(status)) {
                    //已融资
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ALREADY_LOAN.getStatus()));
                } else if ("4".equalsIgnoreCase(status)) {
                    //已退回
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()));
                } else if ("5".equalsIgnoreCase(status)) {
                    //待签约
                    statusIdList.addAll(Arrays.asList(MortgageStatusEnum.SIGN_CONTRACT.getStatus(), MortgageStatusEnum.SIGNING.getStatus()));
                }
            }
            // Each map always has both keys, even when the status list is empty.
            statusIdMap.put("statusIdList", statusIdList);
            statusIdMapList.add(statusIdMap);
        });
        return statusIdMapList;
    }
}
