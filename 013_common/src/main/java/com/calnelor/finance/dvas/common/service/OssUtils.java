/*
 * Downloads objects from one configured Aliyun OSS bucket, either to a local file or into memory.
 * Each call builds its own client from the injected endpoint and credentials and shuts it down in
 * finally, so no client is shared between calls.
 */
package com.calnelor.finance.dvas.common.service;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.model.GetObjectRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.StreamUtils;

/**
 * 阿里云 OSS 文件下载
 */
@Component
public class OssUtils {

    private static final Logger log = LoggerFactory.getLogger(OssUtils.class);

    @Value("${oss.endpoint}")
    private String endpoint;

    @Value("${oss.accessKeyId}")
    private String accessKeyId;

    @Value("${oss.accessKeySecret}")
    private String accessKeySecret;

    @Value("${oss.bucket}")
    private String bucket;

    /**
     * 下载 OSS 文件到本地; 失败只记日志
     */
    public void downloadOssFileToLocal(String ossFilePath, String localFilePath) {
        OSS ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
        try {
            ossClient.getObject(new GetObjectRequest(bucket, ossFilePath), new File(localFilePath));
        } catch (Exception e) {
            // Any failure is logged at warn and swallowed, so the caller gets no sign of whether
            // the local file was written.
            log.warn("[oss文件下载到本地异常] e:{}", e);
        } finally {
            ossClient.shutdown();
        }
    }

    /**
     * 按文件id (OSS key) 读取文件内容
     */
    public InputStream downloadInputStream(Long fileId) throws IOException {
        OSS ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
        // The file id's decimal string is the object key, so id 42 reads key "42".
        try (InputStream in = ossClient.getObject(bucket, String.valueOf(fileId)).getObjectContent()) {
            // Copying the whole object into memory before shutdown keeps the returned stream
            // readable after the client and source stream close.
            return new ByteArrayInputStream(StreamUtils.copyToByteArray(in));
        } finally {
            ossClient.shutdown();
        }
    }
}
