/*
 * Stand-in for the pim (invoice pool) service client's customs payment form API: the
 * routes under the service's base path /ms/api/v1/pim. No @FeignClient here: the program's Feign
 * clients extend it and give the service name and base path.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.MsCustomsPageResponse;
import com.calnelor.phoenix.pim.client.model.MsCustomsPaymentFormResponse;
import com.calnelor.phoenix.pim.client.model.MsCustomsPaymentFormSubmitUpdateRequest;
import com.calnelor.phoenix.pim.client.model.MsGetAuthTabsResponse;
import com.calnelor.phoenix.pim.client.model.MsSearchCustomsPaymentFormRequest;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public interface CustomsApi {

    @RequestMapping(value = "/customs/count", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsGetAuthTabsResponse customsPaymentFormCount(@RequestBody MsSearchCustomsPaymentFormRequest request);

    @RequestMapping(value = "/customs/list", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsCustomsPaymentFormResponse customsPaymentFormList(@RequestBody MsSearchCustomsPaymentFormRequest request);

    @RequestMapping(value = "/customs/export", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsCustomsPageResponse customsPaymentExport(@RequestBody MsSearchCustomsPaymentFormRequest request);

    @RequestMapping(value = "/customs/update", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsCustomsPageResponse customsPaymentUpdate(@RequestBody MsCustomsPaymentFormSubmitUpdateRequest request);
}
