/*
 * Sets up Prometheus metrics. A MetricsServlet is registered at the configured path. A Counter and
 * a Gauge for authentication requests are built, registered with the Prometheus client's default
 * registry and exposed as beans, so CollectAuthBean can look them up by type.
 */
package com.calnelor.phoenix.auth.common.collect.config;

import io.prometheus.client.Counter;
import io.prometheus.client.Gauge;
import io.prometheus.client.exporter.MetricsServlet;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class PrometheusConfiguration {


    /**
     * Defaults to "prometheus" when env.metricsPath is not set.
     */
    @Value("${env.metricsPath:prometheus}")
    private String metricsPath;

    /**
     * 新增SerlvetRegistrationBean
     */
    @Bean
    public ServletRegistrationBean servletRegistrationBean() {
        return new ServletRegistrationBean(new MetricsServlet(), metricsPath);
    }


    @Bean
    public Counter authCounter() {
        // Every labels(...) call on this counter must pass values in exactly this order and
        // number; register() adds it to the default registry, which rejects a second collector
        // with the same name.
        Counter authCounter = Counter.build()
                .name("standard_purchaser_auth_total")
                .labelNames(new String[]{"groupCode", "groupId", "taxNo", "companyName", "status", "step", "original", "errorCode", "errorMessage"})
                .help("auth_total")
                .register();
        return authCounter;
    }

    @Bean
    public Gauge authGauge() {
        // Unlike the counter, this metric has taskId where the counter has step and original, so
        // the two metrics take differently ordered label values.
        Gauge authGauge = Gauge.build()
                .name("standard_purchaser_auth_ing_total")
                .labelNames(new String[]{"groupCode", "groupId", "taxNo", "companyName", "status", "taskId", "errorCode", "errorMessage"})
                .help("auth_ing_total")
                .register();
        return authGauge;
    }
}
