/*
 * Consumes the purchaser-tax-elsync-invoice-queue SQS queue with all attributes and passes headers
 * and body to ElSyncService.acceptTaxInvoice, whose boolean becomes the processing result.
 */
package com.calnelor.phoenix.auth.sqs;

import com.calnelor.phoenix.auth.service.ElSyncService;
import com.calnelor.phoenix.auth.sqs.base.AbstractSqsListener;
import com.calnelor.xplat.aws.spring.annotation.SQSListener;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

@SQSListener(queueName = "purchaser-tax-elsync-invoice-queue", attributeAll = true)
public class TaxInvoiceElSyncListener extends AbstractSqsListener {

    @Autowired
    private ElSyncService elSyncService;

    @Override
    public boolean onMessage(String messageId, Map headers, String messageBody) {
        return elSyncService.acceptTaxInvoice(headers, messageBody);
    }
}
