/*
 * Drives financing records (Loan rows) through their application steps and builds the per-company
 * product and quota views. createPreCredit inserts a record at APPLY_PRE_CREDIT/PROCESS, and
 * updatePreCreditAmount later marks it SUCCESS with the granted range. That SUCCESS state is what
 * applyCredit, through updateLoanRecord, looks for before moving the record to
 * APPLY_CREDIT_AMOUNT/PROCESS; reapplyCredit, updateStep and cancelLoan change it further. Several
 * of these transitions also write an operation log entry through logService. The listing methods
 * group active products by business mode with getProductsByMode and turn matching loans into
 * LoanSupplierDto entries: reverse factoring first, then online credit, then advance payment.
 */
package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.api.creditease.PytInterfaceBaseResponse;
import com.calnelor.finance.dvas.api.creditease.precredit.PreCreditContent;
import com.calnelor.finance.dvas.api.creditease.precredit.PreCreditRequest;
import com.calnelor.finance.dvas.api.tax.request.CompanyQueryInfo;
import com.calnelor.finance.dvas.api.tax.request.DeviceQueryInfo;
import com.calnelor.finance.dvas.api.tax.request.QueryDeviceRequest;
import com.calnelor.finance.dvas.api.tax.response.DeviceResult;
import com.calnelor.finance.dvas.api.tax.response.QueryDeviceResponse;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.CreditInfoDto;
import com.calnelor.finance.dvas.dto.ForLendLoanDto;
import com.calnelor.finance.dvas.dto.HadLendProductInfo;
import com.calnelor.finance.dvas.dto.LoanApplyStepDto;
import com.calnelor.finance.dvas.dto.LoanDto;
import com.calnelor.finance.dvas.dto.LoanSupplierDto;
import com.calnelor.finance.dvas.dto.PreCreditInfoDto;
import com.calnelor.finance.dvas.dto.RefundPlanDto;
import com.calnelor.finance.dvas.dto.RefundResultDto;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentConfigDto;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.LoanSign;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.BusModeRecordEnum;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;
import com.calnelor.finance.dvas.enums.LoanApplyAccountStatusEnum;
import com.calnelor.finance.dvas.enums.LoanContractStatusEnum;
import com.calnelor.finance.dvas.enums.LoanRepayStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStatusEnum;
import com.calnelor.finance.dvas.enums.LoanStepEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.RefundInfoStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.model.LoanModel;
import com.calnelor.finance.dvas.model.LoanOperationLogModel;
import com.calnelor.finance.dvas.model.LoanSignModel;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.LoanSignMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IAdvancePaymentConfigService;
import com.calnelor.finance.dvas.service.api.IFunderDataSubService;
import com.calnelor.finance.dvas.service.api.ILoanApplyService;
import com.calnelor.finance.dvas.service.api.ILoanOperationLogService;
import com.calnelor.finance.dvas.service.api.ILoanService;
import com.calnelor.finance.dvas.service.api.IRefundInfoService;
import com.calnelor.finance.dvas.service.api.IRefundPlanService;
import com.calnelor.finance.dvas.service.api.IYxInteractiveService;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.Md5Utils;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.finance.dvas.vo.LoanContractInfoVo;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;

/**
 * Spring service for financing records. Extending the MyBatis-Plus ServiceImpl over LoanMapper
 * also gives it the generic CRUD methods for Loan, next to the custom flows below.
 */
@Service
public class LoanServiceImpl extends ServiceImpl<LoanMapper, Loan> implements ILoanService {

    private static final Logger logger = LoggerFactory.getLogger(LoanServiceImpl.class);

    /**
     * Used both for base MyBatis-Plus selects and updates and for custom queries such as counts,
     * list projections and refund plan and result lookups.
     */
    @Autowired
    private LoanMapper loanMapper;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private FunderInfoMapper funderInfoMapper;

    @Autowired
    private IYxInteractiveService yxInteractiveService;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Autowired
    private LoanSignMapper loanSignMapper;

    /**
     * Injected lazily, so Spring hands over a proxy and resolves the real bean on first use rather
     * than while this service is being built.
     */
    @Lazy
    @Autowired
    private IFunderDataSubService funderDataSubService;

    /**
     * Receives one operation log entry per tracked transition (pre-credit creation, pre-credit
     * amount update, credit application, step update).
     */
    @Autowired
    private ILoanOperationLogService logService;

    /**
     * Supplies the aggregated LoanSupplierDto rows for the statistics views; this service then
     * overlays company, product and funder fields on them.
     */
    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private ILoanApplyService loanApplyService;

    @Autowired
    private IRefundPlanService refundPlanService;

    @Autowired
    private IRefundInfoService refundInfoService;

    @Autowired
    private IAdvancePaymentConfigService advancePaymentConfigService;

    /**
     * Only ever appended to the data that callApplyCredit signs; it is never set on the outgoing
     * request itself.
     */
    @Value("${creditease.securityCode}")
    private String securityCode;

    /**
     * Sent unchanged as the platform id of each confirm pre-credit request.
     */
    @Value("${creditease.platformId}")
    private String platformId;

    /**
     * Created directly rather than injected, and used only by verifyServiceState.
     */
    private RestTemplate restTemplate = new RestTemplate();

    /**
     * 预授信额度申请接口
     * @param preCreditInfoDto
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public Boolean createPreCredit(PreCreditInfoDto preCreditInfoDto) {

        // The whole method runs in one transaction that rolls back on any exception, so a failure
        // in the sub-account creation or the invoice push also undoes the record and log rows
        // inserted earlier.
        logger.info( "[执行申请预授信额度接口]preCreditInfoDto:{}",JSON.toJSONString(preCreditInfoDto));

        // 白名单校验
        LambdaQueryWrapper<CompanyInfo> qw =
                new LambdaQueryWrapper<CompanyInfo>()
                .eq(CompanyInfo::getTaxNum, preCreditInfoDto.getTaxNum());
        // Whitelist check: any CompanyInfo row carrying the same tax number lets the application
        // through; the company record id is not compared here.
        List<CompanyInfo> companyInfos = companyInfoMapper.selectList(qw);
        if (CollectionUtils.isEmpty(companyInfos)) {
            logger.warn("[该公司税号不在白名单]");
            throw new BusinessCheckException(Message.NOT_MATCH_WHITE_LIST);
        }

        // 校验是否有未完成融资记录
        Boolean boo = queryCompanyHadLoanRecord(preCreditInfoDto);
        // Checked before the product lookup, so a company with an unfinished record for this
        // product is rejected even when the product id is invalid.
        if (boo) {
            logger.warn("[当前公司当前产品已有未融资完成产品]");
            throw new BusinessCheckException(Message.HAD_EXIST_LOAN_RECORD);
        }

        // 数据校验，校验是否存在对应的产品信息
        Product product = productMapper.selectById(preCreditInfoDto.getProductRecordId());
        // ObjectUtils.isEmpty treats a null product as empty, which is the not-found case for
        // selectById.
        if (ObjectUtils.isEmpty(product)) {
            logger.warn("[无匹配产品信息]");
            throw new BusinessCheckException(Message.NO_MATCH_PRODUCT_INFO);
        } else {
            // Must be set before notifyPushInvoiceDataAsync runs, because that method reads the
            // funder id back from this same DTO.
            preCreditInfoDto.setFunderRecordId(product.getFunderRecordId());
        }

        // 创建融资记录
        createPreCreditRecord(preCreditInfoDto);

        // 生成资金子账户
        funderDataSubService.createFundSubRecord(preCreditInfoDto.getProductRecordId(),
                preCreditInfoDto.getCompanyRecordId(), preCreditInfoDto.getTaxNum());

        // 通知推送发票数据
        notifyPushInvoiceDataAsync(preCreditInfoDto);

        // Every failure path throws instead, so a normal return is always true.
        return true;
    }

    /**
     * 校验当前个公司当前产品是否已经有未融资完成的数据
     * @param preCreditInfoDto
     * @return
     */
    private Boolean queryCompanyHadLoanRecord(PreCreditInfoDto preCreditInfoDto) {
        // The mapper counts this tax number's unfinished records for the product; the exact filter
        // lives in its SQL.
        Integer total = loanMapper.queryCompanyHadLoanRecord(preCreditInfoDto.getTaxNum(),
                preCreditInfoDto.getProductRecordId());
        // Any count above zero means an unfinished record exists, e.g. a count of 1 blocks a new
        // application.
        return total > 0 ? true : false;
    }

