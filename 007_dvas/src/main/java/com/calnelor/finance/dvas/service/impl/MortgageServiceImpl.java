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

/**
 * Mortgage service built on MyBatis-Plus ServiceImpl. The payable-claims query here always scopes
 * results to the tenant of the logged-in user.
 */
@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

    private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

    /**
     * Resolved once at class load from the JVM working directory. For example, a working directory
     * of /app gives /app/mortgageFile.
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

    @Value("${email.transfer.receiverEmail}")
    private String receiverEmail;

    @Value("${settlement-pool.local.approval}")
    private String approvalUrl;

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


}
