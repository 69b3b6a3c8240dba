/*
 * Holds RiskStorm settings bound from riskstorm.* properties: the API key and a base URL that is
 * the mock host when mocking is enabled and the real host otherwise.
 */
package com.calnelor.finance.dvas.config.riskstorm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * @Description RiskStorm相关配置
 */
@Component
public class RiskStormConfig {
    private static final Logger log = LoggerFactory.getLogger(RiskStormConfig.class);

    @Value("${riskstorm.mockEnable:}")
    private Boolean mockEnable;
    @Value("${riskstorm.mockHost:}")
    private String mockHost;

    @Value("${riskstorm.apikey:}")
    private String apikey;
    @Value("${riskstorm.host:}")
    private String host;

    /**
     * mockEnable is unboxed here, so riskstorm.mockEnable needs a true or false value.
     */
    public String getHttpUrl(){
        return mockEnable ? mockHost : host;
    }

    public String getApikey() {
        return apikey;
    }
}
