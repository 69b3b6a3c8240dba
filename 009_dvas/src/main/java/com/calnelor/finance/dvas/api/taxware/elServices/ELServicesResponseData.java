package com.calnelor.finance.dvas.api.taxware.elServices;

import lombok.Data;

/**
 * 底账服务开通状态
 */
@Data
public class ELServicesResponseData {

    private Boolean enabled;
}
