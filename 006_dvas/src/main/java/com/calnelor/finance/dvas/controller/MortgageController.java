/*
 * Exposes REST endpoints under /v1/mortgage for claim and mortgage lists, tab counts, details,
 * approvals, supplier submit, apply and cancel actions, loan requests and operations-side review
 * lists. Each endpoint turns query strings, path variables or JSON bodies into one call on the
 * mortgage service, with the loan agreement service added for loan requests. The outcome is
 * wrapped either in a Result or in a ResponseEntity of Resp built by the response service. The two
 * approve endpoints check the status against their own pair of allowed values before sharing
 * doApprove. The mortgage export runs on a thread pool and answers at once, while the other
 * exports and the download run on the request thread.
 */
package com.calnelor.finance.dvas.controller;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.ttl.TtlRunnable;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.calnelor.finance.dvas.api.mortgage.MortgageApplyRequest;
import com.calnelor.finance.dvas.api.mortgage.MortgageApplyResponse;
import com.calnelor.finance.dvas.api.mortgage.MortgageApproveRequest;
import com.calnelor.finance.dvas.api.mortgage.MortgageSubmitRequest;
import com.calnelor.finance.dvas.api.mortgage.QueryMortgageListParam;
import com.calnelor.finance.dvas.dto.MortgageInfoDto;
import com.calnelor.finance.dvas.dto.MortgageStatusAmountDto;
import com.calnelor.finance.dvas.dto.OperateAuditParamDto;
import com.calnelor.finance.dvas.dto.OperateAuditRespDto;
import com.calnelor.finance.dvas.dto.OperateAuditTabAmountDto;
import com.calnelor.finance.dvas.dto.PayableClaimsDto;
import com.calnelor.finance.dvas.dto.PayableTabAmountDto;
import com.calnelor.finance.dvas.dto.SettlementAssignmentClaimsDto;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.enums.MortgageStatusEnum;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.model.CenterConsumerInfoModel;
import com.calnelor.finance.dvas.model.CommonModel;
import com.calnelor.finance.dvas.model.FunderInfoModel;
import com.calnelor.finance.dvas.request.ApproveLoanDTORequest;
import com.calnelor.finance.dvas.request.MortgageApproveDTORequest;
import com.calnelor.finance.dvas.request.QueryMortgageListDTORequest;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.response.Result;
import com.calnelor.finance.dvas.service.api.ILoanAgreementService;
import com.calnelor.finance.dvas.service.api.IMortgageService;
import com.calnelor.finance.dvas.util.ThreadPoolUtils;
import com.calnelor.tenant.security.core.annotation.NeedExtraInfo;
import com.calnelor.tenant.security.core.context.UserInfoHolder;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 功能描述：核心企业各类型接口
 * </pre>
 */
@Api(tags = "债权转让管理")
@RestController
@RequestMapping("/v1/mortgage")
public class MortgageController {

    /**
     * Used only by the two approve endpoints, which log the whole request body as JSON before any
     * check runs, so rejected requests are logged too.
     */
    private static final Logger log = LoggerFactory.getLogger(MortgageController.class);

    /**
     * Backs every endpoint; the controller holds no state of its own beyond these injected
     * services.
     */
    @Autowired
    private IMortgageService mortgageService;

    /**
     * Builds the ResponseEntity of Resp answers; endpoints that return Result build their answer
     * with Result.success instead, so the two groups answer in different shapes.
     */
    @Autowired
    private DvasResponseService dvasResponseService;

    /**
     * Used only by approveLoan, to confirm signing after the loan request succeeds.
     */
    @Autowired
    private ILoanAgreementService iLoanAgreementService;

