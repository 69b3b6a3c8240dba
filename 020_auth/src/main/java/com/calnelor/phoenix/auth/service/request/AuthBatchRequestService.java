package com.calnelor.phoenix.auth.service.request;

import com.calnelor.phoenix.auth.client.model.MsBatchAuthRequest;
import com.calnelor.phoenix.auth.client.model.MsBatchAuthResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;

import java.util.List;

/**
 * Batch check service: pre-checks requested invoices against the invoice pool and publishes the
 * ones that pass.
 */
public interface AuthBatchRequestService {

    MsBatchAuthResponse sendBatchAuth(MsBatchAuthRequest request);

    /**
     * Publishes the rows for asynchronous checking. Send failures are logged, not thrown; false
     * tells the caller that the rows did not reach the queue.
     */
    boolean sendCheckRequestToMq(Long sysUserId, String sysUserName, List<MsPimInvoiceRow> invoices);
}
