package com.calnelor.phoenix.auth.data.po;

import lombok.Data;

/**
 * Answer of the device extract subscription; only logged.
 */
@Data
public class SubscribeResponse {
    private String code;
    private String message;
}
