/*
 * Tracks a company's progress through the opening steps of a financing product and stores the
 * pre-credit, formal credit, financing and repayment notifications it receives, with all
 * persistence done through MyBatis-Plus mappers. The query and apply methods first find the
 * company's newest Loan for the product whose status is not INVALID, then read or change the
 * LoanApply and SupplierPreCredit rows keyed by that loan's record id. applyPreApproval must come
 * before applyPreApprovalNext: the first creates the Loan, LoanApply and SupplierPreCredit rows
 * (or moves an existing pre-credit from status 2 to 1), and the second advances the LoanApply to
 * the sort-2 step only after notifyPreApproval has stored status 3. Each notify method looks a row
 * up by a business key from the request, copies the request fields onto it, inserts or updates it,
 * and answers with a code, a message, the request's serial number and a yyyyMMddHHmmss timestamp.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.date.LocalDateTimeUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.calnelor.finance.dvas.business.config.MessageTemplateConfig;
import com.calnelor.finance.dvas.common.dto.cib.GetSupplierDataRequest;
import com.calnelor.finance.dvas.common.dto.cib.GetSupplierDataResponse;
import com.calnelor.finance.dvas.common.dto.cib.NotifyFinanceApplyRequest;
import com.calnelor.finance.dvas.common.dto.cib.NotifyFinanceApplyResponse;
import com.calnelor.finance.dvas.common.dto.cib.NotifyFormalCreditLimitRequest;
import com.calnelor.finance.dvas.common.dto.cib.NotifyFormalCreditLimitResponse;
import com.calnelor.finance.dvas.common.dto.cib.NotifyPreApprovalRequest;
import com.calnelor.finance.dvas.common.dto.cib.NotifyPreApprovalResponse;
import com.calnelor.finance.dvas.common.dto.cib.NotifyRepaymentRequest;
import com.calnelor.finance.dvas.common.dto.cib.NotifyRepaymentResponse;
import com.calnelor.finance.dvas.dto.SupplierFormalCreditDto;
import com.calnelor.finance.dvas.dto.SupplierPreCreditDto;
import com.calnelor.finance.dvas.dto.account.ProductAccountDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.LoanApply;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.ProductProcess;
import com.calnelor.finance.dvas.entity.ProductWhiteList;
import com.calnelor.finance.dvas.entity.SupplierFinanceApply;
import com.calnelor.finance.dvas.entity.SupplierFinanceRepayment;
import com.calnelor.finance.dvas.entity.SupplierFormalCredit;
import com.calnelor.finance.dvas.entity.SupplierPreCredit;
import com.calnelor.finance.dvas.enums.LoanApplyAccountStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStepEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.StatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.model.ProductProcessModel;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyRegisteredInfoMapper;
import com.calnelor.finance.dvas.repository.LoanAgreementMapper;
import com.calnelor.finance.dvas.repository.LoanApplyMapper;
import com.calnelor.finance.dvas.repository.LoanApplyUserMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.ProductAgreementRefMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.repository.ProductProcessMapper;
import com.calnelor.finance.dvas.repository.ProductWhiteListMapper;
import com.calnelor.finance.dvas.repository.SupplierFinanceApplyMapper;
import com.calnelor.finance.dvas.repository.SupplierFinanceRepaymentMapper;
import com.calnelor.finance.dvas.repository.SupplierFormalCreditMapper;
import com.calnelor.finance.dvas.repository.SupplierPreCreditMapper;
import com.calnelor.finance.dvas.service.api.IApplyAccountCibService;
import com.calnelor.finance.dvas.service.api.ICompanyInfoService;
import com.calnelor.finance.dvas.service.api.IMessageService;
import com.calnelor.finance.dvas.service.api.wilmar.communal.IApplyPlayService;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.RedisUtils;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean; its state is only injected mappers, services and configuration values, so
 * calls share data only through the database rows they read and write.
 */
@Service
public class ApplyAccountCibServiceImpl implements IApplyAccountCibService {
    private static final Logger log = LoggerFactory.getLogger(ApplyAccountCibServiceImpl.class);

    @Value("${commonService.baseUrl}")
    private String commonServiceBaseUrl;

    @Value("${commonService.abc.initEnterprise}")
    private String initEnterpriseUrl;

    @Value("${commonService.abc.adminttanceQuery}")
    private String adminttanceQuery;

    @Autowired
    private ICompanyInfoService companyInfoService;

    @Autowired
    private IApplyPlayService applyPlayService;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Autowired
    private ProductProcessMapper productProcessMapper;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private LoanMapper loanMapper;

    @Autowired
    private LoanApplyMapper loanApplyMapper;

    @Autowired
    private LoanApplyUserMapper loanApplyUserMapper;

    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;

    @Autowired
    private CompanyRegisteredInfoMapper companyRegisteredInfoMapper;

    @Autowired
    private ProductAgreementRefMapper productAgreementRefMapper;

    @Autowired
    private LoanAgreementMapper loanAgreementMapper;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Autowired
    private ProductWhiteListMapper productWhiteListMapper;

    @Autowired
    private RedisUtils redisUtils;

