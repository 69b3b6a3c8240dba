/*
 * Exposes a single open-API endpoint that passes an invoice element request to AuthOpenService and
 * returns its response unchanged.
 */
package com.calnelor.phoenix.auth.controller;

import com.calnelor.phoenix.auth.client.annotation.MSApiV1Auth;
import com.calnelor.phoenix.auth.client.api.AuthOpenApi;
import com.calnelor.phoenix.auth.client.model.MsInvoiceElementRequest;
import com.calnelor.phoenix.auth.client.model.MsInvoiceElementResponse;
import com.calnelor.phoenix.auth.service.open.AuthOpenService;
import com.calnelor.xplatframework.controller.BaseController;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 勾选开放API
 */
@MSApiV1Auth
public class AuthOpenController extends BaseController implements AuthOpenApi {

    @Autowired
    private AuthOpenService authOpenService;

    @Override
    public MsInvoiceElementResponse getInvoiceElement(@ApiParam(value = "request", required = true) @RequestBody MsInvoiceElementRequest request) {
        // No checks are made here; any validation of the request is left to the service.
        return authOpenService.getInvoiceElement(request);
    }
}