    /**
     * 开启服务状态校验
     * @param taxNo
     * @param tenantId
     * @return
     */
    private Boolean verifyServiceState(String taxNo, Long tenantId) {

        // 请求地址
        String url = "/hardware/devices/query";

        // 封装请求参数
        CompanyQueryInfo companyQueryInfo = new CompanyQueryInfo();
        // The request is nested three levels: tax number in CompanyQueryInfo, inside
        // DeviceQueryInfo, inside QueryDeviceRequest.
        companyQueryInfo.setTaxNo(taxNo);

        DeviceQueryInfo deviceQueryInfo = new DeviceQueryInfo();
        deviceQueryInfo.setCompanyInfo(companyQueryInfo);

        QueryDeviceRequest queryDeviceRequest = new QueryDeviceRequest();
        queryDeviceRequest.setDeviceQueryInfo(deviceQueryInfo);

        // Passed to postForEntity as URI template variables, keyed by name.
        Map<String, Long> map = new HashMap<>();
        map.put("tenantId", tenantId);

        // 执行调用税件接口
        ResponseEntity<QueryDeviceResponse> responseEntity = restTemplate.postForEntity(url, queryDeviceRequest,
                QueryDeviceResponse.class, map);
        // RestTemplate's default error handler throws on 4xx and 5xx statuses, so the non-OK
        // branch below is reached only by other statuses such as a non-200 success or a redirect.
        HttpStatus statusCode = responseEntity.getStatusCode();
        if (HttpStatus.OK.equals(statusCode)) {

            QueryDeviceResponse body = responseEntity.getBody();
            // 设备信息
            List<DeviceResult> devices = body.getResult().getDevices();
            // True as soon as one device lists a service containing "assistant"; an empty device
            // list gives false.
            boolean b = devices.parallelStream().anyMatch(item -> item.getService().contains("assistant"));
            return b;
        }
        logger.warn("[请求税件接口响应失败]responseEntity:{}", JSON.toJSON(responseEntity));
        return false;
    }

    /**
     * 情况二：申请正式额度接口
     * @param creditInfoDto
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public Boolean applyCredit(CreditInfoDto creditInfoDto) {

        // Runs in a transaction that rolls back on any exception. The external confirmation
        // happens first, so if it fails no local record is changed.
        logger.info("[执行申请正式额度接口]creditInfoDto:{}", JSON.toJSON(creditInfoDto));

        // 执行调用确认预授信额度接口
        PreCreditRequest preCreditRequest = new PreCreditRequest();
        // The empty request object is filled by callApplyCredit, which lets the operation log
        // below record exactly what was sent alongside the response.
        PytInterfaceBaseResponse response = callApplyCredit(creditInfoDto, preCreditRequest);

        // 更新融资记录
        Loan loan = updateLoanRecord(creditInfoDto.getTaxNum());

        // 插入融资操作记录
        insertLoanRecord(loan.getRecordId(), LoanStepEnum.APPLY_CREDIT_AMOUNT.getCode(), LoanStatusEnum.PROCESS.getCode(),
                JSON.toJSONString(preCreditRequest), JSON.toJSONString(response));
        // Reached only after both the remote confirmation and the local update succeeded; a
        // failure in either throws before this point.
        logger.info("[更新融资记录完成]");

        return true;
    }

    /**
     * 插入融资操作记录
     * @param step
     * @param status
     * @param request
     * @param response
     * @return
     */
    private Boolean insertLoanRecord(Long loanRecordId, Integer step, Integer status,
                                     String request, String response) {

        // Unlike the other log writers here, this one also stores request and response data.
        LoanOperationLogModel log =new LoanOperationLogModel();
        log.setLoanRecordId(loanRecordId);
        log.setStep(step);
        log.setStatus(status);
        // Both strings arrive already serialized and are passed through JSON.toJSONString once
        // more, so they are stored as JSON string values.
        log.setRequestData(JSON.toJSONString(request));
        log.setResponseData(JSON.toJSONString(response));
        Boolean boo = logService.insertLoanLog(log);
        logger.info("[插入融资记录完成] boo:{}", boo);
        // The insert result is returned but applyCredit ignores it.
        return boo;
    }

    /**
     * 更新融资记录
     * @param taxNum
     * @return
     */
    private Loan updateLoanRecord(String taxNum) {
        // The update wrapper is used only as a WHERE condition for selectList: same tax number,
        // step APPLY_PRE_CREDIT and status SUCCESS, which is the state updatePreCreditAmount
        // leaves behind.
        LambdaUpdateWrapper<Loan> uw =
                new LambdaUpdateWrapper<Loan>()
                .eq(Loan::getTaxNum, taxNum)
                .eq(Loan::getStep, LoanStepEnum.APPLY_PRE_CREDIT.getCode())
                .eq(Loan::getStatus, LoanStatusEnum.SUCCESS.getCode());
        List<Loan> loans = loanMapper.selectList(uw);
        // No record in that state means the pre-credit range was never granted, so the application
        // is rejected and the transaction rolls back.
        if (CollectionUtils.isEmpty(loans)) {
            logger.error("[未匹配到对应融资记录]");
            throw new BusinessCheckException(Message.NO_MATCH_LOAN_RECORD_ERROE);
        }
        // With several matches the first row returned is used; the query sets no ordering.
        Loan loan = loans.get(0);
        loan.setUpdateTime(DateUtil.getLocalDateTime());
        loan.setStep(LoanStepEnum.APPLY_CREDIT_AMOUNT.getCode());
        loan.setStatus(LoanStatusEnum.PROCESS.getCode());

        // Writes the modified entity back by its record id, moving it to
        // APPLY_CREDIT_AMOUNT/PROCESS.
        int size = loanMapper.updateById(loan);
        logger.info("[更新融资记录]size:{}", size);

        return loan;
    }

