/*
 * Holds one OSS client for a single configured bucket. The client is built once after Spring
 * injects the endpoint, credentials and bucket. init must have run before any other method; only
 * getPublicAccessUrl works without the client, because it reads just the endpoint and bucket. The
 * upload methods set the Standard storage class and an ACL in the object metadata, and both return
 * an empty string rather than a location.
 */
package com.calnelor.finance.dvas.util;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.model.CannedAccessControlList;
import com.aliyun.oss.model.GetObjectRequest;
import com.aliyun.oss.model.ObjectAcl;
import com.aliyun.oss.model.ObjectMetadata;
import com.aliyun.oss.model.PutObjectRequest;
import com.aliyun.oss.model.PutObjectResult;
import com.aliyun.oss.model.StorageClass;

import java.io.File;
import java.net.URL;
import java.util.Date;

import javax.annotation.PostConstruct;

import lombok.Getter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class OssDaasUtils {

    private static final Logger log = LoggerFactory.getLogger(OssDaasUtils.class);

    @Value(value = "${oss.endpoint}")
    private String endpoint;

    @Value(value = "${oss.accessKeyId}")
    private String accessKeyId;

    @Value(value = "${oss.accessKeySecret}")
    private String accessKeySecret;

    @Value(value = "${oss.bucket}")
    private String bucket;

    @Getter
    private OSS ossClient;

    /**
     * Runs after property injection. The client is stored in the field and also exposed through
     * the Lombok getter.
     */
    @PostConstruct
    public OSS init() {
        ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
        return ossClient;
    }


    /**
     * 上传本地文件
     * 例如
     * String filePath = "E:\\Default.rdp";
     * String key = "helloTest.rdp";
     *
     * @param localFilePath 本地文件路径
     * @param ossPath       OSS路径
     * @return
     */
    public String uploadLocalFileByPath(String localFilePath, String ossPath, CannedAccessControlList acl) {
        // 创建PutObjectRequest对象。
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, ossPath, new File(localFilePath));
        // 如果需要上传时设置存储类型和访问权限，请参考以下示例代码。
        ObjectMetadata metadata = new ObjectMetadata();
        // The storage class is set as a raw header. A null acl falls back to public-read here,
        // whereas uploadLocalFileByFile falls back to the bucket default.
        metadata.setHeader("x-oss-storage-class", StorageClass.Standard.toString());
        if (acl == null) {
            metadata.setObjectAcl(CannedAccessControlList.PublicRead);
        } else {
            metadata.setObjectAcl(acl);
        }
        putObjectRequest.setMetadata(metadata);
        PutObjectResult putObjectResult = ossClient.putObject(putObjectRequest);
        String eTag = putObjectResult.getETag();

        return "";
    }

    /**
     * 上传本地文件
     * 例如
     * String filePath = "E:\\Default.rdp";
     * String key = "helloTest.rdp";
     *
     * @param file    File
     * @param ossPath OSS路径
     * @return
     */
    public String uploadLocalFileByFile(File file, String ossPath, CannedAccessControlList acl) {
        // 创建PutObjectRequest对象。
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, ossPath, file);
        // 如果需要上传时设置存储类型和访问权限，请参考以下示例代码。
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setHeader("x-oss-storage-class", StorageClass.Standard.toString());
        if (acl == null) {
            // With a null acl, Default makes the object inherit the bucket's ACL.
            metadata.setObjectAcl(CannedAccessControlList.Default);
        } else {
            metadata.setObjectAcl(acl);
        }
        putObjectRequest.setMetadata(metadata);
        PutObjectResult putObjectResult = ossClient.putObject(putObjectRequest);

        return "";
    }

    /**
     * 下载文件
     *
     * @param ossPath   OSS路径
     * @param localPath 本地路径
     */
    public boolean downloadFile(String ossPath, String localPath) {
        // Writes the object to localPath. Failures reach the caller as exceptions from the client,
        // so the method can only return true.
        ossClient.getObject(new GetObjectRequest(bucket, ossPath), new File(localPath));
        return true;
    }


    /**
     * 删除文件
     */
    public boolean deleteFile(String ossPath) {
        ossClient.deleteObject(bucket, ossPath);
        return true;
    }

    /**
     * 公共读取文件路径
     *
     * @return
     */
    public String getPublicAccessUrl(String ossPath) {
        String[] s = endpoint.split("//");
        String url = "https://" + bucket + "." + s[1] + "/" + ossPath;
        return url;
    }

    /**
     * 获取临时授权地址,无需授权便可直接读取oss文件
     *
     * @return
     */
    public String getPrivateAccessUrl(String ossPath, Long expiredTime) {
        // 设置URL过期时间。
        Date expiration = new Date(new Date().getTime() + expiredTime);
        // 生成URL
        URL url = ossClient.generatePresignedUrl(bucket, ossPath, expiration);
        // 签名参数不写入日志
        log.info("【获取私有文件访问路径】url:{}", url.getPath());
        // expiredTime is milliseconds added to the current time, so 3600000 gives a URL valid for
        // one hour. The signing parameters appear only in the returned text; the log above records
        // just the path.
        return url.toString();
    }

    public String getOssFileAclInfo(String ossPath) {
        // Returns the permission of the object's ACL as text.
        ObjectAcl objectAcl = ossClient.getObjectAcl(bucket, ossPath);
        return objectAcl.getPermission().toString();
    }
}
