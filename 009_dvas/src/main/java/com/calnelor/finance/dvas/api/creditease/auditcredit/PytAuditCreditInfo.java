package com.calnelor.finance.dvas.api.creditease.auditcredit;

import lombok.Data;

@Data
public class PytAuditCreditInfo {

    private String message; //GUESS

    private String nonce; //GUESS

    private String sign; //GUESS
}
