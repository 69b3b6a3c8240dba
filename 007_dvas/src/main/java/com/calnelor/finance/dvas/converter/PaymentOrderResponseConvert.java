/*
 * Declares the mapping from PaymentOrderResponseDto to PaymentApplyOrderDto, reached through the
 * shared INSTANCE that MapStruct's Mappers factory supplies.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyOrderDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentOrderResponseDto;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

@Mapper
public interface PaymentOrderResponseConvert {
    PaymentOrderResponseConvert INSTANCE = Mappers.getMapper( PaymentOrderResponseConvert.class );

    @Mappings({
        // amount feeds orderAmount and purchaseOrder feeds orderNo, while properties with matching
        // names on both sides are copied as they are.
        @Mapping(target = "orderAmount", source = "amount"),
        @Mapping(target = "orderNo", source = "purchaseOrder")
    })
    PaymentApplyOrderDto paymentOrderResponseConvert(PaymentOrderResponseDto orderResponseDto);
}
