/*
 * Registers a single RestTemplate bean, built with the no-argument constructor so the library
 * defaults apply wherever it is injected.
 */
package com.calnelor.finance.dvas.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

/**
 * The RestTemplate that the services autowire (MessageServiceImpl).
 */
@Configuration
public class RestTemplateConfig {

    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }
}
