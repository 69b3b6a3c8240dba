/*
 * Declares one SMS send to a phone for a tenant, reporting success.
 */
package com.calnelor.finance.dvas.service.api;

public interface ISmsService {
    boolean sendTaxCollectDataSms(String phone, Long tenantId);
}
