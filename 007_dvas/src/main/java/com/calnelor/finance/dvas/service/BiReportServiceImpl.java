/*
 * Requests a PDF report for a tax number from a remote report service, waits until it is ready,
 * then downloads it, encrypts it with the funder's key, uploads it to object storage and returns
 * the file id, URL and MD5. The main path is fetchReport, which calls applyQueryReport to submit
 * the job and get a task id, then buildBiReport. buildBiReport polls the job's status, fetches the
 * bytes, writes and encrypts local files, and uploads the encrypted one. Every remote call carries
 * the app token from getHeaderParam or getByteReport. Helpers that write report content as
 * Word-style files sit beside this flow.
 */
package com.calnelor.finance.dvas.service;

import cn.hutool.core.io.IoUtil;
import cn.hutool.core.thread.ThreadUtil;
import cn.hutool.crypto.SecureUtil;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.calnelor.finance.dvas.api.invoicePool.GenCsvFileResult;
import com.calnelor.finance.dvas.entity.FunderInfo;
import com.calnelor.finance.dvas.enums.Message;
import com.calnelor.finance.dvas.exception.BusinessCheckException;
import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.repository.FunderInfoMapper;
import com.calnelor.finance.dvas.util.EncryptUtils;
import com.calnelor.finance.dvas.util.FileUtils;
import com.calnelor.finance.dvas.util.HttpUtils;
import com.calnelor.finance.dvas.util.OssUtils;
import com.calnelor.finance.dvas.util.UcenterTokenHelper;
import com.calnelor.tenant.security.token.domain.UserType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Registered as the bean "biReportService".
 */
@Service("biReportService")
public class BiReportServiceImpl {

    private static final Logger log = LoggerFactory.getLogger(BiReportServiceImpl.class);

    /**
     * Base address that is put before each API path constant below.
     */
    @Value("${bi.biHost}")
    private String biHost;

    public static final String BI_API_COMMIT_REQUEST = "/api/report/pentaho/public/report_engine/v1/applyRequest";
    /**
     * The %s in this path and the next is filled with the task id that applyQueryReport returns.
     */
    public static final String BI_API_POLL_STATUS = "/api/report/pentaho/public/report_engine/v1/status/%s";
    public static final String BI_API_GET_RESPONSE = "/api/report/pentaho/public/report_engine/v1/execute/%s";
    /**
     * Polling limit in milliseconds; the timeout message gets POLL_MAX_MILLIS/60000, so 60000 is
     * reported as 1.
     */
    public static final int POLL_MAX_MILLIS = 60000;
    /**
     * Each poll round sleeps this long before its request, so a 60000 ms limit allows about twelve
     * status requests.
     */
    public static final long POLL_INTERVAL_MILLIS = 5000;
    public static final String RESPONSE_STATUS_OK = "000000";

    @Autowired
    private UcenterTokenHelper ucenterTokenHelper;

    @Autowired
    private FunderInfoMapper funderInfoMapper;

    @Autowired
    private OssUtils ossUtils;

    /**
     * Any exception becomes DvasServiceException with BI_REPORT_ERR, including poll timeouts and a
     * null funder record, which fails at getFileSecretKey. The report job is submitted before the
     * funder is loaded.
     */
    public GenCsvFileResult fetchReport(String taxNum, Long funderRecordId) {

        try {
            String taskId = applyQueryReport(taxNum);
            FunderInfo funderInfo = funderInfoMapper.selectById(funderRecordId);
            return buildBiReport(taskId, taxNum, funderInfo.getFileSecretKey(),funderInfo.getRecordId().toString());
        } catch (Exception e) {
            throw new DvasServiceException(e, Message.BI_REPORT_ERR);
        }
    }

