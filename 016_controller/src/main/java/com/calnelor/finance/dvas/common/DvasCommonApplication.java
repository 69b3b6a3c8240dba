package com.calnelor.finance.dvas.common;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Start class of the common service (commonService in dvas' settings).
 */
@SpringBootApplication
@MapperScan("com.calnelor.finance.dvas.common.repository")
public class DvasCommonApplication {

    public static void main(String[] args) {
        SpringApplication.run(DvasCommonApplication.class, args);
    }
}