    /**
     * 调用确认预授信额度接口
     * @return
     */
    private PytInterfaceBaseResponse callApplyCredit(CreditInfoDto creditInfoDto, PreCreditRequest preCreditRequest) {
        PreCreditContent preCreditContent = new PreCreditContent();
        preCreditContent.setContactTel(creditInfoDto.getTelephone());
        preCreditContent.setContactName(creditInfoDto.getName());
        preCreditContent.setSocialCreditCode(creditInfoDto.getTaxNum());

        // The message field carries the content as a JSON string rather than as a nested object.
        preCreditRequest.setMessage(JSON.toJSONString(preCreditContent));
        preCreditRequest.setVersion("V1.0.0");
        preCreditRequest.setEncryptType("");
        preCreditRequest.setPlatformId(platformId);
        // The nonce comes from DateUtil's timestamp and is also part of the signed data, so a new
        // value is produced for every call.
        preCreditRequest.setNonce(DateUtil.getTimeStamp());
        // Signed data is the content JSON, then the nonce, then the security code, concatenated in
        // that order with no separators, and the MD5 digest of it becomes the sign.
        String data = JSON.toJSONString(preCreditContent) + preCreditRequest.getNonce()+ securityCode;
        preCreditRequest.setSign(Md5Utils.getMd5Digest(data));

        // 确认预授信额度接口执行
        PytInterfaceBaseResponse response = null;
        // Any exception from the remote call, including network errors, is logged and turned into
        // one DvasServiceException with CONFIRM_PRE_CREDIT_ERROR, so callers see a single error
        // type.
        try {
            response = yxInteractiveService.confirmPreCreditAmount(preCreditRequest);
        } catch (Exception e) {
            logger.warn("[调用服务响应失败-调用宜信确认预授信额度响应异常] e:{}", e);
            throw new DvasServiceException(Message.CONFIRM_PRE_CREDIT_ERROR.getCode(),
                    Message.CONFIRM_PRE_CREDIT_ERROR.getName());
        }
        // A null response and a result code other than Message.SUCCESS's code are handled alike
        // and raise the same error as a thrown exception.
        if (ObjectUtils.isEmpty(response) || !Message.SUCCESS.getCode().equals(response.getResultCode())) {
            logger.warn("[调用服务响应失败-调用宜信确认预授信额度响应失败] response:{}",
                    JSON.toJSONString(response));
            throw new DvasServiceException(Message.CONFIRM_PRE_CREDIT_ERROR.getCode(),
                    Message.CONFIRM_PRE_CREDIT_ERROR.getName());
        }
        return response;
    }

    /**
     * 情况一:查询融资详情接口
     * @param loanRecordId
     * @return
     */
    @Override
    public LoanModel getPreCredit(Long loanRecordId) {
        // Read-only lookup with no transaction.
        logger.info("[执行查询融资详情接口]loanRecordId:{}", loanRecordId);
        Loan loan = loanMapper.selectById(loanRecordId);

        LoanModel loanModel = new LoanModel();
        // A missing record gives an empty LoanModel rather than null or an exception, unlike
        // queryLoanByRecordId, which throws.
        if (ObjectUtils.isEmpty(loan)) {
            return loanModel;
        }
        BeanUtils.copyProperties(loan,loanModel);
        // The Loan row holds only the product id, so the product code is fetched separately.
        loanModel.setProductCode(productMapper.queryProductCodeByRecordId(loan.getProductRecordId()));
        return loanModel;
    }

    /**
     * 推送发票数据到资金方接口
     */
    public void notifyPushInvoiceDataAsync(PreCreditInfoDto preCreditInfoDto) {
        // 执行发票推送
        funderDataSubService.pushInvoiceData(preCreditInfoDto.getFunderRecordId(),
                preCreditInfoDto.getCompanyRecordId(), preCreditInfoDto.getTaxNum(), true, null);
    }

    /**
     * 取消融资申请接口
     * @param loanRecordId
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public LoanModel cancelLoan(Long loanRecordId) {

        // The status is set to CANCEL whatever the current step or status is; no transition is
        // checked.
        logger.info("[执行取消融资申请接口]loanRecordId:{}", loanRecordId);

        Loan loan = loanMapper.selectById(loanRecordId);
        loan.setStatus(LoanStatusEnum.CANCEL.getCode());
        loan.setUpdateTime(DateUtil.getLocalDateTime());
        loan.setRecordId(loanRecordId);
        int size = loanMapper.updateById(loan);

        // The model is built from the updated entity, so it already shows the CANCEL status and
        // new update time.
        LoanModel loanModel = new LoanModel();
        BeanUtils.copyProperties(loan, loanModel);
        // Product code comes from a separate query, the same way getPreCredit fills it.
        loanModel.setProductCode(productMapper.queryProductCodeByRecordId(loanModel.getProductRecordId()));

        // 更新当前资金方子账户的endtime
        Product product = productMapper.selectById(loan.getProductRecordId());
        // Closes the company's fund sub-account for the product's funder, the counterpart of the
        // sub-account createPreCredit opens.
        funderDataSubService.updateSubEndTime(loan.getCompanyRecordId(), product.getFunderRecordId());
        // Size is the number of rows updated by updateById, normally 1.
        logger.info("[更新融资申请完成]size:{}", size);

        return loanModel;
    }

    /**
     * 查询签约人流程接口
     * @param loanRecordId
     * @return
     */
    public List<LoanSignModel> querySignFlow(Long loanRecordId) {

        logger.info("[查询签约人流程接口]loanRecordId:{}", loanRecordId);

        // Returns every signer row of the financing record, in whatever order the database returns
        // them.
        LambdaQueryWrapper<LoanSign> qw = new QueryWrapper<LoanSign>().lambda()
                .eq(LoanSign::getLoanRecordId, loanRecordId);
        List<LoanSign> loanSigns = loanSignMapper.selectList(qw);
        // Each entity is copied by matching property names into a model; no signer rows gives an
        // empty list.
        List<LoanSignModel> list = loanSigns.stream().
                map(item -> {
                    LoanSignModel model = new LoanSignModel();
                    BeanUtils.copyProperties(item, model);
                    return model;
                })
                .collect(Collectors.toList());

        return list;
    }

    /**
     * 查询公司待放款融资产品列表接口
     * @param companyId
     * @return
     */
    public List<ForLendLoanDto> queryCompanyForLendLoan(Long companyId) {

        logger.info("[查询公司待放款融资产品列表]companyId:{}", companyId);
        // The credit business mode value is stored as a string and parsed to an Integer for the
        // mapper.
        List<ForLendLoanDto> list = loanMapper.selectForLendLoanList(companyId,
                                    Integer.valueOf(BusModeRecordEnum.Credit.getValue()));

        return list;
    }

    /**
     * 查询公司已放款融资产品列表接口
     * @param companyId
     * @return
     */
    public List<HadLendProductInfo> queryCompanyHadLendLoan(Long companyId) {
        // Builds each row with two extra queries (refund plans and refund results), so the cost
        // grows with the number of lent products.
        logger.info("[执行查询公司已放款融资产品列表接口]companyId:{}", companyId);

        // 通过companId查询融资信息
        List<HadLendProductInfo> list = loanMapper.queryCompanyHadLendLoan(companyId,
                        Integer.valueOf(BusModeRecordEnum.Credit.getValue()));
        // 过滤已放款记录为空的情况
        list = list.stream().filter(item -> !StringUtils.isEmpty(item.getRepaymentAmount())
                    && !StringUtils.isEmpty(item.getRefundAmount()))
                    .collect(Collectors.toList());
        // Rows without a repayment or refund amount have already been dropped by the filter above,
        // so both strings can be parsed here; a non-numeric value would throw
        // NumberFormatException.
        list.stream().forEach(item -> {
            // 设置剩余应还金额
            BigDecimal remainRepaymentAmount =
                    new BigDecimal(item.getRepaymentAmount()).subtract(new BigDecimal(item.getRefundAmount()));
            // Remaining amount is repayment minus refunded, e.g. "1000.00" minus "250.50" gives
            // "749.50"; the scale follows the inputs.
            item.setRemainRepaymentAmount(remainRepaymentAmount.toString());
            // 根据融资记录查询退款还款计划
            List<RefundPlanDto> refundPlanDtos = queryRefundPlanList(item);
            // 设置参数(剩余期数/融资状态/融资进度)
            this.buildLoanField(refundPlanDtos, item);

            // 查询退款明细记录
            List<RefundResultDto> refundResultDtos = queryRefundResultList(item);
            // 设置参数（退款还款计划/退款明细记录）
            item.setRefundPlanList(refundPlanDtos);
            // Plans are set after buildLoanField has read them, so the status and progress match
            // the attached list.
            item.setRefundResultList(refundResultDtos);
        });

        // The filtered list, with every row enriched in place by the loop above.
        return list;
    }

