/*
 * Serves the customs payment form (缴款书) features: tab counts, listing, export, editing the
 * effective tax amount, a pre-send summary, and the check/uncheck flow against the tax service.
 * All reads and writes of form rows go through CustomsPaymentFormClient, and requests to the tax
 * service go through TaxWareApi, with each request tracked as a task row. customsPaymentDeduction
 * first marks the forms, then hands the per-form sends to customsPaymentDeductionSend through the
 * self proxy so they run asynchronously; taxPaymentAuth records each send's immediate outcome on
 * its task row. taxPaymentAuthResultRequest later fetches the outcome by serial number, and
 * resolvePaymentAuthResult writes the final check status back onto the form through judgeIsCheck.
 */
package com.calnelor.phoenix.auth.service.deduction;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.auth.client.CustomsPaymentFormClient;
import com.calnelor.phoenix.auth.client.middle.TaxWareApi;
import com.calnelor.phoenix.auth.client.middle.model.PaymentAuthRequest;
import com.calnelor.phoenix.auth.client.middle.model.PaymentAuthResponse;
import com.calnelor.phoenix.auth.client.middle.model.PaymentAuthResultResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsCustomsDeductionRequest;
import com.calnelor.phoenix.auth.client.model.MsCustomsDeductionRequestObj;
import com.calnelor.phoenix.auth.client.model.MsCustomsPaymentFormResponse;
import com.calnelor.phoenix.auth.client.model.MsCustomsPaymentFormSubmit;
import com.calnelor.phoenix.auth.client.model.MsCustomsPaymentFormSummaryResponse;
import com.calnelor.phoenix.auth.client.model.MsCustomsPaymentFormSummaryResponseResult;
import com.calnelor.phoenix.auth.client.model.MsGetAuthTabsInfo;
import com.calnelor.phoenix.auth.client.model.MsGetAuthTabsResponse;
import com.calnelor.phoenix.auth.client.model.MsSearchCustomsPaymentForm;
import com.calnelor.phoenix.auth.client.model.MsStatisticalJumpRequest;
import com.calnelor.phoenix.auth.common.OpenApiTools;
import com.calnelor.phoenix.auth.common.enums.AuthUseEnum;
import com.calnelor.phoenix.auth.common.enums.CustomsCheckStatusEnum;
import com.calnelor.phoenix.auth.common.enums.CustomsPaymentFormTabEnum;
import com.calnelor.phoenix.auth.common.enums.HandleFlag;
import com.calnelor.phoenix.auth.common.enums.HandleResultFlag;
import com.calnelor.phoenix.auth.common.enums.JmsStatus;
import com.calnelor.phoenix.auth.common.mapstruct.CustomsPaymentFormMapper;
import com.calnelor.phoenix.auth.common.switcher.TaxPlateOnlineSwitcher;
import com.calnelor.phoenix.auth.function.IfFunction;
import com.calnelor.phoenix.auth.repository.dao.AutInvoiceTaskDao;
import com.calnelor.phoenix.auth.repository.model.AutInvoiceTaskEntity;
import com.calnelor.phoenix.auth.service.AuthInvoiceTaskService;
import com.calnelor.phoenix.auth.service.request.AuthRequestService;
import com.calnelor.phoenix.auth.service.request.TaxNoInfoQueryService;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.model.MsCustomsPageResponse;
import com.calnelor.phoenix.pim.client.model.MsCustomsPaymentForm;
import com.calnelor.phoenix.pim.client.model.MsCustomsPaymentFormSubmitUpdateRequest;
import com.calnelor.phoenix.pim.client.model.MsGetAuthTabsResponseResult;
import com.calnelor.phoenix.pim.client.model.MsSearchCustomsPaymentFormRequest;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.utils.date.DateUtil;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import lombok.NonNull;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * @Description 海关缴款书实现类
 */
@Service
public class CustomsPaymentFormImpl implements CustomsPaymentForm {

    private static Logger log = LoggerFactory.getLogger(CustomsPaymentFormImpl.class);

    /**
     * Backend for every read and write of form rows; count, list, update and export here all call
     * it.
     */
    private CustomsPaymentFormClient customsPaymentFormClient;

    private CustomsPaymentFormMapper customsPaymentFormMapper;

    /**
     * Sends check requests and fetches their results; the group id is always passed to it as a
     * string.
     */
    private TaxWareApi taxWareApi;


    private AuthRequestService authRequestService;

    private TaxNoInfoQueryService taxNoInfoQueryService;

    private OpenApiTools openApiTools;

    /**
     * Creates the task row for each outgoing form before it is sent.
     */
    @Autowired
    private AuthInvoiceTaskService authInvoiceTaskService;

    /**
     * Supplies the id that links a send's task row to its later update.
     */
    @Autowired
    private IDGenerator iDGenerator;

    /**
     * Its per-tax-number answer, when non-null, takes precedence over the device query for the
     * summary's online status.
     */
    @Autowired
    private TaxPlateOnlineSwitcher taxPlateOnlineSwitcher;

    /**
     * Used directly to update task rows by primary key after a send and after a result fetch.
     */
    @Resource
    private AutInvoiceTaskDao autInvoiceTaskDao;

    /** This bean through its proxy, so that the @Async send runs on the executor. */
    @Lazy
    @Autowired
    private CustomsPaymentFormImpl customsPaymentFormImpl;

    /**
     * Empty by default; when non-blank it is copied into every outgoing PaymentAuthRequest as its
     * debug value.
     */
    @Value("${customs.debug:}")
    private String customsPaymentFormDebug;

