/*
 * Holds the device-list reply: a code and message beside a result whose devices are DeviceResult
 * entries; unknown JSON fields are ignored at both levels.
 */
package com.calnelor.finance.dvas.api.tax.response;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

/**
 * 税件设备列表查询响应
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryDeviceResponse {

    private String code;

    private String message;

    private DeviceList result;

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DeviceList {

        private List<DeviceResult> devices;
    }
}
