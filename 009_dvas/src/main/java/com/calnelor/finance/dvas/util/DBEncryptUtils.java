/*
 * Encrypts and decrypts column values with DESede, keyed by the UTF-8 bytes of a 24-character key,
 * and produces Base64 text. The two directions treat a bad key differently: encryption throws,
 * while decryption logs it and returns its input unchanged. Decryption also returns its input when
 * decryption fails.
 */
package com.calnelor.finance.dvas.util;

import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.symmetric.SymmetricAlgorithm;
import cn.hutool.crypto.symmetric.SymmetricCrypto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据库数据加解密工具类
 */
public class DBEncryptUtils {

    private static final Logger log = LoggerFactory.getLogger(DBEncryptUtils.class);

    /**
     * 3des/desede加密
     * @param originString
     * @param key
     * @return
     */
    public static String encryptDESede(String originString,String key){
        // Null or empty values pass through unencrypted.
        if (StrUtil.isEmpty(originString)){
            return originString;
        }
        // The check counts characters, not bytes, so only an ASCII key yields exactly 24 key
        // bytes.
        if (StrUtil.isEmpty(key) || key.length()!=24){
            log.warn("[数据脱敏]---加密key格式不正确异常:",key);
            throw new IllegalArgumentException("[数据脱敏]---加密key格式不正确");
        }
        String encryptString = "";
        try {
            // 构建密钥
            SymmetricCrypto des = new SymmetricCrypto(SymmetricAlgorithm.DESede, key.getBytes("utf-8"));
            // 加密
            encryptString = des.encryptBase64(originString);
        } catch (Exception e){
            log.warn("[数据脱敏]---加密数据发生异常:",e);
            throw new IllegalStateException("[数据脱敏]---加密数据发生异常", e);
        }
        return encryptString;
    }

    /**
     * 3des/desede数据解密
     * @param encryptString
     * @param key
     * @return
     */
    public static String decryptDESede(String encryptString,String key){
        if (StrUtil.isEmpty(encryptString)){
            return encryptString;
        }
        if (StrUtil.isEmpty(key) || key.length()!=24){
            log.warn("[数据脱敏]---加密key格式不正确异常:",key);
            return encryptString;
        }
        String decryptString = "";
        try {
            // 构建密钥
            SymmetricCrypto des = new SymmetricCrypto(SymmetricAlgorithm.DESede, key.getBytes("utf-8"));
            // 解密
            decryptString = des.decryptStr(encryptString);
        } catch (Exception e){
            log.warn("[数据脱敏]---解密数据发生异常:",e);
            // Any failure, e.g. text that is not ciphertext, returns the input as is, so values
            // stored as plaintext read back unchanged.
            decryptString = encryptString;
        }
        return decryptString;
    }
}
