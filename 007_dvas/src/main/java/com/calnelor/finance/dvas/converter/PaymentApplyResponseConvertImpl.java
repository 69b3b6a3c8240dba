/*
 * Builds a PaymentApplyDto from a PaymentInfoResponseDTO by copying fields one to one. Three
 * fields are renamed: amountWithTax becomes taxAmount, purchaserName becomes purchaserCompanyName
 * and planPayDate becomes payDate. A null input yields null rather than an empty DTO.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentInfoResponseDTO;

public class PaymentApplyResponseConvertImpl implements PaymentApplyResponseConvert{
    @Override
    public PaymentApplyDto paymentResponseConvert(PaymentInfoResponseDTO paymentInfoResponseDTO) {
        if ( paymentInfoResponseDTO == null ) {
            return null;
        }

        PaymentApplyDto paymentApplyDto = new PaymentApplyDto();

        paymentApplyDto.setTaxAmount( paymentInfoResponseDTO.getAmountWithTax() );
        paymentApplyDto.setPurchaserCompanyName( paymentInfoResponseDTO.getPurchaserName() );
        paymentApplyDto.setPayDate( paymentInfoResponseDTO.getPlanPayDate() );
        paymentApplyDto.setPayApplyNo( paymentInfoResponseDTO.getPayApplyNo() );
        paymentApplyDto.setStatus( paymentInfoResponseDTO.getStatus() );
        paymentApplyDto.setPaymentStatus( paymentInfoResponseDTO.getPaymentStatus() );
        paymentApplyDto.setAmount( paymentInfoResponseDTO.getAmount() );
        paymentApplyDto.setSalesbillNo( paymentInfoResponseDTO.getSalesbillNo() );
        paymentApplyDto.setSalesbillId( paymentInfoResponseDTO.getSalesbillId() );
        paymentApplyDto.setPurchaserTaxNo( paymentInfoResponseDTO.getPurchaserTaxNo() );
        paymentApplyDto.setSdeFlag( paymentInfoResponseDTO.getSdeFlag() );
        // The description is not read from the response. It is derived from the raw payment status
        // through mappingPaymentStatusDesc, which comes from the implemented interface, so any
        // change to the status wording belongs there.
        paymentApplyDto.setPaymentStatusDesc( mappingPaymentStatusDesc(paymentInfoResponseDTO.getPaymentStatus()));
        return paymentApplyDto;
    }
}
