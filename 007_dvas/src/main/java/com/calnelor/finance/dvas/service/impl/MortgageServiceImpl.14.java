package com.calnelor.finance.dvas.service.impl;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.UserModel;
import com.calnelor.domain.user.UserDto;
import com.calnelor.feign.tenant.user.UserFeignClient;
import com.calnelor.finance.dvas.accModel.shbank.mc.applyFinancingLoan.req.ApplyFinancingLoanOpRequest;
import com.calnelor.finance.dvas.accModel.shbank.mc.applyFinancingLoan.req.ApplyFinancingLoanReqParam;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryAgreementOpResult;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryOpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.mCAgrmtContrQuery.rep.MCAgrmtContrQueryProductOpResult;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.ApplyPayDateDto;
import com.calnelor.finance.dvas.dto.HolidayDto;
import com.calnelor.finance.dvas.dto.MessageInfoReq;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.dto.OperateAuditParamDto;
import com.calnelor.finance.dvas.dto.OperateAuditRespDto;
import com.calnelor.finance.dvas.dto.PlanPayDateRespDto;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentConfigDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.CompanyInfo;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageLoanRecord;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.CompanyInfoMapper;
import com.calnelor.finance.dvas.repository.LoanMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageOperationLogMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.ProductCreditInfoMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IAdvancePaymentConfigService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.UcenterTokenHelper;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.web.client.RestTemplate;

@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

    private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private LoanMapper loanMapper;

    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;

    @Autowired
    private MortgageOperationLogMapper mortgageOperationLogMapper;

    @Autowired
    private ProductCreditInfoMapper productCreditInfoMapper;

    @Autowired
    private CompanyInfoMapper companyInfoMapper;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Autowired
    private IAdvancePaymentConfigService iAdvancePaymentConfigService;

    @Autowired
    private ProductMapper productMapper;


    @Autowired
    private UserFeignClient userFeignClient;

    @Autowired
    private UcenterTokenHelper ucenterTokenHelper;

    @Autowired
    private MortgageTransRelationMapper mortgageTransRelationMapper;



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

}
