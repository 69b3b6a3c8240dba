/*
 * Builds a new DataPutRequest from a CollectTaskNotifyEventRequest by plain field copies, and
 * returns null for a null input; it is reached through CollectDataPutConvert.INSTANCE.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.api.mybank.request.CollectTaskNotifyEventRequest;
import com.calnelor.finance.dvas.api.mybank.request.DataPutRequest;

public class CollectDataPutConvertImpl implements CollectDataPutConvert {

    @Override
    public DataPutRequest collectTaskDataToDataPut(CollectTaskNotifyEventRequest collectTaskNotifyEventRequest) {
        if ( collectTaskNotifyEventRequest == null ) {
            return null;
        }

        DataPutRequest dataPutRequest = new DataPutRequest();

        dataPutRequest.setEntitycode( collectTaskNotifyEventRequest.getEntityCode() );
        // ipRoleId fills dataorgid, while custIpRoleId fills dataprovider further down; the two
        // role ids are easy to swap by mistake when editing.
        dataPutRequest.setDataorgid( collectTaskNotifyEventRequest.getIpRoleId() );
        dataPutRequest.setEntitytype( collectTaskNotifyEventRequest.getEntityType() );
        dataPutRequest.setEntityname( collectTaskNotifyEventRequest.getEntityName() );
        dataPutRequest.setTaskid( collectTaskNotifyEventRequest.getTaskId() );
        dataPutRequest.setDataprovider( collectTaskNotifyEventRequest.getCustIpRoleId() );
        // category needs no explicit mapping because both classes use the same name.
        dataPutRequest.setCategory( collectTaskNotifyEventRequest.getCategory() );

        return dataPutRequest;
    }
}
