/*
 * Declares a MapStruct mapper from PaymentInfoResponseDTO to PaymentApplyDto. It renames the
 * amount, purchaser and date fields and fills a readable payment-status text by looking up
 * PaymentPayStatusEnum.
 */
package com.calnelor.finance.dvas.converter;

import com.calnelor.finance.dvas.dto.paymentapply.PaymentApplyDto;
import com.calnelor.finance.dvas.dto.paymentapply.PaymentInfoResponseDTO;
import com.calnelor.finance.dvas.enums.paymentApply.PaymentPayStatusEnum;

import java.util.Arrays;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.factory.Mappers;

/**
 * @description: 类型转换
 */
@Mapper
public interface PaymentApplyResponseConvert {

    /**
     * Chinese labels meaning pending payment, paying and paid.
     */
    String PENDING_PAY = "待付款";
    String PAYING = "付款中";
    String PAID = "已付款";

    PaymentApplyResponseConvert INSTANCE = Mappers.getMapper(PaymentApplyResponseConvert.class);

    /**
     * 请款响应模型转PaymentApplyDto对象
     * @param paymentInfoResponseDTO
     * @return
     */
    @Mappings({
            // paymentStatusDesc is computed by passing the response's paymentStatus to
            // mappingPaymentStatusDesc. The expression names the method parameter
            // paymentInfoResponseDTO, so renaming that parameter breaks the mapping.
            @Mapping(target = "taxAmount", source = "amountWithTax"),
            @Mapping(target = "purchaserCompanyName", source = "purchaserName"),
            @Mapping(target = "payDate", source = "planPayDate"),
            @Mapping(target = "paymentStatusDesc", expression = "java(mappingPaymentStatusDesc(paymentInfoResponseDTO.getPaymentStatus()))")
    })
    PaymentApplyDto paymentResponseConvert(PaymentInfoResponseDTO paymentInfoResponseDTO);

    /**
     * Scans PaymentPayStatusEnum for the first value whose type equals status and returns its
     * desc; an unknown status gives an empty string. equals compares Integer values, not
     * references, so large codes still match.
     */
    default String mappingPaymentStatusDesc(Integer status){
        PaymentPayStatusEnum paymentPayStatusEnum = Arrays.stream(PaymentPayStatusEnum.values())
                .filter(payStatusEnum -> payStatusEnum.getType().equals(status))
                .findFirst()
                .orElse(null);

        if(paymentPayStatusEnum != null){
            return paymentPayStatusEnum.getDesc();
        }

        return "";
    }
}
