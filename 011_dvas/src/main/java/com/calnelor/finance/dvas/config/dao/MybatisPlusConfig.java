/*
 * Turns on Spring transaction management, registers the MyBatis mapper interfaces found in the
 * repository package and in any mapper package one level under dvas, and supplies the MyBatis-Plus
 * pagination plugin.
 */
package com.calnelor.finance.dvas.config.dao;

import com.baomidou.mybatisplus.extension.plugins.PaginationInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 *  MybatisPlus配置类
 */
@EnableTransactionManagement
@Configuration
@MapperScan({"com.calnelor.finance.dvas.repository", "com.calnelor.finance.dvas.*.mapper"})
public class MybatisPlusConfig {

    /**
     * 分页插件
     */
    @Bean
    public PaginationInterceptor paginationInterceptor() {
        // Built with default settings; it applies to mapper methods that take a page argument.
        return new PaginationInterceptor();
    }
}
