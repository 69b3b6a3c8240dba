/*
 * Carries the invoice authentication request endpoints: transfer out and its cancellation,
 * back-authentication confirmation, listing undeclared companies, sending and confirming
 * authentication, Excel template download and import, export and statistical jump. Nearly every
 * call goes straight to AuthRequestService. Batch authentication instead runs three null checks in
 * this controller and then goes to AuthBatchRequestService. One statistic endpoint is retired and
 * answers locally with code 0.
 */
package com.calnelor.phoenix.auth.controller;

import com.calnelor.phoenix.auth.client.annotation.MSApiV1Auth;
import com.calnelor.phoenix.auth.client.api.AuthRequestApi;
import com.calnelor.phoenix.auth.client.model.MsAuthRequest;
import com.calnelor.phoenix.auth.client.model.MsAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsAuthTemplateResponse;
import com.calnelor.phoenix.auth.client.model.MsBackAuthConfirmRequest;
import com.calnelor.phoenix.auth.client.model.MsBatchAuthRequest;
import com.calnelor.phoenix.auth.client.model.MsBatchAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsCancelTurnOutInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsExportInvoiceRequest;
import com.calnelor.phoenix.auth.client.model.MsImportAuthRequest;
import com.calnelor.phoenix.auth.client.model.MsImportAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsListUndeclaredCompanyRequest;
import com.calnelor.phoenix.auth.client.model.MsListUndeclaredCompanyResponse;
import com.calnelor.phoenix.auth.client.model.MsSendAuthConfirmRequest;
import com.calnelor.phoenix.auth.client.model.MsSendAuthRequest;
import com.calnelor.phoenix.auth.client.model.MsSendAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsSendAuthStatisticRequest;
import com.calnelor.phoenix.auth.client.model.MsSendAuthStatisticResponse;
import com.calnelor.phoenix.auth.client.model.MsStatisticalJumpRequest;
import com.calnelor.phoenix.auth.client.model.MsTurnOutInvoiceRequest;
import com.calnelor.phoenix.auth.service.request.AuthBatchRequestService;
import com.calnelor.phoenix.auth.service.request.AuthRequestService;
import com.calnelor.xplatframework.controller.BaseController;
import com.calnelor.xplatframework.model.Response;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 【勾选】模块-认证请求
 */
@MSApiV1Auth
public class AuthRequestController extends BaseController implements AuthRequestApi {
    @Autowired
    private AuthRequestService authRequestService;

    /**
     * Used only by sendBatchAuth; every other endpoint here uses authRequestService.
     */
    @Autowired
    private AuthBatchRequestService authBatchRequestService;

    @Override
    public MsAuthResponse turnOutInvoices(@ApiParam(value = "request", required = true) @RequestBody MsTurnOutInvoiceRequest request) {
        return authRequestService.turnOutInvoices(request);
    }

    @Override
    public MsAuthResponse cancelTurnOutInvoices(@ApiParam(value = "request", required = true) @RequestBody MsCancelTurnOutInvoiceRequest request) {
        return authRequestService.cancelTurnOutInvoices(request);
    }

    @Override
    public MsAuthResponse confrimBackAuth(@ApiParam(value = "request", required = true) @RequestBody MsBackAuthConfirmRequest request) {
        return authRequestService.confrimBackAuth(request);
    }

    @Override
    public MsListUndeclaredCompanyResponse listUndeclaredCompanyInfos(@ApiParam(value = "request", required = true) @RequestBody MsListUndeclaredCompanyRequest request) {
        // Returns the undeclared companies the service finds for the request's filter.
        return authRequestService.listUndeclaredCompanyInfos(request);
    }

    @Override
    public MsSendAuthResponse getAuthInvoiceInfo(@ApiParam(value = "request", required = true) @RequestBody MsSendAuthRequest request) {
        // Returns the invoice information used before sending authentication, from the service as
        // is.
        return authRequestService.getAuthInvoiceInfo(request);
    }

    @Deprecated
    @Override
    public MsSendAuthStatisticResponse getAuthInvoiceInfoStatistic(@ApiParam(value = "request", required = true) @RequestBody MsSendAuthStatisticRequest request) {
        // Retired: the request is ignored and a new response is returned with code 0 and a
        // "deprecated" message.
        MsSendAuthStatisticResponse msSendAuthStatisticResponse = new MsSendAuthStatisticResponse();
        msSendAuthStatisticResponse.code(0).message("该功能已经废弃");
        return msSendAuthStatisticResponse;
    }

    @Override
    public MsAuthTemplateResponse downloadExcel() {
        // Takes no input; the service produces the template response.
        return authRequestService.downloadExcel();
    }

    @Override
    public MsImportAuthResponse importExcel(@ApiParam(value = "request", required = true) @RequestBody MsImportAuthRequest request) {
        // Unlike the retired import on the home page controller, this import is live and handled
        // by the service.
        return authRequestService.importExcel(request);
    }

    @Override
    public MsAuthResponse sendAuth(@ApiParam(value = "request", required = true) @RequestBody MsAuthRequest request) {
        // Single-request authentication; the batch variant below goes to a different service.
        return authRequestService.sendAuth(request);
    }

    @Override
    public MsBatchAuthResponse sendBatchAuth(@ApiParam(value = "request", required = true) @RequestBody MsBatchAuthRequest request) {
        // Checks run in this order and the first null field decides the message, so a request with
        // both sysUserId and invoices null gets the operator-id message. Only null is rejected: an
        // empty org list or invoice list passes and reaches the batch service.
        if(request.getSysUserId() == null) {
            return new MsBatchAuthResponse().code(Response.Fail).message("操作人Id不能为空");
        }
        if(request.getOrgIds() == null) {
            return new MsBatchAuthResponse().code(Response.Fail).message("用户组织信息不能为空");
        }
        if(request.getInvoices() == null) {
            return new MsBatchAuthResponse().code(Response.Fail).message("认证的发票数据不能为空");
        }
        // Reached only when user id, org ids and invoices are all non-null.
        return authBatchRequestService.sendBatchAuth(request);
    }

    @Override
    public MsAuthResponse confrimSendAuth(@ApiParam(value = "request", required = true) @RequestBody MsSendAuthConfirmRequest request) {
        // Confirmation step for sendAuth, delegated unchanged.
        return authRequestService.confrimSendAuth(request);
    }

    @Override
    public MsAuthResponse exportInvoices(@ApiParam(value = "request", required = true) @RequestBody MsExportInvoiceRequest request) {
        return authRequestService.exportInvoices(request);
    }

    @Override
    public MsAuthResponse statisticalJump(@ApiParam(value = "request", required = true) @RequestBody MsStatisticalJumpRequest request) {
        // Shares its name with the customs controller's statisticalJump but goes to
        // AuthRequestService.
        return authRequestService.statisticalJump(request);
    }

}