    /**
     * All filters are optional; when omitted, status defaults to 0, current to 1 and size to 10,
     * so a bare request asks for the first ten unpaid claims as the ApiParam text describes them.
     */
    @GetMapping("/claim/list")
    @ApiOperation(value = "核心企业应付债权列表", notes = "核心企业应付债权列表")
    public Result<Page<PayableClaimsDto>> queryPayableList(@ApiParam("结算单号") @RequestParam(value = "settlementNo", required = false) String settlementNo,
                                                          @ApiParam("还款状态: 0.未还款 1.已还款") @RequestParam(value = "status", required = false, defaultValue = "0") Integer status,
                                                          @ApiParam("供应商公司id") @RequestParam(value = "companyRecordId", required = false) Long companyRecordId,
                                                          @ApiParam("资产编号") @RequestParam(value = "assertNo", required = false) String assertNo,
                                                          @ApiParam(value = "到期付款日起始时间 yyyy-MM-dd", example = "2020-02-02") @RequestParam(value = "startPaymentDate", required = false) String startPaymentDate,
                                                          @ApiParam(value = "到期付款日截止时间 yyyy-MM-dd", example = "2020-03-02") @RequestParam(value = "endPaymentDate", required = false) String endPaymentDate,
                                                          @ApiParam("最低债权金额") @RequestParam(value = "minMortgageAmount", required = false) String minMortgageAmount,
                                                          @ApiParam("最高债权金额") @RequestParam(value = "maxMortgageAmount", required = false) String maxMortgageAmount,
                                                          @ApiParam(value = "当前页", defaultValue = "1") @RequestParam(value = "current", required = false, defaultValue = "1") Integer current,
                                                          @ApiParam(value = "页大小", defaultValue = "10") @RequestParam(value = "size", required = false, defaultValue = "10") Integer size) {
        // Filters go through positionally in the order shown, followed by six nulls for the
        // service's remaining parameters; unlike the export and tab-count endpoints, no tenant id
        // is passed here.
        Page<PayableClaimsDto> page = mortgageService.queryPayableClaimsList(settlementNo, status, companyRecordId, assertNo, startPaymentDate, endPaymentDate,
                                                                             minMortgageAmount, maxMortgageAmount, current, size, null, null, null, null, null, null);
        return Result.success(page);
    }

    /**
     * Takes the same filters and defaults as the claim list, including current and size, which are
     * passed through to the export unchanged.
     */
    @GetMapping("/claim/export")
    @ApiOperation(value = "核心企业应付债权列表-导出", notes = "核心企业应付债权列表-导出")
    public Result<Boolean> exportPayableList(@ApiParam("结算单号") @RequestParam(value = "settlementNo", required = false) String settlementNo,
                                             @ApiParam("还款状态: 0.未还款 1.已还款") @RequestParam(value = "status", required = false, defaultValue = "0") Integer status,
                                             @ApiParam("供应商公司id") @RequestParam(value = "companyRecordId", required = false) Long companyRecordId,
                                             @ApiParam("资产编号") @RequestParam(value = "assertNo", required = false) String assertNo,
                                             @ApiParam(value = "到期付款日起始时间 yyyy-MM-dd", example = "2020-02-02") @RequestParam(value = "startPaymentDate", required = false) String startPaymentDate,
                                             @ApiParam(value = "到期付款日截止时间 yyyy-MM-dd", example = "2020-03-02") @RequestParam(value = "endPaymentDate", required = false) String endPaymentDate,
                                             @ApiParam("最低债权金额") @RequestParam(value = "minMortgageAmount", required = false) String minMortgageAmount,
                                             @ApiParam("最高债权金额") @RequestParam(value = "maxMortgageAmount", required = false) String maxMortgageAmount,
                                             @ApiParam(value = "当前页", defaultValue = "1") @RequestParam(value = "current", required = false, defaultValue = "1") Integer current,
                                             @ApiParam(value = "页大小", defaultValue = "10") @RequestParam(value = "size", required = false, defaultValue = "10") Integer size) {
        // The export runs synchronously on the request thread, and its Boolean is returned as is.
        // The tenant id comes from UserInfoHolder, so the holder must already be filled for this
        // request, or get() would have nothing to read from.
        Boolean exportResult = mortgageService.exportPayableClaimsList(UserInfoHolder.get().getTenantId(), settlementNo, status, companyRecordId, assertNo, startPaymentDate, endPaymentDate,
                                                                       minMortgageAmount, maxMortgageAmount, current, size, null, null, null, null, null, null);
        return Result.success(exportResult);
    }

