/*
 * Stand-in for the billing data API's enum of the result of an invoice check (selection) as billed.
 */
package com.calnelor.billing.data.api.enums;

public enum CheckedResult {

    SUCCEED,
    FAILED
}
