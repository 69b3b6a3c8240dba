package com.calnelor.phoenix.auth.config.settings;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Settings of the Excel check import (auth.import.*): the most rows one file may hold.
 */
@Data
@Component
@ConfigurationProperties("auth.import")
public class ImportAuthSettings {
    private Integer limit;
}
