/*
 * Carries the devices of a status query as DeviceStatus entries; Jackson skips fields it does not
 * map.
 */
package com.calnelor.finance.dvas.api.taxware.device.status.response;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

/**
 * 税件设备状态查询结果
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceStatusResponse {

    private List<DeviceStatus> devices;
}
