package com.calnelor.phoenix.auth.config.settings;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Feature switches, keys switcher.map.*; ApolloConfiguration updates the map in place when Apollo
 * pushes a change.
 */
@Data
@Component
@ConfigurationProperties("switcher")
public class SwitcherSettings {
    private Map<String, String> map = new HashMap<>();
}
