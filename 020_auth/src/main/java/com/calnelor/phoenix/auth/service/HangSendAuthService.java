/*
 * Runs two scheduled resend flows for invoices. The first handles hung invoices:
 * batchSendHangReauth compares each tax-period row's stored period with the current period from
 * OpenApi and publishes a HangSendAuthBean for each row whose period changed. reSendAuth takes
 * such a bean, resubmits the hung invoices for EL authentication under the new period, clears hang
 * status on successes and writes the period row back. The second handles frozen invoices:
 * batchSendFreezeResend loads AUTH_FREEZE rules, the company pass and then the group pass turn
 * expired rules into invoice queries, and sendCheckToCompany(request, pageIndex) pages each query,
 * queues the rows for checking and unfreezes them.
 */
package com.calnelor.phoenix.auth.service;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calnelor.phoenix.auth.bean.HangSendAuthBean;
import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.bean.openapi.AuthRequestBean;
import com.calnelor.phoenix.auth.bean.openapi.ElAuthRequestBean;
import com.calnelor.phoenix.auth.bean.openapi.SendAuthUserBean;
import com.calnelor.phoenix.auth.client.ConfigItemClient;
import com.calnelor.phoenix.auth.client.PimInvoiceOperateClient;
import com.calnelor.phoenix.auth.client.PimInvoiceQueryClient;
import com.calnelor.phoenix.auth.common.OpenApiTools;
import com.calnelor.phoenix.auth.common.collect.bean.CollectHolder;
import com.calnelor.phoenix.auth.common.enums.AuthUseEnum;
import com.calnelor.phoenix.auth.common.enums.collect.OriginalEnum;
import com.calnelor.phoenix.auth.common.exception.AuthException;
import com.calnelor.phoenix.auth.common.mapstruct.AuthFreezeBeanMapper;
import com.calnelor.phoenix.auth.data.bo.AuthFree;
import com.calnelor.phoenix.auth.repository.dao.AutPeriodDao;
import com.calnelor.phoenix.auth.repository.model.AutPeriodEntity;
import com.calnelor.phoenix.auth.repository.model.AutPeriodExample;
import com.calnelor.phoenix.auth.service.auth.AuthService;
import com.calnelor.phoenix.auth.service.auth.SendAuthDataCheck;
import com.calnelor.phoenix.auth.service.request.AuthBatchRequestService;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceFreezeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsUpdateHangInfoRequest;
import com.calnelor.phoenix.tools.enums.HangStatusEnum;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.config.ConfigItemCodeEnum;
import com.calnelor.purconfig.client.model.config.ConfigItemRequest;
import com.calnelor.purconfig.client.model.config.item.ConfigItemListResponse;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatmq.rabbit.RabbitmqService;
import com.xxl.job.core.log.XxlJobLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @ClassName HangSendAuthService
 * @Descriptions 重发挂起状态发票
 **/
@Component
public class HangSendAuthService {

    private static final Logger log = LoggerFactory.getLogger(HangSendAuthService.class);

    /**
     * Read by batchSendHangReauth to pick period rows and written by updateTaxPeriod.
     */
    @Autowired
    AutPeriodDao autPeriodDao;

    /**
     * Serves both the paged frozen-invoice query and the hung-invoice list.
     */
    @Autowired
    PimInvoiceQueryClient pimInvoiceQueryClient;

    @Autowired
    PimInvoiceOperateClient pimInvoiceOperateClient;

    @Autowired
    AuthRequestTranslate authRequestTranslate;

    @Autowired
    AuthService authService;

    @Autowired
    OpenApiTools openApiTools;

    /**
     * Used only to publish hang resend messages to hang.auth.sendAuth.req.queue.
     */
    @Autowired
    RabbitmqService rabbitmqService;

    @Autowired
    AuthBatchRequestService authBatchRequestService;

    @Autowired
    ConfigItemClient configItemClient;

    @Autowired
    AuthFreezeBeanMapper authFreezeBeanMapper;

