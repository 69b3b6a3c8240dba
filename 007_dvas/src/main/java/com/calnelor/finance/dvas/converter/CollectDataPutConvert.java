/*
 * Declares a MapStruct mapper that turns a CollectTaskNotifyEventRequest into a DataPutRequest,
 * renaming camel-case source fields to the target's lower-case names.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.api.mybank.request.CollectTaskNotifyEventRequest;
import com.calnelor.finance.dvas.api.mybank.request.DataPutRequest;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper
public interface CollectDataPutConvert {

    CollectDataPutConvert INSTANCE = Mappers.getMapper(CollectDataPutConvert.class);

    /**
     * 转换
     *
     * @param collectTaskNotifyEventRequest 数据源数据
     * @return 业务数据
     */
    @Mappings({
            // Each entry is needed because the target names differ in case or wording: ipRoleId
            // goes to dataorgid and custIpRoleId goes to dataprovider. Fields with identical
            // names, such as category, are matched automatically.
            @Mapping(source = "entityCode", target = "entitycode"),
            @Mapping(source = "entityName", target = "entityname"),
            @Mapping(source = "entityType", target = "entitytype"),
            @Mapping(source = "taskId", target = "taskid"),
            @Mapping(source = "ipRoleId", target = "dataorgid"),
            @Mapping(source = "custIpRoleId", target = "dataprovider")
    })
    DataPutRequest collectTaskDataToDataPut(CollectTaskNotifyEventRequest collectTaskNotifyEventRequest);

}
