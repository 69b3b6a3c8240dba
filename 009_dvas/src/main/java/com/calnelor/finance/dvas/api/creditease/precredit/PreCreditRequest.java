package com.calnelor.finance.dvas.api.creditease.precredit;

import lombok.Data;

@Data
public class PreCreditRequest {

    private String nonce;

    private String encryptType;

    private String message;

    private String platformId;

    private String sign;

    private String version;
}
