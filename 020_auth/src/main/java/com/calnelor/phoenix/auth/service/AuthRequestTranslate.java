/*
 * Converts auth-side invoice requests into the invoice client's page, export and summary requests,
 * and converts the client's page rows back into PimInvoiceBean. The list and export paths both
 * send their parameter groups through setMsPimInvoiceParamGroup, so both get the same filters.
 * That method adds a default drew-date bound, the tab filters held in the static authTabParamMap,
 * and authUse filters tied to drawback check. Each filter is a key/condition/value
 * MsPimInvoiceParam built by setClientParam, and several values for an "in" condition are joined
 * with '#'. The statistics, single-purchaser and summary builders set their parameters directly.
 */
package com.calnelor.phoenix.auth.service;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.auth.bean.PimInvoiceBean;
import com.calnelor.phoenix.auth.client.model.MsAuthInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsExportInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsInvoiceParam;
import com.calnelor.phoenix.auth.client.model.MsInvoiceParamGroup;
import com.calnelor.phoenix.auth.client.model.MsSendAuthInvoiceObj;
import com.calnelor.phoenix.auth.common.constant.AuthConstants;
import com.calnelor.phoenix.auth.common.enums.AuthMethod;
import com.calnelor.phoenix.auth.common.enums.AuthPageStatus;
import com.calnelor.phoenix.auth.common.enums.AuthStatus;
import com.calnelor.phoenix.auth.common.enums.AuthUseEnum;
import com.calnelor.phoenix.auth.common.enums.FreezeStatusEnum;
import com.calnelor.phoenix.auth.common.enums.InvoiceStatus;
import com.calnelor.phoenix.auth.service.purconfig.ConfigItemService;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.tools.enums.AuthSatisfyStatusEnum;
import com.calnelor.phoenix.tools.enums.AuthStatusEnum;
import com.calnelor.phoenix.tools.enums.HangStatusEnum;
import com.calnelor.phoenix.tools.enums.TurnOutStatusEnum;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.xplatframework.common.util.BeanUtils;
import com.calnelor.xplatframework.enums.ErrorCodeEnum;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuthRequestTranslate {

    private static final Logger log = LoggerFactory.getLogger(AuthRequestTranslate.class);

    @Autowired
    ConfigItemService configItemService;

    /*auth-server请求转自己请求*/

    public MsPimInvoiceGetPageRequest getMsPimInvoiceGetPageRequest(MsAuthInvoiceRequest request) {
        MsPimInvoiceGetPageRequest clientRequest = new MsPimInvoiceGetPageRequest();
        clientRequest.setPageIndex(request.getPageIndex());
        // The caller's page size goes into pageRowCount; the page index is passed through
        // unchanged.
        clientRequest.setPageRowCount(request.getPageSize());
        clientRequest.setFields(request.getFields());
        clientRequest.setOrders(request.getOrders());
        clientRequest.setOrderSort(request.getOrderSort());
        clientRequest.setOrgIds(request.getOrgIdList());

        // Groups are rebuilt in list mode (pageOrCount TRUE), so the tab's status filters are
        // added as well as the drew-date default.
        AuthUseEnum authUseEnum = AuthUseEnum.fromValue(request.getAuthUse());
        List<MsPimInvoiceParamGroup> paramGroups = setMsPimInvoiceParamGroup(request.getParamGroups(), authUseEnum,
                request.getAuthTabStatus(), Boolean.TRUE);

        clientRequest.setParamGroups(paramGroups);
        return clientRequest;
    }

    /**
     * 将传入的查询条件进行处理
     *
     * @param paramGroups   原有参数
     * @param authUseEnum   权益使用方式
     * @param authTabStatus 标签页状态
     * @param pageOrCount   true表示分页查询列表，false表示tab页计数查询
     * @return
     */
    public List<MsPimInvoiceParamGroup> setMsPimInvoiceParamGroup(List<MsInvoiceParamGroup> paramGroups,
                                                                  AuthUseEnum authUseEnum,
                                                                  int authTabStatus,
                                                                  Boolean pageOrCount) {
        //参数转换
        List<MsPimInvoiceParamGroup> requestGroups = Lists.newArrayList();
        // Each caller group is converted on its own and gets its own copy of the defaults and tab
        // filters, so these conditions repeat in every group. With no caller groups, one group
        // holding only the defaults and tab filters is created, so the result always has at least
        // one group.
        if (CollectionUtils.isNotEmpty(paramGroups)) {
            paramGroups.forEach(item -> {
                MsPimInvoiceParamGroup paramGroup1 = new MsPimInvoiceParamGroup();
                List<MsPimInvoiceParam> clientParams1 = Lists.newArrayList();
                // A group whose params are null or empty still gets the defaults, starting from an
                // empty list.
                if (CollectionUtils.isNotEmpty(item.getParams())) {
                    clientParams1 = item.getParams().stream().map(r ->
                            setClientParam(r.getParamKey(), r.getParamCondition(), r.getParamValue()))
                            .collect(Collectors.toList());
                }
                // getAuthIndexDefaultRequest adds to the list it is given and returns that same
                // list, so the reassignment keeps the same object.
                clientParams1 = getAuthIndexDefaultRequest(authTabStatus, pageOrCount, clientParams1);
                paramGroup1.setParams(clientParams1);
                requestGroups.add(paramGroup1);
            });
        } else {
            MsPimInvoiceParamGroup paramGroup = new MsPimInvoiceParamGroup();
            List<MsPimInvoiceParam> clientParams = Lists.newArrayList();
            clientParams = getAuthIndexDefaultRequest(authTabStatus, pageOrCount, clientParams);
            paramGroup.setParams(clientParams);
            requestGroups.add(paramGroup);
        }

        //将权益使用方式，处理
        for (MsPimInvoiceParamGroup paramGroup : requestGroups) {
        // The authUse filters are added after the tab filters, and every group gets the same ones.
        List<MsPimInvoiceParam> clientParams = paramGroup.getParams();
        // Drawback check always limits the invoice type to a fixed set. It adds an authUse filter
        // only on the checking, check-success and deduction-success tabs; on any other tab under
        // this use, invoice type is the only extra condition.
        if (AuthUseEnum.DRAWBACK_CHECK.equals(authUseEnum)) {
            clientParams.add(setClientParam("invoiceType", "in", "s#se#qs"));
            if (authTabStatus == AuthPageStatus.CHECK_SUCCESS.value()
                    || authTabStatus == AuthPageStatus.DEDUCTION_SUCCESS.value()) {
                clientParams.add(setClientParam("authUse", "eq", AuthUseEnum.DRAWBACK_CHECK.value().toString()));
            }
            // For example, the checking tab under drawback check ends up with authStatus eq
            // AUTHING from the tab map, then authUse in the drawback-check and
            // remove-drawback-check values joined by '#'.
            if (authTabStatus == AuthPageStatus.CHECKING.value()) {
                String authUseScope = AuthUseEnum.DRAWBACK_CHECK.value().toString() + "#" + AuthUseEnum.REMOVE_DRAWBACK_CHECK.value().toString();//负责退税勾选和移除退税勾选的列表会一起展示
                clientParams.add(setClientParam("authUse", "in", authUseScope));
            }
        } else if (0 != authTabStatus && authTabStatus != AuthPageStatus.NOT_CHECK.value()) {
            // Any other use, including a null authUseEnum, hides drawback-check invoices on every
            // tab except 0 and NOT_CHECK; the checking tab also hides remove-drawback invoices.
            // Tabs 0 and NOT_CHECK get no authUse filter at all.
            clientParams.add(setClientParam("authUse", "noteq", AuthUseEnum.DRAWBACK_CHECK.value().toString()));
            if (authTabStatus == AuthPageStatus.CHECKING.value()) {
                clientParams.add(setClientParam("authUse", "noteq", AuthUseEnum.REMOVE_DRAWBACK_CHECK.value().toString()));
            }
        }
        }

        return requestGroups;
    }

    /*auth-service状态条件 start*/
    private static Map<Integer, Consumer<List<MsPimInvoiceParam>>> authTabParamMap = createAuthTabParamMap();

    /**
     * Maps each tab status to the filters that define that tab. The map is built once when the
     * class loads and afterwards is only read, by getAuthIndexDefaultRequest. The not-checked and
     * unsatisfied tabs share the auth, hang and freeze conditions and differ only in their
     * satisfy-status pair.
     */
    private static Map<Integer, Consumer<List<MsPimInvoiceParam>>> createAuthTabParamMap() {
        Map<Integer, Consumer<List<MsPimInvoiceParam>>> map = new HashMap<>();

        //未认证列表
        map.put(AuthPageStatus.NOT_CHECK.value(), clientParams -> {
            // The two authStatus values are joined with '#' into one "in" value, so either one
            // matches.
            clientParams.add(setClientParam("authStatus", "in", AuthStatusEnum.NO_AUTH.value() + "#"
                    + AuthStatusEnum.FAIL_AUTH.value()));
            clientParams.add(setClientParam("hangStatus", "eq", HangStatusEnum.DEFAULT.value().toString()));
            clientParams.add(setClientParam("freezeStatus", "eq", FreezeStatusEnum.DEFAULT.value().toString()));
            clientParams.add(setClientParam("authSatisfyStatus", "in", AuthSatisfyStatusEnum.SATISFY.value() + "#"
                    + AuthSatisfyStatusEnum.SATISFY_WARN.value()));
        });
        // 不符合条件列表
        map.put(AuthPageStatus.UNSATISFIED_NOT_CHECK.value(), clientParams -> {
            clientParams.add(setClientParam("authStatus", "in", AuthStatusEnum.NO_AUTH.value() + "#"
                    + AuthStatusEnum.FAIL_AUTH.value()));
            clientParams.add(setClientParam("hangStatus", "eq", HangStatusEnum.DEFAULT.value().toString()));
            clientParams.add(setClientParam("freezeStatus", "eq", FreezeStatusEnum.DEFAULT.value().toString()));
            clientParams.add(setClientParam("authSatisfyStatus", "in", AuthSatisfyStatusEnum.UNSATISFY.value() + "#"
                    + AuthSatisfyStatusEnum.UNSATISFY_WARN.value()));
        });
        // 认证中列表
        map.put(AuthPageStatus.CHECKING.value(), clientParams ->
                clientParams.add(setClientParam("authStatus", "eq", AuthStatusEnum.AUTHING.value().toString())));
        // 认证成功列表
        map.put(AuthPageStatus.CHECK_SUCCESS.value(), clientParams ->
                clientParams.add(setClientParam("authStatus", "eq", AuthStatusEnum.SUCCCESS_AUTH.value().toString())));
        // 抵扣成功列表
        map.put(AuthPageStatus.DEDUCTION_SUCCESS.value(), clientParams ->
                clientParams.add(setClientParam("authStatus", "eq", AuthStatusEnum.DEDUCTION_SUCCESS.value().toString())));
        // 部分或全部转出列表
        map.put(AuthPageStatus.OUT_SUCCESS.value(), clientParams ->
                clientParams.add(setClientParam("turnOutStatus", "in", TurnOutStatusEnum.PART_TURN_OUT.value() + "#"
                        + TurnOutStatusEnum.COMPLETE_TURN_OUT.value())));
        // Invalid-check tab: authStatus must equal NOT_AUTH, which is a different enum member from
        // the NO_AUTH used by the not-checked tabs.
        map.put(AuthPageStatus.INVAILD_CHECK.value(), clientParams ->
                clientParams.add(setClientParam("authStatus", "eq", AuthStatusEnum.NOT_AUTH.value().toString())));
        // 有异议发票列表
        map.put(AuthPageStatus.CHECK_HANG.value(), clientParams ->
                clientParams.add(setClientParam("hangStatus", "eq", HangStatusEnum.HANG.value().toString())));
        // 冻结的发票列表
        map.put(AuthPageStatus.FREEZED.value(), clientParams ->
                clientParams.add(setClientParam("freezeStatus", "eq", FreezeStatusEnum.FREEZE.value().toString())));

        // Deduction-exception tab: authStatus must equal EXCE_AUTH.
        map.put(AuthPageStatus.DEDUCTION_EXCE.value(), clientParams ->
                clientParams.add(setClientParam("authStatus", "eq", AuthStatusEnum.EXCE_AUTH.value().toString())));

        return map;
    }
    /*auth-service状态条件 end*/


    /**
     * 设置默认参数
     *
     * @param authTabStatus 标签页状态
     * @param pageOrCount   true表示分页查询列表，false表示tab页计数查询
     * @param clientParams  客户端请求参数
     * @return
     */
    private List<MsPimInvoiceParam> getAuthIndexDefaultRequest(int authTabStatus,
                                                               Boolean pageOrCount,
                                                               List<MsPimInvoiceParam> clientParams) {
        //增加默认查询参数
        if (!clientParams.stream().anyMatch(r -> "paperDrewDate".equals(r.getParamKey()))) {
            // The default lower bound on paperDrewDate is added only when the caller gave no
            // paperDrewDate condition of any kind, so a caller's own date filter replaces it
            // rather than being added to it.
            clientParams.add(setClientParam("paperDrewDate", "gteq", "20170101"));
        }
        // Count mode returns after the date default and skips the tab status filters. A null
        // pageOrCount is not FALSE, so it behaves like list mode.
        if (Boolean.FALSE.equals(pageOrCount)) {
            return clientParams;
        }

        // A tab status with no entry in the map, such as 0 unless it is mapped, gets no status
        // filter.
        Consumer<List<MsPimInvoiceParam>> consumer = authTabParamMap.get(authTabStatus);
        if (consumer != null) {
            consumer.accept(clientParams);
        }
        return clientParams;
    }


    /**
     * Static so that the static tab map's lambdas can call it while the class is loading.
     */
    public static MsPimInvoiceParam setClientParam(String key, String condition, String value) {
        return new MsPimInvoiceParam().paramKey(key).paramCondition(condition).paramValue(value);
    }

    /*自己响应转auth-server响应*/

    public List<PimInvoiceBean> getMsPimInvoiceGetPageResponse(MsPimInvoiceGetPageResponse clientResponse) {
        List<PimInvoiceBean> pimInvoiceBeanList = Lists.newArrayList();
        // Returns an empty list, never null, when the response is null, its code is not SUCCESS,
        // or its result is null. Otherwise each row maps to one bean, in the same order.
        if (clientResponse != null && clientResponse.getCode().intValue() == ErrorCodeEnum.SUCCESS.code()
                && clientResponse.getResult() != null) {
            List<MsPimInvoiceRow> dataList = clientResponse.getResult();
            pimInvoiceBeanList = dataList.stream().map(this::toPimInvoiceBean).collect(Collectors.toList());
        }
        return pimInvoiceBeanList;
    }

    /**
     * Fills a new bean from the row through BeanUtils.copyProperties.
     */
    private PimInvoiceBean toPimInvoiceBean(MsPimInvoiceRow pimInvoiceRow) {
        PimInvoiceBean pimInvoiceBean = new PimInvoiceBean();
        BeanUtils.copyProperties(pimInvoiceRow, pimInvoiceBean);
        return pimInvoiceBean;
    }

    /**
     * Builds a one-page query for normal-status invoices of one purchaser company and tax number
     * with the given hang status, returning a fixed field list. hangStatus must be non-null
     * because toString is called on it. A null company id goes through NullableUtil with an
     * empty-string fallback.
     */
    public MsPimInvoiceGetPageRequest getInvoiceInfoRequest(String purchaserTaxNo, Integer hangStatus, Long purchaserCompanyId) {
        MsPimInvoiceGetPageRequest clientRequest = new MsPimInvoiceGetPageRequest();
        String[] fieldsStr = {"id", "invoiceNo", "invoiceCode", "status", "purchaserTaxNo", "purchaserCompanyId", "groupFlag",
                "purchaserOrgId", "purchaserGroupId", "purchaserNo", "taxRate", "amountWithoutTax", "taxAmount",
                "amountWithTax", "paperDrewDate", "invoiceOrig", "authStatus", "authStyle", "redStatus", "authTaxPeriod",
                "invoiceType", "amountWithTax", "specialInvoiceFlag", "veriStatus", "hangStatus", "taxReformFlag", "authBussiDate",
                "checkTime", "effectiveTaxAmount", "authUse", "bizTag1", "bizTag2", "bizTag3", "customerNo"};

        clientRequest.setFields(Arrays.asList(fieldsStr));
        // Only the first page is requested, with its size taken from AuthConstants, so rows beyond
        // that size are not returned.
        clientRequest.setPageIndex(AuthConstants.NUMBER_ONE);
        clientRequest.setPageRowCount(AuthConstants.NUMBER_10000);

        List<MsPimInvoiceParamGroup> paramGroups = Lists.newArrayList();
        MsPimInvoiceParamGroup paramGroup = new MsPimInvoiceParamGroup();
        List<MsPimInvoiceParam> clientParams = Lists.newArrayList();
        clientParams.add(setClientParam("purchaserCompanyId", "eq", NullableUtil.toStringValue(purchaserCompanyId,"")));
        clientParams.add(setClientParam("purchaserTaxNo", "eq", purchaserTaxNo));
        clientParams.add(setClientParam("hangStatus", "eq", hangStatus.toString()));
        clientParams.add(setClientParam("status", "eq", InvoiceStatus.NORMAL.value().toString()));//正常状态的发票
        paramGroup.setParams(clientParams);
        paramGroups.add(paramGroup);

        clientRequest.setParamGroups(paramGroups);
        return clientRequest;
    }

    /**
     * Copies the fields needed to send an invoice for auth; the send-auth remark becomes the
     * remark.
     */
    public MsSendAuthInvoiceObj toMsSendAuthInvoiceObj(PimInvoiceBean pimInvoiceBean) {
        MsSendAuthInvoiceObj invoiceObj = new MsSendAuthInvoiceObj();
        invoiceObj.setAmountWithTax(pimInvoiceBean.getAmountWithTax());
        invoiceObj.setInvoiceCode(pimInvoiceBean.getInvoiceCode());
        invoiceObj.setInvoiceId(pimInvoiceBean.getId());
        invoiceObj.setInvoiceNo(pimInvoiceBean.getInvoiceNo());
        invoiceObj.setPaperDrewDate(pimInvoiceBean.getPaperDrewDate());
        invoiceObj.setRemark(pimInvoiceBean.getSendAuthRemark());
        invoiceObj.setTaxAmount(pimInvoiceBean.getTaxAmount());

        // The effective tax amount falls back to the tax amount when it is null or numerically
        // zero. compareTo ignores scale, so a zero with any number of decimal places also triggers
        // the fallback.
        if (null != pimInvoiceBean.getEffectiveTaxAmount() && 0 != new BigDecimal(pimInvoiceBean.getEffectiveTaxAmount()).compareTo(BigDecimal.ZERO)) {
            invoiceObj.setEffectiveTaxAmount(pimInvoiceBean.getEffectiveTaxAmount());
        } else {
            invoiceObj.setEffectiveTaxAmount(pimInvoiceBean.getTaxAmount());
        }
        return invoiceObj;
    }


    /**
     * Builds a statistics query for successfully authenticated, normal-status invoices using one
     * of three auth styles. purchaserTaxNoList must be non-null, and periodMap must be too
     * whenever the list has entries.
     */
    public MsPimInvoiceGetPageRequest getAuthStatistInfoByparamRequest(List<String> purchaserTaxNoList,
                                                                       List<Long> orgIdList,
                                                                       Map<String, String> periodMap) {
        MsPimInvoiceGetPageRequest clientRequest = new MsPimInvoiceGetPageRequest();
        List<MsPimInvoiceParamGroup> paramGroups = Lists.newArrayList();

        //默认查询参数
        List<MsPimInvoiceParam> defaultParams = Lists.newArrayList();
        defaultParams.add(setClientParam("authStatus", "eq", AuthStatus.SUCCCESS_AUTH.value().toString()));
        defaultParams.add(setClientParam("status", "eq", InvoiceStatus.NORMAL.value().toString()));

        //纳税人参数
        purchaserTaxNoList.stream().forEach(item -> {
            // Each tax number gets its own group, pinned to that number and to its period. For
            // example, with tax numbers A and B where only A has an entry in periodMap, A gets its
            // mapped period and B gets the value of DateUtils.getMonth().
            MsPimInvoiceParamGroup group = new MsPimInvoiceParamGroup();
            List<MsPimInvoiceParam> tempParams = Lists.newArrayList();
            String currentPeriod = DateUtils.getMonth();
            if (periodMap.get(item) != null) {
                currentPeriod = periodMap.get(item);
            }
            tempParams.add(setClientParam("purchaserTaxNo", "eq", item));
            tempParams.add(setClientParam("authTaxPeriod", "eq", currentPeriod));
            group.setParams(tempParams);
            paramGroups.add(group);
        });


        List<MsPimInvoiceParam> elParams = Lists.newArrayList();
        elParams.add(setClientParam("authStyle", "in", AuthMethod.XF_PAGE_AUTH.value() + "#"
                + AuthMethod.XF_INTERFACE_AUTH.value() + "#" + AuthMethod.TAX_EL_AUTH.value()));
        // elParams holds the style filter followed by the two default filters. Its elements are
        // added to each group, so the same parameter objects appear in every group, after the tax
        // number and period.
        elParams.addAll(defaultParams);

        // With no tax numbers, the request has one group holding only the shared filters, with no
        // tax number or period condition.
        if (!CommonUtils.isEmpty(paramGroups)) {
            paramGroups.stream().forEach(r -> r.getParams().addAll(elParams));
        } else {
            MsPimInvoiceParamGroup paramGroup = new MsPimInvoiceParamGroup();
            paramGroup.setParams(elParams);
            paramGroups.add(paramGroup);
        }


        clientRequest.setOrgIds(orgIdList);

        clientRequest.setParamGroups(paramGroups);

        return clientRequest;
    }

    /**
     * 自己请求存储导出请求tax-client-purchaser-server
     *
     * @param request
     * @return
     */
    public MsPimInvoiceDownloadCustomExportRequest getMsPimInvoiceDownloadCustomExportRequest(
            MsExportInvoiceRequest request, List<String> purchaserTaxNos) {
        MsPimInvoiceDownloadCustomExportRequest clientRequest = new MsPimInvoiceDownloadCustomExportRequest();
        // The page id is fixed. Objects.equals sends a null authUse to the general branch, so only
        // drawback check gets its own download type.
        clientRequest.setPageId(2);
        if (Objects.equals(request.getAuthUse(), AuthUseEnum.DRAWBACK_CHECK.value())) {
            //退税发票导出
            clientRequest.setDownloadType(7);
        } else {
            clientRequest.setDownloadType(2);
        }

        clientRequest.setGroupId(request.getGroupId());
        clientRequest.setWithDetailFlag(request.getWithDetailFlag());
        clientRequest.setOrders(request.getOrders());
        clientRequest.setOrderSort(request.getOrderSort());
        clientRequest.setInvoiceIds(request.getInvoiceIds());

        // Groups are rebuilt in list mode exactly as getMsPimInvoiceGetPageRequest does, so the
        // export uses the same tab and authUse filters as the list query.
        AuthUseEnum useEnum = AuthUseEnum.fromValue(request.getAuthUse());
        List<MsPimInvoiceParamGroup> paramGroups = setMsPimInvoiceParamGroup(request.getParamGroups(), useEnum,
                request.getAuthTabStatus(), Boolean.TRUE);
        clientRequest.setParamGroups(paramGroups);
        clientRequest.setDownloadUserId(request.getSysUserId());
        clientRequest.setDownloadUserName(request.getSysUserName());
        clientRequest.setDownloadGroupId(request.getPurchaserGroupId());
        clientRequest.setOrgIds(request.getOrgIdList());

        return clientRequest;
    }

    /**
     * tax-service请求tax-client-purchaser-server 统计接口
     */
    public MsAuthSummaryRequest getMsAuthSummaryRequest(Long groupId, List<Long> orgIds, String purchaserTaxNo,
                                                        String startTime, String endTime, Integer taxReformFlag) {
        // Copies the summary inputs as they are; startTime and endTime become the auth tax period
        // bounds with no conversion.
        MsAuthSummaryRequest clientRequest = new MsAuthSummaryRequest();
        clientRequest.setUserGroupId(groupId);
        clientRequest.setOrgIds(orgIds);
        clientRequest.setPurchaserTaxNo(purchaserTaxNo);
        clientRequest.setAuthTaxPeriodStart(startTime);
        clientRequest.setAuthTaxPeriodEnd(endTime);
        clientRequest.setTaxReformFlag(taxReformFlag);

        return clientRequest;
    }
}