    /**
     * 提交请求
     */
    public String applyQueryReport(String taxNum) {
        // The JSON body has the form {"code":..., "type":"PDF", "curPage":"1", "curPageSize":"10",
        // "params":{"taxno":taxNum}}.
        HashMap<String, Object> paramMap = Maps.newHashMap();
        paramMap.put("code", "daas_feiran");
        paramMap.put("type", "PDF");
        paramMap.put("curPage", "1");
        paramMap.put("curPageSize", "10");
        HashMap<String, Object> params = Maps.newHashMap();
        params.put("taxno", taxNum);
        paramMap.put("params", params);
        String requestURL = biHost + BI_API_COMMIT_REQUEST;
        Gson gson = new Gson();
        String responseString = HttpUtils.doPostJson(requestURL, gson.toJson(paramMap), getHeaderParam());
        Map<String, Object> commitRequestData = new HashMap<>();
        // The response must hold a "result" object with a "uuid". That value is the task id used
        // by the status and download paths.
        commitRequestData = gson.fromJson(responseString, commitRequestData.getClass());
        Map<String, Object> result = (Map<String, Object>) commitRequestData.get("result");
        return result.get("uuid").toString();
    }

    /**
     * A new map is built on each call, so the token is fetched again each time.
     */
    public Map<String, String> getHeaderParam() {
        Map<String, String> headerParam = new HashMap<>();
        headerParam.put("Content-Type", "application/json");
        headerParam.put("x-app-token", ucenterTokenHelper.getUcenterToken());
        return headerParam;
    }

    /**
     * 生成PDF
     */
    private GenCsvFileResult buildBiReport(String taskId, String taxNum, String secretKey, String platformId) throws IOException, InterruptedException {
            //生成可以下载的url,加密流上传文件,生成GenCsvFileResult
            Map<String, String> headerParam = getHeaderParam();
            // A timeout or FAILED status from polling escapes this method and reaches fetchReport,
            // and so does a failure after polling, rethrown below as BI_REPORT_ERR.
            pollStatusUntilFinished(taskId, System.currentTimeMillis(), headerParam);
            //原始的PDF文件名
            StringBuilder originFilePath = new StringBuilder();
            // Local names in the working directory: taxNum-taskId-millis.pdf, for example
            // "9-ab-1000.pdf". Each name reads the clock on its own, so the two timestamps may
            // differ.
            originFilePath.append(taxNum).append("-").append(taskId).append("-").append(System.currentTimeMillis()).append(".").append("pdf");
            //加密后的PDF文件名
            StringBuilder encryptFilePath = new StringBuilder();
            // Gives, for example, "9-ab-1001secret.pdf". The MD5 is taken from this encrypted
            // file, not from the original PDF.
            encryptFilePath.append(taxNum).append("-").append(taskId).append("-").append(System.currentTimeMillis()).append("secret").append(".").append("pdf");
            String fileUrl="";
            // The order is fixed: download, then encrypt, then hash and upload the encrypted file,
            // then ask storage for a URL for the returned id.
            try {
                //获取PDF流并生成PDF文件
                this.getPDFReport(taskId, originFilePath.toString());
                //加密文件
                File secretFile = EncryptUtils.aesEncryptfile(secretKey, originFilePath.toString(), encryptFilePath.toString());
                //返回加密文件的MD5摘要
                String md5Digest = SecureUtil.md5(secretFile);
                //将加密文件上传到oss
                long fileId = ossUtils.uploadLocalFile(secretFile.getPath());
                //生成下载链接
                fileUrl = ossUtils.getFileUrl(fileId);
                //封装结果
                GenCsvFileResult genCsvFileResult=new GenCsvFileResult(platformId,taxNum,secretKey);
                genCsvFileResult.setFileId(String.valueOf(fileId));
                genCsvFileResult.setFileUrl(fileUrl);
                genCsvFileResult.setMd5Digest(md5Digest);
                log.info("GenCsvFileResult fileId:{}, fileUrl:{}",genCsvFileResult.getFileId(),genCsvFileResult.getFileUrl());
                return genCsvFileResult;

            } catch (Exception e) {
                log.error("[buildBiReport 异常] e:{}", e);
                throw new DvasServiceException(e, Message.BI_REPORT_ERR);
            } finally {
                //删除原先文件释放磁盘空间
                FileUtils.deleteDir(originFilePath.toString());
                // Both local files are removed whether or not the upload succeeded.
                FileUtils.deleteDir(encryptFilePath.toString());
            }

    }