    /**
     * Six collaborators come through the constructor and the rest are field-injected; the self
     * reference is lazy so the bean can point at its own proxy without a creation cycle.
     */
    public CustomsPaymentFormImpl(CustomsPaymentFormClient customsPaymentFormClient, CustomsPaymentFormMapper customsPaymentFormMapper, TaxWareApi taxWareApi, AuthRequestService authRequestService, TaxNoInfoQueryService taxNoInfoQueryService, OpenApiTools openApiTools) {
        this.customsPaymentFormClient = customsPaymentFormClient;
        this.customsPaymentFormMapper = customsPaymentFormMapper;
        this.taxWareApi = taxWareApi;
        this.authRequestService = authRequestService;
        this.taxNoInfoQueryService = taxNoInfoQueryService;
        this.openApiTools = openApiTools;
    }

    @Override
    public MsGetAuthTabsResponse customsPaymentFormCount(MsSearchCustomsPaymentForm request) {
        log.info("customsPaymentFormCount, request: {}", request);
        MsSearchCustomsPaymentFormRequest temp = new MsSearchCustomsPaymentFormRequest();
        // Copies same-named properties, so the search fields reach the backend unchanged.
        BeanUtils.copyProperties(request, temp);
        com.calnelor.phoenix.pim.client.model.MsGetAuthTabsResponse response = customsPaymentFormClient.customsPaymentFormCount(temp);
        // A failed backend call returns only its code and message, with no tab list.
        if (!ResultCode.SUCCESS.code().equals(response.getCode())) {
            MsGetAuthTabsResponse result = new MsGetAuthTabsResponse();
            result.setCode(response.getCode());
            result.setMessage(response.getMessage());
            return result;
        }

        // Every tab from the enum starts at total 0, keyed by tab number, so tabs with no matching
        // rows still appear; Collectors.toMap throws IllegalStateException if two constants share
        // a tab number.
        Map<Integer, MsGetAuthTabsInfo> tabsInfoMap =
                Lists.newArrayList(CustomsPaymentFormTabEnum.values())
                        .stream().map(
                        tabEnum -> {
                            return new MsGetAuthTabsInfo().name(tabEnum.getRemark()).status(tabEnum.getTab()).total(0);
                        }).collect(Collectors.toMap(MsGetAuthTabsInfo::getStatus, m -> m));

        List<MsGetAuthTabsResponseResult> results = response.getResult();

        // Each backend row is a count for one isCheck value; it is added to every one of these
        // four tabs whose status list contains that value, so a value listed under two tabs counts
        // in both. For example, rows with totals 3 and 2 whose values both belong to CHECKABLE
        // give CHECKABLE a total of 5; tabs other than these four keep 0.
        for (MsGetAuthTabsResponseResult result : results) {
            updateTabInfoTotal(CustomsPaymentFormTabEnum.CHECKABLE, result.getIsCheck(), tabsInfoMap, result.getTotal());
            updateTabInfoTotal(CustomsPaymentFormTabEnum.CHECKED, result.getIsCheck(), tabsInfoMap, result.getTotal());
            updateTabInfoTotal(CustomsPaymentFormTabEnum.VERIFIED, result.getIsCheck(), tabsInfoMap, result.getTotal());
            updateTabInfoTotal(CustomsPaymentFormTabEnum.UNCHECKABLE, result.getIsCheck(), tabsInfoMap, result.getTotal());
        }
        MsGetAuthTabsResponse result = new MsGetAuthTabsResponse();
        result.setCode(ResultCode.SUCCESS.getCode());
        result.setMessage(ResultCode.SUCCESS.getMessage());
        result.setResult(Lists.newArrayList(tabsInfoMap.values()));
        log.info("customsPaymentFormCount, response: {}", result);
        return result;

    }

    /**
     * Adds addTotal to the tab's running total only when isChick is one of the tab's check
     * statuses; the tab is always in the map because the map is built from all enum values, and a
     * null addTotal would fail on unboxing.
     */
    private void updateTabInfoTotal(CustomsPaymentFormTabEnum tabEnum, String isChick, Map<Integer, MsGetAuthTabsInfo> tabsInfoMap, Integer addTotal) {
        if (tabEnum.getCheckStatus().contains(isChick)) {
            MsGetAuthTabsInfo msGetAuthTabsInfo = tabsInfoMap.get(tabEnum.getTab());
            msGetAuthTabsInfo.setTotal(addTotal + msGetAuthTabsInfo.getTotal());
        }
    }


