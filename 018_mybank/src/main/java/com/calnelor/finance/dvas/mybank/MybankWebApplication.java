/*
 * Starts the Spring Boot service. It scans components under com.calnelor, registers MyBatis
 * mappers from the repository package, and turns on Feign clients for the same packages. It also
 * enables service discovery, async execution, the file service and Swagger/Knife4j API
 * documentation.
 */
package com.calnelor.finance.dvas.mybank;

import com.github.xiaoymin.knife4j.spring.annotations.EnableKnife4j;
import com.spring4all.swagger.EnableSwagger2Doc;
import com.calnelor.tower.storage.config.EnableFileService;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.scheduling.annotation.EnableAsync;

@EnableAsync
@EnableFileService
@MapperScan("com.calnelor.finance.dvas.mybank.repository")
@SpringBootApplication(scanBasePackages = {"com.calnelor"})
@EnableSwagger2Doc
@EnableFeignClients(basePackages = "com.calnelor")
@EnableDiscoveryClient
@EnableKnife4j
public class MybankWebApplication {

	// Passes the command-line arguments to SpringApplication, which builds the context these
	// annotations configure.
	public static void main(String[] args) {
		SpringApplication.run(MybankWebApplication.class, args);
	}

}
