package com.calnelor.phoenix.auth.config.settings;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Settings of the failed-check resend job (auth.resend.*): enable (0 off), the purchaser group
 * ids it covers and the page size.
 */
@Data
@Component
@ConfigurationProperties("auth.resend")
public class AuthResendSettings {
    private Integer enable;
    private Set<String> userGroupIds = new HashSet<>();
    private Integer limit;
}
