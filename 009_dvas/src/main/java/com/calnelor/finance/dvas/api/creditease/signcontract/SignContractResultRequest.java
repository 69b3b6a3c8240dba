package com.calnelor.finance.dvas.api.creditease.signcontract;

import lombok.Data;

@Data
public class SignContractResultRequest {

    private String message; //GUESS

    private String nonce; //GUESS

    private String sign; //GUESS
}
