package com.calnelor.phoenix.auth.config.settings;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Per purchaser group id, the invoice property that holds the business type for freezing
 * (freezefield.map.{groupId}); groups not listed use businessTag.
 */
@Data
@Component
@ConfigurationProperties("freezefield")
public class FreezeBusFieldSetting {
    private Map<Long, String> map = new HashMap<>();
}
