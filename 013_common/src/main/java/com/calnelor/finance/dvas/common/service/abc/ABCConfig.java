/*
 * Spring component that exposes four abc.* properties injected by @Value. None of them has a
 * default, so each one must be present in the configuration for the bean to be created.
 */
package com.calnelor.finance.dvas.common.service.abc;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 农行 SDK 配置: 密钥, 地址文件名 (从 OSS 的 ossPath 下载到工作目录), 农行接口地址
 */
@Component
public class ABCConfig {

    @Value("${abc.key}")
    private String key;

    @Value("${abc.address}")
    private String address;

    @Value("${abc.abcUrl}")
    private String abcUrl;

    /**
     * Read-only after injection; the class exposes getters only.
     */
    @Value("${abc.ossPath}")
    private String ossPath;

    public String getKey() {
        return key;
    }

    public String getAddress() {
        return address;
    }

    public String getAbcUrl() {
        return abcUrl;
    }

    public String getOssPath() {
        return ossPath;
    }
}
