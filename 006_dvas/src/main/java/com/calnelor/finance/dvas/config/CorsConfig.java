/*
 * Registers one CORS rule for every path that allows the configured origins with credentials for
 * five HTTP methods, and lets browsers cache preflight results for 3600 seconds.
 */
package com.calnelor.finance.dvas.config;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class CorsConfig implements WebMvcConfigurer  {

    /**
     * The expression splits the property on commas, so "a,b" becomes two origins, and spaces
     * beside a comma are kept.
     */
    @Value("#{'${davs.allowedOrigin}'.split(',')}")
    private List<String> allowedOriginList;

    @Override
    public void addCorsMappings(CorsRegistry registry) {
        registry.addMapping("/**")
                .allowedOrigins(
                        allowedOriginList.toArray(new String[allowedOriginList.size()])
                        )
                .allowCredentials(true)
                .allowedMethods("GET", "POST", "DELETE", "PUT","PATCH")
                .maxAge(3600);
    }
}
