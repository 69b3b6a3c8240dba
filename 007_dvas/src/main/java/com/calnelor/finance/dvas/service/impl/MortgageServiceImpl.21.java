package com.calnelor.finance.dvas.service.impl;

import cn.hutool.core.date.DateUtil;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.calnelor.finance.dvas.business.config.MessageTemplateConfig;
import com.calnelor.finance.dvas.dto.SettlementInfoDto;
import com.calnelor.finance.dvas.entity.CenterConsumerInfo;
import com.calnelor.finance.dvas.entity.EnterpriseReviewConfig;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.entity.Mortgage;
import com.calnelor.finance.dvas.enums.CenterEnum;
import com.calnelor.finance.dvas.enums.DeleteFlagEnum;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.enums.ProductEnum;
import com.calnelor.finance.dvas.enums.enterprisereview.OperatorLevelEnum;
import com.calnelor.finance.dvas.excel.entity.MortgageRecordExport;
import com.calnelor.finance.dvas.model.CenterConsumerInfoModel;
import com.calnelor.finance.dvas.model.FunderInfoModel;
import com.calnelor.finance.dvas.repository.CenterConsumerInfoMapper;
import com.calnelor.finance.dvas.repository.EnterpriseReviewConfigMapper;
import com.calnelor.finance.dvas.repository.MortgageMapper;
import com.calnelor.finance.dvas.repository.ProductMapper;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Sends the daily-style backlog emails for mortgages and lists the core enterprises and funders
 * shown on the operations review page.
 */
@Service
public class MortgageServiceImpl extends ServiceImpl<MortgageMapper, Mortgage>
        implements IMortgageService {

    private static final Logger log = LoggerFactory.getLogger(MortgageServiceImpl.class);

    @Autowired
    private MortgageMapper mortgageMapper;
    @Autowired
    private CenterConsumerInfoMapper centerConsumerInfoMapper;

    @Autowired
    private ProductMapper productMapper;

    @Resource
    private EnterpriseReviewConfigMapper enterpriseReviewConfigMapper;

    @Autowired
    private MessageTemplateConfig messageTemplateConfig;

    /**
     * Semicolon-separated product codes, matched exactly with no trimming. Codes listed here get
     * no approval or read-only emails, but the quick-pay reminder emails still go out.
     */
    @Value("${backlog.automaticApproval.productCode}")
    private String approvalProductCode;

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


}