    /**
     * Copies the stored object with this id into the given file and returns that same File. An
     * IOException from opening the download is rethrown unchecked.
     */
    public File downloadPicFile(File file, Long fileId) {
        InputStream inputStreamTxt = null;
        try {
            inputStreamTxt = ossUtils.downloadInputStream(fileId);
        } catch (IOException e) {
            e.printStackTrace();
            throw new UncheckedIOException(e);
        }
        FileUtils.generationFile(inputStreamTxt, file);
        return file;
    }

    /**
     * Calls itself once per round. Each round first checks the elapsed time against beginTime,
     * then sleeps, then reads the status. A status other than FINISHED, FAILED, QUEUED or WORKING
     * ends polling without an error.
     */
    public void pollStatusUntilFinished(String taskId, long beginTime, Map<String, String> headerParam) {
        // 轮询超时
        if ((System.currentTimeMillis() - beginTime) > POLL_MAX_MILLIS) {
            throw new BusinessCheckException(Message.BI_REPORT_TIMEOUT_ERR,POLL_MAX_MILLIS/60000);
        }
        // sleep x 秒
        ThreadUtil.safeSleep(POLL_INTERVAL_MILLIS);
        // 构造请求
        String url = biHost + String.format(BI_API_POLL_STATUS, taskId);
        Map<String, Object> result = httpGetByUrl(url, headerParam);
        // The "result" map returned by httpGetByUrl must contain "status", which is compared
        // against the helpers at the end of this class.
        String status=result.get("status").toString();
        if (this.isFinished(status)) {
            return;
        }
        if (this.isFailed(status)) {
            throw new BusinessCheckException(Message.BI_REPORT_GENERATE_ERR);
        }
        // 其他状态，轮询
        if (this.isProcessing(status)) {
            pollStatusUntilFinished(taskId, beginTime, headerParam);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> httpGetByUrl(String url, Map<String, String> headerParam) {
        Gson gson = new Gson();
        String response = null;
        try {
            response = HttpUtils.doGet(url, headerParam, Maps.newHashMap());
        } catch (Exception e) {
            log.error(" error:{}", e);
            throw new DvasServiceException(e, Message.BI_REPORT_ERR);
        }
        Map<String, Object> commitRequestData = new HashMap<>();
        // If the GET failed, the error is thrown above, so only a returned response is parsed.
        commitRequestData = gson.fromJson(response, commitRequestData.getClass());
        Map<String, Object> result = (Map<String, Object>) commitRequestData.get("result");
        return result;
    }

    /**
     * Downloads the report output as text and removes its XHTML doctype and XML declaration. It
     * then writes the rest through createWordFile and returns that file name, or null if writing
     * fails.
     */
    private String responseResource(String taskId) throws IOException {

        String url = biHost + String.format(BI_API_GET_RESPONSE, taskId);
        String content = null;
        try {
            content = HttpUtils.doGet(url, getHeaderParam(), Maps.newHashMap());
        } catch (Exception e) {
            log.error(" error:{}", e);
            throw new IOException(e);
        }
        String xmlReplace = "<!DOCTYPE html\n" +
                "     PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\"\n" +
                "     \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">";
        // replaceAll takes a regex, so the question marks are escaped here. In the doctype pattern
        // above, the unescaped dots match any character, which still includes the literal text.
        String versionReplace = "<\\?xml version=\"1.0\" encoding=\"UTF-8\"\\?>";
        content = content.replaceAll(xmlReplace, "");
        content = content.replaceAll(versionReplace, "");

        String fileName = taskId + "-" + System.currentTimeMillis() + ".docx";
        return createWordFile(fileName, content);
    }

    /**
     * Reads the report as raw bytes over HttpURLConnection. The token is sent both as a header
     * named by UserType.APPID.tokenKey() and as a cookie with that name. An HTTP error status
     * makes getInputStream throw, which is wrapped as BI_REPORT_ERR.
     */
    public byte[] getByteReport(String taskId){
        String urlStr = biHost + String.format(BI_API_GET_RESPONSE, taskId);
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        byte[] getData=new byte[0];
        try {
            // 建立链接
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            // 连接超时时间
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty(UserType.APPID.tokenKey(), ucenterTokenHelper.getUcenterToken());
            conn.setRequestProperty("cookie",UserType.APPID.tokenKey()+"="+ucenterTokenHelper.getUcenterToken());
            // 二进制数据
            inputStream = conn.getInputStream();
            getData = readInputStream(inputStream);
            inputStream.close();
            return getData;
        }
        catch (Exception e){
            log.warn("[调用服务响应失败-调用BI报告接口响应异常] e:{}",e);
            throw new DvasServiceException(e, Message.BI_REPORT_ERR);
        }
        finally {
            // Closes the stream again if an exception skipped the close inside the try, then drops
            // the connection.
            IoUtil.close(inputStream);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Writes the whole downloaded byte array to fileName and replaces any existing file.
     */
    public void getPDFReport(String taskId,String fileName) throws Exception {
        byte[] getData=this.getByteReport(taskId);
        File file = new File(fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(getData);
        }
    }

    /**
     * Writes the text of every page, ordered by position on the page, to a UTF-8 text file named
     * like the PDF with ".doc", for example a/r.pdf to a/r.doc. The name must contain a dot,
     * because lastIndexOf returning -1 makes substring throw.
     */
    public void pdf2Word(String pdfFileName) throws IOException {
        PDDocument doc = PDDocument.load(new File(pdfFileName));
        int pagenumber = doc.getNumberOfPages();
        String pdfName = pdfFileName.substring(0, pdfFileName.lastIndexOf("."));
        String wordFileName = pdfName + ".doc";
        File wordFile = new File(wordFileName);
        if (!wordFile.exists()) {
            wordFile.createNewFile();
        }
        try (FileOutputStream fos = new FileOutputStream(wordFileName);Writer writer = new OutputStreamWriter(fos, "UTF-8")) {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setSortByPosition(true);
            stripper.setStartPage(1);
            stripper.setEndPage(pagenumber);
            stripper.writeText(doc, writer);
            writer.close();
            System.out.println("pdf转换word成功！");
        } catch (IOException e) {
            log.error("[pdf2Word 异常] e:{}",e);
            throw e;
        } finally {
            doc.close();
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. The caller's stream is left
     * open.
     */
    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        return bos.toByteArray();
    }

    /**
     * Puts the content bytes, encoded with the charset from HttpUtils, into one stream called
     * "WordDocument" inside a new OLE2 container file. Any exception returns null instead of
     * throwing.
     */
    public static String createWordFile(String fileName, String content) {
        POIFSFileSystem poifsFileSystem = null;
        FileOutputStream fileOutputStream = null;

        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                    content.getBytes(HttpUtils.getDefaultCharset()));
            poifsFileSystem = new POIFSFileSystem();
            DirectoryEntry directory = poifsFileSystem.getRoot();
            directory.createDocument("WordDocument", byteArrayInputStream);
            fileOutputStream = new FileOutputStream(fileName);
            poifsFileSystem.writeFilesystem(fileOutputStream);
            poifsFileSystem.close();
            byteArrayInputStream.close();
            fileOutputStream.close();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                poifsFileSystem.close();
                fileOutputStream.close();
            } catch (Exception e) {
                return null;
            }
        }
        return fileName;
    }

    /**
     * The status helpers compare constants first, so a null status gives false.
     */
    public static boolean isFailed(String status) {
        return "FAILED".equals(status);
    }

    public static boolean isFinished(String status) {
        return "FINISHED".equals(status);
    }

    /**
     * QUEUED and WORKING are the only statuses that make pollStatusUntilFinished poll again.
     */
    public static boolean isProcessing(String status) {
        return "QUEUED".equals(status) || "WORKING".equals(status);
    }

}
