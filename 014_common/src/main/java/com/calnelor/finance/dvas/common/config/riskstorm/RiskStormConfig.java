/*
 * Holds the RiskStorm settings, read by Spring from riskstorm.* properties. getHttpUrl returns
 * mockHost when mockEnable is true and host otherwise, and getApikey returns the key sent with
 * each call.
 */
package com.calnelor.finance.dvas.common.config.riskstorm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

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

    public String getHttpUrl(){
        return mockEnable ? mockHost : host;
    }

    public String getApikey() {
        return apikey;
    }
}
