/*
 * Wraps a RedisTemplate for string keys and arbitrary values, built once in the constructor from
 * the injected connection factory. The set variants write with or without expiry and return true
 * unless Redis throws. setNxExpire writes only when the key is absent and reports whether it did,
 * which lets callers use a key as a lock. Boolean replies from Redis are compared with TRUE, so a
 * null reply counts as false.
 */
package com.calnelor.finance.dvas.util;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.JdkSerializationRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.stereotype.Component;

/**
 * Redis 读写: 键为字符串, 值按 JDK 序列化保存, 读回时类型不变 (Long 仍是 Long)
 */
@Component
public class RedisUtils {

    private final RedisTemplate<String, Object> redisTemplate;

    public RedisUtils(RedisConnectionFactory redisConnectionFactory) {
        // The template is built here so its serializers are fixed: string keys stay readable in
        // Redis, and values must be Serializable to be stored.
        RedisTemplate<String, Object> template = new RedisTemplate<>();
        template.setConnectionFactory(redisConnectionFactory);
        template.setKeySerializer(new StringRedisSerializer());
        template.setValueSerializer(new JdkSerializationRedisSerializer());
        // Without afterPropertiesSet the template stays uninitialized and the first operation
        // would fail.
        template.afterPropertiesSet();
        this.redisTemplate = template;
    }

    public Object get(String key) {
        // A null key returns null without contacting Redis.
        return key == null ? null : redisTemplate.opsForValue().get(key);
    }

    public boolean set(String key, Object value) {
        redisTemplate.opsForValue().set(key, value);
        return true;
    }

    /**
     * @param time 过期时间(秒), 不大于 0 时不过期
     */
    public boolean set(String key, Object value, long time) {
        // E.g. time 30 expires the key after 30 seconds; 0 or a negative number writes a key with
        // no expiry.
        if (time > 0) {
            redisTemplate.opsForValue().set(key, value, time, TimeUnit.SECONDS);
        } else {
            redisTemplate.opsForValue().set(key, value);
        }
        return true;
    }

    public boolean setExpireTimeUnit(String key, Object value, long time, TimeUnit timeUnit) {
        redisTemplate.opsForValue().set(key, value, time, timeUnit);
        return true;
    }

    /**
     * 键不存在时写入并设置过期时间, 返回是否写入 (分布式锁)
     */
    public boolean setNxExpire(String key, Object value, long time, TimeUnit timeUnit) {
        // Value and expiry are set in one command, so a lock key is never left without a timeout;
        // a null reply, as inside a pipeline or transaction, counts as not written.
        return Boolean.TRUE.equals(redisTemplate.opsForValue().setIfAbsent(key, value, time, timeUnit));
    }

    public boolean hasKey(String key) {
        return Boolean.TRUE.equals(redisTemplate.hasKey(key));
    }

    public boolean isExist(String key) {
        return hasKey(key);
    }

    public boolean delete(String key) {
        return Boolean.TRUE.equals(redisTemplate.delete(key));
    }
}
