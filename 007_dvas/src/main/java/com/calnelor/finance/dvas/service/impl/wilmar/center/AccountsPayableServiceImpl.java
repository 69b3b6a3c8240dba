/*
 * Serves the accounts-payable screens: a paged list, counts and amounts per status tab, and an
 * export that runs in the background. Every method first loads the company list from
 * queryAuthCompanyCurrentAccount. An empty list short-circuits the method to null, zeros or an
 * empty export. A null list is not treated as empty and is passed on to the mapper. Tab codes "1",
 * "2" and "4" become status-ID lists through getStatusIdMapList. Tab "5" and a blank status both
 * use the full fourteen-status list, with a settled flag of 1 and null respectively. The mapper
 * receives the tenant ID, the request, the status IDs, the company list, a settled flag (0, 1 or
 * null) and a marker that is "1" only for tab "2".
 */
package com.calnelor.finance.dvas.service.impl.wilmar.center;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.calnelor.finance.dvas.constant.CommonConstant;
import com.calnelor.finance.dvas.dto.CenterConsumerInfoDto;
import com.calnelor.finance.dvas.dto.wilmar.center.AccountsPayableRequest;
import com.calnelor.finance.dvas.dto.wilmar.center.AccountsPayableResponse;
import com.calnelor.finance.dvas.dto.wilmar.center.AccountsPayableStatisticsResponse;
import com.calnelor.finance.dvas.dto.wilmar.communal.ApplyPlayAmount;
import com.calnelor.finance.dvas.enums.MessageTemplateEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.repository.wilmar.center.AccountsPayableMapper;
import com.calnelor.finance.dvas.repository.wilmar.communal.ApplyPlayMapper;
import com.calnelor.finance.dvas.service.api.IEnterpriseReviewConfigService;
import com.calnelor.finance.dvas.service.api.wilmar.center.IAccountsPayableService;
import com.calnelor.finance.dvas.service.api.wilmar.communal.IApplyPlayService;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * <pre>
 * 所属模块：
 *  应付账款
 * </pre>
 */

@Service
public class AccountsPayableServiceImpl implements IAccountsPayableService {

    /**
     * 日志组件
     */
    private static final Logger log = LoggerFactory.getLogger(AccountsPayableServiceImpl.class);

    /**
     * Template location read from the property export.temp.accountsPayable; its only use is as an
     * argument to exportApplyPlayData.
     */
    @Value("${export.temp.accountsPayable}")
    private String accountsPayableOssUrl;

    /**
     * Runs the main list, count and amount queries, filtered by tenant, status IDs, companies and
     * flags.
     */
    @Autowired
    private AccountsPayableMapper accountsPayableMapper;

    /**
     * Supplies the per-record actual amounts and the fund and company names used to fill in list
     * rows.
     */
    @Autowired
    private ApplyPlayMapper applyPlayMapper;

    /**
     * Supplies the company list that gates every query in this class.
     */
    @Resource
    private IEnterpriseReviewConfigService enterpriseReviewConfigService;

    /**
     * Builds the export file and sends the result message; this class only decides which mortgage
     * record IDs go into it.
     */
    @Resource
    private IApplyPlayService applyPlayWilmarService;

    /**
     * @param current
     * @param size
     * @param centerConsumerInfoDto
     * @param accountsPayableRequest
     * @return
     */
    @Override
    public List<AccountsPayableResponse> queryAccountsPayableListPage(Integer current, Integer size,
        CenterConsumerInfoDto centerConsumerInfoDto, AccountsPayableRequest accountsPayableRequest) {

        // The status string selects the tab: "5" settled, "2" awaiting enterprise handling, other
        // codes through getStatusIdMapList, blank for all.
        String status = accountsPayableRequest.getStatus();
        // Full list of fourteen statuses, used for the all-records and settled tabs. It does not
        // include OP_AUDITING_PASS, which the tab "2" list does include.
        List<Integer> statusIdList = Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(),
            MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus(), MortgageStatusEnum.PARTIAL_LOAN.getStatus(),
            MortgageStatusEnum.ALREADY_LOAN.getStatus(), MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
            MortgageStatusEnum.SIGN_CONTRACT.getStatus(), MortgageStatusEnum.SIGNING.getStatus(),
            MortgageStatusEnum.SIGNED.getStatus(),
            MortgageStatusEnum.REPAYMENT_FAIL.getStatus(), MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus());
        // Placeholder only; every branch below replaces it with the mapper result.
        List<AccountsPayableResponse> accountsPayableResponses = new ArrayList<>();

