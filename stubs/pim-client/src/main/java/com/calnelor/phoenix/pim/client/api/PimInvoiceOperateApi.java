/*
 * Stand-in for the pim (invoice pool) service client's invoice operation API: the
 * routes under the service's base path /ms/api/v1/pim. No @FeignClient here: the program's Feign
 * clients extend it and give the service name and base path.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.MsBatchUpdateAuthStatusRequest;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateTurnOutRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceFreezeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyExtRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceOperateResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsUpdateHangInfoRequest;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public interface PimInvoiceOperateApi {

    @RequestMapping(value = "/invoice/auth", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsPimInvoiceMultiResponse auth(@RequestBody MsPimInvoiceAuthRequest request);

    @RequestMapping(value = "/invoice/freeze", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsPimInvoiceMultiResponse freeze(@RequestBody MsPimInvoiceFreezeRequest request);

    @RequestMapping(value = "/invoice/unFreeze", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsPimInvoiceMultiResponse unFreeze(@RequestBody MsPimInvoiceFreezeRequest request);

    @RequestMapping(value = "/invoice/updateHangInfo", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsPimInvoiceResponse updateHangInfo(@RequestBody MsUpdateHangInfoRequest request);

    @RequestMapping(value = "/invoice/batchUpdateTurnOut", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsPimInvoiceResponse batchUpdateTurnOut(@RequestBody MsBatchUpdateTurnOutRequest request);

    @RequestMapping(value = "/invoice/batchUpdateAuthStatus", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsPimInvoiceResponse batchUpdateAuthStatus(@RequestBody MsBatchUpdateAuthStatusRequest request);

    @RequestMapping(value = "/invoice/downloadCustomExport", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsPimInvoiceResponse downloadCustomExport(@RequestBody MsPimInvoiceDownloadCustomExportRequest request);

    @RequestMapping(value = "/invoice/modifyExt", method = RequestMethod.POST,
            consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_VALUE)
    MsPimInvoiceOperateResponse modifyExt(@RequestBody MsPimInvoiceModifyExtRequest request);
}
