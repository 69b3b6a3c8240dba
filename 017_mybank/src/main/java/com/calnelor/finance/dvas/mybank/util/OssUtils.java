/*
 * Wraps two routes to object storage. Uploads, URL lookups, deletion and stream downloads by
 * numeric file id go through the injected StorageFactory, and every upload request starts from
 * genCommonUploadFileRequest with the configured app and tenant ids and a user id of 0. Reading
 * lines, downloading to disk and querying size by object key instead build a fresh Aliyun OSS
 * client from the configured endpoint, credentials and bucket on each call, then shut it down in
 * finally. The upload variants differ mainly in how they choose the storage directory, and most
 * return a file id that getFileUrl turns into a public address.
 */
package com.calnelor.finance.dvas.mybank.util;

import cn.hutool.core.io.FileUtil;
import cn.hutool.crypto.digest.MD5;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.model.GetObjectRequest;
import com.aliyun.oss.model.OSSObject;
import com.aliyun.oss.model.SimplifiedObjectMeta;
import com.calnelor.finance.dvas.mybank.enums.Message;
import com.calnelor.finance.dvas.mybank.exception.BusinessCheckException;
import com.calnelor.tower.file.client.model.Policy;
import com.calnelor.tower.storage.StorageFactory;
import com.calnelor.tower.storage.model.UploadFileRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * oss工具类
 *
*/
@Component
public class OssUtils {

    private static final Logger log = LoggerFactory.getLogger(OssUtils.class);

    /**
     * Backs every id-based operation; the methods that take an object key bypass it and use their
     * own OSS client.
     */
    @Autowired
    private StorageFactory storageFactory;

    @Value("${ucenter.appId}")
    private String appId;

    /**
     * Fixed at 0 and never reassigned here; it is sent with uploads, URL lookups and downloads,
     * but not with deleteObject.
     */
    private Long userId = 0L;

    /**
     * Also used by uploadFileWithDirectory to locate the relative path inside an existing URL.
     */
    @Value("${ucenter.tenantId}")
    private long tenantId;

    /**
     * This field and the three below are read only by the methods that build their own OSS client.
     */
    @Value("${oss.endpoint}")
    private String endpoint;

    @Value("${oss.accessKeyId}")
    private String accessKeyId;

    @Value("${oss.accessKeySecret}")
    private String accessKeySecret;

    @Value("${oss.bucket}")
    private String bucket;

    /**
     * Callers must still set the stream, file name and directory on the result. Overwrite is true,
     * so uploading to an existing path and name replaces that file.
     */
    public UploadFileRequest genCommonUploadFileRequest() {
        UploadFileRequest uploadFileRequest = new UploadFileRequest();
        uploadFileRequest.setAppId(appId);
        uploadFileRequest.setExpires(365);
        uploadFileRequest.setPolicy(Policy.PUBLIC_POLICY);
        uploadFileRequest.setTenantId(tenantId);
        uploadFileRequest.setUserId(userId);
        uploadFileRequest.setOverwrite(true);
        return uploadFileRequest;
    }

    /**
     * 上传文件到oss,返回地址
     *
     * @param filePath
     * @return
     */
    public String uploadFileByFileName(String filePath) {
        // The local path is removed after the upload but before the URL lookup. If the upload
        // throws, the delete is skipped; if the lookup fails, the file is already gone.
        log.info("pre ossUtils.uploadLocalFile filePath:{} ", filePath);
        Long fileId = uploadLocalFile(filePath);
        //删除本地文件
        FileUtils.deleteDir(filePath);
        String fileUrl = getFileUrl(fileId);
        log.info("over ossUtils.uploadLocalFile fileId:{},fileUrl:{} ", filePath, fileUrl);
        return fileUrl;
    }

    public Long upload(UploadFileRequest uploadFileRequest) {
        //存储到OSS，并返回文件ID
        return storageFactory.uploadByInputStream(uploadFileRequest);
    }

