package com.calnelor.phoenix.auth.data.po;

import lombok.Data;

/**
 * Deduction statistics pre-check status of one tax number: success false blocks checking, with
 * the message telling why.
 */
@Data
public class StatPreCheckStatus {
    private String taxNo;
    private boolean success;
    private String message;
}