        //查询当前企业公司名称集合
        List<String> companyTaxList = enterpriseReviewConfigService.queryAuthCompanyCurrentAccount();
        //若公司名称为空,查询不到相应的记录
        if (null != companyTaxList && companyTaxList.size() == 0) {
            // Callers get null here rather than an empty list, so they must handle null.
            return null;
        }

        // Each branch calls PageHelper.startPage right before its own mapper call, because
        // PageHelper pages only the next query run on the same thread.
        if (StringUtils.isNotBlank(status)) {
            // Settled tab keeps the full status list and passes settled flag 1 with no marker.
            if ("5".equals(status)) {//已结清
                PageHelper.startPage(current, size);
                accountsPayableResponses = accountsPayableMapper
                    .queryAccountsPayableListPage(centerConsumerInfoDto.getTenantRecordId(), accountsPayableRequest,
                        statusIdList, companyTaxList, 1, null);
            } else {
                // Replaces the full list with the tab's own statuses. A code with no mapping, such
                // as "3", yields an empty list, and that list is passed to the mapper as it is.
                statusIdList = getStatusIdMapList(status);
                // Tab "2" is the only case that sends marker "1". Every other non-settled tab
                // sends null, and all of them send settled flag 0.
                if ("2".equals(status)) {//待企业经办
                    PageHelper.startPage(current, size);
                    accountsPayableResponses = accountsPayableMapper.queryAccountsPayableListPage(centerConsumerInfoDto
                        .getTenantRecordId(), accountsPayableRequest, statusIdList, companyTaxList, 0, "1");
                } else {
                    PageHelper.startPage(current, size);
                    accountsPayableResponses = accountsPayableMapper.queryAccountsPayableListPage(centerConsumerInfoDto
                        .getTenantRecordId(), accountsPayableRequest, statusIdList, companyTaxList, 0, null);
                }
            }
        } else {
            // No status: full list and null for both flag and marker, so neither filter is
            // applied.
            PageHelper.startPage(current, size);
            accountsPayableResponses = accountsPayableMapper
                    .queryAccountsPayableListPage(centerConsumerInfoDto.getTenantRecordId(), accountsPayableRequest,
                            statusIdList, companyTaxList, null, null);
        }

