/*
 * Declares a Spring-managed MapStruct mapper that merges a DataSubModel and a
 * TuHuSupplierSettleInfo into one DataSubResponse, using DataSubFormat for custom conversions.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.api.funderDataSub.DataSubResponse;
import com.calnelor.finance.dvas.api.pubsub.TuHuSupplierSettleInfo;
import com.calnelor.finance.dvas.converter.format.DataSubFormat;
import com.calnelor.finance.dvas.model.DataSubModel;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

/**
 * @description: 数据转换
 */
@Mapper(componentModel = "spring", uses = {DataSubFormat.class})
public interface DataSubConverter {

    /**
     * 数据转换
     * @param model
     * @param company
     * @return
     */
    @Mappings({
            // createTime is formatted as text and regStatus is fixed at 1. subStatus is derived
            // from the model's endTime. The model prefix fixes which of the two inputs supplies
            // each named field.
            @Mapping(target = "createTime", dateFormat = "yyyy-MM-dd HH:mm:ss"),
            @Mapping(target = "regStatus", constant = "1"),
            @Mapping(target = "vatStatus", source = "model.vatStatus"),
            @Mapping(target = "subStatus", source = "model.endTime"),
            @Mapping(target = "taxNum", source = "model.taxNum")
    })
    DataSubResponse dataSubToResponse(DataSubModel model, TuHuSupplierSettleInfo company);
}
