package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.feign.tenant.user.UserFeignClient;
import com.calnelor.finance.dvas.api.notice.SearchBean;
import com.calnelor.finance.dvas.api.notice.SearchFilter;
import com.calnelor.finance.dvas.business.config.MessageTemplateConfig;
import com.calnelor.finance.dvas.business.config.MortgageOperateLogContent;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.PayableClaimsDto;
import com.calnelor.finance.dvas.dto.SettlementInfoDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.internal.usercenter.UserCenterHelper;
import com.calnelor.finance.dvas.repository.AdvancePaymentConfigMapper;
import com.calnelor.finance.dvas.repository.AgreementInfoMapper;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.CommonInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.EnterpriseReviewConfigMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageAgreementMapper;
import com.calnelor.finance.dvas.repository.MortgageAttachmentMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRecordMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRelationMapper;
import com.calnelor.finance.dvas.repository.MortgageLoanRecordMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageOperationLogMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.ProductCreditInfoMapper;
import com.calnelor.finance.dvas.repository.ProductInfoRefMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.ProductWhiteListMapper;
import com.calnelor.finance.dvas.repository.TransInvoiceRelationMapper;
import com.calnelor.finance.dvas.repository.wilmar.supplier.AssetManagementMapper;
import com.calnelor.finance.dvas.service.api.IAdvancePaymentConfigService;
import com.calnelor.finance.dvas.service.api.ICenterConsumerInfoService;
import com.calnelor.finance.dvas.service.api.ICompanyInfoService;
import com.calnelor.finance.dvas.service.api.IEnterpriseReviewConfigService;
import com.calnelor.finance.dvas.service.api.IFunderDataSubService;
import com.calnelor.finance.dvas.service.api.ILoanAgreementService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.IMortgageOperationLogService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.service.api.INonWorkingDayService;
import com.calnelor.finance.dvas.service.api.IPaymentApplyService;
import com.calnelor.finance.dvas.service.api.IProductWhiteListService;
import com.calnelor.finance.dvas.service.api.IReceivableService;
import com.calnelor.finance.dvas.service.api.ISettlementService;
import com.calnelor.finance.dvas.service.api.IUserProductRelationService;
import com.calnelor.finance.dvas.service.api.shbank.IShBankService;
import com.calnelor.finance.dvas.service.api.wilmar.supplier.IAssetManagementService;
import com.calnelor.finance.dvas.service.impl.mortgageapprove.MortgageApproveHandle;
import com.calnelor.finance.dvas.util.BankFileUploadToSFTPUtils;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.RedisUtils;
import com.calnelor.finance.dvas.util.UcenterTokenHelper;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import javax.annotation.Resource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import cn.hutool.core.util.ObjectUtil;
import com.google.common.collect.Maps;
import com.calnelor.finance.dvas.dto.Export2ExcelMortgageRecordDTO;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.TransTypeEnum;
import com.calnelor.finance.dvas.excel.entity.PaymentManage;
import com.calnelor.finance.dvas.excel.entity.PaymentManageExport;
import com.calnelor.finance.dvas.util.CommonTools;
import com.calnelor.finance.dvas.util.FileUtils;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Map;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.time.DateFormatUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.util.ObjectUtils;
import com.calnelor.finance.dvas.api.mortgage.QueryMortgageListParam;
import com.calnelor.finance.dvas.dto.EnterpriseReviewConfigDto;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import cn.hutool.json.JSONUtil;
import com.calnelor.finance.dvas.dto.InvoiceResultDto;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.enums.BusModeRecordEnum;
import com.calnelor.finance.dvas.excel.entity.MortgageRecordExport;
import org.apache.commons.collections.map.HashedMap;
import cn.hutool.poi.excel.ExcelWriter;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.finance.dvas.api.mortgage.MortgageApproveRequest;
import com.calnelor.finance.dvas.dto.Export2ExcelPayMortgageRecordDTO;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRecord;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRelation;
import com.calnelor.finance.dvas.enums.InvoiceTypeEnum;
import com.calnelor.finance.dvas.util.BeanUtilEnhance;
import com.calnelor.finance.dvas.util.SafeDateFormat;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.regex.Pattern;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.ttl.TtlRunnable;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import com.calnelor.finance.dvas.enums.ExpireStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.service.impl.context.MortgageApproveContext;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.springframework.transaction.annotation.Transactional;
import com.calnelor.finance.dvas.accModel.shbank.mc.rep.FileUploadBOSEBankData;
import com.calnelor.finance.dvas.dto.MortgageDto;
import com.calnelor.finance.dvas.entity.CommonInfo;
import com.calnelor.finance.dvas.entity.MortgageAttachment;
import com.calnelor.finance.dvas.entity.MortgageOperationLog;
import com.calnelor.finance.dvas.enums.BankEnum;
import com.calnelor.finance.dvas.util.ZipUtils;
import com.calnelor.tower.storage.model.UploadFileRequest;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipOutputStream;
import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;
import com.alibaba.fastjson.JSONArray;
import com.calnelor.finance.dvas.dto.MQSettlementItemDTO;
import com.calnelor.finance.dvas.dto.MortgageTransInfoDto;
import com.calnelor.finance.dvas.dto.SettlementAssignmentClaimsDto;
import com.calnelor.finance.dvas.entity.EnterpriseReviewConfig;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;
import com.calnelor.finance.dvas.enums.enterprisereview.OperatorLevelEnum;
import com.calnelor.finance.dvas.util.CommonUtils;
import java.util.Optional;
import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.collection.CollUtil;
import com.calnelor.finance.dvas.api.mortgage.InvoiceSubmitRequest;
import com.calnelor.finance.dvas.api.mortgage.MortgageSubmitRequest;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.util.StrUtil;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.calnelor.finance.dvas.api.mortgage.MortgageApplyRequest;
import com.calnelor.finance.dvas.api.mortgage.MortgageApplyResponse;
import com.calnelor.finance.dvas.api.mortgage.PaymentApplyRequest;
import com.calnelor.finance.dvas.dto.ApplyPayDateDto;
import com.calnelor.finance.dvas.dto.HolidayDto;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentConfigDto;
import com.calnelor.finance.dvas.enums.IsAuditEnum;
import com.calnelor.finance.dvas.enums.PaymentApplyStatusEnum;
import java.time.ZoneOffset;
import java.util.Random;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.util.NumberUtil;
import com.calnelor.finance.dvas.api.mortgage.SettlementApplyRequest;
import com.calnelor.finance.dvas.api.mortgage.SettlementSubmitRequest;
import com.calnelor.finance.dvas.enums.CenterConsumerNameEnum;
import com.calnelor.finance.dvas.enums.FunderNameEnum;
import org.springframework.scheduling.annotation.Async;
import com.calnelor.finance.dvas.entity.AdvancePaymentConfig;
import com.calnelor.finance.dvas.entity.TransInvoiceRelation;
import cn.hutool.core.map.MapUtil;
import com.calnelor.finance.dvas.accModel.shbank.mc.applyFinancingLoan.rep.ApplyFinancingLoanBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.applyFinancingLoan.req.ApplyFinancingLoanReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.LoanApplyResultEnum;
import com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.rep.QryLoanApplyResBOSEBankData;
import com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.rep.QryLoanApplyResOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.qryLoanApplyRes.req.QryLoanApplyResReqParam;
import com.calnelor.finance.dvas.config.shbank.ShBankConfig;
import com.calnelor.finance.dvas.entity.MortgageLoanRecord;
import com.calnelor.finance.dvas.enums.MortgageLoanRecordEnum;
import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.UserModel;
import com.calnelor.domain.user.UserDto;
import com.calnelor.finance.dvas.accModel.shbank.mc.applyFinancingLoan.req.ApplyFinancingLoanOpRequest;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryAgreementOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryProductOpResult;
import com.calnelor.finance.dvas.dto.OperateAuditParamDto;
import com.calnelor.finance.dvas.dto.OperateAuditRespDto;
import com.calnelor.finance.dvas.dto.PlanPayDateRespDto;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.calnelor.finance.dvas.dto.ChangeDateRespDto;
import com.calnelor.finance.dvas.entity.MortgageAgreement;
import com.calnelor.finance.dvas.enums.AgreementInfoCodeEnum;
import com.calnelor.finance.dvas.model.CommonModel;
import com.calnelor.tenant.security.core.domain.ICompany;
import com.calnelor.tenant.security.core.domain.IOrg;
import com.calnelor.tenant.security.token.domain.IRole;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.calnelor.finance.dvas.dto.abc.LoanApplyInvoiceDto;
import com.calnelor.finance.dvas.enums.ABCApproveResultEnum;
import com.calnelor.finance.dvas.enums.ABCLoanStatusEnum;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.ZipUtil;
import cn.hutool.http.HttpUtil;
import com.calnelor.finance.dvas.dto.MortgagePaymentDateRequestDto;
import com.calnelor.finance.dvas.dto.MortgagePaymentDateRespDto;
import com.calnelor.finance.dvas.entity.AgreementInfo;
import com.calnelor.finance.dvas.enums.ABCRepaymentStatusEnum;
import com.calnelor.finance.dvas.enums.LoanAgreementStatusEnum;
import java.util.Set;
import com.calnelor.api.model.OrgModel;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.finance.dvas.dto.PackageBuyResultDto;
import com.calnelor.finance.dvas.dto.abc.LoanApplyTradeContDto;
import com.calnelor.finance.dvas.entity.ProductWhiteList;
import com.calnelor.finance.dvas.enums.CompanyNatureEnum;
import com.calnelor.finance.dvas.enums.StatusEnum;
import java.io.Serializable;
import java.util.concurrent.CountDownLatch;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import com.google.common.collect.Sets;
import com.calnelor.finance.dvas.dto.CenterMortRepaymentStatusDto;
import com.calnelor.finance.dvas.dto.OperateAuditTabAmountDto;
import com.calnelor.finance.dvas.dto.paymentapply.BusinessExtend;
import com.calnelor.finance.dvas.dto.paymentapply.InvoiceExtend;
import com.calnelor.finance.dvas.dto.paymentapply.PageDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyInvoiceDto;
import com.calnelor.finance.dvas.dto.paymentapply.YiHaiKerryPurchaser;
import com.calnelor.finance.dvas.model.CenterConsumerInfoModel;
import com.calnelor.finance.dvas.service.impl.context.OperateMortgageContext;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.finance.dvas.enums.CenterEnum;
import com.calnelor.finance.dvas.model.FunderInfoModel;
import com.calnelor.finance.dvas.dto.Export2ExcelMortgageEmailDTO;
import org.springframework.web.util.HtmlUtils;
import com.calnelor.finance.dvas.dto.MortgageStatusAmountDto;
import com.calnelor.finance.dvas.dto.PayableTabAmountDto;
import com.calnelor.finance.dvas.vo.MortgageOperationLogVo;

/**
 * Mortgage service built on MyBatis-Plus ServiceImpl. The payable-claims query here always scopes
 * results to the tenant of the logged-in user.
 *
 * <p>
 * 核心企业债权表 服务实现类
 * </p>
 *
 * Mortgage service that builds receivable-claim details and answers tenant trans-type and
 * approval-permission queries.
 * Settlement (mortgage) service: it saves drafts of settlements, invoices and their relations, and
 * checks amounts, pay dates, attachments and pool status before submission.
 * Service for mortgage records: cancelling a mortgage, applying for a loan through IShBankService,
 * polling loan results, and recalculating the mortgage status from the successful loans.
 * Mortgage service built on the MyBatis-Plus ServiceImpl for Mortgage.
 * Mortgage service: packs trade-contract files for a bill and uploads them to the ABCBank
 * platform, and checks payment applications before and while they are linked to a mortgage record.
 * Mortgage service for the operator audit page: Excel export, attachment archive download, tab
 * counts and the core-enterprise list.
 * Sends the daily-style backlog emails for mortgages and lists the core enterprises and funders
 * shown on the operations review page.
 */
@Slf4j
@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

  /**
   * 日志
   */
  private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

    /**
     * Resolved once at class load from the JVM working directory. For example, a working directory
     * of /app gives /app/mortgageFile.
     * Relative to the process working directory, so the location depends on where the service is
     * started.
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
    private MortgageOperationLogMapper mortgageOperationLogMapper;

    @Autowired
    private MortgageAttachmentMapper mortgageAttachmentMapper;

    @Autowired
    private MortgageInvoiceRecordMapper mortgageInvoiceRecordMapper;

    @Autowired
    private MortgageInvoiceRelationMapper mortgageInvoiceRelationMapper;

    @Autowired
    private MortgageInvoiceRecordServiceImpl mortgageInvoiceRecordServiceImpl;

    @Autowired
    private MortgageInvoiceRelationServiceImpl mortgageInvoiceRelationServiceImpl;

    @Autowired
    private MortgageOperationLogServiceImpl mortgageOperationLogServiceImpl;

    @Autowired
    private MortgageAttachmentServiceImpl mortgageAttachmentServiceImpl;

    @Autowired
    private IReceivableService iReceivableService;

    @Autowired
    private ProductCreditInfoMapper productCreditInfoMapper;

    @Autowired
    private MortgageLoanRecordMapper mortgageLoanRecordMapper;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Autowired
    private ICompanyInfoService companyInfoService;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Autowired
    private IMessageService messageService;

    @Autowired
    private ISettlementService settlementService;

    @Autowired
    private IAdvancePaymentConfigService iAdvancePaymentConfigService;

    @Autowired
    private IShBankService shBankService;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private CommonInfoMapper commonInfoMapper;

    @Autowired
    private MortgageOperateLogContent operateLogContent;

    @Autowired
    private IMortgageOperationLogService logService;

    @Autowired
    private ICenterConsumerInfoService centerConsumerInfoService;

    @Lazy
    @Autowired
    private IFunderDataSubService funderDataSubService;

    @Autowired
    private FunderInfoMapper funderInfoMapper;

    @Autowired
    private INonWorkingDayService iNonWorkingDayService;

    @Autowired
    private UserFeignClient userFeignClient;

    @Autowired
    private UcenterTokenHelper ucenterTokenHelper;

    @Autowired
    private BankFileUploadToSFTPUtils bankFileUploadToSFTPUtils;

    @Lazy
    @Autowired
    private ILoanAgreementService iLoanAgreementService;

    @Autowired
    private IUserProductRelationService userProductRelationService;

    @Autowired
    private IAdvancePaymentConfigService advancePaymentConfigService;

    @Autowired
    private IPaymentApplyService paymentApplyService;

    @Resource
    private AdvancePaymentConfigMapper advancePaymentConfigMapper;

    @Resource
    private EnterpriseReviewConfigMapper enterpriseReviewConfigMapper;

    @Resource
    private IEnterpriseReviewConfigService enterpriseReviewConfigService;

    @Autowired
    private MortgageApproveHandle mortgageApproveHandle;

    @Autowired
    private MessageTemplateConfig messageTemplateConfig;

    @Autowired
    private MortgageTransRelationMapper mortgageTransRelationMapper;

    @Autowired
    private IProductWhiteListService productWhiteListService;

    @Resource
    private ProductWhiteListMapper productWhiteListMapper;

    @Resource
    private TransInvoiceRelationMapper transInvoiceRelationMapper;

    @Resource
    private ProductInfoRefMapper productInfoRefMapper;

    @Autowired
    private AssetManagementMapper assetManagementMapper;

    @Autowired
    private IAssetManagementService assetManagementWilmarService;

    @Autowired
    private PlatformTransactionManager transactionManager;

    @Autowired
    private MortgageAgreementMapper mortgageAgreementMapper;

    @Autowired
    private AgreementInfoMapper agreementInfoMapper;

    @Autowired
    private UserCenterHelper userCenterHelper;

    @Autowired
    private RedisUtils redisUtils;

    private volatile Boolean success = true;

    @Value("${ucenter.appId}")
    private String appId;

    @Value("${ucenter.baseUrl}")
    private String baseUrl;

    @Value("${ucenter.tenantId}")
    private Long tenantId;

    @Value("${export.temp.paymentRequisition}")
    private String paymentRequisitionOssUrl;

    @Value("${export.temp.accountsPayable}")
    private String accountsPayableOssUrl;

    @Value("${export.temp.accountsReceivable}")
    private String accountsReceivableOssUrl;

  /**
   * Resolved at startup; without this property the bean cannot be created.
   */
  @Value("${email.transfer.receiverEmail}")
  private String receiverEmail;

    @Value("${settlement-pool.local.approval}")
    private String approvalUrl;

    /**
     * Semicolon-separated product codes, matched exactly with no trimming. Codes listed here get
     * no approval or read-only emails, but the quick-pay reminder emails still go out.
     */
    @Value("${backlog.automaticApproval.productCode}")
    private String approvalProductCode;

    /**
     * Returns one page of payable claims for the current tenant. The product code, if given,
     * decides which status lists are used and how each row is filled in.
     */
    @Override
    public Page queryPayableClaimsList(String settlementNo, Integer status, Long companyRecordId, String assertNo, String startPaymentDate, String endPaymentDate,
                                       String minMortgageAmount, String maxMortgageAmount, Integer current, Integer size, String planPayDateStart, String planPayDateEnd,
                                       String transNo, String productCode,String transSettlementNo,String payApplyNo) {
        log.info("[执行查询核心企业应付债权列表接口]settlementNo:{},status:{},companyRecordId:{},assertNo:{},startPaymentDate:{},endPaymentDate:{},minMortgageAmount:{},maxMortgageAmount:{},current:{},size:{}, transSettlementNo:{}, payApplyNo:{}",
                settlementNo, status, companyRecordId, assertNo, startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount, current, size,transSettlementNo,payApplyNo);
        // Checks the date and amount range parameters before any lookup is made.
        verifyParams(startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount);
        // 1.实例化分页对象返回结果，并初始化分页参数
        Page<PayableClaimsDto> page = new Page<>();
        page.setSize(size);
        page.setCurrent(current);
        // 2.查询当前用户是否为核心企业
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        // A user who is not a core enterprise gets an empty page: size and current are set and
        // there are no records.
        Boolean boo = centerConsumerInfoService.verifyIsCenterConsumer();
        if (!boo) {
            log.warn("[当前登录用户不是核心企业] tenantId:{}", userInfo.getTenantId());
            return page;
        }
        //计算分页
        current = (current - 1) * size;
        List<PayableClaimsDto> list;
        int count;
        //3.查询产品编号是否存在
        if (null == productCode || "".equals(productCode)) {
            list = mortgageMapper.queryPayableClaimsList(status, settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount, current, size,
                    CommonConstant.noRepaymentStatus, CommonConstant.repaymentStatus, userInfo.getTenantId(), productCode, planPayDateStart, planPayDateEnd, transNo, null, null,null);
            count = mortgageMapper.queryPayableClaimsCount(status, settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount,
                    CommonConstant.noRepaymentStatus, CommonConstant.repaymentStatus, CommonConstant.payableAllStatus, userInfo.getTenantId(), productCode, planPayDateStart, planPayDateEnd, transNo, null, null, null);
            // Only requests without a product code get updateCreditStatusAndAmount. Rows from a
            // product that is not its own funder are returned without a status description.
            list.stream().forEach(item -> {
                updateCreditStatusAndAmount(item);
                item.setStatusDesc(softPayStatus(item.getStatus()));
            });
        } else {
            //3.1 查询产品信息
            Product product = productMapper.queryProductByCode(productCode);
            CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(product.getCenterConsumerRecordId());
            FunderInfo funderInfo = funderInfoMapper.selectById(product.getFunderRecordId());
            // When the product's core-enterprise tenant code equals its funder code, only
            // ENTERPRISE_AUDITING_PASS and ALREADY_LOAN rows are listed. The count query gets both
            // statuses together as its third list. transSettlementNo and payApplyNo are passed to
            // the mapper only in this branch; the other branches send null for them.
            if (centerConsumerInfo.getTenantCode().equals(funderInfo.getFunderCode())) {
                List<String> companyTaxList = queryAuthCompanyCurrentAccount();
                // A non-empty tax list from the authorized companies is passed as an extra filter.
                // An empty list is sent as null, not as an empty list.
                if(!companyTaxList.isEmpty()){
                    list = mortgageMapper.queryPayableClaimsList(status, settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount, current, size,
                            Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()), Lists.newArrayList(MortgageStatusEnum.ALREADY_LOAN.getStatus()), userInfo.getTenantId(), productCode, planPayDateStart, planPayDateEnd, transNo, companyTaxList, transSettlementNo, payApplyNo);
                    count = mortgageMapper.queryPayableClaimsCount(status, settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount,
                            Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()), Lists.newArrayList(MortgageStatusEnum.ALREADY_LOAN.getStatus()), Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus()), userInfo.getTenantId(), productCode, planPayDateStart, planPayDateEnd, transNo, companyTaxList, transSettlementNo, payApplyNo);
                }else{
                    list = mortgageMapper.queryPayableClaimsList(status, settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount, current, size,
                            Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()), Lists.newArrayList(MortgageStatusEnum.ALREADY_LOAN.getStatus()), userInfo.getTenantId(), productCode, planPayDateStart, planPayDateEnd, transNo, null, transSettlementNo, payApplyNo);
                    count = mortgageMapper.queryPayableClaimsCount(status, settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount,
                            Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()), Lists.newArrayList(MortgageStatusEnum.ALREADY_LOAN.getStatus()), Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus()), userInfo.getTenantId(), productCode, planPayDateStart, planPayDateEnd, transNo, null, transSettlementNo, payApplyNo);
                }
                // Each task writes only to its own item and reads the shared product, so the
                // parallel stream does not share mutable state between rows.
                list.parallelStream().forEach(item -> {
                    item.setProductName(product.getName());
                    item.setStatusDesc(softPayStatus(item.getStatus()));
                });
            } else {
                // A product whose core enterprise and funder codes differ uses the same generic
                // status lists as a query with no product code.
                list = mortgageMapper.queryPayableClaimsList(status, settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount, current, size,
                        CommonConstant.noRepaymentStatus, CommonConstant.repaymentStatus, userInfo.getTenantId(), productCode, planPayDateStart, planPayDateEnd, transNo, null, null,null);
                count = mortgageMapper.queryPayableClaimsCount(status, settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount,
                        CommonConstant.noRepaymentStatus, CommonConstant.repaymentStatus, CommonConstant.payableAllStatus, userInfo.getTenantId(), productCode, planPayDateStart, planPayDateEnd, transNo, null, null, null);
            }
        }

        //设置返回参数
        page.setTotal(count);
        page.setRecords(list);
        return page;
    }

    /**
     * 填充购方名称
     */
    private List<PayableClaimsDto> relationPurchaserName(List<PayableClaimsDto> list) {
        // 拼接所有结算单ids
        String settlementIds = list.stream().filter(payableClaimsDto -> !StringUtils.isEmpty(payableClaimsDto.getSettlementId()))
                .map(PayableClaimsDto::getSettlementId).collect(Collectors.joining(","));
        // 从结算单接口获取购方名称
        List<SettlementInfoDto> settlementInfoDtoList = queryPurchaseNameBySId(settlementIds);
        // This also covers a null result, which queryPurchaseNameBySId returns when the lookup
        // throws.
        if (CollectionUtils.isEmpty(settlementInfoDtoList)) {
            log.warn("[查询购方名称列表为空]");
            return list;
        }

        // 结算单id 与 购方名称 进行关联
        list.stream().forEach(item -> {
            settlementInfoDtoList.stream().forEach(settlementInfoDto -> {
                if (item.getSettlementId().equals(settlementInfoDto.getId())) {
                    item.setPurchaserName(settlementInfoDto.getPurchaserName());
                }
            });
        });
        return list;
    }

    /**
     * 查询购方名称列表
     */
    private List<SettlementInfoDto> queryPurchaseNameBySId(String settlementIds) {
        SearchBean searchBean = new SearchBean();
        List<SearchFilter> searchFilterList = new ArrayList<>();
        SearchFilter settlementFilter = searchBean.getSearchFilter("id", "in", settlementIds);
        searchFilterList.add(settlementFilter);

        searchBean.setSearchFilter(searchFilterList);
        List<String > resultParam = Arrays.asList("id","purchaserName");
        searchBean.setResultParam(resultParam);
        try {
            List<SettlementInfoDto> settlementInfoDtoList = middleStationInterfaceHelper.getSettlementPool(searchBean);
            log.info("[查询结算单池响应] settlementInfoDtoList:{}", JSON.toJSONString(settlementInfoDtoList));
            return  settlementInfoDtoList;
        } catch (Exception e) {
            log.warn("[查询结算单池异常]e:{}", e);
            return null;
        }
    }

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
                excelFileName = "付款管理导出列表-" + DateFormatUtils.format(new Date(), "yyyyMMddHHmm");
                String filePath = System.getProperty("user.dir") + File.separator;
                String name = excelFileName + ".xlsx";
                fileName = CommonTools.createExcel(exports, paymentRequisitionOssUrl, filePath, name);
            }
        } else {
            // In this branch the company tax list, transSettlementNo and payApplyNo filters are
            // passed as null, so they do not narrow the result.
            payableClaimsDtoList = mortgageMapper.queryPayableClaimsList(status, settlementNo, companyRecordId, assertNo, startPaymentDate,
                    endPaymentDate, minMortgageAmount, maxMortgageAmount, CommonConstant.ZERO, CommonConstant.EXPORT_LIMIT_SIZE,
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
            excelFileName = "应付账款导出列表-" + DateFormatUtils.format(new Date(), "yyyyMMddHHmm");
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

    @Override
    public Page<MortgageInfoDto> queryMortgageList(QueryMortgageListParam queryMortgageListParam) {
        log.info("[执行查询核心企业债权列表接口] queryMortgageListParam:{}", queryMortgageListParam);
        // 金额、日期验证
        verifyParams(queryMortgageListParam.getStartPaymentDate(),
                queryMortgageListParam.getEndPaymentDate(),
                queryMortgageListParam.getMinMortgageAmount(),
                queryMortgageListParam.getMaxMortgageAmount());
        // 构建分页器
        Page page = new Page(queryMortgageListParam.getCurrent(), queryMortgageListParam.getSize());
        // 执行查询逻辑
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        //1.判断当前租户是否为核心企业
        Boolean boo = centerConsumerInfoService.verifyIsCenterConsumer();
        // A tenant that is not a core enterprise gets the empty page straight back, still holding
        // the requested page number and size. Nothing below runs for it, including the offset
        // rewrite.
        if (!boo) {
            log.warn("[当前登录用户不是核心企业] tenantId:{}", userInfo.getTenantId());
            return page;
        }
        //2.设置分页器偏移量
        queryMortgageListParam.setCurrent((queryMortgageListParam.getCurrent() - 1) * queryMortgageListParam.getSize());
        // 设置当前核心企业的产品编号
        Product product;
        // From here on, current holds a row offset rather than a page number, e.g. current 3 with
        // size 20 becomes 40. The Page built above keeps the original page number, so the returned
        // page still reports what the caller asked for.
        if (StringUtils.hasText(queryMortgageListParam.getProductCode())) {
            product = productMapper.queryProductByCode(queryMortgageListParam.getProductCode());
        } else {
            List<Product> products = productMapper.queryProductInfoByCenterConsumerRecordId(userInfo.getTenantId(), null);
            if (CollectionUtils.isEmpty(products)) {
                throw new BusinessCheckException(Message.NO_MATCH_PRODUCT_INFO);
            }
            // Without a product code, the first product listed for the tenant decides which branch
            // runs. An empty list fails the whole query rather than returning an empty page.
            product = products.get(0);
        }
        //3.根据产品获取核心企业和资方信息
        CenterConsumerInfo consumerInfo = centerConsumerInfoMapper.selectById(product.getCenterConsumerRecordId());
        FunderInfo funderInfo = funderInfoMapper.selectById(product.getFunderRecordId());

        // A product counts as self-credit when the core enterprise's tenant code equals the funder
        // code, ignoring case. Only that branch filters by the user's reviewable companies and
        // fills in the fee.
        List<MortgageInfoDto> datas;
        int count;
        //4.判断当前产品是否为资方的自授信
        if (consumerInfo.getTenantCode().equalsIgnoreCase(funderInfo.getFunderCode())) {
            //查询当前登录用户有权限审核的公司
            List<String> companyTaxList = this.queryAuthCompanyCurrentAccount();
            // 登录用户有权限查看的公司不为空
            if (!companyTaxList.isEmpty()) {
                // A non-empty tax list limits rows to those companies. If the user has no review
                // config at all, the list holds only the "not_exist" entry, so this filtered
                // branch still runs instead of the unrestricted one.
                datas = mortgageMapper.queryMortgageList(queryMortgageListParam.getCurrent(),
                        queryMortgageListParam.getSize(),
                        queryMortgageListParam.getTenantRecordId(),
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
                        Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus()),
                        CommonConstant.capitalPassStatus,
                        CommonConstant.rejectStatus,
                        companyTaxList, queryMortgageListParam.getTransSettlementNo(),
                        queryMortgageListParam.getPayApplyNo());
                // The count takes the same filters as the list query but in a different argument
                // order. Any filter added to one call has to be added to the other, or the total
                // will disagree with the rows.
                count = mortgageMapper.queryMortgageListCount(queryMortgageListParam.getTenantRecordId(),
                        queryMortgageListParam.getSettlementNo(),
                        queryMortgageListParam.getCompanyRecordId(), queryMortgageListParam.getAssertNo(),
                        queryMortgageListParam.getStatus(), queryMortgageListParam.getStartPaymentDate(),
                        queryMortgageListParam.getEndPaymentDate(), queryMortgageListParam.getMinMortgageAmount(),
                        queryMortgageListParam.getMaxMortgageAmount(),
                        Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus()),
                        CommonConstant.capitalPassStatus,
                        CommonConstant.rejectStatus, queryMortgageListParam.getProductCode(),
                        queryMortgageListParam.getPlanPayDateStart(), queryMortgageListParam.getPlanPayDateEnd(),
                        queryMortgageListParam.getTransNo(), companyTaxList,
                        queryMortgageListParam.getTransSettlementNo(),
                        queryMortgageListParam.getPayApplyNo());
            } else {
                // A config level of zero empties the tax list, and passing null here removes the
                // company restriction.
                datas = mortgageMapper.queryMortgageList(queryMortgageListParam.getCurrent(),
                        queryMortgageListParam.getSize(),
                        queryMortgageListParam.getTenantRecordId(),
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
                        Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus()),
                        CommonConstant.capitalPassStatus,
                        CommonConstant.rejectStatus,
                        null, queryMortgageListParam.getTransSettlementNo(),
                        queryMortgageListParam.getPayApplyNo());
                count = mortgageMapper.queryMortgageListCount(queryMortgageListParam.getTenantRecordId(),
                        queryMortgageListParam.getSettlementNo(),
                        queryMortgageListParam.getCompanyRecordId(), queryMortgageListParam.getAssertNo(),
                        queryMortgageListParam.getStatus(), queryMortgageListParam.getStartPaymentDate(),
                        queryMortgageListParam.getEndPaymentDate(), queryMortgageListParam.getMinMortgageAmount(),
                        queryMortgageListParam.getMaxMortgageAmount(),
                        Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus()),
                        CommonConstant.capitalPassStatus,
                        CommonConstant.rejectStatus, queryMortgageListParam.getProductCode(),
                        queryMortgageListParam.getPlanPayDateStart(), queryMortgageListParam.getPlanPayDateEnd(),
                        queryMortgageListParam.getTransNo(), null,
                        queryMortgageListParam.getTransSettlementNo(),
                        queryMortgageListParam.getPayApplyNo());
            }
            // The fee is only filled in for self-credit products.
            if (!CollectionUtils.isEmpty(datas)) {
                datas.stream().forEach(mortgageInfoDto -> {
                    Long mortgageRecordId = mortgageInfoDto.getMortgageRecordId();
                    // This runs one relation query per row on the page.
                    List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.queryMortgageRelationByMortgageId(mortgageRecordId);
                    // Each addition is rounded to two decimals half up, e.g. 1.004 + 2.003 gives
                    // 3.01. A single relation is returned unrounded, and no relations gives zero.
                    BigDecimal fee = mortgageTransRelations.stream().map(MortgageTransRelation::getApplyPayFee)
                            .reduce((b1, b2) -> b1.add(b2).setScale(CommonConstant.TWO, RoundingMode.HALF_UP))
                            .orElse(new BigDecimal(CommonConstant.ZERO));
                    mortgageInfoDto.setFee(fee);

                });
            }
        } else {
            //5.非自授信产品，查询债权列表
            datas = mortgageMapper.queryMortgageList(queryMortgageListParam.getCurrent(),
                    queryMortgageListParam.getSize(),
                    queryMortgageListParam.getTenantRecordId(),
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
                    null, null, null);
            // For products that are not self-credit, the company tax list, trans settlement number
            // and pay apply number are passed as null, so those request filters have no effect
            // here.
            count = mortgageMapper.queryMortgageListCount(queryMortgageListParam.getTenantRecordId(),
                    queryMortgageListParam.getSettlementNo(),
                    queryMortgageListParam.getCompanyRecordId(), queryMortgageListParam.getAssertNo(),
                    queryMortgageListParam.getStatus(), queryMortgageListParam.getStartPaymentDate(),
                    queryMortgageListParam.getEndPaymentDate(), queryMortgageListParam.getMinMortgageAmount(),
                    queryMortgageListParam.getMaxMortgageAmount(), CommonConstant.enterprisePassStatus,
                    CommonConstant.capitalPassStatus,
                    CommonConstant.rejectStatus, queryMortgageListParam.getProductCode(),
                    queryMortgageListParam.getPlanPayDateStart(), queryMortgageListParam.getPlanPayDateEnd(),
                    queryMortgageListParam.getTransNo(), null, null, null);
            //补充购货人名称
            String settlementIds = datas.stream()
                    .filter(data -> !StringUtils.isEmpty(data.getSettlementId()))
                    .map(MortgageInfoDto::getSettlementId).collect(Collectors.joining(","));
            // Purchaser names are only looked up when at least one row has a settlement id, passed
            // on as one comma-joined string.
            if (!StringUtils.isEmpty(settlementIds)) {
                List<SettlementInfoDto> settlementInfoDtoList = this.queryPurchaseNameBySId(settlementIds);
                // 根据购货人名称构建返回
                datas.stream().forEach(item ->
                        settlementInfoDtoList.stream().forEach(settlementInfoDto -> {
                            // Every row is matched against every settlement result by id. Rows
                            // without a match keep whatever purchaser name the query returned.
                            if (item.getSettlementId() != null && item.getSettlementId().equals(settlementInfoDto.getId())) {
                                item.setPurchaserName(settlementInfoDto.getPurchaserName());
                            }
                        }));
            }
        }
        // This runs for both branches after the branch-specific filling. The status text comes
        // from softPayStatus, so statuses other than 1, 2, 3 and 8 show the fallback text.
        datas.forEach(item -> {
            item.setStatusDesc(softPayStatus(item.getStatus()));
            // 更新操作人
            this.updateOperateBy(item);
            // 待审批和资方审批拒绝的债权不返回起始日
            if (MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus() == item.getStatus()
                    || MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus() == item.getStatus()) {
                item.setMortgageStartDate(null);
            }
        });
        // 组装结果
        page.setRecords(datas);
        // The total comes from the separate count query and does not depend on how many rows this
        // page holds.
        page.setTotal(count);
        return page;
    }

    /**
     * 当前登录用户可以审核的所有公司税号列表
     */
    private List<String> queryAuthCompanyCurrentAccount() {
        // Builds the tax list from the user's review configs. An empty list means no company
        // restriction. The "not_exist" entry keeps the list non-empty when the user has no config
        // at all.
        List<EnterpriseReviewConfigDto> dtos = enterpriseReviewConfigService.getCurrentUserConfig();
        List<String> companyTaxList = new ArrayList<>();
        if (!dtos.isEmpty()) {
            for (EnterpriseReviewConfigDto dto : dtos) {
                // The first config at level zero clears any tax numbers already collected and
                // stops the loop, so that user ends up with no company restriction.
                if (CommonConstant.ZERO.intValue() == dto.getConfigLevel().intValue()) {
                    companyTaxList.clear();
                    break;
                } else {
                    companyTaxList.add(dto.getTaxNum());
                }
            }
        } else {
            companyTaxList.add("not_exist");
        }
        log.info("[查询当前用户有权限公司税号列表] companyTaxList:{}, user:{}", JSON.toJSONString(companyTaxList), JSON.toJSONString(UserUtils.getUserInfo()));
        return companyTaxList;
    }

    /**
     * Maps 1, 2, 3 and 8 to their display text. Any other value gets the fallback message rather
     * than an exception.
     */
    public static String softPayStatus(int status) {
        if (status == CommonConstant.ONE) {
            return "待审批";
        }
        if (CommonConstant.TWO == status) {
            return "审批通过";
        }
        if (CommonConstant.THREE == status) {
            return "审批拒绝";
        }
        if (CommonConstant.EIGHT == status) {
            return "已放款";
        }
        return "未知状态，请联系管理员";
    }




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
        String excelFileName = "应付账款导出列表-" + DateFormatUtils.format(new Date(), "yyyyMMddHHmm");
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
        String excelFileName = "资产管理导出列表-" + DateFormatUtils.format(new Date(), "yyyyMMddHHmm");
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


    /**
     * 构建导出至Excel的DATE
     * @param mortgageInfoDtoList 数据库查询出来的Mortgage的列表
     * @return Export2ExcelMortgageRecordDTO 对象的列表
     */
    private List<Export2ExcelMortgageRecordDTO> buildExportMortgageRecordDTO(List<MortgageInfoDto> mortgageInfoDtoList) {
        List<Long> mortgageRecordIds = mortgageInfoDtoList.stream().map(MortgageInfoDto::getMortgageRecordId).collect(Collectors.toList());

        //按MortgageRecordId分组
        List<MortgageInvoiceRelation> mortgageInvoiceRelationList = mortgageInvoiceRelationMapper.queryMortgageInvoiceRelationListByMortgageRecordIds(mortgageRecordIds);
        // Keys are the string form of mortgageRecordId, and the lookup in the loop must also use
        // toString or no group is found.
        Map<String, List<MortgageInvoiceRelation>> mortgageInvoiceRelationMap = mortgageInvoiceRelationList
                .stream()
                .collect(Collectors.groupingBy(mortgageInvoiceRelation -> mortgageInvoiceRelation.getMortgageRecordId().toString()));

        List<String> invoiceRecordIdList = mortgageInvoiceRelationList.stream().map(MortgageInvoiceRelation::getInvoiceRecordId).collect(Collectors.toList());

        List<MortgageInvoiceRecord> mortgageInvoiceRecordList = mortgageInvoiceRecordMapper.queryMortgageInvoiceRelationListByMortgageRecordIds(invoiceRecordIdList);
        // toMap throws IllegalStateException if two records share an invoiceRecordId, so the
        // record query must return each id only once.
        Map<String, MortgageInvoiceRecord> mortgageInvoiceRecordMap =mortgageInvoiceRecordList.stream().collect(Collectors.toMap(MortgageInvoiceRecord::getInvoiceRecordId,mortgageInvoiceRecord->mortgageInvoiceRecord));

        List<String> settlementIdList = mortgageInfoDtoList.stream().map(MortgageInfoDto::getSettlementId).collect(Collectors.toList());
        Map<String, InvoiceResultDto> invoicePool = getInvoiceResultDtoMap(settlementIdList);

        List<Export2ExcelMortgageRecordDTO> export2ExcelMortgageRecordDTOList = Lists.newArrayList();
        for(MortgageInfoDto mortgageInfoDto : mortgageInfoDtoList) {
            List<MortgageInvoiceRelation> mortgageInvoiceRelationListMap = mortgageInvoiceRelationMap.get(mortgageInfoDto.getMortgageRecordId().toString());
            // A mortgage without invoice relations is left out of the export entirely.
            if (CollectionUtils.isEmpty(mortgageInvoiceRelationListMap)){
                continue;
            }
            //生成excel时变化的多行几发票号码 发票代码
            for(MortgageInvoiceRelation mortgageInvoiceRelation : mortgageInvoiceRelationListMap){
                Export2ExcelMortgageRecordDTO export2ExcelMortgageRecordDTO = new Export2ExcelMortgageRecordDTO();
                // Spring copies only properties whose types are assignable, so values such as the
                // LocalDate payDate going into a String field are set explicitly below.
                BeanUtils.copyProperties(mortgageInfoDto,export2ExcelMortgageRecordDTO);
                // The pool is looked up by invoiceRecordId; a relation with no pool entry yields
                // no row.
                InvoiceResultDto invoiceResultDto = invoicePool.get(mortgageInvoiceRelation.getInvoiceRecordId());
                if (invoiceResultDto == null) {
                    continue;
                }
                MortgageInvoiceRecord mortgageInvoiceRecord = mortgageInvoiceRecordMap.get(mortgageInvoiceRelation.getInvoiceRecordId());
                export2ExcelMortgageRecordDTO.setUpdateBy(mortgageInvoiceRelation.getUpdateBy());
                export2ExcelMortgageRecordDTO.setInvoiceCode(invoiceResultDto.getInvoiceCode());
                export2ExcelMortgageRecordDTO.setInvoiceNo(invoiceResultDto.getInvoiceNo());
                //对供应商提交进行业务类型转化
                for(MortgageStatusEnum mortgageStatusEnum : MortgageStatusEnum.values()) {
                    // There is no break, so the last matching enum wins; an unmatched status
                    // leaves the description empty.
                    if(mortgageStatusEnum.getStatus()==mortgageInfoDto.getStatus().intValue()) {
                        export2ExcelMortgageRecordDTO.setMortgageStatusDesc(mortgageStatusEnum.getDesc());
                    }
                }
                FunderInfo funderInfo = funderInfoMapper.selectById(mortgageInfoDto.getFundRecordId());
                if (funderInfo != null) {
                    export2ExcelMortgageRecordDTO.setFunderName(funderInfo.getFunderName());
                }
                //付款日期
                if(mortgageInfoDto.getPayDate()!=null) {
                    // Days until payment as an epoch-day difference: a pay date 10 days ahead
                    // gives 10, yesterday gives -1.
                    export2ExcelMortgageRecordDTO.setDayNum(mortgageInfoDto.getPayDate().toEpochDay()- LocalDate.now().toEpochDay());
                    export2ExcelMortgageRecordDTO.setPayDate(mortgageInfoDto.getPayDate().toString());
                }
                //发票类型 专票 普票 电票 纸票
                String invoiceDesc = InvoiceTypeEnum.getDesByCode(invoiceResultDto.getTaxCategory()+invoiceResultDto.getIndustryIssueType()+invoiceResultDto.getInvoiceMedium());
                export2ExcelMortgageRecordDTO.setTaxCategory(invoiceDesc);
                export2ExcelMortgageRecordDTO.setPaperDrawDate(invoiceResultDto.getPaperDrawDate());
                export2ExcelMortgageRecordDTO.setAmountWithTax(invoiceResultDto.getAmountWithTax());
                //融资中金额来自occupy_amount字段
                export2ExcelMortgageRecordDTO.setFinancingCurrentAmount(mortgageInvoiceRelation.getOccupyAmount());
                //融资已完成金额为amount - available_amount
                export2ExcelMortgageRecordDTO.setFinancingAlreadyAmount(mortgageInvoiceRecord.getAmount().subtract(mortgageInvoiceRecord.getAvailableAmount()));
                export2ExcelMortgageRecordDTOList.add(export2ExcelMortgageRecordDTO);
            }
        }
        return export2ExcelMortgageRecordDTOList;
    }

    /**
     * One row per mortgage. transType 0 is a settlement and 1 a payment request; status 1 is
     * pending, 2 or 8 approved, 3 rejected; any other value leaves the description unset.
     */
    private List<Export2ExcelPayMortgageRecordDTO> buildExportPayMortgageRecordDTO(List<MortgageInfoDto> mortgageInfoDtoList) {
        List<Export2ExcelPayMortgageRecordDTO> excelPayMortgageRecordDTOS = new ArrayList<>();
        mortgageInfoDtoList.forEach(item -> {
            Export2ExcelPayMortgageRecordDTO excelPayMortgageRecordDTO = new Export2ExcelPayMortgageRecordDTO();
            BeanUtils.copyProperties(item, excelPayMortgageRecordDTO);
            //0为结算单，1为付款申请单
            if (item.getTransType().intValue() == CommonConstant.ZERO.intValue()) {
                excelPayMortgageRecordDTO.setTransTypeDesc("结算单");
            } else if (item.getTransType().intValue() ==  CommonConstant.ONE.intValue()) {
                excelPayMortgageRecordDTO.setTransTypeDesc("付款申请单");
            }
            if(CommonConstant.ONE.intValue() == item.getStatus().intValue()) {
                excelPayMortgageRecordDTO.setMortgageStatusDesc("待审核");
            } else if(CommonConstant.TWO.intValue() == item.getStatus().intValue() || CommonConstant.EIGHT.intValue() == item.getStatus().intValue()) {
                excelPayMortgageRecordDTO.setMortgageStatusDesc("审核通过");
            } else if(CommonConstant.THREE.intValue() == item.getStatus().intValue()) {
                excelPayMortgageRecordDTO.setMortgageStatusDesc("审核拒绝");
            }
            // payDate and settlementAmount are dereferenced directly, so both must be non-null for
            // every item.
            excelPayMortgageRecordDTO.setPayDate(item.getPayDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
            // toPlainString keeps the amount out of exponent notation, so 1E+3 is written as
            // "1000".
            excelPayMortgageRecordDTO.setSettlementAmount(item.getSettlementAmount().toPlainString());
            excelPayMortgageRecordDTO.setFunderName(item.getFundName());
            excelPayMortgageRecordDTOS.add(excelPayMortgageRecordDTO);
        });
        return excelPayMortgageRecordDTOS;
    }
    /**
     * 构建Excel , 并返回写入文件目录
     * @param export2ExcelRecordDTOList 每一行的数据
     * @param excelFileName Excel文件名
     * @param excludeNameMap 不导出的字段名
     * @param sheetName sheet名称
     * @return Excel文件的路径
     */
    @Override
    public String buildDate2Excel(List export2ExcelRecordDTOList, String excelFileName, Map<String, Boolean> excludeNameMap, String sheetName) {
        // An empty or null list writes no file and returns null, which callers must handle.
        if (CollectionUtils.isEmpty(export2ExcelRecordDTOList)) {
            log.error("export2ExcelRecordDTOList is null");
            return null;
        }

        // 1 创建excel文件， 并创建sheet
        String filePath = System.getProperty("user.dir") + "mortgageFile/";
        String fileName = filePath + excelFileName + ".xls";
        log.info("buildDate2Excel fileName:{}", fileName);
        ExcelWriter excelWriter = new ExcelWriter(fileName, sheetName);

        // 2 将对象转换为map
        log.info("export2ExcelRecordDTOList  size:{}", export2ExcelRecordDTOList.size());
        List<Map<String, Object>> rows = (List) export2ExcelRecordDTOList.stream()
                .map(e -> BeanUtilEnhance.beanToMap(e, excludeNameMap)).collect(Collectors.toList());
        log.info("rows  size:{}", rows.size());

        // 3 设置标题，用ApiModelProperty的name或value作为列名
        Field[] fieldArray = export2ExcelRecordDTOList.get(0).getClass().getDeclaredFields();
        int columnNum = 0;
        for (Field field : fieldArray) {
            Boolean annotationPresent = field.isAnnotationPresent(io.swagger.annotations.ApiModelProperty.class);
            // Any key present in excludeNameMap excludes the field, whatever its Boolean value.
            if (annotationPresent && (CollectionUtils.isEmpty(excludeNameMap) || !excludeNameMap.containsKey(field.getName()))) {
                io.swagger.annotations.ApiModelProperty apiModelPropertyName = field.getAnnotation(io.swagger.annotations.ApiModelProperty.class);
                // An empty name falls back to value.
                String nameDesc = !apiModelPropertyName.name().equalsIgnoreCase("") ?  apiModelPropertyName.name() :  apiModelPropertyName.value();
                excelWriter.addHeaderAlias(field.getName(), nameDesc);
                excelWriter.setColumnWidth(columnNum, 25);
                // columnNum counts only fields that get a header, so width 25 is applied to
                // columns 0 to n-1.
                columnNum ++ ;
            }
        }

        // 4 写入excel
        excelWriter.write(rows);

        // 5 flush数据入excel
        excelWriter.flush();
        // 6 关闭资源
        excelWriter.close();
        return fileName;
    }

    private void updateOperateBy(MortgageInfoDto mortgageInfoDto) {
        // Any status other than pending or rejected, including ones not listed in the enum, takes
        // the pass operator.
        if(mortgageInfoDto.getStatus().equals(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus())) {
            //待审核 取供应商提交操作人
            mortgageInfoDto.setOperateBy(mortgageInfoDto.getSupplierCommitBy());
        } else if(mortgageInfoDto.getStatus().equals(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus())) {
            //审核未通过 取 操作人 为Operate_by
            mortgageInfoDto.setOperateBy(mortgageInfoDto.getEnterpriseAuditingRejectBy());
        } else {
            //审核通过
            // 取 操作人 为Operate_by
            mortgageInfoDto.setOperateBy(mortgageInfoDto.getEnterpriseAuditingPassBy());
        }
    }

    /**
     * Excel 导出参数校验
     */
    private void verifyParams(String startPaymentDate, String endPaymentDate, String minMortgageAmount, String maxMortgageAmount){
        DateFormat dateFormat = SafeDateFormat.TL_DATE_FORMAT.get();
        try {
            if(!StringUtils.isEmpty(startPaymentDate)) {
                // The parsed date is discarded; parsing only checks the format, and any failure
                // becomes PARAM_CHECK_ERROR.
                dateFormat.parse(startPaymentDate);
            }
            if(!StringUtils.isEmpty(endPaymentDate)) {
                dateFormat.parse(endPaymentDate);
            }
        } catch (ParseException e) {
            log.error("[传入付款日期范围格式有误]");
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
        // Accepts a non-negative amount with no leading zeros and at most two decimals: "0",
        // "12.5" and "5." match, while "012", "1.234" and "-3" do not.
        String regex = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$";
        Pattern pattern = Pattern.compile(regex);
        if (!StringUtils.isEmpty(minMortgageAmount) && !pattern.matcher(minMortgageAmount).matches()) {
            log.error("[传入最低债权金额格式有误]");
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
        if (!StringUtils.isEmpty(maxMortgageAmount) && !pattern.matcher(maxMortgageAmount).matches()) {
            log.error("[传入最高债权金额格式有误]");
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
    }

    /**
     * 自动审批操作业务
     */
    @Override
    public void automaticApproval() {
        // 产品编码配置为空则不走审批业务
        if (null == approvalProductCode || org.apache.commons.lang3.StringUtils.isBlank(approvalProductCode)){
            // Without a configured product code, automatic approval does nothing.
            return; 
        }
        // Codes are separated by ";", and each entry becomes a value of the IN filter on
        // productCode.
        String[] split = approvalProductCode.split(";");
        LambdaQueryWrapper<Mortgage> mortgageQw = new LambdaQueryWrapper<Mortgage>()
                .eq(Mortgage::getStatus, MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus())
                .eq(Mortgage::getDeleteFlag, CommonConstant.ZERO)
                .in(Mortgage::getProductCode, split)
                .orderByAsc(Mortgage::getCreateTime);
        // 取最早创建的20条待审核数据进行自动审批
        Page<Mortgage> page = new Page<>();
        // MyBatis-Plus treats a current page below 1 as offset 0, so this reads the first page;
        // with size 20 each run handles at most the 20 oldest pending records.
        page.setCurrent(0);
        page.setSize(20);
        IPage<Mortgage> mortgagePage = mortgageMapper.selectPage(page, mortgageQw);
        List<Mortgage> records = mortgagePage.getRecords();
        if (null != records && records.size() > 0) {
            records.stream().forEach(item->{
                try {
                    // 组装审批对象
                    MortgageApproveRequest mortgageApproveRequest = new MortgageApproveRequest();
                    // One record per request, so each approval runs on its own; the catch below
                    // logs a failure and continues with the next record.
                    mortgageApproveRequest.setRecordIdList(Arrays.asList(item.getRecordId()));
                    mortgageApproveRequest.setFailCause("");
                    // Automatic approval always passes, so the fail cause stays empty.
                    mortgageApproveRequest.setMortgageStatusEnum(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS);
                    // 调用审批方法
                    updateMortgageByApprove(mortgageApproveRequest);
                }catch (Exception e){
                    log.error("自动审批异常:{}", e);
                }
            });
        }
    }


    @Transactional
    @Override
    public Message updateMortgageByApprove(MortgageApproveRequest mortgageApproveRequest) {
        log.info("updateMortgageByApprove mortgageApproveRequest:{}", JSON.toJSON(mortgageApproveRequest));
        // An invalid request is thrown rather than returned, so callers never get an error Message
        // from this method.
        Message message = validateMortgageApproveRequest(mortgageApproveRequest);
        if (message != null) {
            throw new BusinessCheckException(message);
        }
        String  userName ="系统";
        // Falls back to "系统" when there is no account id. This name is written as updateBy on
        // every handled record.
        if(null !=UserUtils.getUserInfo().getAccountId()){
            userName =  UserUtils.getUserInfo().getUsername();
        }
        try{
            // Only enterprise pass and reject requests take per-record locks and run the overdue,
            // status and permission checks. Other statuses go straight to the handler loop.
            if (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS == mortgageApproveRequest.getMortgageStatusEnum() || MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT == mortgageApproveRequest.getMortgageStatusEnum()){
                IAuthorizedUser userInfo = UserUtils.getUserInfo();
                //校验是否有逾期的记录
                if (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS == mortgageApproveRequest.getMortgageStatusEnum()){
                    List<String> assertNoList = new ArrayList<>();
                    // For QUICK_PAY and WILMAR_ABC records, any linked transaction in EXPIRED
                    // status blocks a pass. Every offending asset number is collected before
                    // throwing, so the message lists them all, joined by commas, e.g. "A1,A3".
                    for (Long id: mortgageApproveRequest.getRecordIdList()) {
                        Mortgage mortgage = mortgageMapper.selectById(id);
                        String productCode = mortgage.getProductCode();
                        if(ProductEnum.QUICK_PAY.getCode().equals(productCode)||ProductEnum.WILMAR_ABC.getCode().equals(productCode)){
                            LambdaQueryWrapper<MortgageTransRelation> mortgageTransQueryWrapper = new LambdaQueryWrapper();
                            mortgageTransQueryWrapper.eq(MortgageTransRelation::getMortgageRecordId, id);
                            mortgageTransQueryWrapper.eq(MortgageTransRelation::getExpireStatus, ExpireStatusEnum.EXPIRED.getCode());
                            Integer count = mortgageTransRelationMapper.selectCount(mortgageTransQueryWrapper);
                            if (count > 0){
                                assertNoList.add(mortgage.getAssertNo());
                            }
                        }
                    }
                    if (assertNoList.size() > 0){
                        throw new BusinessCheckException(Message.CENTER_APPROVE_PASS_EXPIRE_PAYMENT, new Object[]{String.join(",",assertNoList)});
                    }
                }
                for (Long id: mortgageApproveRequest.getRecordIdList()) {
                    Mortgage mortgage = mortgageMapper.selectById(id);
                    String productCode = mortgage.getProductCode();

                    //审核中的资产不允许重复操作
                    String redisKey = "mortgageApprove-"+id;
                    // A key that is already present means another approval for this record is in
                    // progress, so the request is rejected before any status is touched.
                    boolean exist = redisUtils.isExist(redisKey);
                    if(exist){
                        throw new BusinessCheckException(Message.NO_APPROVE_DATA);
                    }
                    // Takes the per-record lock only if the key is still absent, with a 60-second
                    // expiry. A false result means another request claimed the key after the
                    // existence check, so this request fails with NO_APPROVE_REDIS.
                    boolean redisBoolean =  redisUtils.setNxExpire(redisKey, redisKey, 60L, TimeUnit.SECONDS);
                    if(!redisBoolean){
                        throw new BusinessCheckException(Message.NO_APPROVE_REDIS);
                    }
                    //仅售方审核中的资产允许售方审核操作
                    int status = mortgageApproveRequest.getMortgageStatusEnum().getStatus();
                    if(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()==status ||MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()==status){
                        if(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()!=mortgage.getStatus()){
                            throw new BusinessCheckException(Message.NO_APPROVE_STATUS);
                        }
                    //仅待运营审核的资产允许运营审核操作
                    }else if(MortgageStatusEnum.OP_AUDITING_PASS.getStatus()==status ||MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()==status){
                        if(MortgageStatusEnum.PENDING_OP_AUDIT.getStatus()!=mortgage.getStatus()){
                            throw new BusinessCheckException(Message.NO_APPROVE_STATUS);
                        }
                    }

                    // Permission is checked only for a logged-in account. Calls without an account
                    // id skip it.
                    if (null != userInfo.getAccountId()){
                        if(ProductEnum.QUICK_PAY.getCode().equals(productCode)||ProductEnum.WILMAR_ABC.getCode().equals(productCode)){
                            Integer level  = enterpriseReviewConfigService.queryUserAuth(userInfo.getAccountId(),mortgage.getPurchaserTaxNo(),null,userInfo.getTenantId());
                            //无权限不能操作
                            if(CommonConstant.ONE.intValue()!=level.intValue() && !ProductEnum.SHBANK_Burger_King.getCode().equals(mortgage.getProductCode())){
                                throw new BusinessCheckException(Message.NO_APPROVE_PERMISSION);
                            }
                        }
                    }
                }
            }


            // On a pass, every record must exist before any handler runs, so a missing id fails
            // the whole batch before any status changes.
            if (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS == mortgageApproveRequest.getMortgageStatusEnum()){
                mortgageApproveRequest.getRecordIdList().forEach(mortgageId-> {
                    Mortgage mortgage = mortgageMapper.selectById(mortgageId);
                    if (null == mortgage) {
                        throw new BusinessCheckException(Message.NO_MORTGAGE_RECORD);
                    }
                });
            }
            // Records are handled one by one inside the transaction. A non-SUCCESS result throws
            // an unchecked exception, which rolls back the status changes, logs and credit already
            // applied to earlier records.
            for (Long recordId : mortgageApproveRequest.getRecordIdList()) {
                MortgageApproveContext mortgageApproveContext = new MortgageApproveContext();
                mortgageApproveContext.setMortgageApproveRequest(mortgageApproveRequest);
                mortgageApproveContext.setRecordId(recordId);
                Mortgage mortgage = mortgageMapper.selectById(recordId);
                mortgage.setUpdateBy(userName);
                mortgage.setUpdateTime(LocalDateTime.now());
                mortgageApproveContext.setMortgage(mortgage);


                message = mortgageApproveHandle.handle(mortgageApproveContext);

                if (message != Message.SUCCESS) {
                    log.error("updateMortgageByApprove update exception  recordId:{} ", recordId);
                    throw new BusinessCheckException(message);
                }
            }

            // The first record's product code alone decides which notices go out, and that code is
            // used for every id in the list.
            Mortgage mortgage = mortgageMapper.selectById(mortgageApproveRequest.getRecordIdList().get(0));

            if (ProductEnum.QUICK_PAY.getCode().equals(mortgage.getProductCode())) {
                // TtlRunnable carries the caller's transmittable thread-locals into the pool
                // thread. The site message is started before this method returns, so it runs
                // outside this transaction and may run before commit. The SMS below runs
                // synchronously, so an exception there rolls the approval back.
                CompletableFuture.runAsync(TtlRunnable.get(() -> sendApproveMessage(mortgageApproveRequest.getMortgageStatusEnum().getStatus(), mortgageApproveRequest.getRecordIdList(),mortgage.getProductCode())));
                //发送审核短信
                sendApproveSms(mortgageApproveRequest.getMortgageStatusEnum().getStatus(), mortgageApproveRequest.getRecordIdList(), mortgage.getProductCode());
            }

            //供应商站内信与短信
            if (ProductEnum.WILMAR_ABC.getCode().equals(mortgage.getProductCode())) {
                // Same notice path as QUICK_PAY: site message asynchronously, then SMS
                // synchronously.
                CompletableFuture.runAsync(TtlRunnable.get(() -> sendApproveMessage(mortgageApproveRequest.getMortgageStatusEnum().getStatus(), mortgageApproveRequest.getRecordIdList(),mortgage.getProductCode())));
                //发送审核短信
                sendApproveSms(mortgageApproveRequest.getMortgageStatusEnum().getStatus(), mortgageApproveRequest.getRecordIdList(), mortgage.getProductCode());
            }

        }finally {
            // Runs after success and after every exception, including validation failures inside
            // the loop. Each requested record's lock key is cleared here instead of waiting out
            // its 60-second expiry.
            for (Long id: mortgageApproveRequest.getRecordIdList()){
                String redisKey = "mortgageApprove-"+id;
                redisUtils.delete(redisKey);
            }
        }

        return Message.SUCCESS;
    }



    /**
     * On a pass, only WILMAR_ABC sends supplier SMS. On a reject, an SMS is sent for whichever
     * product this is called with. One SMS goes out per record, keyed by its loan record id.
     */
    private void sendApproveSms(int status, List<Long> mortgageRecordIdList, String productCode) {
        if (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == status) {
            if (ProductEnum.WILMAR_ABC.getCode().equals(productCode)) {
                mortgageRecordIdList.stream().forEach(id-> {
                    Mortgage mortgage = mortgageMapper.selectById(id);
                    //根据卖方企业注册ID查询
                    CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(mortgage.getCompanyRecordId());
                    JSONObject contentJson = new JSONObject();
                    contentJson.put("companyName", companyInfo.getName());
                    contentJson.put("assetNumber", mortgage.getAssertNo());
                    this.messageService.sendWilmarSupplierSms(mortgage.getLoanRecordId(), contentJson,messageTemplateConfig.getApproveAuditingPassSmsCode());
                });
            }
        }else if (MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus() == status){
            mortgageRecordIdList.stream().forEach(id-> {
                Mortgage mortgage = mortgageMapper.selectById(id);
                //根据卖方企业注册ID查询
                CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(mortgage.getCompanyRecordId());
                JSONObject contentJson = new JSONObject();
                contentJson.put("companyName", companyInfo.getName());
                contentJson.put("assetNumber", mortgage.getAssertNo());
                this.messageService.sendWilmarSupplierSms(mortgage.getLoanRecordId(), contentJson,messageTemplateConfig.getApproveAuditingRejectSmsCode());
            });
        }
    }


    private void sendApproveMessage(int status, List<Long> mortgageRecordIdList,String productCode) {
        // Groups records by company so each company gets one site message carrying its record
        // count. For example, records from companies 10, 10 and 20 send count "2" to 10 and "1" to
        // 20.
        Map<Long, Long> map = mortgageRecordIdList.stream().map(id-> mortgageMapper.selectById(id)).collect(Collectors.groupingBy(Mortgage::getCompanyRecordId, Collectors.counting()));
        map.forEach((k, v) -> {
            MessageInfoReq messageInfoReq = new MessageInfoReq();

            CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(k);

            //收件人
            List<Long> receiverIds = getCompanyInfoUser(companyInfo.getTenantRecordId());
            messageInfoReq.setReceiverIds(receiverIds);
            messageInfoReq.setType(1);
            messageInfoReq.setScope("SINGLE");
            messageInfoReq.setTenantId(companyInfo.getTenantRecordId());

            Map<String,String> paramsMap = new HashMap<>();
            paramsMap.put("count",v+"");
            messageInfoReq.setParamsMap(paramsMap);

            // Stays false when no template matches the status and product. The log then shows
            // false even though nothing was attempted.
            Boolean boo = false;
            if(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == status && ProductEnum.QUICK_PAY.getCode().equals(productCode)){
                boo = this.messageService.sendMessage(MessageTemplateEnum.ADVANCE_PAYMENT_APPROVED_PASS, messageInfoReq);
            }

            if(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == status && ProductEnum.WILMAR_ABC.getCode().equals(productCode)){
                boo = this.messageService.sendMessage(MessageTemplateEnum.SIGN_ATTENTION, messageInfoReq);
            }

            // Reject uses the same template for every product, unlike pass.
            if(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus() == status){
                boo = this.messageService.sendMessage(MessageTemplateEnum.ADVANCE_PAYMENT_APPROVED_REJECT, messageInfoReq);
            }

            if (MortgageStatusEnum.ALREADY_LOAN.getStatus() == status) {
                boo = this.messageService.sendMessage(MessageTemplateEnum.ADVANCE_PAYMENT_COMPLETE, messageInfoReq);

            }
            log.info("[推送站内信完成] boo:{}, size:{}, companyRecordId:{}, tenantRecordId:{}", boo, v, k, companyInfo.getTenantRecordId());
        });
    }

    /**
     * Returns a Message instead of throwing. The caller decides whether a non-SUCCESS result
     * aborts the batch.
     */
    public Message doMortgageApprove(MortgageApproveContext mortgageApproveContext) {
        Message message = checkMortgageForApprove(mortgageApproveContext);
        if (message != null) {
            return message;
        }
        // Passes the status read during the check as the expected current status. Zero rows
        // updated is reported as NO_MORTGAGE_RECORD.
        int updateSize = mortgageMapper.updateStatusByIdApprove(mortgageApproveContext.getMortgageApproveRequest().getMortgageStatusEnum().getStatus(),
                mortgageApproveContext.getMortgage().getRecordId(), mortgageApproveContext.getMortgage().getStatus(), UserUtils.getUserInfo().getUsername());
        if (updateSize == 0){
            return Message.NO_MORTGAGE_RECORD;
        }

        int insertSize = mortgageOperationLogMapper.insert(buildMortgageOperationLog(mortgageApproveContext.getMortgageApproveRequest(), mortgageApproveContext.getRecordId()));
        //发送订单审核消息
        approveSendMessage(mortgageApproveContext.getMortgageApproveRequest(), mortgageApproveContext.getMortgage());
        //审核通过增加产品额度
        if(mortgageApproveContext.getMortgageApproveRequest().getMortgageStatusEnum().getStatus() == MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()){
            addProductCreditAmount(mortgageApproveContext.getLoan().getProductRecordId()
                    ,mortgageApproveContext.getCenterConsumerInfo().getRecordId(),mortgageApproveContext.getMortgage().getAmount());
        }

        // Both counts are normally 1. A mismatch returns MORTGAGE_OPERATION_RECORD after the
        // message and credit steps have already run, and the caller then throws, rolling them
        // back.
        if (updateSize == insertSize){
            return Message.SUCCESS;
        }
        return Message.MORTGAGE_OPERATION_RECORD;
    }


    /**
     * Returns null when every check passes. Along the way it stores the mortgage, invoices, loan
     * and consumer info in the context for doMortgageApprove to use. The first failing check
     * returns its message and stops.
     */
    private Message checkMortgageForApprove(MortgageApproveContext mortgageApproveContext) {
        Mortgage mortgage = mortgageMapper.selectById(mortgageApproveContext.getRecordId());
        if (mortgage == null) {
            log.error(Message.NO_MORTGAGE_RECORD.getName() + "recordId:{}", mortgageApproveContext.getRecordId());
            return Message.NO_MORTGAGE_RECORD;
        }
        mortgageApproveContext.setMortgage(mortgage);
        List<InvoiceResultDto> invoiceResultDtoList = mortgageInvoiceRelationMapper.queryMortgageReceivableInvoice(mortgageApproveContext.getRecordId());
        // A mortgage with no receivable invoices cannot be approved.
        if (CollectionUtils.isEmpty(invoiceResultDtoList)){
            log.error(Message.MORTGAGE_NO_INVOICE_RECORD.getName() + "recordId:{}", mortgageApproveContext.getRecordId());
            return Message.MORTGAGE_NO_INVOICE_RECORD;
        }
        mortgageApproveContext.setInvoiceResultDtoList(invoiceResultDtoList);
        List<String> invoiceRecordIds = invoiceResultDtoList.stream().map(InvoiceResultDto::getInvoiceRecordId).collect(Collectors.toList());
        checkInvoiceStatus(Lists.newArrayList(mortgage), invoiceRecordIds);

        Loan loan = loanMapper.selectById(mortgage.getLoanRecordId());
        if (loan == null) {
            log.error(Message.HAD_EXIST_LOAN_RECORD.getName() + "recordId:{}", mortgageApproveContext.getRecordId());
            return Message.HAD_EXIST_LOAN_RECORD;
        }
        mortgageApproveContext.setLoan(loan);
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(loan.getTenantRecordId());
        if (centerConsumerInfo == null) {
            log.error(Message.NO_MATCH_CENTER_CONSUMER_INFO.getName() + "recordId:{}",mortgageApproveContext.getRecordId());
            return Message.NO_MATCH_CENTER_CONSUMER_INFO;
        }
        mortgageApproveContext.setCenterConsumerInfo(centerConsumerInfo);
        ProductCreditInfo productCreditInfo = productCreditInfoMapper
                .queryByProductRecordIdAndConsumerRecordId(centerConsumerInfo.getRecordId(), loan.getProductRecordId());
        if (productCreditInfo == null)  {
            log.error(Message.NO_MATCH_PRODUCT_INFO.getName() + "recordId:{}",mortgageApproveContext.getRecordId());
            return Message.NO_MATCH_PRODUCT_INFO;
        }

        //检查额度
        BigDecimal availableCredit = productCreditInfo.getTotalCredit().subtract(productCreditInfo.getUsedCredit());
        // Available credit is total minus used, e.g. 1000 - 700 = 300. An amount of 300 passes and
        // 300.01 fails. Only an enterprise pass is limited by credit.
        if (mortgageApproveContext.getMortgageApproveRequest().getMortgageStatusEnum().getStatus() ==
                MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() && (availableCredit.compareTo(mortgage.getAmount()) < 0)) {
            log.error("REMANDING_CREDIT_INSUFFICIENT " + Message.REMANDING_CREDIT_INSUFFICIENT.getName() + "availableCredit:{}",availableCredit);
            return Message.REMANDING_CREDIT_INSUFFICIENT;
        }
        return null;
    }




    private void approveSendMessage(MortgageApproveRequest mortgageApproveRequest, Mortgage mortgage) {
        MortgageInfoDto mortgageInfoDto = new MortgageInfoDto();
        BeanUtils.copyProperties(mortgage, mortgageInfoDto);
        mortgageInfoDto.setCompanyRecordId(mortgage.getCompanyRecordId());
        mortgageInfoDto.setAssertNo(mortgage.getAssertNo());
        mortgageInfoDto.setTenantRecordId(mortgage.getTenantRecordId());
        UserUtils.getUserInfo().getTenantId();
        if (mortgageApproveRequest.getMortgageStatusEnum() == MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT) {
            // A failed notice is only logged; the approval still goes ahead.
            if(!this.messageService.sendMessage(MessageTemplateEnum.CORE_ENTERPRISE_REJECT, buildLoanApplyResultMessage(mortgageInfoDto))){
                log.error("queryLoanApplyResult messageService.sendMessage fail,mortgageInfoDto:{}", mortgageInfoDto);
            }
        } else if (mortgageApproveRequest.getMortgageStatusEnum() == MortgageStatusEnum.ENTERPRISE_AUDITING_PASS) {
            if(!this.messageService.sendMessage(MessageTemplateEnum.CORE_ENTERPRISE_PASS, buildLoanApplyResultMessage(mortgageInfoDto))){
                log.error("queryLoanApplyResult messageService.sendMessage fail,mortgageInfoDto:{}", mortgageInfoDto);
            }
        }
    }



    /**
     * A null request gives REQUEST_DATA_EMPTY, and a null or empty id list gives
     * MORTGAGE_ID_EMPTY. The later get(0) in updateMortgageByApprove relies on this check for a
     * non-empty list.
     */
    private Message validateMortgageApproveRequest(MortgageApproveRequest mortgageApproveRequest) {
        if (mortgageApproveRequest == null) {
            return Message.REQUEST_DATA_EMPTY;
        }
        if (CollectionUtils.isEmpty(mortgageApproveRequest.getRecordIdList())) {
            return Message.MORTGAGE_ID_EMPTY;
        }
        return null;
    }

    /**
     * 校验确权信息
     */
    private boolean validateInvoice() {
        // Always returns true.
        return true;
    }


    /**
     * 构建 债权转让操作日志
     * @param mortgageApproveRequest
     * @param recordId
     * @return
     */
    public MortgageOperationLog buildMortgageOperationLog(MortgageApproveRequest mortgageApproveRequest,Long recordId){
        MortgageOperationLog mortgageOperationLog = new MortgageOperationLog();
        mortgageOperationLog.setMortgageRecordId(recordId);
        mortgageOperationLog.setStatus(mortgageApproveRequest.getMortgageStatusEnum().getStatus());
        // Only the four statuses below set operateContent. For any other status it stays unset.
        // The enterprise pass text is used as is, while the other three are format templates
        // filled with failCause.
        if(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()==mortgageApproveRequest.getMortgageStatusEnum().getStatus()){
            mortgageOperationLog.setOperateContent(operateLogContent.getEnterpriseAuditingPass());
        }else if(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()==mortgageApproveRequest.getMortgageStatusEnum().getStatus()){
            String enterpriseAuditingReject = operateLogContent.getEnterpriseAuditingReject();
            String content=String.format(enterpriseAuditingReject,mortgageApproveRequest.getFailCause());
            // Stored text is capped at 500 characters. For example, a 620-character message keeps
            // its first 500.
            mortgageOperationLog.setOperateContent(subString(content,500));
        }else if (MortgageStatusEnum.OP_AUDITING_PASS.getStatus()==mortgageApproveRequest.getMortgageStatusEnum().getStatus()){
            String opAuditingPass = operateLogContent.getOpAuditingPass();
            String content=String.format(opAuditingPass,mortgageApproveRequest.getFailCause());
            mortgageOperationLog.setOperateContent(subString(content,500));
        }else if(MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()==mortgageApproveRequest.getMortgageStatusEnum().getStatus()){
            String opAuditingReject = operateLogContent.getOpAuditingReject();
            String content = String.format(opAuditingReject,mortgageApproveRequest.getFailCause());
            mortgageOperationLog.setOperateContent(subString(content,500));
        }
        // A null or empty failCause is stored as "".
        mortgageOperationLog.setFailCause(subString(mortgageApproveRequest.getFailCause(),500));
        // Appending "" turns a null username into the text "null".
        mortgageOperationLog.setUpdateBy(UserUtils.getUserInfo().getUsername()+"");
        mortgageOperationLog.setCreateBy(UserUtils.getUserInfo().getUsername()+"");
        return mortgageOperationLog;
    }

    //字符串截取
    public String  subString(String content,int length){
        // Null and empty input both return "". Truncation counts chars, not bytes.
        if(StringUtils.isEmpty(content)){
            return "";
        }else{
            if(content.length()>length){
               return content.substring(0,length);
            }
        }
        return content;
    }

    /**
     * 压缩发票和合同文件并上传给资方
     * @param mortgageDto
     * @param fileName
     * @param flag 非空时经SFTP上传,否则调用银行文件上传接口
     * @return
     */
    public Boolean compressFileForCapital(MortgageDto mortgageDto,String fileName,String flag){
        String zipFileName = compressZipFile(mortgageDto, fileName);
        if (StringUtils.isEmpty(zipFileName)){
            return false;
        }
        FileUploadBOSEBankData fileUploadBOSEBankData = null;
        try {
            if(!StringUtils.isEmpty(flag)){
               UploadFileRequest uploadFileRequest = ossUtils.genCommonUploadFileRequest();
               File localFile = new File(zipFileName);
               uploadFileRequest.setInputStream(new FileInputStream(localFile));
               uploadFileRequest.setFileName(localFile.getName());
               // On the SFTP path, success means the upload reported a count greater than zero.
               // The bank response check below is skipped.
               return  bankFileUploadToSFTPUtils.uploadLocalFileByBank(uploadFileRequest,mortgageDto.getRecordId(),BankEnum.SHBank)>0 ;
            }else {
                fileUploadBOSEBankData = shBankService.fileUpload(zipFileName, mortgageDto.getCompanyRecordId());
            }
        }catch (Exception ex){
            log.error("shBankService.fileUpload is fail,ex:{}",ex);
            return false;
        }finally {
            // Runs on every path, including the SFTP return inside the try. The upload call has
            // already completed before the local zip is deleted.
            FileUtils.deleteDir(zipFileName);
        }
        // On the bank interface path, only a non-null response whose retCode equals "0", ignoring
        // case, counts as success.
        if(fileUploadBOSEBankData !=null &&  fileUploadBOSEBankData.getOpRep() !=null && fileUploadBOSEBankData.getOpRep().getRetCode().equalsIgnoreCase("0")){
            return true;
        }
        return false;
    }

    /**
     * 查询发票和合同文件并将文件压缩成压缩包
     * @param mortgageDto
     * @param fileName
     * @return
     */
    private String compressZipFile(MortgageDto mortgageDto,String fileName){
        LambdaQueryWrapper<MortgageAttachment> mortgageAttachmentContractWrapper = new LambdaQueryWrapper<MortgageAttachment>()
                .eq(MortgageAttachment::getSettlementId, mortgageDto.getSettlementId())
                .eq(MortgageAttachment::getType, 0);
        List<MortgageAttachment> attachmentContractList = mortgageAttachmentMapper.selectList(mortgageAttachmentContractWrapper);
        //查询所有的发票
        LambdaQueryWrapper<MortgageInvoiceRelation> relationQw = new LambdaQueryWrapper<MortgageInvoiceRelation>()
                .eq(MortgageInvoiceRelation::getMortgageRecordId, mortgageDto.getRecordId());
        List<MortgageInvoiceRelation> relations = mortgageInvoiceRelationMapper.selectList(relationQw);
        List<MortgageAttachment> attachmentInvoiceList=null;
        if (CollectionUtils.isEmpty(relations)) {
            log.info("relations is null");
            // A mutable empty list is needed because the contract attachments are added to this
            // list below. The invoice query only runs when at least one relation exists.
            attachmentInvoiceList=Lists.newArrayList();
        }else {
            LambdaQueryWrapper<MortgageAttachment> attachmentInvoiceWrapper = new LambdaQueryWrapper<MortgageAttachment>()
                    .in(MortgageAttachment::getInvoiceRecordId, relations.stream().map(MortgageInvoiceRelation::getInvoiceRecordId).collect(Collectors.toList()))
                    .eq(MortgageAttachment::getType,1);
             attachmentInvoiceList = mortgageAttachmentMapper.selectList(attachmentInvoiceWrapper);
        }

        log.info("attachmentInvoiceList file size : {}", attachmentInvoiceList.size());
        log.info("attachmentContractList file size : {}", attachmentContractList.size());

        //发票附件与合同附件合并
        attachmentInvoiceList.addAll(attachmentContractList);
        // An empty attachment list is only logged. An empty directory is still created and zipped.
        if (CollectionUtils.isEmpty(attachmentInvoiceList)) {
            log.error("attachmentInvoiceList is empty ");
        }
        String zipFileName= "";
        // The working folder is mortgageFile/fileName. Calls with the same fileName share that
        // folder and the fileName.zip beside it.
        String filePath=mortgageFile+File.separator+fileName;
        try {
            downloadFilesForDir(filePath,attachmentInvoiceList);
            zipFileName = compressFiles(filePath);
        }catch (Exception e){
            log.error("下载文件或压缩文件异常 {}",e.getMessage());
            // zipFileName is still empty here, and compressFileForCapital treats an empty name as
            // failure.
            return zipFileName;
        }finally {
            // The download folder is always removed. Only the zip next to it survives, and the
            // caller deletes it.
            FileUtils.deleteDir(filePath);
        }
        return zipFileName;
    }

    //将下载的文件放在一个新的目录
    private File downloadFilesForDir(String filePath,List<MortgageAttachment> mortgageAttachmentList) throws Exception {
        log.info("start downloadFilesForDir filePath:{} ,mortgageAttachmentList:{} ",filePath, mortgageAttachmentList);
        File file = new File(filePath);
        file.mkdirs();
        // Canonicalising the base once here lets resolveInDir compare two canonical paths. A
        // relative or linked working directory would otherwise make startsWith fail for valid
        // names.
        File baseDir = file.getCanonicalFile();
        for (MortgageAttachment mortgageAttachment : mortgageAttachmentList) {
            // Two attachments with the same file name resolve to the same path inside the
            // directory.
            File attachmentFile =  resolveInDir(baseDir, mortgageAttachment.getFileName());
            try {
                log.info(" start downloadInputStream attachmentFile:{},fileName {},length:{}",attachmentFile.getPath(), file.getName(),file.length());
                InputStream inputStream = ossUtils.downloadInputStream(mortgageAttachment.getFileId());
                FileUtils.generationFile(inputStream,attachmentFile);
                log.info(" end downloadInputStream attachmentFile:{},length:{}",attachmentFile.getName(), attachmentFile.length());
                log.info("fileName {},length:{}", file.getName(),file.length());
            }catch (Exception ex){
                log.error("ossUtils.downloadInputStream error,mortgageAttachment info:{}", JSON.toJSONString(mortgageAttachment),ex);
                // Rethrowing means one failed download aborts the whole batch, and compressZipFile
                // then returns an empty name.
                throw ex;
            }
        }
        return file;
    }

    //在目录内解析附件文件路径
    private static File resolveInDir(File baseDir, String name) throws IOException {
        // The name is resolved against the canonical directory and canonicalised again, so ".."
        // segments and symbolic links are already folded in before the check. A name such as
        // "../x" or an absolute path ends up outside the directory and is rejected.
        File target = new File(baseDir, name).getCanonicalFile();
        // A name that resolves to the directory itself, such as ".", is rejected as well, so every
        // attachment becomes a file strictly inside baseDir.
        if (target.equals(baseDir) || !target.toPath().startsWith(baseDir.toPath())) {
            throw new IOException("attachment file name resolves outside directory: " + name);
        }
        return target;
    }

    //压缩文件
    private String compressFiles(String filePath){
        String  zipFileName=filePath+".zip";
        ZipOutputStream zipOut=null;
        FileOutputStream fous = null;
        try {
            File temp = new File(zipFileName);
            File sorceFile = new File(filePath);
            temp.createNewFile();
            fous = new FileOutputStream(temp);
            zipOut = new ZipOutputStream(fous);
            ZipUtils.compress(sorceFile,zipOut,zipFileName,false);
        } catch (Exception ex){
            // Errors are only printed, so the zip name below is returned even when compression
            // failed.
            ex.printStackTrace();
        }finally {
            try {
                // The ZipOutputStream is closed first so the zip's central directory is written
                // into fous before the file stream is released.
                if (zipOut != null) {
                    zipOut.close();
                }

                if (fous != null) {
                    fous.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }

        }
        return zipFileName;
    }

    /**
     * 多文件压缩
     *
     * @param zipFileName   压缩文件
     * @param fileNameList 原文件
     */
    private String compressFileListToZipFile(String zipFileName,List<String> fileNameList) {
        FileOutputStream fous = null;

        try {
            File zipFile = new File(zipFileName);
            zipFile.createNewFile();
            fous = new FileOutputStream(zipFile);
            List<File> srcFiles = Lists.newArrayListWithCapacity(fileNameList.size());
            for (String file: fileNameList) {
                File sorceFile = new File(file);
                srcFiles.add(sorceFile);
            }
            ZipUtils.toZip(srcFiles, fous);
            // Source files are deleted only after toZip succeeds. When it throws, they are kept.
            fileNameList.forEach(fileString->FileUtils.deleteDir(fileString));
        } catch (Exception ex){
            ex.printStackTrace();
        }finally {
           try {
               if (fous != null) {
                   fous.close();
               }
           }catch (IOException e){
               e.printStackTrace();
           }

        }
        return zipFileName;
    }

    public MortgageInfoDto queryMortgageInfo(Long mortgageRecordId) {
        log.info("[执行查询核心企业债权详情信息]mortgageRecordId:{}",mortgageRecordId);
        MortgageInfoDto mortgageInfoDto  = mortgageMapper.queryMortgageInfo(mortgageRecordId);
        // A null isAudit falls into the four-step flow without operations review.
        Integer isAudit = mortgageInfoDto.getIsAudit();
        Integer status = mortgageInfoDto.getStatus();
        // Step is a 1-based position in stepList. Statuses matched by no branch stay at step 1.
        Integer step = 1;
        //根据产品的业务模式record_id进行查询
        CommonInfo commonInfo = commonInfoMapper.selectById(productMapper.queryProductByCode(mortgageInfoDto.getProductCode()).getBusModeRecordId());
        // Business mode code "7" with type ONE uses a three-step flow. For example,
        // ENTERPRISE_AUDITING gives step 2, "申请审批中".
        if(commonInfo.getCode().equalsIgnoreCase("7")&&commonInfo.getType().intValue()==CommonConstant.ONE.intValue()){
            List<String> stepList = Arrays.asList("待提交申请", "申请审批中", "审批完成");
            mortgageInfoDto.setStepList(stepList);
            mortgageInfoDto.setStatusDesc(softPayStatus(status));
            if (MortgageStatusEnum.DRAFT.getStatus()==status.intValue()) {
                step=1;
            }else if(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()==status.intValue()){
                step=2;
            }else if(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()==status.intValue()
                    ||MortgageStatusEnum.ALREADY_LOAN.getStatus()==status.intValue()||MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()==status.intValue()){
                step=3;
            }
            mortgageInfoDto.setStep(step);
        }else if(commonInfo.getCode().equalsIgnoreCase("2")&&commonInfo.getType().intValue()==CommonConstant.ONE.intValue()){
            if ( null != isAudit && 1 == isAudit) {
                List<String> stepList = Arrays.asList("债权转让", "核心企业确权", "运营审核", "资方审核", "放款");
                mortgageInfoDto.setStepList(stepList);
                // All rejections map back to step 1, the transfer step.
                if (MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()==status.intValue() || MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()==status.intValue()
                        || MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus()==status.intValue() || MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()==status.intValue()) {
                    step = 1;
                } else if (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()==status.intValue()) {
                    step = 2;
                } else if (MortgageStatusEnum.OP_AUDITING_PASS.getStatus()==status.intValue() || MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus()==status.intValue()) {
                    step = 3;
                } else if (MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus()==status.intValue()) {
                    step = 4;
                } else if (MortgageStatusEnum.PARTIAL_LOAN.getStatus() == status.intValue()
                        || MortgageStatusEnum.ALREADY_LOAN.getStatus() ==status.intValue() || MortgageStatusEnum.REPAYMENT_LOAN.getStatus() ==status.intValue()) {
                    step = 5;
                }
            } else {
                List<String> stepList = Arrays.asList("债权转让", "核心企业确权", "资方审核", "放款");
                mortgageInfoDto.setStepList(stepList);
                if (MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()==status.intValue() || MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()==status.intValue()
                        || MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus()==status.intValue() || MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()==status.intValue()) {
                    step = 1;
                } else if (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()==status.intValue() || MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus() ==status.intValue()) {
                    step = 2;
                } else if (MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus()==status.intValue()) {
                    step = 3;
                } else if (MortgageStatusEnum.PARTIAL_LOAN.getStatus() == status.intValue()
                        || MortgageStatusEnum.ALREADY_LOAN.getStatus() ==status.intValue() || MortgageStatusEnum.REPAYMENT_LOAN.getStatus() ==status.intValue()) {
                    step = 4;
                }
            }
            mortgageInfoDto.setStep(step);
        }
        return mortgageInfoDto;
    }

    @Override
    public SettlementAssignmentClaimsDto queryMortgageReceivableInfo (Long mortgageRecordId) throws Exception{
        log.info("[执行债权详情应收账款信息接口]mortgageRecordId:{}", mortgageRecordId);
        TimeInterval timer = DateUtil.timer();
        // Assumes a record exists for the id. The returned status is mapped to display text right
        // away.
        SettlementAssignmentClaimsDto settlementAssignmentClaimsDto = mortgageMapper.queryMortgageReceivableInfo(mortgageRecordId);
        //根据数据库中的存储，获取到 status 状态值，返回页面更显示文字 decs 描述值
        settlementAssignmentClaimsDto.setStatusDesc(softPayStatus(settlementAssignmentClaimsDto.getStatus()));
        LambdaQueryWrapper<MortgageTransRelation> lqw = new LambdaQueryWrapper<MortgageTransRelation>()
                .eq(MortgageTransRelation::getMortgageRecordId, mortgageRecordId);
        List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectList(lqw);
        List<MortgageTransInfoDto> list = mortgageTransRelations.stream().map(item -> {
            MortgageTransInfoDto dto = new MortgageTransInfoDto();
            BeanUtil.copyProperties(item, dto);
            // Dates are rendered as yyyy-MM-dd. The planned date comes from applyPayDate, and null
            // apply or actual dates stay null.
            dto.setPayDate(item.getPayDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
            dto.setPlanPayDate(null == item.getApplyPayDate() ? null : item.getApplyPayDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
            dto.setActualPayDate(null == item.getActualPayDate() ? null : item.getActualPayDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
            // BigDecimal.equals also compares scale, so rescaling to 2 lets 0, 0.0 and 0.0000 all
            // match "0.00". A zero actual amount or fee is returned as null so the page shows it
            // blank.
            if (dto.getActualAmount().setScale(2).equals(new BigDecimal("0.00"))) {
                dto.setActualAmount(null);
            }
            if (dto.getActualFee().setScale(2).equals(new BigDecimal("0.00"))) {
                dto.setActualFee(null);
            }
            dto.setPurchaserName(settlementAssignmentClaimsDto.getPurchaserName());
            // Trans rows copy purchaserCompanyName here, before the settlement-pool lookup further
            // down may replace it on the parent, so rows keep the value from the mapper query.
            dto.setPurchaserCompanyName(settlementAssignmentClaimsDto.getPurchaserCompanyName());
            dto.setFunderName(settlementAssignmentClaimsDto.getFunderName());
            dto.setStatus(settlementAssignmentClaimsDto.getStatus());
            dto.setStatusDesc(settlementAssignmentClaimsDto.getStatusDesc());
            dto.setAnnualizedRate(settlementAssignmentClaimsDto.getAnnualizedRate());
            dto.setAdvancePayConfigId(settlementAssignmentClaimsDto.getAdvancePayConfigId());
            // 查询单条结算单
            MQSettlementItemDTO settlementItemDTO = middleStationInterfaceHelper.querySettlementByPayApply(item.getTransNo());
            dto.setAmountWithTax(settlementItemDTO.getAmountWithTax());
            dto.setSettlementId(String.valueOf(settlementItemDTO.getId()));
            dto.setSettlementNo(settlementItemDTO.getSalesbillNo());
            return dto;
        }).collect(Collectors.toList());
        settlementAssignmentClaimsDto.setTransInfoDtoList(list);

        String productCode = settlementAssignmentClaimsDto.getProductCode();
        List<CommonInfo> commonInfos = new ArrayList<>();
        String commonCode = "";
        if (StringUtils.hasLength(productCode)) {
            productMapper.queryProductByCode(productCode);
            commonInfos = productMapper.queryProductCommonInfoByCode(productCode);
            if (!CollectionUtils.isEmpty(commonInfos)) {
                commonCode = commonInfos.get(0).getCode();
            }
        }
        //产品配置的回款方式不是结算单时，不返回发票清单
        if (StringUtils.hasLength(productCode) && !CollectionUtils.isEmpty(commonInfos) &&!TransTypeEnum.SETTLEMENT.getType().toString().equals(commonCode)) {
            settlementAssignmentClaimsDto.setInvoiceResultList(new ArrayList<>());
        }else{
            List<InvoiceResultDto> invoiceResultDtoList = mortgageInvoiceRelationMapper.queryMortgageReceivableInvoice(mortgageRecordId);
            if (!invoiceResultDtoList.isEmpty()) {
                // Keyed by the pool record id so it can be matched to each database row's
                // invoiceRecordId. A repeated id keeps the last record.
                Map<String, InvoiceResultDto> param = new HashedMap();
                Map<String, String> bodyParam = new HashMap<>();
                bodyParam.put("appId", appId);
                bodyParam.put("pageNo", "1");
                // Only the first page of up to 1000 pool records is requested. Database invoices
                // not in it keep their own values and get only the "0" defaults below.
                bodyParam.put("pageSize", "1000");
                // The settlement id must be non-null here, because toString is called on it.
                bodyParam.put("salesbillId", settlementAssignmentClaimsDto.getSettlementId().toString());
                bodyParam.put("channelSource", "COOP_SELLER");
                //调用中台获取发票
                String resultStr = middleStationInterfaceHelper.getInvoicePool(bodyParam);
                // intervalRestart returns the time so far and resets the timer. The later
                // handleParseTime then counts only from the invoice-pool response when this branch
                // runs, and from method start when it does not.
                long callInvoiceTime = timer.intervalRestart();
                log.info("[调用发票池查询响应耗时] callInvoiceTime:{}", callInvoiceTime);
                JSONObject jsonObject = JSONObject.parseObject(resultStr);
                //此处只判断了 INVOICE0200 这个code
                String code = jsonObject.getString("code");
                // Only this code, compared case-insensitively, counts as success. On any other
                // response the merge below still runs, and no database row is enriched.
                if ("INVOICE0200".equalsIgnoreCase(code)) {
                    JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("records");
                    jsonArray.stream().forEach(item -> {
                        InvoiceResultDto invoiceResultDto = new InvoiceResultDto();
                        JSONObject jsonObj = JSONObject.parseObject(item.toString());
                        invoiceResultDto.setTaxCategory(CommonUtils.nullToEmptyString(jsonObj.get("taxCategory")));
                        // The placeholder code "全电发票" is returned as an empty invoice code.
                        invoiceResultDto.setInvoiceCode("全电发票".equalsIgnoreCase(jsonObj.get("invoiceCode").toString()) ? "" : jsonObj.get("invoiceCode").toString());
                        invoiceResultDto.setIndustryIssueType(CommonUtils.nullToEmptyString(jsonObj.get("industryIssueType")));
                        invoiceResultDto.setInvoiceMedium(CommonUtils.nullToEmptyString(jsonObj.get("invoiceMedium")));
                        invoiceResultDto.setStatus(CommonUtils.nullToEmptyString(jsonObj.get("status")));
                        String paperDrawDateString = CommonUtils.nullToEmptyString(jsonObj.get("paperDrewDate"));
                        invoiceResultDto.setPaperDrawDate(paperDrawDateString);
                        // The lookup code is the three pool values joined in this order: category,
                        // issue type, medium.
                        String typeByCode = InvoiceTypeEnum.getTypeByCode(invoiceResultDto.getTaxCategory() + invoiceResultDto.getIndustryIssueType() + invoiceResultDto.getInvoiceMedium());
                        invoiceResultDto.setInvoiceType(typeByCode);
                        // The pool's own invoiceType, with hyphens stripped, is used only to
                        // derive source and kind. The type set on the result comes from the joined
                        // code above.
                        String invoiceType = CommonUtils.nullToEmptyString(jsonObj.get("invoiceType"));
                        if (StringUtils.hasLength(invoiceType)) {
                            invoiceType = InvoiceTypeEnum.getTypeByCode(invoiceType.replaceAll("-", ""));
                        }
                        JSONObject invoiceExtendJsonObject = jsonObj.getJSONObject("invoiceExtend");
                        // Without a non-empty invoiceExtend, source and kind are derived from
                        // invoiceType alone, with empty strings in place of the extend values.
                        if (invoiceExtendJsonObject != null && !invoiceExtendJsonObject.isEmpty()) {
                            String taxInvoiceSource = Optional.ofNullable(invoiceExtendJsonObject).map(it-> it.getString("taxInvoiceSource")).orElse("");
                            String invoiceKind = Optional.ofNullable(invoiceExtendJsonObject).map(it-> it.getString("invoiceKind")).orElse("");
                            invoiceResultDto.setTaxInvoiceSource(CommonUtils.getTaxInvoiceSource(taxInvoiceSource, invoiceKind, invoiceType));
                            invoiceResultDto.setInvoiceKind(CommonUtils.getInvoiceKind(taxInvoiceSource, invoiceKind, invoiceType));
                        }else{
                            invoiceResultDto.setTaxInvoiceSource(CommonUtils.getTaxInvoiceSource("", "", invoiceType));
                            invoiceResultDto.setInvoiceKind(CommonUtils.getInvoiceKind("", "", invoiceType));
                        }
                        // An absent amount becomes zero, so matched rows show 0 rather than keep
                        // the database amount.
                        BigDecimal amountWithTax = new BigDecimal("0");
                        String amountWithTaxStr = CommonUtils.nullToEmptyString(jsonObj.get("amountWithTax"));
                        if (!StringUtils.isEmpty(amountWithTaxStr)) {
                            amountWithTax = new BigDecimal(amountWithTaxStr);
                        }
                        invoiceResultDto.setAmountWithTax(amountWithTax);
                        BigDecimal amountWithoutTax = new BigDecimal("0");
                        String amountWithoutTaxStr = CommonUtils.nullToEmptyString(jsonObj.get("amountWithoutTax"));
                        if (!StringUtils.isEmpty(amountWithoutTaxStr)) {
                            amountWithoutTax = new BigDecimal(amountWithoutTaxStr);
                        }
                        invoiceResultDto.setAmountWithoutTax(amountWithoutTax);
                        BigDecimal taxAmount = new BigDecimal("0");
                        String taxAmountStr = CommonUtils.nullToEmptyString(jsonObj.get("taxAmount"));
                        if (!StringUtils.isEmpty(taxAmountStr)) {
                            taxAmount = new BigDecimal(taxAmountStr);
                        }
                        invoiceResultDto.setTaxAmount(taxAmount);
                        param.put(jsonObj.getString("id"), invoiceResultDto);
                    });
                } else {
                    log.warn("[调用服务响应失败-调用平台发票池响应失败] response:{}", resultStr);
                }
                // Every database row gets purpose and business "0". Only rows matched to a pool
                // record are overwritten with pool values and given verifyStatus "0".
                invoiceResultDtoList.stream().forEach(item -> {
                    item.setInvoicePurpose("0");
                    item.setInvoiceBusiness("0");
                    InvoiceResultDto invoiceResultDto = param.get(item.getInvoiceRecordId());
                    if (null != invoiceResultDto) {
                        item.setTaxCategory(invoiceResultDto.getTaxCategory());
                        item.setIndustryIssueType(invoiceResultDto.getIndustryIssueType());
                        item.setInvoiceMedium(invoiceResultDto.getInvoiceMedium());
                        item.setStatus(invoiceResultDto.getStatus());
                        item.setPaperDrawDate(invoiceResultDto.getPaperDrawDate());
                        item.setAmountWithTax(invoiceResultDto.getAmountWithTax());
                        item.setAmountWithoutTax(invoiceResultDto.getAmountWithoutTax());
                        item.setTaxAmount(invoiceResultDto.getTaxAmount());
                        item.setInvoiceType(invoiceResultDto.getInvoiceType());
                        item.setInvoiceKind(invoiceResultDto.getInvoiceKind());
                        item.setTaxInvoiceSource(invoiceResultDto.getTaxInvoiceSource());
                        item.setInvoiceCode(invoiceResultDto.getInvoiceCode());
                        item.setVerifyStatus("0");
                    }
                });
            }
            settlementAssignmentClaimsDto.setInvoiceResultList(invoiceResultDtoList);
            SearchBean searchBean = new SearchBean();
            List<SearchFilter> searchFilterList = new ArrayList<>();
            // Looks up the settlement by id and asks only for purchaserName. When found, it
            // replaces the purchaser company name on the result.
            SearchFilter settlementFilter = searchBean.getSearchFilter("id", "=", settlementAssignmentClaimsDto.getSettlementId());
            searchFilterList.add(settlementFilter);
            searchBean.setSearchFilter(searchFilterList);
            List<String> resultParam = Arrays.asList("purchaserName");
            searchBean.setResultParam(resultParam);
            List<SettlementInfoDto> settlementInfoDtoList = middleStationInterfaceHelper.getSettlementPool(searchBean);
            if (settlementInfoDtoList.size() > 0) {
                settlementAssignmentClaimsDto.setPurchaserCompanyName(settlementInfoDtoList.get(0).getPurchaserName());
            }
        }
        long handleParseTime = timer.interval();
        log.info("[解析处理发票数据响应耗时] handleParseTime:{}", handleParseTime);
        return settlementAssignmentClaimsDto;

    }

    /**
     * Returns the tenant's financing trans type, or ONE when nothing is configured.
     */
    @Override
    public Integer getTenantTransType(Long tenantRecordId) {
        log.info("查询核心企业融资单据类型，当前登陆用户的租户ID为：{}", tenantRecordId);
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(tenantRecordId);
        if(ObjectUtil.isEmpty(centerConsumerInfo)){
            return CommonConstant.ONE;
        }
        // Matches products on tenantRecordId as the center consumer record id, and keeps only
        // undeleted ones whose status is ONE.
        LambdaQueryWrapper<Product> qw = new LambdaQueryWrapper<Product>()
                .eq(Product::getCenterConsumerRecordId, tenantRecordId)
                .eq(Product::getDeleteFlag,0)
                .eq(Product::getStatus,CommonConstant.ONE);
        List<Product> products = productMapper.selectList(qw);
        if(products.isEmpty()){
            return CommonConstant.ONE;
        }
        // Only the first matching product's common info is consulted.
        List<CommonInfo> commonInfos = commonInfoMapper.selectListByProductId(products.get(0).getRecordId());
        if(commonInfos.isEmpty()){
            return CommonConstant.ONE;
        }
        // The first entry of type 13 wins. Its code is parsed as an Integer, so a non-numeric code
        // throws NumberFormatException.
        for (CommonInfo commonInfo:commonInfos){
            if(commonInfo.getType()==13){
                return Integer.valueOf(commonInfo.getCode());
            }
        }
        return CommonConstant.ONE;
    }

    /**
     * Type "0" checks the approve-level review config. Type "1" checks the purchaser tax number
     * and product of the mortgage. Any other type returns false.
     */
    @Override
    public Boolean getApproveAuth(String type,String mortgageRecordId,IAuthorizedUser userInfo) {
        //按审批级别的审核配置判断权限
        if("0".equals(type)){
            // Any undeleted APPROVE-level config for the account grants permission, whatever the
            // mortgage.
            LambdaQueryWrapper<EnterpriseReviewConfig> qw = new LambdaQueryWrapper<EnterpriseReviewConfig>()
                    .eq(EnterpriseReviewConfig::getOperatorAccountId,userInfo.getAccountId())
                    .eq(EnterpriseReviewConfig::getOperatorLevel,OperatorLevelEnum.APPROVE.getLevel())
                    .eq(EnterpriseReviewConfig::getIsDelete,DeleteFlagEnum.NORMAL.getFlag());
            List<EnterpriseReviewConfig> enterpriseReviewConfigs=enterpriseReviewConfigMapper.selectList(qw);
            if(enterpriseReviewConfigs.size()>0){
                return true;
            }
            //按单据的采购方税号及产品判断权限
        }else if("1".equals(type)){
            // Assumes the mortgage exists for the id.
            Mortgage mortgage=mortgageMapper.selectById(mortgageRecordId);
            Integer level=enterpriseReviewConfigService.queryUserAuth(userInfo.getAccountId(),mortgage.getPurchaserTaxNo(),null,userInfo.getTenantId());
            // Requires auth level ONE and a product of QUICK_PAY or WILMAR_ABC. Both conditions
            // must hold.
            if(CommonConstant.ONE.intValue()==level.intValue()
                    && (ProductEnum.QUICK_PAY.getCode().equals(mortgage.getProductCode()) || ProductEnum.WILMAR_ABC.getCode().equals(mortgage.getProductCode()))){
                return true;
            }
        }
        return false;
    }

    @Override
    @Transactional
    public Boolean submit(MortgageSubmitRequest request) {

        log.info("==x==>供应商债权转让-提交>>>>>>>>start:核心客户ID:[{}],供应商ID:[{}]",request.getCenterConsumerRecordId(),request.getCompanyRecordId());

        log.info("==x==>01-校验-供应商是否签署协议、合同编号、合同有效期");

        // An empty settlement list is rejected before any lookup or insert.
        if(CollUtil.isEmpty(request.getSettlement())){
            throw new BusinessCheckException(Message.NO_SETTLEMENT_ERR);
        }
        Loan loan = checkLoanSign(request.getCompanyRecordId(),request.getCenterConsumerRecordId(),request.getProductCode(),0);

        log.info("==x==>02-校验-核心企业是否签署协议、协议有效期");
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(request.getCenterConsumerRecordId());
        ProductCreditInfo product = checkProductSign(loan.getProductRecordId(),centerConsumerInfo.getConsumerName());
        List<Mortgage> list = new ArrayList<>();
        List<MortgageInvoiceRelation> relationList = new ArrayList<>();
        List<MortgageInvoiceRecord> recordList = new ArrayList<>();
        HashMap<String,String> invoiceMap = new HashMap<>();
        List<String> settlementIds = new ArrayList<>();

        log.info("==x==>03-拼接债权信息");
        // The product code comes from the loan's product record, not from the code in the request.
        String productCode = productMapper.selectById(loan.getProductRecordId()).getProductCode();

        request.getSettlement().forEach(s->{
            Mortgage mortgage = formatMortgage(s, centerConsumerInfo.getTenantRecordId(),loan.getRecordId(),request.getCompanyRecordId(),product.getFunderRecordId());
            mortgage.setProductCode(productCode);
            mortgage.setPurchaserName(s.getPurchaserName());
            mortgage.setPurchaserTaxNo(s.getPurchaserTaxNo());
            mortgage.setUpdateTime(LocalDateTime.now());
            mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
            list.add(mortgage);
            settlementIds.add(s.getSettlementId());
            List<InvoiceSubmitRequest> invoices = s.getInvoices();

            // A settlement with no invoices fails the whole submit. Nothing has been saved yet, so
            // no partial data is left.
            if(CollUtil.isEmpty(invoices)){
                throw new BusinessCheckException(Message.NO_INVOICE_ERR);
            }
            invoices.forEach(el->{
                // setScale without a rounding mode only pads: 10.5 becomes 10.50, but 10.555
                // throws ArithmeticException.
                el.setAmount(el.getAmount().setScale(2));
                MortgageInvoiceRecord record = new MortgageInvoiceRecord();
                MortgageInvoiceRelation relation = new MortgageInvoiceRelation();
                BeanUtil.copyProperties(el,record, CopyOptions.create().setIgnoreNullValue(true));
                // This runs after the invoice copy, so non-null settlement fields overwrite
                // invoice fields with the same name.
                BeanUtil.copyProperties(mortgage,record,CopyOptions.create().setIgnoreNullValue(true));

                record.setAvailableAmount(el.getAmount());
                // The map is keyed by invoice ID. If the same invoice appears under two
                // settlements, the later settlement wins here, while both records stay in
                // recordList.
                invoiceMap.put(el.getInvoiceRecordId(),s.getSettlementId());
                recordList.add(record);
                // The relation is copied from the fully built record, including nulls, so it
                // carries the same amounts and keys.
                BeanUtil.copyProperties(record,relation);
                relationList.add(relation);
            });
        });

        log.info("==x==>04-新增-发票可用额度-排除已有发票");
        // Steps 05 and 06 consume the records returned here, so this order must be kept.
        List<MortgageInvoiceRecord> records = saveRecordNoSubmit(invoiceMap, recordList);

        log.info("==x==>05-新增-结算单-计算默认融资额度-排除已提交");
        List<Mortgage> settlementList = saveMortgageNoSubmit(settlementIds, list, records);

        log.info("==x==>06-新增-发票-计算默认融资额度-排除已提交");
        saveRelationNoSubmit(invoiceMap, settlementList, relationList, records);


        log.info("==x==>07-更新-维护附件表存量发票影像关系");
        updateInvoiceAttachment(records);

        log.info("==x==>供应商债权转让-提交<<<<<<<<end");

        return true;
    }

  @Override
  @Transactional
  public MortgageApplyResponse apply(MortgageApplyRequest request) {
    Boolean reapply = StrUtil.isNotBlank(request.getReason());
    log.info("==x==>供应商债权转让-转让>>>>>>>>start:核心客户ID:[{}],供应商ID:[{}],step:[{}],是否重新申请[{}],单据类型:[{}],",
        request.getCenterConsumerRecordId(), request.getCompanyRecordId(), request.getStep(),
        reapply, request.getTransType());

    //01-校验-供应商是否签署协议、合同编号、合同有效期
    log.info("==x==>01-校验-供应商是否签署协议、合同编号、合同有效期");
    if (null==request.getTransType()&&CollUtil.isEmpty(request.getSettlement())) {
      throw new BusinessCheckException(Message.NO_SETTLEMENT_ERR);
    }
    if (null!=request.getTransType()&&CommonConstant.ONE.intValue()==request.getTransType()&&CollUtil.isEmpty(request.getPayment())) {
      throw new BusinessCheckException(Message.NO_SETTLEMENT_ERR);
    }
    Loan loan = checkLoanSign(request.getCompanyRecordId(), request.getCenterConsumerRecordId(), request.getProductCode(), request.getTransType());
    if(null != request.getTransType()&& request.getTransType()!=CommonConstant.ZERO.intValue()){
      // 按回款单据申请
      if (!productWhiteListService.checkPermissionByCompanyRecordIdAndProductCode(String.valueOf(request.getCompanyRecordId()),request.getProductCode())) {
        throw new BusinessCheckException(Message.PRODUCT_WHITE_STATUS_EXCEPTION);
      }
      List<Mortgage> mortgages = new ArrayList<>();
      MortgageApplyResponse response = new MortgageApplyResponse();
      BigDecimal financeAmount = new BigDecimal("0"), interestAmount = new BigDecimal("0");
      Product product = productMapper.queryProductByCode(request.getProductCode());
      AdvancePaymentConfigDto advancePaymentConfigDto = iAdvancePaymentConfigService.queryAdvanceByCompanyAndProduct(request.getCompanyRecordId(), product.getRecordId());

      if (advancePaymentConfigDto == null) {
        log.warn("[无匹配的回款配置] companyRecordId:{}, productId:{}", request.getCompanyRecordId(), product.getRecordId());
        throw new BusinessCheckException(Message.NO_MATCH_ADVANCE_PAYMENT_CONFIG);
      }
      if (!reapply && advancePaymentConfigDto.getLimitApplyTimes() != 0) {
        if (getCurrentLimitTimes(request.getCompanyRecordId(), product.getRecordId()) <= 0) {
          throw new BusinessCheckException(Message.OUT_OFF_LIMIT);
        }
      }
      String batchCode = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + "_" + System.currentTimeMillis();
      //业务处理
      CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(product.getCenterConsumerRecordId());
      FunderInfo funderInfo = funderInfoMapper.selectById(product.getFunderRecordId());

      Mortgage mortgage=new Mortgage();
      List<String> transNoList = new ArrayList<>();
      String assertNo="";
      for(int i=0;i<request.getPayment().size();i++) {
        PaymentApplyRequest paymentApplyRequest = request.getPayment().get(i);
        // 检查回款单据是否已失效
        MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectById(paymentApplyRequest.getTransRelationId());
        Integer expireStatus = mortgageTransRelation.getExpireStatus();
        if(ExpireStatusEnum.EXPIRED.getCode() == expireStatus){
          transNoList.add(mortgageTransRelation.getTransNo());
        }
        if(0==i){
          Mortgage mtg = mortgageMapper.selectById(mortgageTransRelation.getMortgageRecordId());
          assertNo=mtg.getAssertNo();
        }
      }
      if(transNoList.size()>0){
        throw new BusinessCheckException(Message.APPLY_APPROVE_PASS_EXPIRE_PAYMENT,new Object[]{assertNo,String.join(",", transNoList)});
      }
      Map<Long,BigDecimal> map = new HashMap<>();
      for (PaymentApplyRequest item: request.getPayment()) {
        MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectById(item.getTransRelationId());
        mortgage = mortgageMapper.selectById(mortgageTransRelation.getMortgageRecordId());
        //判断是否是工作日
        LocalDate applyDate = ObjectUtil.isEmpty(item.getPlanPayDate()) ? mortgageTransRelation.getApplyPayDate().toLocalDate() : LocalDate.parse(item.getPlanPayDate(), DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        List<HolidayDto> holidayDtos = middleStationInterfaceHelper.queryHoliday(applyDate.format(DateTimeFormatter.ofPattern("yyyyMMdd")),applyDate.format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        if(holidayDtos.get(0).getHoliday()){
          throw new BusinessCheckException(Message.DAY_OFF_WORK);
        }
        ApplyPayDateDto applyPayDateDto = null;
        try {
          applyPayDateDto = this.getApplyDateStart(mortgageTransRelation.getPayDate().toLocalDate(), advancePaymentConfigDto.getExpectPaymentDay(), advancePaymentConfigDto.getDeadlineApplyDay());
        }catch (BusinessCheckException e){
          throw new BusinessCheckException(Message.NO_MATCH_APPLY_PAY_DATE_ERROR,new Object[]{mortgageTransRelation.getTransNo()});
        }
        if(applyPayDateDto.getApplyPayDateStart().isAfter(applyDate) || applyPayDateDto.getApplyPayDateEnd().isBefore(applyDate)){
          throw new BusinessCheckException(Message.DAY_AFTER_MAX_DATE);
        }
        long loanDays = DateUtil.between(DateUtil.parse(item.getPlanPayDate()
                , "yyyy-MM-dd"),
            Date.from(mortgageTransRelation.getPayDate().toInstant(ZoneOffset.ofHours(8))), DateUnit.DAY);

        // 手续费 = 回款金额 × 年化利率(%) × 天数 / 36000
        BigDecimal loanFee = mortgageTransRelation.getTransAmount()
            .multiply(advancePaymentConfigDto.getAnnualizedRate())
            .multiply(new BigDecimal(loanDays))
            .divide(new BigDecimal("36000"), 2, BigDecimal.ROUND_HALF_UP);
        interestAmount = interestAmount.add(loanFee);
        financeAmount = financeAmount.add(mortgageTransRelation.getTransAmount());
        if (map.get(mortgage.getRecordId())==null){
          map.put(mortgage.getRecordId(),loanFee);
          mortgages.add(mortgage);
        }else{
          map.put(mortgage.getRecordId(),map.get(mortgage.getRecordId()).add(loanFee));
        }
        mortgageTransRelation.setApplyPayFee(loanFee);
        mortgageTransRelation.setApplyPayAmount(mortgageTransRelation.getTransAmount().subtract(loanFee));
        mortgageTransRelation.setApplyPayDate(LocalDate.parse(item.getPlanPayDate(), DateTimeFormatter.ISO_DATE).atStartOfDay());
        mortgageTransRelationMapper.updateById(mortgageTransRelation);
      }
      Map<String, String> randomNumMap = new HashMap<>();
      for (Mortgage m : mortgages){
        if (!reapply) {
          String num;
          do {
            num = new Random().nextInt(900) + 100 + "";
          } while (randomNumMap.containsKey(num));
          randomNumMap.put(num, num);
          m.setAssertNo(m.getProductCode() + "-" + DateUtil.format(new Date(), "yyyyMMddHHmmss")+ num);
        }
        //重新计算实际放款金额
        Integer isAudit = productMapper.queryIsAuditByProductCode(m.getProductCode());

        Integer status = IsAuditEnum.NO.getCode().equals(isAudit) ? MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus() : MortgageStatusEnum.PENDING_OP_AUDIT.getStatus();
        m.setStatus(status);
        m.setActualAmount(m.getAmount().subtract(map.getOrDefault(m.getRecordId(),new BigDecimal(0))));
        m.setAdvancePaymentId(advancePaymentConfigDto.getRecordId());
        m.setBatchCode(batchCode);
        m.setApplyBy(UserUtils.getUserInfo().getUsername());
        m.setApplyTime(LocalDateTime.now());
        m.setUpdateBy(UserUtils.getUserInfo().getUsername());
        m.setUpdateTime(LocalDateTime.now());
      }
      response.setMortgageCount(request.getPayment().size());
      response.setInterestAmount(interestAmount);
      response.setFinanceAmount(financeAmount);
      response.setMaxUseAmount(financeAmount.subtract(interestAmount));
      if(request.getStep().equals(0)){
        return response;
      }
      for(Mortgage m : mortgages){
        mortgageMapper.updateById(m);
        LambdaUpdateWrapper<Mortgage> wrapper = new LambdaUpdateWrapper<Mortgage>()
            .eq(Mortgage::getRecordId,m.getRecordId())
            .set(Mortgage::getApproveBy,"")
            .set(Mortgage::getApproveTime,null);
        boolean boo = m.update(wrapper);
        log.info("[更新完成] boo:{}",boo);
        LambdaQueryWrapper<MortgageTransRelation> lqw = new LambdaQueryWrapper<MortgageTransRelation>()
            .eq(MortgageTransRelation::getMortgageRecordId, m.getRecordId());
        List<MortgageTransRelation>mortgageTransRelations = mortgageTransRelationMapper.selectList(lqw);
        // 判断资产下的所有回款单据  OP审核拒绝 不可再操作重新申请
        boolean sdeRejectFlag = mortgageTransRelations.stream().allMatch(trans -> (MortgageStatusEnum.OP_AUDITING_REJECT.getStatus() == trans.getStatusExt().intValue()));
        if(sdeRejectFlag){
          throw new BusinessCheckException(Message.NO_MATCH_CONDITION_TRANS_ERROR);
        }
        mortgageTransRelations.forEach(trans->{

          if(reapply && ProductEnum.WILMAR_ABC.getCode().equals(request.getProductCode()) && MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()==trans.getStatusExt().intValue()){
            // 释放原冻结额度
            releaseInvoiceAmount(trans);
            Mortgage mortgageInfo = mortgageMapper.selectById(trans.getMortgageRecordId());

            mortgageInfo.setActualAmount(mortgageInfo.getActualAmount().subtract(trans.getApplyPayAmount()));
            mortgageInfo.setAmount(mortgageInfo.getAmount().subtract(trans.getTransAmount()));

            mortgageMapper.updateById(mortgageInfo);

            // 通知中台移除该付款单据
            boolean b = middleStationInterfaceHelper.updatePayApplyStatus(
                trans.getTransNo(),
                PaymentApplyStatusEnum.REMOVE.getStatus(),
                trans.getApplyPayAmount().setScale(2, RoundingMode.HALF_UP).toString(),
                trans.getApplyPayFee() .setScale(2).toString(),
                advancePaymentConfigDto.getAnnualizedRate().divide(new BigDecimal("100"), CommonConstant.FOUR, RoundingMode.HALF_UP).toString(),
                trans.getApplyPayDate().toLocalDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")),
                "", "", "",request.getProductCode(),null);
            if (!b) {
              throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
            }
            log.info("[同步付款单据状态初始化响应] b:{}", b);
          }else{
            boolean result = middleStationInterfaceHelper.updatePayApplyStatus(
                trans.getTransNo(),
                PaymentApplyStatusEnum.YUNLI_APPLYING.getStatus(),
                trans.getApplyPayAmount().setScale(2, RoundingMode.HALF_UP).toString(),
                trans.getApplyPayFee() .setScale(2).toString(),
                advancePaymentConfigDto.getAnnualizedRate().divide(new BigDecimal("100"), CommonConstant.FOUR, RoundingMode.HALF_UP).toString(),
                trans.getApplyPayDate().toLocalDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")),
                "", "", "",request.getProductCode(),null);
            log.info("update payApply status, applyNo is: {}, result ={}", trans.getTransNo(), result);
            if (!result) {
              log.error("同步更新示例客户申请状态异常，单据号为：{}", trans.getTransNo());
              throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
            }
            trans.setStatusExt(m.getStatus());
            trans.updateById();
          }
        });
        if (ProductEnum.WILMAR_ABC.getCode().equals(request.getProductCode())) {
          CompletableFuture.runAsync(() -> {
            // 发送对象：运营邮箱；模板事件：资产代运营审核
            CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(request.getCompanyRecordId());
            String assetOperationReviewCode = messageTemplateConfig.getAssetOperationReviewCode();
            Map<String, String> props = Maps.newHashMap();
            props.put("coreCompanyName", centerConsumerInfo.getConsumerName());
            props.put("companyName", companyInfo.getName());
            props.put("assetNumber", m.getAssertNo());
            String operationEmail = messageTemplateConfig.getOperationEmail();
            String assetOperationReviewTitle = messageTemplateConfig.getAssetOperationReviewTitle();
            String sendName = messageTemplateConfig.getSendName();
            if (org.apache.commons.lang3.StringUtils.isNotBlank(operationEmail)) {
              String[] split = operationEmail.split(";");
              Arrays.stream(split).forEach(item->{
                messageService.sendTemplateEmail(assetOperationReviewCode, props, item, null, assetOperationReviewTitle, sendName);
              });
            }
          });
          CompletableFuture.runAsync(() -> {
            // 发送对象：abc客户经理邮箱；模板事件：资产代运营审核
            CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(request.getCompanyRecordId());
            String assetOperationReviewAbcCode = messageTemplateConfig.getAssetOperationReviewAbcCode();
            Mortgage mortgageInfo = mortgageMapper.selectById(m.getRecordId());
            Map<String, String> props = Maps.newHashMap();
            props.put("coreCompanyName", centerConsumerInfo.getConsumerName());
            props.put("companyName", companyInfo.getName());
            props.put("assetNumber", m.getAssertNo());
            props.put("paymentAmount", mortgageInfo.getAmount().setScale(2).toString());

            String accountManagerAbcEmail = messageTemplateConfig.getAccountManagerAbcEmail();
            String assetOperationReviewAbcTitle = messageTemplateConfig.getAssetOperationReviewAbcTitle();
            String sendName = messageTemplateConfig.getSendName();
            if (org.apache.commons.lang3.StringUtils.isNotBlank(accountManagerAbcEmail)) {
              String[] split = accountManagerAbcEmail.split(";");
              Arrays.stream(split).forEach(item->{
                messageService.sendTemplateEmail(assetOperationReviewAbcCode, props, item, null, assetOperationReviewAbcTitle, sendName);
              });
            }
          });
        }
      }
      // 发站内信、短信
      sendMessageSubmit(mortgages);
      log.info("==x==>记录提交日志");
      insertApplyLog(mortgages, reapply, request.getReason(), operateLogContent.getPaymentAuditing(), operateLogContent.getPaymentReauditing());
      return response;
    }

    //02-校验-核心企业是否签署协议、协议有效期
    log.info("==x==>02-校验-核心企业是否签署协议、协议有效期");
    CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(request.getCenterConsumerRecordId());
    ProductCreditInfo product = checkProductSign(loan.getProductRecordId(), centerConsumerInfo.getConsumerName());
    List<Mortgage> list = new ArrayList<>();
    HashMap<Long, BigDecimal> amountMap = new HashMap<>();

    log.info("==x==>03-校验-到期付款日");
    request.getSettlement().forEach(s -> {
      Mortgage mortgage=checkSettlement(s, request.getReason(), request.getCenterConsumerRecordId(), product);
      list.add(mortgage);
      if (CollUtil.isNotEmpty(s.getInvoices())) {
        s.getInvoices().forEach(el -> {
          BigDecimal decimal = amountMap.put(el.getRecordId(), el.getOccupyAmount());
        });
      }
    });
    HashMap<String, BigDecimal> lastAmountMap = new HashMap<>();
    HashMap<String, BigDecimal> currentAmountMap = new HashMap<>();

    LambdaQueryWrapper<MortgageInvoiceRelation> relationQw = new LambdaQueryWrapper<MortgageInvoiceRelation>()
        .in(MortgageInvoiceRelation::getMortgageRecordId, list.stream().map(Mortgage::getRecordId).collect(Collectors.toList()));
    List<MortgageInvoiceRelation> relationAll = mortgageInvoiceRelationMapper.selectList(relationQw);
    List<MortgageInvoiceRelation> relationList = new ArrayList<>();

    relationAll.forEach(s -> {
      lastAmountMap.put(s.getInvoiceRecordId(), reapply ? s.getOccupyAmount() : new BigDecimal("0"));
      currentAmountMap.put(s.getInvoiceRecordId(), s.getOccupyAmount());
      if (ObjectUtil.isNotNull(amountMap.get(s.getRecordId()))) {
        MortgageInvoiceRelation relation = new MortgageInvoiceRelation();
        //保存发票关系占用金额
        s.setOccupyAmount(amountMap.get(s.getRecordId()));
        s.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
        s.setUpdateBy(UserUtils.getUserInfo().getUsername());
        BeanUtil.copyProperties(s, relation);
        currentAmountMap.put(s.getInvoiceRecordId(), s.getOccupyAmount());
        relationList.add(relation);
      }
    });
    BigDecimal lastFinanceAmount = reapply ? list.stream().map(Mortgage::getAmount).reduce(BigDecimal.ZERO, BigDecimal::add) : new BigDecimal("0");
    log.info("==x==>04-校验-结算单本次融资金额+已转让结算单金额<=结算单金额");
    List<Mortgage> mortgageList = checkSettlementAmount(list, request.getReason(), relationAll);
    log.info("==x==>05-校验-结算单/发票的附件是否存在");
    checkFileUrl(list, currentAmountMap);
    log.info("==x==>06-校验-发票本次融资额度<=可融资额度");
    List<MortgageInvoiceRecord> recordList = checkAvailableAmount(currentAmountMap, lastAmountMap);
    log.info("==x==>07-校验-本次融资额度");
    BigDecimal financeAmount = mortgageList.stream().map(Mortgage::getAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
    Loan currentLoan = checkFinanceAmount(financeAmount, lastFinanceAmount, loan, product);
    log.info("==x==>08-校验-发票状态不等于1和9则异常");
    checkInvoiceStatus(mortgageList, recordList.stream().map(MortgageInvoiceRecord::getInvoiceRecordId).collect(Collectors.toList()));
    log.info("==x==>09-已完成全部校验-计算放款金额和预估支付利息");
    MortgageApplyResponse response = formatApplyResponse(mortgageList, financeAmount, product, loan);
    log.info("==x==>10-是否生成债权关系:step:[{}]",request.getStep());

    if(request.getStep().equals(0)){
      return response;
    }
    log.info("==x==>11-联动更新债权表，发票记录表，发票关系表，供应商融资记录表");

    saveOrUpdateBatch(mortgageList, recordList, relationList, currentLoan);
    log.info("==x==>12-日志记录");
    insertApplyLog(mortgageList, reapply, request.getReason(), operateLogContent.getEnterpriseAuditing(), operateLogContent.getResubmit());

    log.info("==x==>13-发送站内信");
    sendMessageSubmit(mortgageList);
    log.info("==x==>供应商债权转让-转让<<<<<<<<end");
    return response;
  }

    // 转mortgage信息与关联信息
    private Mortgage formatMortgage(SettlementSubmitRequest settlement, Long tenantRecordId, Long loanRecordId, Long companyRecordId, Long funderRecordId) {
        Mortgage mortgage = new Mortgage();
        // The copied request fields are overridden below; payDate must be in yyyy-MM-dd form.
        BeanUtil.copyProperties(settlement, mortgage);
        mortgage.setTenantRecordId(tenantRecordId);
        mortgage.setFunderRecordId(funderRecordId);
        mortgage.setLoanRecordId(loanRecordId);
        mortgage.setCompanyRecordId(companyRecordId);
        mortgage.setCreateBy(UserUtils.getUserInfo().getUsername());
        mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
        mortgage.setPayDate(DateUtil.parseLocalDateTime(settlement.getPayDate(), "yyyy-MM-dd"));
        return mortgage;
    }

    // 提交新增或覆盖发票关联信息
    private List<MortgageInvoiceRecord> saveRecordNoSubmit(HashMap<String, String> invoiceMap, List<MortgageInvoiceRecord> recordList) {

        LambdaQueryWrapper<MortgageInvoiceRecord> invoiceQw = new LambdaQueryWrapper<MortgageInvoiceRecord>().in(MortgageInvoiceRecord::getInvoiceRecordId, invoiceMap.keySet());

        List<MortgageInvoiceRecord> records = mortgageInvoiceRecordMapper.selectList(invoiceQw);

        List<MortgageInvoiceRecord> recordFilterList = new ArrayList<>();
        if (CollUtil.isNotEmpty(records)) {
            // An invoice that already exists keeps its stored available amount, which replaces the
            // incoming one. Only unknown invoices are inserted. Two stored rows with the same id
            // make toMap throw.
            Map<String, BigDecimal> recordAmountMap = records.stream().collect(Collectors.toMap(MortgageInvoiceRecord::getInvoiceRecordId, MortgageInvoiceRecord::getAvailableAmount));

            recordList.forEach(item -> {
                if (ObjectUtil.isNotNull(recordAmountMap.get(item.getInvoiceRecordId()))) {
                    item.setAvailableAmount(recordAmountMap.get(item.getInvoiceRecordId()));
                } else {
                    recordFilterList.add(item);
                }
            });

            mortgageInvoiceRecordServiceImpl.saveBatch(recordFilterList, 100);

        } else {
            mortgageInvoiceRecordServiceImpl.saveBatch(recordList, 100);
        }

        // The whole list is returned, including existing invoices that now carry their stored
        // amounts; later amount sums depend on that.
        return recordList;
    }

    // 提交新增或更新结算信息
    private List<Mortgage> saveMortgageNoSubmit(List<String> settlementIds, List<Mortgage> list, List<MortgageInvoiceRecord> recordList) {

        // Only drafts (status 0) that are not deleted are merged. Other settlements with the same
        // id are treated as new.
        LambdaQueryWrapper<Mortgage> mortgageQW = new LambdaQueryWrapper<Mortgage>()
                .in(Mortgage::getSettlementId, settlementIds).eq(Mortgage::getStatus, MortgageStatusEnum.DRAFT.getStatus())
                .eq(Mortgage::getDeleteFlag, 0);

        List<Mortgage> submitList = mortgageMapper.selectList(mortgageQW);
        if (CollUtil.isNotEmpty(submitList)) {
            Map<String, Mortgage> settlementMap = submitList.stream().collect(Collectors.toMap(Mortgage::getSettlementId, k -> k));

            list.forEach(item -> {

                BigDecimal currentAmount = recordList.stream().filter(e -> e.getSettlementId().equals(item.getSettlementId())).map(MortgageInvoiceRecord::getAvailableAmount).reduce(BigDecimal.ZERO, BigDecimal::add);

                // The settlement total is the amount already stored for the draft plus the sum of
                // this request's invoice amounts for that settlement.
                BigDecimal amount = ObjectUtil.isNotNull(settlementMap.get(item.getSettlementId())) ? NumberUtil.add(settlementMap.get(item.getSettlementId()).getAmount(), currentAmount) : currentAmount;

                if (ObjectUtil.isNotNull(settlementMap.get(item.getSettlementId()))) {
                    // Copying the stored draft brings in its recordId, so saveOrUpdateBatch
                    // updates it instead of inserting. The amount is set after the copy so that
                    // the copy cannot overwrite it.
                    BeanUtil.copyProperties(settlementMap.get(item.getSettlementId()), item);
                }

                // One unit of tolerance is allowed: with settlementAmount 1000.00, a total of
                // 1000.80 passes and 1001.01 fails.
                if (!NumberUtil.isGreaterOrEqual(NumberUtil.add(item.getSettlementAmount(), new BigDecimal("1")), amount)) {
                    throw new BusinessCheckException(Message.NO_MATCH_SETTLEMENT_AMOUNT_ERR, item.getSettlementNo());
                }

                item.setAmount(amount);
                item.setUpdateTime(LocalDateTime.now());
            });
        } else {
            list.forEach(s -> s.setAmount(recordList.stream().filter(e -> e.getSettlementId().equals(s.getSettlementId())).map(MortgageInvoiceRecord::getAvailableAmount).reduce(BigDecimal.ZERO, BigDecimal::add)));
        }
        saveOrUpdateBatch(list, 100);
        return list;
    }

    // 提交新增或覆盖结算与发票关联信息
    private List<MortgageInvoiceRelation> saveRelationNoSubmit(HashMap<String, String> invoiceMap, List<Mortgage> settlementList, List<MortgageInvoiceRelation> relationList, List<MortgageInvoiceRecord> recordList) {
        // This relies on saveOrUpdateBatch having filled recordId on every settlement. A repeated
        // settlementId makes toMap throw.
        Map<String, Long> settlementMap = settlementList.stream().collect(Collectors.toMap(Mortgage::getSettlementId, Mortgage::getRecordId));

        LambdaQueryWrapper<MortgageInvoiceRelation> qw = new LambdaQueryWrapper<MortgageInvoiceRelation>().in(MortgageInvoiceRelation::getMortgageRecordId, settlementMap.values());

        List<MortgageInvoiceRelation> oldRelations = mortgageInvoiceRelationMapper.selectList(qw);

        Map<String, MortgageInvoiceRelation> oldRelationMap = oldRelations.stream().collect(Collectors.toMap(MortgageInvoiceRelation::getInvoiceRecordId, k -> k));

        List<MortgageInvoiceRelation> filterRelationList = new ArrayList<>();
        Map<String, BigDecimal> amountMap = recordList.stream().collect(Collectors.toMap(MortgageInvoiceRecord::getInvoiceRecordId, MortgageInvoiceRecord::getAvailableAmount));

        relationList.forEach(s -> {
            // An invoice that already has a relation is skipped, not updated. A new relation is
            // linked through invoice id, then settlement id, then the settlement's recordId.
            if (ObjectUtil.isNull(oldRelationMap.get(s.getInvoiceRecordId()))) {
                s.setMortgageRecordId(settlementMap.get(invoiceMap.get(s.getInvoiceRecordId())));
                s.setOccupyAmount(amountMap.get(s.getInvoiceRecordId()));
                filterRelationList.add(s);
            }
        });

        mortgageInvoiceRelationServiceImpl.saveBatch(filterRelationList, 100);

        return filterRelationList;
    }

    /**
     * Spring runs this asynchronously only when it is called through the bean proxy; a call from
     * inside this class runs synchronously.
     */
    @Async
    public void updateInvoiceAttachment(List<MortgageInvoiceRecord> records) {

        List<MortgageAttachment> invoiceAttachment = new ArrayList<>();
        records.forEach(item -> {
            LambdaQueryWrapper<MortgageAttachment> qw = new LambdaQueryWrapper<MortgageAttachment>().eq(MortgageAttachment::getInvoiceNo, item.getInvoiceNo()).eq(MortgageAttachment::getInvoiceCode, item.getInvoiceCode())
                    .eq(MortgageAttachment::getType, 1).eq(MortgageAttachment::getInvoiceRecordId, "");

            List<MortgageAttachment> invocie = mortgageAttachmentMapper.selectList(qw);
            if (CollUtil.isNotEmpty(invocie)) {
                MortgageAttachment attachment = invocie.get(0);

                attachment.setInvoiceRecordId(item.getInvoiceRecordId());
                attachment.setUpdateBy(UserUtils.getUserInfo().getUsername());
                attachment.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));

                invoiceAttachment.add(attachment);
            }
        });

        if (CollUtil.isNotEmpty(invoiceAttachment)) {
            mortgageAttachmentServiceImpl.saveOrUpdateBatch(invoiceAttachment, 100);
        }
    }


    // 检查结算状态是否为草稿、是否为再次申请状态、是否已填写正确账期
    private Mortgage checkSettlement(SettlementApplyRequest settlement, String reason, Long centerConsumerRecordId, ProductCreditInfo product) {
        Mortgage mortgage = mortgageMapper.selectById(settlement.getRecordId());
        if (ObjectUtil.isNull(mortgage)) {
            throw new BusinessCheckException(Message.SEARCH_NO_RESULT);
        }
        if (StrUtil.isNotBlank(reason)) {
            // Reapplying (non-blank reason) is allowed only from one of the three rejected states;
            // a first application is allowed only from DRAFT.
            if (mortgage.getStatus() != MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus() && mortgage.getStatus() != MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus()
                    && mortgage.getStatus() != MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()) {
                throw new BusinessCheckException(Message.SETTLEMENT_REAPPLY_ERR);
            }
        } else {
            if (mortgage.getStatus() != MortgageStatusEnum.DRAFT.getStatus()) {
                throw new BusinessCheckException(Message.NO_MATCH_SETTLEMENT_ERR);
            }
        }

        // 是否超过累计最长账期
        DateTime end = DateUtil.endOfDay(DateUtil.offsetDay(new Date(), product.getMaxGracePeriod() + product.getMaxPayTenor()));

        // The earliest allowed pay date is the start of the day returned by getWorkDay for today
        // and 15.
        DateTime start = DateUtil.beginOfDay(middleStationInterfaceHelper.getWorkDay(new Date(), 15));

        if (end.before(DateUtil.parse(settlement.getPayDate()))) {
            // The limit is shown to the user as yyyy.MM.dd.
            throw new BusinessCheckException(Message.PAY_DATE_ERR, DateUtil.format(end, "yyyy-MM-dd").replaceAll("-", "."));
        }
        if (start.after(DateUtil.parse(settlement.getPayDate()))) {
            throw new BusinessCheckException(Message.PAY_DATE_START_ERR, mortgage.getSettlementNo(), settlement.getPayDate());
        }

        mortgage.setPayDate(DateUtil.parseLocalDateTime(settlement.getPayDate(), "yyyy-MM-dd"));
        // 资产编码: 资金方名称 + 中心消费方名称 + 时间戳
        mortgage.setAssertNo(FunderNameEnum.getNameByCode(mortgage.getFunderRecordId()) + CenterConsumerNameEnum.getNameByCode(centerConsumerRecordId) + DateUtil.format(new Date(), "yyyyMMddHHmmssSSS"));
        // The settlement moves to status 1 here, but this method does not save it; the caller has
        // to persist the returned object.
        mortgage.setStatus(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus());
        mortgage.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
        mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());

        return mortgage;
    }

    // 检查占用金额未超过发票确认金额(提交阶段)
    private List<MortgageInvoiceRecord> checkAvailableAmount(HashMap<String, BigDecimal> currentAmountMap, HashMap<String, BigDecimal> lastAmountMap) {

        LambdaQueryWrapper<MortgageInvoiceRecord> recordQw = new LambdaQueryWrapper<MortgageInvoiceRecord>().in(MortgageInvoiceRecord::getInvoiceRecordId, currentAmountMap.keySet());
        List<MortgageInvoiceRecord> invoiceRecordList = mortgageInvoiceRecordMapper.selectList(recordQw);

        invoiceRecordList.forEach(el -> {
            el.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
            // A zero claim on an invoice is rejected outright rather than treated as releasing it.
            if (NumberUtil.equals(currentAmountMap.get(el.getInvoiceRecordId()), new BigDecimal("0"))) {
                throw new BusinessCheckException(Message.NO_MATCH_INVOICE_AMOUNT_SUBMIT_ERR, el.getSettlementNo(), el.getInvoiceNo(), el.getInvoiceCode());
            }

            // The new available amount returns the amount this invoice previously occupied and
            // then takes the new claim. Available 200, previous 300 and current 450 give 50.
            // lastAmountMap must hold an entry for every queried id, even a zero one, or the add
            // fails.
            BigDecimal amount = el.getAvailableAmount().add(lastAmountMap.get(el.getInvoiceRecordId())).subtract(currentAmountMap.get(el.getInvoiceRecordId()));

            if (!NumberUtil.isGreaterOrEqual(amount, new BigDecimal("0"))) {
                throw new BusinessCheckException(Message.NO_MATCH_INVOICE_AMOUNT_ERR, el.getSettlementNo(), el.getInvoiceNo(), el.getInvoiceCode());
            }

            // The records are only changed in memory; saving them is left to the caller.
            el.setAvailableAmount(amount);
        });
        return invoiceRecordList;
    }

    // 判断结算和发票是否都有附件
    private void checkFileUrl(List<Mortgage> list, HashMap<String, BigDecimal> invoiceMap) {

        List<String> settlementIds = list.stream().map(Mortgage::getSettlementId).collect(Collectors.toList());

        LambdaQueryWrapper<MortgageAttachment> settlementAttachmentQW = new LambdaQueryWrapper<MortgageAttachment>().in(MortgageAttachment::getSettlementId, settlementIds).eq(MortgageAttachment::getType, 0);

        List<MortgageAttachment> settlementAttachment = mortgageAttachmentMapper.selectList(settlementAttachmentQW);
        if (CollUtil.isEmpty(settlementAttachment)) {
            throw new BusinessCheckException(Message.NO_SETTLEMENT_FILE_ERR, settlementIds.size());
        }
        Map<String, List<MortgageAttachment>> collect = settlementAttachment.stream().collect(Collectors.groupingBy(MortgageAttachment::getSettlementId));
        // Every settlement needs at least one type-0 attachment; the count in the error is the
        // number of settlements without one.
        if (collect.size() != settlementIds.size()) {
            throw new BusinessCheckException(Message.NO_SETTLEMENT_FILE_ERR, settlementIds.size() - collect.size());
        }

        LambdaQueryWrapper<MortgageAttachment> invoiceAttachmentQW = new LambdaQueryWrapper<MortgageAttachment>().in(MortgageAttachment::getInvoiceRecordId, invoiceMap.keySet()).eq(MortgageAttachment::getType, 1);

        List<MortgageAttachment> invoiceAttachment = mortgageAttachmentMapper.selectList(invoiceAttachmentQW);

        List<MortgageAttachment> noFileInvoiceList = invoiceAttachment.stream().filter(el -> StrUtil.isBlank(el.getFileUrl())).collect(Collectors.toList());

        // Every invoice needs exactly one type-1 attachment row with a non-blank fileUrl. When
        // blank URLs exist, their number is reported instead of the number of missing rows.
        if (CollUtil.isEmpty(invoiceAttachment) || invoiceAttachment.size() != invoiceMap.keySet().size() || CollUtil.isNotEmpty(noFileInvoiceList)) {
            throw new BusinessCheckException(Message.NO_INVOICE_FILE_ERR, CollUtil.isNotEmpty(noFileInvoiceList) ? noFileInvoiceList.size() : invoiceMap.keySet().size() - invoiceAttachment.size());
        }

    }

    // 检查额度是否超过审核金额(提交阶段)
    private Loan checkFinanceAmount(BigDecimal financeAmount, BigDecimal lastFinanceAmount, Loan loan, ProductCreditInfo product) {

        // The loan total swaps the previous financing of this request for the new one. A total of
        // 500,000, a previous 100,000 and a current 150,000 give 550,000, which must not exceed
        // auditCredit.
        BigDecimal currentFinanceAmount = new BigDecimal(loan.getFinanceAmount()).subtract(lastFinanceAmount).add(financeAmount);
        if (StrUtil.isNotBlank(loan.getFinanceAmount()) && !NumberUtil.isGreaterOrEqual(new BigDecimal(loan.getAuditCredit()), currentFinanceAmount)) {
            // The message shows the room left before this request: auditCredit minus the stored
            // financeAmount.
            throw new BusinessCheckException(Message.LOAN_FINANCE_AMOUNT_ERR, NumberUtil.decimalFormat(",##0.00",
                    new BigDecimal(loan.getAuditCredit()).subtract(new BigDecimal(loan.getFinanceAmount()))));
        }

        // The loan is changed before the product checks below. If one of them throws, the caller
        // must not persist this loan.
        loan.setFinanceAmount(currentFinanceAmount.toString());
        loan.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
        loan.setUpdateBy(UserUtils.getUserInfo().getUsername());

        // The single-limit and remaining-credit checks use only the current amount, not the net
        // change against the previous amount.
        if (!NumberUtil.isGreaterOrEqual(product.getSingleLimit(), financeAmount)) {
            throw new BusinessCheckException(Message.PRODUCT_SINGLE_LIMIT_ERR, product.getSingleLimit());
        }
        BigDecimal remandingCredit = product.getTotalCredit().subtract(product.getUsedCredit());
        if (!NumberUtil.isGreaterOrEqual(remandingCredit, financeAmount)) {
            throw new BusinessCheckException(Message.PRODUCT_FINANCE_AMOUNT_ERR, NumberUtil.decimalFormat(",##0.00", remandingCredit));
        }

        return loan;

    }

    // 检查发票确认状态(提交阶段),在票池校验
    private void checkInvoiceStatus(List<Mortgage> mortgages, List<String> invoiceRecordIds) {

        // Statuses from every settlement's pool query are merged into one map keyed by invoice id.
        Map<String, String> poolMap = new HashedMap();
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("appId", appId);
        bodyParam.put("pageSize", 1000);
        bodyParam.put("channelSource", "COOP_SELLER");
        String url = baseUrl + "/" + tenantId + "/invoice/v1/pool/output/invoices";
        mortgages.forEach(item -> {
            // The same body map is reused, so salesbillId is overwritten for each settlement.
            bodyParam.put("salesbillId", item.getSettlementId());
            JSONArray invoices = funderDataSubService.getDataFromInvoicePool(bodyParam, url, new JSONArray(), 1);
            if (ObjectUtil.isNotNull(invoices)) {
                invoices.forEach(el -> {
                    cn.hutool.json.JSONObject invoice = JSONUtil.parseObj(el);
                    poolMap.put(invoice.getStr("id"), invoice.getStr("status"));
                });
            }
        });
        // An invoice passes only with pool status "1" or "9". An id that is missing from the pool
        // counts as a failure.
        long count = invoiceRecordIds.stream().filter(item -> !StrUtil.equals(poolMap.get(item), "1") && !StrUtil.equals(poolMap.get(item), "9")).count();
        if (count > 0) {
            log.error(Message.INVOICE_STATUS_ERR.getName() + "mortgages:{},invoiceRecordIds:{}", mortgages, invoiceRecordIds);
            throw new BusinessCheckException(Message.INVOICE_STATUS_ERR, count);
        }
    }

    private void saveOrUpdateBatch(
            List<Mortgage> settlementList,
            List<MortgageInvoiceRecord> recordList,
            List<MortgageInvoiceRelation> relationList,
            Loan loan) {
        // Each list is written in batches of 100. An empty relation list is skipped, and the loan
        // is updated last.
        saveOrUpdateBatch(settlementList, 100);
        mortgageInvoiceRecordServiceImpl.saveOrUpdateBatch(recordList, 100);

        if (CollUtil.isNotEmpty(relationList)) {
            mortgageInvoiceRelationServiceImpl.saveOrUpdateBatch(relationList, 100);
        }
        loanMapper.updateById(loan);
    }

    @Transactional
    public Boolean delete(String type, Long id) {

        log.info("==x==>供应商债权转让-移除>>>>>>>>start:type:[{}],ID:[{}]", type, id);
        // StrUtil.equals is null-safe, so a null or unknown type ends in PARAM_CHECK_ERROR.
        if (StrUtil.equals(type, "invoice")) {
            this.deleteInvocie(id);
        } else if (StrUtil.equals(type, "settlement")) {
            this.deleteSettlement(id);
        } else {
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }

        return Boolean.TRUE;
    }

    /**
     * Ids are handled one by one. The first failure throws and rolls back every removal already
     * made in the batch. An empty list returns TRUE without changes. "payApply" is accepted only
     * here, not in delete.
     */
    @Transactional(rollbackFor = Exception.class)
    public Boolean batchDelete(String type, List<Long> idList) {

        log.info("==x==>供应商债权转让-移除>>>>>>>>start:type:[{}],IDList:[{}]", type, JSONObject.toJSON(idList));
        if (StrUtil.equals(type, "invoice")) {
            idList.forEach(this::deleteInvocie);
        } else if (StrUtil.equals(type, "settlement")) {
            idList.forEach(this::deleteSettlement);
        } else if (StrUtil.equals(type, "payApply")) {
            idList.forEach(this::deletePayApply);
        } else {
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }

        return Boolean.TRUE;
    }

    private void deleteInvocie(Long id) {
        MortgageInvoiceRelation relation = mortgageInvoiceRelationMapper.selectById(id);
        if (ObjectUtil.isNull(relation)) {
            throw new BusinessCheckException(Message.SEARCH_NO_RESULT);
        }
        Mortgage mortgage = mortgageMapper.selectById(relation.getMortgageRecordId());
        if (ObjectUtil.isNull(mortgage)) {
            throw new BusinessCheckException(Message.SEARCH_NO_RESULT);
        }
        // An invoice can be removed only from a draft or from a document rejected at any audit
        // stage. Any other status gives SETTLEMENT_USED_ERR.
        if ((mortgage.getStatus().intValue() != MortgageStatusEnum.DRAFT.getStatus())
            && (mortgage.getStatus().intValue() != MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus())
            && (mortgage.getStatus().intValue() != MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus())
            && (mortgage.getStatus().intValue() != MortgageStatusEnum.OP_AUDITING_REJECT.getStatus())) {
            throw new BusinessCheckException(Message.SETTLEMENT_USED_ERR);
        }
        // Only rejected documents return the occupied amount to the invoice record and pass it to
        // updateLoanFinanceAmount. A draft only reduces its own amount below.
        if ((mortgage.getStatus().intValue() == MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus())
            || (mortgage.getStatus().intValue() == MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus())
            || (mortgage.getStatus().intValue() == MortgageStatusEnum.OP_AUDITING_REJECT.getStatus())) {
            LambdaQueryWrapper<MortgageInvoiceRecord> qw = new LambdaQueryWrapper<MortgageInvoiceRecord>()
                    .eq(MortgageInvoiceRecord::getInvoiceRecordId, relation.getInvoiceRecordId());
            MortgageInvoiceRecord record = mortgageInvoiceRecordMapper.selectOne(qw);
            record.setAvailableAmount(NumberUtil.add(record.getAvailableAmount(), relation.getOccupyAmount()));
            record.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
            record.setUpdateBy(UserUtils.getUserInfo().getUsername());
            mortgageInvoiceRecordMapper.updateById(record);
            log.info("==x==>更新-供应商的融资金额");
            updateLoanFinanceAmount(mortgage.getLoanRecordId(), relation.getOccupyAmount());
        }
        // The document amount drops by the occupied amount in every allowed status. The relation
        // row is deleted only after the document is saved.
        mortgage.setAmount(NumberUtil.sub(mortgage.getAmount(), relation.getOccupyAmount()));
        mortgage.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
        mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
        this.mortgageMapper.updateById(mortgage);
        mortgageInvoiceRelationMapper.deleteById(id);
    }

    private void deleteSettlement(Long id) {
        Mortgage mortgage = mortgageMapper.selectById(id);
        if (ObjectUtil.isNull(mortgage)) {
            throw new BusinessCheckException(Message.SEARCH_NO_RESULT);
        }
        // Draft documents are hard-deleted. Rejected ones are passed to cancel with a fixed
        // reason, and any other status is refused.
        if (mortgage.getStatus().intValue() == MortgageStatusEnum.DRAFT.getStatus()) {
            mortgageMapper.deleteById(id);
        } else if ((mortgage.getStatus().intValue() == MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus())
            || (mortgage.getStatus().intValue() == MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus())
            || (mortgage.getStatus().intValue() == MortgageStatusEnum.OP_AUDITING_REJECT.getStatus())) {
            this.cancel(id, "移除操作-系统自动取消");
        } else {
            throw new BusinessCheckException(Message.SETTLEMENT_USED_ERR);
        }
    }

    private void deletePayApply(Long id) {
        MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectById(id);
        Mortgage mortgage = mortgageMapper.selectById(mortgageTransRelation.getMortgageRecordId());
        if (ObjectUtil.isNull(mortgage)) {
            throw new BusinessCheckException(Message.SEARCH_NO_RESULT);
        }
        // 草稿
        if (mortgage.getStatus().intValue() == MortgageStatusEnum.DRAFT.getStatus()) {
            // The actual amount drops by the applied payment and the amount by the transferred
            // amount. For example, actual 900 and amount 1000, less apply 90 and trans 100, leave
            // 810 and 900.
            mortgage.setActualAmount(mortgage.getActualAmount().subtract(mortgageTransRelation.getApplyPayAmount()));
            mortgage.setAmount(mortgage.getAmount().subtract(mortgageTransRelation.getTransAmount()));
            mortgage.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
            mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
            this.mortgageMapper.updateById(mortgage);
        } else if ((mortgage.getStatus().intValue() == MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus())
            || (mortgage.getStatus().intValue() == MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus())
            || (mortgage.getStatus().intValue() == MortgageStatusEnum.OP_AUDITING_REJECT.getStatus())) {
            mortgage.setActualAmount(mortgage.getActualAmount().subtract(mortgageTransRelation.getApplyPayAmount()));
            mortgage.setAmount(mortgage.getAmount().subtract(mortgageTransRelation.getTransAmount()));
            mortgage.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
            mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
            this.mortgageMapper.updateById(mortgage);
        } else if (MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus() == mortgage.getStatus()) {
            // 银行审批中移除，需按同批次其他单据的审核结果更新状态
            this.handBankApproveDelete(mortgage, mortgageTransRelation);
        } else if (CommonConstant.ONE == mortgageTransRelation.getExpireStatus()) {
            mortgage.setActualAmount(mortgage.getActualAmount().subtract(mortgageTransRelation.getApplyPayAmount()));
            mortgage.setAmount(mortgage.getAmount().subtract(mortgageTransRelation.getTransAmount()));
            mortgage.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
            mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
            this.mortgageMapper.updateById(mortgage);
        } else {
            throw new BusinessCheckException(Message.SETTLEMENT_USED_ERR);
        }

        // 未到期: 删除关联记录并同步付款单状态
        if (CommonConstant.ZERO == mortgageTransRelation.getExpireStatus()) {
            // 该产品的单据需释放发票可转让额度
            if (ProductEnum.WILMAR_ABC.getCode().equals(mortgage.getProductCode())) {
                this.releaseInvoiceAmount(mortgageTransRelation);
            } else {
                mortgageTransRelationMapper.deleteById(id);
            }
            if (mortgage.getStatus().intValue() == MortgageStatusEnum.DRAFT.getStatus()) {
                // A draft push carries only the trans number, the REMOVE status and the product
                // code. The amount, fee, rate and date fields are empty.
                Boolean boo = middleStationInterfaceHelper.updatePayApplyStatus(
                    mortgageTransRelation.getTransNo(),
                    PaymentApplyStatusEnum.REMOVE.getStatus(),
                    "", "", "", "", "", "", "", mortgage.getProductCode(), null);
                // A false result throws PAYMENT_APPLY_FAIL_ERROR. The database changes above run
                // in batchDelete's transaction, so they roll back with it.
                if (!boo) {
                    throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
                } else {
                    log.info("[同步付款单据状态初始化响应] boo:{}", boo);
                }
            } else {
                // A non-draft removal is pushed with amount and fee at 2 places HALF_UP (1234.565
                // becomes 1234.57). The annualized rate is divided by 100 to 4 places (4.35
                // becomes 0.0435), and the pay date is sent as yyyyMMdd. The status checked above
                // may already have been changed by handBankApproveDelete.
                LambdaQueryWrapper<AdvancePaymentConfig> qw = new LambdaQueryWrapper<AdvancePaymentConfig>()
                        .eq(AdvancePaymentConfig::getRecordId, mortgage.getAdvancePaymentId());
                AdvancePaymentConfig advancePaymentConfig = advancePaymentConfigMapper.selectOne(qw);
                // 推送付款状态为移除
                Boolean boo = middleStationInterfaceHelper.updatePayApplyStatus(mortgageTransRelation.getTransNo(),
                    PaymentApplyStatusEnum.REMOVE.getStatus(),
                    mortgageTransRelation.getApplyPayAmount().setScale(CommonConstant.TWO, RoundingMode.HALF_UP).toString(),
                    mortgageTransRelation.getApplyPayFee().setScale(CommonConstant.TWO, RoundingMode.HALF_UP).toString(),
                    advancePaymentConfig.getAnnualizedRate().divide(new BigDecimal("100"), CommonConstant.FOUR, RoundingMode.HALF_UP).toString(),
                    mortgageTransRelation.getApplyPayDate().toLocalDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")), "", "", "", mortgage.getProductCode(), null);
                if (!boo) {
                    throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
                } else {
                    log.info("[同步付款单据状态初始化响应] boo:{}", boo);
                }
            }
        } else {
            // Expired relations are deleted and reported as REMOVE with empty amount fields,
            // whatever the product.
            mortgageTransRelationMapper.deleteById(id);
            Boolean boo = middleStationInterfaceHelper.updatePayApplyStatus(
                mortgageTransRelation.getTransNo(),
                PaymentApplyStatusEnum.REMOVE.getStatus(),
                "", "", "", "", "", "", "", mortgage.getProductCode(), null);
            if (!boo) {
                throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
            } else {
                log.info("[同步付款单据状态初始化响应] boo:{}", boo);
            }
        }
    }

    /**
     * 银行审批中移除，若同批次其他单据全部审核通过或全部审核拒绝则更新状态，并扣减债权金额
     *
     * @param mortgage              债权单据
     * @param mortgageTransRelation 待移除的付款申请关联
     */
    private void handBankApproveDelete(Mortgage mortgage, MortgageTransRelation mortgageTransRelation) {
        // The other relations under the same transNo decide the new status. The one being removed
        // is left out by recordId. Its row is deleted later by the caller, not here.
        List<MortgageTransRelation> mortgageTransRelations = this.mortgageTransRelationMapper.selectListByTransNo(mortgageTransRelation.getTransNo());
        List<MortgageTransRelation> trans = mortgageTransRelations.stream()
                .filter(item -> !item.getRecordId().equals(mortgageTransRelation.getRecordId()))
                .collect(Collectors.toList());
        // If no other relation shares this transNo, allMatch is true for both flags, so the status
        // ends as CAPITAL_AUDITING_REJECT because that assignment runs second. If the other
        // relations have mixed results, the status stays unchanged.
        boolean passFlag = trans.stream()
                .allMatch(tran -> MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus() == tran.getStatusExt());
        boolean rejectFlag = trans.stream()
                .allMatch(tran -> MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus() == tran.getStatusExt());
        if (passFlag) {
            mortgage.setStatus(MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus());
        }
        if (rejectFlag) {
            mortgage.setStatus(MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus());
        }
        // 扣减债权实际金额和单据金额
        mortgage.setActualAmount(mortgage.getActualAmount().subtract(mortgageTransRelation.getApplyPayAmount()));
        mortgage.setAmount(mortgage.getAmount().subtract(mortgageTransRelation.getTransAmount()));
        mortgage.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
        mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
        int size = this.mortgageMapper.updateById(mortgage);
        log.info("【更新债权完成】 size:{}, mortgage:{}", size, JSON.toJSONString(mortgage));
    }

    /**
     * 释放可转让额度
     *
     * @param mortgageTransRelation mortgageTransRelation
     */
    private void releaseInvoiceAmount(MortgageTransRelation mortgageTransRelation) {
        // The relation is deleted here, which is why the caller's WILMAR_ABC branch does not call
        // deleteById itself.
        mortgageTransRelation.deleteById();
        // 通过付款申请单号查询发票关联记录
        String transNo = mortgageTransRelation.getTransNo();
        List<TransInvoiceRelation> transInvoiceRelations = this.transInvoiceRelationMapper.selectListByTransNo(transNo);
        // 移除付款申请单对应发票关联表
        transInvoiceRelations.stream().forEach(item -> {
            // Rows are flagged as deleted rather than removed.
            item.setIsDelete(DeleteFlagEnum.DELETE.getFlag());
            item.updateById();
        });
        // 获取转让可用额度的发票对象
        String settlementNo = mortgageTransRelation.getSettlementNo();
        List<MortgageInvoiceRecord> mortgageInvoiceRecords = this.mortgageInvoiceRecordMapper.selectListBySettlementNo(settlementNo);
        // The rows soft-deleted above are still used here from memory. Each relation's use amount
        // goes back to every invoice record of the settlement that matches on both invoice number
        // and code, so several relations on one invoice add up.
        transInvoiceRelations.stream().forEach(item -> {
            item.getInvoiceUseAmount();
            mortgageInvoiceRecords.stream().forEach(invoice -> {
                if (invoice.getInvoiceNo().equals(item.getInvoiceNo()) && invoice.getInvoiceCode().equals(item.getInvoiceCode())) {
                    invoice.setAvailableAmount(invoice.getAvailableAmount().add(item.getInvoiceUseAmount()));
                    // compareTo returns 1 when the available amount exceeds the invoice amount.
                    // For example, amount 1000, available 300 and use 800 give 1100, which throws.
                    // The exception rolls back the whole batch, including the deletes above.
                    if (invoice.getAvailableAmount().compareTo(invoice.getAmount()) == 1) {
                        log.warn("[发票可用金额大于发票金额] availableAmount:{}, amount:{}", invoice.getAvailableAmount(), invoice.getAmount());
                        throw new BusinessCheckException(Message.INVOICE_AVAILABLE_AMOUNT_ERROR);
                    }
                    invoice.updateById();
                }
            });
        });
    }

    /**
     * 供应商债权——资产转让-取消申请
     */
    @Transactional
    public Boolean cancel(Long mortgageRecordId, String reason) {
        log.info("==x==>供应商债权转让-取消申请>>>>>>>>start:债权主键ID:[{}],原因:[{}]", mortgageRecordId, reason);
        // The reason is checked before any lookup and is stored as the delete reason.
        if (StrUtil.isBlank(reason)) {
            throw new BusinessCheckException(Message.NO_REASON_ERR);
        }
        Mortgage mortgage = mortgageMapper.selectById(mortgageRecordId);
        // Delete flag 1 marks a mortgage that is already cancelled, so a second cancel is
        // rejected.
        if (mortgage.getDeleteFlag() == 1) {
            throw new BusinessCheckException(Message.SETTLEMENT_CANCEL_ERR);
        }
        LambdaQueryWrapper<MortgageTransRelation> mortgageTransQueryWrapper = new LambdaQueryWrapper<MortgageTransRelation>()
                .eq(MortgageTransRelation::getMortgageRecordId, mortgageRecordId)
                .eq(MortgageTransRelation::getExpireStatus, CommonConstant.ZERO);
        Integer count = mortgageTransRelationMapper.selectCount(mortgageTransQueryWrapper);

        // Cancel is allowed when the mortgage is in one of the three reject statuses, or when it
        // has no unexpired transaction relation (expire status 0). Anything else is rejected.
        if (mortgage.getStatus() != MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()
                && mortgage.getStatus() != MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus()
                && mortgage.getStatus() != MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()
                && count > 0) {
            // 提示 不符合操作，
            throw new BusinessCheckException(Message.SETTLEMENT_CANCEL_ERR);
        }
        log.info("==x==>更新-债权表状态");
        // These field changes are saved only in the two branches below: the mapper update for
        // settlement, and the active-record update for payment apply. For any other trans type
        // nothing is saved and FALSE is returned.
        mortgage.setDeleteFlag(1);
        mortgage.setDeleteReason(reason);
        mortgage.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
        mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
        log.info("==x==>更新-发票的可用额度");
        // The product's trans type decides which release path runs below.
        Product product = productMapper.queryProductByCode(mortgage.getProductCode());
        //查询产品对应的类型
        String code = productInfoRefMapper.selectTransTypeByProductId(product.getRecordId());
        //1，如果产品是供应商保理。释放债权使用金额
        if (TransTypeEnum.SETTLEMENT.getType().toString().equals(code)) {
            LambdaQueryWrapper<MortgageInvoiceRelation> relationQw = new LambdaQueryWrapper<MortgageInvoiceRelation>()
                    .eq(MortgageInvoiceRelation::getMortgageRecordId, mortgage.getRecordId());
            List<MortgageInvoiceRelation> relations = mortgageInvoiceRelationMapper.selectList(relationQw);
            // Keys are invoice record ids. Two relations for the same invoice make toMap throw
            // IllegalStateException, and a null occupied amount throws NullPointerException.
            // Either one rolls back the whole cancel.
            Map<String, BigDecimal> amountMap = relations.stream().collect(Collectors.toMap(MortgageInvoiceRelation::getInvoiceRecordId, MortgageInvoiceRelation::getOccupyAmount));
            // 发票表记录，添加可用金额
            LambdaQueryWrapper<MortgageInvoiceRecord> recordQw = new LambdaQueryWrapper<MortgageInvoiceRecord>()
                    .in(MortgageInvoiceRecord::getInvoiceRecordId, relations.stream().map(MortgageInvoiceRelation::getInvoiceRecordId).collect(Collectors.toList()));
            List<MortgageInvoiceRecord> recordList = mortgageInvoiceRecordMapper.selectList(recordQw);
            recordList.forEach(s -> {
                // Gives back the amount this mortgage occupied. Hutool's add treats null as zero.
                // For example, available 300.00 plus occupied 700.00 restores 1000.00.
                s.setAvailableAmount(NumberUtil.add(s.getAvailableAmount(), amountMap.get(s.getInvoiceRecordId())));
                s.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
                s.setUpdateBy(UserUtils.getUserInfo().getUsername());
            });
            mortgageInvoiceRecordServiceImpl.saveOrUpdateBatch(recordList);

            log.info("==x==>更新-供应商的融资金额");
            mortgageMapper.updateById(mortgage);
            updateLoanFinanceAmount(mortgage.getLoanRecordId(), mortgage.getAmount());
            return true;
        // 如果产品是应付账款融资，调用计费删除申请
        } else if (TransTypeEnum.PAYMENT_APPLY.getType().toString().equals(code)) {
            boolean b = mortgage.updateById();
            log.info("[更新债权状态完成] boo:{}", b);
            LambdaQueryWrapper<AdvancePaymentConfig> qw = new LambdaQueryWrapper<AdvancePaymentConfig>()
                    .eq(AdvancePaymentConfig::getRecordId, mortgage.getAdvancePaymentId());
            AdvancePaymentConfig advancePaymentConfig = advancePaymentConfigMapper.selectOne(qw);
            LambdaQueryWrapper<MortgageTransRelation> lqw = new LambdaQueryWrapper<MortgageTransRelation>()
                    .eq(MortgageTransRelation::getMortgageRecordId, mortgage.getRecordId());
            // 删除债权流水
            mortgageTransRelationMapper.selectList(lqw).forEach(item -> {
                Integer expireStatus = item.getExpireStatus();
                if (ExpireStatusEnum.NOT_EXPIRED.getCode() == expireStatus) {
                    // For WILMAR_ABC the unexpired relation is handed to releaseInvoiceAmount
                    // instead of being deleted here.
                    if (ProductEnum.WILMAR_ABC.getCode().equals(mortgage.getProductCode())){
                        releaseInvoiceAmount(item);
                    }else {
                        item.deleteById();
                    }
                    // Unexpired items send the payment terms. Amounts are rounded HALF_UP to 2
                    // decimals (1234.565 gives "1234.57"). The annualized rate goes from percent
                    // to a 4-decimal fraction (5.5 gives "0.0550"). The pay date is sent as
                    // yyyyMMdd.
                    Boolean boo = middleStationInterfaceHelper.updatePayApplyStatus(item.getTransNo(),
                            PaymentApplyStatusEnum.REMOVE.getStatus(), item.getApplyPayAmount().setScale(CommonConstant.TWO, RoundingMode.HALF_UP).toString(), item.getApplyPayFee().setScale(CommonConstant.TWO, RoundingMode.HALF_UP).toString(),
                            advancePaymentConfig.getAnnualizedRate().divide(new BigDecimal("100"), CommonConstant.FOUR, RoundingMode.HALF_UP).toString(),
                            item.getApplyPayDate().toLocalDate().format(DateTimeFormatter.ofPattern("yyyyMMdd")), "", "",
                            "", mortgage.getProductCode(),null);
                    // BusinessCheckException is unchecked, since it is thrown from inside a
                    // lambda. It rolls back the rows changed in this transaction. Status updates
                    // already sent to the middle station for earlier items stay as sent.
                    if (!boo) {
                        throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
                    }
                } else {
                    item.deleteById();
                    // Expired items send only the remove status and the product code; every term
                    // is an empty string.
                    Boolean boo = middleStationInterfaceHelper.updatePayApplyStatus(item.getTransNo(),
                            PaymentApplyStatusEnum.REMOVE.getStatus(), "", "", "", "", "", "", "", mortgage.getProductCode(),null);
                    if (!boo) {
                        throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
                    }
                    log.info("[同步付款单据状态初始化响应] boo:{}", boo);
                }
            });
            return true;
        }
        return Boolean.FALSE;
    }

    /**
     * @Description: 申请贷款
     * @Param: [recordId, amount]
     * @Return: java.lang.Boolean
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean approveLoan(Long recordId, BigDecimal amount) {
        log.info("approveLoan recordId:{} , amount: {}",recordId,amount);
        // No matching mortgage returns false before any bank call.
        Mortgage mortgage = mortgageMapper.getMortgageByAssertNoForUpdate(recordId);
        if (mortgage == null){
            log.error("mortgage is null");
            return  false;
        }
        log.info("mortgage :{}",JSON.toJSONString(mortgage));
        MortgageInfoDto mortgageInfoDto = new MortgageInfoDto();
        BeanUtils.copyProperties(mortgage,mortgageInfoDto);
        // queryLoanApplyResult reads the mortgage id from this field, so it must be set before the
        // refresh. The refresh runs before validation, so validation sees loan records and
        // mortgage status already updated from the bank.
        mortgageInfoDto.setMortgageRecordId(mortgage.getRecordId());
        //先查询一次放款状态
        queryLoanApplyResult(mortgageInfoDto);
        //查询状态为未放款 通过申请放款接口放款
        //校验 实际放款额度amount 不能超过 业务限额
        validateApproveAmount(mortgage, amount);
        MortgageLoanRecord mortgageLoanRecord = buildMortgageLoanRecord(amount, mortgage);
        //step1 申请放款
        applyFinancingLoan(mortgageLoanRecord, mortgage.getCompanyRecordId());
        return true;
    }

    private Boolean applyFinancingLoan(MortgageLoanRecord mortgageLoanRecord, Long companyRecordId) {
        ApplyFinancingLoanReqParam applyFinancingLoanReqParam = buildApplyFinancingLoanReqParam(mortgageLoanRecord);
        // 放款申请接口
        ApplyFinancingLoanBOSEBankData applyFinancingLoanBOSEBankData = shBankService.applyFinancingLoan(applyFinancingLoanReqParam, companyRecordId);
        // The return code is compared case-insensitively. A rejected request is still stored, as
        // Loan_Wait with the returned serial number, and queryLoanApplyResult re-queries waiting
        // records too.
        if (applyFinancingLoanBOSEBankData.getOpRep().getRetCode().equalsIgnoreCase(ShBankConfig.getSuccessCode())) {
            // 申请中 ：此时表示已受理放款申请
            mortgageLoanRecord.setStatus(MortgageLoanRecordEnum.Loan_Applying.getState());
        } else {
            log.warn("[调用服务响应失败-调用上海银行放款申请接口响应失败] response:{}", JSON.toJSONString(applyFinancingLoanBOSEBankData));
            // 未放款
            mortgageLoanRecord.setStatus(MortgageLoanRecordEnum.Loan_Wait.getState());
        }
        mortgageLoanRecord.setTradeNo(applyFinancingLoanBOSEBankData.getOpRep().getSerialNo());
        // The record is inserted only after the bank call. approveLoan returns true whether or not
        // the bank accepted the request.
        mortgageLoanRecordMapper.insert(mortgageLoanRecord);
        return true;
    }

    /**
     * @Description: 查询贷款申请结果+发送短信+更新债权单据状态
     * @Param: [mortgageInfoDto]
     * @Return: java.lang.Boolean
     */
    @Override
    public Boolean queryLoanApplyResult(MortgageInfoDto mortgageInfoDto) {
        log.info("queryLoanApplyResult mortgageInfoDto:{}",mortgageInfoDto);
        // step1 查询贷款申请记录表数据
        List<Integer> statusList = Lists.newArrayList(MortgageLoanRecordEnum.Loan_Applying.getState(),
                MortgageLoanRecordEnum.Loan_Wait.getState());
        List<MortgageLoanRecord> mortgageLoanRecordList = mortgageLoanRecordMapper.getMortgageLoanRecordForQueryLoanApplyResult(statusList, mortgageInfoDto.getMortgageRecordId());
        // step2 挨个查询放款状态
        for (MortgageLoanRecord mortgageLoanRecord : mortgageLoanRecordList) {
            // 查询放款状态并更新数据 step3
            MortgageLoanRecordEnum mortgageLoanRecordEnum = qryLoanApplyResToSHBank(mortgageLoanRecord, mortgageInfoDto.getCompanyRecordId());
            // Only a success or fail result sends a message. A failed send is logged and does not
            // stop the loop.
            sendMessageLoanApplyResult(mortgageInfoDto, mortgageLoanRecordEnum);//step4 发送短信
        }
        //重新计算债权状态，更新债权
        calculateMortgageStatus(mortgageInfoDto.getMortgageRecordId()); //step5 更新债权状态
        return true;
    }

    /**
     * @Description: 短信发送
     * @Param: [mortgageInfoDto, mortgageLoanRecordEnum]
     * @Return: void
     */
    private void sendMessageLoanApplyResult(MortgageInfoDto mortgageInfoDto, MortgageLoanRecordEnum mortgageLoanRecordEnum) {
        if (mortgageLoanRecordEnum == MortgageLoanRecordEnum.Loan_Success) {
            if (!messageService.sendMessage(MessageTemplateEnum.LOAN_TRUE, buildLoanApplyResultMessage(mortgageInfoDto))) {
                log.error("queryLoanApplyResult messageService.sendMessage fail,mortgageInfoDto:{}", mortgageInfoDto);
            }
        } else if (mortgageLoanRecordEnum == MortgageLoanRecordEnum.Loan_Fail) {
            if (!messageService.sendMessage(MessageTemplateEnum.LOAN_FALSE, buildLoanApplyResultMessage(mortgageInfoDto))) {
                log.error("queryLoanApplyResult messageService.sendMessage fail,mortgageInfoDto:{}", mortgageInfoDto);
            }
        }
    }

    /**
     * @Description: 供应商提交 短信发送
     * @Param: [list]
     * @Return: void
     */
    @Async
    public void sendMessageSubmit(List<Mortgage> list) {
        // @Async takes effect only when called through the Spring proxy. One message goes to the
        // current user for each mortgage, and the send result is not checked.
        list.forEach(item -> {
            MessageInfoReq messageInfoReq = new MessageInfoReq();
            messageInfoReq.setReceiverIds(CollUtil.newArrayList(UserUtils.getUserInfo().getId()));
            messageInfoReq.setType(1);
            messageInfoReq.setScope("SINGLE");
            messageInfoReq.setParamsMap(MapUtil.of("assetNumber", item.getAssertNo()));
            messageInfoReq.setTenantId(UserUtils.getUserInfo().getTenantId());
            messageService.sendMessage(MessageTemplateEnum.ADVANCE_PAYMENT_COMMIT_SUCCESS,
                    messageInfoReq);
        });
    }

    /**
     * @Description: 根据已放款金额重新计算并更新债权状态
     * @Param: [mortgageRecordId]
     * @Return: int
     */
    public int calculateMortgageStatus(Long mortgageRecordId) {
        List<MortgageLoanRecord> mortgageLoanRecordList = mortgageLoanRecordMapper.getMortgageLoanRecordByMortgageRecordId(mortgageRecordId);
        Mortgage mortgage = mortgageMapper.selectById(mortgageRecordId);
        BigDecimal alreadyAmount = new BigDecimal(0);
        for (MortgageLoanRecord mortgageLoanRecord : mortgageLoanRecordList) {
            // Only Loan_Success records count toward the loaned sum.
            if (mortgageLoanRecord.getStatus().intValue() == MortgageLoanRecordEnum.Loan_Success.getState()) {
                alreadyAmount = alreadyAmount.add(mortgageLoanRecord.getAmount());
            }
        }
        Boolean updateFlag = false;
        //判定债权状态
        if (alreadyAmount.equals(mortgage.getAmount())) {
            mortgage.setStatus(MortgageStatusEnum.ALREADY_LOAN.getStatus());
            updateFlag = true;
        } else if (alreadyAmount.compareTo(BigDecimal.ZERO) == 1) {
            mortgage.setStatus(MortgageStatusEnum.PARTIAL_LOAN.getStatus());
            updateFlag = true;
        }
        if (updateFlag) {
            return mortgageMapper.updateStatusByIdApprove(mortgage.getStatus(), mortgage.getRecordId(), null, UserUtils.getUserInfo().getUsername());
        }
        return 0;
    }

    private MortgageLoanRecordEnum qryLoanApplyResToSHBank(MortgageLoanRecord mortgageLoanRecord, Long companyRecordId) {
        QryLoanApplyResReqParam qryLoanApplyResReqParam = new QryLoanApplyResReqParam();
        qryLoanApplyResReqParam.setChannelLoanNo(mortgageLoanRecord.getTradeNo());
        QryLoanApplyResBOSEBankData qryLoanApplyResBOSEBankData = shBankService.qryLoanApplyRes(qryLoanApplyResReqParam, companyRecordId);
        MortgageLoanRecordEnum mortgageLoanRecordEnum = null;
        QryLoanApplyResOpRep qryLoanApplyResOpRep = qryLoanApplyResBOSEBankData.getOpRep();
        // 根据银行返回结果映射放款记录状态
        if (!qryLoanApplyResOpRep.getRetCode().equalsIgnoreCase(ShBankConfig.getSuccessCode())) {
            mortgageLoanRecordEnum = MortgageLoanRecordEnum.Loan_Fail;
        } else if (qryLoanApplyResOpRep.getStat().equalsIgnoreCase(LoanApplyResultEnum.Loan_Success.getState())
                && !ObjectUtils.isEmpty(qryLoanApplyResOpRep.getLoanNo())) {
            mortgageLoanRecordEnum = MortgageLoanRecordEnum.Loan_Success;
        } else if (qryLoanApplyResOpRep.getStat().equalsIgnoreCase(LoanApplyResultEnum.Loan_Success.getState())
                && ObjectUtils.isEmpty(qryLoanApplyResOpRep.getLoanNo())) {
            mortgageLoanRecordEnum = MortgageLoanRecordEnum.Loan_Applying;
        } else if (qryLoanApplyResOpRep.getStat().equalsIgnoreCase(LoanApplyResultEnum.Loan_Fail.getState())) {
            mortgageLoanRecordEnum = MortgageLoanRecordEnum.Loan_Fail;
        } else if (qryLoanApplyResOpRep.getStat().equalsIgnoreCase(LoanApplyResultEnum.Loan_Processing.getState())) {
            mortgageLoanRecordEnum = MortgageLoanRecordEnum.Loan_Applying;
        }
        // The new status and the raw bank response are stored together in one update.
        mortgageLoanRecord.setStatus(mortgageLoanRecordEnum.getState());
        mortgageLoanRecord.setResponseData(JSON.toJSONString(qryLoanApplyResOpRep));
        mortgageLoanRecordMapper.updateStatusByRecordId(mortgageLoanRecord.getStatus(), mortgageLoanRecord.getRecordId(), mortgageLoanRecord.getResponseData());

        if (MortgageLoanRecordEnum.Loan_Success.equals(mortgageLoanRecordEnum)) {
            //1. 放款成功 增加日志
            String logContent = operateLogContent.getLoanSuccess();
            // setScale(2) has no rounding mode. 100.5 becomes 100.50, but an amount needing more
            // than two decimals throws ArithmeticException.
            String content = String.format(logContent, mortgageLoanRecord.getAmount().setScale(2));
            insertOperateLog(mortgageLoanRecord.getMortgageRecordId(), MortgageStatusEnum.PARTIAL_LOAN.getStatus(), content);
        }
        return mortgageLoanRecordEnum;
    }



    @Override
    public MessageInfoReq buildLoanApplyResultMessage(MortgageInfoDto mortgageInfoDto){

        log.info("buildLoanApplyResultMessage mortgageInfoDto:{}",mortgageInfoDto);
        //1.查询租户信息
        CompanyInfo companyInfo = new CompanyInfo();
        companyInfo.setCompanyRecordId(mortgageInfoDto.getCompanyRecordId());
        companyInfo = companyInfoMapper.queryCompanyInfoByCompanyRecordId(companyInfo);

        //2.查询核心企业信息
        CenterConsumerInfo centerConsumerInfo =
                centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(mortgageInfoDto.getTenantRecordId());
        log.info("buildLoanApplyResultMessage centerConsumerInfo:{}",centerConsumerInfo);

        //3.获取租户用户
        List<Long> receiverIds = getCompanyInfoUser(companyInfo.getTenantRecordId());

        MessageInfoReq messageInfoReq = new MessageInfoReq();
        messageInfoReq.setReceiverIds(receiverIds);
        messageInfoReq.setTenantId(companyInfo.getTenantRecordId());

        Map<String, String> paramsMap = Maps.newHashMap();
        paramsMap.put("assetNumber", mortgageInfoDto.getAssertNo());
        // The core enterprise name comes from the center consumer looked up by the DTO's tenant
        // record id, which must exist.
        paramsMap.put("coreEnterprise", centerConsumerInfo.getConsumerName());
        messageInfoReq.setParamsMap(paramsMap);
        messageInfoReq.setType(1);
        messageInfoReq.setScope("SINGLE");
        log.info("messageInfoReq:{}",messageInfoReq);
        return messageInfoReq;
    }

    public List<Long> getCompanyInfoUser(Long tenantId){
        UserModel.Request.Query query = new UserModel.Request.Query();
        // Only the first page of ten users is read, so a tenant with more users has only ten
        // receivers.
        Pageable pageable = PageRequest.of(0,10);
        ResponseEntity<org.springframework.data.domain.Page<UserDto>> pageResponseEntity = userFeignClient.page(tenantId, query, pageable);
        if(pageResponseEntity.getResult() != null
                && !CollectionUtils.isEmpty(pageResponseEntity.getResult().getContent())){
            List<UserDto> userDtoList = pageResponseEntity.getResult().getContent();
            List<Long> receiverIds = Lists.newArrayListWithCapacity(userDtoList.size());
            if (!CollectionUtils.isEmpty(userDtoList)) {
                userDtoList.forEach(userDto -> {
                    receiverIds.add(userDto.getId());
                });
            }
            return receiverIds;
        }
        // Returns null, not an empty list, when the tenant has no users.
        // buildLoanApplyResultMessage passes that null on as the receivers.
        return null;
    }

    private HttpHeaders getHttpHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        //调用方法获取 ucentertoken
        String appToken = ucenterTokenHelper.getUcenterToken();
        headers.set("x-app-token", appToken);
        return headers;
    }

    private Map<String, Object> buildRequestData(Long tenantId, Long roleId) {
        // A capacity of 2 with load factor 1 holds exactly the two entries without resizing.
        Map<String, Object> requestData = new HashMap<>(2, 1F);
        requestData.put("tenantId", tenantId);
        requestData.put("roleId", roleId);
        log.info("buildAuthCodeRequestData={}", JSON.toJSONString(requestData));
        return requestData;
    }

    public org.springframework.http.ResponseEntity sendRestQeq(String url, Map<String, Object> requestData,Class cl) {
        if (cl == null) {
            // A null response type defaults to Map, so the body is deserialized as a Map.
            cl = Map.class;
        }
        HttpHeaders headers = getHttpHeaders();
        // The body is attached to a GET request. Headers carry JSON content type and a freshly
        // fetched ucenter token on every call.
        HttpEntity<Map> request = new HttpEntity(requestData, headers);
        // A new RestTemplate is built for each call.
        RestTemplate restTemplate = new RestTemplate();
        org.springframework.http.ResponseEntity resp = restTemplate.exchange(
                url, HttpMethod.GET, request, cl);
        return resp;
    }

    /**
     * 构建融资申请请求参数
     */
    private ApplyFinancingLoanReqParam buildApplyFinancingLoanReqParam(MortgageLoanRecord mortgageLoanRecord) {

        Mortgage mortgage = mortgageMapper.selectById(mortgageLoanRecord.getMortgageRecordId());
        Loan loan = loanMapper.selectById(mortgage.getLoanRecordId());
        Product product = productMapper.selectById(loan.getProductRecordId());

        //查询商票额度信息
        ProductCreditInfo productCreditInfo = productCreditInfoMapper
                .queryByProductRecordIdAndConsumerRecordId(product.getCenterConsumerRecordId(),
                        product.getRecordId());

        //查询协议号和签约合同、t24Id
        MCAgrmtContrQueryOpRep mcAgrmtContrQueryOpRep = JSON.parseObject(loan.getExt(),MCAgrmtContrQueryOpRep.class);

        //构建上海核心报文参数
        ApplyFinancingLoanReqParam applyFinancingLoanReqParam = new ApplyFinancingLoanReqParam();
        // Only the first agreement and the first product result in loan.ext are used. loan.ext
        // must hold JSON with at least one entry in each set, or get(0) fails.
        applyFinancingLoanReqParam.setAgreementNo(
                mcAgrmtContrQueryOpRep.getAgreementOpResultSet().get(0).getAgreementNo());//协议号码
        applyFinancingLoanReqParam.setLoanCntrNo(
                mcAgrmtContrQueryOpRep.getProductOpResultSet().get(0).getContractId());//签约合同ID
        applyFinancingLoanReqParam.setMemberId(
                mcAgrmtContrQueryOpRep.getT24Id());//T24ID
        applyFinancingLoanReqParam.setCurrency("CNY");//人民币

        BigDecimal loanAmt = doFinanceRatio(productCreditInfo.getFinanceRatio(),mortgage.getAmount());
        //记录本次申请融资的参数
        mortgageLoanRecord.setFinanceRatio(productCreditInfo.getFinanceRatio());
        mortgageLoanRecord.setActualLoanAmount(loanAmt);

        applyFinancingLoanReqParam.setLoanAmt(loanAmt.toString());//保理融资金额

        ApplyFinancingLoanOpRequest applyFinancingLoanOpRequest = new ApplyFinancingLoanOpRequest();
        // Only one operation entry is sent, keyed by the mortgage's asset number.
        applyFinancingLoanOpRequest.setLoanCondId1(mortgage.getAssertNo());//申请单数据主键ID
        applyFinancingLoanOpRequest.setConditionId1("3");//基础交易合同编号

        List<ApplyFinancingLoanOpRequest> applyFinancingLoanOpRequestList = Lists.newArrayList(applyFinancingLoanOpRequest);

        applyFinancingLoanReqParam.setOpReqSet(applyFinancingLoanOpRequestList);

        return applyFinancingLoanReqParam;
    }

    /**
     * 融资比计算
     * @param financeRatio ：百分比融资比例
     * @param amount       ：融资金额
     * @return 折算后贷款金额
     */
    public BigDecimal doFinanceRatio(int financeRatio, BigDecimal amount) {
        log.info(StrUtil.format("[融资金额计算]---融资金额:{} ,百分比融资比例:{}%", amount, financeRatio));
        //1.先把百分比转成2位小数
        BigDecimal fnBigDecimal = new BigDecimal(financeRatio).divide(BigDecimal.valueOf(100)).setScale(2);
        //2. 把资产折算金额转成2位小数
        amount = amount.multiply(fnBigDecimal).setScale(2);
        log.info(StrUtil.format("[融资金额计算]---折算后贷款金额:{} ,小数融资比例:{}", amount, fnBigDecimal));

        return amount;
    }

    /**
     * 执行查询运营审核列表
     *
     **/
    public IPage<OperateAuditRespDto> queryOperateList(OperateAuditParamDto operateAuditParamDto) {
        log.info("[执行查询运营审核列表接口] operateAuditParamDto:{}", JSON.toJSONString(operateAuditParamDto));
        IPage<OperateAuditRespDto> page = new Page<>();
        page.setCurrent(operateAuditParamDto.getCurrent().intValue());
        page.setSize(operateAuditParamDto.getSize().intValue());

        //开启计时器
        TimeInterval timer = DateUtil.timer();

        List<Long> productIds = getCurrentUserProductIdList();
        // intervalRestart returns the elapsed milliseconds and resets the timer, so each logged
        // time covers only its own step.
        long callProductIdTime = timer.intervalRestart();
        log.info("[获取用户权限耗时] time:{}", callProductIdTime);
        operateAuditParamDto.setProductIds(productIds);
        // With no permitted products, the page is returned with only current and size set and no
        // records.
        if(CollectionUtils.isEmpty(productIds)){
            log.warn("[该用户暂无有权限产品]");
            return page;
        }

        Map<String, List<String>> map = filterCompanyInfo(productIds);
        // No matching companies also yields an empty page.
        if(map.size() <= 0){
            return page;
        }
        operateAuditParamDto.setMap(map);

        List<String> list = new ArrayList<>();
        map.forEach((k,v)->{
            list.addAll(v);
        });
        //转Long类型
        final List<Long> companyRecordIds = list.stream().map(item -> Long.valueOf(item)).distinct().collect(Collectors.toList());
        operateAuditParamDto.setCompanyRecordIds(companyRecordIds);
        final List<OperateAuditRespDto> records = mortgageMapper.queryOperateList(page, operateAuditParamDto,
                CommonConstant.opAllStatus,
                CommonConstant.opAuditPendingStatus,
                CommonConstant.opAuditPassStatus,
                CommonConstant.opAuditRejectStatus);
        log.info("[查询运营审核列表数据] records:{}",JSON.toJSONString(records));
        // A parallel stream is safe here because each record is mutated only by its own task. Each
        // record still runs one operation-log query.
        records.parallelStream().forEach(item -> {
            item.setId(item.getMortgageRecordId());
            LocalDate createTime = mortgageOperationLogMapper.queryMortgageStartDate(item.getMortgageRecordId(),MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus());
            item.setMortgageStartDate(createTime);

            Optional<MortgageStatusEnum> result =  Arrays.stream(MortgageStatusEnum.values())
                    .filter(data -> Integer.valueOf(data.getStatus()).equals(item.getStatus())).findFirst();
            // Every record's status must match a MortgageStatusEnum status, or get() throws
            // NoSuchElementException.
            item.setStatusDesc(result.get().getDesc());
        });
        page.setRecords(records);
        // This time covers the list query plus the per-record enrichment.
        long queryDataTime = timer.intervalRestart();
        log.info("[获取组装列表数据耗时] time:{}", queryDataTime);

        return page;
    }

    public PlanPayDateRespDto getPlanPayDate(List<Long> mortgageTransIdList) {

        PlanPayDateRespDto planPayDateRespDto = new PlanPayDateRespDto();
        mortgageTransIdList.forEach(item -> {

            MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectById(item);
            Mortgage mortgage = mortgageMapper.selectById(mortgageTransRelation.getMortgageRecordId());
            // Relations without a mortgage or an advance payment id are skipped and contribute to
            // neither bound.
            if (ObjectUtils.isEmpty(mortgage) || ObjectUtils.isEmpty(mortgage.getAdvancePaymentId())) {
                log.error("mortgage is not support, Because mortgage planPayDate is null, mortgage recordId is :{}",
                        item);
                return;
            }

            //获取对应主体、产品的开票预申请时长配置
            LocalDate endDate = mortgageTransRelation.getPayDate().toLocalDate();
            AdvancePaymentConfigDto advancePaymentConfigDto = iAdvancePaymentConfigService
                    .queryAdvanceByCompanyAndProduct(mortgage.getCompanyRecordId(),
                            productMapper.queryProductByCode(mortgage.getProductCode()).getRecordId());
            if (advancePaymentConfigDto == null) {
                throw new BusinessCheckException(Message.NO_MATCH_ADVANCE_PAYMENT_CONFIG);
            }

            ApplyPayDateDto applyPayDateDto = null;
            try {
                applyPayDateDto = getApplyDateStart(endDate, advancePaymentConfigDto.getExpectPaymentDay(),
                        advancePaymentConfigDto.getDeadlineApplyDay());
            } catch (BusinessCheckException e) {
                throw new BusinessCheckException(Message.NO_MATCH_APPLY_PAY_DATE_ERROR,
                        new Object[]{mortgageTransRelation.getTransNo()});
            }
            // The start is taken only from the first relation that is not skipped, and later
            // relations never change it. The end, by contrast, keeps the earliest end seen.
            if (ObjectUtils.isEmpty(planPayDateRespDto.getPlanPayDateStart())) {
                planPayDateRespDto.setPlanPayDateStart(applyPayDateDto.getApplyPayDateStart());
            }
            // The end is replaced whenever a later relation's end is earlier, so the window
            // narrows to fit every relation.
            if (ObjectUtils.isEmpty(planPayDateRespDto.getPlanPayDateEnd())
                    || applyPayDateDto.getApplyPayDateEnd().isBefore(planPayDateRespDto.getPlanPayDateEnd())) {
                planPayDateRespDto.setPlanPayDateEnd(applyPayDateDto.getApplyPayDateEnd());
            }
        });

        //校验回款区间有效性
        if (planPayDateRespDto.getPlanPayDateStart().isAfter(planPayDateRespDto.getPlanPayDateEnd())) {
            throw new BusinessCheckException(Message.NO_EFFECTIVE_APPLY_PAY_DATE_ERROR);
        }

        //获取时间区间节假日
        List<HolidayDto> holidayDtos = middleStationInterfaceHelper
                .queryHoliday(planPayDateRespDto.getPlanPayDateStart().format(DateTimeFormatter.ofPattern("yyyyMMdd")),
                        planPayDateRespDto.getPlanPayDateEnd().format(DateTimeFormatter.ofPattern("yyyyMMdd")));

        //组装节假日
        List<String> holidayList = new ArrayList<>();
        // Only dates flagged as holidays are returned to the caller, as yyyyMMdd strings.
        holidayDtos.forEach(holidayDto -> {
            if (holidayDto.getHoliday()) {
                holidayList.add(holidayDto.getDate());
            }
        });
        planPayDateRespDto.setHolidayList(holidayList);

        return planPayDateRespDto;
    }

    private ApplyPayDateDto getApplyDateStart(LocalDate payDate, int payNeedWordDay, int deadlineApplyDay) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar curCal = Calendar.getInstance();
        curCal.setTime(new Date());

        ApplyPayDateDto applyPayDateDto = new ApplyPayDateDto();

        //获取当前时间至plan回款时间间的所有日期
        List<HolidayDto> holidayDtos = middleStationInterfaceHelper.queryHoliday(sdf.format(curCal.getTime()),
                sdf.format(Date.from(payDate.atStartOfDay().atZone(ZoneOffset.ofHours(8)).toInstant())));
        //从当前日期起数第 payNeedWordDay 个工作日作为区间起始日
        for (HolidayDto holidayDto : holidayDtos) {
            if (holidayDto.getHoliday()) {
                continue;
            }
            // Today counts if it is a working day, and non-positive counts behave like 1. For
            // example, with today a working Monday, no holidays and payNeedWordDay 3, the start is
            // Wednesday.
            if (--payNeedWordDay <= 0) {
                applyPayDateDto.setApplyPayDateStart(
                        LocalDate.parse(holidayDto.getDate(), DateTimeFormatter.ofPattern("yyyyMMdd")));
                break;
            }
        }
        // The same list is reused in reverse, so the second count runs backwards from the pay
        // date, including the pay date itself if it is a working day.
        Collections.reverse(holidayDtos);
        //从回款日期倒数第 deadlineApplyDay 个工作日作为区间截止日
        for (HolidayDto holidayDto : holidayDtos) {
            if (holidayDto.getHoliday()) {
                continue;
            }
            if (--deadlineApplyDay <= 0) {
                applyPayDateDto.setApplyPayDateEnd(
                        LocalDate.parse(holidayDto.getDate(), DateTimeFormatter.ofPattern("yyyyMMdd")));
                break;
            }
        }

        log.info("[获取回款配置区间] applyPayDateDto:{}", JSON.toJSONString(applyPayDateDto));

        // If either bound was not found, the working-day count ran past the range returned by the
        // holiday query. The caller replaces this exception with one naming the transaction
        // number.
        if (applyPayDateDto.getApplyPayDateStart() == null || applyPayDateDto.getApplyPayDateEnd() == null) {
            throw new BusinessCheckException(Message.NO_MATCH_APPLY_PAY_DATE);
        }

        return applyPayDateDto;
    }


    /**
     * Moves the planned payment date of one transaction to an earlier working day inside the
     * configured window. It then recomputes the fee and the loan amount and saves them on the
     * relation row.
     */
    public ChangeDateRespDto changePlanPayDate(Long mortgageRecordId, String transNo, String newDate) {
        // The holiday service takes yyyyMMdd, so the dashes are stripped. The same day is passed
        // as both start and end.
        List<HolidayDto> holidayDtos = middleStationInterfaceHelper.queryHoliday(newDate.replaceAll("-", ""), newDate.replaceAll("-", ""));

        Date applyDate = DateUtil.parse(newDate, "yyyy-MM-dd");
        // Only the first entry is read, since start and end are the same day. An empty result
        // raises an index error before any lookup is made.
        if (holidayDtos.get(0).getHoliday()) {
            throw new BusinessCheckException(Message.DAY_OFF_WORK);
        }
        Mortgage mortgage = mortgageMapper.selectById(mortgageRecordId);
        // The relation must match both the transNo and the mortgage. selectOne fails if more than
        // one row matches.
        LambdaQueryWrapper<MortgageTransRelation> lqw = new LambdaQueryWrapper<MortgageTransRelation>().eq(MortgageTransRelation::getTransNo, transNo).eq(MortgageTransRelation::getMortgageRecordId, mortgageRecordId);
        MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectOne(lqw);
        Product product = productMapper.queryProductByCode(mortgage.getProductCode());
        AdvancePaymentConfigDto advancePaymentConfigDto = iAdvancePaymentConfigService.queryAdvanceByCompanyAndProduct(mortgage.getCompanyRecordId(), product.getRecordId());
        if (advancePaymentConfigDto == null) {
            log.warn("[无匹配的回款配置] companyRecordId:{}, productId:{}", mortgage.getCompanyRecordId(), product.getRecordId());
            throw new BusinessCheckException(Message.NO_MATCH_ADVANCE_PAYMENT_CONFIG);
        }
        // Comparing the strings gives calendar order only because both sides use the zero-padded
        // yyyy-MM-dd form. newDate must be strictly earlier than the transaction's payDate.
        if (newDate.compareTo(mortgageTransRelation.getPayDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))) >= 0) {
            throw new BusinessCheckException(Message.DAY_AFTER_MAX_DATE);
        }
        //计算开始放款日期 预计回款日期
        ApplyPayDateDto applyPayDateDto = null;
        try {
            // Any BusinessCheckException from the window calculation is replaced by one that
            // carries the transNo. The original message is not kept.
            applyPayDateDto = getApplyDateStart(mortgageTransRelation.getPayDate().toLocalDate(), advancePaymentConfigDto.getExpectPaymentDay(), advancePaymentConfigDto.getDeadlineApplyDay());
        } catch (BusinessCheckException e) {
            throw new BusinessCheckException(Message.NO_MATCH_APPLY_PAY_DATE_ERROR, new Object[]{mortgageTransRelation.getTransNo()});
        }

        String startDate = applyPayDateDto.getApplyPayDateStart().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        String endDate = applyPayDateDto.getApplyPayDateEnd().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // Both ends of the window are inclusive. A date outside it is rejected with
        // DAY_BEFORE_MIN_DATE, even when it lies after the end.
        if (newDate.compareTo(startDate) >= 0 && endDate.compareTo(newDate) >= 0) {
            ChangeDateRespDto changeDateRespDto = new ChangeDateRespDto();
            // The payDate is read as UTC+8 so both instants share one offset. The earlier check
            // ensures applyDate is before payDate, so the day count is positive.
            long loanDays = DateUtil.between(applyDate, Date.from(mortgageTransRelation.getPayDate().atZone(ZoneOffset.ofHours(8)).toInstant()), DateUnit.DAY);

            // Worked example: transAmount 10000, annualizedRate 3.6 and 30 loan days give 10000 ×
            // 3.6 × 30 / 36000 = 30.00. The fee is rounded HALF_UP to 2 decimals once, after all
            // the multiplications.
            BigDecimal loanFee = mortgageTransRelation.getTransAmount().multiply(advancePaymentConfigDto.getAnnualizedRate()).multiply(new BigDecimal(loanDays)).divide(new BigDecimal("36000"), 2, RoundingMode.HALF_UP);
            //放款费
            changeDateRespDto.setFee(loanFee);
            //放款金额
            BigDecimal applyPayAmount = mortgageTransRelation.getTransAmount().subtract(loanFee).setScale(2, RoundingMode.HALF_UP);
            changeDateRespDto.setLoanAmount(applyPayAmount);

            // applyDate was parsed in the JVM default zone. Converting it back at UTC+8 keeps
            // midnight only when that zone is UTC+8.
            mortgageTransRelation.setApplyPayDate(LocalDateTime.ofInstant(applyDate.toInstant(), ZoneOffset.ofHours(8)));
            mortgageTransRelation.setApplyPayFee(loanFee);
            mortgageTransRelation.setApplyPayAmount(applyPayAmount);
            mortgageTransRelationMapper.updateById(mortgageTransRelation);

            return changeDateRespDto;

        } else {
            throw new BusinessCheckException(Message.DAY_BEFORE_MIN_DATE);
        }
    }

    /**
     * Returns how many more batches may be applied for this month. It returns -1 when the
     * configured limit is zero and never returns less than 0 otherwise.
     */
    public Integer getCurrentLimitTimes(Long companyRecordId, Long productRecordId) {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        String strDate = LocalDateTime.now().format(dtf);

        AdvancePaymentConfigDto advancePaymentConfigDto = iAdvancePaymentConfigService.queryAdvanceByCompanyAndProduct(companyRecordId, productRecordId);
        if (advancePaymentConfigDto == null) {
            log.warn("[无匹配的回款配置] companyRecordId:{}, productId:{}", companyRecordId, productRecordId);
            throw new BusinessCheckException(Message.NO_MATCH_ADVANCE_PAYMENT_CONFIG);
        }

        // The zero-limit case returns before the product lookup, so a missing product is not
        // reported then.
        if (advancePaymentConfigDto.getLimitApplyTimes().intValue() == CommonConstant.ZERO.intValue()) {
            return -1;
        }

        Product product = productMapper.selectById(productRecordId);
        if (product == null) {
            throw new BusinessCheckException(Message.NO_MATCH_PRODUCT_INFO);
        }

        log.info("{} 的提前回款配置为:{}", companyRecordId, JSONObject.toJSON(advancePaymentConfigDto));

        // Grouping by batchCode counts batches, not mortgages. The like on "yyyy-MM" keeps codes
        // containing the current month anywhere in them.
        LambdaQueryWrapper<Mortgage> qw = new LambdaQueryWrapper<Mortgage>()
                .eq(Mortgage::getCompanyRecordId, companyRecordId)
                .eq(Mortgage::getProductCode, product.getProductCode())
                .eq(Mortgage::getDeleteFlag, CommonConstant.ZERO)
                .like(Mortgage::getBatchCode, strDate.substring(0, 7))
                .isNotNull(Mortgage::getBatchCode)
                .ne(Mortgage::getStatus, CommonConstant.ZERO)
                .groupBy(Mortgage::getBatchCode)
                .orderByDesc(Mortgage::getBatchCode);
        List<Mortgage> mortgages = mortgageMapper.selectList(qw);
        log.info("{} 已融资次数为：{}", companyRecordId, mortgages.size());
        // Example: limit 5 with 3 batches this month leaves 2. 6 batches would clamp to 0.
        int limit = advancePaymentConfigDto.getLimitApplyTimes().intValue() - mortgages.size();
        if (limit > 0) {
            return limit;
        } else {
            return 0;
        }
    }

    @Override
    public <O extends IOrg & ICompany, R extends IRole> List<Long> getCurrentUserProductIdList() {
        IAuthorizedUser<O, R> userInfo = UserUtils.getUserInfo();
        log.info("[当前登陆用户信息] userInfo:{}", JSON.toJSONString(userInfo));
        if (userInfo == null) {
            log.warn("IAuthorizedUser is null");
            return null;
        }

        if (userInfo.getCurrentOrgs() == null) {
            log.warn(" userInfo.getCurrentOrgs() is null");
            return null;
        }

        if (userInfo.getParentOrgs() == null) {
            log.warn(" userInfo.getParentOrgs() is null");
            return null;
        }

        List<String> productCodeList = userInfo.getParentOrgs().stream().map(t -> t.getOrgCode()).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(productCodeList)) {
            return null;
        }

        /** 取产品表 权限*/
        List<Product> productList = productMapper.queryProductListByProductCodeId(productCodeList);
        log.info("[获取权限产品集合]productList:{}", JSON.toJSONString(productList.stream().map(Product::getProductCode).collect(Collectors.toList())));
        if (CollectionUtils.isEmpty(productList)) {
            return null;
        }
        return productList.stream().filter(product -> IsAuditEnum.YES.getCode().equals(product.getIsAudit())).map(t -> t.getRecordId()).collect(Collectors.toList());

    }

    /**
     * Every status except DRAFT, in enum declaration order.
     */
    public List<CommonModel> queryOpsMortgageStatusList() {
        List<CommonModel> list = Arrays.stream(MortgageStatusEnum.values())
                .filter(item -> !item.equals(MortgageStatusEnum.DRAFT))
                .map(item -> {
                    CommonModel commonModel = new CommonModel();
                    commonModel.setStatus(item.getStatus());
                    commonModel.setDesc(item.getDesc());
                    return commonModel;
                }).collect(Collectors.toList());
        return list;
    }

    public List<CommonModel> queryOpsMortgageAbcStatusList() {
        // A fixed subset of statuses; the list order is the response order.
        List<MortgageStatusEnum> mortgageStatusEnums = Arrays.asList(MortgageStatusEnum.CAPITAL_AUDITING_PENDING, MortgageStatusEnum.CAPITAL_AUDITING_PASS, MortgageStatusEnum.CAPITAL_AUDITING_REJECT, MortgageStatusEnum.PARTIAL_LOAN, MortgageStatusEnum.ALREADY_LOAN, MortgageStatusEnum.REPAYMENT_LOAN, MortgageStatusEnum.REPAYMENT_INCOMPLETE, MortgageStatusEnum.REPAYMENT_FAIL);
        List<CommonModel> list = mortgageStatusEnums.stream()
                .map(item -> {
                    CommonModel commonModel = new CommonModel();
                    commonModel.setStatus(item.getStatus());
                    commonModel.setDesc(item.getDesc());
                    return commonModel;
                }).collect(Collectors.toList());
        return list;
    }

    /**
     * Maps each product's org code to the codes of the user's orgs whose parentId is that org's
     * id. Products with no child orgs are left out, and null is returned when no product matches.
     */
    public <O extends IOrg & ICompany, R extends IRole> Map<String, List<String>> filterCompanyInfo(List<Long> productIds) {
        List<Product> products = productMapper.queryProductInfos(productIds);
        if (CollectionUtils.isEmpty(products)) {
            log.warn("[无匹配产品信息,响应结束]");
            return null;
        }
        List<String> codes = products.stream().map(Product::getProductCode).collect(Collectors.toList());
        IAuthorizedUser<O, R> userInfo = UserUtils.getUserInfo();
        List<IOrg> orgs = userInfo.getParentOrgs().stream().filter(org -> codes.contains(org.getOrgCode())).collect(Collectors.toList());
        log.info("[获取过滤产品编码组织] parentOrgs:{}", JSON.toJSONString(orgs));
        Map map = new HashMap();
        orgs.stream().forEach(item -> {
            List list = new ArrayList<>();
            userInfo.getParentOrgs().stream().forEach(org -> {
                // orgId is turned into a Long so equals can match the Long parentId. Without that,
                // values of different types never compare equal.
                if (Long.valueOf(item.getOrgId()).equals(org.getParentId())) {
                    list.add(org.getOrgCode());
                }
            });
            if (!CollectionUtils.isEmpty(list)) {
                map.put(item.getOrgCode(), list);
            }
        });
        log.info("[当前产品供应商权限过滤] map: {}", JSON.toJSONString(map));
        return map;
    }

    public boolean paySuccessNotice(String payApplyNo, String payAmount, String payDate) {

        LambdaQueryWrapper<MortgageTransRelation> mortgageQW = new LambdaQueryWrapper<MortgageTransRelation>().eq(MortgageTransRelation::getTransNo, payApplyNo);
        MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectOne(mortgageQW);
        // An unknown transNo is still acknowledged with true. This method returns true on every
        // path that does not throw.
        if (null == mortgageTransRelation) {
            log.warn("paySuccessNotice payApplyNo can not be found in mortgage, payApplyNo is :{}", payApplyNo);
            return true;
        } else {
            Mortgage mortgage = mortgageMapper.selectById(mortgageTransRelation.getMortgageRecordId());
            // For a draft mortgage the notice removes the transaction: its amount leaves the
            // mortgage total and its relation row is deleted.
            if (mortgage.getStatus() == MortgageStatusEnum.DRAFT.getStatus()) {
                mortgage.setAmount(mortgage.getAmount().subtract(mortgageTransRelation.getTransAmount()));
                mortgage.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
                mortgage.setUpdateBy("系统");
                mortgageMapper.updateById(mortgage);
                mortgageTransRelationMapper.deleteById(mortgageTransRelation.getRecordId());
                return true;
            }

            // A relation already in one of these states is acknowledged unchanged. A repeated
            // notice therefore writes no second log entry and sends no second message.
            if (Arrays.asList(MortgageStatusEnum.ALREADY_LOAN.getStatus(), MortgageStatusEnum.REPAYMENT_LOAN.getStatus(), MortgageStatusEnum.REPAYMENT_FAIL.getStatus(), MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus()).contains(mortgageTransRelation.getStatusExt())) {
                return true;
            }

            String name = UserUtils.getUserInfo().getUsername();
            if(!StringUtils.hasText(name)){
                name = "sys";
            }

            // payDate must be yyyyMMdd and payAmount a decimal string. Otherwise parsing throws
            // after the checks above and before any write.
            mortgageTransRelation.setActualPayDate(LocalDate.parse(payDate, DateTimeFormatter.ofPattern("yyyyMMdd")).atStartOfDay());
            mortgageTransRelation.setActualAmount(new BigDecimal(payAmount));
            // The actual fee is the shortfall between the requested amount and the amount paid,
            // e.g. 10000 − 9970 = 30.
            mortgageTransRelation.setActualFee((mortgageTransRelation.getTransAmount().subtract(new BigDecimal(payAmount))));
            mortgageTransRelation.setUpdateTime(LocalDateTime.now());
            mortgageTransRelation.setUpdateBy(name);
            mortgageTransRelation.setStatusExt(MortgageStatusEnum.ALREADY_LOAN.getStatus());
            mortgageTransRelationMapper.updateById(mortgageTransRelation);


            MortgageOperationLog mortgageOperationLog = new MortgageOperationLog();
            mortgageOperationLog.setMortgageRecordId(mortgage.getRecordId());
            mortgageOperationLog.setStatus(CommonConstant.NINE);
            String content = String.format(operateLogContent.getPaymentSuccess(), payApplyNo, mortgageTransRelation.getActualAmount().setScale(CommonConstant.TWO.intValue(), RoundingMode.HALF_UP));
            mortgageOperationLog.setOperateContent(content);
            mortgageOperationLog.setUpdateBy(name);
            mortgageOperationLog.setCreateTime(LocalDateTime.now());
            mortgageOperationLog.setCreateBy(name);
            mortgageOperationLog.setUpdateTime(LocalDateTime.now());
            mortgageOperationLog.setTransNo(payApplyNo);
            mortgageOperationLogMapper.insert(mortgageOperationLog);


            LambdaQueryWrapper<MortgageTransRelation> mortgageQW1 = new LambdaQueryWrapper<MortgageTransRelation>().eq(MortgageTransRelation::getMortgageRecordId, mortgageTransRelation.getMortgageRecordId());
            List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectList(mortgageQW1);
            boolean finishFlag = true;
            BigDecimal actualSumAmount = new BigDecimal("0");
            // The mortgage counts as finished only when every relation, including this one just
            // updated, has an actual pay date.
            for (MortgageTransRelation mortgageTransRelation1 : mortgageTransRelations) {
                if (ObjectUtil.isEmpty(mortgageTransRelation1.getActualPayDate())) {
                    finishFlag = false;
                }
                actualSumAmount.add(mortgageTransRelation1.getActualAmount());
            }
            if (finishFlag) {
                mortgage.setStatus(MortgageStatusEnum.ALREADY_LOAN.getStatus());
                mortgage.setUpdateTime(LocalDateTime.now());
                mortgage.setUpdateBy(name);
                int result = mortgageMapper.updateById(mortgage);
                log.info("mortgage pay Success,update mortgage update result:{}", result);
            }


            // This runs on the common pool and its future is not kept, so a failed voucher push
            // does not change the result. Only the first cash-discount agreement's URL is sent.
            CompletableFuture.runAsync(() -> {
                //更新凭证信息
                LambdaQueryWrapper<MortgageAgreement> mortgageAgreementQw = new LambdaQueryWrapper<MortgageAgreement>()
                        .eq(MortgageAgreement::getMortgageRecordId, mortgage.getRecordId())
                        .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.CASH_DISCOUNT.getCode());
                List<MortgageAgreement> mortgageAgreements = mortgageAgreementMapper.selectList(mortgageAgreementQw);
                if (mortgageAgreements.size() > 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("payApplyNo", payApplyNo);
                    jsonObject.put("fundType", "01");
                    JSONObject repaymentDetailsJson = new JSONObject();
                    repaymentDetailsJson.put("fileType", "3");
                    repaymentDetailsJson.put("fileUrl", mortgageAgreements.get(0).getAgreementUrl());
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.add(repaymentDetailsJson);
                    jsonObject.put("image", jsonArray);
                    log.info("凭证信息参数：{}", jsonObject.toJSONString());
                    String pushResult = middleStationInterfaceHelper.pushVoucher(jsonObject);
                    log.info("凭证信息返回参数：{}", pushResult);
                }
            });

            // TtlRunnable carries the caller's transmittable thread-local context into the pool
            // thread.
            CompletableFuture.runAsync(TtlRunnable.get(() -> sendApproveMessage(8, Arrays.asList(mortgage.getRecordId()), null)));
        }

        return true;
    }

    /**
     * 银行审核状态回调通知
     *
     * @param payApplyNo  付款申请单号
     * @param status      审核结果
     * @param message     驳回原因
     * @param aproveTime  审核时间
     * @return 通用结果
     */
    @Override
    public boolean bankAproveNotice(String payApplyNo, int status, String message, String aproveTime) {
        // Both the apply number and the approve time are required, even though only the apply
        // number is parsed below.
        if (ObjectUtil.isEmpty(payApplyNo) || ObjectUtil.isEmpty(aproveTime)) {
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
        // Any status other than SUCCESS or REJECT is refused before any row is read or written.
        if (status != ABCApproveResultEnum.SUCCESS.getStatus() && status != ABCApproveResultEnum.REJECT.getStatus()) {
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
        //解析出产品编码和 申请单号
        String productCode = getProductCodeFromPayApplyNo(payApplyNo);
        // payApplyNo must hold at least one "~"; without one, arr[1] throws
        // ArrayIndexOutOfBoundsException. An empty result list updates nothing and still returns
        // true.
        String transNo = getTransNoFromPayApplyNo(payApplyNo);
        List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectListByTransNo(transNo);
        mortgageTransRelations.forEach(tran -> handleTransApprove(tran, productCode, status, message));
        return true;
    }

    private void handleTransApprove(MortgageTransRelation tran, String productCode, int status, String message) {
        Mortgage mortgage = mortgageMapper.selectById(tran.getMortgageRecordId());
        // A payApplyNo whose product code differs from the mortgage's leaves this relation
        // untouched, so one transNo shared across products only updates the matching ones.
        if (!productCode.equals(mortgage.getProductCode())) {
            log.warn("[产品不匹配,忽略] productCode:{}, mortgage-productCode:{}", productCode, mortgage.getProductCode());
            return;
        }
        //  审核通过，则状态更新为资金审核通过，
        //  若审核驳回，则状态更新为资金审核驳回
        Integer transStatus = (status == ABCApproveResultEnum.SUCCESS.getStatus())?
                MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus() :
                MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus();

        // Only a rejection is logged, with the bank's reason; a pass is recorded solely through
        // statusExt.
        if (status == ABCApproveResultEnum.REJECT.getStatus()) {
            //驳回原因
            String content = String.format(operateLogContent.getAbcAuditingReject(), tran.getTransNo(),
                    message);
            addMortgageLog(transStatus, tran.getMortgageRecordId(), content, mortgage);
        }
        tran.setStatusExt(transStatus);
        tran.setUpdateTime(LocalDateTime.now());
        tran.setUpdateBy(UserUtils.getUserInfo().getUserName());
        mortgageTransRelationMapper.updateById(tran);

        List<MortgageTransRelation> mortgageTrans = mortgageTransRelationMapper.queryMortgageRelationByMortgageId(tran.getMortgageRecordId());
        // The relation was saved above before this query, so it is counted; the mortgage takes the
        // new status only once every one of its relations has reached the same status.
        boolean flag = mortgageTrans.stream().allMatch(trans -> transStatus.equals(trans.getStatusExt()));
        if (flag) {
            mortgage.setStatus(transStatus);
            // The mortgage row records the bank as its updater, while the relation above records
            // the current user.
            mortgage.setUpdateBy("农业银行");
            mortgage.setUpdateTime(LocalDateTime.now());
            mortgageMapper.updateById(mortgage);
        }
    }

    private void addMortgageLog(Integer transStatus,Long mortgageRecordId,String content,Mortgage mortgage) {
        // CAPITAL_AUDITING_PASS writes no log and sends no message. Only CAPITAL_AUDITING_REJECT
        // and ALREADY_LOAN send, each with its own template.
        if (MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus() == transStatus.intValue()) {
            return;
        }
        // A blank user name falls back to "系统" for both creator and updater.
        String userName = ObjectUtil.isEmpty(UserUtils.getUserInfo().getUserName()) ? "系统" : UserUtils.getUserInfo().getUserName();
        LocalDateTime now = LocalDateTime.now();
        // 新增日志
        MortgageOperationLog operationLog = new MortgageOperationLog();
        operationLog.setMortgageRecordId(mortgageRecordId);
        operationLog.setStatus(transStatus);
        operationLog.setOperateContent(content);
        operationLog.setCreateBy(userName);
        operationLog.setCreateTime(now);
        operationLog.setUpdateTime(now);
        operationLog.setUpdateBy(userName);
        mortgageOperationLogMapper.insert(operationLog);

        //抵押申请人给发消息
        CompanyInfo companyInfo = new CompanyInfo();
        companyInfo.setCompanyRecordId(mortgage.getCompanyRecordId());
        companyInfo = companyInfoMapper.queryCompanyInfoByCompanyRecordId(companyInfo);
        //查询租户信息
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(mortgage.getTenantRecordId());
        log.info("buildLoanApplyResultMessage centerConsumerInfo:{}", centerConsumerInfo);
        // Receivers are resolved from the company's tenant, not from mortgage.getTenantRecordId();
        // centerConsumerInfo is only logged.
        List<Long> receiverIds = getCompanyInfoUser(companyInfo.getTenantRecordId());
        MessageInfoReq messageInfoReq = new MessageInfoReq();
        messageInfoReq.setReceiverIds(receiverIds);
        messageInfoReq.setTenantId(companyInfo.getTenantRecordId());
        Map<String, String> paramsMap = Maps.newHashMap();

        paramsMap.put("assertNo",mortgage.getAssertNo());
        messageInfoReq.setParamsMap(paramsMap);
        messageInfoReq.setType(1);
        messageInfoReq.setScope("SINGLE");
        log.info("messageInfoReq:{}", messageInfoReq);
        if (MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus() == transStatus.intValue()) {
            messageService.sendMessage(MessageTemplateEnum.ABC_APRROVE_REJECT, messageInfoReq);
        } else if (MortgageStatusEnum.ALREADY_LOAN.getStatus() == transStatus.intValue()) {
            messageService.sendMessage(MessageTemplateEnum.ABC_PAY_SUCCESS, messageInfoReq);
        }
    }

    /**
     * 农行付款申请单号中解析出产品编码
     * @param payApplyNo 付款申请单号 产品代码~抵押交易流水号
     * @return 产品代码
     */
    private String getProductCodeFromPayApplyNo(String payApplyNo) {
        // Format is productCode~transNo; arr[0] is everything before the first "~", or the whole
        // string when there is none.
        String[] arr = payApplyNo.split("~");
        return arr[0];
    }

    /**
     * 农行付款申请单号中解析出抵押申请流水号
     * @param payApplyNo 付款申请单号 产品代码~抵押交易流水号
     * @return 抵押交易流水号
     */
    private String getTransNoFromPayApplyNo(String payApplyNo) {
        String[] arr = payApplyNo.split("~");
        return arr[1];
    }

    @Override
    public List<LoanApplyInvoiceDto> bankInvoiceRelationImage(String payApplyNo) {
        if(ObjectUtil.isEmpty(payApplyNo)){
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }

        String[] list = payApplyNo.split("~");
        String productCode = list[0];
        // Unlike getTransNoFromPayApplyNo, this keeps everything after the first "~": "P1~T1~X"
        // gives "T1~X" here but "T1" there. Without any "~" the whole input is used as transNo.
        String transNo = payApplyNo.replaceFirst(productCode + "~","");
        List<LoanApplyInvoiceDto> loanApplyInvoiceDtos = assetManagementMapper.queryLoanApplyInvoiceListByTransNo(transNo);
        return loanApplyInvoiceDtos;
    }

    /**
     * 银行放款结果回调通知
     *
     * @param payApplyNo  付款申请单号
     * @param payAmount   实付金额
     * @param interest    利息金额
     * @param execRate    执行利率
     * @param payResult   放款结果
     * @param startDate   起始日
     * @param endDate     到期日
     * @return 通用响应
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean bankPayNotice(String payApplyNo, BigDecimal payAmount, BigDecimal interest,
                                 BigDecimal execRate, int payResult, String startDate, String endDate) {
        if (ObjectUtil.isEmpty(payApplyNo) || ObjectUtil.isEmpty(startDate)
                || ObjectUtil.isEmpty(endDate) || null == payAmount) {
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
        // Only SUCCESS and FAIL pass; FAIL passes the checks but changes no record, logs nothing
        // and sends no message.
        if (payResult != ABCLoanStatusEnum.SUCCESS.getStatus() && payResult != ABCLoanStatusEnum.FAIL.getStatus()) {
            throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
        }
        String productCode = getProductCodeFromPayApplyNo(payApplyNo);
        String transNo = getTransNoFromPayApplyNo(payApplyNo);

        LambdaQueryWrapper<MortgageTransRelation> mortgageQW = new LambdaQueryWrapper<MortgageTransRelation>()
                .eq(MortgageTransRelation::getTransNo, transNo);
        List<MortgageTransRelation> mortgageTransRelations = mortgageTransRelationMapper.selectList(mortgageQW);
        mortgageTransRelations.forEach(tran -> {
            //查询抵押产品信息
            Mortgage mortgage = mortgageMapper.selectById(tran.getMortgageRecordId());
            if (productCode.equals(mortgage.getProductCode())) {
                // 成功
                if (ABCLoanStatusEnum.SUCCESS.getStatus().equals(payResult)) {
                    //实际放款应收费用=放款金额-本期实付金额（多条流水，　分别放）
                    BigDecimal fee = tran.getTransAmount().subtract(payAmount);
                    //放款日期按yyyyMMdd解析
                    LocalDateTime actualPayDate = LocalDate.parse(startDate, DateTimeFormatter.ofPattern("yyyyMMdd")).atStartOfDay();
                    // A startDate not in yyyyMMdd throws DateTimeParseException, which rolls back
                    // every relation already updated in this loop, since rollbackFor covers
                    // Exception.
                    tran.setActualPayDate(actualPayDate);
                    tran.setStatusExt(MortgageStatusEnum.ALREADY_LOAN.getStatus());
                    tran.setActualAmount(payAmount);
                    tran.setActualFee(fee);
                    tran.setUpdateBy("系统");
                    tran.setUpdateTime(LocalDateTime.now());
                    mortgageTransRelationMapper.updateById(tran);

                    String content = String.format(operateLogContent.getAbcPaySuccess(), tran.getTransNo(), payAmount);
                    addMortgageLog(MortgageStatusEnum.ALREADY_LOAN.getStatus(), tran.getMortgageRecordId(), content,mortgage);

                    LambdaQueryWrapper<MortgageTransRelation> mortgageTransRelationLambdaQueryWrapper=new LambdaQueryWrapper<MortgageTransRelation>()
                            .eq(MortgageTransRelation::getMortgageRecordId, tran.getMortgageRecordId());

                    List<MortgageTransRelation> mortgageTrans = mortgageTransRelationMapper.selectList(mortgageTransRelationLambdaQueryWrapper);

                    boolean flag=true;

                    for (MortgageTransRelation mortgageTransRelation : mortgageTrans) {
                        if(!mortgageTransRelation.getStatusExt().equals(MortgageStatusEnum.ALREADY_LOAN.getStatus())){
                            flag=false;
                        }
                    }

                    // Status moves to ALREADY_LOAN only when all relations of the mortgage have
                    // loaned; updateBy and updateTime are still written on every successful
                    // relation.
                    if(flag){

                        mortgage.setStatus(MortgageStatusEnum.ALREADY_LOAN.getStatus());
                    }

                    mortgage.setUpdateBy("系统");
                    mortgage.setUpdateTime(LocalDateTime.now());
                    mortgageMapper.updateById(mortgage);

                    CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(mortgage.getCompanyRecordId());

                    JSONObject contentJson = new JSONObject();
                    contentJson.put("companyName",companyInfo.getName());
                    contentJson.put("assetNumber",mortgage.getAssertNo());
                    contentJson.put("payment",tran.getTransNo());
                    // One SMS goes out per successful relation, so a mortgage with several
                    // relations under this transNo gets several.
                    messageService.sendWilmarSupplierSms(mortgage.getLoanRecordId(),contentJson,
                            messageTemplateConfig.getBankPaySmsCode());

                }
            }
        });
        // This block runs on the common ForkJoinPool after the method has already returned true,
        // so its failures never reach the bank's callback or roll back the transaction; it reloads
        // each mortgage instead of reusing the ones loaded in the loop above.
        CompletableFuture.runAsync(() -> {
            mortgageTransRelations.forEach(tran -> {
                //查询抵押产品信息
                Mortgage mortgage = mortgageMapper.selectById(tran.getMortgageRecordId());
                if (productCode.equals(mortgage.getProductCode())) {
                    // 成功
                    if (ABCLoanStatusEnum.SUCCESS.getStatus().equals(payResult)) {
                        //实际放款应收费用=放款金额-本期实付金额（多条流水，　分别放）
                        BigDecimal fee = tran.getTransAmount().subtract(payAmount);


                        //第一步。更新单据池
                        String repaymentDetailsUrl = "";
                        String tradeFinancingUrl = "";
                        // Each step has its own try, so a failed pool update still lets the
                        // voucher push run. Only payAmount is checked up front; a null execRate or
                        // interest throws inside these tries and is just logged.
                        try {
                            // The parsed transNo is sent, not tran.getTransNo(), and execRate
                            // fills two parameter positions.
                            boolean result = middleStationInterfaceHelper.updatePayApplyStatus(transNo,
                                    PaymentApplyStatusEnum.PAYED_PAY.getStatus(), tran.getApplyPayAmount().toString(),
                                    fee.toString(), execRate.toString(), startDate, execRate.toString(),
                                    interest.toString(), endDate, mortgage.getProductCode(), null);
                            if (result) {
                                log.info("银行放款成功，更新单据池成功");
                            } else {
                                log.error("银行放款但更新单据池异常，请检查具体原因");
                            }
                        } catch (Exception e) {
                            log.error("银行放款但更新单据池异常，请检查具体原因");
                        }


                        //第二步。推送凭证信息
                        try {
                            //生成还款明细
                            repaymentDetailsUrl = generateRepaymentDetails(tran, mortgage, payApplyNo);
                            //查询贸易融资协议
                            LambdaQueryWrapper<MortgageAgreement> qw = new QueryWrapper<MortgageAgreement>()
                                    .lambda()
                                    .eq(MortgageAgreement::getMortgageRecordId, tran.getMortgageRecordId())
                                    .eq(MortgageAgreement::getTransNo, tran.getTransNo())
                                    .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.TRADE_FINANCING.getCode());
                            List<MortgageAgreement> mortgageAgreements = mortgageAgreementMapper.selectList(qw);
                            // Only the first matching trade-financing agreement is used; with
                            // none, the empty URL is pushed with fileType "1".
                            if(mortgageAgreements.size()>0){
                                tradeFinancingUrl = mortgageAgreements.get(0).getAgreementUrl();
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("payApplyNo", transNo);
                            jsonObject.put("fundType", "02");
                            jsonObject.put("amount", tran.getApplyPayAmount().toString());
                            jsonObject.put("startDate", startDate);
                            jsonObject.put("execRate", execRate);
                            jsonObject.put("interest", interest.toString());
                            jsonObject.put("loanEndDate", endDate);

                            JSONObject repaymentDetailsJson = new JSONObject();
                            // fileType "0" marks the repayment details file and "1" the trade
                            // financing agreement, matching the two entries built here.
                            repaymentDetailsJson.put("fileType", "0");
                            repaymentDetailsJson.put("fileUrl", repaymentDetailsUrl);

                            JSONObject tradeFinancingJson = new JSONObject();
                            tradeFinancingJson.put("fileType", "1");
                            tradeFinancingJson.put("fileUrl", tradeFinancingUrl);

                            JSONArray jsonArray = new JSONArray();
                            jsonArray.add(repaymentDetailsJson);
                            jsonArray.add(tradeFinancingJson);

                            jsonObject.put("image", jsonArray);

                            log.info("凭证信息参数：{}",jsonObject.toJSONString());
                            String s = middleStationInterfaceHelper.pushVoucher(jsonObject);
                            log.info("凭证信息返回参数：{}", s);
                        } catch (Exception e) {
                            log.error("推送凭证信息异常");
                        }
                    }
                }
            });
            // The email gets every relation found for transNo, including those skipped for a
            // product mismatch, and it is sent on FAIL as well; only an empty list skips it.
            if(mortgageTransRelations.size()>0)
                sendAccountRecEmail(mortgageTransRelations);
        });

        return true;
    }

  /**
   * 应收账款转让通知
   * @param mortgageTransRelations
   */
  private void sendAccountRecEmail(List<MortgageTransRelation> mortgageTransRelations) {
    // Needs a non-empty list; only the first relation's transNo, pay date and amount are used.
    MortgageTransRelation transRelation = mortgageTransRelations.get(0);
    String transNo = transRelation.getTransNo();
    Long mortgageRecordId = transRelation.getMortgageRecordId();
    Mortgage mortgage = mortgageMapper.selectById(mortgageRecordId);
    // Only a null check; the returned value is not used.
    Optional.ofNullable(mortgage).orElseThrow(() -> new BusinessCheckException(Message.NO_MATCH_MORTGAGE_ERROR));
    CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(mortgage.getCompanyRecordId());
    Optional.ofNullable(companyInfo).orElseThrow(() -> new BusinessCheckException(Message.NOT_MATCH_COMPANY_INFO));
    String templateCode = "AccountRecTransfer";
    Map<String, String> props = new HashMap<>();
    props.put("currentDate", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
    props.put("companyName", companyInfo.getName());
    props.put("payNo", transNo);
    props.put("planPayDate", transRelation.getPayDate().toLocalDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
    // Rounded half-up to two places, e.g. 1234.565 becomes "1234.57".
    props.put("amount", transRelation.getActualAmount().setScale(CommonConstant.TWO.intValue(), RoundingMode.HALF_UP).toString());
    props.put("purchaserName", mortgage.getPurchaserName());
    String email = null;
    String receiverList = receiverEmail;
    String emailTitle = "应收账款转让通知 - 【" + mortgage.getPurchaserName() + "】";
    String senderName = "票易通供应链数据增值服务平台";
    //合同附件
    List<Map<String, String>> attachmentList = new ArrayList<>();
    Map<String, String> map = new HashMap<>();
    //尝试从还款明细表里面取
    LambdaQueryWrapper<MortgageAgreement> lqw = new LambdaQueryWrapper<>();
    lqw.eq(MortgageAgreement::getMortgageRecordId,mortgageRecordId)
       .eq(MortgageAgreement::getTransNo,transNo)
       .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.REPAYMENT_DETAILS.getCode());
    List<MortgageAgreement> mortgageAgreements = mortgageAgreementMapper.selectList(lqw);
    // With no repayment-details row for this mortgage and transNo, no email is sent, so
    // generateRepaymentDetails must have run for this transNo first.
    if (CollectionUtils.isEmpty(mortgageAgreements)){
      log.warn("【无匹配的还款明细记录】");
      return;
    }
    MortgageAgreement mortgageAgreement = mortgageAgreements.get(0);
  // 展示还款文件
    map.put("displayName",AgreementInfoCodeEnum.REPAYMENT_DETAILS.getName()+"."+"pdf");
    map.put("fileUrl",mortgageAgreement.getAgreementUrl());
    attachmentList.add(map);

    //获取配置的多个邮件
    Set<String> receiverSet = enterpriseReviewConfigMapper.selectEnterpriseEmailByTaxNum(mortgage.getPurchaserTaxNo());

    // Each configured address gets its own send. A failure for one is logged and does not stop the
    // rest.
    receiverSet.stream().forEach(item->{
      org.springframework.http.ResponseEntity response = null;
      try {
        response = messageService.sendTemplateEmailAttachement(templateCode, props, email,
            item, emailTitle, senderName,attachmentList);
      } catch (Exception e) {
        log.error("【邮件发送异常】e:{}",e);
      }
      // response stays null when the send threw.
      if (response != null) {
        log.info("【发送完成】response:{}",response.getBody().toString());
      }
    });
  }
  /**
   * 生成还款明细
   * @param tran
   * @param mortgage
   */
  private String generateRepaymentDetails(MortgageTransRelation tran,Mortgage mortgage,String payApplyNo){
    String contractUrl = "";
    try {
      LambdaQueryWrapper<MortgageAgreement> qw = new QueryWrapper<MortgageAgreement>().lambda()
              .eq(MortgageAgreement::getMortgageRecordId, tran.getMortgageRecordId())
              .eq(MortgageAgreement::getTransNo, tran.getTransNo())
              .eq(MortgageAgreement::getAgreementCode, AgreementInfoCodeEnum.REPAYMENT_DETAILS.getCode());
      //生成之前先删除这条记录
      mortgageAgreementMapper.delete(qw);
      //查询还款明细协议模板
      LambdaQueryWrapper<AgreementInfo> agreementInfoWrapper = new LambdaQueryWrapper<AgreementInfo>().eq(AgreementInfo::getCode, AgreementInfoCodeEnum.REPAYMENT_DETAILS.getCode())
              .eq(AgreementInfo::getDeleteFlag, 0);
      // Expects exactly one template with deleteFlag 0; none or several end in the catch below.
      AgreementInfo agreementInfo = agreementInfoMapper.selectOne(agreementInfoWrapper);
      JSONObject fadadaDocumentJson = new JSONObject();
      fadadaDocumentJson.put("fileName", agreementInfo.getName());
      fadadaDocumentJson.put("fileType", 1);
      JSONObject parameters = new JSONObject();
      parameters.put("purchaserName",mortgage.getPurchaserName());
      // payNo and payApplyNo both carry payApplyNo.
      parameters.put("payNo",payApplyNo);
      parameters.put("payApplyNo",payApplyNo);
      parameters.put("payDate", com.calnelor.finance.dvas.util.DateUtil.getLocalDateStr(tran.getPayDate(),"yyyy-MM-dd"));
      // setScale(2) without a rounding mode throws ArithmeticException when digits past the second
      // decimal are nonzero: 10.5 becomes "10.50", but 10.125 throws. The catch below then turns
      // that into an empty URL.
      parameters.put("transAmount",tran.getTransAmount().setScale(2)
              .toString());//本次转让金额
      parameters.put("collectionAmount",tran.getTransAmount().setScale(2)
              .toString());//回款金额
      String signByEsignUrl = middleStationInterfaceHelper.getSignByEsign(mortgage.getPurchaserTaxNo(), mortgage.getPurchaserName(),
              agreementInfo.getEsignModelId(), 0, "system",parameters);
      // The signed file is stored as {transNo}.pdf.
      Long fileId = ossUtils.uploadLocalOssFile(signByEsignUrl, tran.getTransNo() + ".pdf");
      contractUrl = ossUtils.getFileUrl(fileId);
      MortgageAgreement mortgageAgreement = new MortgageAgreement();
      mortgageAgreement.setMortgageRecordId(tran.getMortgageRecordId());
      mortgageAgreement.setCompanyRecordId(mortgage.getCompanyRecordId());
      mortgageAgreement.setStatus(LoanAgreementStatusEnum.HAD_SIGN.getCode());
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
      mortgageAgreement.setTransNo(tran.getTransNo());
      mortgageAgreementMapper.insert(mortgageAgreement);
    }catch (Exception e){
      log.error("银行放款生成还款明细表异常，请检查具体原因");
    }
     return contractUrl;
  }

  /**
   * 还款通知
   * @param repaymentStatus
   * @param repaymentDate
   * @param payApplyNo
   * @return
   */


  @Override
  public boolean repaymentNotice(String payApplyNo, int repaymentStatus, String repaymentDate) {
    if(ObjectUtil.isEmpty(payApplyNo)||ObjectUtil.isEmpty(repaymentStatus)||ObjectUtil.isEmpty(repaymentDate)){
      throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
    }
    if(repaymentStatus!=ABCRepaymentStatusEnum.SUCCESS.getStatus()&&repaymentStatus!=ABCRepaymentStatusEnum.FAIL.getStatus()&&repaymentStatus!=ABCRepaymentStatusEnum.INCOMPLETE.getStatus()){
      throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
    }
    String productCode = getProductCodeFromPayApplyNo(payApplyNo);
    String transNo = getTransNoFromPayApplyNo(payApplyNo);
    LambdaQueryWrapper<MortgageTransRelation> mortgageTransRelationLambdaQueryWrapper = new LambdaQueryWrapper<MortgageTransRelation>().eq(MortgageTransRelation::getTransNo, transNo);
    // transNo is expected to match one relation; MyBatis-Plus selectOne throws if several rows
    // match.
    MortgageTransRelation mortgageTransRelation = mortgageTransRelationMapper.selectOne(mortgageTransRelationLambdaQueryWrapper);
    if(mortgageTransRelation==null){throw new BusinessCheckException(Message.SEARCH_NOTHING);}
    Mortgage mortgage = mortgageMapper.selectById(mortgageTransRelation.getMortgageRecordId());
    // The relation's status only changes when the product code matches; the mortgage status below
    // is recomputed and saved either way.
    if(productCode.equals(mortgage.getProductCode())){
      //修改还款状态
      if(ABCRepaymentStatusEnum.SUCCESS.getStatus().equals(repaymentStatus)){
        mortgageTransRelation.setStatusExt(MortgageStatusEnum.REPAYMENT_LOAN.getStatus());
      }else if(ABCRepaymentStatusEnum.INCOMPLETE.getStatus().equals(repaymentStatus)){
        mortgageTransRelation.setStatusExt(MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus());
      }else if(ABCRepaymentStatusEnum.FAIL.getStatus().equals(repaymentStatus)){
        mortgageTransRelation.setStatusExt(MortgageStatusEnum.REPAYMENT_FAIL.getStatus());
      }
      // repaymentDate must be in yyyyMMdd form, otherwise DateTimeParseException is thrown. The
      // date is stored at midnight.
      LocalDateTime actualRepaymentDate = LocalDate.parse(repaymentDate, DateTimeFormatter.ofPattern("yyyyMMdd")).atStartOfDay();
      mortgageTransRelation.setActualRepaymentDate(actualRepaymentDate);
      mortgageTransRelation.setUpdateBy("系统");
      mortgageTransRelation.setUpdateTime(LocalDateTime.now());
      mortgageTransRelationMapper.updateById(mortgageTransRelation);
      String content = String.format(operateLogContent.getRepaymentLoan(), mortgageTransRelation.getTransNo(), mortgageTransRelation.getStatusExt());
      // The operation log is recorded under the ALREADY_LOAN status, whatever the repayment
      // result.
      addMortgageLog(MortgageStatusEnum.ALREADY_LOAN.getStatus(), mortgageTransRelation.getMortgageRecordId(), content, mortgage);
    }
    LambdaQueryWrapper<MortgageTransRelation> mortgageTransRelationListLambdaQueryWrapper = new LambdaQueryWrapper<MortgageTransRelation>().eq(MortgageTransRelation::getMortgageRecordId, mortgageTransRelation.getMortgageRecordId());
    List<MortgageTransRelation> mortgageTrans = mortgageTransRelationMapper.selectList(mortgageTransRelationListLambdaQueryWrapper);
    boolean flag = true;
    int mortgageStatus = -1;
    //汇总各交易的还款状态：全部成功为还款成功，有失败为还款失败，否则有未完成为还款未完成
    for(MortgageTransRelation tempMortgageTransRelation:mortgageTrans){
      if(!tempMortgageTransRelation.getStatusExt().equals(MortgageStatusEnum.REPAYMENT_LOAN.getStatus())){
        flag = false;
      }
      if(tempMortgageTransRelation.getStatusExt() == MortgageStatusEnum.REPAYMENT_FAIL.getStatus()){
        mortgageStatus = MortgageStatusEnum.REPAYMENT_FAIL.getStatus();
      }else if(tempMortgageTransRelation.getStatusExt() == MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus() && mortgageStatus != MortgageStatusEnum.REPAYMENT_FAIL.getStatus()){
        mortgageStatus = MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus();
      }
    }
    if(flag){
      mortgage.setStatus(MortgageStatusEnum.REPAYMENT_LOAN.getStatus());
    }else if(mortgageStatus!=-1){
      mortgage.setStatus(mortgageStatus);
    }
    mortgage.setUpdateBy("系统");
    mortgage.setUpdateTime(LocalDateTime.now());
    mortgageMapper.updateById(mortgage);
    return true;
  }




  @Override
  public Boolean paymentApplySubmit(MortgageSubmitRequest request) {
    log.info("[执行供应商付款单据-提交待办] request:{}", JSON.toJSONString(request));
    TimeInterval timer = DateUtil.timer();
    checkPaymentApplyBusiness(request);
    // intervalRestart resets the timer, so the second reading covers only building the mortgage
    // and its relations.
    long checkCostTime = timer.intervalRestart();
    log.info("[校验耗时] checkCostTime:{}", checkCostTime);
    buildMortgageAndRelations(request);
    long buildMortgageCostTime = timer.interval();
    log.info("[构造债权耗时] buildMortgageCostTime:{}", buildMortgageCostTime);
    return Boolean.TRUE;
  }


  @Override
  public List<MortgagePaymentDateRespDto> checkPaymentDate(List<MortgagePaymentDateRequestDto> mortgagePaymentDateRequestDtos) {
    log.info("[执行校验回款日期接口] request:{}", JSON.toJSONString(mortgagePaymentDateRequestDtos));
    // Requests rejected by filterAndBuildRequest are dropped, so the result can be shorter than
    // the input and is not index-aligned with it.
    List<MortgagePaymentDateRespDto> response = mortgagePaymentDateRequestDtos.stream().filter(item -> {
      return this.filterAndBuildRequest(item);
    }).map(request -> {
      MortgagePaymentDateRespDto resp = new MortgagePaymentDateRespDto();
      // Matching fields are copied first; the plan dates below overwrite them only when a plan was
      // found.
      BeanUtils.copyProperties(request, resp);
      List<Long> id = Lists.newArrayList(request.getMortgageRecordId());
      PlanPayDateRespDto planPayDate = getPlanPayDate(id);
      if (planPayDate != null) {
        resp.setPlanPayDateStart(planPayDate.getPlanPayDateStart());
        resp.setPlanPayDateEnd(planPayDate.getPlanPayDateEnd());
      }
      return resp;
    }).collect(Collectors.toList());
    return response;
  }

  @Override
  public boolean notifyUploadFileToABC(String busiGroupCode, String taxNum, String outApplyNo, String billNo) {
    /*****上传发票到农行*********/
    uploadInvoiceFileToABC(busiGroupCode,  taxNum,  outApplyNo, billNo);

    /******上传交易合同到农行******/
    uploadTradeContractFileToABC(busiGroupCode,  taxNum,  outApplyNo, billNo);

    // Returns true whatever the two uploads did; the invoice upload returns null when there is
    // nothing to send.
    return true;
  }

  /******上传发票到农行*********/
  public  Boolean uploadInvoiceFileToABC(String busiGroupCode, String taxNum, String outApplyNo, String billNo) {
    //3.获取发票Url
    log.info("billNo->{}",billNo);
    List<LoanApplyInvoiceDto> loanApplyInvoiceDtos = bankInvoiceRelationImage(billNo);
    if (CollectionUtils.isEmpty(loanApplyInvoiceDtos)) {
      log.warn("payApplyNo loanApplyInvoiceDtos is null");
      // Returns null rather than false when there are no invoices.
      return null;
    }
    log.info("loanApplyInvoiceDtos->{}", JSON.toJSONString(loanApplyInvoiceDtos));

    //4.循环下载发票
    String strDir = System.getProperty("user.dir") + "/BF04/";
    File file = new File(strDir);
    file.mkdir();

    for (LoanApplyInvoiceDto loanApplyInvoiceDto : loanApplyInvoiceDtos) {
      String imageUrl = loanApplyInvoiceDto.getImageUrl();
      // Given a directory, Hutool names the file from the URL, so two invoices with the same name
      // overwrite each other.
      Long fileSize = HttpUtil.downloadFile(imageUrl, file);
      // A failed or empty download is only logged; the zip is still built and uploaded.
      if(fileSize<=0L){
        log.error("fileSize is :{} url:{}  name:{}",fileSize,imageUrl,strDir);
      }
    }
    //6.合并压缩文件
    String simpleFileName = "BF04.zip";
    String fileName = System.getProperty("user.dir") + "/" + simpleFileName;
    File zipFile = ZipUtil.zip(strDir, fileName);
    //5.上传，成功
    UploadFileRequest uploadFileRequest = ossUtils.genCommonUploadFileRequest();
    // If the zip cannot be opened, the failure is only logged and the upload call still runs.
    try {
      uploadFileRequest.setInputStream(new FileInputStream(zipFile));
    } catch (Exception e) {
      log.info("FileNotFoundException  fileName:{}",fileName);
    }
    uploadFileRequest.setFileName(simpleFileName);
    // Remote path is
    // yyyyMMdd/hh/BillInfoEC/ZQYL/{busiGroupCode}/{taxNum}/{outApplyNo}/YSZK/{billNo}/. Here "hh"
    // is literal text, not an hour.
    String uploadFilePath = String.format("%s/hh/%s/ZQYL/%s/%s/%s/YSZK/%s/", DateFormatUtils.format(new Date(), "yyyyMMdd"),"BillInfoEC", busiGroupCode ,taxNum, outApplyNo, billNo);
    bankFileUploadToSFTPUtils.uploadLocalFileByBank(uploadFileRequest,0L, BankEnum.ABCBank,uploadFilePath);
    //删除下载目录及其中的发票文件
    FileUtil.del(file);
    zipFile.delete();
    return true;
  }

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

  /*
   * 创建债权及绑定关系
   * */
  private void buildMortgageAndRelations(MortgageSubmitRequest request) {
    Long centerConsumerRecordId = request.getCenterConsumerRecordId();
    Long companyRecordId = request.getCompanyRecordId();
    String productCode = request.getProductCode();
    //核心企业信息
    CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper
        .selectById(centerConsumerRecordId);
    if (ObjectUtils.isEmpty(centerConsumerInfo)) {
      log.warn("[无匹配的核心企业记录] id:{}", centerConsumerRecordId);
      throw new BusinessCheckException(Message.NO_MATCH_CENTER_CONSUMER_INFO);
    }
    //产品信息
    Product product = productMapper.queryProductByCode(productCode);
    if (ObjectUtils.isEmpty(product)) {
      log.warn("[无匹配融资产品] productCode:{}", productCode);
      throw new BusinessCheckException(Message.NO_SUCH_PRODUCT);
    }
    //融资信息
    List<Loan> loans = loanMapper
        .queryLoanInfoByCenterConsumerRecordId(centerConsumerRecordId, companyRecordId,
            request.getProductCode());
    //按照产品匹配
    loans = loans.stream()
        .filter(loan -> product.getRecordId().equals(loan.getProductRecordId()))
        .collect(Collectors.toList());
    if (CollectionUtils.isEmpty(loans)) {
      log.warn("[无匹配融资记录] companyRecordId:{}, centerConsumerRecordId:{}", companyRecordId,
          centerConsumerRecordId);
      throw new BusinessCheckException(Message.MESSAGE_AUTH_CODE);
    }
    Loan loan = loans.get(0);
    //预付款配置信息 advance_payment_config_record_id
    AdvancePaymentConfigDto paymentConfigDto = advancePaymentConfigService
        .queryAdvanceByCompanyAndProduct(companyRecordId, product.getRecordId());
    if (paymentConfigDto == null) {
      log.warn("[无匹配的回款配置] companyRecordId:{}, productId:{}", companyRecordId,
          product.getRecordId());
      throw new BusinessCheckException(Message.NO_MATCH_ADVANCE_PAYMENT_CONFIG);
    }
    List<SettlementSubmitRequest> settlements = request.getSettlement();
    List<String> payApplyNos = settlements.stream()
        .map(SettlementSubmitRequest::getPayApplyNo).collect(Collectors.toList());
    //两个子线程并发写入结果
    List<Boolean> responses = Collections.synchronizedList(new ArrayList<>());
    // The parent thread waits on childCdl until both workers have reported. Each worker then waits
    // on parentCdl until the overall result is in success, so the insert can commit or roll back
    // and the status sync can compensate on the same decision.
    CountDownLatch parentCdl = new CountDownLatch(1);
    CountDownLatch childCdl = new CountDownLatch(2);

    // No executor is given, so both tasks run on the common fork-join pool. The return value is
    // not used; results come back only through responses and the latches.
    CompletableFuture.supplyAsync(() -> insertMortgageInfo(settlements, product,
        companyRecordId, loan.getRecordId(),
        centerConsumerInfo.getTenantRecordId(),
        paymentConfigDto.getRecordId(), childCdl, parentCdl, responses));
    CompletableFuture.runAsync(() -> syncPaymentApplyStatus(payApplyNos, productCode,
        childCdl, parentCdl, responses));

    try {
      childCdl.await();
    } catch (InterruptedException e) {
      log.warn("【中断异常】e:{}", e);
    }
    // Each worker adds exactly one entry before counting down, so this sees two results. One false
    // rolls back the inserts and triggers the status compensation.
    success = responses.stream().allMatch(item -> item.equals(true));
    log.info("【子线程均处理完成】响应 success:{}", success);
    // Releases both workers. Without this countdown the inserting thread would keep its
    // transaction open and never finish.
    parentCdl.countDown();

    if (!success) {
      throw new BusinessCheckException(
          Message.COMMIT_DRAFT_ERROR);
    }
    log.info("【提交待办处理完成】");
  }

  /**
   * 插入债权及相关关系信息
   *
   * @return boolean
   */
  private boolean insertMortgageInfo(List<SettlementSubmitRequest> settlements,
      Product product, Long companyRecordId, Long loanRecordId, Long tenantRecordId,
      Long paymentConfigRecordId, CountDownLatch childCdl, CountDownLatch parentCdl,
      List<Boolean> responses) {
    log.info("【执行插入债权关系逻辑】");
    // The transaction is opened and ended in this worker thread because Spring binds it to the
    // thread that started it. Default settings mean propagation required, and a new transaction
    // here because none is bound to this thread.
    TransactionDefinition def = new DefaultTransactionDefinition();
    TransactionStatus transactionStatus = transactionManager.getTransaction(def);
    try {
      Mortgage mortgage;
      SettlementSubmitRequest settlement;
      for (int i = 0; i < settlements.size(); i++) {
        settlement = settlements.get(i);
        //新增或者更新债权信息
        mortgage = buildMortgage(settlement, product, companyRecordId, loanRecordId,
            tenantRecordId, paymentConfigRecordId);
        //构建债权运单关系
        buildMortgageTransRelation(mortgage.getRecordId(), settlement);
        //构建债权发票关系
        buildMortgageInvoiceRelation(mortgage.getRecordId(), settlement.getSettlementNo());
        //农行填充发票
        buildABCBankHandle(product.getProductCode(), mortgage.getRecordId(), settlement);
      }
      // The result is added before the countdown in finally, so the parent never counts a worker
      // that has not reported.
      responses.add(true);
    } catch (Exception e) {
      log.error("【插入债权关系异常】e:{}", e);
      responses.add(false);
    } finally {
      childCdl.countDown();
    }
    // Holds the transaction open until both workers are done and success is set. It reads success
    // only after this wait.
    cdWait(parentCdl);
    handTransaction(transactionManager, success, transactionStatus);
    log.info("【插入债权关系逻辑事务处理完成】");
    return Boolean.TRUE;
  }

  /**
   * 同步单据状态到单据池
   * 
   * @param payApplyNos payApplyNos
   * @param productCode productCode
   */
  private void syncPaymentApplyStatus(List<String> payApplyNos, String productCode,
      CountDownLatch childCdl, CountDownLatch parentCdl, List<Boolean> responses) {
    log.info("[调用同步单据状态到单据池(待提交)] payApplyNos:{}", payApplyNos);
    TimeInterval timer = DateUtil.timer();
    // Holds the result of the last completed call. Because a false result throws at once, true
    // here means every call that returned did succeed.
    Boolean boo = false;
    try {
      String payApplyNo;
      for (int i = 0; i < payApplyNos.size(); i++) {
        payApplyNo = payApplyNos.get(i);
        boo = middleStationInterfaceHelper
            .updatePayApplyStatus(payApplyNo, PaymentApplyStatusEnum.DRAFT.getStatus(), "",
                "", "", "", "", "", "", productCode, null);
        // The timer is not reset, so this is the time since the loop started. With calls of 100 ms
        // and 150 ms, the logs show 100 then 250.
        long costTime = timer.interval();
        log.info("[调用单据池同步单据状态耗时] costTime:{}", costTime);
        if (!boo) {
          log.warn("[提交待办同步单据状态响应失败] payApplyNo: {}", payApplyNo);
          throw new BusinessCheckException(Message.PAYMENT_APPLY_FAIL_ERROR);
        }
      }
      responses.add(true);
    } catch (Exception e) {
      log.error("【提交待办同步单据状态响应异常】e:{}", e);
      responses.add(false);
    } finally {
      childCdl.countDown();
    }
    // Compensation waits for the overall result because the other worker's failure is only known
    // after both have reported.
    cdWait(parentCdl);

    log.info("【同步单据状态响应 boo:{}, 子事务处理结果 result:{}】", boo, success);

    // If the sync succeeded but the overall result failed, every number is set to REMOVE. Failures
    // here are only logged, since the parent has already thrown or returned.
    if (boo && !success) {
      try {
        log.info("【同步单据待办状态成功,债权关系插入失败,补偿回滚单据到初始化状态】");
        Boolean b = false;
        for (int i = 0; i < payApplyNos.size(); i++) {
          String payApplyNo = payApplyNos.get(i);
          b = middleStationInterfaceHelper
              .updatePayApplyStatus(payApplyNo, PaymentApplyStatusEnum.REMOVE.getStatus(), "",
                  "", "", "", "", "", "", productCode, null);
          if (b) {
            log.info("[单据状态回滚完成] payApplyNo：{}", payApplyNo);
          } else {
            log.error("[单据回滚失败] payApplyNo:{}", payApplyNo);
          }
        }
        log.info("[回滚完成]");
      } catch (Exception e) {
        log.error("[回滚异常] e:{}", e);
      }
    }
  }

  /**
   * 农行债权相关处理
   * 
   * @param productCode productCode
   * @param mortgageRecordId mortgageRecordId
   * @param settlement settlement
   */
  private void buildABCBankHandle(String productCode, Long mortgageRecordId,
      SettlementSubmitRequest settlement) {
    // Only the WILMAR_ABC product builds invoice records and invoice-to-document relations.
    if (ProductEnum.WILMAR_ABC.getCode().equals(productCode)) {
      log.info("【执行农行提交待办额外逻辑处理】productCode：{}, mortgageRecordId:{}", productCode,
          mortgageRecordId);
      //构建债权发票
      buildMortgageInvoiceRecord(mortgageRecordId, settlement);
      //处理发票与单据关系
      buildTransInvoiceRelation(settlement);

      log.info("【农行提交待办额外逻辑事务处理完成】");
    }
  }

  //新增或者更新债权信息
  private Mortgage buildMortgage(SettlementSubmitRequest settlement,
      Product product, Long companyRecordId, Long loanRecordId,
      Long tenantRecordId, Long advancePaymentRecordId) {
    log.info("【执行构造添加债权信息】");
    Mortgage mortgage = null;
    // A mortgage with status ZERO, not deleted and matching the product, company and purchaser tax
    // number absorbs the settlement amount. Otherwise a new draft is inserted. When several match,
    // only the first is updated.
    LambdaQueryWrapper<Mortgage> queryWrapper = new LambdaQueryWrapper();
    queryWrapper.eq(Mortgage::getStatus, CommonConstant.ZERO)
        .eq(Mortgage::getProductCode, product.getProductCode())
        .eq(Mortgage::getDeleteFlag, CommonConstant.ZERO)
        .eq(Mortgage::getCompanyRecordId, companyRecordId)
        .eq(Mortgage::getPurchaserTaxNo, settlement.getPurchaserTaxNo());
    List<Mortgage> mortgageList = mortgageMapper.selectList(queryWrapper);

    mortgage = new Mortgage();
    if (mortgageList.isEmpty()) {
      mortgage.setLoanRecordId(loanRecordId);
      mortgage.setFunderRecordId(product.getFunderRecordId());
      mortgage.setTenantRecordId(tenantRecordId);
      mortgage.setCompanyRecordId(companyRecordId);
      mortgage.setStatus(MortgageStatusEnum.DRAFT.getStatus());
      //预付款配置信息 advance_payment_config_record_id
      mortgage.setAdvancePaymentId(advancePaymentRecordId);
      mortgage.setProductCode(product.getProductCode());
      mortgage.setCreateBy(UserUtils.getUserInfo().getUsername());
      mortgage.setAmount(settlement.getAmount());
      mortgage.setCreateTime(LocalDateTime.now());
      mortgage.setPurchaserTaxNo(settlement.getPurchaserTaxNo());
      mortgage.setPurchaserName(settlement.getPurchaserName());
      mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
      mortgage.setUpdateTime(LocalDateTime.now());
      mortgageMapper.insert(mortgage);
    } else {
      mortgage = mortgageList.get(0);
      // Accumulates: an existing amount of 100 plus a settlement of 40 becomes 140.
      mortgage.setAmount(mortgage.getAmount().add(settlement.getAmount()));
      mortgage.setUpdateBy(UserUtils.getUserInfo().getUsername());
      mortgage.setUpdateTime(LocalDateTime.now());
      mortgageMapper.updateById(mortgage);
    }

    log.info("【新增/更新债权处理完成】mortgage:{}", JSON.toJSONString(mortgage));
    return mortgage;
  }

  //处理编程式事务
  private void handTransaction(PlatformTransactionManager transactionManager,
      Boolean success, TransactionStatus transactionStatus) {
    if (success) {
      log.info("【处理完成,提交事务】");
      transactionManager.commit(transactionStatus);
    } else {
      log.warn("【处理完成,回滚事务】");
      transactionManager.rollback(transactionStatus);
    }
  }

  private void cdWait(CountDownLatch cdl) {
    try {
      cdl.await();
    } catch (InterruptedException e) {
      log.error("【中断异常】e:{}", e);
    }
  }

  /**
   * 处理债权下的发票列表关系,同时处理发票可用金额减扣
   *
   * @param settlement settlement
   */
  private void buildTransInvoiceRelation(SettlementSubmitRequest settlement) {
    String settlementNo = settlement.getSettlementNo();
    LambdaQueryWrapper<MortgageInvoiceRecord> qw = new LambdaQueryWrapper();
    // Only invoices with an available amount above zero are used, largest first, so big invoices
    // are consumed before small ones.
    qw.eq(MortgageInvoiceRecord::getSettlementNo, settlement.getSettlementNo())
        .gt(MortgageInvoiceRecord::getAvailableAmount, 0)
        .orderByDesc(MortgageInvoiceRecord::getAvailableAmount);
    List<MortgageInvoiceRecord> mortgageInvoiceRecords = mortgageInvoiceRecordMapper
        .selectList(qw);
    if (CollectionUtils.isEmpty(mortgageInvoiceRecords)) {
      //结算单下无匹配的可用发票
      throw new BusinessCheckException(Message.SETTLEMENT_NO_MATCH_AVAILABLE);
    }
    BigDecimal amount = settlement.getAmount();
    if (amount == null) {
      throw new BusinessCheckException(Message.PARAM_CHECK_ERROR);
    }
    doBuildTransInvoiceRelation(amount, mortgageInvoiceRecords, settlement);
  }

  /**
   * Spreads amount across the invoices recursively, writing one relation per invoice used.
   * Example: amount 150 with invoices of 100 and 80. The first relation uses 100 and leaves that
   * invoice at 0. The recursion carries 50, the second relation uses 50 and leaves that invoice at
   * 30. The remainder of -30 then ends the recursion.
   */
  private void doBuildTransInvoiceRelation(BigDecimal amount,
      List<MortgageInvoiceRecord> mortgageInvoiceRecords,
      SettlementSubmitRequest settlement) {
    // compareTo below 1 means zero or negative: the amount is fully covered.
    if (amount.compareTo(new BigDecimal(0)) < 1) {
      return;
    }
    // The amount is positive here, so running out of invoices means the settlement cannot be
    // covered.
    if (amount.compareTo(new BigDecimal(0)) == 1 && mortgageInvoiceRecords.size() == 0) {
      throw new BusinessCheckException(Message.SETTLEMENT_NO_MATCH_AVAILABLE);
    }
    MortgageInvoiceRecord mortgageInvoiceRecord = mortgageInvoiceRecords.get(0);
    BigDecimal remainingAmount = amount.subtract(mortgageInvoiceRecord.getAvailableAmount());
    TransInvoiceRelation relation = new TransInvoiceRelation();
    relation.setTransType(TransTypeEnum.PAYMENT_APPLY.getType());
    relation.setTransNo(settlement.getPayApplyNo());
    relation.setInvoiceRecordId(mortgageInvoiceRecord.getInvoiceRecordId());
    relation.setInvoiceNo(mortgageInvoiceRecord.getInvoiceNo());
    relation.setInvoiceCode(mortgageInvoiceRecord.getInvoiceCode());
    // Every relation stores the full settlement amount. The share taken from this invoice is in
    // invoiceUseAmount.
    relation.setAmount(settlement.getAmount());
    BigDecimal invoiceUseAmount =
        remainingAmount.compareTo(new BigDecimal(0)) < 1 ? amount
            : mortgageInvoiceRecord.getAvailableAmount();
    relation.setInvoiceUseAmount(invoiceUseAmount);
    relation.setCreateBy(UserUtils.getUserInfo().getUserName());
    transInvoiceRelationMapper.insert(relation);
    log.info("[插入单据对应发票关系] relation:{}", JSON.toJSONString(relation));
    //处理发票可用金额
    //剩余负值处理
    BigDecimal availableAmount =
        remainingAmount.compareTo(new BigDecimal(0)) < 1 ? remainingAmount.abs()
            : new BigDecimal(0);
    mortgageInvoiceRecord.setAvailableAmount(availableAmount);
    mortgageInvoiceRecord.setUpdateTime(LocalDateTime.now());
    mortgageInvoiceRecord.setUpdateBy(UserUtils.getUserInfo().getUserName());
    mortgageInvoiceRecord.updateById();
    log.info("[更新结算单对应发票] mortgageInvoiceRecord:{}",
        JSON.toJSONString(mortgageInvoiceRecord));
    // Removes the invoice that was just used, so the next call starts with the next largest. The
    // list passed in is changed.
    mortgageInvoiceRecords.remove(mortgageInvoiceRecord);
    doBuildTransInvoiceRelation(remainingAmount, mortgageInvoiceRecords, settlement);
  }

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
        String excelFileName = "运营审核导出列表-" + DateFormatUtils.format(new Date(), "yyyyMMddHHmm");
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
        String mortgageFileName = "债权资产包-" + DateFormatUtils.format(new Date(), "yyyyMMddHHmm") + ".zip";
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

    /**
     * 查询核心企业名单:
     * 1.运营审核页核心企业名单
     */
    public List<CenterConsumerInfoModel> getOperationWilmarlist() {
        log.info("[执行查询运营审核页核心企业列表]");
        List<Long> productIds = getCurrentUserProductIdList();
        // With no product permissions, return an empty list and never call the mapper.
        if (CollectionUtils.isEmpty(productIds)) {
            return new ArrayList<>();
        }
        List<CenterConsumerInfo> consumerInfos = productMapper.selectCenterConsumer(productIds);
        // Keeps only consumers whose tenant code is the WILMAR code. Each kept consumer costs one
        // extra invoice-type query.
        List<CenterConsumerInfoModel> list = consumerInfos.stream().filter(p ->
                CenterEnum.WILMAR.getCode().equals(p.getTenantCode())
        ).map(item -> {
            CenterConsumerInfoModel model = new CenterConsumerInfoModel();
            BeanUtils.copyProperties(item, model);
            Integer type = centerConsumerInfoMapper.queryInvoiceType(model.getRecordId());
            model.setType(type);
            return model;
        }).collect(Collectors.toList());
        if (null == list) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询资方名单:
     * 1.运营审核页资方列表
     */
    @Override
    public List<FunderInfoModel> queryOpsFunderList() {
        log.info("[执行查询运营审核页资方列表]");
        // 获取当前用户所拥有的产品权限
        List<Long> productIds = getCurrentUserProductIdList();
        log.info("[当前用户权限产品] productIds:{}", JSON.toJSONString(productIds));
        // With no product permissions, return an empty list and never call the mapper.
        if (CollectionUtils.isEmpty(productIds)) {
            return new ArrayList<>();
        }
        List<FunderInfo> funderInfos = productMapper.selectFunderList(productIds);
        List<FunderInfoModel> list = funderInfos.stream().map(item -> {
            FunderInfoModel model = new FunderInfoModel();
            BeanUtils.copyProperties(item, model);
            return model;
        }).collect(Collectors.toList());
        return list;
    }

    @Override
    public void scanMortgageBacklogSendEmail() {
        log.info("start scanMortgageBacklogSendEmail....");
        try {
            // Wrapped in a new ArrayList because Arrays.asList is fixed-size and removeAll below
            // would throw on it.
            List<String> productCodeList = new ArrayList<String>(Arrays.asList(ProductEnum.QUICK_PAY.getCode(),
                    ProductEnum.WILMAR_ABC.getCode()));
            if (org.apache.commons.lang3.StringUtils.isNotBlank(approvalProductCode)) {
                String[] split = approvalProductCode.split(";");
                List<String> collect = Arrays.stream(split).collect(Collectors.toList());
                productCodeList.removeAll(collect);
            }
            // If every default product code is configured for automatic approval, the approval and
            // read-only emails are skipped entirely.
            if (productCodeList.size() > 0) {
                // 审核的邮件通知：
                List<Mortgage> mortgageList =
                        mortgageMapper.queryAccountsPayableCountEmail(productCodeList);
                if (!CollectionUtils.isEmpty(mortgageList)) {

                    // 查询审批级别的配置：
                    LambdaQueryWrapper<EnterpriseReviewConfig> lqw = new LambdaQueryWrapper<>();
                    lqw.eq(EnterpriseReviewConfig::getIsDelete, DeleteFlagEnum.NORMAL.getFlag())
                            .in(EnterpriseReviewConfig::getOperatorLevel, OperatorLevelEnum.APPROVE.getLevel());

                    List<EnterpriseReviewConfig> enterpriseReviewConfigs = enterpriseReviewConfigMapper.selectList(lqw);
                    log.info("enterpriseReviewConfigs->{}", enterpriseReviewConfigs);
                    // Configs with a blank tax number give their operator every mortgage in the
                    // batch. They are grouped by operator account.
                    Map<Long, List<EnterpriseReviewConfig>> superEmailGroupMap = enterpriseReviewConfigs.stream()
                            .filter(e -> e.getTaxNum() == null || e.getTaxNum().equalsIgnoreCase(""))
                            .collect(Collectors.groupingBy(EnterpriseReviewConfig::getOperatorAccountId));
                    log.info("superEmailGroupMap->{}", superEmailGroupMap);
                    // Built after superEmailGroupMap because the filter reads it. An operator who
                    // already has a blank-tax-number config is left out here, so that operator
                    // gets one mail covering all mortgages, not a second mail per tax number.
                    Map<Long, List<EnterpriseReviewConfig>> generalEnterpriseReviewConfigs =
                            enterpriseReviewConfigs.stream()
                                    .filter(e -> e.getTaxNum() != null && !e.getTaxNum().equalsIgnoreCase("")
                                            && CollectionUtils.isEmpty(superEmailGroupMap.get(e.getOperatorAccountId())))
                                    .collect(Collectors.groupingBy(EnterpriseReviewConfig::getOperatorAccountId));
                    log.info("generalEnterpriseReviewConfigs->{}", generalEnterpriseReviewConfigs);

                    String wilmarEmailTemplateCode = messageTemplateConfig.getWilmarEmailTemplateCode();

                    // General and super maps never share an operator, so each operator is mailed
                    // at most once per template.
                    doSendEmail(mortgageList, generalEnterpriseReviewConfigs,
                            wilmarEmailTemplateCode, OperatorLevelEnum.APPROVE);

                    doSendEmail(mortgageList, superEmailGroupMap,
                            wilmarEmailTemplateCode, OperatorLevelEnum.APPROVE);

                    // 只读邮件发送：
                    LambdaQueryWrapper<EnterpriseReviewConfig> lqwRead = new LambdaQueryWrapper<>();
                    lqwRead.eq(EnterpriseReviewConfig::getIsDelete, DeleteFlagEnum.NORMAL.getFlag())
                            .in(EnterpriseReviewConfig::getOperatorLevel, OperatorLevelEnum.READ_ONLT.getLevel());

                    List<EnterpriseReviewConfig> enterpriseReviewConfigs1 = enterpriseReviewConfigMapper.selectList(lqwRead);
                    log.info("enterpriseReviewConfigs1->{}", enterpriseReviewConfigs1);
                    Map<Long, List<EnterpriseReviewConfig>> superEmailGroupMap1 = enterpriseReviewConfigs1.stream()
                            .filter(e -> e.getTaxNum() == null || e.getTaxNum().equalsIgnoreCase(""))
                            .collect(Collectors.groupingBy(EnterpriseReviewConfig::getOperatorAccountId));
                    log.info("superEmailGroupMap1->{}", superEmailGroupMap1);
                    Map<Long, List<EnterpriseReviewConfig>> generalEnterpriseReviewConfigs1 =
                            enterpriseReviewConfigs1.stream()
                                    .filter(e -> e.getTaxNum() != null && !e.getTaxNum().equalsIgnoreCase("")
                                            && CollectionUtils.isEmpty(superEmailGroupMap1.get(e.getOperatorAccountId())))
                                    .collect(Collectors.groupingBy(EnterpriseReviewConfig::getOperatorAccountId));
                    log.info("generalEnterpriseReviewConfigs1->{}", generalEnterpriseReviewConfigs1);

                    String wilmarEmailTemplateCheckCode = messageTemplateConfig.getWilmarEmailTemplateCheckCode();

                    doSendEmail(mortgageList, generalEnterpriseReviewConfigs1,
                            wilmarEmailTemplateCheckCode, OperatorLevelEnum.READ_ONLT);

                    doSendEmail(mortgageList, superEmailGroupMap1,
                            wilmarEmailTemplateCheckCode, OperatorLevelEnum.READ_ONLT);
                }
            }

        } catch (Exception e) {
            // Failures are only logged. Because of the separate try below, an error here does not
            // stop the reminder emails.
            log.info("发送审批邮件异常:{}", e);
        }
        try {
            // 催促邮件发送：
            List<Mortgage> mortgageRemindList =
                    mortgageMapper.queryMortgageAndTransRelationList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                            0, ProductEnum.QUICK_PAY.getCode());

            if (!CollectionUtils.isEmpty(mortgageRemindList)) {
                LambdaQueryWrapper<EnterpriseReviewConfig> enterpriseReviewConfigLqw = new LambdaQueryWrapper<>();
                // Reminders go to both approvers and read-only operators and are sent under the
                // PAY level. The same super/general split as above keeps an operator from being
                // mailed twice.
                enterpriseReviewConfigLqw.eq(EnterpriseReviewConfig::getIsDelete, DeleteFlagEnum.NORMAL.getFlag())
                        .in(EnterpriseReviewConfig::getOperatorLevel,
                                OperatorLevelEnum.APPROVE.getLevel(), OperatorLevelEnum.READ_ONLT.getLevel());
                List<EnterpriseReviewConfig> enterpriseReviewConfigsAll = enterpriseReviewConfigMapper.selectList(enterpriseReviewConfigLqw);
                log.info("enterpriseReviewConfigs->{}", enterpriseReviewConfigsAll);
                Map<Long, List<EnterpriseReviewConfig>> superEmailGroupMapAll = enterpriseReviewConfigsAll.stream()
                        .filter(e -> e.getTaxNum() == null || e.getTaxNum().equalsIgnoreCase(""))
                        .collect(Collectors.groupingBy(EnterpriseReviewConfig::getOperatorAccountId));
                log.info("superEmailGroupMapAll->{}", superEmailGroupMapAll);
                Map<Long, List<EnterpriseReviewConfig>> generalEnterpriseReviewConfigsAll =
                        enterpriseReviewConfigsAll.stream()
                                .filter(e -> e.getTaxNum() != null && !e.getTaxNum().equalsIgnoreCase("")
                                        && CollectionUtils.isEmpty(superEmailGroupMapAll.get(e.getOperatorAccountId())))
                                .collect(Collectors.groupingBy(EnterpriseReviewConfig::getOperatorAccountId));
                log.info("generalEnterpriseReviewConfigsAll->{}", generalEnterpriseReviewConfigsAll);

                String wilmarEmailTemplateRemindCode = messageTemplateConfig.getWilmarEmailTemplateRemindCode();

                doSendEmail(mortgageRemindList, generalEnterpriseReviewConfigsAll,
                        wilmarEmailTemplateRemindCode, OperatorLevelEnum.PAY);

                doSendEmail(mortgageRemindList, superEmailGroupMapAll,
                        wilmarEmailTemplateRemindCode, OperatorLevelEnum.PAY);
            }


        } catch (Exception e) {
            // Logged only. The scan itself never throws.
            log.info("发送付款邮件异常:{}", e);
        }

    }

    /**
     * 查询结算信息：
     */
    public Map<String, SettlementInfoDto> getSettlementInfoDtoByIdGroup(List<Mortgage> mortgageList) throws Exception {
        return new HashMap<>();
    }

    /**
     * For each operator account, collects the mortgages that operator's configs cover and builds
     * one email. Operators that match nothing are skipped.
     */
    public void doSendEmail(List<Mortgage> mortgageList,
                            Map<Long, List<EnterpriseReviewConfig>> generalEnterpriseReviewConfigs,
                            String templateCode, OperatorLevelEnum alertContent) {
        // groupingBy throws NullPointerException if a purchaser tax number is null. The caller's
        // catch then ends that whole batch.
        Map<String, List<Mortgage>> mortgageGroup = mortgageList.stream()
                .collect(Collectors.groupingBy(Mortgage::getPurchaserTaxNo));
        log.info("mortgageGroup->{}", mortgageGroup);
        generalEnterpriseReviewConfigs.forEach((operatorAccountId, enterpriseReviewConfigList) -> {
            List<Mortgage> mortgageArrayList = Lists.newArrayList();
            enterpriseReviewConfigList.forEach(enterpriseReviewConfig -> {
                List<Mortgage> tempMortgageList;
                // A config with a tax number matches only mortgages whose purchaser tax number
                // equals it. A blank tax number matches the whole list.
                if (enterpriseReviewConfig.getTaxNum() != null && !enterpriseReviewConfig.getTaxNum().equalsIgnoreCase("")) {
                    tempMortgageList = mortgageGroup.get(enterpriseReviewConfig.getTaxNum());
                } else {
                    tempMortgageList = mortgageList;
                }
                if (!CollectionUtils.isEmpty(tempMortgageList)) {
                    mortgageArrayList.addAll(tempMortgageList);
                }
            });
            if (CollectionUtils.isEmpty(mortgageArrayList)) {
                log.info("未匹配到可以发送给该审批人的信息:enterpriseReviewConfigList->{}", enterpriseReviewConfigList);
                return;
            }
            log.info("匹配到可以发送给该审批人的信息:enterpriseReviewConfigList->{}", enterpriseReviewConfigList);
            List<Long> mortgageRecordIds = mortgageArrayList.stream()
                    .map(Mortgage::getRecordId)
                    .collect(Collectors.toList());
            List<MortgageRecordExport> mortgageRecordExportList = getMortgageRecordExports(mortgageRecordIds, templateCode);
            if (enterpriseReviewConfigList.size() > 0) {
                // Only the first config of the operator is passed on. All configs in one group
                // share the same operator account ID.
                EnterpriseReviewConfig enterpriseReviewConfig = enterpriseReviewConfigList.get(0);
                buildEmailContent(enterpriseReviewConfig, mortgageRecordExportList, alertContent);
            }
        });
    }

    /**
     * Returns true when at least `hour` hours have passed since tableTime. A future tableTime
     * returns false. Example: 9,000,000 ms is 2.5 hours, so hour 2 gives true and hour 3 gives
     * false. A string that does not parse throws ParseException, and a null hour fails on
     * unboxing.
     */
    public boolean judgmentDate(String tableTime, Integer hour) throws Exception {
        // Now is formatted to whole seconds, so milliseconds are dropped before the difference is
        // taken.
        String currentTime = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        // The single-letter M and d also accept zero-padded months and days, so "2024-3-5" and
        // "2024-03-05" both parse. Both dates use the default time zone, so the zone cancels out
        // in the difference.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
        Date start = sdf.parse(tableTime);
        Date end = sdf.parse(currentTime);
        long cha = end.getTime() - start.getTime();
        if (cha < 0) {
            return false;
        }
        double result = cha * 1.0 / (1000 * 60 * 60);
        if (result >= hour) {
            return true;
        }
        return false;
    }

    /**
     * True as soon as any record's apply time is at least 48 hours old. An empty list gives false.
     */
    private Boolean mortgageJudgmentDate(List<MortgageRecordExport> mortgageRecordExportList, Integer hour) {
        for (MortgageRecordExport mortgageRecordExport : mortgageRecordExportList) {
            try {
                if (!judgmentDate(mortgageRecordExport.getApplyTime(), 48)) {
                    continue;
                }
                return true;
            } catch (Exception ex) {
                log.error("时间判断转行异常,{}", ex);
            }
        }
        return false;
    }

    /**
     * Builds one HTML mail that lists every record in the batch and sends it to the operator of
     * the given review config. The count and the alarm level cover the whole list.
     */
    public void buildEmailContent(EnterpriseReviewConfig enterpriseReviewConfig, List<MortgageRecordExport> mortgageRecordExportList, OperatorLevelEnum operatorLevelEnum) {
        String preHtml = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\"><meta http-equiv=\"X-UA-Compatible\"content=\"IE=edge\"><meta name=\"viewport\"content=\"width=device-width, initial-scale=1.0\"><title>邮件模板</title><style> .template-box{width: 840px;margin: 0 auto;}.top-content{text-align: center;}.main-content{padding: 5px 15px 20px;margin-bottom: 20px;border: 1px solid #ececec;border-radius: 2px;}.top-content .svg-box .warning-icon{width: 80px;}.top-content .title{font-size: 22px;}.top-content .desc-box{margin: 25px 0 22px;font-size: 14px;}.top-content .desc-box .tag{padding: 0 7px;line-height: 20px;color: #ff4d4f;background-color: #fff2f0;border: 1px solid #ffccc7;border-radius: 2px;}.top-content .desc-box .tag.yellow{color: #faad14;background-color: #fffbe6;border-color: #ffe58f;}.top-content .button{display: inline-block;}.top-content .button:active{opacity: 0.8;}.top-content .button a{display: inline-block;height: 35px;line-height: 35px;padding: 0 22px;font-size: 14px;color: #ffffff;background-color: #1890ff;border-radius: 2px;text-decoration: none;}.divider{width: 95%;height: 1px;margin: 20px auto 15px;background-color: #ececec;}.middle-content .title{margin-bottom: 20px;}.middle-content .table{width: 806px;border-left: 1px solid #666666;}.middle-content .table th, .middle-content .table td{padding: 8px 20px;border-right: 1px solid #666666;border-bottom: 1px solid #666666;}.middle-content .table th{padding: 10px 20px;background-color: rgb(45, 183, 245);border-top: 1px solid #666666;}.bottom-content{text-align: center;}.bottom-content .logo{width: 20px;}.bottom-content .title{color: #666666;vertical-align: top;}</style></head><body><div class=\"template-box\"><div class=\"main-content\"><div class=\"top-content\"><div class=\"svg-box\"><img src=\"https://assets.example/warning_icon.png\" alt=\"warningIcon\" class=\"warning-icon\"></div><div class=\"title\">";
        String readAlertContent = "笔提前回款申请，请前往SCP系统查看，并提醒采购负责人审批！";
        String approvalAlertContent = "笔提前回款申请，请前往SCP系统审批！";
        String financeAlertContent = "笔提前回款申请审批通过暂未付款，请及时通知财务审批付款！";
        String content2_1 = "您的审批任务最长已超过";
        String alertContent = null;
        // Read-only and approving operators get different counts wording. Any other level gets the
        // finance wording, and its wait sentence talks about payment instead of approval.
        if (operatorLevelEnum.getLevel().equals(OperatorLevelEnum.READ_ONLT.getLevel())) {
            alertContent = readAlertContent;
        } else if (operatorLevelEnum.getLevel().equals(OperatorLevelEnum.APPROVE.getLevel())) {
            alertContent = approvalAlertContent;
        } else {
            alertContent = financeAlertContent;
            content2_1 = "提前付款最长已超过";
        }
        String content1 = "您有" + mortgageRecordExportList.size() + alertContent+ "</div>";
        // The approval link is inserted exactly as it is configured.
        String tableHead = " </div>"+ " <div class=\"button\"><a href=\"" + approvalUrl + "\" target=\"_blank\" rel=\"noopener noreferrer\">立即处理</a></div></div><div class=\"divider\"></div><div class=\"middle-content\"><div class=\"title\">任务详情</div><table cellspacing=\"0\"cellpadding=\"0\"class=\"table\"><tr><th>供应商名称</th><th>提前回款时间</th><th>提前回款金额</th><th>融资产品</th><th>提交审批时间</th></tr>";
        StringBuilder tr = new StringBuilder("");
        String tailHtml = "</table></div></div><div class=\"bottom-content\"><img src=\"https://assets.example/favicon.png\"alt=\"logo\"class=\"logo\"><span class=\"title\">示例集团提前回款平台</span></div></div></body></html>";
        for (MortgageRecordExport mortgageRecordExport : mortgageRecordExportList) {
            // Names are HTML-escaped before they go into table cells. The amount is set to scale 2
            // without a rounding mode, so an amount needing rounding throws ArithmeticException,
            // and a null amount throws NullPointerException.
            tr.append("<tr><td>").append(mortgageRecordExport.getCompanyName() == null ? null : HtmlUtils.htmlEscape(mortgageRecordExport.getCompanyName()))
                    .append("</td><td>").append(CommonTools.DateParseTime(mortgageRecordExport.getApplyPayDate()))
                    .append("</td><td>").append(mortgageRecordExport.getApplyPayAmount().setScale(2))
                    .append("</td><td>").append(mortgageRecordExport.getProductName() == null ? null : HtmlUtils.htmlEscape(mortgageRecordExport.getProductName()))
                    .append("</td><td>").append(CommonTools.DateParseTime(mortgageRecordExport.getApplyTime()))
                    .append("</td></tr>");
        }
        StringBuilder htmlContent = new StringBuilder("");
        htmlContent.append(preHtml)
                .append(content1)
                .append("<div class=\"desc-box\"><span class=\"desc\">");
        String content2_2 = "小时未完成，需要马上处理。</span>";
        String content2 = null;
        String content3 = " <span class=\"tag\">红色预警</span>";
        String content4 = " <span class=\"tag yellow\">黄色预警</span>";
        Integer hour24 = 24;
        Integer hour48 = 48;
        String alarmContent = null;
        // 超过48小时红色预警，超过24小时黄色预警
        if (mortgageJudgmentDate(mortgageRecordExportList, hour48)) {
            alarmContent = content3;
            content2 = content2_1 + hour48 + content2_2;
        } else if (mortgageJudgmentDate(mortgageRecordExportList, hour24)) {
            alarmContent = content4;
            content2 = content2_1 + hour24 + content2_2;
        }
        // The wait-time sentence and the tag are written only when one of the thresholds was hit.
        if (!(alarmContent == null)) {
            htmlContent.append(content2).append(alarmContent);
        }
        htmlContent.append(tableHead)
                .append(tr)
                .append(tailHtml);
        Map<String, Object> emailRequestMap = new HashMap<>();
        emailRequestMap.put("content", htmlContent);
        emailRequestMap.put("email", enterpriseReviewConfig.getOperatorEmail());
        String senderName = "示例集团提前回款平台";
        emailRequestMap.put("senderName", senderName);
        String title = messageTemplateConfig.getWilmarEmailTitle();
        emailRequestMap.put("subject", title);
        emailRequestMap.put("emailTitle", title);
        messageService.doSendEmail(MessageTemplateConfig.EMAIL_TYPE_CONTENT, emailRequestMap);
    }

    /**
     * Sends a templated mail with exactly one attachment, and the record count is put into the
     * template as sum.
     */
    public void buildEmail(EnterpriseReviewConfig enterpriseReviewConfig, List<Mortgage> mortgageList, String sheetName, String fileUrl, String templateCode) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("purchasingAgent", enterpriseReviewConfig.getOperatorUserName());
        paramsMap.put("purchasingEmail", enterpriseReviewConfig.getOperatorEmail());
        paramsMap.put("sum", "" + mortgageList.size());
        Map<String, String> attachments = new HashMap<>();
        attachments.put("displayName", sheetName);
        attachments.put("fileUrl", fileUrl);
        List<Map<String, String>> attachmentsList = Lists.newArrayList();
        attachmentsList.add(attachments);
        paramsMap.put("attachments", "" + mortgageList.size());
        sendEmailToSupportEmail(paramsMap, attachmentsList, templateCode);
    }

    public Export2ExcelMortgageEmailDTO buildExport2ExcelMortgageEmailDTO(Map<String, SettlementInfoDto> settlementInfoDtoByIdGroup, Mortgage mortgage) {
        Export2ExcelMortgageEmailDTO export2ExcelMortgageEmailDTO = new Export2ExcelMortgageEmailDTO();
        // Matching properties are copied first. The explicit setters below then override the
        // copied values.
        BeanUtils.copyProperties(mortgage, export2ExcelMortgageEmailDTO);
        export2ExcelMortgageEmailDTO.setAssertNo(mortgage.getAssertNo());
        Product product = productMapper.queryProductByCode(mortgage.getProductCode());
        // If no product matches the code, the product name keeps whatever the property copy left
        // in it.
        if (product != null) {//融资产品
            export2ExcelMortgageEmailDTO.setProductName(product.getName());
        }
        export2ExcelMortgageEmailDTO.setAmount(mortgage.getAmount());
        export2ExcelMortgageEmailDTO.setActualAmount(mortgage.getActualAmount());
        // Pay date, amount and actual amount must be non-null, or this method throws
        // NullPointerException.
        export2ExcelMortgageEmailDTO.setPayDate(mortgage.getPayDate().toString());
        ProductEnum.getDesByCode(mortgage.getProductCode());
        export2ExcelMortgageEmailDTO.setTransTypeDesc("付款申请单");
        // 冲抵金额=交易金额 - 实际付款
        export2ExcelMortgageEmailDTO.setInterestAmount((mortgage.getAmount().subtract(mortgage.getActualAmount())));
        return export2ExcelMortgageEmailDTO;
    }

    public org.springframework.http.ResponseEntity sendEmailToSupportEmail(Map<String, String> paramsMap, List<Map<String, String>> attachmentList, String templateCode) {
        Map<String, String> props = Maps.newHashMap();
        props.put("purchasingAgent", paramsMap.get("purchasingAgent"));
        props.put("sum", paramsMap.get("sum"));
        // The send time uses the server's default time zone, to the minute, for example 2000-01-01
        // 09:05.
        String currentDateTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        props.put("sendTime", currentDateTime);
        String title = messageTemplateConfig.getWilmarEmailTitle();
        String sendName = "示例集团提前回款平台";
        // The remind template gets its own title. A null templateCode falls back to the default
        // title, because equals is called on the configured code.
        if (messageTemplateConfig.getWilmarEmailTemplateRemindCode().equals(templateCode)) {
            title = messageTemplateConfig.getWilmarEmailRemindTitle();
        }
        Map<String, Object> emailRequestMap = Maps.newHashMap();
        emailRequestMap.put("templateCode", templateCode);
        emailRequestMap.put("email", paramsMap.get("purchasingEmail"));
        emailRequestMap.put("tenantId", tenantId);
        emailRequestMap.put("appId", appId);
        emailRequestMap.put("props", props);
        emailRequestMap.put("emailTitle", title);
        return messageService.sendTemplateEmailAttachement(templateCode, props, paramsMap.get("purchasingEmail"), null, title, sendName, attachmentList);
    }


    /**
     * A new loan record starts in Loan_Wait, with the current user as creator and updater. Because
     * only Loan_Fail is skipped above, it counts against the remaining amount as soon as it is
     * stored.
     */
    private MortgageLoanRecord buildMortgageLoanRecord(BigDecimal amount, Mortgage mortgage) {
        MortgageLoanRecord mortgageLoanRecord = new MortgageLoanRecord();
        mortgageLoanRecord.setAmount(amount);
        mortgageLoanRecord.setMortgageRecordId(mortgage.getRecordId());
        mortgageLoanRecord.setUpdateBy(UserUtils.getUserInfo().getId());
        mortgageLoanRecord.setCreateBy(UserUtils.getUserInfo().getId());
        mortgageLoanRecord.setStatus(MortgageLoanRecordEnum.Loan_Wait.getState());
        return mortgageLoanRecord;
    }

    /**
     * Works out what is left of the mortgage after this approval: the mortgage amount, minus every
     * loan record not in Loan_Fail, minus the requested amount. Example: amount 1000, records 300
     * pending and 200 failed, request 600 gives 1000 - 300 - 600 = 100. A request of 800 gives
     * -100 and is rejected. Exactly zero left is allowed.
     */
    private BigDecimal validateApproveAmount(Mortgage mortgage, BigDecimal amount) {
        if (mortgage == null) {
            throw new BusinessCheckException(Message.NO_MORTGAGE_RECORD);
        }
        BigDecimal leftAmount = mortgage.getAmount();
        List<MortgageLoanRecord> mortgageLoanRecordList = mortgageLoanRecordMapper.getMortgageLoanRecordByMortgageRecordId(mortgage.getRecordId());
        if (!CollectionUtils.isEmpty(mortgageLoanRecordList)) {
            for (MortgageLoanRecord mortgageLoanRecord : mortgageLoanRecordList) {
                // Failed loans no longer hold any of the amount, so only they are skipped. Pending
                // and successful records both count as used.
                if (mortgageLoanRecord.getStatus() == MortgageLoanRecordEnum.Loan_Fail.getState()) {
                    continue;
                }
                leftAmount = leftAmount.subtract(mortgageLoanRecord.getAmount());
            }
        }
        leftAmount = leftAmount.subtract(amount);
        // Only a negative result is refused. The returned value is the amount still free after
        // this request.
        if (leftAmount.compareTo(BigDecimal.ZERO) == -1) {
            log.error("{} ,mortgage:{},amount{}", JSON.toJSONString(Message.INSUFFICIENT_AMOUNT), mortgage, amount);
            throw new BusinessCheckException(Message.INSUFFICIENT_AMOUNT);

        }
        return leftAmount;
    }

  /**
   * Tab counts and amount totals for the core-company mortgage list. Non-core users get zeros.
   */
  public MortgageStatusAmountDto queryMortgageStatusAmount(Long tenantRecordId,
      String settlementNo, Long companyRecordId, String assertNo,
      String startPaymentDate, String endPaymentDate,
      String minMortgageAmount, String maxMortgageAmount,
      String planPayDateStart, String planPayDateEnd, String transNo,
      String productCode, String transSettlementNo, String payApplyNo) {
    log.info(
        "[执行查询核心企业债权列表tab栏数量汇总接口] "
            + "settlementNo:{}, companyRecordId:{}, assertNo:{}, startPaymentDate:{}, "
            + "endPaymentDate:{}, minMortgageAmount:{}, maxMortgageAmount:{}",
        settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount);
    MortgageStatusAmountDto mortgageStatusAmountDto = new MortgageStatusAmountDto();
    // Only the counts are preset, so the early returns report zero counts. The BigDecimal totals
    // are set only once mortgages have been found.
    mortgageStatusAmountDto.setEnterpriseAuditingAmount(CommonConstant.ZERO);
    mortgageStatusAmountDto.setEnterpriseAuditingPassAmount(CommonConstant.ZERO);
    mortgageStatusAmountDto.setCapitalAuditingPassAmount(CommonConstant.ZERO);
    mortgageStatusAmountDto.setEnterpriseAuditingRejectAmount(CommonConstant.ZERO);
    mortgageStatusAmountDto.setEnterpriseAllAmount(CommonConstant.ZERO);
    IAuthorizedUser userInfo = UserUtils.getUserInfo();
    // 核心企业才能显示
    Boolean boo = centerConsumerInfoService.verifyIsCenterConsumer();
    if (!boo) {
      log.warn("[当前登录用户不是核心企业] tenantId:{}", userInfo.getTenantId());
      return mortgageStatusAmountDto;
    }
    Product product;

    // hasText treats a blank or whitespace-only productCode as absent. queryPayableTabAmount
    // checks only for null and "", so there a whitespace-only code counts as present.
    if (StringUtils.hasText(productCode)) {
      // 前台以传递，直接根据productCode查询出对应的产品
      product = productMapper.queryProductByCode(productCode);
    } else {
      // 否则按照登陆人身份去获取绑定的产品
      List<Product> products = productMapper.queryProductInfoByCenterConsumerRecordId(userInfo.getTenantId(), null);
      // Uses whichever product the mapper returns first for the tenant.
      product = products.get(0);
    }

    CenterConsumerInfo consumerInfo = centerConsumerInfoMapper.selectById(product.getCenterConsumerRecordId());
    FunderInfo funderInfo = funderInfoMapper.selectById(product.getFunderRecordId());
    List<Mortgage> mortgages;
    // The product is self-funded when the funder code matches the core company's tenant code,
    // ignoring case. Only then are the authorised company accounts added as a filter.
    if (funderInfo.getFunderCode().equalsIgnoreCase(consumerInfo.getTenantCode())) {
      // 核心企业自己的账户
      List<String> companyTaxList = queryAuthCompanyCurrentAccount();
      // An empty account list is sent as null, the same value the other branch sends.
      // transSettlementNo and payApplyNo are applied only in this self-funded branch.
      if (companyTaxList.isEmpty()) {
        mortgages = mortgageMapper
            .queryMortgageStatusInfo(settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate,
                minMortgageAmount, maxMortgageAmount, tenantRecordId, productCode, planPayDateStart, planPayDateEnd,
                transNo,
                null, transSettlementNo, payApplyNo);
      } else {
        mortgages = mortgageMapper
            .queryMortgageStatusInfo(settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate,
                minMortgageAmount, maxMortgageAmount, tenantRecordId, productCode, planPayDateStart, planPayDateEnd,
                transNo,
                companyTaxList, transSettlementNo, payApplyNo);
      }
    } else {
      // Not self-funded, so the account list, transSettlementNo and payApplyNo are all left out of
      // the query.
      mortgages = mortgageMapper
          .queryMortgageStatusInfo(settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate,
              minMortgageAmount, maxMortgageAmount, tenantRecordId, productCode, planPayDateStart, planPayDateEnd,
              transNo, null, null, null);
    }
    if (CollectionUtils.isEmpty(mortgages)) {
      return mortgageStatusAmountDto;
    }
    long auditingAmount = mortgages.stream().filter(
        item -> MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus() == item.getStatus())
        .count();
    // reduce without an identity yields an empty Optional when nothing matches. The orElse calls
    // below turn that into 0.
    Optional<BigDecimal> toBeApproveAmount = mortgages.stream().filter(
        item -> MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus() == item.getStatus())
        .map(Mortgage::getAmount).reduce((b1, b2) -> b1.add(b2));
    long auditingRejectAmount = mortgages.stream().filter(
        item -> MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus() == item.getStatus()
            || MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus() == item.getStatus()
            || MortgageStatusEnum.OP_AUDITING_REJECT.getStatus() == item.getStatus()).count();
    Optional<BigDecimal> rejectApproveAmount = mortgages.stream().filter(
        item -> MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus() == item.getStatus()
            ||
            MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus() == item.getStatus()
            || MortgageStatusEnum.OP_AUDITING_REJECT.getStatus() == item.getStatus()).map(Mortgage::getAmount)
        .reduce((b1, b2) -> b1.add(b2));
    long auditingPassAmount;
    Optional<BigDecimal> enterpriseApproveAmount;
    Optional<BigDecimal> capitalApproveAmount;
    // Same self-funded test as above, done again with the operands swapped. Both comparisons
    // ignore case.
    if (consumerInfo.getTenantCode().equalsIgnoreCase(funderInfo.getFunderCode())) {
      auditingPassAmount = mortgages.stream().filter(item ->
          ( MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == item.getStatus()
              || MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus()== item.getStatus()
              || MortgageStatusEnum.ALREADY_LOAN.getStatus() == item.getStatus()
              || MortgageStatusEnum.OP_AUDITING_PASS.getStatus() == item.getStatus())
      ).count();
      enterpriseApproveAmount = mortgages.stream().filter(item ->
          (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == item.getStatus()
              || MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus() == item.getStatus()
              || MortgageStatusEnum.ALREADY_LOAN.getStatus() == item.getStatus()
              || MortgageStatusEnum.OP_AUDITING_PASS.getStatus() == item.getStatus())).map(Mortgage::getAmount)
          .reduce((b1, b2) -> b1.add(b2));
      // In this branch ALREADY_LOAN is summed on the enterprise side. In the other branch it is
      // summed on the capital side. Each mortgage's amount lands in at most one of the two totals.
      capitalApproveAmount = mortgages.stream().filter(item -> MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus() == item.getStatus()
          || MortgageStatusEnum.PARTIAL_LOAN.getStatus() == item.getStatus()
          || MortgageStatusEnum.REPAYMENT_LOAN.getStatus() == item.getStatus()).map(Mortgage::getAmount)
          .reduce((b1, b2) -> b1.add(b2));
    } else {
      auditingPassAmount = mortgages.stream().filter(item ->
          (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == item.getStatus()
              || MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus() == item.getStatus()
              || MortgageStatusEnum.OP_AUDITING_PASS.getStatus() == item.getStatus()
          )).count();
      enterpriseApproveAmount = mortgages.stream()
          .filter(item -> (MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus() == item.getStatus()
              ||  MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus() == item.getStatus()
              || MortgageStatusEnum.OP_AUDITING_PASS.getStatus() == item.getStatus()
          )).map(Mortgage::getAmount).reduce((b1, b2) -> b1.add(b2));
      capitalApproveAmount = mortgages.stream()
          .filter(item -> MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus() == item.getStatus()
              || MortgageStatusEnum.PARTIAL_LOAN.getStatus() == item.getStatus()
              || MortgageStatusEnum.ALREADY_LOAN.getStatus() == item.getStatus()
              || MortgageStatusEnum.REPAYMENT_LOAN.getStatus() == item.getStatus())
          .map(Mortgage::getAmount).reduce((b1, b2) -> b1.add(b2));
    }

    // Counted as whatever is left once the waiting, rejected and passed counts are taken away, so
    // any status outside those three groups lands here, not only CAPITAL_AUDITING_PASS. For
    // example, 10 mortgages with 2 waiting, 1 rejected and 3 passed give 4. Changing a filter
    // above changes this number too.
    int capitalAuditingPassAmount =
        mortgages.size() - (int) auditingAmount - (int) auditingRejectAmount - (int) auditingPassAmount;

    Optional<BigDecimal> totalApproveAmount = mortgages.stream().map(Mortgage::getAmount).reduce((b1, b2) -> b1.add(b2));
    mortgageStatusAmountDto.setEnterpriseAuditingAmount((int) auditingAmount);
    mortgageStatusAmountDto.setEnterpriseAuditingPassAmount((int) auditingPassAmount);
    mortgageStatusAmountDto.setEnterpriseAuditingRejectAmount((int) auditingRejectAmount);
    mortgageStatusAmountDto.setCapitalAuditingPassAmount(capitalAuditingPassAmount);
    mortgageStatusAmountDto.setEnterpriseAllAmount(mortgages.size());
    // 总金额
    mortgageStatusAmountDto.setToBeApproveAmount(toBeApproveAmount.orElse(new BigDecimal(0)));
    mortgageStatusAmountDto.setEnterpriseApproveAmount(enterpriseApproveAmount.orElse(new BigDecimal(0)));
    mortgageStatusAmountDto.setRejectApproveAmount(rejectApproveAmount.orElse(new BigDecimal(0)));
    mortgageStatusAmountDto.setCapitalApproveAmount(capitalApproveAmount.orElse(new BigDecimal(0)));
    mortgageStatusAmountDto.setTotalApproveAmount(totalApproveAmount.orElse(new BigDecimal(0)));

    return mortgageStatusAmountDto;
  }

  /**
   * Repaid and unpaid counts for the payable tab. Non-core users get zeros.
   */
  public PayableTabAmountDto queryPayableTabAmount(Long tenantRecordId,
      String settlementNo, Long companyRecordId, String assertNo,
      String startPaymentDate, String endPaymentDate,
      String minMortgageAmount, String maxMortgageAmount,
      String planPayDateStart, String planPayDateEnd,
      String transNo, String productCode, String transSettlementNo, String payApplyNo) {
    log.info(
        "[执行核心企业应付债权tab对应数量接口]"
            + "settlementNo:{}, companyRecordId:{}, assertNo:{}, startPaymentDate:{}, "
            + "endPaymentDate:{}, minMortgageAmount:{}, maxMortgageAmount:{}, transSettlementNo:{}, payApplyNo:{}",
        settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount,
        transSettlementNo, payApplyNo);
    // Every branch below assigns this, so the null start value is never read.
    List<CenterMortRepaymentStatusDto> repaymentStatusDtos = null;
    PayableTabAmountDto payableTabAmountDto = new PayableTabAmountDto();
    payableTabAmountDto.setNoRepaymentAllAmount(CommonConstant.ZERO);
    payableTabAmountDto.setRepaymentAllAmount(CommonConstant.ZERO);
    IAuthorizedUser userInfo = UserUtils.getUserInfo();
    // 核心企业才能显示
    Boolean boo = centerConsumerInfoService.verifyIsCenterConsumer();
    if (!boo) {
      log.warn("[当前登录用户不是核心企业] tenantId:{}", userInfo.getTenantId());
      return payableTabAmountDto;
    }
    int repaymentAllSize;
    int noRepaymentAllSize;
    if (null != productCode && !"".equals(productCode)) {
      // productCode存在;
      Product product = productMapper.queryProductByCode(productCode);
      CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.selectById(product.getCenterConsumerRecordId());
      FunderInfo funderInfo = funderInfoMapper.selectById(product.getFunderRecordId());
      // Here the self-funded test is case-sensitive, unlike in queryMortgageStatusAmount.
      if (centerConsumerInfo.getTenantCode().equals(funderInfo.getFunderCode())) {
        // 只查自身账户 已贷审核通过 未还款 已还款
        List<String> companyTaxList = queryAuthCompanyCurrentAccount();
        // Self-funded: only ENTERPRISE_AUDITING_PASS and ALREADY_LOAN are fetched. ALREADY_LOAN
        // counts as repaid and ENTERPRISE_AUDITING_PASS as unpaid, so the two counts add up to the
        // list size.
        repaymentStatusDtos = mortgageMapper.selectableTabInfo(settlementNo, companyRecordId, assertNo,
            startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount, tenantRecordId, productCode,
            planPayDateStart, planPayDateEnd, transNo,
            Lists.newArrayList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                MortgageStatusEnum.ALREADY_LOAN.getStatus()),
            companyTaxList, transSettlementNo, payApplyNo);
        // 已还款，根据状态区分;
        repaymentAllSize = (int) repaymentStatusDtos.stream()
            .filter(item -> Integer.valueOf(MortgageStatusEnum.ALREADY_LOAN.getStatus()).equals(item.getStatus())).count();
        // 未还款，根据状态区分;
        noRepaymentAllSize = (int) repaymentStatusDtos.stream()
            .filter(item -> Integer.valueOf(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus())
                .equals(item.getStatus())).count();
      } else {
        // Not self-funded: every status in payableAllStatus is fetched, and anything that is not
        // REPAYMENT_LOAN counts as unpaid.
        repaymentStatusDtos = mortgageMapper.selectableTabInfo(settlementNo, companyRecordId, assertNo,
            startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount, tenantRecordId, productCode,
            planPayDateStart, planPayDateEnd, transNo, CommonConstant.payableAllStatus, null, null, null);
        // 已还款，根据状态区分;
        repaymentAllSize = (int) repaymentStatusDtos.stream()
            .filter(item -> Integer.valueOf(MortgageStatusEnum.REPAYMENT_LOAN.getStatus()).equals(item.getStatus()))
            .count();
        // 未还款，根据状态区分;
        noRepaymentAllSize = repaymentStatusDtos.size() - repaymentAllSize;
      }

    } else {
      // productCode不存在
      repaymentStatusDtos = mortgageMapper.selectableTabInfo(settlementNo, companyRecordId, assertNo, startPaymentDate,
          endPaymentDate, minMortgageAmount, maxMortgageAmount, tenantRecordId, productCode, planPayDateStart,
          planPayDateEnd, transNo, CommonConstant.payableAllStatus, null, null, null);
      // 已还款，根据状态区分;
      repaymentAllSize = (int) repaymentStatusDtos.stream()
          .filter(item -> Integer.valueOf(MortgageStatusEnum.REPAYMENT_LOAN.getStatus()).equals(item.getStatus()))
          .count();
      // 未还款，根据状态区分;
      noRepaymentAllSize = repaymentStatusDtos.size() - repaymentAllSize;
    }
    payableTabAmountDto.setRepaymentAllAmount(repaymentAllSize);
    payableTabAmountDto.setNoRepaymentAllAmount(noRepaymentAllSize);
    return payableTabAmountDto;
  }

  /**
   * 向上海银行推送待同步的债权信息
   *
   * @param flag 标志
   */
  @Override
  public Boolean mortgageInfoSync(String flag) {
    List<Mortgage> mortgageList = Lists.newArrayList();
    List<Mortgage> opAuditingPassMortgageList =
        getMortgageList(FunderNameEnum.SHANG_HAI_YIN_HANG, BusModeRecordEnum.Reverse, IsAuditEnum.YES,
            MortgageStatusEnum.OP_AUDITING_PASS);
    mortgageList.addAll(opAuditingPassMortgageList);
    List<Mortgage> enterpriseAuditingPassMortgageList =
        getMortgageList(FunderNameEnum.SHANG_HAI_YIN_HANG, BusModeRecordEnum.Reverse, IsAuditEnum.NO,
            MortgageStatusEnum.ENTERPRISE_AUDITING_PASS);
    mortgageList.addAll(enterpriseAuditingPassMortgageList);
    pushMortgageToShBank(flag, mortgageList);
    return true;
  }

  /**
   * 获取需要推送上海银行债权表信息
   * @param funderNameEnum 资金方枚举
   * @param busModeRecordEnum 业务模式枚举
   * @param productIsAuditEnum 是否需要运营审核枚举
   * @param mortgageStatusEnum 债权状态枚举
   */
  private List<Mortgage> getMortgageList(FunderNameEnum funderNameEnum, BusModeRecordEnum busModeRecordEnum,
                                         IsAuditEnum productIsAuditEnum, MortgageStatusEnum mortgageStatusEnum) {
    // Returns an empty list as soon as there are no products or no loans, so the IN condition
    // below is never built from an empty list.
    List<Mortgage> mortgageList = Lists.newArrayList();
    List<Product> productList = productMapper.queryProductList(funderNameEnum, busModeRecordEnum, productIsAuditEnum);
    if (CollectionUtils.isEmpty(productList)) {
      return mortgageList;
    }
    List<Long> productRecordIdList = productList.stream()
        .map(Product::getRecordId).collect(Collectors.toList());
    List<Loan> queryLoanList = loanMapper.queryLoanListByProductRecordId(productRecordIdList);
    if (CollectionUtils.isEmpty(queryLoanList)) {
      return mortgageList;
    }
    LambdaQueryWrapper<Mortgage> queryWrapper =
        new LambdaQueryWrapper<Mortgage>()
            .eq(Mortgage::getStatus, mortgageStatusEnum.getStatus())
            .eq(Mortgage::getDeleteFlag, 0)
            .in(Mortgage::getLoanRecordId, queryLoanList.stream().map(Loan::getRecordId).collect(Collectors.toList()));
    mortgageList = mortgageMapper.selectList(queryWrapper);
    return mortgageList;
  }

  /**
   * 上海银行推送应收账款
   * @param loanRecordId 放款记录ID
   * @param isAudit 是否需要运营审核
   */
  @Override
  public boolean pushMortgageToShBankByLoanRecordId(String flag, Long loanRecordId, Integer isAudit) {
    // Pushes the mortgages of a single loan, picking the status by whether the product needs
    // operations review.
    LambdaQueryWrapper<Mortgage> mortgageLambdaQueryWrapper =
        new LambdaQueryWrapper<Mortgage>()
            .eq(Mortgage::getLoanRecordId, loanRecordId)
            .eq(Mortgage::getDeleteFlag, 0);
    // isAudit must not be null, because equals is called on it. Any value other than the YES code
    // selects ENTERPRISE_AUDITING_PASS.
    if (isAudit.equals(IsAuditEnum.YES.getCode())) {
      mortgageLambdaQueryWrapper.eq(Mortgage::getStatus, MortgageStatusEnum.OP_AUDITING_PASS.getStatus());
    } else {
      mortgageLambdaQueryWrapper.eq(Mortgage::getStatus, MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus());
    }
    List<Mortgage> mortgageList = mortgageMapper.selectList(mortgageLambdaQueryWrapper);
    // The list is passed on even when the query found nothing, and true is returned either way.
    pushMortgageToShBank(flag, mortgageList);
    return true;
  }

    private boolean pushMortgageToShBank(String flag, List<Mortgage> mortgageList) {
        if (CollectionUtils.isEmpty(mortgageList)) {
            log.info("mortgageList is null.");
            return true;
        }
        for (Mortgage mortgage : mortgageList) {
            MortgageDto mortgageDto = new MortgageDto();
            BeanUtils.copyProperties(mortgage, mortgageDto);
            Loan loan = loanMapper.selectById(mortgageDto.getLoanRecordId());
            if (loan == null) {
                log.error("[融资id未查询到对应融资记录] loanRecordId:{}", mortgageDto.getLoanRecordId());
                continue;
            }
            // The name is built as F_<creditApplyNo>_<assertNo>_YL.
            String zipFileName = "F_" + loan.getCreditApplyNo() + "_" + mortgage.getAssertNo() + "_" + "YL";
            log.info("pushMortgageToShBank-zipFileName {}", zipFileName);
            // 文件打包给资方
            Boolean compressFileForCapitalResult = compressFileForCapital(mortgageDto, zipFileName, flag);
            // A failed packaging skips only this mortgage. The method still returns true, so
            // per-item failures show up only in the log.
            if (!compressFileForCapitalResult) {
                log.info("通用文件下载失败 mortgage:{}", mortgage);
                continue;
            }
            // 应收导入资方
            Boolean importReceivableResult = iReceivableService.importReceivable(mortgageDto);
            // compressFileForCapitalResult is always true here because of the continue above, so
            // only the import result decides whether the status moves to capital auditing pending.
            if (compressFileForCapitalResult && importReceivableResult) {
                int updateSize = mortgageMapper.updateStatusByIdApprove(MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(),
                        mortgage.getRecordId(), null, UserUtils.getUserInfo().getUsername());
                Boolean boo = insertOperateLog(mortgage.getRecordId(), MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(), operateLogContent.getCapitalAuditingPending());
                log.info("mortgage:{} ,updateSize:{}, boo:{}", mortgage, updateSize, boo);
            }

        }
        return true;
    }


    public Boolean insertOperateLog(Long recordId, int state, String content) {
        MortgageOperationLogVo logVo = new MortgageOperationLogVo();
        logVo.setMortgageRecordId(recordId);
        logVo.setStatus(state);
        logVo.setOperateContent(content);
        return logService.insertLog(logVo);
    }

    /**
     * 校验签约、合同编号及合同时间
     *
     * @param companyRecordId
     * @param centerConsumerRecordId
     * @param productCode
     * @param transType              交易类型
     * @return
     */
    private Loan checkLoanSign(Long companyRecordId, Long centerConsumerRecordId,
                               String productCode, Integer transType) {
        List<Loan> loans = loanMapper.queryLoanInfoByCenterConsumerRecordId(centerConsumerRecordId, companyRecordId, productCode);
        if (CollUtil.isEmpty(loans)) {
            throw new BusinessCheckException(Message.NO_AGREEMENT_SIGN_ERR);
        }
        // Only the first returned loan is used. It must have status 1 and a contract number.
        Loan loan = loans.get(0);
        if (CommonConstant.ONE.intValue() != loan.getStatus()) {
            throw new BusinessCheckException(Message.LOAN_STATUS_ERR);
        }
        if (StrUtil.isBlank(loan.getContractNo())) {
            throw new BusinessCheckException(Message.NO_CONTRACT_NO_ERR);
        }
        // The agreement data is checked only when transType is null or 0.
        if (null == transType || transType == CommonConstant.ZERO) {
            checkExt(loan.getExt());
        }
        return loan;
    }

    private void checkExt(String ext) {
        if (StrUtil.isBlank(ext)) {
            throw new BusinessCheckException(Message.NO_AGREEMENT_SIGN_ERR);
        }
        MCAgrmtContrQueryOpRep mcAgrmtContrQueryOpRep = JSON.parseObject(ext, MCAgrmtContrQueryOpRep.class);
        // Only the first agreement entry is checked, and its contract status must be "1".
        if (!StrUtil.equals(mcAgrmtContrQueryOpRep.getAgreementOpResultSet().get(0).getCntrStat(), "1"))
            throw new BusinessCheckException(Message.NO_AGREEMENT_SIGN_ERR);
        String begin = mcAgrmtContrQueryOpRep.getProductOpResultSet().get(0).getDateBegin();
        String end = mcAgrmtContrQueryOpRep.getProductOpResultSet().get(0).getEndDate();
        // The contract is valid from the start of its begin day through the end of its end day,
        // both inclusive.
        if (DateUtil.date().before(DateUtil.beginOfDay(DateUtil.parseDate(begin))) ||
                DateUtil.date().after(DateUtil.endOfDay(DateUtil.parseDate(end)))) {
            throw new BusinessCheckException(Message.NO_CONTRACT_NO_TIME_ERR, begin.replaceAll("-", "."), end.replaceAll("-", "."));
        }
    }

    private ProductCreditInfo checkProductSign(Long productRecordId, String ConsumerName) {
        LambdaQueryWrapper<ProductCreditInfo> productQW = new LambdaQueryWrapper<ProductCreditInfo>()
                .eq(ProductCreditInfo::getProductRecordId, productRecordId);
        ProductCreditInfo product = productCreditInfoMapper.selectOne(productQW);
        // Expects one credit row for the product, and the agreement status must be 1.
        if (!product.getAgreementStatus().equals(1)) {
            throw new BusinessCheckException(Message.NO_PRODUCT_AGREEMENT_ERR, ConsumerName);
        }
        // Both dates are cut to midnight. Unlike checkExt, the end date is compared at its start,
        // so any time on the end date itself already fails.
        if (DateUtil.date().before(DateUtil.parseDate(DateUtil.format(product.getCreditStartDate(), "yyyy-MM-dd"))) ||
                DateUtil.date().after(DateUtil.parseDate(DateUtil.format(product.getCreditEndDate(), "yyyy-MM-dd")))) {
            throw new BusinessCheckException(Message.NO_PRODUCT_AGREEMENT_ERR, ConsumerName);
        }

        return product;
    }

    /**
     * Runs asynchronously when called through the Spring proxy. It writes one log per mortgage in
     * a single batch, and all of them share one user and one timestamp.
     */
    @Async
    public void insertApplyLog(List<Mortgage> list,
                               Boolean reapply,
                               String reason,
                               String submitLogContent,
                               String resubmitLogContent) {
        List<MortgageOperationLog> logList = new ArrayList<>();
        String username = UserUtils.getUserInfo().getUsername();
        LocalDateTime now = LocalDateTime.now();
        list.forEach(s -> {
            MortgageOperationLog log = new MortgageOperationLog();
            BeanUtil.copyProperties(s, log, CommonConstant.Bean.MORTGAGE);
            // A reapply uses the resubmit template with the reason. Amounts are grouped and kept
            // to two decimals, e.g. 1234567.8 becomes "1,234,567.80".
            log.setOperateContent(reapply ?
                    String.format(resubmitLogContent, NumberUtil.decimalFormat(",##0.00", s.getAmount()), reason) :
                    String.format(submitLogContent, NumberUtil.decimalFormat(",##0.00", s.getAmount())));
            log.setMortgageRecordId(s.getRecordId());
            log.setCreateBy(username);
            log.setCreateTime(now);
            log.setUpdateBy(username);
            log.setUpdateTime(now);
            logList.add(log);
        });
        mortgageOperationLogServiceImpl.saveBatch(logList);
    }

    private List<Mortgage> checkSettlementAmount(List<Mortgage> list, String reason, List<MortgageInvoiceRelation> relation) {
        list.forEach(s -> {
            LambdaQueryWrapper<Mortgage> mortgageQW = new LambdaQueryWrapper<Mortgage>()
                    .eq(Mortgage::getSettlementId, s.getSettlementId())
                    .ne(Mortgage::getStatus, MortgageStatusEnum.DRAFT.getStatus())
                    .eq(Mortgage::getDeleteFlag, 0);
            List<Mortgage> usedList = mortgageMapper.selectList(mortgageQW);
            // No other active, undeleted mortgages on the settlement means nothing is used yet.
            BigDecimal usedSettlementAmount = CollUtil.isEmpty(usedList) ? new BigDecimal("0") : usedList.stream().map(Mortgage::getAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
            if (StrUtil.isNotBlank(reason)) {
                // When a reason is given, this mortgage's own current amount is taken out of the
                // used sum, so only the other mortgages on the settlement count against it.
                usedSettlementAmount = NumberUtil.sub(usedSettlementAmount, s.getAmount());
                s.setDeleteReason(reason);
            }
            Map<Long, List<MortgageInvoiceRelation>> collect = relation.stream().collect(Collectors.groupingBy(MortgageInvoiceRelation::getMortgageRecordId));
            // Every mortgage in the list needs at least one relation row with its recordId, or the
            // lookup yields null.
            BigDecimal total = collect.get(s.getRecordId()).stream().map(MortgageInvoiceRelation::getOccupyAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
            // The bound allows one unit of slack: settlementAmount + 1 must be at least the amount
            // already used plus this mortgage's invoice total. Example: settlement 1000, used 600,
            // invoices 400.50 gives 1001 >= 1000.50, which passes; invoices of 401.50 would fail.
            if (!NumberUtil.isGreaterOrEqual(NumberUtil.add(s.getSettlementAmount(), new BigDecimal("1")), NumberUtil.add(usedSettlementAmount, total))) {
                throw new BusinessCheckException(Message.NO_MATCH_SETTLEMENT_AMOUNT_ERR, s.getSettlementNo());
            }
            // The amount is replaced only after the check, because the subtraction above must use
            // the amount the mortgage held before.
            s.setAmount(total);
        });
        return list;
    }

    private MortgageApplyResponse formatApplyResponse(List<Mortgage> list, BigDecimal financeAmount, ProductCreditInfo product, Loan loan) {
        MortgageApplyResponse response = new MortgageApplyResponse();
        response.setFinanceAmount(financeAmount);
        // The finance ratio is a percentage. Example: 50000 at ratio 80 gives 40000.
        response.setMaxUseAmount(NumberUtil.div(NumberUtil.mul(financeAmount, product.getFinanceRatio()), 100));
        // The product rate is the default. An interest value in the loan's agreement data replaces
        // it when present.
        BigDecimal interest = productMapper.selectById(loan.getProductRecordId()).getRate();
        if (StrUtil.isNotBlank(loan.getExt())) {
            MCAgrmtContrQueryOpRep mcAgrmtContrQueryOpRep = JSON.parseObject(loan.getExt(), MCAgrmtContrQueryOpRep.class);
            String loanInterest = mcAgrmtContrQueryOpRep.getProductOpResultSet().get(0).getInterest();
            if (StrUtil.isNotBlank(loanInterest)) {
                interest = new BigDecimal(loanInterest);
            }
        }
        BigDecimal totalInterest = new BigDecimal("0");
        for (Mortgage mortgage : list) {
            long betweenDay = DateUtil.betweenDay(DateUtil.parse(DateUtil.format(mortgage.getPayDate(), "yyyy-MM-dd"))
                    , DateUtil.date(), true);
            // Daily interest is amount × (days + 1) × rate / 365, cut to 5 decimals with rounding
            // mode 1 (round down). The +1 counts both the pay date and today. Example: 10000 paid
            // 29 days ago at rate 3.65 gives 10000 × 30 × 3.65 / 365 = 3000.
            BigDecimal settlementInterest = mortgage.getAmount()
                    .multiply(new BigDecimal(String.valueOf(NumberUtil.add(betweenDay, 1.F)))).multiply(interest).divide(new BigDecimal("365"), 5, 1);
            totalInterest = totalInterest.add(settlementInterest);
        }
        // Dividing by 10000 removes both percentages, 100 for the finance ratio and 100 for the
        // rate. Example: 3000 at ratio 80 gives 24.
        response.setInterestAmount(NumberUtil.div((NumberUtil.mul(totalInterest, product.getFinanceRatio())), 10000));
        response.setMortgageCount(list.size());
        return response;
    }


    /**
     * 从额度表融资总额度中扣减金额
     *
     * @param id     额度ID
     * @param amount
     */
    public void updateLoanFinanceAmount(Long id, BigDecimal amount) {
        Loan loan = loanMapper.selectById(id);
        // The finance amount is stored as a string. The given amount is subtracted from it, so a
        // negative amount increases it.
        loan.setFinanceAmount(new BigDecimal(loan.getFinanceAmount()).subtract(amount).toString());
        loan.setUpdateTime(DateUtil.parseLocalDateTime(DateUtil.now()));
        loan.setUpdateBy(UserUtils.getUserInfo().getUsername());
        loanMapper.updateById(loan);
    }

    /**
     * 增加已用额度
     *
     * @param productRecordId
     * @param centerConsumerRecordId
     * @param amount
     */
    public void addProductCreditAmount(Long productRecordId, Long centerConsumerRecordId, BigDecimal amount) {
        // The query takes the consumer id first and the product id second, the reverse of this
        // method's parameters.
        ProductCreditInfo productCreditInfo = productCreditInfoMapper.queryByProductRecordIdAndConsumerRecordId(centerConsumerRecordId, productRecordId);
        productCreditInfo.setUsedCredit(productCreditInfo.getUsedCredit().add(amount));
        productCreditInfoMapper.updateById(productCreditInfo);
    }


    @Override
    public void subtractProductCreditAmount(Long productRecordId, Long centerConsumerRecordId, BigDecimal amount) {
        // Same argument order as in addProductCreditAmount: consumer id first, then product id.
        ProductCreditInfo productCreditInfo = productCreditInfoMapper.queryByProductRecordIdAndConsumerRecordId(centerConsumerRecordId, productRecordId);
        productCreditInfo.setUsedCredit(productCreditInfo.getUsedCredit().subtract(amount));
        productCreditInfoMapper.updateById(productCreditInfo);
    }
}
