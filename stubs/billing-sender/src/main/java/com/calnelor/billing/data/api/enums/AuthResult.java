/*
 * Stand-in for the billing data API's enum of the result of an invoice's deduction check as billed.
 */
package com.calnelor.billing.data.api.enums;

public enum AuthResult {

    UN_AUTHED
}