        // Enrichment needs at least one row, because both follow-up queries are keyed by the IDs
        // of the page's rows.
        if (accountsPayableResponses.size() > 0) {
            //查询金额数据
            List<Long> mortgageRecordIds = accountsPayableResponses.stream().map(item -> item.getMortgageRecordId())
                .collect(Collectors.toList());

            // One batch query for the whole page instead of one query per row.
            List<ApplyPlayAmount> applyPlayAmounts = applyPlayMapper.queryApplyPlayAmount(mortgageRecordIds);

            // Collectors.toMap throws IllegalStateException on a repeated key, so each
            // mortgageRecordId may appear only once in the amount results.
            Map<Long, ApplyPlayAmount> applyPlayAmountMap = applyPlayAmounts.stream()
                .collect(Collectors.toMap(ApplyPlayAmount::getMortgageRecordId, item -> item));

            //查询主数据信息：基金名称、公司名称
            List<AccountsPayableResponse> accountsMasterDatas = applyPlayMapper.queryAccountsMasterData(mortgageRecordIds);
            // Same one-row-per-ID rule as the amount map; a repeated ID makes this collect throw.
            Map<Long, AccountsPayableResponse> masterDataMap = accountsMasterDatas.stream().collect(Collectors.toMap(AccountsPayableResponse::getMortgageRecordId,item -> item));

            // Rows are updated in place, so the list returned below is the same list the mapper
            // produced, with any paging data PageHelper added to it.
            accountsPayableResponses.stream().forEach(item -> {
                // Turns the numeric status into its display text using MortgageStatusEnum.
                String statusDesc = MortgageStatusEnum.getMortgageStatusEnumByCode(item.getStatus());
                item.setStatusDesc(statusDesc);

                //费用为金额与贷款金额的差值
                BigDecimal fee = item.getAmount().subtract(item.getLoanAmount()).setScale(CommonConstant.TWO.intValue(), RoundingMode.HALF_UP);
                // Rounded to two places with HALF_UP; for example, an amount of 1000.005 with a
                // loan amount of 900 gives 100.005, which becomes 100.01. A null amount or loan
                // amount throws a NullPointerException here.
                item.setFee(fee);

                Long mortgageRecordId = item.getMortgageRecordId();
                // Records that have no amount row keep their actual amount and actual fee unset
                // rather than zero.
                ApplyPlayAmount applyPlayAmount = applyPlayAmountMap.get(mortgageRecordId);
                if (null != applyPlayAmount) {
                    item.setActualAmount(applyPlayAmount.getActualAmount());
                    item.setActualFee(applyPlayAmount.getActualFee());
                }
                // Fund and company names come from the master-data query; rows with no match keep
                // whatever the list query returned.
                AccountsPayableResponse acountData = masterDataMap.get(mortgageRecordId);
                if (null != acountData) {
                    item.setFundName(acountData.getFundName());
                    item.setCompanyName(acountData.getCompanyName());
                }
            });
        }
        // Unlike the empty-company case above, an empty page returns an empty list, not null.
        return accountsPayableResponses;
    }

    /**
     * 统计应付账款数量
     *
     * @param centerConsumerInfoDto
     * @param accountsPayableRequest
     * @return
     */
    @Override
    public AccountsPayableStatisticsResponse queryAccountsPayableCount(CenterConsumerInfoDto centerConsumerInfoDto,
        AccountsPayableRequest accountsPayableRequest) {

        // Filled field by field below; replaced by an all-zero instance when no companies are
        // authorized.
        AccountsPayableStatisticsResponse accountsPayableStatisticsResponse = new AccountsPayableStatisticsResponse();
        // Used for the total and settled counts; the three tab counts use getStatusIdMapList
        // instead.
        List<Integer> statusIdList = Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(),
            MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus(), MortgageStatusEnum.PARTIAL_LOAN.getStatus(),
            MortgageStatusEnum.ALREADY_LOAN.getStatus(), MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
            MortgageStatusEnum.SIGN_CONTRACT.getStatus(), MortgageStatusEnum.SIGNING.getStatus(),
            MortgageStatusEnum.SIGNED.getStatus(),
            MortgageStatusEnum.REPAYMENT_FAIL.getStatus(), MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus());

        // Each count comes from its own mapper call with the same tenant, request and company
        // filters. Only the status list, settled flag and marker change between calls.
        Integer toBeApproveCount; //待经办
        Integer enterpriseApproveCount; //待企业经办
        Integer rejectApproveCount; //驳回
        Integer totalApproveCount; //全部
        Integer expireCount; //已结清

        //查询企业公司集合
        List<String> companyTaxList = enterpriseReviewConfigService.queryAuthCompanyCurrentAccount();
        //若公司名称为空,查询不到相应的记录
        if (null != companyTaxList && companyTaxList.size() == 0) {
            // The ten-argument constructor zeroes the five counts and the five amounts together.
            accountsPayableStatisticsResponse = new AccountsPayableStatisticsResponse(0, 0, 0, 0, 0,
                BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
            return accountsPayableStatisticsResponse;
        }

        // Pending tab: statuses for code "1", settled flag 0.
        List<Integer> toBeApproveStatusList = getStatusIdMapList("1");
        toBeApproveCount = accountsPayableMapper.queryAccountsPayableCount(centerConsumerInfoDto.getTenantRecordId(),
            accountsPayableRequest, companyTaxList, toBeApproveStatusList, 0, null);

        // Enterprise tab: statuses for code "2", settled flag 0 and marker "1", matching the list
        // query for tab "2".
        List<Integer> enterpriseApproveStatusList = getStatusIdMapList("2");
        enterpriseApproveCount = accountsPayableMapper.queryAccountsPayableCount(centerConsumerInfoDto
            .getTenantRecordId(), accountsPayableRequest, companyTaxList, enterpriseApproveStatusList, 0, "1");

        // Rejected tab: the two reject statuses, settled flag 0.
        List<Integer> rejectApproveStatusList = getStatusIdMapList("4");
        rejectApproveCount = accountsPayableMapper.queryAccountsPayableCount(centerConsumerInfoDto.getTenantRecordId(),
            accountsPayableRequest, companyTaxList, rejectApproveStatusList, 0, null);

        // All tab: full list with null flag and marker, the same filters as the list query with a
        // blank status.
        totalApproveCount = accountsPayableMapper.queryAccountsPayableCount(centerConsumerInfoDto.getTenantRecordId(),
            accountsPayableRequest, companyTaxList, statusIdList, null, null);

        // Settled tab: full list with settled flag 1, the same filters as the list query for
        // status "5".
        expireCount = accountsPayableMapper.queryAccountsPayableCount(centerConsumerInfoDto.getTenantRecordId(),
            accountsPayableRequest, companyTaxList, statusIdList, 1, null);

        // A null count from the mapper is reported as 0.
        accountsPayableStatisticsResponse
            .setToBeApproveCount(null != toBeApproveCount ? toBeApproveCount.intValue() : 0);
        accountsPayableStatisticsResponse
            .setEnterpriseApproveCount(null != enterpriseApproveCount ? enterpriseApproveCount.intValue() : 0);
        accountsPayableStatisticsResponse
            .setRejectApproveCount(null != rejectApproveCount ? rejectApproveCount.intValue() : 0);
        accountsPayableStatisticsResponse
            .setTotalApproveCount(null != totalApproveCount ? totalApproveCount.intValue() : 0);
        accountsPayableStatisticsResponse.setExpireCount(null != expireCount ? expireCount.intValue() : 0);

        return accountsPayableStatisticsResponse;
    }

    /**
     * 统计应付账款金额
     *
     * @param centerConsumerInfoDto
     * @param accountsPayableRequest
     * @return
     */
    @Override
    public AccountsPayableStatisticsResponse queryAccountsPayableAmount(CenterConsumerInfoDto centerConsumerInfoDto,
        AccountsPayableRequest accountsPayableRequest) {

        // Same five queries as the count method, but using queryAccountsPayableAmount to return
        // sums instead of row counts.
        AccountsPayableStatisticsResponse accountsPayableStatisticsResponse = new AccountsPayableStatisticsResponse();
        List<Integer> statusIdList = Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(),
            MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
            MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus(), MortgageStatusEnum.PARTIAL_LOAN.getStatus(),
            MortgageStatusEnum.ALREADY_LOAN.getStatus(), MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
            MortgageStatusEnum.SIGN_CONTRACT.getStatus(), MortgageStatusEnum.SIGNING.getStatus(),
            MortgageStatusEnum.SIGNED.getStatus(),
            MortgageStatusEnum.REPAYMENT_FAIL.getStatus(), MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus());

        BigDecimal toBeApproveAmount; //待经办
        BigDecimal enterpriseApproveAmount; //待企业经办
        BigDecimal rejectApproveAmount; //驳回
        BigDecimal totalApproveAmount; //全部
        BigDecimal expireAmountAmount; //已结清

        //查询当前企业公司名称集合
        List<String> companyTaxList = enterpriseReviewConfigService.queryAuthCompanyCurrentAccount();
        //若公司名称为空,查询不到相应的记录
        if (null != companyTaxList && companyTaxList.size() == 0) {
            // Same all-zero response as the count method, so both endpoints agree when no company
            // is authorized.
            accountsPayableStatisticsResponse = new AccountsPayableStatisticsResponse(0, 0, 0, 0, 0, BigDecimal.ZERO,
                BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
            return accountsPayableStatisticsResponse;
        }

        // Status lists, flags and markers match the count method tab by tab, so each amount lines
        // up with its count.
        List<Integer> toBeApproveStatusList = getStatusIdMapList("1");
        toBeApproveAmount = accountsPayableMapper.queryAccountsPayableAmount(centerConsumerInfoDto.getTenantRecordId(),
            accountsPayableRequest, companyTaxList, toBeApproveStatusList, 0, null);

        List<Integer> enterpriseApproveStatusList = getStatusIdMapList("2");
        enterpriseApproveAmount = accountsPayableMapper.queryAccountsPayableAmount(centerConsumerInfoDto
            .getTenantRecordId(), accountsPayableRequest, companyTaxList, enterpriseApproveStatusList, 0, "1");

        List<Integer> rejectApproveStatusList = getStatusIdMapList("4");
        rejectApproveAmount = accountsPayableMapper.queryAccountsPayableAmount(centerConsumerInfoDto.getTenantRecordId(),
            accountsPayableRequest, companyTaxList, rejectApproveStatusList, 0, null);

        // Total amount over the full status list, with no settled filter.
        totalApproveAmount = accountsPayableMapper.queryAccountsPayableAmount(centerConsumerInfoDto.getTenantRecordId(),
            accountsPayableRequest, companyTaxList, statusIdList, null, null);

        // Settled amount: full status list with settled flag 1.
        expireAmountAmount = accountsPayableMapper.queryAccountsPayableAmount(centerConsumerInfoDto.getTenantRecordId(),
            accountsPayableRequest, companyTaxList, statusIdList, 1, null);

        // A null sum, for example when no rows match, is reported as BigDecimal.ZERO.
        accountsPayableStatisticsResponse
            .setToBeApproveAmount(null != toBeApproveAmount ? toBeApproveAmount : BigDecimal.ZERO);
        accountsPayableStatisticsResponse.setEnterpriseApproveAmount(
            null != enterpriseApproveAmount ? enterpriseApproveAmount : BigDecimal.ZERO);
        accountsPayableStatisticsResponse
            .setRejectApproveAmount(null != rejectApproveAmount ? rejectApproveAmount : BigDecimal.ZERO);
        accountsPayableStatisticsResponse
            .setTotalApproveAmount(null != totalApproveAmount ? totalApproveAmount : BigDecimal.ZERO);
        accountsPayableStatisticsResponse
            .setExpireAmount(null != expireAmountAmount ? expireAmountAmount : BigDecimal.ZERO);

        return accountsPayableStatisticsResponse;
    }

    /**
     * 应付账款导出列表
     *
     * @param centerConsumerInfoDto
     * @param accountsPayableRequest
     * @return
     */
    @Override
    public Boolean exportAccountsPayableList(CenterConsumerInfoDto centerConsumerInfoDto,
        AccountsPayableRequest accountsPayableRequest) {
        //获取用户信息
        IAuthorizedUser userInfo = UserUtils.getUserInfo();
        // The user is read on the calling thread and captured by the task below, which hands it to
        // the export service.
        log.info("[exportAccountsPayableList -- >导出请求人的信息:{}]", JSON.toJSONString(userInfo));
        // With no executor given, runAsync runs on the common ForkJoinPool, and this method
        // returns before the export finishes.
        CompletableFuture.runAsync(() -> {
            List<AccountsPayableResponse> accountsPayableResponses;
            String status = accountsPayableRequest.getStatus();
            // Same fourteen-status default as the list method, built inside the task.
            List<Integer> statusIdList = Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus(),
                MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(),
                MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(),
                MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
                MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus(), MortgageStatusEnum.PARTIAL_LOAN.getStatus(),
                MortgageStatusEnum.ALREADY_LOAN.getStatus(), MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
                MortgageStatusEnum.SIGN_CONTRACT.getStatus(), MortgageStatusEnum.SIGNING.getStatus(),
                MortgageStatusEnum.SIGNED.getStatus(),
                MortgageStatusEnum.REPAYMENT_FAIL.getStatus(), MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus());

            //查询当前企业公司名称集合
            List<String> companyTaxList = enterpriseReviewConfigService.queryAuthCompanyCurrentAccount();

            //若公司名称为空，查询不到相应的记录
            if (null != companyTaxList && companyTaxList.size() == 0) {
                // An empty ID list still goes on to exportApplyPlayData below.
                accountsPayableResponses = new ArrayList<>();
            } else {
                if (StringUtils.isNotBlank(status)) {
                    if ("5".equals(status)) {//已结清
                        // Sets approveStatus to 16 on the caller's request object before the
                        // settled query; the list method does not do this.
                        accountsPayableRequest.setApproveStatus(16);
                        accountsPayableResponses = accountsPayableMapper
                            .queryAccountsPayableListPage(centerConsumerInfoDto.getTenantRecordId(),
                                accountsPayableRequest, statusIdList, companyTaxList, 1, null);
                    } else {
                        // Same tab mapping as the list method, but with no PageHelper call, so
                        // every matching row is exported rather than one page.
                        statusIdList = getStatusIdMapList(status);
                        if ("2".equals(status)) {//待企业经办
                            accountsPayableResponses = accountsPayableMapper
                                .queryAccountsPayableListPage(centerConsumerInfoDto.getTenantRecordId(),
                                    accountsPayableRequest, statusIdList, companyTaxList, 0, "1");
                        } else {

                            accountsPayableResponses = accountsPayableMapper
                                .queryAccountsPayableListPage(centerConsumerInfoDto.getTenantRecordId(),
                                    accountsPayableRequest, statusIdList, companyTaxList, 0, null);
                        }
                    }
                } else {
                    // Blank status exports every record in the full status list, with no settled
                    // or marker filter.
                    accountsPayableResponses = accountsPayableMapper
                        .queryAccountsPayableListPage(centerConsumerInfoDto.getTenantRecordId(), accountsPayableRequest,
                            statusIdList, companyTaxList, null, null);
                }
            }

            // Only the IDs are passed on; the export service is given the IDs, not these response
            // rows.
            List<Long> mortgageRecordIdList = accountsPayableResponses.stream()
                .map(AccountsPayableResponse::getMortgageRecordId).collect(Collectors.toList());
            // The file name prefix and the PAYABLE_EXPORT_SUCCESS message template are fixed for
            // this export.
            String fileNamePrefix = "应付账款导出列表-";
            MessageTemplateEnum mssageTemplateEnum = MessageTemplateEnum.PAYABLE_EXPORT_SUCCESS;
            applyPlayWilmarService
                .exportApplyPlayData(userInfo, mortgageRecordIdList, fileNamePrefix, accountsPayableOssUrl,
                    mssageTemplateEnum);

        }).exceptionally(e -> {
            // Failures are only logged; the caller has already received true by the time they
            // happen.
            log.error("[exportAccountsPayableList -- >导出失败]", e);
            return null;
        });
        // Always returns true, because success here means only that the task was started.
        return true;
    }

    /**
     * 封装放款状态
     *
     * @param status
     * @return
     */
    private List<Integer> getStatusIdMapList(String status) {

        // A new mutable list on each call, so callers can change it without affecting other calls.
        List<Integer> statusIdList = new ArrayList<>();
        // Pending maps to the single status ENTERPRISE_AUDITING.
        if ("1".equalsIgnoreCase(status)) {//"待经办"
            statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING.getStatus()));
        } else if ("2".equalsIgnoreCase(status)) {//"待企业经办"
            // Twelve statuses covering records past enterprise approval, including
            // OP_AUDITING_PASS, which the full default list does not contain.
            statusIdList.addAll(Arrays
                .asList(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus(),
                    MortgageStatusEnum.CAPITAL_AUDITING_PENDING.getStatus(),
                    MortgageStatusEnum.CAPITAL_AUDITING_PASS.getStatus(),
                    MortgageStatusEnum.PARTIAL_LOAN.getStatus(), MortgageStatusEnum.ALREADY_LOAN.getStatus(),
                    MortgageStatusEnum.REPAYMENT_LOAN.getStatus(),
                    MortgageStatusEnum.OP_AUDITING_PASS.getStatus(),
                    MortgageStatusEnum.SIGN_CONTRACT.getStatus(), MortgageStatusEnum.SIGNING.getStatus(),
                    MortgageStatusEnum.SIGNED.getStatus(), MortgageStatusEnum.REPAYMENT_FAIL.getStatus(),
                    MortgageStatusEnum.REPAYMENT_INCOMPLETE.getStatus()));
        } else if ("4".equalsIgnoreCase(status)) {//"驳回"
            // Rejected covers both the enterprise and the capital reject statuses.
            statusIdList.addAll(Arrays.asList(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus(),
                MortgageStatusEnum.CAPITAL_AUDITING_REJECT.getStatus()));
        }
        // Codes other than "1", "2" and "4", including "5" and null, return an empty list.
        return statusIdList;
    }

}
