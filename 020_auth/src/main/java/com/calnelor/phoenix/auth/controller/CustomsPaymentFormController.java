/*
 * Serves customs payment form endpoints for deduction, counting, export, summary, listing,
 * effective tax amount update and statistical jump, each handed to a single CustomsPaymentForm
 * service and its reply returned as is. The service comes in through the constructor rather than
 * field injection, so the controller cannot be created without it.
 */
package com.calnelor.phoenix.auth.controller;

import com.calnelor.phoenix.auth.client.annotation.MSApiV1Auth;
import com.calnelor.phoenix.auth.client.api.CustomsRequestApi;
import com.calnelor.phoenix.auth.client.model.MsAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsCustomsDeductionRequest;
import com.calnelor.phoenix.auth.client.model.MsCustomsPaymentFormResponse;
import com.calnelor.phoenix.auth.client.model.MsCustomsPaymentFormSubmit;
import com.calnelor.phoenix.auth.client.model.MsCustomsPaymentFormSummaryResponse;
import com.calnelor.phoenix.auth.client.model.MsGetAuthTabsResponse;
import com.calnelor.phoenix.auth.client.model.MsSearchCustomsPaymentForm;
import com.calnelor.phoenix.auth.client.model.MsStatisticalJumpRequest;
import com.calnelor.phoenix.auth.service.deduction.CustomsPaymentForm;
import com.calnelor.xplatframework.controller.BaseController;

import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.RequestBody;

/**
 * 海关缴款书勾选抵扣服务类
 *
 */
@MSApiV1Auth
public class CustomsPaymentFormController extends BaseController implements CustomsRequestApi {

    /**
     * Set only by the constructor and used by every endpoint.
     */
    private CustomsPaymentForm customsPaymentForm;

    /**
     * The only constructor, so Spring supplies the CustomsPaymentForm bean through it.
     */
    public CustomsPaymentFormController(CustomsPaymentForm customsPaymentForm) {
        this.customsPaymentForm = customsPaymentForm;
    }

    @Override
    public MsAuthResponse customsPaymentDeduction(@ApiParam(value = "request", required = true) @RequestBody MsCustomsDeductionRequest request){
        return customsPaymentForm.customsPaymentDeduction(request);
    }

    @Override
    public MsGetAuthTabsResponse customsPaymentFormCount(@RequestBody MsSearchCustomsPaymentForm request) {
        // Counting returns an MsGetAuthTabsResponse, the same tab response type the home page
        // uses.
        return customsPaymentForm.customsPaymentFormCount(request);
    }

    public MsAuthResponse customsPaymentFormExport(@RequestBody MsSearchCustomsPaymentForm request){
        return customsPaymentForm.customsPaymentFormExport(request);
    }

    @Override
    public MsCustomsPaymentFormSummaryResponse customsPaymentSummary(@RequestBody MsCustomsPaymentFormSubmit request) {
        // Summary and update both take MsCustomsPaymentFormSubmit.
        return customsPaymentForm.customsPaymentSummary(request);
    }
    @Override
    public MsCustomsPaymentFormResponse customsPaymentFormList(@RequestBody MsSearchCustomsPaymentForm request) {
        return customsPaymentForm.customsPaymentFormList(request);
    }


    @Override
    public MsAuthResponse customsPaymentUpdate(@RequestBody MsCustomsPaymentFormSubmit request){
        // The update endpoint maps to customsPaymentFormUpdateEffectiveTaxAmount; no other field
        // change passes through this controller.
        return customsPaymentForm.customsPaymentFormUpdateEffectiveTaxAmount(request);
    }

    @Override
    public MsAuthResponse statisticalJump(@RequestBody MsStatisticalJumpRequest request) {
        // Same name as the statistical jump in AuthRequestController, but routed to the customs
        // service.
        return customsPaymentForm.statisticalJump(request);
    }
}
