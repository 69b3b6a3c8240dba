/*
 * Moves files to and from the bank over HTTP using a caller-supplied session id. upload posts a
 * local file as a multipart form field together with a serial number and a fixed file type, and
 * returns the reply text. download asks for a given date and branches on the fileName response
 * header. Without that header the GBK-decoded reply text is returned, and with it the body is
 * streamed to a file under filePath and its absolute path is returned. A non-200 upload and any
 * download I/O failure surface as a RuntimeException.
 */
package com.calnelor.finance.dvas.api;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.calnelor.finance.dvas.config.ShBankConfig;
import com.calnelor.finance.dvas.utils.ShBankUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 上海银行上传/下载API类
 */
@Service
public class ShBankUploadDownloadApi {

    @Autowired
    ShBankConfig shBankConfig;

    /**
     * 上传文件
     */

    public String upload(String dseSessionId, String filePath, String serialNo) {
        // The configured URL is used as a prefix, so it must already end where a query parameter
        // can follow, and the values are appended without URL encoding.
        String url = shBankConfig.getUploadUrl() + "dse_sessionId=" + dseSessionId + "&serialNo=" + serialNo + "&fileType=01";
        File file = new File(filePath);
        // The file goes out under the form field name "file12" with GBK as the request charset.
        HttpResponse httpResponse = HttpRequest.post(url).form("file12", file).charset("GBK").execute();
        int statusCode = httpResponse.getStatus();
        if (statusCode != 200) {
            throw new RuntimeException("上传返回码不是200,而是" + statusCode);
        }
        String body = httpResponse.body();
        System.out.println(body);
        return body;

    }

    /**
     * 下载文件
     */
    public String download(String dseSessionId, String date, String filePath) {

        // Unlike upload, the serial number is generated here for each call, and the type is fixed
        // at 04.
        String url = shBankConfig.getDownloadUrl() + "dse_sessionId=" + dseSessionId + "&serialNo=" + ShBankUtil.getSerialNo() + "&type=04&date=" + date;
        HttpRequest request = HttpRequest.get(url);
        HttpResponse response = request.execute();
        String fileName = response.header("fileName");

        // With no fileName header the response is treated as text rather than file content.
        if (fileName == null) {
            String body = null;
            try {
                body = new String(response.bodyBytes(), "GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
            System.out.println(body);
            return body;
        } else {
            //下载的直接就是文件本身
            try {
                InputStream in = response.bodyStream();
                // Canonical paths resolve ".." and symbolic links, and the target must lie
                // strictly inside baseDir. A name like "../x" resolves outside and is rejected,
                // and a name that resolves to baseDir itself is rejected too.
                File baseDir = new File(filePath + "/").getCanonicalFile();
                File file = new File(filePath + "/" + fileName);
                File canonicalFile = file.getCanonicalFile();
                if (!canonicalFile.toPath().startsWith(baseDir.toPath()) || canonicalFile.equals(baseDir)) {
                    throw new IOException("下载文件名不合法:" + fileName);
                }
                if (!file.exists()) {
                    // An existing file is kept here and then overwritten from the start by the
                    // FileOutputStream below.
                    file.createNewFile();
                }
                try (FileOutputStream out = new FileOutputStream(file);
                        BufferedInputStream br = new BufferedInputStream(in)) {

                    // Copies in 4 KB chunks until read returns -1 at end of stream, writing only
                    // the len bytes actually read each time.
                    byte b[] = new byte[4096];
                    int len = 0;
                    while ((len = br.read(b)) != -1) {
                        out.write(b, 0, len);
                    }

                    out.flush();
                    out.close();
                    br.close();
                }
                System.out.println("下载文件成功:" + file.getAbsolutePath());
                // Callers get either reply text or a file path from this same method and must tell
                // them apart themselves.
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
    }
}
