/*
 * Declares a MapStruct mapping that turns an incoming collect-task notification into a data-push
 * request. It renames camel-case fields to their lower-case counterparts.
 */
package com.calnelor.finance.dvas.mybank.convert;

import com.calnelor.finance.dvas.mybank.api.mybank.request.CollectTaskNotifyEventRequest;
import com.calnelor.finance.dvas.mybank.api.mybank.request.DataPutRequest;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper
public interface CollectDataPutConvert {

    /**
     * A single shared instance is loaded through MapStruct's mapper factory.
     */
    CollectDataPutConvert INSTANCE = Mappers.getMapper(CollectDataPutConvert.class);

    /**
     * Properties not listed here, such as category, are copied because their names match on both
     * types.
     */
    @Mappings({
            @Mapping(source = "entityCode", target = "entitycode"),
            @Mapping(source = "entityName", target = "entityname"),
            @Mapping(source = "entityType", target = "entitytype"),
            @Mapping(source = "taskId", target = "taskid"),
            @Mapping(source = "ipRoleId", target = "dataorgid"),
            @Mapping(source = "custIpRoleId", target = "dataprovider")
    })
    DataPutRequest collectTaskDataToDataPut(CollectTaskNotifyEventRequest request);


}
