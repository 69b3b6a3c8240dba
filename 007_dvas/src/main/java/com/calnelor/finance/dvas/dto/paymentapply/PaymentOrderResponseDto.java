package com.calnelor.finance.dvas.dto.paymentapply;

import lombok.Data;

@Data
public class PaymentOrderResponseDto {
}
