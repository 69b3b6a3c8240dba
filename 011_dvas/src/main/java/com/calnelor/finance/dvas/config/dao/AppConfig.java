/*
 * Holds service endpoints, client credentials and OCR settings as constants, read once from a
 * shared Spring Environment when the class first loads. Any missing property leaves its constant
 * null.
 */
package com.calnelor.finance.dvas.config.dao;

import org.springframework.core.env.Environment;

public class AppConfig {

    /**
     * The private constructor blocks instantiation, so only the static members are used.
     */
    private AppConfig(){};

    /**
     * Static initialisers run top to bottom, so env is assigned before the constants below read
     * it. AppEnviroment.environment must already be set when this class loads, or those reads
     * throw NullPointerException.
     */
    private static Environment env = AppEnviroment.environment;

    public static final String PURCHASER_URL = env.getProperty("invocie-pool.purchaser.url");
    public static final String SELLER_URL = env.getProperty("invocie-pool.seller.url");
    public static final String CC_APP_URL = env.getProperty("invocie-pool.seller.url");


    public static final String GATEWAY_URL = env.getProperty("ucenter.gatewayUrl");
    public static final String CLIENT_ID = env.getProperty("ucenter.clientId");
    public static final String SECRET = env.getProperty("ucenter.secret");
    public static final String APP_ID = env.getProperty("ucenter.appId");

    public static final String OCR_GROUP = env.getProperty("ocr-pool.ocr.group");
    public static final String OCR_URL = env.getProperty("ocr-pool.ocr.url");
    public static final String OCR_CALLBACK = env.getProperty("ocr-pool.ocr.callback");
    public static final String OCR_BATCH_TASK = env.getProperty("ocr-pool.ocr.callback");
}