    /**
     * Takes no status filter, unlike the claim list, and returns a raw Result wrapping the per-tab
     * counts.
     */
    @GetMapping("/claim/tab/amount")
    @ApiOperation(value = "核心企业应付债权tab对应数量", notes = "核心企业应付债权tab对应数量")
    public Result queryPayableTabAmount(@ApiParam("结算单号") @RequestParam(value = "settlementNo", required = false) String settlementNo,
                                        @ApiParam("供应商公司id") @RequestParam(value = "companyRecordId", required = false) Long companyRecordId,
                                        @ApiParam("资产编号") @RequestParam(value = "assertNo", required = false) String assertNo,
                                        @ApiParam(value = "到期付款日起始时间 yyyy-MM-dd", example = "2020-02-02") @RequestParam(value = "startPaymentDate", required = false) String startPaymentDate,
                                        @ApiParam(value = "到期付款日截止时间 yyyy-MM-dd", example = "2020-03-02") @RequestParam(value = "endPaymentDate", required = false) String endPaymentDate,
                                        @ApiParam("最低债权金额") @RequestParam(value = "minMortgageAmount", required = false) String minMortgageAmount,
                                        @ApiParam("最高债权金额") @RequestParam(value = "maxMortgageAmount", required = false) String maxMortgageAmount) {
        // Passes the tenant id first, then the filters, then six nulls; the service's parameter
        // order must be kept when it changes.
        PayableTabAmountDto payableTabAmountDto = mortgageService.queryPayableTabAmount(UserInfoHolder.get().getTenantId(), settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate,
                                                                                        minMortgageAmount, maxMortgageAmount, null, null, null, null, null, null);
        return Result.success(payableTabAmountDto);
    }

    /**
     * Spring binds the query string onto the request object. Its getters are read here on the
     * request thread, unlike the export below.
     */
    @GetMapping("/list")
    @ApiOperation(value = "核心企业债权列表", notes = "核心企业债权列表")
    public Result<Page<MortgageInfoDto>> queryMortgageList(QueryMortgageListDTORequest queryMortgageListDTORequest) {
        // Uses the ten-argument QueryMortgageListParam constructor, which carries no product code;
        // the export uses the wider constructor that does.
        Page<MortgageInfoDto> page = mortgageService.queryMortgageList(new QueryMortgageListParam(queryMortgageListDTORequest.getSettlementNo(),
                                                                                                  queryMortgageListDTORequest.getCompanyRecordId(),
                                                                                                  queryMortgageListDTORequest.getAssertNo(),
                                                                                                  queryMortgageListDTORequest.getStatus(),
                                                                                                  queryMortgageListDTORequest.getStartPaymentDate(),
                                                                                                  queryMortgageListDTORequest.getEndPaymentDate(),
                                                                                                  queryMortgageListDTORequest.getMinMortgageAmount(),
                                                                                                  queryMortgageListDTORequest.getMaxMortgageAmount(),
                                                                                                  queryMortgageListDTORequest.getCurrent(),
                                                                                                  queryMortgageListDTORequest.getSize()));
        return Result.success(page);
    }

    /**
     * Hands the export to the shared pool and returns without waiting, so the response says
     * nothing about whether the export later succeeds.
     */
    @GetMapping("/export")
    @ApiOperation(value = "核心企业债权列表-导出", notes = "核心企业债权列表-导出")
    public Result<Boolean> export(QueryMortgageListDTORequest queryMortgageListDTORequest) {

        // export(param) reads the user (UserUtils) on the pool thread, to which TtlRunnable hands
        // the request's user.
        // The export runs on a pool thread. The lambda keeps a reference to the bound request
        // object and calls its getters only when the task runs. The argument order must match the
        // QueryMortgageListParam constructor; the export looks its product up by productCode.
        ThreadPoolUtils.getInstance().execute(TtlRunnable.get(() ->
            mortgageService.export(new QueryMortgageListParam(queryMortgageListDTORequest.getSettlementNo(),
                                                               queryMortgageListDTORequest.getCompanyRecordId(),
                                                               null,
                                                               queryMortgageListDTORequest.getAssertNo(),
                                                               queryMortgageListDTORequest.getProductCode(),
                                                               null,
                                                               queryMortgageListDTORequest.getStatus(),
                                                               queryMortgageListDTORequest.getStartPaymentDate(),
                                                               queryMortgageListDTORequest.getEndPaymentDate(),
                                                               queryMortgageListDTORequest.getMinMortgageAmount(),
                                                               queryMortgageListDTORequest.getMaxMortgageAmount(),
                                                               queryMortgageListDTORequest.getCurrent(),
                                                               queryMortgageListDTORequest.getSize(),
                                                               null, null, null, null, null)))
        );

        // Always true once the task is queued; an exception thrown by mortgageService.export
        // happens on the pool thread and never reaches this caller.
        return Result.success(true);
    }

