/*
 * Contract for reporting tax plate online status for the companies visible to a request.
 */
package com.calnelor.phoenix.auth.service.plate;

import com.calnelor.phoenix.auth.client.model.MsTaxPlateInfoResponse;
import com.calnelor.phoenix.auth.client.model.MsTaxPlateOnlineStatusRequest;

public interface TaxPlateService {


    MsTaxPlateInfoResponse listTaxPlateOnlineStatus(MsTaxPlateOnlineStatusRequest request);
}
