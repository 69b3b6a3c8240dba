/*
 * Reads on/off switches from the SwitcherSettings map, using a key built from an enum constant
 * plus an optional extra name. It returns the caller's default when the map is empty or the key's
 * value is missing or blank.
 */
package com.calnelor.phoenix.auth.common;

import com.alibaba.fastjson.JSON;
import com.google.common.base.CaseFormat;
import com.calnelor.phoenix.auth.config.settings.SwitcherSettings;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 开关管理器
 */
@Component
public class SwitcherManager {

    private static final Logger log = LoggerFactory.getLogger(SwitcherManager.class);

    @Autowired
    private SwitcherSettings switcherSettings;

    public boolean isOnDefOn(Enum<? extends Enum> enumObject) {
        return isOn(enumObject, null, true);
    }

    public boolean isOnDefOff(Enum<? extends Enum> enumObject) {
        return isOn(enumObject, null, false);
    }

    /**
     * Only the value "1" means on; any other non-blank value means off.
     */
    public Boolean isOn(Enum<? extends Enum> enumObject, String extName, Boolean defStatus) {

        Map<String, String> switcherSettingsMap = switcherSettings.getMap();
        if(null == switcherSettingsMap || switcherSettingsMap.isEmpty()){
            return defStatus;
        }

        // Every "Enum" is removed from the class's simple name, and the constant's toString
        // supplies the name. E.g. constant SEND_MQ of class AuthSwitchEnum gives
        // "authSwitch.sendMq", or "authSwitch.sendMq.x" with extName "x".
        String prefix = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_CAMEL, enumObject.getClass().getSimpleName().replace("Enum",""));
        String name = CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, enumObject.toString());

        String key;
        if(StringUtils.isNotBlank(extName)) {
            key = String.format("%s.%s.%s", prefix, name, extName);
        }else{
            key = String.format("%s.%s", prefix, name);
        }
        String confValue = switcherSettingsMap.get(key);
        log.info("SwitcherManager key: switcher.map.{} value:{} settings:{}", key, confValue, JSON.toJSONString(switcherSettingsMap));
        if(StringUtils.isBlank(confValue)){
            return defStatus;
        }else{
            return "1".equals(confValue);
        }
    }
}
