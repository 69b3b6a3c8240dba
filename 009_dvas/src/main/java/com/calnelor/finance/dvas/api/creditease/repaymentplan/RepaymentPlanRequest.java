package com.calnelor.finance.dvas.api.creditease.repaymentplan;

import lombok.Data;

@Data
public class RepaymentPlanRequest {

    private String message; //GUESS

    private String nonce; //GUESS

    private String sign; //GUESS
}
