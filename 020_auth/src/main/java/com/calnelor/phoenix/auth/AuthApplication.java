package com.calnelor.phoenix.auth;

import com.ctrip.framework.apollo.spring.annotation.EnableApolloConfig;
import com.calnelor.phoenix.auth.config.settings.OpenapiSettings;
import com.calnelor.phoenix.oss.annotations.EnableOss;
import com.calnelor.phoenix.tools.enable.EnablePurConfiguration;
import com.calnelor.phoenix.tools.redisson.RedissonConfiguration;
import com.calnelor.xplat.aws.spring.annotation.EnableAwsClient;
import com.calnelor.xplatframework.spring.annotations.EnableUserContext;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * Component and Feign scanning cover all of com.calnelor, not only this package, so beans from
 * other com.calnelor modules on the classpath are registered too. MyBatis mappers are picked up
 * only from the dao and daoext packages.
 */
@SpringBootApplication

@EnableConfigurationProperties(OpenapiSettings.class)
@MapperScan({"com.calnelor.phoenix.auth.repository.dao", "com.calnelor.phoenix.auth.repository.daoext"})
@EnableApolloConfig
@EnableEurekaClient
@EnableFeignClients(basePackages = {"com.calnelor"})
@ComponentScan(value = "com.calnelor")
@EnableOss
@EnableAwsClient(packages = "com.calnelor.phoenix.auth.sqs")
@EnableUserContext
@EnablePurConfiguration({RedissonConfiguration.class})
@EnableAsync(proxyTargetClass = true)
public class AuthApplication {

    public static void main(String[] args) {
        SpringApplication.run(AuthApplication.class, args);
    }

}
