package com.calnelor.finance.dvas.api.mortgage;

import java.math.BigDecimal;
import lombok.Data;

@Data
public class InvoiceSubmitRequest {

    private BigDecimal amount; //GUESS

    private String invoiceRecordId;
}