    @Override
    public MsCustomsPaymentFormResponse customsPaymentFormList(MsSearchCustomsPaymentForm request) {
        log.info("customsPaymentFormList, request: {}", request);
        MsSearchCustomsPaymentFormRequest form = new MsSearchCustomsPaymentFormRequest();
        BeanUtils.copyProperties(request, form);

        // When the tab number maps to a tab, the isCheck filter is narrowed to that tab's
        // statuses: a caller's list is intersected with them and an empty one is replaced by them.
        // For example, tab statuses [a, b] with a request of [b, c] give [b].
        if (CustomsPaymentFormTabEnum.getCheckStatus(request.getAuthTabStatus()).isPresent()) {
            List<String> checkStatus = CustomsPaymentFormTabEnum.getCheckStatus(request.getAuthTabStatus()).get().getCheckStatus();
            if (CollectionUtils.isNotEmpty(request.getIsCheck())) {
                List<String> isChecks = request.getIsCheck().stream().filter(checkStatus::contains).collect(Collectors.toList());
                form.setIsCheck(isChecks);
            } else {
                form.setIsCheck(checkStatus);
            }
        }

        // An empty filter, from an unknown tab or an intersection with nothing in common, is
        // replaced by ["-1"], so the query never goes out with an empty isCheck list.
        if (CollectionUtils.isEmpty(form.getIsCheck())) {
            form.setIsCheck(Lists.newArrayList("-1"));
        }

        com.calnelor.phoenix.pim.client.model.MsCustomsPaymentFormResponse response = customsPaymentFormClient.customsPaymentFormList(form);
        MsCustomsPaymentFormResponse result = new MsCustomsPaymentFormResponse();
        if (!ResultCode.SUCCESS.code().equals(response.getCode())) {
            result.setCode(response.getCode());
            result.setMessage(response.getMessage());
            return result;
        }

        // Rows whose effective tax amount compares equal to zero show their tax amount instead;
        // this mutates the backend rows before mapping, and a null effective amount would throw in
        // compareTo.
        response.getResult()
                .stream()
                .filter(m -> BigDecimal.ZERO.compareTo(m.getEffectiveTaxAmount()) == 0)
                .forEach(m -> {
                    m.setEffectiveTaxAmount(m.getTaxAmount());
                });

        // The total does not come from the list call but from a second count call with the same
        // request, read from the tab whose status equals authTabStatus, or 0 if none does; it is
        // therefore the tab count, not the number of rows in result.
        MsGetAuthTabsResponse msGetAuthTabsResponse = customsPaymentFormCount(request);
        Optional<MsGetAuthTabsInfo> first = msGetAuthTabsResponse.getResult()
                .stream()
                .filter(r -> r.getStatus().equals(request.getAuthTabStatus())).findFirst();
        result.setTotal(first.isPresent() ? first.get().getTotal() : 0);

        // Mapped after the zero replacement above, so callers see the substituted amounts.
        result.setResult(customsPaymentFormMapper.map(response.getResult()));
        log.info("customsPaymentFormList, response: {}", result);
        return result;
    }

    @Override
    public MsAuthResponse customsPaymentFormUpdateEffectiveTaxAmount(MsCustomsPaymentFormSubmit request) {
        log.info("customsPaymentFormUpdateEffectiveTaxAmount, request: {}", request);

        // Every validation failure below returns code 0 with a message instead of a backend result
        // code.
        if (Objects.isNull(request.getEffectiveTaxAmount())) {
            return new MsAuthResponse().code(0).message("有效税额不能为空！");
        }
        if (CollectionUtils.isEmpty(request.getTaxBillNo())) {
            return new MsAuthResponse().code(0).message("交款数号码不能为空！");
        }

        // compareTo rather than equals, so 0.00 is rejected just like 0.
        if(BigDecimal.ZERO.compareTo(request.getEffectiveTaxAmount()) == 0){
            return new MsAuthResponse().code(0).message("有效税额不能修改为0！");
        }

        // taxBillNo validate
        MsSearchCustomsPaymentForm msSearchCustomsPaymentForm = new MsSearchCustomsPaymentForm();
        msSearchCustomsPaymentForm.setTaxBillNo(request.getTaxBillNo());
        // The bills are looked up under tab 101; the tab count must equal the number of bill
        // numbers sent, so 3 numbers with only 2 found under that tab are refused, and a repeated
        // number also makes the sizes differ.
        msSearchCustomsPaymentForm.setAuthTabStatus(101);
        MsCustomsPaymentFormResponse msCustomsPaymentFormResponse = this.customsPaymentFormList(msSearchCustomsPaymentForm);
        if(msCustomsPaymentFormResponse.getTotal()!=request.getTaxBillNo().size()){
            return new MsAuthResponse().code(0).message("此数据不可以修改有效税额");
        }

        //有效税额不能大于税额
        if (msCustomsPaymentFormResponse.getResult().stream().anyMatch(m -> request.getEffectiveTaxAmount().compareTo(m.getTaxAmount()) > 0)) {
            return new MsAuthResponse().code(0).message("有效税额不能大于税额！");
        }

        // One effective amount is applied to every listed bill, and isCheck is left unset in this
        // update.
        MsCustomsPaymentFormSubmitUpdateRequest submit = new MsCustomsPaymentFormSubmitUpdateRequest();
        submit.setTaxBillNo(request.getTaxBillNo());
        submit.setEffectiveTaxAmount(request.getEffectiveTaxAmount());
        return customsPaymentFormSubmitUpdate(submit);

    }


