/*
 * Stand-in for the pim (invoice pool) service client's invoice query API: the routes
 * under the service's base path /ms/api/v1/pim. No @FeignClient here: the program's Feign
 * clients extend it and give the service name and base path.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.MsAuthSummaryRequest;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryResponse;
import com.calnelor.phoenix.pim.client.model.MsGetPimInvoiceByIdsRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaResponse;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationRequest;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationResponse;
import com.calnelor.phoenix.pim.client.model.MsPimAuthCountResponse;
import com.calnelor.phoenix.pim.client.model.MsPimCountGroupByParamRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByIdResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNoRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNosRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNosResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public interface PimInvoiceQueryApi {

    @RequestMapping(value = "/invoice/getPage", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsPimInvoiceGetPageResponse getPage(@RequestBody MsPimInvoiceGetPageRequest request);

    @RequestMapping(value = "/invoice/list", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsPimInvoiceGetPageResponse listInvoice(@RequestBody MsPimInvoiceGetPageRequest request);

    @RequestMapping(value = "/invoice/getByIds", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsPimInvoiceGetPageResponse getPimInvoiceByIds(@RequestBody MsGetPimInvoiceByIdsRequest request);

    @RequestMapping(value = "/invoice/getByNo", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsPimInvoiceGetByIdResponse getInvoiceByInvoiceNo(@RequestBody MsPimInvoiceGetByNoRequest request);

    @RequestMapping(value = "/invoice/getByNos", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsPimInvoiceGetByNosResponse getInvoiceByInvoiceNos(@RequestBody MsPimInvoiceGetByNosRequest request);

    @RequestMapping(value = "/invoice/amountAggregation", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsInvoiceAmountAggregationResponse amountAggregation(@RequestBody MsInvoiceAmountAggregationRequest request);

    @RequestMapping(value = "/invoice/authSummary", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsAuthSummaryResponse authSummaryByExample(@RequestBody MsAuthSummaryRequest request);

    @RequestMapping(value = "/invoice/countGroupBy", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsPimAuthCountResponse countGroupByEs(@RequestBody MsPimCountGroupByParamRequest request);

    @RequestMapping(value = "/invoice/taxNoQuota", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsGetTaxNoQuotaResponse getTaxNoQuota(@RequestBody MsGetTaxNoQuotaRequest request);
}