    /**
     * Same filters as the payable tab count, without status, but scoped by the tenant id read from
     * UserInfoHolder.
     */
    @GetMapping("/list/status/count")
    @ApiOperation(value = "核心企业债权列表tab栏数量汇总及金额汇总", notes = "核心企业债权列表tab栏数量汇总及金额汇总")
    public Result<MortgageStatusAmountDto> queryMortgageStatusAmount(@ApiParam("结算单号") @RequestParam(value = "settlementNo", required = false) String settlementNo,
                                                                     @ApiParam("供应商id") @RequestParam(value = "companyRecordId", required = false) Long companyRecordId,
                                                                     @ApiParam("资产编号") @RequestParam(value = "assertNo", required = false) String assertNo,
                                                                     @ApiParam(value = "到期付款日起始时间 yyyy-MM-dd", example = "2020-02-02") @RequestParam(value = "startPaymentDate", required = false) String startPaymentDate,
                                                                     @ApiParam(value = "到期付款日截止时间 yyyy-MM-dd", example = "2020-03-02") @RequestParam(value = "endPaymentDate", required = false) String endPaymentDate,
                                                                     @ApiParam("最低债权金额") @RequestParam(value = "minMortgageAmount", required = false) String minMortgageAmount,
                                                                     @ApiParam("最高债权金额") @RequestParam(value = "maxMortgageAmount", required = false) String maxMortgageAmount) {
        // Six trailing nulls fill the service's remaining parameters; the resulting DTO holds
        // per-status counts and amounts for the tab bar.
        MortgageStatusAmountDto mortgageStatusAmountDto = mortgageService.queryMortgageStatusAmount(UserInfoHolder.get().getTenantId(), settlementNo, companyRecordId, assertNo, startPaymentDate, endPaymentDate, minMortgageAmount, maxMortgageAmount, null, null, null, null, null, null);
        return Result.success(mortgageStatusAmountDto);
    }

    /**
     * The id comes from the path; a non-numeric value fails conversion to Long before the service
     * is called.
     */
    @GetMapping("/info/{mortgageRecordId}")
    @ApiOperation(value = "核心企业债权详情信息", notes = "核心企业债权详情信息")
    public Result<MortgageInfoDto> queryMortgageInfo(@ApiParam("债权转让id") @PathVariable("mortgageRecordId") Long mortgageRecordId) {
        // No try block here, so any exception from the service propagates to Spring's error
        // handling rather than becoming a fail Resp.
        MortgageInfoDto mortgageInfoDto = mortgageService.queryMortgageInfo(mortgageRecordId);
        return Result.success(mortgageInfoDto);
    }

    /**
     * Unlike the detail endpoint above, this one turns every exception into a fail response
     * instead of letting it propagate.
     */
    @GetMapping("/receivable/{mortgageRecordId}")
    @ApiOperation(value = "核心企业债权详情应收账款信息", notes = "核心企业债权详情应收账款信息")
    public ResponseEntity<Resp> queryMortgageReceivableInfo(@PathVariable("mortgageRecordId") Long mortgageRecordId) {
        // Catching Exception also covers runtime errors from the service and from building the
        // success response.
        try {
            SettlementAssignmentClaimsDto settlementAssignmentClaimsDto = mortgageService.queryMortgageReceivableInfo(mortgageRecordId);
            return dvasResponseService.success(settlementAssignmentClaimsDto);
        } catch (Exception e) {
            // The fail text is whatever getMessage returns, which is null for an exception created
            // without a message.
            return dvasResponseService.fail(e.getMessage());
        }
    }

