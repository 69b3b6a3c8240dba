/*
 * Tells, for one taxpayer identification number, whether the service is enabled. enabled is boxed
 * and may be null.
 */
package com.calnelor.finance.dvas.api.taxware.elServices;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 底账服务开通状态
 */
@Data
public class ELServicesResponseData {

    @ApiModelProperty("纳税人识别号")
    private String taxCode;

    @ApiModelProperty("是否开通")
    private Boolean enabled;
}
