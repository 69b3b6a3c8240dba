package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.api.mortgage.SettlementApplyRequest;
import com.calnelor.finance.dvas.api.mortgage.SettlementSubmitRequest;
import com.calnelor.finance.dvas.entity.Loan;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.entity.MortgageAttachment;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRecord;
import com.calnelor.finance.dvas.entity.MortgageInvoiceRelation;
import com.calnelor.finance.dvas.entity.ProductCreditInfo;
import com.calnelor.finance.dvas.enums.CenterConsumerNameEnum;
import com.calnelor.finance.dvas.enums.FunderNameEnum;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.repository.MortgageAttachmentMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRecordMapper;
import com.calnelor.finance.dvas.repository.MortgageInvoiceRelationMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.service.api.IFunderDataSubService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.util.MiddleStationInterfaceHelper;
import com.calnelor.finance.dvas.util.UserUtils;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.map.HashedMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * Settlement (mortgage) service: it saves drafts of settlements, invoices and their relations, and
 * checks amounts, pay dates, attachments and pool status before submission.
 */
@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage> implements IMortgageService {

    private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

    @Autowired
    private MortgageMapper mortgageMapper;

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
    private MortgageAttachmentServiceImpl mortgageAttachmentServiceImpl;

    @Autowired
    private MiddleStationInterfaceHelper middleStationInterfaceHelper;

    @Lazy
    @Autowired
    private IFunderDataSubService funderDataSubService;

    @Value("${ucenter.appId}")
    private String appId;

    @Value("${ucenter.baseUrl}")
    private String baseUrl;

    @Value("${ucenter.tenantId}")
    private Long tenantId;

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
                .in(Mortgage::getSettlementId, settlementIds).eq(Mortgage::getStatus, 0)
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
        mortgage.setStatus(1);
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

}
