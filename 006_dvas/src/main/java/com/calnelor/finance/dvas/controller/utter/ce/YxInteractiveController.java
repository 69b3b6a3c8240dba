/*
 * Exposes the POST endpoints under /v1/creditease that pass credit confirmations, formal credit
 * amounts, signing results, repayment plans and repayment-result queries to IYxInteractiveService.
 * Each handler hands its JSON body to one service method and adds no logic of its own. There are
 * two response shapes. confirmPreCreditAmount and queryRepaymentResult wrap the service result
 * into a Resp entity through DvasResponseService. The three push endpoints return the service's
 * PytInterfaceBaseResponse as it is. Only confirmPreCreditAmount lacks the @WithoutAuth marker.
 */
package com.calnelor.finance.dvas.controller.utter.ce;

import com.calnelor.finance.dvas.api.creditease.PytInterfaceBaseResponse;
import com.calnelor.finance.dvas.api.creditease.auditcredit.PytAuditCreditInfo;
import com.calnelor.finance.dvas.api.creditease.precredit.PreCreditRequest;
import com.calnelor.finance.dvas.api.creditease.repaymentplan.RepaymentPlanRequest;
import com.calnelor.finance.dvas.api.creditease.repaymentresult.RepaymentResultInfoRequest;
import com.calnelor.finance.dvas.api.creditease.signcontract.SignContractResultRequest;
import com.calnelor.finance.dvas.response.DvasResponseService;
import com.calnelor.finance.dvas.response.Resp;
import com.calnelor.finance.dvas.service.api.IYxInteractiveService;
import com.calnelor.tenant.security.core.annotation.WithoutAuth;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping(value = "/v1/creditease")
@RestController
@Api(tags = "宜信交互管理")
public class YxInteractiveController {

    /**
     * Builds the Resp envelopes for the two wrapped endpoints; the push endpoints do not use it.
     */
    @Autowired
    private DvasResponseService dvasResponseService;
    @Autowired
    private IYxInteractiveService yxInteractiveService;

    @PostMapping(value = "/preCredit/confirm")
    @ApiOperation(value = "预授权额度确认", notes = "预授权额度确认")
    public ResponseEntity<Resp> confirmPreCreditAmount(@RequestBody PreCreditRequest preCreditRequest) {
        // This handler has no @WithoutAuth marker, unlike the others, and its service result is
        // wrapped rather than returned as it is.
        PytInterfaceBaseResponse response = yxInteractiveService.confirmPreCreditAmount(preCreditRequest);
        return this.dvasResponseService.success(response);
    }

    /**
     * 推送正式额度
     * @param pytAuditCreditInfo
     * @return
     */
    @WithoutAuth
    @PostMapping(value = "/creditAmount")
    @ApiOperation(value = "推送正式额度",notes = "推送正式额度")
    public PytInterfaceBaseResponse auditCreditAmount(@RequestBody PytAuditCreditInfo pytAuditCreditInfo){
        // The service response becomes the HTTP body with no Resp envelope, so callers of this
        // path see the PytInterfaceBaseResponse fields at the top level.
        PytInterfaceBaseResponse response = yxInteractiveService.pushAuditCreditAmount(pytAuditCreditInfo);
        return response;
    }

    /**
     * 推送签约结果
     * @param signResultRequest
     * @return
     */
    @WithoutAuth
    @PostMapping(value = "/sign/result")
    @ApiOperation(value = "推送签约结果",notes = "推送签约结果")
    public PytInterfaceBaseResponse  signContractResult(@RequestBody SignContractResultRequest signResultRequest){
        // Uses the same pass-through shape as auditCreditAmount: the signing result goes to
        // pushSignContractResult, and that call's response is the body.
        PytInterfaceBaseResponse response = yxInteractiveService.pushSignContractResult(signResultRequest);
        return response;
    }

    /**
     * 推送还款计划
     * @param repaymentPlanRequest
     * @return
     */
    @WithoutAuth
    @PostMapping(value = "/repayment/plan")
    @ApiOperation(value = "推送还款计划",notes = "推送还款计划")
    public PytInterfaceBaseResponse  repaymentPlan(@RequestBody RepaymentPlanRequest repaymentPlanRequest){
        PytInterfaceBaseResponse response = yxInteractiveService.pushRepaymentPlan(repaymentPlanRequest);
        return response;
    }

    /**
     * 还款结果查询
     * @param repaymentResultInfoRequest
     * @return
     */
    @WithoutAuth
    @PostMapping(value = "/repayment/result")
    @ApiOperation(value = "还款结果查询",notes = "还款结果查询")
    public  ResponseEntity<Resp>  queryRepaymentResult(@RequestBody RepaymentResultInfoRequest repaymentResultInfoRequest){
        // Unlike the push handlers around it, this one gets only a Boolean from the service, which
        // success() then wraps into a Resp.
        Boolean boo = yxInteractiveService.queryRepaymentResult(repaymentResultInfoRequest);
        return dvasResponseService.success(boo);
    }

}
