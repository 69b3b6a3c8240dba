/*
 * Stand-in for the purconfig (purchaser configuration) service client's model: the configuration items
 * the program reads.
 */
package com.calnelor.purconfig.client.model.config;

public enum ConfigItemCodeEnum {

    AUTH_FREEZE,
    VERIFY_AUTO_TRIGGER_POINT,
    VERIFY_INVOICE_TYPE
}