    @Autowired
    private IMessageService messageService;

    @Autowired
    private MessageTemplateConfig messageTemplateConfig;

    /**
     * These four mappers hold the supplier-side tables; the notify methods write three of them by
     * upsert, while the pre-credit table is also created and changed by applyPreApproval.
     */
    @Resource
    private SupplierPreCreditMapper supplierPreCreditMapper;

    @Resource
    private SupplierFormalCreditMapper supplierFormalCreditMapper;

    @Resource
    private SupplierFinanceApplyMapper supplierFinanceApplyMapper;

    @Resource
    private SupplierFinanceRepaymentMapper supplierFinanceRepaymentMapper;


    /**
     * Builds the product view for one company: copies the product's properties, rejects the
     * company unless it exists and has an open white-list entry for the product code, lists the
     * product's type-1 process steps in sort order, and sets newStep to the sort of the step the
     * company's current LoanApply points at. For example, with steps of sort 1, 2 and 3 and a
     * LoanApply whose productProcessRecordId is the record id of the sort-2 step, newStep comes
     * back as 2.
     */
    @Override
    public ProductAccountDto queryProductStep(Long productRecordId, Long companyRecordId) {
        ProductAccountDto productInfoDto = new ProductAccountDto();

        log.info("[queryProductStep] step0:查询产品信息:{}", companyRecordId);
        Product product = productMapper.selectById(productRecordId);
        // Spring's copyProperties requires a non-null source, so an unknown productRecordId stops
        // the method here before any company check runs.
        BeanUtils.copyProperties(product, productInfoDto);

        log.info("[queryProductStep] step1:查询公司是否启用:{}", companyRecordId);
        CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(companyRecordId);
        // A missing company and a missing or closed white-list entry all raise the same
        // NOT_IS_MATCH_WHITE_LIST message, so callers cannot tell these three cases apart from the
        // exception alone.
        if (companyInfo == null) {
            throw new BusinessCheckException(Message.NOT_IS_MATCH_WHITE_LIST);
        }

        log.info("[queryProductStep] step2:查询核心企业是否给供应商开通权限:{}", companyRecordId);
        // The white-list row is matched by the company id and the product code taken from the
        // product loaded above, not by the product record id.
        ProductWhiteList productWhiteList = productWhiteListMapper.queryProductWhiteListByProduct(companyRecordId, product.getProductCode());
        if (null == productWhiteList) {
            throw new BusinessCheckException(Message.NOT_IS_MATCH_WHITE_LIST);
        }
        // An entry that exists but carries the NOT_OPEN status is treated the same as no entry at
        // all.
        if (StatusEnum.NOT_OPEN.getCode() == productWhiteList.getStatus()) {
            throw new BusinessCheckException(Message.NOT_IS_MATCH_WHITE_LIST);
        }

        log.info("[queryProductStep] step3:查询产品开通步骤:{}", companyRecordId);
        // Only processType 1 steps are listed, ordered by ascending sort, so the list index
        // follows step order; registerInitLoanApply and applyPreApprovalNext use the same type
        // filter with sort 1 and sort 2.
        LambdaQueryWrapper<ProductProcess> lqw = new QueryWrapper<ProductProcess>().lambda()
                .eq(ProductProcess::getProductRecordId, productRecordId)
                .eq(ProductProcess::getProcessType, 1)
                .orderByAsc(ProductProcess::getSort);
        List<ProductProcess> productProcesses = productProcessMapper.selectList(lqw);
        // Each entity is copied into a fresh model by matching property names, so the response
        // never exposes the entity objects themselves.
        List<ProductProcessModel> productProcessModels = productProcesses.stream().map(productProcess -> {
            ProductProcessModel productProcessModel = new ProductProcessModel();
            BeanUtils.copyProperties(productProcess, productProcessModel);
            return productProcessModel;
        }).collect(Collectors.toList());
        productInfoDto.setProductProcessList(productProcessModels);
        // Default step 1 stays in place when the company has no active loan, the loan has no
        // LoanApply, or the LoanApply points at a step not in this list.
        productInfoDto.setNewStep(1);

        // The update wrapper serves only as a query condition here; excluding INVALID loans and
        // sorting by create time descending makes index 0 the newest live loan, the same pattern
        // the apply and query methods use.
        LambdaUpdateWrapper<Loan> loanUw = new UpdateWrapper<Loan>().lambda()
                .eq(Loan::getCompanyRecordId, companyRecordId)
                .eq(Loan::getProductRecordId, productRecordId)
                .ne(Loan::getStatus, LoanStatusEnum.INVALID.getCode())
                .orderByDesc(Loan::getCreateTime);
        List<Loan> loans = loanMapper.selectList(loanUw);
        if (loans.size() > 0) {
            Loan loan = loans.get(0);
            LambdaUpdateWrapper<LoanApply> loanApplyUw = new UpdateWrapper<LoanApply>().lambda()
                    .eq(LoanApply::getCompanyRecordId, companyRecordId)
                    .eq(LoanApply::getLoanRecordId, loan.getRecordId());
            // selectOne expects at most one LoanApply per loan and company; MyBatis-Plus raises an
            // error when more than one row matches.
            LoanApply loanApply = loanApplyMapper.selectOne(loanApplyUw);
            if (null != loanApply) {
                Long productProcessRecordId = loanApply.getProductProcessRecordId();
                // Steps are matched by record id, not by sort; the return exits only the lambda
                // call for the current item, so iteration continues over the remaining steps.
                productProcesses.stream().forEach(item -> {
                    //设置当前填写的步骤数
                    if (Objects.equals(productProcessRecordId, item.getRecordId())) {
                        productInfoDto.setNewStep(item.getSort());
                        return;
                    }
                });
            }
        }

        return productInfoDto;
    }