    @Override
    public MsAuthResponse customsPaymentDeduction(MsCustomsDeductionRequest request) {
        log.info("customsPaymentDeduction:{}", request);
        MsAuthResponse response = new MsAuthResponse();
        List<MsCustomsDeductionRequestObj> deductionRequests = request.getDeductionRequests();
        // An empty or null list returns code 0 before any form is touched.
        if (CollectionUtils.isEmpty(deductionRequests))
            return response.code(0).message("请传入要抵扣的缴款书");

        // The mark written before sending depends on authUse: "1" gives "4", "10" gives "6", and
        // any other value, including null, gives "0".
        String isCheck = "0";

        String authUse = request.getAuthUse();
        if ("1".equals(authUse)) {
            isCheck = "4";
        } else if ("10".equals(authUse)) {
            isCheck = "6";
        }
        // A final copy so the lambda below can capture it.
        String finalIsCheck = isCheck;
        // One backend update per deduction group: all its bill numbers share the mark, the
        // requesting user, the current time in milliseconds and the group's tax period.
        deductionRequests.forEach(x -> {
            List<String> taxBillNos = x.getCustomsList().stream().map(y -> y.getTaxBillNo()).collect(Collectors.toList());
            MsCustomsPaymentFormSubmitUpdateRequest updateRequest = new MsCustomsPaymentFormSubmitUpdateRequest();
            updateRequest.setIsCheck(finalIsCheck);
            updateRequest.setTaxBillNo(taxBillNos);
            updateRequest.setAuthUserId(request.getSysUserId());
            updateRequest.setAuthUserName(request.getSysUserName());
            updateRequest.setAuthRequestTime(DateUtil.now().getTime());
            updateRequest.setTaxPeriod(x.getTaxPeriod());
            customsPaymentFormClient.customsPaymentUpdate(updateRequest);
        });
        // Success is reported once the forms are marked. The send runs on after this answer, on the
        // async executor; its failures are recorded on the task rows and the forms.
        customsPaymentFormImpl.customsPaymentDeductionSend(request);

        return response.code(1).message("请求成功");
    }


    @Async
    public void customsPaymentDeductionSend(MsCustomsDeductionRequest deductionRequest) {
        String authUse = deductionRequest.getAuthUse();
        Long groupId = deductionRequest.getGroupId();
        Long sysUserId = deductionRequest.getSysUserId();
        String sysUserName = deductionRequest.getSysUserName();
        // 勾选或者撤销勾选
        deductionRequest.getDeductionRequests().forEach(x -> {
            String companyTaxNo = x.getCompanyTaxNo();
            String taxPeriod = x.getTaxPeriod();
            x.getCustomsList().forEach(y -> {
                // A fresh id per form, used as the task row key and passed to taxPaymentAuth so it
                // updates that same row.
                long id = iDGenerator.nextId();
                // toPlainString sends the amount without an exponent, so a scale of -3 on 1 goes
                // out as "1000" rather than "1E+3"; a null effective amount throws here.
                PaymentAuthRequest paymentAuthRequest = new PaymentAuthRequest()
                        .setAuthUse(NullableUtil.toStringValue(authUse, "1"))
                        .setBb("4")
                        .setTaxNo(companyTaxNo)
                        .setTaxPeriod(taxPeriod)
                        .setCustomsPaymentNo(y.getTaxBillNo())
                        .setPaperDrewDate(y.getIssuingDate())
                        .setEffectiveTaxAmount(y.getEffectiveTaxAmount().toPlainString());

                if (StringUtils.isNotBlank(customsPaymentFormDebug)) {
                    paymentAuthRequest.setDebug(customsPaymentFormDebug);
                }
                // The task row, holding the request JSON, is written before the call, so a send
                // that throws still leaves a row for taxPaymentAuth to update by id.
                authInvoiceTaskService.insertInvoiceTask(id, 2, "", "", sysUserId, sysUserName, y.getTaxBillNo(), JSON.toJSONString(paymentAuthRequest));

                // Forms are sent one after another, one tax service call per form, on the same
                // async thread.
                taxPaymentAuth(authUse, groupId, paymentAuthRequest, id);


            });

        });
    }

    /**
     * Sends one form to the tax service and records the immediate outcome on its task row,
     * touching the form itself only on failure.
     */
    public void taxPaymentAuth(String authUse, Long groupId, PaymentAuthRequest paymentAuthRequest, Long id) {
        PaymentAuthResponse paymentAuthResponse = new PaymentAuthResponse();
        try {
            log.info("缴款书勾选请求发送参数:{}", JSON.toJSONString(paymentAuthRequest));
            paymentAuthResponse = taxWareApi.taxPaymentAuth(String.valueOf(groupId), paymentAuthRequest);

        } catch (Exception e) {
            // A thrown call becomes code TXWRAU0003 on an empty response, so it takes the same
            // failure branch below, with a null message and result.
            log.error("缴款书勾选请求发送失败:{}", JSON.toJSONString(e));
            paymentAuthResponse.setCode("TXWRAU0003");
        }
        // The failure mark: "1" gives "5", "10" gives "8", anything else "0"; these are the
        // numbers judgeIsCheck maps from a result of -1 under CHECK and REMOVE_CHECK.
        String isCheck = "0";
        if ("1".equals(authUse)) {
            isCheck = "5";
        } else if ("10".equals(authUse)) {
            isCheck = "8";
        }
        // Id, handle time, bill number and group are set in every case; a response code other than
        // those tested below leaves serial number, flag and remark unset.
        AutInvoiceTaskEntity taskEntity = new AutInvoiceTaskEntity();
        taskEntity.setId(id);
        taskEntity.setHandleTime(DateUtil.now());
        taskEntity.setTaxBillNo(paymentAuthRequest.getCustomsPaymentNo());
        taskEntity.setGroupId(groupId);
        try {
            if ("TXWRAU0001".equals(paymentAuthResponse.getCode())) {  // 去税务云拿到流水号
                taskEntity.setSerialNo(paymentAuthResponse.getResult());
                taskEntity.setHandleFlag(HandleFlag.SUCCESS_HANDLE.value());
                taskEntity.setHandleRemark(paymentAuthResponse.getMessage());

            } else if ("TXWRAU0003".equals(paymentAuthResponse.getCode()) ||
                    "TXWRAU0009".equals(paymentAuthResponse.getCode())) {        // 失败更新状态为勾选失败、撤销勾选失败
                taskEntity.setSerialNo(paymentAuthResponse.getResult());
                taskEntity.setHandleFlag(HandleFlag.FAIL_HANDLE.value());
                taskEntity.setHandleRemark(paymentAuthResponse.getMessage());
                // Only on failure is the form updated, to the failure mark with the service
                // message as its remark; on success it keeps the mark from customsPaymentDeduction
                // until the result is resolved.
                MsCustomsPaymentFormSubmitUpdateRequest updateRequest = new MsCustomsPaymentFormSubmitUpdateRequest();
                updateRequest.setIsCheck(isCheck);
                updateRequest.setTaxBillNo(Lists.newArrayList(paymentAuthRequest.getCustomsPaymentNo()));
                updateRequest.setAuthRemark(paymentAuthResponse.getMessage());
                customsPaymentFormClient.customsPaymentUpdate(updateRequest);
            }
        } catch (Exception e) {
            // If writing the failure to the form throws, the task is still marked failed, with a
            // fixed remark.
            log.error("缴款书勾选请求处理失败:{}", JSON.toJSONString(e));
            taskEntity.setHandleFlag(HandleFlag.FAIL_HANDLE.value());
            taskEntity.setHandleRemark("缴款书勾选请求处理失败");
        } finally {
            // Runs on every path, so the task row is always updated once per send.
            autInvoiceTaskDao.updateByPrimaryKeySelective(taskEntity);
        }
    }

