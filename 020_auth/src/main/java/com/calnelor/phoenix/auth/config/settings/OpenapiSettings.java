/*
 * Binds "openapi.setting" properties with Lombok accessors. ApiConfiguration reads the URLs,
 * client id and secret from here, and the field defaults apply when a property is missing.
 */
package com.calnelor.phoenix.auth.config.settings;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties("openapi.setting")
public class OpenapiSettings {
    private String middleClientId = "your-client-id";
    private String middleSecret  = "your-client-secret";
    private String middleUrl = "http://paas.example";
    private String gatewayUrl ="http://paas.example";
    /**
     * Held as a string, so callers compare text rather than a boolean.
     */
    private String isDebug = "1";
    private String middJump = "http://platform.example/income/deduction-statist/";
}
