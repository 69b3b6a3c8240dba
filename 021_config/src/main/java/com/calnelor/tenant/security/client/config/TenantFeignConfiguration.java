package com.calnelor.tenant.security.client.config;

import com.calnelor.feign.tenant.user.UserFeignClient;
import com.calnelor.tenant.security.starter.service.AuthorizedService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Beans of the tenant security starter that talk to the user centre through its Feign clients
 * (which the program enables with @EnableFeignClients).
 */
@Configuration
public class TenantFeignConfiguration {

    @Bean
    public AuthorizedService authorizedService(UserFeignClient userFeignClient) {
        return new AuthorizedService(userFeignClient);
    }
}
