/*
 * Encrypts and decrypts strings with Triple DES (DESede) through Hutool, using a 24-character key
 * whose UTF-8 bytes form the key and carrying ciphertext as Base64. Encryption throws on a bad key
 * or any error. Decryption instead hands back its input unchanged on a bad key or any error, so
 * callers always get a string back.
 */
package com.calnelor.finance.dvas.common.utils;

import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.symmetric.SymmetricAlgorithm;
import cn.hutool.crypto.symmetric.SymmetricCrypto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBEncryptUtils {

    private static final Logger log = LoggerFactory.getLogger(DBEncryptUtils.class);

    /**
     * DESede加密数据
     * @param originString 原文
     * @param key 密钥
     * @return 加密后的内容 如果加密失败，则抛出异常
     */
    public static String encryptDESede(String originString, String key) {
        // Null or empty input is returned as is, before any key check.
        if (StrUtil.isEmpty(originString)) {
            return originString;
        }
        // The length check counts chars, and 24 chars give the 24 key bytes DESede needs only when
        // each character is a single UTF-8 byte.
        if (StrUtil.isEmpty(key) || key.length() != 24){
            log.warn("[数据脱敏]---加密key格式不正确异常:", key);
            throw new IllegalArgumentException("[数据脱敏]---加密key格式不正确");
        }
        try {
            SymmetricCrypto des = new SymmetricCrypto(SymmetricAlgorithm.DESede, key.getBytes("utf-8"));
            // Output is Base64 text, the form decryptDESede takes as input.
            String encryptString = des.encryptBase64(originString);
            return encryptString;
        } catch (Exception e) {
            log.warn("[数据脱敏]---加密数据发生异常:", e);
            throw new IllegalStateException("[数据脱敏]---加密数据发生异常", e);
        }
    }

    /**
     * DESede解密数据
     * @param encryptString 秘文
     * @param key 密钥
     * @return 解密后的内容 如果解密失败，则返回秘文
     */
    public static String decryptDESede(String encryptString, String key) {
        if (StrUtil.isEmpty(encryptString)) {
            return encryptString;
        }
        if (StrUtil.isEmpty(key) || key.length() != 24){
            log.warn("[数据脱敏]---加密key格式不正确异常:", key);
            // A bad key returns the input rather than throwing, unlike encryptDESede.
            return encryptString;
        }
        try {
            // 构建
            SymmetricCrypto des = new SymmetricCrypto(SymmetricAlgorithm.DESede, key.getBytes("utf-8"));
            // Any decoding, padding or key error lands in the catch below and yields the input
            // unchanged.
            String decryptString = des.decryptStr(encryptString);
            return decryptString;
        } catch (Exception e) {
            log.warn("[数据脱敏]---解密数据发生异常:", e);
            return encryptString;
        }
    }

}
