/*
 * Two SQS queue names kept as public string constants; no state or behaviour.
 */
package com.calnelor.phoenix.auth.sqs.constant;

public final class SqsQueuesConstants {
    public static final String TAX_EL_SYNC_INVOICE_QUEUE = "purchaser-tax-elsync-invoice-queue";

    public static final String AUTH_RESULT_CALLBACK_QUEUE = "purchaser-auth-invoice-callback-queue";
}
