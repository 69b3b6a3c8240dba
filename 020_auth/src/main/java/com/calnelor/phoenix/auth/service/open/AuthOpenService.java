/*
 * Contract for fetching one invoice's element data through an element request and response.
 */
package com.calnelor.phoenix.auth.service.open;

import com.calnelor.phoenix.auth.client.model.MsInvoiceElementRequest;
import com.calnelor.phoenix.auth.client.model.MsInvoiceElementResponse;

public interface AuthOpenService {

    MsInvoiceElementResponse getInvoiceElement(MsInvoiceElementRequest request);
}