    /**
     * Enterprise-side approval, allowed only to set the enterprise pass or reject status; for
     * example, a body carrying OP_AUDITING_PASS is turned away here before doApprove runs.
     */
    @ApiOperation("核心企业债权转让审批")
    @PostMapping("/approve")
    public ResponseEntity<Resp> enterpriseApprove(@ApiParam("债权转让")
                                                  @Valid @RequestBody MortgageApproveDTORequest mortgageApproveDTORequest) {
        // Logging comes before the check, so the log shows every submitted body, including those
        // about to be rejected.
        log.info("MortgageApproveDTORequest {}", JSON.toJSONString(mortgageApproveDTORequest));
        // Throws BusinessCheckException on a disallowed status; nothing here catches it, so
        // doApprove is skipped and the exception leaves the controller.
        checkEnterpriseParam(mortgageApproveDTORequest);
        // Only reached when the status is ENTERPRISE_AUDITING_PASS or ENTERPRISE_AUDITING_REJECT.
        return doApprove(mortgageApproveDTORequest);
    }

    /**
     * Has no request mapping of its own; in this class it is reached from enterpriseApprove and
     * opApprove, each after its status check, and it maps the body onto the service request.
     */
    public ResponseEntity<Resp> doApprove(@RequestBody @ApiParam("债权转让") @Valid MortgageApproveDTORequest mortgageApproveDTORequest) {
        // Record ids and the fail cause are copied across whatever the status; only the status
        // needs translating to the enum.
        MortgageApproveRequest mortgageApproveRequest = new MortgageApproveRequest();
        mortgageApproveRequest.setRecordIdList(mortgageApproveDTORequest.getRecordIdList());
        mortgageApproveRequest.setFailCause(mortgageApproveDTORequest.getFailCause());
        // Translates the numeric status into one of four enum values; a status matching none of
        // them leaves the enum unset on the request passed to the service.
        if (mortgageApproveDTORequest.getStatus() == MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()) {
            mortgageApproveRequest.setMortgageStatusEnum(MortgageStatusEnum.ENTERPRISE_AUDITING_PASS);
        } else if (mortgageApproveDTORequest.getStatus() == MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus()) {
            mortgageApproveRequest.setMortgageStatusEnum(MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT);
        } else if (mortgageApproveDTORequest.getStatus() == MortgageStatusEnum.OP_AUDITING_PASS.getStatus()) {
            mortgageApproveRequest.setMortgageStatusEnum(MortgageStatusEnum.OP_AUDITING_PASS);
        } else if (mortgageApproveDTORequest.getStatus() == MortgageStatusEnum.OP_AUDITING_REJECT.getStatus()) {
            mortgageApproveRequest.setMortgageStatusEnum(MortgageStatusEnum.OP_AUDITING_REJECT);
        }
        // The service reports its outcome as a Message rather than by throwing.
        Message message = mortgageService.updateMortgageByApprove(mortgageApproveRequest);
        // Identity comparison is fine for enum constants: only SUCCESS yields true, and any other
        // Message becomes a fail response carrying its name.
        if (message == Message.SUCCESS) {
            return dvasResponseService.success(true);
        } else {
            return dvasResponseService.fail(message.getName());
        }
    }

    /**
     * Throws instead of returning a flag, so the caller needs no branch, and the exception carries
     * Message.OPERATE_TYPE_ERR.
     */
    private void checkEnterpriseParam(MortgageApproveDTORequest mortgageApproveDTORequest) {
        int status = mortgageApproveDTORequest.getStatus();
        //只能给通过和驳回
        if (!(status == MortgageStatusEnum.ENTERPRISE_AUDITING_PASS.getStatus()
              || status == MortgageStatusEnum.ENTERPRISE_AUDITING_REJECT.getStatus())) {
            // Any status other than the two enterprise values, including the operations pass and
            // reject values, ends here.
            throw new BusinessCheckException(Message.OPERATE_TYPE_ERR);
        }
    }

    /**
     * Mirror of checkEnterpriseParam for the operations side, accepting only OP_AUDITING_PASS or
     * OP_AUDITING_REJECT.
     */
    private void checkOPParam(MortgageApproveDTORequest mortgageApproveDTORequest) {
        int status = mortgageApproveDTORequest.getStatus();
        //只能给通过和驳回
        if (!(status == MortgageStatusEnum.OP_AUDITING_PASS.getStatus()
              || status == MortgageStatusEnum.OP_AUDITING_REJECT.getStatus())) {
            // Raised for enterprise statuses too, so each endpoint can move a record only through
            // its own pair of states.
            throw new BusinessCheckException(Message.OPERATE_TYPE_ERR);
        }
    }

