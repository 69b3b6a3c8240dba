/*
 * Holds the 企查查 web service settings bound from qcc.* properties, exposing the app key, the secret
 * key and a base URL that switches to the mock host when mocking is enabled.
 */
package com.calnelor.finance.dvas.config.qcc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * @ClassName QccConfig
 * @Description 企查查webservice相关配置
 */
@Component
public class QccConfig {
    private static final Logger log = LoggerFactory.getLogger(QccConfig.class);

    @Value("${qcc.mockEnable:}")
    private Boolean mockEnable;
    @Value("${qcc.mockHost:}")
    private String mockHost;

    @Value("${qcc.appKey:}")
    private String appKey;
    @Value("${qcc.secretKey:}")
    private String secretKey;
    @Value("${qcc.host:}")
    private String host;

    /**
     * mockEnable is a Boolean unboxed here, so qcc.mockEnable must resolve to true or false before
     * this is called.
     */
    public String getHttpUrl(){
        return mockEnable ? mockHost : host;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
