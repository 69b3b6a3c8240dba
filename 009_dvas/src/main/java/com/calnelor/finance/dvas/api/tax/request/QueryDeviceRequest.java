/*
 * Outermost request; the tax number is reached through deviceQueryInfo, then companyInfo, then
 * taxNo.
 */
package com.calnelor.finance.dvas.api.tax.request;

import lombok.Data;

/**
 * 请求设备列表
 *
 */
@Data
public class QueryDeviceRequest {

    private DeviceQueryInfo deviceQueryInfo;
}
