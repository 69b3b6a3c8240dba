package com.calnelor.finance.dvas.mybank.business.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 网商银行/支付宝开放平台网关配置
 */
@Data
@Component
@ConfigurationProperties(prefix = "mybank")
public class MyBankConfig {

    /**
     * 网关地址
     */
    private String url;

    /**
     * 应用私钥 (RSA2, PKCS8, base64)
     */
    private String privateKey;

    /**
     * 网关公钥 (RSA2, X.509, base64)
     */
    private String aliPublicKey;

}
