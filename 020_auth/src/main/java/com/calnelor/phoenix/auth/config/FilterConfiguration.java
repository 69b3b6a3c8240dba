/*
 * Registers AccessFilter as a servlet filter unless user.access.enable evaluates to false. The
 * property defaults to true, so the filter is active when the property is unset.
 */
package com.calnelor.phoenix.auth.config;

import com.calnelor.phoenix.auth.common.filter.AccessFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@ConditionalOnExpression("${user.access.enable:true}")
@Configuration
public class FilterConfiguration {

    private static final Logger log = LoggerFactory.getLogger(FilterConfiguration.class);

    @Value("${user.access.url-patterns:/*}")
    private String urlPatterns;
    @Bean
    public FilterRegistrationBean filterRegistrationBean(){
        // No order is set, so the registration keeps the FilterRegistrationBean default.
        FilterRegistrationBean bean = new FilterRegistrationBean();
        bean.setFilter(new AccessFilter());
        bean.addUrlPatterns(urlPatterns);
        return bean;
    }
}