    /**
     * Operations-side approval; it shares doApprove with the enterprise endpoint and differs only
     * in which status check runs first.
     */
    @ApiOperation("运营-债权审批")
    @PostMapping("/op/approve")
    public ResponseEntity<Resp> opApprove(@ApiParam("债权转让")
                                          @Valid @RequestBody MortgageApproveDTORequest mortgageApproveDTORequest) {
        log.info("MortgageApproveDTORequest {}", JSON.toJSONString(mortgageApproveDTORequest));
        // A failed check throws before doApprove, so no service call is made for a disallowed
        // status.
        checkOPParam(mortgageApproveDTORequest);
        return doApprove(mortgageApproveDTORequest);
    }

    /**
     * 供应商债权转让-提交
     */
    @ApiOperation("01-供应商债权转让-提交")
    @PostMapping("/submit")
    public ResponseEntity<Resp> submit(@RequestBody MortgageSubmitRequest request) {
        // The service's Boolean is wrapped as a success response even when it is false; only an
        // exception changes the outcome.
        Boolean boo = mortgageService.submit(request);
        return dvasResponseService.success(boo);
    }

    /**
     * 供应商债权转让-转让申请/重新申请
     */
    @ApiOperation("02-供应商债权转让-转让申请/重新申请")
    @PostMapping("/apply")
    public ResponseEntity<Resp> apply(@RequestBody MortgageApplyRequest request) {
        // Covers both a first application and a re-application, returning whatever response object
        // the service builds.
        MortgageApplyResponse response = mortgageService.apply(request);
        return dvasResponseService.success(response);
    }

    /**
     * 供应商债权转让-移除
     */
    @ApiOperation("03-供应商债权转让-移除")
    @DeleteMapping("/delete/{type}/{id}")
    public ResponseEntity<Resp> delete(@ApiParam("类型:结算单:settlement;发票:invoice") @PathVariable("type") String type,
                                       @ApiParam("主键id") @PathVariable("id") Long id) {
        // The type string from the path goes to the service unchecked; the ApiParam lists
        // settlement and invoice as its values.
        Boolean boo = mortgageService.delete(type, id);
        return dvasResponseService.success(boo);
    }

    /**
     * 供应商债权转让-取消申请
     */
    @ApiOperation("04-供应商债权转让-取消申请")
    @PutMapping("/cancel/{recordId}")
    public ResponseEntity<Resp> cancel(@ApiParam("主键id") @PathVariable("recordId") Long recordId,
                                       @ApiParam("原因") @RequestParam(value = "reason", required = true) String reason) {
        // The reason is a required request parameter, so Spring rejects a request without it
        // before this line runs.
        Boolean boo = mortgageService.cancel(recordId, reason);
        return dvasResponseService.success(boo);
    }

    /**
     * 供应商债权转让-申请放款
     */
    @ApiOperation("06-供应商债权转让-申请放款")
    @PostMapping("/approve/loan/{recordId}")
    public ResponseEntity<Resp> approveLoan(@ApiParam("供应商债权转让-申请放款")
                                       @Valid @RequestBody ApproveLoanDTORequest approveLoanDTORequest) {
        // The record id is read from the request body; the recordId segment of the path is not
        // bound to any parameter.
        try {
            // The loan request runs first; signing is confirmed below only if this returns without
            // throwing.
            Boolean boo = mortgageService.approveLoan(approveLoanDTORequest.getRecordId(), approveLoanDTORequest.getAmount());
            // The service takes a list of string ids, so the single Long id is converted to text
            // and wrapped in a one-element list.
            iLoanAgreementService.confirmSign(CollUtil.newArrayList(approveLoanDTORequest.getRecordId().toString()));
            return dvasResponseService.success(boo);
        } catch (DvasServiceException dx) {
            // A DvasServiceException from either call becomes a fail response carrying its code,
            // so a failure in confirmSign is reported even though approveLoan already returned.
            // Other exceptions are not caught here.
            return dvasResponseService.fail(dx.getCode());
        }
    }


