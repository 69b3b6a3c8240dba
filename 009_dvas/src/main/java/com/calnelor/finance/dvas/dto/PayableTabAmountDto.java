package com.calnelor.finance.dvas.dto;

import lombok.Data;

@Data
public class PayableTabAmountDto {

    private Integer noRepaymentAllAmount;

    private Integer repaymentAllAmount;
}
