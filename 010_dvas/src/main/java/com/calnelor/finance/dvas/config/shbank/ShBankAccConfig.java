/*
 * Holds the Shanghai bank electronic-bill accounting service settings and builds its base URLs,
 * deferring to ShBankConfig's mock switch so one flag redirects both services. It also turns the
 * configured PFX certificate path into an absolute file path on first use and caches it.
 */
package com.calnelor.finance.dvas.config.shbank;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.StrUtil;

import java.io.File;
import java.io.InputStream;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.ResourceUtils;

/**
 *
 * @program: ShBankAccConfig
 * @description: 上海银行电票帐务服务接口相关配置
 */
@Data
@Component
public class ShBankAccConfig {

    private static final Logger log = LoggerFactory.getLogger(ShBankAccConfig.class);
    /**
     * Only its mock flag and mock server are read here; they override this class's own host and
     * port.
     */
    @Autowired
    ShBankConfig shBankConfig;

    @Value("${shbank.acc_server_ip:}")
    private String ipAddress;

    @Value("${shbank.acc_server_port:}")
    private int port;

    @Value("${shbank.acc_customer:}")
    private String customer;

    @Value("${shbank.acc_key:}")
    private String key;

    @Value("${shbank.acc_pfx_path:}")
    private String pfxPath;

    // 存放供业务系统使用的绝对路径
    private String absolutePfxPath;

    @Value("${shbank.acc_pfx_pwd:}")
    private String pfxPwd;

    @Value("${shbank.acc_custom_manager_no:}")
    private String customManagerNo;

    @Value("${shbank.acc_institution_no:}")
    private String institutionNo;

    public static final String SUCCESS_CODE = "00000000";

    public static final String OPEN_ACCOUNT_SUCCESS_CODE = "00000001";

    public String getHttpHostUrl(){
        if (shBankConfig.isMockEnable()) {
            return shBankConfig.getMockServer();
        }
        return "http://" + getIpAddress() + ":" + getPort();
    }

    public String getHttpsHostUrl(){
        if (shBankConfig.isMockEnable()) {
            return shBankConfig.getMockServer();
        }
        return "https://" + getIpAddress() + ":" + getPort();
    }

    /**
     * Replaces the Lombok getter, so callers get the resolved absolute path rather than the raw
     * property.
     */
    public String getPfxPath(){
        if (StrUtil.isEmpty(absolutePfxPath)) {
            try {
                //读取编译后的资源文件，并写入新文件到文件目录
                InputStream inputStream = this.getClass().getResourceAsStream(File.separatorChar + pfxPath);
                // 相对路径以当前工作目录为准
                File file = new File(pfxPath);
                // The classpath resource is copied to pfxPath relative to the working directory;
                // any read or write failure drops into the fallback below.
                file = FileUtil.writeFromStream(inputStream, file);
                absolutePfxPath = file.getAbsolutePath();
            } catch (Exception e) {
                try {
                    log.error("[上海银行]-pfx证书不存在", e);
                    //用the system resource loader把此classpath资源转换成一个Resource对象，
                    //然后从中得到包含获取文件（类路径上的绝对文件路径）
                    File pfxfile = ResourceUtils.getFile(String.format("classpath:%s", pfxPath));
                    // ResourceUtils.getFile only succeeds when the classpath resource sits on the
                    // file system, not inside a jar.
                    absolutePfxPath = pfxfile.getAbsolutePath();
                    log.info("[生成文件绝对路径] path:{}", absolutePfxPath);
                } catch (Exception ex) {
                    // 忽略，返回未解析的路径
                }
            }
        }
        // Null or empty if both attempts failed, and the next call tries again.
        return absolutePfxPath;
    }

    public static String getSuccessCode(){
        return SUCCESS_CODE;
    }

    public String getChannelId(){
        return customer;
    }
}
