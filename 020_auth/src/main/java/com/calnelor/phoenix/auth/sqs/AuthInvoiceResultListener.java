/*
 * Consumes the purchaser-auth-invoice-callback-queue SQS queue with all attributes and passes
 * headers and body to AuthService.acceptAuthResult, whose boolean becomes the processing result.
 */
package com.calnelor.phoenix.auth.sqs;

import com.calnelor.phoenix.auth.service.auth.AuthService;
import com.calnelor.phoenix.auth.sqs.base.AbstractSqsListener;
import com.calnelor.xplat.aws.spring.annotation.SQSListener;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

@SQSListener(queueName = "purchaser-auth-invoice-callback-queue", attributeAll = true)
public class AuthInvoiceResultListener extends AbstractSqsListener {

    @Autowired
    private AuthService authService;

    @Override
    public boolean onMessage(String messageId, Map headers, String messageBody) {
        return authService.acceptAuthResult(headers, messageBody);
    }
}