    /**
     * 缴款书勾选结果发送请求
     *
     * @param groupId
     * @param serialNo
     * @param taskId
     */
    @Override
    public PaymentAuthResultResponse taxPaymentAuthResultRequest(Long groupId, String serialNo, Long taskId) {
        log.info("taxPaymentAuthResultRequest,groupId:{},taskId:{}", groupId, serialNo);
        PaymentAuthResultResponse paymentAuthResultResponse = new PaymentAuthResultResponse();
        PaymentAuthResultResponse.PaymentAuthResult result = null;
        // Built up across the branches and written in finally under taskId, whatever the call
        // does.
        AutInvoiceTaskEntity taskEntity = new AutInvoiceTaskEntity();
        try {
            paymentAuthResultResponse = taxWareApi.taxPaymentAuthResult(String.valueOf(groupId), serialNo);
            taskEntity.setHandleResultTime(DateUtil.now());
            // A response without a result sets no flags here; finally then forces NOT_HANDLE.
            if (paymentAuthResultResponse.getResult() != null) {
                result = paymentAuthResultResponse.getResult();
                // TXWRAU0001 and TXWRAU0009 both set a successful response flag and COMPLATE;
                // TXWRAU0002 sets NOT_HANDLE; any other code sets neither flag.
                if ("TXWRAU0001".equals(paymentAuthResultResponse.getCode())) {
                    taskEntity.setHandleResultFlag(HandleResultFlag.SUCCESS_RESPONSE.value());
                    taskEntity.setJmsStatus(JmsStatus.COMPLATE.value());
                } else if ("TXWRAU0009".equals(paymentAuthResultResponse.getCode())) {
                    taskEntity.setHandleResultFlag(HandleResultFlag.SUCCESS_RESPONSE.value());
                    taskEntity.setJmsStatus(JmsStatus.COMPLATE.value());
                } else if ("TXWRAU0002".equals(paymentAuthResultResponse.getCode())) {
                    taskEntity.setJmsStatus(JmsStatus.NOT_HANDLE.value());
                }
                taskEntity.setHandleResultRemark(result.getAuthRemark());
            }
        } catch (Exception e) {
            log.error("定时任务主动获取缴款书勾选结果请求异常:{}", JSON.toJSONString(e));
            // On exception the row gets NOT_HANDLE and a fixed remark, and the still empty
            // response is returned; the return inside catch runs finally first, so the row is
            // still written.
            taskEntity.setJmsStatus(JmsStatus.NOT_HANDLE.value());
            taskEntity.setHandleResultTime(DateUtil.now());
            taskEntity.setHandleResultRemark("定时任务主动获取缴款书勾选结果请求异常");
            return paymentAuthResultResponse;
        } finally {
            // The id is set here because every path needs it; a null result, whether from an
            // exception or a response without one, forces NOT_HANDLE over any status set earlier.
            taskEntity.setId(taskId);
            if (result == null) {
                taskEntity.setJmsStatus(JmsStatus.NOT_HANDLE.value());
            }
            autInvoiceTaskDao.updateByPrimaryKeySelective(taskEntity);
        }
        return paymentAuthResultResponse;
    }

