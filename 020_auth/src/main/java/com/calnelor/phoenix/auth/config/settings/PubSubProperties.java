package com.calnelor.phoenix.auth.config.settings;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Connection of the pub/sub client (pubsub.*) and the tenant codes, comma separated, whose
 * settle events subscribe their tax number to the ledger sync queue.
 */
@Data
@ConfigurationProperties("pubsub")
public class PubSubProperties {
    private String username;
    private String password;
    private String address;
    private Integer port;
    private String benefitTenants;
}