    /**
     * Supplies the current tax period per purchaser tax number for the freeze resend.
     */
    @Autowired
    private SendAuthDataCheck sendAuthDataCheck;



    /**
     * 挂起认证切换税期定时任务
     * */
    public void batchSendHangReauth(String param) {

        AutPeriodExample autPeriodExample = new AutPeriodExample();
        AutPeriodExample.Criteria criteria = autPeriodExample.createCriteria();
        // When param is given it is read as comma-separated purchaser tax numbers, and rows are
        // selected by tax number alone, whatever their hang status; otherwise every row with hang
        // status 1 is selected.
        if (StringUtils.isNotEmpty(param))
            criteria.andPurchaserTaxNoIn(Arrays.asList(param.split(",")));
        else
            criteria.andHangStatusEqualTo(1);//挂起认证状态
        List<AutPeriodEntity> autPeriodEntities = autPeriodDao.selectByExample(autPeriodExample);
        List<String> taxNos = autPeriodEntities.stream().map(AutPeriodEntity::getPurchaserTaxNo).collect(Collectors.toList());

        // 查询OpenApi当前税期,有差异的发送至挂起认证队列
        Map<String, String> periodMap = openApiTools.getCurrentPeriodList(taxNos, "updateTaxPeriod", 0L,
                "挂起定时任务", "taxApiGetPeriodEl");
        // A row is skipped when OpenApi returned no period for its tax number, or an empty one, or
        // the same period it already stores; stored P1 with current P2 produces a message, stored
        // P2 with current P2 does not.
        autPeriodEntities.forEach(entity -> {
            if (StringUtils.isNotEmpty(periodMap.get(entity.getPurchaserTaxNo()))
                    && !entity.getTaxPeriod().equals(periodMap.get(entity.getPurchaserTaxNo()))) {
                // Both the current period and the stored period travel in the bean, so reSendAuth
                // can move the row to the new period or put back the old one.
                HangSendAuthBean sendAuthBean = new HangSendAuthBean(entity.getId(), Lists.newArrayList(entity.getPurchaserOrgId()),
                        0L, "挂起定时任务", entity.getPurchaserTaxNo(), periodMap.get(entity.getPurchaserTaxNo()),
                        OriginalEnum.JOB_HANG_RESEND,entity.getPurchaserCompanyId(),entity.getTaxPeriod());
                String message = JsonUtils.writeObjectToJson(sendAuthBean);
                log.info("切换征期发送挂起认证队列 message：{}", message);
                // Each qualifying row yields one message; the period row itself is not updated by
                // this method.
                rabbitmqService.sendByTopicExchange("hang.auth.sendAuth.req.queue", message);
            }
        });


    }


    public void batchSendFreezeResend(String param) {
        ConfigItemRequest req = new ConfigItemRequest();
        req.setConfigItemCode(ConfigItemCodeEnum.AUTH_FREEZE);
        ConfigItemListResponse configItemList = configItemClient.getConfigItemList(req);
        // Any response code other than 1 ends the job without running either pass.
        if (configItemList.getCode() != 1) {
            return;
        }
        XxlJobLogger.log("读取的规则配置：{}", configItemList);
        // The company pass runs before the group pass, and each builds its own queries from this
        // same rule list.
        List<AuthFree.AuthFreezeBean> authFreezeBeans = authFreezeBeanMapper.mapList(configItemList.getResult());
        XxlJobLogger.log("处理后的冻结规则：{}", authFreezeBeans);

        //需要重发的公司列表
        sendCheckToCompany(authFreezeBeans);

        //需要重发的集团列表
        sendCheckToGroup(authFreezeBeans);
    }

    /**
     * Returns true only for an lteq rule whose paramValue, read as epoch milliseconds, is already
     * in the past, so its freeze has ended; paramValue 1000 with now at 2000 gives true. Any other
     * condition returns false, so non-lteq rules never count as expired.
     */
    private static boolean dissatisfyCondition(AuthFree.AuthFreezeBean f) {
        if ("lteq".equalsIgnoreCase(f.getParamCondition())) {
            return System.currentTimeMillis() > f.getParamValue();
        }
        return false;
    }


