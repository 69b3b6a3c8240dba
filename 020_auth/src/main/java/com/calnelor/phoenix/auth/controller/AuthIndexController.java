/*
 * Serves the invoice-selection home page endpoints of the auth API by handing each request body to
 * the injected AuthIndexService and returning that service's response object as is. Three
 * endpoints are retired and build their reply locally without calling the service: two answer with
 * AuthReqCode.FAIL and one answers with code 0. The company-list endpoint passes its own method
 * name as a second argument, and AuthStatisticController calls the same service method with a
 * different name. No state is kept between calls apart from the injected service.
 */
package com.calnelor.phoenix.auth.controller;

import com.calnelor.phoenix.auth.client.annotation.MSApiV1Auth;
import com.calnelor.phoenix.auth.client.api.AuthIndexApi;
import com.calnelor.phoenix.auth.client.model.MsAmountAggregationResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthTemplateResponse;
import com.calnelor.phoenix.auth.client.model.MsBackAuthInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsBackInvoiceResponse;
import com.calnelor.phoenix.auth.client.model.MsCompanyMainResponse;
import com.calnelor.phoenix.auth.client.model.MsCompanyRequest;
import com.calnelor.phoenix.auth.client.model.MsGetAuthTabsResponse;
import com.calnelor.phoenix.auth.client.model.MsImportInvoiceAuthDataRequest;
import com.calnelor.phoenix.auth.client.model.MsInvoiceAuthStatusCountResponse;
import com.calnelor.phoenix.auth.client.model.MsInvoiceIdResponse;
import com.calnelor.phoenix.auth.client.model.MsInvoiceMainResponse;
import com.calnelor.phoenix.auth.client.model.MsInvoiceTotalAmountResponse;
import com.calnelor.phoenix.auth.client.model.MsSendFreezeResendRequest;
import com.calnelor.phoenix.auth.client.model.MsUpdateHangInfoRequest;
import com.calnelor.phoenix.auth.common.enums.AuthReqCode;
import com.calnelor.phoenix.auth.service.index.AuthIndexService;
import com.calnelor.xplatframework.controller.BaseController;

import io.swagger.annotations.ApiParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 勾选主页
 */
@MSApiV1Auth
public class AuthIndexController extends BaseController implements AuthIndexApi {
    private static final Logger log = LoggerFactory.getLogger(AuthIndexController.class);
    /**
     * Field-injected service shared by every live endpoint in this controller.
     */
    @Autowired
    private AuthIndexService authIndexService;
    @Override
    public MsInvoiceMainResponse listAuthInvoices(@ApiParam(value = "request", required = true) @RequestBody MsAuthInvoiceRequest request) {
        // Returns the service's invoice list response unchanged; paging and filters travel inside
        // the request.
        return authIndexService.listAuthInvoices(request);
    }

    @Override
    public MsBackInvoiceResponse listBackAuthInvoices(@ApiParam(value = "request", required = true) @RequestBody MsBackAuthInvoiceRequest request) {
        // Same pattern for the back-selection list, which takes its own request type rather than
        // MsAuthInvoiceRequest.
        return authIndexService.listBackAuthInvoices(request);
    }

    /**
     * 批量选择----导航页面快照查询
     */
    @Override
    public MsInvoiceIdResponse batchSelectionAuthInvoices(@ApiParam(value = "request", required = true) @RequestBody MsAuthInvoiceRequest request) {
        // Returns invoice ids rather than full rows, through listAuthInvoiceIds instead of
        // listAuthInvoices, for the same filter request.
        return authIndexService.listAuthInvoiceIds(request);
    }

    @Override
    @Deprecated
    public MsInvoiceAuthStatusCountResponse countAuthInvoiceNumByStatus(@ApiParam(value = "request", required = true) @RequestBody MsAuthInvoiceRequest request) {
        // Retired: the request is ignored and the reply carries code 0 with a "deprecated"
        // message, unlike the FAIL code the other retired endpoints here use.
        return  new MsInvoiceAuthStatusCountResponse().code(0).message("已经废弃");
    }

    @Override
    @Deprecated
    public MsInvoiceTotalAmountResponse countAuthInvoiceAmount(@ApiParam(value = "request", required = true) @RequestBody MsAuthInvoiceRequest request) {
        MsInvoiceTotalAmountResponse response = new MsInvoiceTotalAmountResponse();
        // Retired: answers with AuthReqCode.FAIL and a "deprecated" message without reading the
        // request.
        return response.code(AuthReqCode.FAIL.getCode()).message("该功能已经废弃");
    }

    /**
     * 获取公司代码和公司列表信息
     */
    @Override
    public MsCompanyMainResponse listCompanyInfos(@ApiParam(value = "request", required = true) @RequestBody MsCompanyRequest request) {
        // The literal "listCompanyInfos" is the caller label handed to the service; the statistics
        // controller passes "listCompanyInfosForStatistic" to the same method.
        return authIndexService.listCompanyInfos(request,"listCompanyInfos");
    }

    @Override
    public MsAuthResponse sendFreezeResend(@RequestBody MsSendFreezeResendRequest request) {
        // Passed straight through; this parameter has no @ApiParam, but the body is still bound
        // through @RequestBody.
        return authIndexService.sendFreezeResend(request);
    }

    @Override
    public MsAuthTemplateResponse downloadInvoiceAuthTemplate() {
    	// Takes no input; the service builds the whole template response.
    	return authIndexService.downloadInvoiceAuthTemplate();
    }
    
    @Override
    public MsAuthResponse importInvoiceAuthData(@ApiParam(value = "request", required = true) @RequestBody MsImportInvoiceAuthDataRequest request) {
        MsAuthResponse response = new MsAuthResponse();
        // Retired: the uploaded data in the request is never read, and the reply is always a FAIL
        // code with a "deprecated" message.
        return response.code(AuthReqCode.FAIL.getCode()).message("该功能已经废弃");
    }
    
    @Override
    public MsAuthResponse updateHangInfo(@ApiParam(value = "request", required = true) @RequestBody MsUpdateHangInfoRequest request) {
        return authIndexService.updateHangInfo(request);
    }

    @Override
    public MsAmountAggregationResponse amountAggregation(@ApiParam(value = "parameter", required = true) @RequestBody MsAuthInvoiceRequest request) {
        // Amount totals for the forward selection filter; backAuthAmount below returns the same
        // response type for the back-selection request.
        return authIndexService.amountAggregation(request);
    }

    @Override
    public MsAmountAggregationResponse backAuthAmount(@ApiParam(value = "parameter", required = true) @RequestBody MsBackAuthInvoiceRequest request) {
        return authIndexService.backAuthAmount(request);
    }

    @Override
    public MsGetAuthTabsResponse getAuthTabs(@ApiParam(value = "request", required = true) @RequestBody MsAuthInvoiceRequest request) {
        // Tab data is computed from the same request type used by listAuthInvoices.
        return authIndexService.getAuthTabs(request);
    }

}
