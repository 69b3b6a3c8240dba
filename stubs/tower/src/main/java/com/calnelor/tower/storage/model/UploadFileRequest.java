/*
 * Stand-in for the tower storage client's upload request: what to store, under which tenant and
 * path.
 */
package com.calnelor.tower.storage.model;

import com.calnelor.tower.file.client.model.Policy;

import java.io.InputStream;

public class UploadFileRequest {

    private String appId;

    private int expires;

    private Policy policy;

    private long tenantId;

    private Long userId;

    private boolean overwrite;

    private InputStream inputStream;

    private String fileName;

    private String filePath;

    private StoredFile file;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }

    public long getTenantId() {
        return tenantId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * The stored file, set by {@code StorageFactory.uploadByInputStream} once the stream is kept.
     */
    public StoredFile getFile() {
        return file;
    }

    public void setFile(StoredFile file) {
        this.file = file;
    }
}