    /**
     * Builds one paged invoice query per expired group-level rule (companyId -1). Two maps of
     * still-unexpired rules carve exclusions out of each group query, so business types or
     * companies that still have an unexpired rule stay frozen.
     */
    public  void sendCheckToGroup(List<AuthFree.AuthFreezeBean> authFreezeBeans){

        //不需要重发的公司列表
        Map<String, Set<Long>> companyNotExpired = authFreezeBeans.stream()
                .filter(f -> "YES".equalsIgnoreCase(f.getCheckedFlag())
                        && f.getCompanyId() != -1
                        && "lteq".equalsIgnoreCase(f.getParamCondition())
                        && !dissatisfyCondition(f))
                .collect(Collectors.toMap(r -> r.getGroupId() + ":" + StringUtils.upperCase(r.getBusinessType()),
                        v -> Sets.newHashSet(v.getCompanyId()),
                        (v1, v2) -> {
                            // Several unexpired rules with the same group and upper-cased business
                            // type merge their company ids into one set instead of failing toMap
                            // with a duplicate key.
                            v1.addAll(v2);
                            return v1;
                        }));
        //需要重发的集团列表
        List<AuthFree.AuthFreezeBean> groupList = authFreezeBeans.stream()
                .filter(f -> "YES".equalsIgnoreCase(f.getCheckedFlag())
                        && f.getCompanyId() == -1
                        && "lteq".equalsIgnoreCase(f.getParamCondition())
                        && dissatisfyCondition(f))
                .collect(Collectors.collectingAndThen(
                        Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(s -> s.getGroupId() + ":" + s.getCompanyId() + ":" + s.getBusinessType()))), ArrayList::new));

        //不需要重发的集团列表
        Map<Long, Set<String>> groupNotExpiredType = authFreezeBeans.stream()
                .filter(f -> "YES".equalsIgnoreCase(f.getCheckedFlag())
                        && f.getCompanyId() == -1
                        && "lteq".equalsIgnoreCase(f.getParamCondition())
                        && !dissatisfyCondition(f))
                .collect(Collectors.toMap(AuthFree.AuthFreezeBean::getGroupId,
                        v -> Sets.newHashSet(StringUtils.upperCase(v.getBusinessType())),
                        (v1, v2) -> {
                            // Unexpired group-level rules for the same group merge their
                            // upper-cased business types.
                            v1.addAll(v2);
                            return v1;
                        }));

        log.info("需要重发的集团信息：{}", groupList);
        log.info("不需要重发的集团信息列表：{}", groupNotExpiredType);
        log.info("不需要重发的公司信息列表：{}", companyNotExpired);
        // groupList was deduplicated by groupId:companyId:businessType through the TreeSet
        // comparator, so identical expired rules give one query; with no expired group rule
        // nothing is queried.
        if (CollectionUtils.isEmpty(groupList)) {
            return;
        }

        // One request object is reused for every group. Each iteration replaces its param groups
        // and the paging call overwrites its page index, so each group must finish paging before
        // the next one starts.
        MsPimInvoiceGetPageRequest request = new MsPimInvoiceGetPageRequest();
        request.setFields(Lists.newArrayList(
                "id",
                "authUse",
                "purchaserGroupId",
                "taxAmount",
                "effectiveTaxAmount",
                "invoiceCode",
                "invoiceNo",
                "authTaxPeriod",
                "purchaserTaxNo"
        ));

        for (AuthFree.AuthFreezeBean group : groupList) {
            List<MsPimInvoiceParamGroup> paramGroups = Lists.newArrayList();
            MsPimInvoiceParamGroup msPimInvoiceParamGroup = new MsPimInvoiceParamGroup();
            MsPimInvoiceParam param1 = new MsPimInvoiceParam();
            // Only invoices with freezeStatus 1 are fetched.
            param1.setParamKey("freezeStatus");
            param1.setParamValue("1");
            param1.setParamCondition("eq");
            msPimInvoiceParamGroup.addParamsItem(param1);

            MsPimInvoiceParam param2 = new MsPimInvoiceParam();
            param2.setParamKey("purchaserGroupId");
            param2.setParamValue(group.getGroupId().toString());
            param2.setParamCondition("eq");
            msPimInvoiceParamGroup.addParamsItem(param2);

            String businessType = group.getBusinessType();
            // A specific business type narrows the query to that businessTag. A DEFAULT rule
            // instead covers every tag except those the group still has unexpired rules for,
            // joined with '#'; the set {A,B} becomes 'A#B' under notIn.
            if (!"DEFAULT".equalsIgnoreCase(businessType)) {
                MsPimInvoiceParam param3 = new MsPimInvoiceParam();
                param3.setParamKey("businessTag");
                param3.setParamValue(businessType);
                param3.setParamCondition("eq");
                msPimInvoiceParamGroup.addParamsItem(param3);
            } else {
                Set<String> typeList = groupNotExpiredType.get(group.getGroupId());
                if (CollectionUtils.isNotEmpty(typeList)) {
                    MsPimInvoiceParam param3 = new MsPimInvoiceParam();
                    param3.setParamKey("businessTag");
                    param3.setParamValue(StringUtils.join(typeList,"#"));
                    param3.setParamCondition("notIn");
                    msPimInvoiceParamGroup.addParamsItem(param3);
                }
            }

            //排除仍在冻结期内的公司
            String key = group.getGroupId() + ":" + group.getBusinessType();
            // Companies with an unexpired rule under this group and business type, or under the
            // group's DEFAULT type, are excluded with purchaserCompanyId notIn. The ids joined are
            // the ones stored under key, and the map's keys hold the upper-cased business type.
            if (companyNotExpired.containsKey(key) || companyNotExpired.containsKey(group.getGroupId() + ":" + "DEFAULT")) {
                MsPimInvoiceParam param4 = new MsPimInvoiceParam();
                param4.setParamKey("purchaserCompanyId");
                param4.setParamValue(StringUtils.join(companyNotExpired.get(key),"#"));
                param4.setParamCondition("notIn");
                msPimInvoiceParamGroup.addParamsItem(param4);
            }
            paramGroups.add(msPimInvoiceParamGroup);
            // The page size of 500 feeds the has-more-pages test in sendCheckToCompany(request,
            // pageIndex).
            request.setPageRowCount(500);
            request.setParamGroups(paramGroups);

            // Each group's query is fully paged, queued and unfrozen before the next group's query
            // is built.
            sendCheckToCompany(request,1);
        }
    }


    /**
     * Company-level counterpart of sendCheckToGroup. Every expired company rule (companyId not -1)
     * becomes a param group of one shared request, which is then paged once; unexpired rules are
     * keyed by company id to exclude their business types.
     */
    public void sendCheckToCompany(List<AuthFree.AuthFreezeBean> authFreezeBeans) {
        //需要重发的公司列表
        List<AuthFree.AuthFreezeBean> companyList = authFreezeBeans.stream()
                .filter(f -> "YES".equalsIgnoreCase(f.getCheckedFlag())
                        && f.getCompanyId() != -1
                        && "lteq".equalsIgnoreCase(f.getParamCondition())
                        && dissatisfyCondition(f))
                .collect(Collectors.collectingAndThen(
                        Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(s -> s.getGroupId() + ":" + s.getCompanyId() + ":" + s.getBusinessType()))), ArrayList::new));

        //不需要重发的公司列表
        Map<Long, Set<String>> companyNotExpiredType = authFreezeBeans.stream()
                .filter(f -> "YES".equalsIgnoreCase(f.getCheckedFlag())
                        && f.getCompanyId() != -1
                        && "lteq".equalsIgnoreCase(f.getParamCondition())
                        && !dissatisfyCondition(f))
                .collect(Collectors.toMap(AuthFree.AuthFreezeBean::getCompanyId,
                        v -> Sets.newHashSet(StringUtils.upperCase(v.getBusinessType())),
                        (v1, v2) -> {
                            // Unexpired rules for the same company merge their upper-cased
                            // business types.
                            v1.addAll(v2);
                            return v1;
                        }));


        log.info("需要重发的公司信息：{}", companyList);
        log.info("不需要重发的公司列表：{}", companyNotExpiredType);
        // With no expired company rule nothing is queried.
        if (CollectionUtils.isEmpty(companyList)) {
            return;
        }

        MsPimInvoiceGetPageRequest request = new MsPimInvoiceGetPageRequest();
        // The id field feeds the unfreeze call and purchaserTaxNo feeds the period lookup; authUse
        // and authTaxPeriod are overwritten before queueing.
        request.setFields(Lists.newArrayList(
                "id",
                "authUse",
                "purchaserGroupId",
                "taxAmount",
                "effectiveTaxAmount",
                "invoiceCode",
                "invoiceNo",
                "authTaxPeriod",
                "purchaserTaxNo"
        ));
        // Param groups accumulate across the loop, one per expired company rule, all in the single
        // request.
        List<MsPimInvoiceParamGroup> paramGroups = Lists.newArrayList();
        for (AuthFree.AuthFreezeBean company : companyList) {

            MsPimInvoiceParamGroup msPimInvoiceParamGroup = new MsPimInvoiceParamGroup();

            MsPimInvoiceParam param1 = new MsPimInvoiceParam();
            param1.setParamKey("freezeStatus");
            param1.setParamValue("1");
            param1.setParamCondition("eq");
            msPimInvoiceParamGroup.addParamsItem(param1);
            MsPimInvoiceParam param2 = new MsPimInvoiceParam();
            param2.setParamKey("purchaserCompanyId");
            param2.setParamValue(company.getCompanyId().toString());
            param2.setParamCondition("eq");
            msPimInvoiceParamGroup.addParamsItem(param2);


            String businessType = company.getBusinessType();
            // Same business-type rule as the group pass: either a businessTag match, or for
            // DEFAULT a notIn over this company's unexpired business types.
            if (!"DEFAULT".equalsIgnoreCase(businessType)) {
                MsPimInvoiceParam param3 = new MsPimInvoiceParam();
                param3.setParamKey("businessTag");
                param3.setParamValue(businessType);
                param3.setParamCondition("eq");
                msPimInvoiceParamGroup.addParamsItem(param3);
            } else {
                Set<String> typeList = companyNotExpiredType.get(company.getCompanyId());
                if (CollectionUtils.isNotEmpty(typeList)) {
                    MsPimInvoiceParam param3 = new MsPimInvoiceParam();
                    param3.setParamKey("businessTag");
                    param3.setParamValue(StringUtils.join(typeList, "#"));
                    param3.setParamCondition("notIn");
                    msPimInvoiceParamGroup.addParamsItem(param3);
                }
            }

            paramGroups.add(msPimInvoiceParamGroup);

        }
        request.setPageRowCount(500);
        request.setParamGroups(paramGroups);

        // Starts at page 1; each later page is requested by the recursive call itself.
        sendCheckToCompany(request, 1);
    }

    /**
     * Fetches one page of frozen invoices and stamps each row with the current tax period and the
     * CHECK auth use. It then queues the page for checking, unfreezes the queued ids and recurses
     * while rows remain. Both rule passes end here, and one call per request handles every page.
     */
    public void sendCheckToCompany(MsPimInvoiceGetPageRequest request, int pageIndex) {
        // The page index is written into the caller's request, so after the call that request
        // holds the last page fetched.
        request.setPageIndex(pageIndex);
        MsPimInvoiceGetPageResponse response = pimInvoiceQueryClient.listInvoice(request);
        // The call stops only when the code is not success and the result is also empty; a failed
        // code that still carries rows continues, and so does a success with no rows.
        if(!ResultCode.SUCCESS.getCode().equals(response.getCode()) && CollectionUtils.isEmpty(response.getResult())){
            XxlJobLogger.log("获取已冻结发票请求错误！{}", response.getMessage());
            return;
        }
        for (MsPimInvoiceRow i : response.getResult()) {
            // The period is looked up per row by its purchaser tax number.
            String period = sendAuthDataCheck.getPeriodOrNull(i.getPurchaserTaxNo());
            if (StringUtils.isBlank(period)) {
                XxlJobLogger.log("发票{}发送冻结勾选失败：没有获取到税款所属期", String.format("%s-%s", i.getInvoiceCode(), i.getInvoiceNo()));
                // break ends the loop at the first row without a period, so later rows keep the
                // authTaxPeriod and authUse returned by the query; the whole page is still queued
                // below.
                break;
            }
            i.setAuthTaxPeriod(period);
            i.setAuthUse(AuthUseEnum.CHECK.value());
        }
        // Rows are queued for checking first and unfrozen afterwards; a failed queue call leaves
        // them frozen for the next run. The unfreeze response is only logged.
        if (!authBatchRequestService.sendCheckRequestToMq(0L, "冻结自动重发", response.getResult())) {
            XxlJobLogger.log("冻结自动重发推送队列失败，发票保持冻结");
            return;
        }
        //修改发票冻结状态
        List<Long> invoiceIds = response.getResult().stream().map(MsPimInvoiceRow::getId).collect(Collectors.toList());
        log.info("冻结重发的发票id：{}",invoiceIds);
        // The unfreeze covers every id on the page and is issued as system user 0.
        MsPimInvoiceFreezeRequest unFreeze = new MsPimInvoiceFreezeRequest();
        unFreeze.setFreezeUserId(0L);
        unFreeze.setFreezeUserName("系统");
        unFreeze.setFreezeRemark("冻结过期自动重发");
        unFreeze.setInvoiceIds(invoiceIds);
        MsPimInvoiceMultiResponse upResponse = pimInvoiceOperateClient.unFreeze(unFreeze);
        log.info("冻结自动重发修改冻结状态:{}", upResponse);

        // This local String shadows the logger field until the end of the method, so a log.info
        // call here would not compile. It holds code-no pairs joined by commas, or '空' when the
        // page had no rows.
        String log = "空";
        if (CollectionUtils.isNotEmpty(response.getResult())) {
            List<String> logInvoice = response.getResult().stream().map(r -> String.format("%s-%s", r.getInvoiceCode(), r.getInvoiceNo())).collect(Collectors.toList());
            log = String.join(",", logInvoice);
        }
        XxlJobLogger.log("发送冻结自动勾选成功，发送的发票数据：{}", log);

        // Recurses while rows lie beyond this page. A total of 1203 at 500 per page fetches page 2
        // (1000 < 1203) and page 3, then stops (1500 ≥ 1203). A queue failure on any page returns
        // before this point, so later pages wait for the next run.
        if (response.getTotal() > pageIndex * request.getPageRowCount()) {
            sendCheckToCompany(request, pageIndex + 1);

        }
    }

    /**
     * Resends one tax number's hung invoices for EL authentication under the bean's new period,
     * clears hang status on the successes and updates the period row. Any exception other than
     * AuthException skips the remaining steps and is only logged.
     */
    public void reSendAuth(HangSendAuthBean hangSendAuthBean) {
        try {
            List<PimInvoiceBean> list = getPimInvoiceBean(hangSendAuthBean);
            log.info("本次查询挂起状态税号:{}, 发票数量为：{}", hangSendAuthBean.getCompanyTaxNo(), list.size());

            if (CollectionUtils.isEmpty(list)) {
                log.warn("税号：{}，没有需要清除挂起状态的发票", hangSendAuthBean.getCompanyTaxNo());
                // With no hung invoices, the period row moves straight to the new period and its
                // hang status is reset.
                updateTaxPeriod(hangSendAuthBean.getAutPeriodId(), hangSendAuthBean.getTaxPeriod(), HangStatusEnum.DEFAULT.value());
                return;
            }
            /*
             * 过滤出满足条件的发送发票,发送认证接口，修改发票表挂起状态，修改期票表挂起状态
             * */
            List<PimInvoiceBean> sendList = list.stream().filter(r -> !r.getAuthTaxPeriod().equals(hangSendAuthBean.getTaxPeriod())).collect(Collectors.toList());
            // sendList keeps only invoices whose authTaxPeriod differs from the new period;
            // invoices already carrying it are not resent, stay hung, and later keep the period
            // row in HANG.
            log.info("本次查询挂起税号:{}, 可发送的发票数量为：{}", hangSendAuthBean.getCompanyTaxNo(), sendList.size());

            List<Long> invoiceIds = new ArrayList<>();
            // Only AuthException failures are collected here; an auth call that returns false
            // lands in neither list, so that invoice stays hung without reverting the period.
            List<Long> failInvoiceIds = Lists.newArrayList();
            // One user bean is shared by every request in the loop; its groupId is overwritten for
            // each invoice before the bean is attached.
            SendAuthUserBean userBean = new SendAuthUserBean(); //生成一个用户信息
            userBean.setOrgIdList(hangSendAuthBean.getOrgIdList());
            userBean.setSysUserId(hangSendAuthBean.getSysUserId());
            userBean.setSysUserName(hangSendAuthBean.getSysUserName());
            // The origin set on CollectHolder stays in place for the whole loop and is cleared in
            // finally on every exit, including the early return.
            CollectHolder.putContextWithOriginal(hangSendAuthBean.getOriginalEnum());
            String taxPeriod = hangSendAuthBean.getTaxPeriod();
            // 发送认证
            for (PimInvoiceBean pimInvoiceBean : sendList) {
                ElAuthRequestBean authBean = new ElAuthRequestBean();
                authBean.setXcode("ELauth");
                authBean.setInvoiceCode(pimInvoiceBean.getInvoiceCode());
                authBean.setInvoiceNo(pimInvoiceBean.getInvoiceNo());
                authBean.setAuthType(AuthRequestBean.AuthType.EL);
                // A missing purchaser group id leaves the tenant code null rather than failing.
                authBean.setTenantCode(null == pimInvoiceBean.getPurchaserGroupId() ? null : pimInvoiceBean.getPurchaserGroupId().toString());
                authBean.setCustomerNo(pimInvoiceBean.getCustomerNo());
                // The effective tax amount is used only when it is non-blank and greater than
                // zero: '12.50' is sent as is, while '0' or blank falls back to taxAmount. A
                // non-numeric value throws NumberFormatException, which passes the inner catch and
                // ends the run in the outer one.
                authBean.setEffectiveTaxAmount(
                        StringUtils.isNotBlank(pimInvoiceBean.getEffectiveTaxAmount()) && 0 < new BigDecimal(pimInvoiceBean.getEffectiveTaxAmount()).compareTo(BigDecimal.ZERO) ? pimInvoiceBean.getEffectiveTaxAmount() : pimInvoiceBean.getTaxAmount());
                authBean.setAuthUse(pimInvoiceBean.getAuthUse().toString());
                authBean.setTaxPeriod(taxPeriod);
                // bdkReason is carried only for NO_CHECK invoices.
                if (AuthUseEnum.NO_CHECK.value().equals(pimInvoiceBean.getAuthUse())) {
                    authBean.setBdkReason(pimInvoiceBean.getBdkReason());
                }
                userBean.setGroupId(pimInvoiceBean.getPurchaserGroupId());
                authBean.setUserBean(userBean);

                try {
                    Boolean authSuccess = authService.sendHangElAuth(authBean, pimInvoiceBean);
                    // Only a true result queues the id for clearing its hang status.
                    if (authSuccess) {
                        invoiceIds.add(pimInvoiceBean.getId());
                        log.info("发票[code:{},no:{}]挂起重发正常,清除挂起状态", authBean.getInvoiceCode(), authBean.getInvoiceNo());
                    }
                } catch (AuthException e) {
                    failInvoiceIds.add(pimInvoiceBean.getId());
                    log.warn("挂起状态重发数据：{}；认证业务异常：{}", authBean, e.getMessage());
                }
            }

            //批量更新发票表挂起状态
            MsUpdateHangInfoRequest updateHangInfoRequest = new MsUpdateHangInfoRequest();
            updateHangInfoRequest.setHangStatus(HangStatusEnum.DEFAULT.value()); // 清除挂起状态
            updateHangInfoRequest.setHangRemark("");
            updateHangInfoRequest.setOrgIdList(hangSendAuthBean.getOrgIdList());
            updateHangInfoRequest.setSysUserId(hangSendAuthBean.getSysUserId());
            updateHangInfoRequest.setSysUserName(hangSendAuthBean.getSysUserName());
            // Only ids whose auth call returned true are cleared; the update is sent even when
            // that list is empty.
            updateHangInfoRequest.setInvoiceIds(invoiceIds);

            log.info("批量更新挂起状态税号{},发票总数{}, request：{}", hangSendAuthBean.getCompanyTaxNo(), invoiceIds.size(), JsonUtils.writeObjectToJson(updateHangInfoRequest));
            MsPimInvoiceResponse updateHangInfoResponse = pimInvoiceOperateClient.updateHangInfo(updateHangInfoRequest);
            log.info("批量更新挂起状态response：{}", JsonUtils.writeObjectToJson(updateHangInfoResponse));

            // 修改税期表挂起状态
            Integer hangStatus = HangStatusEnum.DEFAULT.value();
            // The row stays HANG while some hung invoices were held back as already on the new
            // period; 10 found and 7 sent gives HANG.
            if (list.size() > sendList.size()) {
                hangStatus = HangStatusEnum.HANG.value();
            }
            // Any AuthException overrides both values: the row keeps its old period and stays
            // HANG, although the invoices that succeeded were already cleared above.
            if (CollectionUtils.isNotEmpty(failInvoiceIds)) {
                taxPeriod = hangSendAuthBean.getOldTaxPeriod();//还原为旧税期；
                hangStatus = HangStatusEnum.HANG.value();
            }
            updateTaxPeriod(hangSendAuthBean.getAutPeriodId(), taxPeriod, hangStatus);

        } catch (Exception e) {
            // Failures are logged and swallowed, and every step after the failure point is
            // skipped.
            log.error("挂起状态重发认证系统异常", e);
        } finally {
            CollectHolder.clearContext();
        }

    }

    /**
     * Writes the period, hang status and update time to the row with the given id; the selective
     * update leaves the other columns unchanged.
     */
    private int updateTaxPeriod(Long id, String taxPeriod, Integer hangStatus) {
        AutPeriodEntity autPeriodEntity = new AutPeriodEntity();
        autPeriodEntity.setId(id);
        autPeriodEntity.setTaxPeriod(taxPeriod);
        autPeriodEntity.setHangStatus(hangStatus);//挂起状态
        autPeriodEntity.setUpdateTime(new Date());
        return autPeriodDao.updateByPrimaryKeySelective(autPeriodEntity);
    }

    /**
     * 获取挂起状态发票列表
     */
    private List<PimInvoiceBean> getPimInvoiceBean(HangSendAuthBean sendAuthBean) {
        // Issues a single list call for HANG invoices of this tax number and company; the request
        // is built by authRequestTranslate and its response converted back to invoice beans.
        MsPimInvoiceGetPageRequest clientRequest = authRequestTranslate.getInvoiceInfoRequest(sendAuthBean.getCompanyTaxNo(),
                HangStatusEnum.HANG.value(), sendAuthBean.getPurchaserCompanyId());
        log.info("暂存触发认证获取发票列表入参: {}", JsonUtils.writeObjectToJson(clientRequest));
        MsPimInvoiceGetPageResponse clientResponse = pimInvoiceQueryClient.listInvoice(clientRequest);

        log.info("暂存触发认证获取发票列表结果: {}", JsonUtils.writeObjectToJson(clientResponse));

        List<PimInvoiceBean> totalList = authRequestTranslate.getMsPimInvoiceGetPageResponse(clientResponse);
        return totalList;
    }

}