    /**
     * Runs in one transaction, so when a runtime exception escapes, the Loan, LoanApply and
     * SupplierPreCredit inserts of the new-application branch are rolled back together. An
     * existing live loan only has its pre-credit row reconsidered; otherwise a full new chain of
     * rows is created for the current user.
     */
    @Transactional
    @Override
    public void applyPreApproval(Long productRecordId, Long companyRecordId) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        Product product = productMapper.selectById(productRecordId);
        CompanyInfo companyInfo = companyInfoMapper.queryCompanyInfoByCompanyId(companyRecordId);
        // The center consumer is found through the product's centerConsumerRecordId; its tax
        // number and name become the core enterprise certificate number and name on a new
        // pre-credit row.
        CenterConsumerInfo centerConsumerInfo = centerConsumerInfoMapper.queryCenterConsumerInfoByTenantId(product.getCenterConsumerRecordId());

        LambdaUpdateWrapper<Loan> loanUw = new UpdateWrapper<Loan>().lambda()
                .eq(Loan::getCompanyRecordId, companyRecordId)
                .eq(Loan::getProductRecordId, productRecordId)
                .ne(Loan::getStatus, LoanStatusEnum.INVALID.getCode())
                .orderByDesc(Loan::getCreateTime);
        List<Loan> loans = loanMapper.selectList(loanUw);

        Loan loan = null;