    /**
     * 设置参数(剩余期数/融资状态/融资进度)
     * @param refundPlanDtos
     * @param item
     */
    private void buildLoanField(List<RefundPlanDto> refundPlanDtos, HadLendProductInfo item) {
        // 剩余期数 = 退款还款计划列表中状态不是已结清的条数
        int count = (int) refundPlanDtos
                    .stream()
                    .filter(plan -> !RefundInfoStatusEnum.SETTLED.getName()
                            .equals(plan.getStatusDescription())).count();
        // Counts plans whose status description differs from SETTLED's name; for example 4 plans
        // with 3 settled give "1", and an empty list gives "0".
        item.setRemainRepaymentPeriod(Integer.valueOf(count).toString());

        // 融资状态（退款还款计划中状态为逾期的优先设置为逾期）
        boolean b = refundPlanDtos.parallelStream()
                .anyMatch(plan -> RefundInfoStatusEnum.OVERDUE.getName()
                        .equals(plan.getStatusDescription()));
        // One overdue plan is enough to mark the whole product OVERDUE; otherwise it is NORMAL,
        // including when every plan is settled.
        if (b) {
            item.setStatus(LoanRepayStatusEnum.OVERDUE.getCode());
        } else {
            item.setStatus(LoanRepayStatusEnum.NORMAL.getCode());
        }

        // 融资进度 = (退款还款计划列表条数 - 未结清记录) * 100 / 退款还款计划列表条数
        BigDecimal process = refundPlanDtos.isEmpty() ? BigDecimal.ZERO : new BigDecimal(refundPlanDtos.size() - count)
                .multiply(new BigDecimal(100))
                .divide(new BigDecimal(refundPlanDtos.size()),
                        CommonConstant.ZERO.intValue(), BigDecimal.ROUND_HALF_UP);
        // Progress is the settled share of the plans as a percentage, rounded half-up to the scale
        // CommonConstant.ZERO. For example, 4 plans with 1 unsettled give 300 / 4 = 75. An empty
        // plan list gives a progress of zero.
        item.setProcess(process.toString());
    }

    /**
     * 更新预授信金额额度范围
     * @param preCreditInfoDto
     * @return
     */
    @Override
    public Boolean updatePreCreditAmount(PreCreditInfoDto preCreditInfoDto) {
        // Completes the pre-credit step. Only a record for this tax number and company that is
        // still at APPLY_PRE_CREDIT/PROCESS is updated.
        logger.info( "[执行更新预授信金额额度范围] preCreditInfoDto:{}", JSON.toJSONString(preCreditInfoDto));

        // 查询融资记录
        LambdaQueryWrapper<Loan> qw =
                new QueryWrapper<Loan>().lambda()
                .eq(Loan::getTaxNum, preCreditInfoDto.getTaxNum())
                .eq(Loan::getCompanyRecordId, preCreditInfoDto.getCompanyRecordId())
                .eq(Loan::getStep, LoanStepEnum.APPLY_PRE_CREDIT.getCode())
                .eq(Loan::getStatus, LoanStatusEnum.PROCESS.getCode());
        List<Loan> loans = loanMapper.selectList(qw);
        // No pending record yields false rather than an exception.
        if (CollectionUtils.isEmpty(loans)) {
            logger.warn("[未查询到对应融资记录]");
            return false;
        }

        // With several matches the first one is used; no ordering is set.
        Loan loan = loans.get(0);
        // SUCCESS at APPLY_PRE_CREDIT is the state applyCredit needs before a formal credit
        // application is accepted.
        loan.setStatus(LoanStatusEnum.SUCCESS.getCode());
        loan.setPreMinCredit(preCreditInfoDto.getPreMinCredit());
        loan.setPreMaxCredit(preCreditInfoDto.getPreMaxCredit());
        loan.setUpdateTime(DateUtil.getLocalDateTime());
        int size = loanMapper.updateById(loan);

        // 记录日志
        LoanOperationLogModel logModel = new LoanOperationLogModel();
        // The log entry carries step APPLY_PRE_CREDIT and status PROCESS with no request or
        // response data.
        logModel.setLoanRecordId(loan.getRecordId());
        logModel.setStep(LoanStepEnum.APPLY_PRE_CREDIT.getCode());
        logModel.setStatus(LoanStatusEnum.PROCESS.getCode());
        logService.insertLoanLog(logModel);

        // Reflects only the loan update; the log insert result is not checked.
        return size > 0 ? true : false;
    }

    /**
     * 更新融资步骤
     * @param loanRecordId
     * @param step
     * @param status
     * @return
     */
    @Override
    public Integer updateStep(Long loanRecordId, Integer step, Integer status) {
        // 修改融资步骤
        Loan loan =new Loan();
        // A fresh entity carrying only id, step, status and update time is written by id, so the
        // other columns are not set by this update.
        loan.setRecordId(loanRecordId);
        loan.setStep(step);
        loan.setStatus(status);
        // 还款完成，融资状态修改为成功
        if (LoanStepEnum.REPAYMENT_COMPLETE.getCode().equals(step)) {
            // REPAYMENT_COMPLETE forces the loan status to SUCCESS whatever status was passed in.
            loan.setStatus(LoanStatusEnum.SUCCESS.getCode());
        }
        loan.setUpdateTime(DateUtil.getLocalDateTime());
        int size = loanMapper.updateById(loan);

        // 记录融资操作日志
        LoanOperationLogModel log =new LoanOperationLogModel();
        log.setLoanRecordId(loanRecordId);
        log.setStep(step);
        // The log keeps the caller's status, so for REPAYMENT_COMPLETE it can differ from the
        // SUCCESS stored on the loan.
        log.setStatus(status);
        logService.insertLoanLog(log);

        logger.info("[更新融资记录完成]size:{}", size);
        // Rows updated; 0 when no loan has this record id.
        return size;
    }

    /**
     * 根据租户id查询融资记录
     * @param tenantRecordId
     * @return
     */
    public Integer queryLoanListByTenantRecordId(Long tenantRecordId) {
        // Loads the full list and returns only its size.
        List<Loan> loanList = loanMapper.queryLoanListByTenantRecordId(tenantRecordId);
        return loanList.size();
    }

    /**
     * 封装查询数据，供融资信息审计定时器使用
     *
     * @param syncDate
     * @param financeModel
     * @return
     */
    @Override
    public List<LoanModel> queryLoanListForSync(Date syncDate, Integer financeModel) {
        logger.debug("queryLoanListForSync financeModel:{}", financeModel);
        // Returns null, not an empty list, in all three early exits (no mode, no products, no
        // loans), so callers must check for null.
        if (null == financeModel) {
            logger.error("financeModel is null");
            return null;
        }
        // 根据模式查询到符合模式的产品
        List<Product> productList = productMapper.selectProductList(financeModel);
        if (CollectionUtils.isEmpty(productList)) {
            logger.info("productList is null");
            return null;
        }
        List<Long> productRecordIdList = productList.stream().map(Product::getRecordId).collect(Collectors.toList());
        // 查询到需要的loanList
        List<Loan> loanList = loanMapper.queryLoanListForSync(syncDate, productRecordIdList, LoanContractStatusEnum.SIGNED_CONTRACT.getStatus());
        if (CollectionUtils.isEmpty(loanList)) {
            return null;
        }
        // Sized to the loan count since each loan becomes exactly one model.
        List<LoanModel> loanModelList = Lists.newArrayListWithCapacity(loanList.size());
        loanList.forEach(loan -> {
            LoanModel loanModel = new LoanModel();
            BeanUtils.copyProperties(loan, loanModel);
            loanModelList.add(loanModel);
        });
        return loanModelList;
    }

