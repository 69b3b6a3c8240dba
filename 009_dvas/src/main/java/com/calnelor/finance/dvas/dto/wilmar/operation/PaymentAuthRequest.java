package com.calnelor.finance.dvas.dto.wilmar.operation;

import lombok.Data;

@Data
public class PaymentAuthRequest {

    private String centerRecordId;

    private String productCode; //GUESS
}