    /**
     * 解析调用税务云收到的请求结果
     *
     * @param paymentAuthResultResponse
     * @param autInvoiceTaskEntity
     */
    @Override
    public void resolvePaymentAuthResult(PaymentAuthResultResponse paymentAuthResultResponse, AutInvoiceTaskEntity autInvoiceTaskEntity) {
        log.info("解析定时任务获取缴款书结果:{}", JSON.toJSONString(paymentAuthResultResponse));
        PaymentAuthResultResponse.PaymentAuthResult result = paymentAuthResultResponse.getResult();
        // Without a result nothing is written to the form.
        if (result == null) {
            return;
        }
        MsCustomsPaymentFormSubmitUpdateRequest updateRequest = new MsCustomsPaymentFormSubmitUpdateRequest();
        //认证类型，为空时默认1
        Integer authUse = StringUtils.isEmpty(result.getAuthUse()) ? 1 : Integer.parseInt(result.getAuthUse());
        //认证结果，1-成功
        if (AuthUseEnum.REMOVE_CHECK.value().equals(authUse) && "1".equals(result.getAuthResult())) {
            // A successful REMOVE_CHECK clears tax period and check time by sending empty strings
            // rather than nulls.
            updateRequest.setTaxPeriod("");
            updateRequest.setCheckTime("");
        }
        // A successful CHECK stores the returned effective amount and uses the auth time as check
        // time; new BigDecimal throws on a blank or non-numeric amount, as parseInt above does on
        // a non-numeric authUse.
        if (AuthUseEnum.CHECK.value().equals(authUse) && "1".equals(result.getAuthResult())) {
            updateRequest.setEffectiveTaxAmount(new BigDecimal(result.getEffectiveTaxAmount()));
            updateRequest.setCheckTime(result.getAuthTime());
        }
        updateRequest.setAuthRemark(result.getAuthRemark());
        // The status key is authUse followed by authResult, so an authUse of n with result "-1"
        // gives "n-1"; judgeIsCheck returns 0 for any key it does not list, including one ending
        // in "null".
        updateRequest.setIsCheck(String.valueOf(judgeIsCheck(authUse.toString() + result.getAuthResult())));
        updateRequest.setTaxBillNo(Lists.newArrayList(result.getCustomsPaymentNo()));
        updateRequest.setAuthUse(result.getAuthUse());
        customsPaymentFormClient.customsPaymentUpdate(updateRequest);
    }