    @Override
    public Boolean updateSyncInfo(LoanModel loanModel) {
        // Every property of the model is copied, so the update writes the model's current values
        // plus the sync stamp.
        Loan loan = new Loan();
        BeanUtils.copyProperties(loanModel, loan);
        // Marks the record as synced today and attributes the change to "sys".
        loan.setSyncDate(LocalDate.now());
        loan.setUpdateTime(LocalDateTime.now());
        loan.setUpdateBy("sys");
        loanMapper.updateById(loan);
        // Returns true whatever updateById reports.
        return true;
    }

    public Boolean reapplyCredit(Long loanRecordId) {
        // Lets a rejected formal credit application go through again by putting it back to
        // PROCESS.
        logger.info("[执行正式额度重新申请接口] loanRecordId:{}", loanRecordId);

        // 判断融资记录是否存在
        Loan loan = loanMapper.selectById(loanRecordId);

        // A missing record and a record in the wrong state raise different business errors.
        if (ObjectUtils.isEmpty(loan)) {
            logger.warn("[未匹配到对应融资记录]");
            throw new BusinessCheckException(Message.CREDITEASE_LOAN_NOT_MATCH);
        }

        // 只有正式额度申请失败才能重新申请
        if (LoanStepEnum.APPLY_CREDIT_AMOUNT.getCode().equals(loan.getStep())
            && LoanStatusEnum.FAIL.getCode().equals(loan.getStatus())) {
            loan.setStatus(LoanStatusEnum.PROCESS.getCode());
            loan.setUpdateTime(DateUtil.getLocalDateTime());
            loanMapper.updateById(loan);
            return true;
        }

        logger.warn("[当前融资记录状态不匹配]");
        throw new BusinessCheckException(Message.CREDITEASE_STATUS_NOT_MATCH);
    }

    /**
     * 查询公司下融资产品
     *
     * @param companyRecordId
     * @param companyName
     * @return List<LoanSupplierDto>
     */
    public List<LoanSupplierDto> getLoanSupplier(Long companyRecordId, String companyName) {
        // 查询反向保理模式的产品
        Map<Long, Product> map = getProductsByMode(BusModeRecordEnum.Reverse.getValue());
        List<Loan> loanList = new ArrayList<>();
        //查询融资记录
        if (map.size() != 0){
            LambdaUpdateWrapper<Loan> loanUw =
                    new UpdateWrapper<Loan>().lambda()
                    .eq(Loan::getCompanyRecordId, companyRecordId)
                    .in(Loan::getProductRecordId, map.keySet())
                    .eq(Loan::getStatus, LoanStatusEnum.SUCCESS.getCode());
            // The update wrapper serves only as the WHERE condition: this company, a reverse
            // product, status SUCCESS.
            loanList = loanMapper.selectList(loanUw);
        }

        // 仅保留存在对应融资申请记录的数据
        loanList = loanList
                .stream()
                .filter(item -> matchLoanApplyRecord(item.getRecordId()))
                .collect(Collectors.toList());

        // Entries are appended in a fixed order: reverse factoring, then online credit, then
        // advance payment.
        List<LoanSupplierDto> loanSupplierList = new ArrayList<>();
        // 反向保理产品构建
        buildLoanSupplier(loanSupplierList, loanList, BusModeRecordEnum.Reverse.getValue(),
                map, companyRecordId, companyName);

        // 在线融资产品构建
        addLoanCreditData(loanSupplierList, companyRecordId, companyName);

        // 提前回款产品构建
        addLoanAdvancePaymentData(loanSupplierList, companyRecordId, companyName);
        return loanSupplierList;
    }

    /**
     * 提前回款产品构建
     *
     * @param loanSupplierList
     * @param companyRecordId
     * @param companyName
     * @return
     */
    private List<LoanSupplierDto> addLoanAdvancePaymentData(List<LoanSupplierDto> loanSupplierList, Long companyRecordId, String companyName) {
        // Advance payment products with status 1 that are not deleted.
        Map<Long, Product> map = getProductsByMode(BusModeRecordEnum.ADVANCE_PAYMENT.getValue());

        List<Loan> loanList = new ArrayList<>();
        // Skipped when no such product exists, leaving an empty list and an early return.
        if (map.size() != 0) {
            LambdaQueryWrapper<Loan> loanUw =
                    new QueryWrapper<Loan>().lambda()
                            .eq(Loan::getCompanyRecordId, companyRecordId)
                            .in(Loan::getProductRecordId, map.keySet())
                            .eq(Loan::getStatus, LoanStatusEnum.SUCCESS.getCode());
            loanList = loanMapper.selectList(loanUw);
        }
        // Nothing is appended when the company has no successful advance payment loan.
        if (CollectionUtils.isEmpty(loanList)) {
            return loanSupplierList;
        }

        // 提前回款产品构建
        buildLoanSupplier(loanSupplierList, loanList, BusModeRecordEnum.ADVANCE_PAYMENT.getValue(),
                map, companyRecordId, companyName);

        return loanSupplierList;
    }

    /**
     * 判断融资申请记录是否存在且为回调的。
     * @param loanRecordId
     * @return
     */
    private boolean matchLoanApplyRecord(Long loanRecordId) {
        // True when the apply service counts at least one matching apply record for this loan.
        Integer count = loanApplyService.matchLoanApplyRecord(loanRecordId);
        return count > 0;
    }

    /**
     * 产品数据构建
     *
     * @param loanSupplierList
     * @param loanList
     * @param busMode
     * @param map
     * @return
     */
    private List<LoanSupplierDto> buildLoanSupplier(List<LoanSupplierDto> loanSupplierList,
                                                    List<Loan> loanList, String busMode,
                                                    Map<Long, Product> map,
                                                    Long companyRecordId,
                                                    String companyName) {
        // Every loan becomes one entry. The loans were selected with an IN over the map's keys, so
        // each product id resolves to a product.
        loanList.stream().forEach(item -> {
            Product product = map.get(item.getProductRecordId());
            LoanSupplierDto loanSupplierDto = new LoanSupplierDto();
            loanSupplierDto.setCompanyRecordId(companyRecordId);
            loanSupplierDto.setCompanyName(companyName);
            loanSupplierDto.setProductRecordId(item.getProductRecordId());
            // The product code comes from the product, while the product name comes from the loan
            // row.
            loanSupplierDto.setProductCode(product.getProductCode());
            loanSupplierDto.setProductName(item.getProductName());
            loanSupplierDto.setAuditCredit(item.getAuditCredit());

            // For reverse factoring the step is derived from the account status of the matching
            // loan apply record.
            if (BusModeRecordEnum.Reverse.getValue().equals(busMode)) {
                LoanApplyStepDto step =
                        loanApplyService.getLoanApplyStep(companyRecordId,
                                product.getFunderRecordId(), item.getProductRecordId());
                loanSupplierDto.setStep(LoanApplyAccountStatusEnum.getStepByStatus(step.getAccountStatus()));
                // The step list holds each enum value's step description once, in declaration
                // order; CollUtil.distinct drops repeated descriptions.
                loanSupplierDto.setStepList(CollUtil.distinct(Arrays.stream(LoanApplyAccountStatusEnum.values())
                        .map(LoanApplyAccountStatusEnum::getStepDesc)
                        .collect(Collectors.toList())));
            }

            // Online credit shows a fixed four-step progress: pre-credit, credit amount, signing,
            // signing complete.
            if (BusModeRecordEnum.Credit.getValue().equals(busMode)) {
                List<String> stepList = Lists.newArrayList(LoanStepEnum.APPLY_PRE_CREDIT,
                        LoanStepEnum.APPLY_CREDIT_AMOUNT,
                        LoanStepEnum.LOAN_SIGN,
                        LoanStepEnum.SIGN_COMPLETE)
                        .stream()
                        .map(LoanStepEnum::getName)
                        .collect(Collectors.toList());
                loanSupplierDto.setStepList(stepList);
                // 步骤超出步骤列表时按最后一步展示
                Integer step = item.getStep() < CommonConstant.FOUR ? item.getStep() : CommonConstant.THREE;
                loanSupplierDto.setStep(step + CommonConstant.ONE);
            }
            loanSupplierDto.setIntroductImageUrl(product.getIntroductImageUrl());
            loanSupplierDto.setAdImageUrl(product.getAdImageUrl());
            loanSupplierDto.setFunderRecordId(product.getFunderRecordId());
            // Looks up the funder code with one query per loan.
            loanSupplierDto.setFunderCode(funderInfoMapper.queryFunderCodeById(product.getFunderRecordId()));
            // Appends to the caller's list, which is also the list returned.
            loanSupplierList.add(loanSupplierDto);
        });
        return loanSupplierList;
    }

