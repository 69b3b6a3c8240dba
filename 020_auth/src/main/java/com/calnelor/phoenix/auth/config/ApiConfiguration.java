/*
 * Builds the Feign clients this service uses to call two remote bases, the middle URL and the
 * gateway URL, all sharing one injected OkHttpClient and default Request.Options. Two LoginApi
 * clients carry no interceptors. The other clients attach an AccessTokenInterceptor, which is
 * handed one of those LoginApi clients, the client id and secret, RedisUtil and a label. Because
 * the class is a full @Configuration, a call such as gatewayAccessClient() inside another bean
 * method returns the container's singleton rather than building a new client.
 */
package com.calnelor.phoenix.auth.config;

import com.calnelor.phoenix.auth.client.MessageMiddleClient;
import com.calnelor.phoenix.auth.client.middle.LoginApi;
import com.calnelor.phoenix.auth.client.middle.PurchaserAuthApi;
import com.calnelor.phoenix.auth.client.middle.TaxWareApi;
import com.calnelor.phoenix.auth.common.feign.AccessTokenInterceptor;
import com.calnelor.phoenix.auth.common.feign.ApiClient;
import com.calnelor.phoenix.auth.common.feign.FeignErrorDecoder;
import com.calnelor.phoenix.auth.common.feign.ParamsBodyToQueryInterceptor;
import com.calnelor.phoenix.auth.config.settings.OpenapiSettings;
import com.calnelor.phoenix.cache.util.RedisUtil;

import feign.Request;

import okhttp3.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ApiConfiguration {

    private static final Logger log = LoggerFactory.getLogger(ApiConfiguration.class);


    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private OkHttpClient okHttpClient;

    @Autowired
    private OpenapiSettings openapiSettings;

    /**
     * A plain client against the middle URL with no interceptors; messageMiddleClient passes it to
     * its token interceptor.
     */
    @Bean
    public LoginApi accessClient() {
        return new ApiClient(
                new Request.Options(),
                okHttpClient).basePath(openapiSettings.getMiddleUrl()).buildClient(LoginApi.class);
    }

    /**
     * The same login interface pointed at the gateway URL instead; both gateway-backed clients
     * below hand it to their token interceptors.
     */
    @Bean
    public LoginApi gatewayAccessClient(){
        return new ApiClient(
                new Request.Options(),
                okHttpClient)
                .basePath(openapiSettings.getGatewayUrl())
                .buildClient(LoginApi.class);
    }

    @Bean
    public PurchaserAuthApi authenticationApi() {
        // The token interceptor is registered before ParamsBodyToQueryInterceptor. This is the
        // only client here that sets FeignErrorDecoder through getFeignBuilder.
        return new ApiClient(new Request.Options(),
                okHttpClient)
                .basePath(openapiSettings.getGatewayUrl())
                .requestInterceptor(new AccessTokenInterceptor(gatewayAccessClient(),openapiSettings.getMiddleClientId(),
                        openapiSettings.getMiddleSecret(), redisUtil, openapiSettings.getGatewayUrl(), "", "TAX"
                )
                )
                .requestInterceptor(new ParamsBodyToQueryInterceptor())
                .getFeignBuilder(new FeignErrorDecoder())
                .buildClient(PurchaserAuthApi.class);
    }

    @Bean
    public TaxWareApi taxDeviceApi(){
        // Built the same way as authenticationApi, with the same interceptors in the same order,
        // but with no custom error decoder.
        return new ApiClient(new Request.Options(),
                okHttpClient)
                .basePath(openapiSettings.getGatewayUrl())
                .requestInterceptor(new AccessTokenInterceptor(gatewayAccessClient(),openapiSettings.getMiddleClientId(),
                        openapiSettings.getMiddleSecret(), redisUtil, openapiSettings.getGatewayUrl(), "", "TAX"))
                .requestInterceptor(new ParamsBodyToQueryInterceptor())
                .buildClient(TaxWareApi.class);
    }

    @Bean
    public MessageMiddleClient messageMiddleClient(){
        // Unlike the gateway clients, this one leaves the gateway-URL argument empty and puts the
        // middle URL in the next slot. It passes the label "USERCENTER" instead of "TAX" and has
        // no query-conversion interceptor.
        return new ApiClient(
                new Request.Options(),
                okHttpClient).basePath(openapiSettings.getMiddleUrl())
                .requestInterceptor(new AccessTokenInterceptor(accessClient(),openapiSettings.getMiddleClientId(),
                        openapiSettings.getMiddleSecret(), redisUtil, "", openapiSettings.getMiddleUrl(), "USERCENTER")
                )
                .buildClient(MessageMiddleClient.class);
    }
}
