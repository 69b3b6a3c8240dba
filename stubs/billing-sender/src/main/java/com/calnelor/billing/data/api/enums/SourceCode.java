/*
 * Stand-in for the billing data API's enum of the codes of the sources of billed usage events.
 */
package com.calnelor.billing.data.api.enums;

public enum SourceCode {

    A_4
}