    /**
     * 在线融资产品数据构建
     *
     * @param loanSupplierList
     * @param companyRecordId
     * @param companyName
     * @return
     */
    public List<LoanSupplierDto> addLoanCreditData(List<LoanSupplierDto> loanSupplierList,
                                          Long companyRecordId, String companyName) {
        // 查询在线融资模式的产品
        Map<Long, Product> map = getProductsByMode(BusModeRecordEnum.Credit.getValue());

        List<Loan> loanList = new ArrayList<>();
        // Only queried when such products exist.
        if (map.size() != 0) {
            LambdaQueryWrapper<Loan> loanUw =
                    new QueryWrapper<Loan>().lambda()
                            .eq(Loan::getCompanyRecordId, companyRecordId)
                            .in(Loan::getProductRecordId, map.keySet())
                            .ne(Loan::getStatus, LoanStatusEnum.CANCEL.getCode());
            loanList = loanMapper.selectList(loanUw);
        }
        // No qualifying loans means nothing is appended.
        if (CollectionUtils.isEmpty(loanList)) {
            return loanSupplierList;
        }

        // 在线融资产品构建
        buildLoanSupplier(loanSupplierList, loanList, BusModeRecordEnum.Credit.getValue(),
                map, companyRecordId, companyName);

        return loanSupplierList;
    }

    /**
     * 查询公司融资产品额度列表
     *
     * @param companyRecordId
     * @param companyName
     * @return
     */
    public List<LoanSupplierDto> getLoanSupplierStatistics(Long companyRecordId, String companyName) {
        // 查询反向保理模式的产品
        Map<Long, Product> map = getProductsByMode(BusModeRecordEnum.Reverse.getValue());
        logger.info("[匹配反向保理产品map数据] map:{}", JSON.toJSONString(map));
        // 查询融资记录
        List<Loan> loanList = new ArrayList<>();
        // The query is skipped when there are no reverse factoring products.
        if (map.size() != 0) {
            LambdaUpdateWrapper<Loan> loanUw =
                    new UpdateWrapper<Loan>().lambda()
                            .eq(Loan::getCompanyRecordId, companyRecordId)
                            .in(Loan::getProductRecordId, map.keySet())
                            .eq(Loan::getStatus, LoanStatusEnum.SUCCESS.getCode());
            loanList = loanMapper.selectList(loanUw);
        }

        List<LoanSupplierDto> loanSupplierList = new ArrayList<>();
        // One entry per successful reverse factoring loan.
        loanList.stream().forEach(item -> {
            Product product = map.get(item.getProductRecordId());
            // The aggregated figures come from mortgageMapper for this loan and company; the
            // fields below are then overlaid on the returned object.
            LoanSupplierDto loanSupplierDto = mortgageMapper.getLoanSupplierStatistics(item.getRecordId(), companyRecordId);
            //设置参数
            loanSupplierDto.setCompanyRecordId(companyRecordId);
            loanSupplierDto.setCompanyName(companyName);
            loanSupplierDto.setProductRecordId(item.getProductRecordId());
            loanSupplierDto.setProductName(item.getProductName());
            // As in buildLoanSupplier, the code comes from the product and the name from the loan.
            loanSupplierDto.setProductCode(product.getProductCode());
            loanSupplierDto.setAuditCredit(item.getAuditCredit());
            // The milliseconds are midnight at UTC+8, the same as in addCreditData. A missing
            // date becomes "".
            loanSupplierDto.setAmountStartDate(
                    ObjectUtil.isNull(item.getAmountStartDate()) ? "" :
                    String.valueOf(item.getAmountStartDate().atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli()));
            loanSupplierDto.setAmountEndDate(
                    ObjectUtil.isNull(item.getAmountEndDate()) ? "" :
                    String.valueOf(item.getAmountEndDate().atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli()));
            loanSupplierDto.setIntroductImageUrl(product.getIntroductImageUrl());
            loanSupplierDto.setAdImageUrl(product.getAdImageUrl());
            loanSupplierDto.setFunderRecordId(product.getFunderRecordId());
            // One funder code query per loan.
            loanSupplierDto.setFunderCode(funderInfoMapper.queryFunderCodeById(product.getFunderRecordId()));
            loanSupplierList.add(loanSupplierDto);
        });

        // 在线融资额度列表返回
        addCreditData(loanSupplierList, companyRecordId, companyName);

        // 提前回款额度列表返回
        addAdvancePaymentData(loanSupplierList, companyRecordId, companyName);

        return loanSupplierList;
    }

    /**
     * 提前回款额度列表返回
     * @param loanSupplierList
     * @param companyRecordId
     * @param companyName
     * @return
     */
    private List<LoanSupplierDto> addAdvancePaymentData(List<LoanSupplierDto> loanSupplierList, Long companyRecordId, String companyName) {
        // Advance payment products keyed by record id.
        Map<Long, Product> map = getProductsByMode(BusModeRecordEnum.ADVANCE_PAYMENT.getValue());
        logger.info("[匹配产品map数据] map:{}", JSON.toJSONString(map));

        List<Loan> loanList = new ArrayList<>();
        if (map.size() != 0) {
            // Loans are sorted newest first so that the first row is the latest one.
            LambdaQueryWrapper<Loan> loanUw =
                    new QueryWrapper<Loan>().lambda()
                            .eq(Loan::getCompanyRecordId, companyRecordId)
                            .in(Loan::getProductRecordId, map.keySet())
                            .eq(Loan::getStatus, LoanStatusEnum.SUCCESS.getCode())
                            .orderByDesc(Loan::getCreateTime);
            loanList = loanMapper.selectList(loanUw);
        }
        // No successful advance payment loan means nothing is appended.
        if (CollectionUtils.isEmpty(loanList)) {
            return loanSupplierList;
        }

        // Only the newest loan is used; older successful loans do not produce entries.
        Loan loan = loanList.get(0);
        // Base figures, including loanSize, come from mortgageMapper for this loan and company.
        LoanSupplierDto loanSupplierDto = mortgageMapper.getAdvanceLoanSupplier(loan.getRecordId(), companyRecordId);
        Product product = map.get(loan.getProductRecordId());

        // 配置信息
        AdvancePaymentConfigDto paymentConfigDto =
                advancePaymentConfigService.queryAdvanceByCompanyAndProduct(companyRecordId, product.getRecordId());
        if (paymentConfigDto != null) {
            loanSupplierDto.setAnnualizedRate(paymentConfigDto.getAnnualizedRate());
            loanSupplierDto.setExpectPaymentDay(paymentConfigDto.getExpectPaymentDay());
        }

        // The payment total shown is the loan count returned by mortgageMapper.
        loanSupplierDto.setPaymentTotal(loanSupplierDto.getLoanSize());
        //设置参数
        loanSupplierDto.setCompanyRecordId(companyRecordId);
        loanSupplierDto.setCompanyName(companyName);
        loanSupplierDto.setProductRecordId(loan.getProductRecordId());
        // Here the product name comes from the product, not from the loan row.
        loanSupplierDto.setProductName(product.getName());
        loanSupplierDto.setProductCode(product.getProductCode());
        loanSupplierDto.setIntroductImageUrl(product.getIntroductImageUrl());
        loanSupplierDto.setAdImageUrl(product.getAdImageUrl());
        loanSupplierDto.setFunderRecordId(product.getFunderRecordId());
        loanSupplierDto.setFunderCode(funderInfoMapper.queryFunderCodeById(product.getFunderRecordId()));
        loanSupplierList.add(loanSupplierDto);
        // Returns the caller's list with the one entry appended.
        return loanSupplierList;
    }

