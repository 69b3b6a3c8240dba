/*
 * Boots the service as a Spring Boot application that scans components and Feign clients under the
 * whole com.calnelor package tree and MyBatis mappers in the repository package. It also turns on
 * retry, async execution, the file service, service discovery, Swagger docs and external
 * configuration.
 */
package com.calnelor.finance.dvas;

import com.ctrip.framework.apollo.spring.annotation.EnableApolloConfig;
import com.spring4all.swagger.EnableSwagger2Doc;
import com.calnelor.tower.storage.config.EnableFileService;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.retry.annotation.EnableRetry;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * 启动类
 *
 */
@SpringBootApplication(scanBasePackages = {"com.calnelor"})
@EnableSwagger2Doc
@MapperScan("com.calnelor.finance.dvas.repository")
@EnableRetry
@EnableAsync
@EnableFileService
@EnableFeignClients(basePackages ={"com.calnelor"})
@EnableDiscoveryClient
@EnableApolloConfig
public class DvasWebApplication {
	
    public static void main(String[] args) {
        // Arguments go straight to Spring, so command-line property overrides take effect.
        SpringApplication.run(DvasWebApplication.class, args);
    }

}
