package com.calnelor.phoenix.auth.client.middle.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Client login of the middle platform and the gateway: client id and secret.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MsLoginRequest {
    private String clientId;
    private String secret;
}
