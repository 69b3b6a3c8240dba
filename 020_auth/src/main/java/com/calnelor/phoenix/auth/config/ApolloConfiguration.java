/*
 * Applies Apollo hot config changes to the map held by SwitcherSettings while the service runs, so
 * switch values change without a restart. onChange acts only when at least one changed key starts
 * with "switcher". It then rewrites the map, using getApolloSwitcherKey to strip the property
 * prefix from each key.
 */
package com.calnelor.phoenix.auth.config;

import com.ctrip.framework.apollo.model.ConfigChangeEvent;
import com.ctrip.framework.apollo.spring.annotation.ApolloConfigChangeListener;
import com.calnelor.phoenix.auth.config.settings.SwitcherSettings;

import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ApolloConfiguration {

    private static final Logger log = LoggerFactory.getLogger(ApolloConfiguration.class);

    @Autowired
    private SwitcherSettings switcherSettings;

    @ApolloConfigChangeListener
    private void onChange(ConfigChangeEvent changeEvent) {
        log.info("配置热更新 keys:{}", changeEvent.changedKeys());

        Optional<String> switcherOptional = changeEvent.changedKeys().stream()
                .filter(t -> t.startsWith("switcher"))
                .findFirst();

        // Once triggered, every key in the event is applied, not only the switcher ones. A blank
        // or null new value, as on deletion, removes the entry; any other value overwrites it. An
        // exception is logged and swallowed, and keys applied before it stay changed.
        switcherOptional.ifPresent(t -> {
            Map<String, String> currentConfigMap = switcherSettings.getMap();
            try {
                for(String changedKey : changeEvent.changedKeys()) {
                    String switcherKey = getApolloSwitcherKey(changedKey);

                    String newValue = changeEvent.getChange(changedKey).getNewValue();
                    if(StringUtils.isBlank(newValue)) {
                        currentConfigMap.remove(switcherKey);
                    } else {
                        currentConfigMap.put(switcherKey, newValue);
                    }
                }
                log.info("配置热更新 SwitcherConfig: {}", switcherSettings.getMap());
            } catch (Exception e) {
                log.error("配置热更新 失败: {}", e);
            }
        });
    }

    /**
     * Returns the text after the last "map.". For "switcher.map.foo", lastIndexOf gives 9, plus 4
     * is 13, yielding "foo". A key without "map." comes back unchanged.
     */
    private String getApolloSwitcherKey(String changedKey) {
        String placeHolder = "map.";
        if(changedKey.contains(placeHolder)) {
            return changedKey.substring(changedKey.lastIndexOf(placeHolder) + 4, changedKey.length());
        }

        return changedKey;
    }

}
