/*
 * Registers a UserContextInterceptor with Spring MVC unless the property
 * xforce.tenant.security.starter.interceptors.enable is set to false. Spring hands this
 * configuration the ApplicationContext through setApplicationContext, and the stored context is
 * later passed into a new interceptor when MVC asks its configurers for interceptors.
 */
package com.calnelor.tenant.security.server.config;

import com.calnelor.tenant.security.client.config.TenantFeignConfiguration;
import com.calnelor.tenant.security.server.interceptor.UserContextInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 将拦截器注入Spring中
 *
 */
@ConditionalOnExpression("${xforce.tenant.security.starter.interceptors.enable:true}")
@Configuration
@AutoConfigureAfter({TenantFeignConfiguration.class})
public class WebMvcInterceptorConfig implements WebMvcConfigurer, ApplicationContextAware {
    private static final Logger logger = LoggerFactory.getLogger(WebMvcInterceptorConfig.class);

    // Set by Spring's Aware callback during bean initialization. That callback runs before MVC
    // collects interceptors, so the value is not null by the time addInterceptors runs.
    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        logger.info("starter UserContextInterceptor loading");
        this.applicationContext = applicationContext;
    }

    public WebMvcInterceptorConfig() {
        logger.info("starter WebMvcInterceptorConfig initialized");
    }

    // Builds a plain object rather than a Spring bean, so each call creates a fresh instance.
    private UserContextInterceptor userContextInterceptor() {
        logger.info("starter init bean:UserContextInterceptor");
        return new UserContextInterceptor(applicationContext);
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        logger.info("starter registry interceptor:UserContextInterceptor");
        // No path patterns are added, so the interceptor applies to every request that MVC
        // handles.
        registry.addInterceptor(userContextInterceptor());
    }

}