    /**
     * 在线融资额度列表返回
     * @param loanSupplierList
     * @param companyRecordId
     * @param companyName
     * @return
     */
    public List<LoanSupplierDto> addCreditData(List<LoanSupplierDto> loanSupplierList,
                                               Long companyRecordId, String companyName) {
        // Online credit products keyed by record id.
        Map<Long, Product> map = getProductsByMode(BusModeRecordEnum.Credit.getValue());
        logger.info("[匹配产品map数据] map:{}", JSON.toJSONString(map));

        List<Loan> loanList = new ArrayList<>();
        if (map.size() != 0) {
            // Non-cancelled credit loans of the company, newest first.
            LambdaQueryWrapper<Loan> loanUw =
                    new QueryWrapper<Loan>().lambda()
                            .eq(Loan::getCompanyRecordId, companyRecordId)
                            .in(Loan::getProductRecordId, map.keySet())
                            .ne(Loan::getStatus, LoanStatusEnum.CANCEL.getCode())
                            .orderByDesc(Loan::getCreateTime);
            loanList = loanMapper.selectList(loanUw);
        }
        // No such loans leaves the list as it was.
        if(CollectionUtils.isEmpty(loanList)) {
            return loanSupplierList;
        }

        // Product, audit credit and quota dates come from the newest loan, while the totals below
        // cover every loan in the list.
        Loan loan = loanList.get(0);
        Product product = map.get(loan.getProductRecordId());

        LoanSupplierDto loanSupplierDto = new LoanSupplierDto();

        // Counts every non-cancelled credit loan, e.g. three loans give 3.
        loanSupplierDto.setLoanSize(loanList.size());

        //设置参数
        loanSupplierDto.setCompanyRecordId(companyRecordId);
        loanSupplierDto.setCompanyName(companyName);
        loanSupplierDto.setProductRecordId(product.getRecordId());
        loanSupplierDto.setProductName(product.getName());
        loanSupplierDto.setProductCode(product.getProductCode());
        loanSupplierDto.setFunderRecordId(product.getFunderRecordId());
        loanSupplierDto.setAuditCredit(loan.getAuditCredit());

        //赋值时间
        loanSupplierDto.setAmountStartDate(
                ObjectUtil.isNull(loan.getAmountStartDate()) ? "" :
                CommonConstant.toString(loan.getAmountStartDate()
                        .atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli()));
        loanSupplierDto.setAmountEndDate(
                ObjectUtil.isNull(loan.getAmountEndDate()) ? "" :
                CommonConstant.toString(loan.getAmountEndDate()
                        .atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli()));
        loanSupplierDto.setAdImageUrl(product.getAdImageUrl());
        loanSupplierDto.setIntroductImageUrl(product.getIntroductImageUrl());

        //融资总金额
        BigDecimal loanTotal = loanList.stream()
                .filter(item -> !ObjectUtils.isEmpty(item.getFinanceAmount()))
                .map(item -> new BigDecimal(item.getFinanceAmount()))
                .reduce((a, b) -> a.add(b))
                .orElse(new BigDecimal(CommonConstant.ZERO));
        loanSupplierDto.setLoanTotal(loanTotal);

        // 已还融资总金额
        BigDecimal hadRefundLoanTotal = queryHadRefundLoanTotal(loanList);
        // Repaid total across all listed loans, supplied by refundPlanService.
        loanSupplierDto.setHadRefundLoanTotal(hadRefundLoanTotal);

        // 未还融资总金额
        loanSupplierDto.setNotRefundLoanTotal(loanTotal.subtract(hadRefundLoanTotal));

        // 累计利息
        BigDecimal interestTotal = queryInterestTotal(loanList);
        // Interest summed over all listed loans by refundInfoService.
        loanSupplierDto.setInterestTotal(interestTotal);

        // 逾期总金额
        BigDecimal overdueTotal = queryOverdueTotal(loanList);
        // Overdue amount summed over all listed loans by refundPlanService.
        loanSupplierDto.setOverdueTotal(overdueTotal);
        // One aggregated entry stands for all of the company's credit loans.
        loanSupplierList.add(loanSupplierDto);
        return loanSupplierList;
    }

    /**
     * 查询逾期总金额
     * @param loanList
     * @return
     */
    public BigDecimal queryOverdueTotal(List<Loan> loanList) {
        // Sends the ids of every given loan in one call; the summing happens in refundPlanService.
        List<Long> loanIds = loanList.stream().map(Loan::getRecordId).collect(Collectors.toList());
        return refundPlanService.queryOverdueTotal(loanIds);
    }

    /**
     * 查询累计利息
     * @param loanList
     * @return
     */
    private BigDecimal queryInterestTotal(List<Loan> loanList) {
        // Sends every loan id to refundInfoService, which returns the accumulated interest.
        List<Long> loanIds = loanList.stream().map(Loan::getRecordId).collect(Collectors.toList());
        return refundInfoService.queryInterestTotal(loanIds);
    }

    /**
     * 查询已还融资总金额
     *
     * @param loanList
     * @return
     */
    public BigDecimal queryHadRefundLoanTotal(List<Loan> loanList) {
        // Sends every loan id to refundPlanService, which returns the repaid total.
        List<Long> loanIds = loanList.stream().map(Loan::getRecordId).collect(Collectors.toList());
       return refundPlanService.queryHadRefundLoanTotal(loanIds);
    }

    /**
     * Mode strings are parsed with Integer.valueOf, so a non-numeric mode throws
     * NumberFormatException. Only products with status 1 whose delete flag is NORMAL are kept.
     */
    private Map<Long, Product> getProductsByMode(String mode) {

        // 根据busModeRecordId 查询产品
        List<Product> products = productMapper.selectList(
                new LambdaQueryWrapper<Product>()
                        .eq(Product::getBusModeRecordId, Integer.valueOf(mode))
                        .eq(Product::getStatus, 1)
                        .eq(Product::getDeleteFlag, DeleteFlagEnum.NORMAL.getFlag()));
        // Keyed by product record id; should two rows share an id, the later one replaces the
        // earlier.
        Map<Long, Product> map = new HashMap<>();
        products.forEach(s -> {
            Product product = map.put(s.getRecordId(), s);
        });
        return map;
    }

    /**
     * Filters on status 1 only; unlike getProductsByMode it does not check the delete flag or the
     * mode.
     */
    private Map<Long, Product> getAllProducts() {

        // 查询所有有效的产品
        List<Product> products = productMapper.selectList(
                new LambdaQueryWrapper<Product>().eq(Product::getStatus, 1));
        Map<Long, Product> map = new HashMap<>();
        products.forEach(s -> {
            Product product = map.put(s.getRecordId(), s);
        });
        return map;
    }