    /**
     * 指定oss存入位置
     *
     * @param localFilePath
     * @param parentDirectoryName
     * @param fileSuffix
     * @return
     */
    public Long uploadLocalFile(String localFilePath, String parentDirectoryName, String fileSuffix) {
        // Any failure, whether the file is missing or the storage call fails, is logged and
        // rethrown wrapped in a RuntimeException.
        try {
            File localFile = new File(localFilePath);
            UploadFileRequest uploadFileRequest = genCommonUploadFileRequest();
            uploadFileRequest.setInputStream(new FileInputStream(localFile));
            uploadFileRequest.setFileName(localFile.getName());
            uploadFileRequest.setFilePath(createUrlPathByFileType(parentDirectoryName, fileSuffix));
            return upload(uploadFileRequest);
        } catch (Exception ex) {
            log.error("[OSS文件上传发生异常]:", ex);
            throw new RuntimeException(ex);
        }
    }


    /**
     * Only FileNotFoundException is handled here; uploadFileByStream logs and wraps its own
     * failures, so callers always receive a RuntimeException.
     */
    public Long uploadLocalFile(String localFilePath) {
        try {
            File localFile = new File(localFilePath);
            return uploadFileByStream(new FileInputStream(localFile), localFile.getName());
        } catch (FileNotFoundException ex) {
            log.error("[OSS文件上传发生异常]:", ex);
            throw new RuntimeException(ex);
        }
    }

    public String uploadLocalFileAndReturnUrl(String localFilePath, String parentDirectoryName, String fileSuffix) {
        Long fileId = uploadLocalFile(localFilePath, parentDirectoryName, fileSuffix);
        return getFileUrl(fileId);
    }

    /**
     * 上传到指定路径
     *
     * @param inputStream
     * @param url
     * @return
     */
    public String uploadFileWithDirectory(InputStream inputStream, String url) {
        // The url must contain "//public/<tenantId>/" followed by a path with at least one slash.
        // Otherwise the [1] index or the substring call throws.
        UploadFileRequest uploadFileRequest = genCommonUploadFileRequest();
        uploadFileRequest.setInputStream(inputStream);
        // 截取文件相对路径
        String path = url.split("//public/" + tenantId + "/")[1];
        // 重新定义文件名
        uploadFileRequest.setFileName(new MD5().digestHex16(FileUtil.mainName(path) + "-23#!(llq") + "." + FileUtil.extName(path));
        uploadFileRequest.setFilePath(path.substring(0, path.lastIndexOf("/")));

        Long fileId = upload(uploadFileRequest);
        return getFileUrl(fileId);
    }

    /**
     * 通过文件流上传
     *
     * @param inputStream
     * @param name
     * @return
     */
    public Long uploadFileByStream(InputStream inputStream, String name) {
        // Each call gets a new UUID folder, so two uploads with the same name do not overwrite
        // each other despite the overwrite flag.
        try {
            UploadFileRequest uploadFileRequest = genCommonUploadFileRequest();
            uploadFileRequest.setInputStream(inputStream);
            uploadFileRequest.setFileName(name);
            uploadFileRequest.setFilePath(createUrlPathByUUID());
            return upload(uploadFileRequest);
        } catch (Exception ex) {
            log.error("[OSS文件上传发生异常]:", ex);
            throw new RuntimeException(ex);
        }
    }

    /**
     * 为oss文件生成随机存储目录
     *
     * @return
     */
    public String createUrlPathByUUID() {
        // Month and day are not zero-padded. For month 3, day 5 the result is "daas/<year>/3/5/"
        // followed by 32 hex characters, the 36-character UUID minus its four hyphens.
        LocalDate now = LocalDate.now();
        String uuid = UUID.randomUUID().toString().replace("-", "");
        return "daas/" + now.getYear() + "/" + now.getMonthValue() + "/" + now.getDayOfMonth() + "/" + uuid;
    }

    /**
     * 创建按照指定类型分类的url路径
     *
     * @return
     */
    public String createUrlPathByFileType(String parentDirectoryName, String fileSuffix) {
        // The suffix comes before the parent directory name. For suffix "csv" and parent "report"
        // on month 3, day 5, this gives "daas/csv/report/<year>/3/5".
        LocalDate now = LocalDate.now();
        return "daas/" + fileSuffix + "/" + parentDirectoryName + "/" + now.getYear() + "/" + now.getMonthValue() + "/" + now.getDayOfMonth();
    }


    /**
     * 查询文件的公开访问地址
     *
     * @param fileId
     * @return
     */
    public String getFileUrl(long fileId) {
        // Resolves the address under the same fixed user id and configured tenant used when
        // uploading.
        return storageFactory.getPublicFileUrl(userId, tenantId, fileId);
    }