    @Override
    public MsCustomsPaymentFormSummaryResponse customsPaymentSummary(MsCustomsPaymentFormSubmit request) {
        log.info("customsPaymentSummary, request: {}", request);
        MsSearchCustomsPaymentFormRequest form = new MsSearchCustomsPaymentFormRequest();
        // Only bill numbers are passed, so no tab or isCheck filter applies and every matching
        // form is considered.
        form.setTaxBillNo(request.getTaxBillNo());
        com.calnelor.phoenix.pim.client.model.MsCustomsPaymentFormResponse pimResponse = customsPaymentFormClient.customsPaymentFormList(form);
        MsCustomsPaymentFormSummaryResponse response = new MsCustomsPaymentFormSummaryResponse();

        if (!ResultCode.SUCCESS.code().equals(pimResponse.getCode())) {
            response.setCode(pimResponse.getCode());
            response.setMessage(pimResponse.getMessage());
            return response;
        }

        // Same zero-to-tax-amount substitution as the list, done before the amounts are summed.
        pimResponse.getResult()
                .stream()
                .filter(m -> BigDecimal.ZERO.compareTo(m.getEffectiveTaxAmount()) == 0)
                .forEach(m -> {
                    m.setEffectiveTaxAmount(m.getTaxAmount());
                });

        MsCustomsPaymentFormSummaryResponseResult result = new MsCustomsPaymentFormSummaryResponseResult();


        // One entry per company tax number with the first row's purchaser name; distinctByName
        // removes later rows for the same tax number, which toMap would otherwise reject as a
        // duplicate key.
        Map<String, String> taxNoAndPurchaserNameMap = pimResponse.getResult()
                .stream().filter(distinctByName(MsCustomsPaymentForm::getTaxNo))
                .collect(Collectors.toMap(MsCustomsPaymentForm::getTaxNo, MsCustomsPaymentForm::getPurchaserName));

        // Current tax period per tax number, then each company's statistics status for that
        // period; both maps feed checkSend.
        Map<String, String> periodMap = openApiTools.getCurrentPeriodList(Lists.newArrayList(taxNoAndPurchaserNameMap.keySet()), "customsPaymentSummary", request.getSysUserId(), request.getSysUserName(), "taxApiGetPeriod");

        Map<String, Integer> companyStatisticsStatus = authRequestService.getCompanyStatisticsStatus(Lists.newArrayList(taxNoAndPurchaserNameMap.keySet()), periodMap);

        // checkSend runs twice per row, once for each list, and each run rewrites the row's
        // remark; the outcome depends only on the row and the two maps, so every row lands in
        // exactly one list. A tax number missing from companyStatisticsStatus makes checkSend
        // throw.
        List<MsCustomsPaymentForm> sendList = pimResponse.getResult().stream().filter(m -> checkSend(m, periodMap.get(m.getTaxNo()), companyStatisticsStatus.get(m.getTaxNo()))).collect(Collectors.toList());
        Map<String, List<MsCustomsPaymentForm>> sendListByTaxNoMap = sendList.stream().collect(Collectors.groupingBy(MsCustomsPaymentForm::getTaxNo));
        Map<String, List<MsCustomsPaymentForm>> unsendableListByTaxNoMap =
                pimResponse.getResult()
                        .stream()
                        .filter(m -> !checkSend(m, periodMap.get(m.getTaxNo()), companyStatisticsStatus.get(m.getTaxNo())))
                        .collect(Collectors.groupingBy(MsCustomsPaymentForm::getTaxNo));

        // Device status for all tax numbers is queried with the first row's group id; get(0)
        // throws when no form matched.
        Map<String, Boolean> deviceOnlineMap =
                taxNoInfoQueryService.getDeviceOnlineMap(String.valueOf(pimResponse.getResult().get(0).getGroupId()),
                        String.join(",", taxNoAndPurchaserNameMap.keySet()));

        // The total amount sums effective amounts of sendable rows only; checkCountSum is the
        // number of bill numbers requested, which exceeds send plus unsendable when some numbers
        // were not found.
        BigDecimal effectiveTaxAmount = sendList.stream().map(MsCustomsPaymentForm::getEffectiveTaxAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
        int unsendableCountSum = unsendableListByTaxNoMap.values().stream().map(Collection::size).reduce(Integer::sum).orElse(0);
        int sendCountSum = sendListByTaxNoMap.values().stream().map(Collection::size).reduce(Integer::sum).orElse(0);
        result.setCheckCountSum(request.getTaxBillNo().size());
        result.setSendCountSum(sendCountSum);
        result.setUnsendableCountSum(unsendableCountSum);
        result.setTotalAmount(effectiveTaxAmount.toPlainString());
        List<MsCustomsDeductionRequestObj> list = Lists.newArrayList();
        // One summary entry per company, in the map's iteration order.
        for (Map.Entry<String, String> taxNoAndPurchaserNameEntry : taxNoAndPurchaserNameMap.entrySet()) {
            String taxNo = taxNoAndPurchaserNameEntry.getKey();
            MsCustomsDeductionRequestObj obj =
                    getMsCustomsDeductionRequestObj(periodMap, sendListByTaxNoMap, unsendableListByTaxNoMap, deviceOnlineMap, taxNoAndPurchaserNameEntry, taxNo);
            list.add(obj);
        }
        result.setList(list);
        response.setResult(result);
        log.info("customsPaymentSummary, response: {}", response);
        return response;
    }

    /**
     * A stateful predicate that admits only the first element for each key; each call builds a new
     * map, so one predicate must not serve two streams, and a null key makes ConcurrentHashMap
     * throw.
     */
    private static <T, O> Predicate<T> distinctByName(Function<? super T, O> keyExtractor) {
        Map<O, Boolean> seen = new ConcurrentHashMap<>();
        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }

    @Override
    public MsAuthResponse statisticalJump(MsStatisticalJumpRequest request) {
        log.info("MsStatisticalJumpRequest, request userId: {}", request.getSysUserId());
        return authRequestService.statisticalJump(request);
    }


    @Override
    public MsAuthResponse customsPaymentFormExport(MsSearchCustomsPaymentForm request) {
        log.info("customsPaymentFormExport, request: {}", request);
        MsSearchCustomsPaymentFormRequest formRequest = new MsSearchCustomsPaymentFormRequest();
        BeanUtils.copyProperties(request, formRequest);
        // With no tab, a caller's isCheck list is passed as is; otherwise the same tab narrowing
        // as the list applies. Unlike the list, an empty outcome is not replaced with "-1", so the
        // filter keeps whatever the property copy left.
        if (null == request.getAuthTabStatus() && CollectionUtils.isNotEmpty(request.getIsCheck())) {
            formRequest.setIsCheck(request.getIsCheck());
        } else {
            if (CustomsPaymentFormTabEnum.getCheckStatus(request.getAuthTabStatus()).isPresent()) {
                List<String> checkStatus = CustomsPaymentFormTabEnum.getCheckStatus(request.getAuthTabStatus()).get().getCheckStatus();
                if (CollectionUtils.isNotEmpty(request.getIsCheck())) {
                    List<String> isChecks = request.getIsCheck().stream().filter(checkStatus::contains).collect(Collectors.toList());
                    formRequest.setIsCheck(isChecks);
                } else {
                    formRequest.setIsCheck(checkStatus);
                }
            }
        }

        // The backend's code, message and result are passed through unchanged, whether or not the
        // call succeeded.
        MsCustomsPageResponse pageResponse = customsPaymentFormClient.customsPaymentExport(formRequest);
        MsAuthResponse response = new MsAuthResponse();
        response.setCode(pageResponse.getCode());
        response.setMessage(pageResponse.getMessage());
        response.setResult(pageResponse.getResult());
        return response;
    }


    /**
     * Builds one company's summary entry: counts, period, amounts, online status and the sendable
     * and unsendable form lists.
     */
    private MsCustomsDeductionRequestObj getMsCustomsDeductionRequestObj(Map<String, String> periodMap, Map<String, List<MsCustomsPaymentForm>> sendListByTaxNoMap, Map<String, List<MsCustomsPaymentForm>> unsendableListByTaxNoMap, Map<String, Boolean> deviceOnlineMap, Map.Entry<String, String> taxNoAndPurchaserNameEntry, String taxNo) {
        MsCustomsDeductionRequestObj obj = new MsCustomsDeductionRequestObj();
        // A tax number with no rows in a list gets an empty list, so counts and sums fall to zero.
        List<MsCustomsPaymentForm> sendList = sendListByTaxNoMap.containsKey(taxNo) ? sendListByTaxNoMap.get(taxNo) : Lists.newArrayList();
        List<MsCustomsPaymentForm> unsendableList = unsendableListByTaxNoMap.containsKey(taxNo) ? unsendableListByTaxNoMap.get(taxNo) : Lists.newArrayList();

        obj.setCheckCount(sendList.size() + unsendableList.size());
        obj.setSendCount(sendList.size());
        obj.setUnsendableCount(unsendableList.size());
        obj.setTaxPeriod(periodMap.get(taxNo));
        // Tax amount covers both lists, but the effective amount only sendable rows. For example,
        // sendable taxes 10 and 20 with effective 0 and 15 plus one unsendable row taxed 5 give
        // taxAmount 35 and effectiveTaxAmount 10 + 15 = 25, the 0 having been replaced by its tax
        // amount.
        BigDecimal sendTaxAmount = sendList.stream().map(MsCustomsPaymentForm::getTaxAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal unsendableTaxAmount = unsendableList.stream().map(MsCustomsPaymentForm::getTaxAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
        obj.setTaxAmount(sendTaxAmount.add(unsendableTaxAmount));

        BigDecimal sendEffectiveTaxAmount = sendList.stream().peek(
                m -> {
                    if (BigDecimal.ZERO.compareTo(m.getEffectiveTaxAmount()) == 0) {
                        m.setEffectiveTaxAmount(m.getTaxAmount());
                    }
                }
        )
                .map(MsCustomsPaymentForm::getEffectiveTaxAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
        obj.setEffectiveTaxAmount(sendEffectiveTaxAmount);

        // 1 在线
        Boolean isOn = taxPlateOnlineSwitcher.isOn(taxNo);
        // A non-null switcher answer wins; otherwise the status is 1 only when the device map
        // holds true for the tax number, so a missing entry also gives 2.
        if (null != isOn) {
            obj.setOnlineStatus(isOn ? 1 : 2);
        } else {
            if (deviceOnlineMap.get(taxNo) != null && deviceOnlineMap.get(taxNo)) {
                obj.setOnlineStatus(1);
            } else {
                obj.setOnlineStatus(2);
            }
        }

        obj.setBlockStatus(1);
        obj.setCompanyName(taxNoAndPurchaserNameEntry.getValue());
        obj.setCompanyTaxNo(taxNo);
        // customsList holds only the sendable forms; the rest go to unsendableList with the remark
        // checkSend set.
        obj.setCustomsList(customsPaymentFormMapper.map(sendList));
        obj.setUnsendableList(customsPaymentFormMapper.map(unsendableList));
        return obj;
    }


    /**
     * Decides whether a form may be sent and records the reason in its remark, cleared to null on
     * success. The checks run in order: issuing date against tax period, statistics status, then
     * two in-progress check statuses.
     */
    private boolean checkSend(@NonNull MsCustomsPaymentForm form, String taxPeriod, Integer statisticsStatus) {
        if (form == null) {
            throw new NullPointerException("form");
        }

        // Only the first six characters of the issuing date are parsed as a number, so "12345678"
        // becomes 123456, which against a period of "123455" is rejected; non-digits in those six
        // characters make parseInt throw.
        int issuingDate = 0;
        if (StringUtils.isNotBlank(form.getIssuingDate())) {
            int subEndIndex = Math.min(form.getIssuingDate().length(), 6);
            issuingDate = Integer.parseInt(form.getIssuingDate().substring(0, subEndIndex));
        }

        // A blank tax period counts as 0, so any form whose issuing date parses above 0 is
        // rejected.
        if (issuingDate > (StringUtils.isBlank(taxPeriod) ? 0 : Integer.parseInt(taxPeriod))) {
            form.setRemark("填发日期所属年月大于税款所属期");
            return false;
        }

        // A null statisticsStatus throws on unboxing here.
        if (statisticsStatus == 0) {
            form.setRemark("当前企业正在申请统计中");
            return false;
        }

        // Only the CHECK and UNCHECK codes block sending; every other isCheck value passes.
        if (CustomsCheckStatusEnum.CHECK.getCode().toString().equals(form.getIsCheck())) {
            form.setRemark("勾选中状态不可发送");
            return false;
        }
        if (CustomsCheckStatusEnum.UNCHECK.getCode().toString().equals(form.getIsCheck())) {
            form.setRemark("撤销勾选中状态不可发送");
            return false;
        }

        form.setRemark(null);
        return true;
    }

    /**
     * Wraps the backend update: a failure carries the backend code and message, and a success is
     * normalised to the SUCCESS code and message.
     */
    private MsAuthResponse customsPaymentFormSubmitUpdate(MsCustomsPaymentFormSubmitUpdateRequest submit) {
        MsCustomsPageResponse response = customsPaymentFormClient.customsPaymentUpdate(submit);
        MsAuthResponse result = new MsAuthResponse();
        if (!ResultCode.SUCCESS.code().equals(response.getCode())) {
            result.setCode(response.getCode());
            result.setMessage(response.getMessage());
            return result;
        }
        result.setCode(ResultCode.SUCCESS.getCode());
        result.setMessage(ResultCode.SUCCESS.getMessage());
        return result;
    }


    /**
     * 认证状态，勾选操作 勾选状态 + 勾选结果
     */
    public int judgeIsCheck(String key) {

        // A one-element array so the lambdas can assign to it; it stays 0 when no rule matches the
        // key.
        int[] isCheck = {0};
        IfFunction<String> ifFunction
                = new IfFunction<>(ArrayListMultimap.create());

        // Each key is the enum value's string followed by the result, so CHECK with "-1" gives 5
        // and REMOVE_CHECK with "0" gives 6.
        ifFunction
                .add(AuthUseEnum.CHECK.value().toString() + 1, () -> {
                    isCheck[0] = 1;
                })
                .add(AuthUseEnum.CHECK.value().toString() + -1, () -> {
                    isCheck[0] = 5;
                })
                .add(AuthUseEnum.CHECK.value().toString() + 0, () -> {
                    isCheck[0] = 4;
                })
                .add(AuthUseEnum.REMOVE_CHECK.value().toString() + 1, () -> {
                    isCheck[0] = 7;
                })
                .add(AuthUseEnum.REMOVE_CHECK.value().toString() + -1, () -> {
                    isCheck[0] = 8;
                })
                .add(AuthUseEnum.REMOVE_CHECK.value().toString() + 0, () -> {
                    isCheck[0] = 6;
                });

        ifFunction.doIf(key);

        return isCheck[0];
    }

}
