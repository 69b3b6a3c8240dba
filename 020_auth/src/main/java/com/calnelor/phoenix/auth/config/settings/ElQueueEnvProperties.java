package com.calnelor.phoenix.auth.config.settings;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Environment prefix of the ledger sync queue names (env.queue-name.prefix).
 */
@Data
@ConfigurationProperties("env")
public class ElQueueEnvProperties {
    private QueueName queueName = new QueueName();

    @Data
    public static class QueueName {
        private String prefix;
    }
}
