/*
 * Copies a collect-task notification into a new DataPutRequest field by field, including category,
 * which has the same name on both types. A null input gives a null result.
 */
package com.calnelor.finance.dvas.mybank.convert;

import com.calnelor.finance.dvas.mybank.api.mybank.request.CollectTaskNotifyEventRequest;
import com.calnelor.finance.dvas.mybank.api.mybank.request.DataPutRequest;

public class CollectDataPutConvertImpl implements CollectDataPutConvert {

    @Override
    public DataPutRequest collectTaskDataToDataPut(CollectTaskNotifyEventRequest request) {
        // Callers must handle a null return instead of an exception.
        if ( request == null ) {
            return null;
        }

        DataPutRequest dataPutRequest = new DataPutRequest();

        // Each value is copied as is, with no trimming, defaulting or validation.
        dataPutRequest.setEntitycode( request.getEntityCode() );
        dataPutRequest.setDataorgid( request.getIpRoleId() );
        dataPutRequest.setEntitytype( request.getEntityType() );
        dataPutRequest.setEntityname( request.getEntityName() );
        dataPutRequest.setTaskid( request.getTaskId() );
        dataPutRequest.setDataprovider( request.getCustIpRoleId() );
        // Category is matched by name, not by an explicit mapping rule.
        dataPutRequest.setCategory( request.getCategory() );

        return dataPutRequest;
    }
}
