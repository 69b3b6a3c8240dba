package com.calnelor.phoenix.auth.data.po;

import lombok.Data;

/**
 * Answer of a confirmation task: code TXWRAU0001 success, TXWRAU0003 failure; on start the result
 * is the task id.
 */
@Data
public class BackConfirmAuthResponse {
    private String code;
    private String result;
}