        // With an existing live loan nothing new is inserted; the pre-credit row is read by the
        // loan's record id.
        if (loans.size() > 0) {
            loan = loans.get(0);
            LambdaQueryWrapper<SupplierPreCredit> lqw = new QueryWrapper<SupplierPreCredit>().lambda()
                    .eq(SupplierPreCredit::getLoanRecordId, loan.getRecordId());
            SupplierPreCredit supplierPreCredit = supplierPreCreditMapper.selectOne(lqw);

            Integer applyStatus = supplierPreCredit.getApplyStatus();
            // Only status 2 is moved back to 1 with a fresh apply date; any other status leaves
            // the row unchanged and the method returns without error.
            if (2 == applyStatus) {
                log.info("[applyPreApproval] step00:调用银行预授信接口:{}", companyRecordId);
                supplierPreCredit.setApplyStatus(1);
                supplierPreCredit.setApplyDate(DateUtil.getLocalDateTime());
                supplierPreCreditMapper.updateById(supplierPreCredit);
            }
        } else {
            //插入loan表
            log.info("[applyPreApproval] step0:插入loan表:{}", companyRecordId);
            // The Loan is inserted first because the LoanApply and pre-credit rows are keyed by
            // the record id read back from it after the insert, so this order cannot be swapped.
            loan = registerInitLoan(centerConsumerInfo, companyInfo, product, companyRecordId, productRecordId, userInfo);
            log.info("[applyPreApproval] step1:插入loanApply表:{}", companyRecordId);
            registerInitLoanApply(companyRecordId, productRecordId, loan.getRecordId(), userInfo);

            log.info("[applyPreApproval] step2:调用银行预授信接口:{}", companyRecordId);

            log.info("[applyPreApproval] step3:调用银行预授信成功，插入预授信信息:{}", companyRecordId);
            // A new pre-credit row starts at status 1 and links the supplier's tax number and name
            // to the core enterprise's tax number and name.
            SupplierPreCredit supplierPreCredit = new SupplierPreCredit();
            supplierPreCredit.setLoanRecordId(loan.getRecordId());
            supplierPreCredit.setTaxNum(companyInfo.getTaxNum());
            supplierPreCredit.setCoreCorpCertNo(centerConsumerInfo.getTaxNum());
            supplierPreCredit.setCoreCorpName(centerConsumerInfo.getConsumerName());
            supplierPreCredit.setSupplierName(companyInfo.getName());
            supplierPreCredit.setApplyStatus(1);
            supplierPreCredit.setApplyDate(DateUtil.getLocalDateTime());
            supplierPreCreditMapper.insert(supplierPreCredit);

        }

    }

    /**
     * Moves the company's LoanApply to the sort-2 step once the pre-credit result allows it. Every
     * other case raises CIB_NO_PRE_APPROVAL: no live loan, no pre-credit row, or a status other
     * than 3. For example, after notifyPreApproval stores status 3, this sets the LoanApply's
     * process to the sort-2 step and its account status to ACCOUNT_INFO_AUDITING_PASS, so
     * queryProductStep then reports newStep 2. This method carries no transaction annotation; it
     * performs a single update.
     */
    @Override
    public void applyPreApprovalNext(Long productRecordId, Long companyRecordId) {
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        LambdaUpdateWrapper<Loan> loanUw = new UpdateWrapper<Loan>().lambda()
                .eq(Loan::getCompanyRecordId, companyRecordId)
                .eq(Loan::getProductRecordId, productRecordId)
                .ne(Loan::getStatus, LoanStatusEnum.INVALID.getCode())
                .orderByDesc(Loan::getCreateTime);
        List<Loan> loans = loanMapper.selectList(loanUw);

        if (loans.size() > 0) {
            Loan loan = loans.get(0);
            LambdaQueryWrapper<SupplierPreCredit> lqw = new QueryWrapper<SupplierPreCredit>().lambda()
                    .eq(SupplierPreCredit::getLoanRecordId, loan.getRecordId());
            SupplierPreCredit supplierPreCredit = supplierPreCreditMapper.selectOne(lqw);
            if (null == supplierPreCredit) {
                throw new BusinessCheckException(Message.CIB_NO_PRE_APPROVAL);
            }
            Integer applyStatus = supplierPreCredit.getApplyStatus();
            // Status 3 is the only value that advances the step; it is written by
            // notifyPreApproval from the request's applyStatus.
            if (3 == applyStatus) {
                LambdaQueryWrapper<ProductProcess> processQueryWrapper = new QueryWrapper<ProductProcess>().lambda()
                        .eq(ProductProcess::getProductRecordId, productRecordId)
                        .eq(ProductProcess::getProcessType, 1)
                        .eq(ProductProcess::getSort, 2);
                // The target step is the product's type-1 step with sort 2; selectOne expects
                // exactly one such step for the product.
                ProductProcess productProcess = productProcessMapper.selectOne(processQueryWrapper);
                LambdaUpdateWrapper<LoanApply> loanApplyUw = new UpdateWrapper<LoanApply>().lambda()
                        .eq(LoanApply::getLoanRecordId, loan.getRecordId())
                        .eq(LoanApply::getCompanyRecordId, companyRecordId);
                LoanApply loanApply = loanApplyMapper.selectOne(loanApplyUw);

                // Update user and time come from the caller's authorized user and the current
                // time, so the row records who advanced the step.
                loanApply.setAccountStatus(LoanApplyAccountStatusEnum.ACCOUNT_INFO_AUDITING_PASS.getStatus());
                loanApply.setProductProcessRecordId(productProcess.getRecordId());
                loanApply.setUpdateBy(userInfo.getUsername());
                loanApply.setUpdateTime(DateUtil.getLocalDateTime());
                loanApplyMapper.updateById(loanApply);
            } else {
                throw new BusinessCheckException(Message.CIB_NO_PRE_APPROVAL);
            }
        } else {
            throw new BusinessCheckException(Message.CIB_NO_PRE_APPROVAL);
        }
    }

    /**
     * Returns a copy of the pre-credit row of the newest live loan, or an empty DTO with
     * applyStatus -1 when the company has no live loan for the product, letting callers tell
     * "never applied" apart from any stored status.
     */
    @Override
    public SupplierPreCreditDto queryPreApproval(Long productRecordId, Long companyRecordId) {
        SupplierPreCreditDto supplierPreCreditDto = new SupplierPreCreditDto();

        LambdaUpdateWrapper<Loan> loanUw = new UpdateWrapper<Loan>().lambda()
                .eq(Loan::getCompanyRecordId, companyRecordId)
                .eq(Loan::getProductRecordId, productRecordId)
                .ne(Loan::getStatus, LoanStatusEnum.INVALID.getCode())
                .orderByDesc(Loan::getCreateTime);

        List<Loan> loans = loanMapper.selectList(loanUw);
        if (loans.size() > 0) {
            Loan loan = loans.get(0);
            LambdaQueryWrapper<SupplierPreCredit> lqw = new QueryWrapper<SupplierPreCredit>().lambda()
                    .eq(SupplierPreCredit::getLoanRecordId, loan.getRecordId());
            SupplierPreCredit supplierPreCredit = supplierPreCreditMapper.selectOne(lqw);
            // Copying requires a pre-credit row to exist for the loan; properties are copied by
            // matching names onto the DTO.
            BeanUtils.copyProperties(supplierPreCredit, supplierPreCreditDto);
        } else {
            supplierPreCreditDto.setApplyStatus(-1);
        }
        return supplierPreCreditDto;
    }

    @Override
    public SupplierFormalCreditDto queryFormalApproval(Long productRecordId, Long companyRecordId) {
        SupplierFormalCreditDto supplierFormalCreditDto = new SupplierFormalCreditDto();

        LambdaUpdateWrapper<Loan> loanUw = new UpdateWrapper<Loan>().lambda()
                .eq(Loan::getCompanyRecordId, companyRecordId)
                .eq(Loan::getProductRecordId, productRecordId)
                .ne(Loan::getStatus, LoanStatusEnum.INVALID.getCode())
                .orderByDesc(Loan::getCreateTime);

        List<Loan> loans = loanMapper.selectList(loanUw);

        if (loans.size() <= 0) {
            supplierFormalCreditDto.setApplyStatus(-1);
        }

        return null;
    }

    /**
     * 第一步：初始化模型管理 目前Loan
     */
    private Loan registerInitLoan(CenterConsumerInfo centerConsumerInfo,
                                  CompanyInfo companyInfo,
                                  Product product,
                                  Long companyRecordId,
                                  Long productRecordId,
                                  IAuthorizedUser userInfo) {

        // The new Loan starts at step APPLY_PRE_CREDIT with status PROCESS, carries the company's
        // tax number and the product name, and stamps create and update fields with the same user;
        // the two times come from separate clock reads and can differ slightly.
        Loan loan = new Loan();
        //写入模型主数据
        loan.setCompanyRecordId(companyRecordId);
        loan.setTaxNum(companyInfo.getTaxNum());
        loan.setProductRecordId(productRecordId);
        loan.setStep(LoanStepEnum.APPLY_PRE_CREDIT.getCode());
        loan.setStatus(LoanStatusEnum.PROCESS.getCode());
        loan.setProductName(product.getName());
        loan.setCreateBy(userInfo.getUsername());
        loan.setCreateTime(DateUtil.getLocalDateTime());
        loan.setUpdateBy(userInfo.getUsername());
        loan.setUpdateTime(DateUtil.getLocalDateTime());
        loanMapper.insert(loan);

        return loan;
    }

    /**
     * Creates the LoanApply for a new loan, pointing it at the product's sort-1 type-1 step, which
     * queryProductStep then reports as newStep 1.
     */
    private LoanApply registerInitLoanApply(
            Long companyRecordId,
            Long productRecordId,
            Long loanRecordId,
            IAuthorizedUser userInfo) {

        LoanApply loanApply = new LoanApply();
        loanApply.setLoanRecordId(loanRecordId);
        loanApply.setCompanyRecordId(companyRecordId);
        // The product is read again instead of being passed in; a missing product falls back to an
        // empty Product, so funderRecordId becomes null rather than the call failing at this
        // point.
        Product product = productMapper.selectById(productRecordId);
        product = Optional.ofNullable(product).orElse(new Product());
        loanApply.setFunderRecordId(product.getFunderRecordId());
        loanApply.setCreateBy(userInfo.getUsername());
        loanApply.setUpdateBy(userInfo.getUsername());
        loanApply.setUpdateTime(DateUtil.getLocalDateTime());

        LambdaQueryWrapper<ProductProcess> lqw = new QueryWrapper<ProductProcess>().lambda()
                .eq(ProductProcess::getProductRecordId, productRecordId)
                .eq(ProductProcess::getProcessType, 1)
                .eq(ProductProcess::getSort, 1);
        // selectOne expects exactly one sort-1 type-1 step for the product, since its record id
        // becomes the LoanApply's current step.
        ProductProcess productProcess = productProcessMapper.selectOne(lqw);
        loanApply.setProductProcessRecordId(productProcess.getRecordId());
        loanApplyMapper.insert(loanApply);

        return loanApply;
    }

    /**
     * Applies a pre-credit result to the row found by preApplyCode. An unknown code writes nothing
     * and answers code "1"; a known one has its core enterprise, supplier, limit, date, status and
     * reject fields overwritten from the request and answers code "0". Both answers echo the
     * request's serial number and preApplyCode.
     */
    @Override
    public NotifyPreApprovalResponse notifyPreApproval(NotifyPreApprovalRequest notifyPreApprovalRequest) {
        SupplierPreCredit supplierPreCredit = supplierPreCreditMapper.queryByPreApplyCode(notifyPreApprovalRequest.getPreApplyCode());
        if (supplierPreCredit == null) {
            //通知银行预授信接口 申请不存在
            NotifyPreApprovalResponse notifyPreApprovalResponse = new NotifyPreApprovalResponse();
            notifyPreApprovalResponse.setPreApplyCode(notifyPreApprovalRequest.getPreApplyCode());
            notifyPreApprovalResponse.setMsg("预授信申请不存在");
            notifyPreApprovalResponse.setDate(getReqTime());
            notifyPreApprovalResponse.setCode("1");
            notifyPreApprovalResponse.setSerialNo(notifyPreApprovalRequest.getSerialNo());
            return notifyPreApprovalResponse;
        }
        supplierPreCredit.setCoreCorpCertNo(notifyPreApprovalRequest.getCoreCorpCertNo());
        supplierPreCredit.setCoreCorpName(notifyPreApprovalRequest.getCoreCorpName());
        // The request's extField object is stored as a fastjson JSON string, so the column keeps
        // whatever structure the caller sent.
        supplierPreCredit.setExtField(JSON.toJSONString(notifyPreApprovalRequest.getExtField()));
        supplierPreCredit.setSupplierName(notifyPreApprovalRequest.getSupplierName());
        supplierPreCredit.setPreCreditLimit(notifyPreApprovalRequest.getPreCreditLimit());
        supplierPreCredit.setPreExposureLimit(notifyPreApprovalRequest.getPreExposureLimit());
        supplierPreCredit.setPreAvailableExposureLimit(notifyPreApprovalRequest.getPreAvailableExposureLimit());
        // Start and end dates must be 14-digit yyyyMMddHHmmss strings; any other form makes
        // getLocalDataTime throw before the update runs, so nothing is written.
        supplierPreCredit.setPreStartDate(getLocalDataTime(notifyPreApprovalRequest.getPreStartDate()));
        supplierPreCredit.setPreEndDate(getLocalDataTime(notifyPreApprovalRequest.getPreEndDate()));

        // The status arrives as text and is parsed to an int; a non-numeric value throws here,
        // also before the update, and a stored 3 is what applyPreApprovalNext checks for.
        supplierPreCredit.setApplyStatus(Integer.parseInt(notifyPreApprovalRequest.getApplyStatus()));
        supplierPreCredit.setApplyStatusDesc(notifyPreApprovalRequest.getApplyStatusDesc());
        supplierPreCredit.setRejectReason(notifyPreApprovalRequest.getRejectReason());
        supplierPreCreditMapper.updateById(supplierPreCredit);

        //通知银行预授信接口 接收处理成功
        NotifyPreApprovalResponse notifyPreApprovalResponse = new NotifyPreApprovalResponse();
        notifyPreApprovalResponse.setPreApplyCode(notifyPreApprovalRequest.getPreApplyCode());
        notifyPreApprovalResponse.setMsg("接收处理成功");
        notifyPreApprovalResponse.setDate(getReqTime());
        notifyPreApprovalResponse.setCode("0");
        notifyPreApprovalResponse.setSerialNo(notifyPreApprovalRequest.getSerialNo());
        return notifyPreApprovalResponse;
    }

    /**
     * Upserts the formal credit row keyed by accessApprovalCode: a miss starts a new entity, and
     * every request field is then copied onto it. The request's certNo is stored as the row's
     * taxNum.
     */
    @Override
    public NotifyFormalCreditLimitResponse notifyFormalCreditLimit(NotifyFormalCreditLimitRequest notifyFormalCreditLimitRequest) {

        SupplierFormalCredit supplierFormalCredit = supplierFormalCreditMapper.queryByAccessApprovalCode(notifyFormalCreditLimitRequest.getAccessApprovalCode());
        if (supplierFormalCredit == null) {
            supplierFormalCredit = new SupplierFormalCredit();
        }
        supplierFormalCredit.setSerialNo(notifyFormalCreditLimitRequest.getSerialNo());
        supplierFormalCredit.setCoreCorpNo(notifyFormalCreditLimitRequest.getCoreCorpNo());
        supplierFormalCredit.setAccessApprovalCode(notifyFormalCreditLimitRequest.getAccessApprovalCode());
        supplierFormalCredit.setExtField(JSON.toJSONString(notifyFormalCreditLimitRequest.getExtField()));
        supplierFormalCredit.setTaxNum(notifyFormalCreditLimitRequest.getCertNo());
        supplierFormalCredit.setSupplierName(notifyFormalCreditLimitRequest.getSupplierName());
        supplierFormalCredit.setFormalExposureLimit(notifyFormalCreditLimitRequest.getFormalExposureLimit());
        supplierFormalCredit.setFormalAvailableExposureLimit(notifyFormalCreditLimitRequest.getFormalAvailableExposureLimit());

        // Limit start and end dates go through hutool's default LocalDateTimeUtil.parse, not the
        // yyyyMMddHHmmss pattern used below for sendTime, so the two kinds of dates in one request
        // are expected in different text forms.
        supplierFormalCredit.setFormalLimitStartDate(LocalDateTimeUtil.parse(notifyFormalCreditLimitRequest.getFormalLimitStartDate()));
        supplierFormalCredit.setFormalLimitEndDate(LocalDateTimeUtil.parse(notifyFormalCreditLimitRequest.getFormalLimitEndDate()));
        supplierFormalCredit.setRetBankAcct(notifyFormalCreditLimitRequest.getRetBankAcct());
        supplierFormalCredit.setRetBankAcctBankName(notifyFormalCreditLimitRequest.getRetBankAcctBankName());

        supplierFormalCredit.setRetBankAcctBankNo(notifyFormalCreditLimitRequest.getRetBankAcctBankNo());
        supplierFormalCredit.setRetBankAcctBankName(notifyFormalCreditLimitRequest.getRetBankAcctBankName());
        String applyStatus = notifyFormalCreditLimitRequest.getApplyStatus();
        // An absent or empty status is stored as null instead of failing; any other text must be
        // numeric, for example "3" becomes 3, or Integer.valueOf throws before anything is
        // written.
        supplierFormalCredit.setApplyStatus(applyStatus == null || applyStatus.isEmpty() ? null : Integer.valueOf(applyStatus));
        supplierFormalCredit.setApplyStatusDesc(notifyFormalCreditLimitRequest.getApplyStatusDesc());

        supplierFormalCredit.setBusinessInfo(notifyFormalCreditLimitRequest.getBusinessInfo());
        supplierFormalCredit.setRejectReason(notifyFormalCreditLimitRequest.getRejectReason());
        supplierFormalCredit.setSendTime(getLocalDataTime(notifyFormalCreditLimitRequest.getSendTime()));
        // A null recordId means the lookup found nothing and this entity was created above, so it
        // is inserted; a found row keeps its id and is updated in place.
        if (supplierFormalCredit.getRecordId() == null) {
            supplierFormalCreditMapper.insert(supplierFormalCredit);
        } else {
            supplierFormalCreditMapper.updateById(supplierFormalCredit);
        }
        //返回接收处理成功
        NotifyFormalCreditLimitResponse notifyFormalCreditLimitResponse = new NotifyFormalCreditLimitResponse();
        notifyFormalCreditLimitResponse.setMsg("接收处理成功");
        notifyFormalCreditLimitResponse.setDate(getReqTime());
        notifyFormalCreditLimitResponse.setCode("0");
        notifyFormalCreditLimitResponse.setSerialNo(notifyFormalCreditLimitRequest.getSerialNo());
        return notifyFormalCreditLimitResponse;
    }

    @Override
    public GetSupplierDataResponse getSupplierData(GetSupplierDataRequest getSupplierDataRequest) {
        return null;
    }

    /**
     * Upserts the financing application row keyed by financeApplyCode, copying every field from
     * the request; certNo is stored as the row's taxNum, and a miss creates a new row. The answer
     * is always code "0" once the write succeeds.
     */
    @Override
    public NotifyFinanceApplyResponse notifyFinanceApply(NotifyFinanceApplyRequest notifyFinanceApplyRequest) {
        SupplierFinanceApply supplierFinanceApply = supplierFinanceApplyMapper
                .querySupplierFinanceApplyByFinanceApplyCode(notifyFinanceApplyRequest.getFinanceApplyCode());
        if (supplierFinanceApply == null) {
            supplierFinanceApply = new SupplierFinanceApply();
        }
        supplierFinanceApply.setTaxNum(notifyFinanceApplyRequest.getCertNo());
        supplierFinanceApply.setSerialNo(notifyFinanceApplyRequest.getSerialNo());
        supplierFinanceApply.setFinanceApplyCode(notifyFinanceApplyRequest.getFinanceApplyCode());
        supplierFinanceApply.setPreApplyCode(notifyFinanceApplyRequest.getPreApplyCode());
        supplierFinanceApply.setAccessApprovalCode(notifyFinanceApplyRequest.getAccessApprovalCode());

        supplierFinanceApply.setCoreCorpNo(notifyFinanceApplyRequest.getCoreCorpNo());
        supplierFinanceApply.setCoreCorpName(notifyFinanceApplyRequest.getCoreCorpName());
        supplierFinanceApply.setCoreCorpCertNo(notifyFinanceApplyRequest.getCoreCorpCertNo());
        supplierFinanceApply.setSupplierName(notifyFinanceApplyRequest.getSupplierName());
        supplierFinanceApply.setCurrencyType(notifyFinanceApplyRequest.getCurrencyType());
        supplierFinanceApply.setLoanAccount(notifyFinanceApplyRequest.getLoanAccount());

        supplierFinanceApply.setInAccount(notifyFinanceApplyRequest.getInAccount());
        // Both amounts are parsed from text with new BigDecimal, which keeps the given scale, for
        // example "1000.50" stays 1000.50 with scale 2; a null or non-numeric amount throws here
        // before the write.
        supplierFinanceApply.setFinanceAmount(new BigDecimal(notifyFinanceApplyRequest.getFinanceAmount()));
        supplierFinanceApply.setRealAmount(new BigDecimal(notifyFinanceApplyRequest.getRealAmount()));
        supplierFinanceApply.setBusinessTypeCode(notifyFinanceApplyRequest.getBusinessTypeCode());
        supplierFinanceApply.setBusinessTypeName(notifyFinanceApplyRequest.getBusinessTypeName());
        // Loan, start, end and send dates and the status are passed through as received, with no
        // parsing like the other notify methods apply.
        supplierFinanceApply.setLoanDate(notifyFinanceApplyRequest.getLoanDate());

        supplierFinanceApply.setStartDate(notifyFinanceApplyRequest.getStartDate());
        supplierFinanceApply.setEndDate(notifyFinanceApplyRequest.getEndDate());
        supplierFinanceApply.setApplyStatus(notifyFinanceApplyRequest.getApplyStatus());
        supplierFinanceApply.setApplyStatusDesc(notifyFinanceApplyRequest.getApplyStatusDesc());
        supplierFinanceApply.setLendingStatus(notifyFinanceApplyRequest.getApplyStatus());
        supplierFinanceApply.setRejectReason(notifyFinanceApplyRequest.getRejectReason());
        supplierFinanceApply.setBusinessInfo(notifyFinanceApplyRequest.getBusinessInfo());
        supplierFinanceApply.setExtField(JSON.toJSONString(notifyFinanceApplyRequest.getExtField()));
        supplierFinanceApply.setSendTime(notifyFinanceApplyRequest.getSendTime());

        if (supplierFinanceApply.getRecordId() == null) {
            supplierFinanceApplyMapper.insert(supplierFinanceApply);
        } else {
            supplierFinanceApplyMapper.updateById(supplierFinanceApply);
        }


        //返回接收处理成功
        NotifyFinanceApplyResponse notifyFinanceApplyResponse = new NotifyFinanceApplyResponse();
        notifyFinanceApplyResponse.setMsg("接收处理成功");
        notifyFinanceApplyResponse.setDate(getReqTime());
        notifyFinanceApplyResponse.setCode("0");
        notifyFinanceApplyResponse.setSerialNo(notifyFinanceApplyRequest.getSerialNo());
        return notifyFinanceApplyResponse;
    }

    /**
     * Records a repayment notification, matched to an existing row by five values together: apply
     * date, send time, finance apply code, repayment amount and repayment date. A repeat with all
     * five equal updates that row; a change in any one of them inserts a new row. The supplier's
     * corporate number is stored as taxNum.
     */
    @Override
    public NotifyRepaymentResponse notifyRepayment(NotifyRepaymentRequest notifyRepaymentRequest) {
        // The repayment amount is converted to BigDecimal for the lookup as well as for storage,
        // so a null or non-numeric amount fails before any query runs.
        SupplierFinanceRepayment supplierFinanceRepayment = supplierFinanceRepaymentMapper.query(notifyRepaymentRequest.getApplyDate(),
                notifyRepaymentRequest.getSendTime(),
                notifyRepaymentRequest.getFinanceApplyCode(),
                new BigDecimal(notifyRepaymentRequest.getRepaymentAmount()),
                notifyRepaymentRequest.getRepaymentDate());
        if (supplierFinanceRepayment == null) {
            supplierFinanceRepayment = new SupplierFinanceRepayment();
        }
        supplierFinanceRepayment.setTaxNum(notifyRepaymentRequest.getSupplierCorpNo());
        supplierFinanceRepayment.setApplyDate(notifyRepaymentRequest.getApplyDate());
        supplierFinanceRepayment.setSendTime(notifyRepaymentRequest.getSendTime());
        supplierFinanceRepayment.setFinanceApplyCode(notifyRepaymentRequest.getFinanceApplyCode());
        supplierFinanceRepayment.setCoreCorpNo(notifyRepaymentRequest.getCoreCorpNo());
        supplierFinanceRepayment.setCoreCorpName(notifyRepaymentRequest.getCoreCorpName());
        supplierFinanceRepayment.setSupplierName(notifyRepaymentRequest.getSupplierName());
        supplierFinanceRepayment.setCurrencyType(notifyRepaymentRequest.getCurrencyType());

        // All five money fields are parsed with new BigDecimal; any missing or non-numeric value
        // throws, leaving the table unchanged.
        supplierFinanceRepayment.setFinanceAmount(new BigDecimal(notifyRepaymentRequest.getFinanceAmount()));
        supplierFinanceRepayment.setRepaymentDate(notifyRepaymentRequest.getRepaymentDate());
        supplierFinanceRepayment.setRepaymentAmount(new BigDecimal(notifyRepaymentRequest.getRepaymentAmount()));
        supplierFinanceRepayment.setRepaymentPrincipal(new BigDecimal(notifyRepaymentRequest.getRepaymentPrincipal()));
        supplierFinanceRepayment.setRepaymentInterest(new BigDecimal(notifyRepaymentRequest.getRepaymentInterest()));
        supplierFinanceRepayment.setFinancingBalance(new BigDecimal(notifyRepaymentRequest.getFinancingBalance()));

        supplierFinanceRepayment.setSerialNo(notifyRepaymentRequest.getSerialNo());
        supplierFinanceRepayment.setBusinessInfo(notifyRepaymentRequest.getBusinessInfo());
        supplierFinanceRepayment.setExtField(JSON.toJSONString(notifyRepaymentRequest.getExtField()));

        // As in the other notify methods, a null recordId marks a new entity to insert, while a
        // matched row is updated by its id.
        if (supplierFinanceRepayment.getRecordId() == null) {
            supplierFinanceRepaymentMapper.insert(supplierFinanceRepayment);
        } else {
            supplierFinanceRepaymentMapper.updateById(supplierFinanceRepayment);
        }

        NotifyRepaymentResponse notifyRepaymentResponse = new NotifyRepaymentResponse();
        notifyRepaymentResponse.setMsg("接收处理成功");
        notifyRepaymentResponse.setDate(getReqTime());
        notifyRepaymentResponse.setCode("0");
        notifyRepaymentResponse.setSerialNo(notifyRepaymentRequest.getSerialNo());
        return notifyRepaymentResponse;
    }

    /**
     * Parses the strict 14-character yyyyMMddHHmmss form used by the notify requests; other forms
     * throw DateTimeParseException and a null argument throws rather than returning null.
     */
    public LocalDateTime getLocalDataTime(String dateTime) {
        DateTimeFormatter dateformat = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        return LocalDateTime.parse(dateTime, dateformat);
    }

    /**
     * Formats the current time in the server's default time zone with the same yyyyMMddHHmmss
     * pattern used for incoming dates, and is used as the date of every notify response.
     */
    public static String getReqTime() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }
}
