/*
 * Encrypts a whole file or decrypts a whole stream with AES, building a new cipher from the secret
 * text on every call. Encryption reads the source fully into memory and writes the ciphertext to
 * the destination. Both decrypt methods share decrypt() and differ only in returning UTF-8 text or
 * an in-memory stream.
 */
package com.calnelor.finance.dvas.util;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.IoUtil;
import cn.hutool.crypto.symmetric.AES;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件的 AES 加解密 (AES/ECB/PKCS5Padding, 密钥为秘钥文本的 UTF-8 字节)
 */
public class EncryptUtils {

    private EncryptUtils() {
    }

    /**
     * 加密源文件写入目标文件, 返回目标文件
     */
    public static File aesEncryptfile(String secretKey, String sourceFilePath, String destinationFilePath) {
        byte[] encrypted = aes(secretKey).encrypt(FileUtil.readBytes(new File(sourceFilePath)));
        return FileUtil.writeBytes(encrypted, new File(destinationFilePath));
    }

    /**
     * 解密流 (读完并关闭), 返回 UTF-8 文本
     */
    public static String aesDecrypt(String secretKey, InputStream inputStream) {
        // Decoding as UTF-8 fits plaintext that was UTF-8 text; binary content should go through
        // aesDecryptInput instead.
        return new String(decrypt(secretKey, inputStream), StandardCharsets.UTF_8);
    }

    /**
     * 解密流 (读完并关闭), 返回明文流
     */
    public static InputStream aesDecryptInput(String secretKey, InputStream inputStream) {
        return new ByteArrayInputStream(decrypt(secretKey, inputStream));
    }

    private static byte[] decrypt(String secretKey, InputStream inputStream) {
        // The true flag closes the caller's stream after reading it to the end.
        return aes(secretKey).decrypt(IoUtil.readBytes(inputStream, true));
    }

    private static AES aes(String secretKey) {
        // AES accepts only 16, 24 or 32 key bytes, so the secret's UTF-8 encoding must have one of
        // those lengths; a multi-byte character counts as several bytes.
        return new AES(secretKey.getBytes(StandardCharsets.UTF_8));
    }
}
