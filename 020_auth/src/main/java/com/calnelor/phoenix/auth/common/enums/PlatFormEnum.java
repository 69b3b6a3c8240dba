/*
 * Platform choice keyed by an integer, read either directly or from a settings map.
 */
package com.calnelor.phoenix.auth.common.enums;

import com.calnelor.phoenix.tools.enums.base.IEnumIntValue;

import java.util.Map;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public enum  PlatFormEnum implements IEnumIntValue {

    CLOUD(0),
    CRC_CHINA_RESOURCES(1),
    ;

    private final Integer value;

    @Override
    public Integer value() {
        return this.value;
    }

    PlatFormEnum(final Integer value) {
        this.value = value;
    }

    /**
     * Null or an unknown value such as 2 gives null.
     */
    public static PlatFormEnum fromValue(Integer value) {
        return Stream.of(PlatFormEnum.values())
                .filter(p -> p.value.equals(value))
                .findFirst()
                .orElse(null);
    }

    /**
     * Reads the "platForm" key. A missing or blank value gives CLOUD, "1" gives
     * CRC_CHINA_RESOURCES and "5" gives null, while non-numeric text throws NumberFormatException
     * from Integer.valueOf.
     */
    public static PlatFormEnum fromConfigDefaultCloud(Map<String, String> setting) {
        String confValue = setting.get("platForm");
        if(StringUtils.isBlank(confValue)){
            return PlatFormEnum.CLOUD;
        }
        return PlatFormEnum.fromValue(Integer.valueOf(confValue));
    }
}