    /**
     * 查询带过期时间的文件访问地址
     * @param fileId
     * @return
     */
    public String getFileUrl(long fileId, Long expireTime) {
        // Same lookup as the single-argument version, with expireTime passed straight through to
        // the storage call.
        return storageFactory.getPublicFileUrl(userId, tenantId, fileId, expireTime);
    }


    /**
     * 物理删除
     *
     * @param fileId
     */
    public void deleteObject(long fileId) {
        // Uses only the tenant and file id.
        storageFactory.deleteFile(tenantId, fileId);
    }

    /**
     * 查询oss上的文件数据
     *
     * @param fileId
     * @return
     * @throws IOException
     */
    public String queryDataFromOss(Long fileId) throws IOException {
        // The try-with-resources closes the reader and with it the downloaded stream. Bytes are
        // decoded with the platform default charset, and lines are rejoined with the platform
        // separator, so a trailing newline is dropped.
        InputStream in = storageFactory.downloadInputStream(userId, tenantId, fileId, null);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            return reader.lines()
                    .collect(Collectors.joining(System.lineSeparator()));
        }
    }

    /**
     * 通过文件id下载输入流
     *
     * @param fileId
     * @return
     * @throws IOException
     */
    public InputStream downloadInputStream(Long fileId) throws IOException {
        log.info("userId:{},tenantId:{},fileId:{}", userId, tenantId, fileId);
        // The caller owns the returned stream and must close it.
        return storageFactory.downloadInputStream(userId, tenantId, fileId, "");
    }

    /**
     * 获取daas到数据需要处理oss文件
     *
     * @return
     */
    public List<String> downloadDvasOssFile(String name) {
        // Returns null on any failure instead of throwing, and an empty list for an empty object,
        // so callers must check for null. Only the exception message is logged.
        List<String> dataList = null;
        OSS ossClient = null;
        BufferedReader reader = null;
        try {
            // 创建OSSClient实例
            ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
            // ossObject包含文件内容
            OSSObject ossObject = ossClient.getObject(bucket, name);
            // 读取文件内容
            reader = new BufferedReader(new InputStreamReader(ossObject.getObjectContent()));
            dataList = new ArrayList<>();
            // Collects lines in order until readLine returns null at end of stream; line
            // terminators are not kept.
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                dataList.add(line);
            }
        } catch (Exception e) {
            dataList = null;
            log.error("==x==>获取数据增值oss文件异常{}:", e.getMessage());
        } finally {
            // 数据读取完成后，获取的流必须关闭；关闭OSSClient
            if (reader != null) {
                // Closing the reader also closes the object content stream. An error on close is
                // ignored so that client shutdown still runs.
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (ossClient != null) {
                ossClient.shutdown();
            }
        }
        return dataList;
    }

    /**
     * 下载oss文件到本地
     *
     * @param ossFilePath
     * @param localFileFath
     */
    public void downloadOssFileToLocal(String ossFilePath, String localFileFath) {
        // Failures are logged at warn level and swallowed, so the caller gets no signal and must
        // check the local file itself.
        OSS ossClient = null;
        try {
            ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
            File file = new File(localFileFath);
            // 下载OSS文件到本地文件。如果指定的本地文件存在会覆盖，不存在则新建。
            ossClient.getObject(new GetObjectRequest(bucket, ossFilePath), file);
        } catch (Exception e) {
            log.warn("[oss文件下载到本地异常] e:{}", e);
            return;
        } finally {
            ossClient.shutdown();
        }
    }

    /**
     * 查询oss文件大小
     *
     * @return
     */
    public long queryFileSize(String ossFilePath) {
        // Unlike downloadDvasOssFile, a failure here is turned into a BusinessCheckException with
        // QUERY_OSS_FILE_SIZE_ERROR rather than a default value.
        long size = 0;
        OSS ossClient = null;
        try {
            // 创建OSSClient实例。
            ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
            SimplifiedObjectMeta simplifiedObjectMeta = ossClient.getSimplifiedObjectMeta(bucket, ossFilePath);
            size = simplifiedObjectMeta.getSize();
        } catch (Exception e) {
            log.error("[查询oss文件大小失败] e:{}", e);
            throw new BusinessCheckException(Message.QUERY_OSS_FILE_SIZE_ERROR);
        } finally {
            if (ossClient != null) {
                ossClient.shutdown();
            }
        }
        return size;
    }
}
