/*
 * Declares one Feign GET that fetches the deduction statistics pre-check status for tax numbers
 * and a period.
 */
package com.calnelor.phoenix.auth.client.middle;

import com.calnelor.phoenix.auth.common.feign.ApiClient;
import com.calnelor.phoenix.auth.data.po.AuthResponse;
import com.calnelor.phoenix.auth.data.po.StatPreCheckStatus;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

public interface PurchaserAuthApi extends ApiClient.Api {

    /**
     * taxNos is a single String expanded into one query value, so several tax numbers must be
     * joined into it before the call.
     */
    @RequestLine("GET /api/purchaser-auth/deduct-stat/pre-check-status?taxNos={taxNos}&period={period}")
    @Headers({"Content-type: application/json", "Accept: application/json"})
    AuthResponse<StatPreCheckStatus> getPreCheckStatus(@Param("taxNos") String taxNos, @Param("period") String period);

}