    /**
     * Asks for more extra-info flags than the other operations endpoints, adding parentCompanies
     * and companies to orgs, resources and currentOrgs.
     */
    @NeedExtraInfo(orgs = true, resources = true, currentOrgs = true, parentCompanies = true, companies = true)
    @GetMapping("/operation/list")
    @ApiOperation(value = "查询运营审核列表", notes = "查询运营审核列表")
    public Result<IPage<OperateAuditRespDto>> queryOperateList(OperateAuditParamDto operateAuditParamDto) {

        // Filters and paging come from the bound query object; the service returns an IPage, not
        // the Page used by the core-enterprise lists.
        IPage<OperateAuditRespDto> page = mortgageService.queryOperateList(operateAuditParamDto);

        return Result.success(page);
    }

    /**
     * Takes no parameters; the list depends only on what the service reads for the current
     * request.
     */
    @NeedExtraInfo(orgs = true, resources = true, currentOrgs = true)
    @GetMapping("/operation/consumer/list")
    @ApiOperation(value = "运营审核页核心企业列表", notes = "运营审核页核心企业列表")
    public Result queryOpsCenterConsumerList() {

        // Returned as a raw Result, unlike the typed Result of the status list below.
        List<CenterConsumerInfoModel> list = mortgageService.queryOpsCenterConsumerList();

        return Result.success(list);
    }


    /**
     * Same extra-info flags as the core-enterprise list, for the funder dropdown of the review
     * page.
     */
    @NeedExtraInfo(orgs = true, resources = true, currentOrgs = true)
    @GetMapping("/operation/funder/list")
    @ApiOperation(value = "运营审核页资方列表", notes = "运营审核页资方列表")
    public Result queryOpsFunderList() {

        List<FunderInfoModel> list = mortgageService.queryOpsFunderList();

        return Result.success(list);
    }

    /**
     * The only operations endpoint here without the NeedExtraInfo annotation, returning the status
     * options for the review page.
     */
    @GetMapping("/operation/mortgage/status/list")
    @ApiOperation(value = "运营审核页审核状态列表", notes = "运营审核页审核状态列表")
    public Result<List<CommonModel>> queryOpsMortgageStatusList() {

        List<CommonModel> list = mortgageService.queryOpsMortgageStatusList();

        return Result.success(list);
    }

    /**
     * Unlike the mortgage export, this one runs on the request thread and returns the service's
     * own Boolean.
     */
    @NeedExtraInfo(orgs = true, resources = true, currentOrgs = true)
    @GetMapping("/operation/export")
    @ApiOperation(value = "查询运营审核列表-导出", notes = "查询运营审核列表-导出")
    public Result<Boolean> exportOperateList(OperateAuditParamDto operateAuditParamDto) {

        // The export uses the same bound parameter object as the review list, so both share one
        // set of filters.
        Boolean result = mortgageService.exportOperateList(operateAuditParamDto);

        return Result.success(result);
    }

    /**
     * Also synchronous, with the same flags and parameter object as the export; the Boolean from
     * the service is passed through unchanged.
     */
    @NeedExtraInfo(orgs = true, resources = true, currentOrgs = true)
    @GetMapping("/operation/download")
    @ApiOperation(value = "查询运营审核列表-下载", notes = "查询运营审核列表-下载")
    public Result<Boolean> downloadMortgageAttachment(OperateAuditParamDto operateAuditParamDto) {

        Boolean result = mortgageService.downloadMortgageAttachment(operateAuditParamDto);

        return Result.success(result);
    }

    /**
     * Counts for the review tab bar, built from the same filters as the review list so the numbers
     * match what the list shows.
     */
    @NeedExtraInfo(orgs = true, resources = true, currentOrgs = true)
    @GetMapping("/operation/list/count")
    @ApiOperation(value = "运营审核列表tab栏数量接口", notes = "运营审核列表tab栏数量接口")
    public Result queryOperateTabAmount(OperateAuditParamDto operateAuditParamDto) {

        // Returned as a raw Result wrapping the tab-count DTO.
        OperateAuditTabAmountDto operateAuditTabAmountDto = mortgageService.queryOperateTabAmount(operateAuditParamDto);

        return Result.success(operateAuditTabAmountDto);
    }

}
