/*
 * Stand-in for the phoenix tools library's Redisson configuration: a RedissonClient on the real
 * Redis named by the program's spring.redis.host, port, password and database settings. It is
 * brought in by @EnablePurConfiguration, not by component scanning.
 */
package com.calnelor.phoenix.tools.redisson;

import org.redisson.Redisson;
import org.redisson.api.RedissonClient;
import org.redisson.config.Config;
import org.springframework.context.annotation.Bean;
import org.springframework.core.env.Environment;
import org.springframework.util.StringUtils;

public class RedissonConfiguration {

    @Bean(destroyMethod = "shutdown")
    public RedissonClient redissonClient(Environment environment) {
        String host = environment.getProperty("spring.redis.host", "127.0.0.1");
        int port = environment.getProperty("spring.redis.port", Integer.class, 6379);
        Config config = new Config();
        config.useSingleServer()
                .setAddress("redis://" + host + ":" + port)
                .setDatabase(environment.getProperty("spring.redis.database", Integer.class, 0))
                .setPassword(StringUtils.hasText(environment.getProperty("spring.redis.password"))
                        ? environment.getProperty("spring.redis.password") : null);
        return Redisson.create(config);
    }
}
