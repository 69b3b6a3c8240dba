/*
 * Holds the settings for calls to the QCC service, filled by Spring from qcc.* properties that
 * default to empty. getHttpUrl returns mockHost when mockEnable is true and host otherwise, so one
 * flag switches every caller to the mock.
 */
package com.calnelor.finance.dvas.common.config.qcc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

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
