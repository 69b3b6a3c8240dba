package com.calnelor.phoenix.auth.client.middle.model;

import lombok.Data;

/**
 * Answer of the client login: code 1 on success, with the access token as data.
 */
@Data
public class MsResponse {
    private int code;
    private String message;
    private String data;
}
