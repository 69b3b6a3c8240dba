package com.calnelor.finance.dvas.service.api.riskstorm;

/**
 * 风暴接口
 * @Description RiskStormApi
 */
public interface RiskStormApi {
}
