package com.calnelor.finance.dvas.api.tax.response;

import lombok.Data;

/**
 * 税件设备: 设备开通的服务
 */
@Data
public class DeviceResult {

    /** 服务 */
    private String service;
}
