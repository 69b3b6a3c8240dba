package com.calnelor.phoenix.auth.client.api;

import com.calnelor.phoenix.auth.client.model.MsInvoiceElementRequest;
import com.calnelor.phoenix.auth.client.model.MsInvoiceElementResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 勾选开放接口: routes under /ms/api/v1/auth/authOpen (the base path comes from MSApiV1Auth on the controller).
 * Every route answers JSON; the bodies are JSON too.
 */
public interface AuthOpenApi {

    /**
     * 发票要素
     */
    @PostMapping("/authOpen/getInvoiceElement")
    MsInvoiceElementResponse getInvoiceElement(@RequestBody MsInvoiceElementRequest request);
}
