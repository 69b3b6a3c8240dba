/*
 * Holds the Shanghai bank electronic-bill front server settings and builds the session, request,
 * upload, download and sign-off servlet URLs on one base URL, which becomes the mock server when
 * mocking is enabled.
 */
package com.calnelor.finance.dvas.config.shbank;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 *
 * @program: ShBankConfig
 * @description: 上海银行电票票据接口相关配置
 */
@Data
@Component
public class ShBankConfig{
    @Value("${shbank.mock_enable:}")
    private boolean mockEnable;

    @Value("${shbank.mock_server:}")
    private String mockServer;

    @Value("${shbank.front_server_ip:}")
    private String ipAddress;

    @Value("${shbank.socket_port:}")
    private int socketport;

    @Value("${shbank.username:}")
    private String username;

    @Value("${shbank.password:}")
    private String password;

    @Value("${shbank.trans_port:}")
    private int port;

    @Value("${shbank.timeout:}")
    private int timeout;

    /**
     * Unlike the other fields this has no default, so startup fails if shbank.file_upload_timeout
     * is missing; the same holds for file_notice_period.
     */
    @Value("${shbank.file_upload_timeout}")
    private int fileUploadTimeout;

    @Value("${shbank.file_notice_period}")
    private int fileNoticePeriod;

    public static final String SUCCESS_CODE = "0";

    private static final String BUS_APP_NO = "busAppNo";

    public static String getBusAppNo(){
        return BUS_APP_NO;
    }

    private String getHostUrl(){
        if (isMockEnable()) {
            return getMockServer();
        }
        return "http://" + getIpAddress() + ":" + getPort();
    }

    /**
     * Each URL ends in ? so callers can append query parameters directly.
     */
    public String getLoginUrl(){
        return getHostUrl() + "/CM/APISessionReqServlet?";
    }

    public String getRequestUrl(){
        return getHostUrl() + "/CM/APIReqServlet?";
    }

    public String getUploadUrl(){
        return getHostUrl() + "/CM/APIUploadUNFileServlet?";
    }

    public String getDownloadUrl(){
        return getHostUrl() + "/CM/APIDownLoadUNFileServlet?";
    }

    /**
     * 退出连接
     */
    public String getSignOffUrl(){
        return getHostUrl() + "/CM/APISignOffReqServlet?";
    }

    public static String getSuccessCode(){
        return SUCCESS_CODE;
    }
}
