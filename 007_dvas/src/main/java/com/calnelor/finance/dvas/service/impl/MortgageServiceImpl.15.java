package com.calnelor.finance.dvas.service.impl;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.ttl.TtlRunnable;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.business.config.MortgageOperateLogContent;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.ApplyPayDateDto;
import com.calnelor.finance.dvas.dto.ChangeDateRespDto;
import com.calnelor.finance.dvas.dto.HolidayDto;
import com.calnelor.finance.dvas.dto.advancepayment.AdvancePaymentConfigDto;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageAgreement;
import com.calnelor.finance.dvas.entity.MortgageOperationLog;
import com.calnelor.finance.dvas.entity.MortgageTransRelation;
import com.calnelor.finance.dvas.entity.Product;
import com.calnelor.finance.dvas.enums.AgreementInfoCodeEnum;
import com.calnelor.finance.dvas.enums.IsAuditEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.model.CommonModel;
import com.calnelor.finance.dvas.repository.MortgageAgreementMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.MortgageOperationLogMapper;
import com.calnelor.finance.dvas.repository.MortgageTransRelationMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IAdvancePaymentConfigService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.core.domain.ICompany;
import com.calnelor.tenant.security.core.domain.IOrg;
import com.calnelor.tenant.security.token.domain.IRole;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

    private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

    @Autowired
    private MortgageMapper mortgageMapper;

    @Autowired
    private MortgageOperationLogMapper mortgageOperationLogMapper;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;


    @Autowired
    private IAdvancePaymentConfigService iAdvancePaymentConfigService;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private MortgageOperateLogContent operateLogContent;

    @Autowired
    private MortgageTransRelationMapper mortgageTransRelationMapper;

    @Autowired
    private MortgageAgreementMapper mortgageAgreementMapper;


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

}
