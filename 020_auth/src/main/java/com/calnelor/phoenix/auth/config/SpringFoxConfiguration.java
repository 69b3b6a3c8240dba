/*
 * Sets up Swagger 2 documentation in every profile except prod, splitting endpoints into two named
 * groups.
 */
package com.calnelor.phoenix.auth.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Profile({"!prod"})
@Configuration
@EnableSwagger2
public class SpringFoxConfiguration {

    @Bean
    public Docket imscApiV1Docket() {
        // The "api-v1" group filters only by a regex that matches every path. It therefore lists
        // all handlers, including those outside /api-v1.
        return new Docket(DocumentationType.SWAGGER_2)
                .select()
                .paths(PathSelectors.regex(".*")).build().groupName("api-v1");

    }

    @Bean
    public Docket imscRestDocket() {
        // The "other" group keeps only @RestController classes and negates the "/api-v1/.*" regex.
        // For example, /api-v1/x is left out while /users stays.
        return new Docket(DocumentationType.SWAGGER_2)
                .select()
                .apis(RequestHandlerSelectors.withClassAnnotation(RestController.class))
                .paths(input -> !PathSelectors.regex(
                        "/api-v1/.*").apply(input))
                .build()
                .groupName("other");

    }

}
