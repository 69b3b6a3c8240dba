/*
 * Wraps the company lookup data; Lombok @Data supplies its accessors, equals and hashCode.
 */
package com.calnelor.finance.dvas.api.tax.request;

import lombok.Data;

/**
 * 请求设备信息
 *
 */
@Data
public class DeviceQueryInfo {

    private CompanyQueryInfo companyInfo;
}
