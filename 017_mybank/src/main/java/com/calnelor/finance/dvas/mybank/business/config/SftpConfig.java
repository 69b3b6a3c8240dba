/*
 * Binds the sftp.* properties: the host, port, user and password for the SFTP server that
 * whitelist files go to, and the root directory for uploads.
 */
package com.calnelor.finance.dvas.mybank.business.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 网商白名单文件 SFTP 配置
 */
@Data
@Component
@ConfigurationProperties(prefix = "sftp")
public class SftpConfig {

    private String host;

    private int port;

    private String user;

    private String password;

    /**
     * 上传根目录, files go to parentPath/yyyyMMdd/
     */
    private String parentPath;

}
