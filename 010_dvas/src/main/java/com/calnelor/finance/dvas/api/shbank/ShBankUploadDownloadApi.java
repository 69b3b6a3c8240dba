/*
 * Moves files to and from the bank platform over HTTP, using a session id obtained from login.
 * upload sends a local file as multipart field "file12" with fileType=01 and returns the response
 * body, raising an error on any non-200 status. download requests type=04 data for a date with a
 * freshly generated serial number. If the response carries a fileName header, download saves the
 * stream into the given directory and returns its absolute path; otherwise it returns the
 * GBK-decoded body as text.
 */
package com.calnelor.finance.dvas.api.shbank;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.calnelor.finance.dvas.config.shbank.ShBankConfig;
import com.calnelor.finance.dvas.utils.ShBankUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @className: ShBankUploadDownloadApi
 * @description: 上海银行上传下载接口
 */
@Service
public class ShBankUploadDownloadApi {

    private static final Logger log = LoggerFactory.getLogger(ShBankUploadDownloadApi.class);

    @Autowired
    ShBankConfig shBankConfig;


    /**
     * 上海银行平台文件上传
     * @param dseSessionId
     * @return
     */
    public String upload(String dseSessionId,String filePath,String serialNo){

        // Parameters are appended directly without URL encoding, so the configured upload URL must
        // already end in a position where a query parameter can follow.
        String url = shBankConfig.getUploadUrl() + "dse_sessionId=" + dseSessionId + "&serialNo=" + serialNo + "&fileType=01";
        File file = new File(filePath);
        // The connect timeout is fixed at 15 seconds, while the read timeout comes from
        // configuration.
        HttpResponse httpResponse = HttpRequest.post(url)
                .form("file12",file)
                .setConnectionTimeout(15 * 1000)
                .timeout(shBankConfig.getFileUploadTimeout())
                .charset("GBK").execute();
        int statusCode = httpResponse.getStatus();
        if(statusCode != 200){
            throw new RuntimeException("上传返回码不是200,而是"+statusCode);
        }
        String body = httpResponse.body();
        System.out.println(body);
        return body;
    }


    /**
     * 上海银行平台文件下载
     * @param dseSessionId
     * @return file Path
     */
    public String download(String dseSessionId,String date,String filePath){
        // The serial number is generated per call here, while upload takes it from the caller.
        String url = shBankConfig.getDownloadUrl() + "dse_sessionId=" + dseSessionId + "&serialNo=" + ShBankUtil.getSerialNo() + "&type=04&date=" + date;
        HttpResponse response = HttpRequest.get(url).execute();

        String fileName = response.header("fileName");
        // Without a fileName header there is no file, so the text body is returned instead;
        // callers must tell a message apart from a saved path.
        if(fileName==null){
            String body = null;
            try {
                body = new String(response.bodyBytes(),"GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
            System.out.println(body);
            return body;
        }

        try {

            InputStream in = response.bodyStream();
            // 只取文件名部分，防止响应头中的路径跳出目标目录
            File file = new File(filePath + "/" + new File(fileName).getName());
            // An existing file is reused, and FileOutputStream truncates it, so the content is
            // overwritten.
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileOutputStream out = new FileOutputStream(file);
                 BufferedInputStream br = new BufferedInputStream(in)) {
                // Copies the stream in 4096-byte chunks until read returns -1.
                byte[] b = new byte[4096];
                int len = 0;
                while ((len = br.read(b)) != -1) {
                    out.write(b, 0, len);
                }
                out.flush();
            }
            System.out.println("下载文件成功:"+file.getAbsolutePath());
            // The same value as a successful upload's return type, but here it is a local path.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }
}
