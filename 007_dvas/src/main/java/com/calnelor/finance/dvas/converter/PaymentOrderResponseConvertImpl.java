/*
 * Implements the order-response mapping: a null response gives null, otherwise each order field is
 * copied onto a new PaymentApplyOrderDto.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyOrderDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentOrderResponseDto;

import java.math.BigDecimal;

public class PaymentOrderResponseConvertImpl implements PaymentOrderResponseConvert {
    @Override
    public PaymentApplyOrderDto paymentOrderResponseConvert(PaymentOrderResponseDto orderResponseDto) {
        if ( orderResponseDto == null ) {
            return null;
        }

        PaymentApplyOrderDto paymentApplyOrderDto = new PaymentApplyOrderDto();

        // The amount is wrapped in a BigDecimal only when present, because the BigDecimal
        // constructor does not accept null. A missing amount leaves orderAmount unset.
        if ( orderResponseDto.getAmount() != null ) {
            paymentApplyOrderDto.setOrderAmount( new BigDecimal( orderResponseDto.getAmount() ) );
        }
        // purchaseOrder is written twice, once as orderNo and once under its own name, so both DTO
        // fields carry the same value.
        paymentApplyOrderDto.setOrderNo( orderResponseDto.getPurchaseOrder() );
        paymentApplyOrderDto.setPurchaseOrder( orderResponseDto.getPurchaseOrder() );
        paymentApplyOrderDto.setPurchaseOrderItem( orderResponseDto.getPurchaseOrderItem() );
        paymentApplyOrderDto.setMaterialDocumentNumber( orderResponseDto.getMaterialDocumentNumber() );
        paymentApplyOrderDto.setItemName( orderResponseDto.getItemName() );
        paymentApplyOrderDto.setOrderQuantity( orderResponseDto.getOrderQuantity() );
        paymentApplyOrderDto.setTaxIncludedPrice( orderResponseDto.getTaxIncludedPrice() );
        paymentApplyOrderDto.setPurchaseOrderUnit( orderResponseDto.getPurchaseOrderUnit() );
        // File name, URL and contract dates are passed through unchanged, with no null checks or
        // format conversion.
        paymentApplyOrderDto.setFileName( orderResponseDto.getFileName() );
        paymentApplyOrderDto.setFileURL( orderResponseDto.getFileURL() );
        paymentApplyOrderDto.setTradeContEndDate( orderResponseDto.getTradeContEndDate() );
        paymentApplyOrderDto.setTradeContSignDate( orderResponseDto.getTradeContSignDate() );

        return paymentApplyOrderDto;
    }
}
