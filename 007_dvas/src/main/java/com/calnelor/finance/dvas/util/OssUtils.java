/*
 * Moves files to and from object storage by two routes. Most upload, URL, delete and stream
 * methods go through the injected StorageFactory and identify files by a numeric id. Their
 * requests come from genCommonUploadFileRequest, which fills in the configured app and tenant,
 * user 0, public policy, expiry 365 and overwrite on. The last three methods instead build a
 * direct OSS client from the endpoint and credentials on each call, address objects by path in the
 * bucket, and shut the client down in finally. Most upload helpers log a failure and rethrow it as
 * RuntimeException.
 */
package com.calnelor.finance.dvas.util;

import cn.hutool.core.io.FileUtil;
import cn.hutool.crypto.digest.MD5;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.model.GetObjectRequest;
import com.aliyun.oss.model.OSSObject;
import com.aliyun.oss.model.SimplifiedObjectMeta;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * oss工具类
 */
@Component
public class OssUtils {

    private static final Logger log = LoggerFactory.getLogger(OssUtils.class);

    @Autowired
    private StorageFactory storageFactory;

    @Value(value = "${ucenter.appId}")
    private String appId;

    /**
     * The fixed user id 0 is sent on every storage call, and nothing in this class reassigns it.
     */
    private Long userId = 0L;

    @Value(value = "${ucenter.tenantId}")
    private long tenantId;

    @Value(value = "${oss.endpoint}")
    private String endpoint;

    @Value(value = "${oss.accessKeyId}")
    private String accessKeyId;

    @Value(value = "${oss.accessKeySecret}")
    private String accessKeySecret;

    @Value(value = "${oss.bucket}")
    private String bucket;

    /**
     * Builds a fresh request on each call, so callers can set the stream, name and path without
     * affecting other uploads.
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
     * 二方交互统一访问上传中心oss
     *
     * @param fileName
     * @return
     */
    public String uploadFileByFileName(String fileName) {
        //执行二方交互
        log.info("pre ossUtils.uploadLocalFile filePath:{} ", fileName);
        // The upload runs before the local file is deleted. A failed upload throws before deletion
        // is reached, so the local copy remains.
        Long fileId = uploadLocalFile(fileName);
        FileUtils.deleteDir(fileName);
        //获取上传之后的公有访问路径
        String fileUrl = getFileUrl(fileId);
        log.info("over ossUtils.uploadLocalFile fileId:{},fileUrl:{} ", fileName, fileUrl);
        return fileUrl;
    }

    /*
     * @description 上传文件并返回文件ID
     * @return long
     */
    public Long upload(UploadFileRequest uploadFileRequest) {
        Long fileId = storageFactory.uploadByInputStream(uploadFileRequest);
        return fileId;
    }

