/*
 * Registers the auto-scan beans: a properties object bound under the "tenant.center.autoscan"
 * prefix, the request-mappings servlet exposed at "/request_mappings", and a context listener
 * whose type depends on the enabled switch. The listener bean method takes the properties bean as
 * its argument, so binding is done before the choice is made.
 */
package com.calnelor.autoscan;

import com.calnelor.autoscan.component.AutoScanApplicationContextListener;
import com.calnelor.autoscan.component.AutoScanProperties;
import com.calnelor.autoscan.component.AutoScanRequestMappingsServlet;
import com.calnelor.autoscan.component.BlankApplicationContextListener;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class TenantSsoAutoConfiguration {
    private static final Logger log = LoggerFactory.getLogger(TenantSsoAutoConfiguration.class);

    @Bean
    public ApplicationListener autoScanApplicationContextListener(AutoScanProperties autoScanProperties) {
        // The switch is on only when enabled is exactly the string "true"; "TRUE", "yes" or the
        // default "false" all give the no-op listener.
        if (autoScanProperties != null && StringUtils.equals(autoScanProperties.getEnabled(), "true")) {
            log.info("开关已经打开。");
            return new AutoScanApplicationContextListener();
        }
        log.info("开关未打开。");
        return new BlankApplicationContextListener();
    }

    @Bean
    public AutoScanRequestMappingsServlet autoScanRequestMappingsServlet() {
        return new AutoScanRequestMappingsServlet();
    }

    @Bean
    public ServletRegistrationBean getServletRegistrationBean(AutoScanRequestMappingsServlet autoScanRequestMappingsServlet) {
        // Wraps the same servlet bean that the scanning listener injects, so the HTTP endpoint and
        // the direct call share one instance.
        ServletRegistrationBean bean = new ServletRegistrationBean(autoScanRequestMappingsServlet);
        bean.addUrlMappings("/request_mappings");
        return bean;
    }
    @Bean
    @ConfigurationProperties("tenant.center.autoscan")
    public AutoScanProperties autoScanProperties() {
        return new AutoScanProperties();
    }
}
