/*
 * Maps a PaymentApplyFilterDto onto a QueryPaymentInfoDto. MapStruct generates the implementation,
 * and INSTANCE, obtained through Mappers.getMapper, lets callers use it without Spring injection.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyFilterDto;
import com.calnelor.finance.dvas.dto.paymentapply.QueryPaymentInfoDto;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * 付款单查询条件转换, 实现为 PaymentApplyRequestConvertImpl
 */
@Mapper
public interface PaymentApplyRequestConvert {
    PaymentApplyRequestConvert INSTANCE = Mappers.getMapper(PaymentApplyRequestConvert.class);

    QueryPaymentInfoDto paymentFilterToRequest(PaymentApplyFilterDto paymentApplyFilterDto);
}
