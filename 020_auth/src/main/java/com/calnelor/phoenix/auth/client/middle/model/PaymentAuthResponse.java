package com.calnelor.phoenix.auth.client.middle.model;

import lombok.Data;

/**
 * Answer of a customs payment form check: code TXWRAU0001 accepted, with the task serial number
 * as result; TXWRAU0003 or TXWRAU0009 failed, with the reason as message.
 */
@Data
public class PaymentAuthResponse {
    private String code;
    private String message;
    private String result;
}
