package com.calnelor.phoenix.auth.client.api;

import com.calnelor.phoenix.auth.client.model.MsAuthResponse;
import com.calnelor.phoenix.auth.client.model.MsTaxPlateInfoResponse;
import com.calnelor.phoenix.auth.client.model.MsTaxPlateOnlineStatusRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 税盘: routes under /ms/api/v1/auth/taxPlate (the base path comes from MSApiV1Auth on the controller).
 * Every route answers JSON; the bodies are JSON too.
 */
public interface TaxPlateApi {

    /**
     * 所属期
     */
    @GetMapping("/taxPlate/getTaxPeriod/{tenantId}/{taxNo}")
    MsAuthResponse getTaxPeriod(@PathVariable("tenantId") String tenantId, @PathVariable("taxNo") String taxNo);

    /**
     * 税盘在线状态
     */
    @PostMapping("/taxPlate/listTaxPlateOnlineStatus")
    MsTaxPlateInfoResponse listTaxPlateOnlineStatus(@RequestBody MsTaxPlateOnlineStatusRequest request);
}
