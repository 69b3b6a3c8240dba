package com.calnelor.finance.dvas.mybank.business.config;

import com.baomidou.dynamic.datasource.DynamicRoutingDataSource;
import com.baomidou.dynamic.datasource.provider.DynamicDataSourceProvider;
import com.baomidou.dynamic.datasource.spring.boot.autoconfigure.DynamicDataSourceProperties;

import java.util.Collections;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.jdbc.init.DataSourceScriptDatabaseInitializer;
import org.springframework.boot.sql.init.DatabaseInitializationMode;
import org.springframework.boot.sql.init.DatabaseInitializationSettings;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

/**
 * 数据源配置: the dynamic routing datasource (spring.datasource.dynamic, primary "master") is the
 * program's DataSource; the ShardingSphere datasource of spring.shardingsphere, which splits
 * supplier_invoice_detail and supplier_invoice_sum by tax_num (algorithm package), joins it as
 * "m1", the name that @DS("m1") picks.
 */
@Configuration
public class DynamicDataSourceConfig {

    private static final String SHARDING_DATA_SOURCE_NAME = "m1";

    @Primary
    @Bean
    public DataSource dataSource(DynamicDataSourceProperties properties) {
        DynamicRoutingDataSource dataSource = new DynamicRoutingDataSource();
        dataSource.setPrimary(properties.getPrimary());
        dataSource.setStrict(properties.getStrict());
        dataSource.setStrategy(properties.getStrategy());
        dataSource.setP6spy(properties.getP6spy());
        dataSource.setSeata(properties.getSeata());
        return dataSource;
    }

    @Bean
    public DynamicDataSourceProvider shardingDataSourceProvider(@Qualifier("shardingDataSource") DataSource shardingDataSource) {
        return () -> Collections.singletonMap(SHARDING_DATA_SOURCE_NAME, shardingDataSource);
    }

    /**
     * The m1 schema runs through ShardingSphere, which creates each logic table as all its actual tables.
     */
    @Bean
    public DataSourceScriptDatabaseInitializer shardingDataSourceInitializer(@Qualifier("shardingDataSource") DataSource shardingDataSource,
                                                                            @Value("${spring.sql.init.mode:embedded}") DatabaseInitializationMode mode) {
        DatabaseInitializationSettings settings = new DatabaseInitializationSettings();
        settings.setSchemaLocations(Collections.singletonList("classpath:db/schema-m1.sql"));
        settings.setMode(mode);
        return new DataSourceScriptDatabaseInitializer(shardingDataSource, settings);
    }
}