    /**
     * 根据融资记录查询资金方名称
     * @param loanRecordId
     * @return
     */
    @Override
    public String queryFunderNameById(Long loanRecordId) {
        // The name is resolved by the mapper's own query from the financing record id.
        return loanMapper.queryFunderNameById(loanRecordId);
    }

    @Override
    public LoanModel queryLoanByRecordId(Long loanRecordId) {

        Loan loan = loanMapper.selectById(loanRecordId);
        // Throws on a missing record, unlike getPreCredit, which returns an empty model.
        if(ObjectUtils.isEmpty(loan)) {
            throw new BusinessCheckException(Message.NO_MATCH_LOAN_RECORD_ERROE);
        }
        LoanModel model = new LoanModel();
        // Properties are copied by matching names from entity to model.
        BeanUtils.copyProperties(loan, model);
        return model;
    }

    /**
     * 更新融资记录合同号
     * @param loanContractInfoVo
     * @return
     */
    @Override
    public Boolean updateLoanContractInfo(LoanContractInfoVo loanContractInfoVo) {

        // An empty contract number skips the update entirely and still reports success.
        if (StringUtils.isEmpty(loanContractInfoVo.getContractNo())) {
            logger.info("[修改合同号为空,无需更新融资记录]");
            return true;
        }
        // 更新合同号
        Loan loan = loanMapper.selectById(loanContractInfoVo.getLoanRecordId());
        // The update targets only this record id and sets the contract number, the
        // TO_BE_SIGN_CONTRACT status and the update time.
        LambdaUpdateWrapper<Loan> uw =
                new LambdaUpdateWrapper<Loan>()
                .eq(Loan::getRecordId, loanContractInfoVo.getLoanRecordId())
                .set(!StringUtils.isEmpty(loanContractInfoVo.getContractNo()),
                        Loan::getContractNo, loanContractInfoVo.getContractNo())
                .set(Loan::getContractStatus, LoanContractStatusEnum.TO_BE_SIGN_CONTRACT.getStatus())
                .set(Loan::getUpdateTime, LocalDateTime.now());
        // Runs through the Active Record update on the loaded entity with this wrapper, which is
        // why the record is read first.
        boolean boo = loan.update(uw);
        logger.info("[更新融资记录合同号完成] boo:{}", boo);
        return boo;
    }

    /**
     * 查询退款明细记录
     * @param item
     * @return
     */
    private List<RefundResultDto> queryRefundResultList(HadLendProductInfo item) {
        // Refund result rows for the item's financing record, as returned by the mapper.
        List<RefundResultDto> results = loanMapper.selectRefundResultList(item.getLoanRecordId());
        return results;
    }

    /**
     * 查询退款还款计划列表
     * @param hadLendProductInfo
     * @return
     */
    private List<RefundPlanDto> queryRefundPlanList(HadLendProductInfo hadLendProductInfo) {
        // Refund plan rows for the item's financing record; buildLoanField derives remaining
        // periods, status and progress from them.
        List<RefundPlanDto> plans = loanMapper.selectRefundPlanList(hadLendProductInfo.getLoanRecordId());

        return plans;
    }

    /**
     * 创建预授信记录
     * @param preCreditInfoDto
     * @return
     */
    public Loan createPreCreditRecord(PreCreditInfoDto preCreditInfoDto) {

        // A new record starts at step APPLY_PRE_CREDIT with status PROCESS, the state that
        // updatePreCreditAmount later looks for.
        Loan loan = new Loan();
        loan.setProductRecordId(preCreditInfoDto.getProductRecordId());
        loan.setProductName(preCreditInfoDto.getProductName());
        loan.setCompanyRecordId(preCreditInfoDto.getCompanyRecordId());
        loan.setTaxNum(preCreditInfoDto.getTaxNum());
        loan.setTenantRecordId(preCreditInfoDto.getTenantId());
        loan.setStep(LoanStepEnum.APPLY_PRE_CREDIT.getCode());
        loan.setStatus(LoanStatusEnum.PROCESS.getCode());
        // Needs a logged-in user, since both the record and its log take the creator from
        // UserUtils.
        loan.setCreateBy(UserUtils.getUserInfo().getUsername());
        loan.setCreateTime(DateUtil.getLocalDateTime());
        loan.setUpdateTime(DateUtil.getLocalDateTime());

        //执行插入融资记录
        int result = loanMapper.insert(loan);

        // 保存融资操作记录
        LoanOperationLogModel loanOperationLog = new LoanOperationLogModel();
        loanOperationLog.setCreateBy(UserUtils.getUserInfo().getUsername());
        loanOperationLog.setCreateTime(DateUtil.getLocalDateTime());
        // Reads the record id after the insert, relying on the mapper writing the generated key
        // back into the entity.
        loanOperationLog.setLoanRecordId(loan.getRecordId());
        loanOperationLog.setStep(LoanStepEnum.APPLY_PRE_CREDIT.getCode());
        loanOperationLog.setStatus(LoanStatusEnum.PROCESS.getCode());
        Boolean boo = logService.insertLoanLog(loanOperationLog);
        logger.info("[创建融资记录完成]融资记录:{},融资操作记录:{}", result, boo);

        // Returns the inserted entity, including its generated id.
        return loan;
    }

    @Override
    public Boolean addAssetPoolApply(LoanDto loanDto) {
        // Copies every matching property from the DTO, then stamps create and update time with the
        // current moment.
        Loan entity = new Loan();
        BeanUtils.copyProperties(loanDto, entity);
        entity.setCreateTime(LocalDateTime.now());
        entity.setUpdateTime(LocalDateTime.now());
        // True when at least one row was inserted.
        return loanMapper.insert(entity) > 0;
    }


    public Boolean existApplyRecord(Long companyRecordId, Long productRecordId) {
        // Any existing record for the company and product counts, whatever its status.
        int loanRecordCount = loanMapper.countLoanByCompanyIdAndProductId(companyRecordId,productRecordId);
        return loanRecordCount > 0;
    }

    @Override
    public LoanDto queryLoanByCompanyIdAndProductId(Long companyRecordId, Long productRecordId) {
        // The mapper decides which record to return when several exist.
        Loan loan = loanMapper.queryLoanByCompanyIdAndProductId(companyRecordId,productRecordId);
        if (loan == null) {
            // Null, not an exception, when there is no such record.
            return null;
        }
        LoanDto loanDto = new LoanDto();
        BeanUtils.copyProperties(loan, loanDto);
        return loanDto;
    }

    @Override
    public Integer updateAssetPoolLoanStep(Long loanRecordId, Integer step) {
        // Writes only step and update time, leaving status unchanged and, unlike updateStep,
        // adding no operation log entry.
        Loan loan =new Loan();
        loan.setRecordId(loanRecordId);
        loan.setStep(step);
        loan.setUpdateTime(DateUtil.getLocalDateTime());
        int size = loanMapper.updateById(loan);
        logger.info("[资产池---融资步骤更新完成]size:{}", size);
        // Rows updated; 0 when the id matches nothing.
        return size;
    }

    public Integer queryLoanListByTenantIdAndProduct(Long tenantId, String productCode) {
        // The product is resolved from its code, and the loans are then counted by tenant and
        // product record id.
        Product product = productMapper.queryProductByCode(productCode);
        List<Loan> loans = loanMapper.queryLoanListByTenantIdAndProduct(tenantId, product.getRecordId());
        // No loans gives 0; otherwise the list size is returned.
        if (CollectionUtils.isEmpty(loans)) {
            return 0;
        }
        return loans.size();
    }
}