    /**
     * Stores the file under a folder built from the suffix, the parent directory and today's date,
     * and keeps the file's own name.
     */
    public Long uploadLocalFile(String localFilePath, String parentDirectoryName, String fileSuffix) {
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

    public Long uploadLocalFile(String localFilePath) {
        try {
            File localFile = new File(localFilePath);
            // Delegates to uploadFileByStream, so the file lands in a new random folder under its
            // own name.
            return uploadFileByStream(new FileInputStream(localFile), localFile.getName());
        } catch (FileNotFoundException ex) {
            log.error("[OSS文件上传发生异常]:", ex);
            throw new RuntimeException(ex);
        }
    }

    public Long uploadLocalOssFile(String ossFilePath, String fileName) {
        URL urlfile = null;
        HttpURLConnection httpUrl = null;
        InputStream inputStream = null;

        try {
            // Fetches the source over HTTP and streams the response straight into storage. The
            // stream is closed in finally whether or not the upload succeeds, and errors on close
            // are only printed.
            urlfile = new URL(ossFilePath);
            httpUrl = (HttpURLConnection) urlfile.openConnection();
            httpUrl.connect();
            inputStream = httpUrl.getInputStream();
            return uploadFileByStream(inputStream, fileName);
        } catch (Exception ex) {
            log.error("[OSS文件上传发生异常]:", ex);
            throw new RuntimeException(ex);
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public String uploadLocalFileAndReturnUrl(String localFilePath, String parentDirectoryName, String fileSuffix) {
        Long fileId = uploadLocalFile(localFilePath, parentDirectoryName, fileSuffix);
        return getFileUrl(fileId);
    }

    public String uploadFileWithDirectory(InputStream inputStream, String url) {
        UploadFileRequest uploadFileRequest = genCommonUploadFileRequest();
        uploadFileRequest.setInputStream(inputStream);
        // The URL must contain '//public/' plus the tenant id and '/'; the text after that marker
        // becomes the storage path. For tenant 7 and ...//public/7/a/b/report.csv, the path is
        // a/b/report.csv and the folder is a/b. The name is a 16-hex MD5 of report plus a fixed
        // suffix, with extension csv. A URL without the marker makes [1] throw, and a path with no
        // '/' makes substring throw.
        String path = url.split("//public/" + tenantId + "/")[1];
        String fileName = new MD5().digestHex16(FileUtil.mainName(path) + "-23#!(llq") + "." + FileUtil.extName(path);
        uploadFileRequest.setFileName(fileName);
        uploadFileRequest.setFilePath(path.substring(0, path.lastIndexOf("/")));
        Long fileId = upload(uploadFileRequest);
        return getFileUrl(fileId);
    }

    public Long uploadFileByStream(InputStream inputStream, String name) {
        try {
            UploadFileRequest uploadFileRequest = genCommonUploadFileRequest();
            uploadFileRequest.setInputStream(inputStream);
            uploadFileRequest.setFileName(name);
            // Each stream upload gets its own random folder, so files with the same name do not
            // collide.
            uploadFileRequest.setFilePath(createUrlPathByUUID());
            return upload(uploadFileRequest);
        } catch (Exception ex) {
            log.error("[OSS文件上传发生异常]:", ex);
            throw new RuntimeException(ex);
        }
    }


    /**
     * The caller supplies the full folder path as is, with no date or random part added.
     */
    public Long uploadFileByStreamAndPath(InputStream inputStream, String name, String path) {
        try {
            UploadFileRequest uploadFileRequest = genCommonUploadFileRequest();
            uploadFileRequest.setInputStream(inputStream);
            uploadFileRequest.setFileName(name);
            uploadFileRequest.setFilePath(path);
            return upload(uploadFileRequest);
        } catch (Exception ex) {
            log.error("[OSS文件上传发生异常]:", ex);
            throw new RuntimeException(ex);
        }
    }

    /*
     * @description  创建路径
     * @return java.lang.String
     */
    public String createUrlPathByUUID() {
        LocalDate now = LocalDate.now();
        String env = System.getProperty("env");
        env = StringUtils.hasLength(env) ? "/" + env : "";
        String uuid = java.util.UUID.randomUUID().toString().replace("-", "");
        // Builds daas/<year>/<month>/<day>/<32-hex uuid> with month and day not zero-padded, so
        // March 5 gives daas/<year>/3/5/<uuid>.
        String folder = "daas/" + now.getYear() + "/" + now.getMonthValue() + "/" + now.getDayOfMonth()
                + "/" + uuid;
        return folder;
    }

    public String createUrlPathByFileType(String parentDirectoryName, String fileSuffix) {
        LocalDate now = LocalDate.now();
        String env = System.getProperty("env");
        env = StringUtils.hasLength(env) ? "/" + env : "";
        // Builds daas/<suffix>/<parent>/<year>/<month>/<day>, so all files of one suffix and
        // parent share one folder per day.
        String folder = "daas/" + fileSuffix + "/" + parentDirectoryName + "/"
                + now.getYear() + "/" + now.getMonthValue() + "/" + now.getDayOfMonth();
        return folder;
    }

    /*
     * @description 通过fileId获取文件公共访问路径
     * @param fileId
     * @return java.lang.String
     */
    public String getFileUrl(long fileId) {
        //注意需要有该权限,公共读取方法
        String fileUrl = storageFactory.getPublicFileUrl(userId, tenantId, fileId);
        return fileUrl;
    }

    /*
     * @description 通过fileId获取带过期时间的文件公共访问路径
     * @param fileId
     * @param expireTime
     * @return java.lang.String
     */
    public String getFileUrl(long fileId,Long expireTime) {
        //注意需要有该权限,公共读取方法
        return storageFactory.getPublicFileUrl(userId, tenantId, fileId,expireTime);
    }


    /*
     * @description 删除文件
     * @param fileId
     * @return void
     */
    public void deleteObject(long fileId) {
        // Deletion is keyed by tenant and file id only, without the user id.
        storageFactory.deleteFile(tenantId, fileId);
    }


    /**
     * 从oss连接中拿到数据
     *
     * @param fileId
     * @return
     * @throws IOException
     */
    public String queryDataFromOss(Long fileId) throws IOException {
        // Reads the whole file into memory with the platform default charset and joins lines with
        // the system separator. Original line endings and any trailing newline are therefore not
        // preserved. Closing the reader also closes the downloaded stream.
        InputStream in = storageFactory.downloadInputStream(userId, tenantId, fileId, null);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            String results = reader.lines().collect(Collectors.joining(
                    System.lineSeparator()));
            return results;
        }
    }

    /**
     * 从oss连接中拿到数据
     *
     * @param fileId
     * @return
     * @throws IOException
     */
    public InputStream downloadInputStream(Long fileId) throws IOException {
        log.info("userId:{},tenantId:{},fileId:{}", userId, tenantId, fileId);
        // Returns the stream still open, and the caller is responsible for closing it.
        InputStream inputStream = storageFactory.downloadInputStream(userId, tenantId, fileId, "");
        return inputStream;
    }

    /**
     * 获取oss文件
     *
     * @return
     */
    public List<String> downloadDvasOssFile(String name) {
        OSS ossClient = null;
        try {
            // Builds a new client on each call and shuts it down in finally. Any error, including
            // a missing object, is logged and returns null, so callers must check for null rather
            // than catch an exception.
            ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);

            // 填写文件完整路径。文件的完整路径中不能包含Bucket名称，例如exampledir/exampleobject.txt。
            OSSObject ossObject = ossClient.getObject(bucket, name);

            // 读取文件内容。
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(ossObject.getObjectContent()))) {
                List<String> list = new ArrayList<>();
                // Collects every line without its line separator. An empty object yields an empty
                // list.
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    list.add(line);
                }
                return list;
            }
        } catch (Exception e) {
            log.error("==x==>获取数据增值oss文件异常{}:", e.getMessage());
            return null;
        } finally {
            if (ossClient != null) {
                ossClient.shutdown();
            }
        }
    }


    /**
     * 下载oss文件到本地
     *
     * @param ossFilePath
     * @param localFileFath
     */
    public void downloadOssFileToLocal(String ossFilePath, String localFileFath) {
        OSS ossClient = null;
        try {
            // Errors are logged and swallowed, so the caller cannot tell from a normal return
            // whether the local file was written.
            ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
            File file = new File(localFileFath);
            ossClient.getObject(new GetObjectRequest(bucket, ossFilePath), file);
        } catch (Exception e) {
            log.warn("[oss文件下载到本地异常] e:{}", e);
            return;
        } finally {
            ossClient.shutdown();
        }
    }

    /**
     * 查看oss文件大小
     * @param ossFilePath
     * @return
     */
    public long queryFileSize(String ossFilePath) {
        long size=0L;
        OSS ossClient = null;
        try {
            ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
            // Reads the size in bytes from the object's metadata without downloading its content.
            // Any failure becomes BusinessCheckException with the file-size error message.
            SimplifiedObjectMeta simplifiedObjectMeta = ossClient.getSimplifiedObjectMeta(bucket, ossFilePath);
            size =simplifiedObjectMeta.getSize();
            return size;
        } catch (Exception e) {
            log.error("[查询oss文件大小失败] e:{}",e);
            throw new BusinessCheckException(Message.QUERY_OSS_FILE_SIZE_ERROR);
        } finally {
            if (ossClient != null) {
                ossClient.shutdown();
            }
        }
    }
}
