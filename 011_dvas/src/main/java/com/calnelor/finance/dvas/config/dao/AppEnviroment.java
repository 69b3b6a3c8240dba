/*
 * Captures Spring's Environment in a static field when the context starts, so code outside Spring
 * beans can read application properties; the field stays null until setEnvironment runs.
 */
package com.calnelor.finance.dvas.config.dao;

import org.springframework.context.EnvironmentAware;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

/**
 * spring中获取Enviroment，用于获取application.properties配置文件
 */
@Configuration
public class AppEnviroment implements EnvironmentAware {

    public static Environment environment;

    @Override
    public void setEnvironment(Environment environment) {
        AppEnviroment.environment = environment;
    }
}
