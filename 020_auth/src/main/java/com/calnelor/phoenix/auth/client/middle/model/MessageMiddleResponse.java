package com.calnelor.phoenix.auth.client.middle.model;

import lombok.Data;

/**
 * Answer of the message centre inbox; only logged.
 */
@Data
public class MessageMiddleResponse {
    private String code;
    private String message;
}
