/*
 * Turns a PaymentApplyFilterDto into a QueryPaymentInfoDto query, renaming the paging and search
 * fields; a null input gives null.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyFilterDto;
import com.calnelor.finance.dvas.dto.paymentapply.QueryPaymentInfoDto;

public class PaymentApplyRequestConvertImpl implements PaymentApplyRequestConvert {

    @Override
    public QueryPaymentInfoDto paymentFilterToRequest(PaymentApplyFilterDto paymentApplyFilterDto) {
        if ( paymentApplyFilterDto == null ) {
            return null;
        }

        QueryPaymentInfoDto queryPaymentInfoDto = new QueryPaymentInfoDto();

        // Paging is renamed: size becomes pageSize and current becomes pageNum. For example,
        // current 2 with size 20 arrives as pageNum 2 and pageSize 20, with no offset conversion.
        queryPaymentInfoDto.setPageSize( paymentApplyFilterDto.getSize() );
        // transSettlementNo fills salesbillNo, and purchaserCompanyName fills purchaserName below.
        queryPaymentInfoDto.setSalesbillNo( paymentApplyFilterDto.getTransSettlementNo() );
        queryPaymentInfoDto.setPageNum( paymentApplyFilterDto.getCurrent() );
        queryPaymentInfoDto.setPurchaserName( paymentApplyFilterDto.getPurchaserCompanyName() );
        queryPaymentInfoDto.setStartPlanPayDate( paymentApplyFilterDto.getStartPlanPayDate() );
        queryPaymentInfoDto.setEndPlanPayDate( paymentApplyFilterDto.getEndPlanPayDate() );
        // The amount and plan-pay-date bounds are copied as given; this method does not compare
        // min with max or start with end.
        queryPaymentInfoDto.setMaxAmount( paymentApplyFilterDto.getMaxAmount() );
        queryPaymentInfoDto.setMinAmount( paymentApplyFilterDto.getMinAmount() );
        queryPaymentInfoDto.setPayApplyNo( paymentApplyFilterDto.getPayApplyNo() );
        queryPaymentInfoDto.setStatus( paymentApplyFilterDto.getStatus() );
        queryPaymentInfoDto.setPaymentStatus( paymentApplyFilterDto.getPaymentStatus() );

        return queryPaymentInfoDto;
    }
}
