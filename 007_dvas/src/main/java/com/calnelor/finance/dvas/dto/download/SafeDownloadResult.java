package com.calnelor.finance.dvas.dto.download;

import lombok.Data;

/**
 * 安全下载中心响应: code 为 "1" 表示成功
 */
@Data
public class SafeDownloadResult {

    private String code;

    private String message;
}
