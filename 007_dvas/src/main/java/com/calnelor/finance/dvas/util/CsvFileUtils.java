/*
 * Turns a JSON array of row maps into a UTF-8 CSV file under a local csv directory, AES-encrypts
 * it, and uploads the encrypted copy through OssUtils. It returns the file ID, the URL and the MD5
 * of the encrypted file, and it can also read such a file back into row maps. genCsvFileAndUpload
 * chains genCsvFile, encryption, upload and local cleanup, while getCsvFileContent downloads,
 * decrypts and splits by line and comma. For a single all-blank row, genCsvFile writes only a
 * header, and getCsvFileContent reads that back as one row of empty strings, so the two directions
 * agree. aesDecryptUpload downloads an encrypted object and re-uploads its decrypted stream to a
 * directory.
 */
package com.calnelor.finance.dvas.util;

import cn.hutool.crypto.SecureUtil;

import com.alibaba.fastjson.JSONArray;
import com.calnelor.finance.dvas.api.invoicePool.GenCsvFileRequest;
import com.calnelor.finance.dvas.api.invoicePool.GenCsvFileResult;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CsvFileUtils {
    private static final Logger log = LoggerFactory.getLogger(CsvFileUtils.class);

    @Autowired
    OssUtils ossUtils;

    /**
     * This is a relative path, so the csv directory is resolved against the process working
     * directory; genCsvFile and isInsideOutPutPath both build on it.
     */
    String outPutPath = "csv";

    //生成发票csv文件，上传oss,并返回fileId、fileUrl
    public GenCsvFileResult genCsvFileAndUpload(GenCsvFileRequest csvFileRequest) throws Exception {
        GenCsvFileResult result = new GenCsvFileResult(csvFileRequest.getPlatformId(), csvFileRequest.getTaxNo(), csvFileRequest.getSecretKey());
        //先生成csv文件
        File localFile = this.genCsvFile(csvFileRequest.getJsonArray(), csvFileRequest.getCsvFileName());
        //文件加密
        String localFilePath = localFile.getPath();
        // Every ".csv" in the path becomes "-aes.csv", so csv/inv.csv gives csv/inv-aes.csv and
        // the plain file stays separate from the encrypted one.
        String destinationFilePath = localFilePath.replace(".csv", "-aes.csv");
        File encryptFile = EncryptUtils.aesEncryptfile(csvFileRequest.getSecretKey(), localFilePath, destinationFilePath);

        //获加密文件的摘要信息
        String md5Digest = SecureUtil.md5(encryptFile);
        //文件上传oss
        long fileId = ossUtils.uploadLocalFile(encryptFile.getPath(), csvFileRequest.getTaxNo(), "csv");
        //删除本地文件
        this.deleteLocalFile(localFile);
        // Both local files are removed only after the upload returns, and the URL is then
        // requested with the new file ID.
        this.deleteLocalFile(encryptFile);
        //获取文件URL
        String fileUrl = ossUtils.getFileUrl(fileId);
        //封装返回结果
        result.setFileId(String.valueOf(fileId));
        result.setFileUrl(fileUrl);
        result.setMd5Digest(md5Digest);
        return result;
    }

    public JSONArray getCsvFileContent(String fileId, String secretKey) throws Exception {
        JSONArray array = new JSONArray();
        // fileId must parse as a long; otherwise a NumberFormatException reaches the caller.
        // Decryption must use the same secret key the upload side encrypted with.
        InputStream inputStream = ossUtils.downloadInputStream(Long.parseLong(fileId));
        //解密
        String content = EncryptUtils.aesDecrypt(secretKey, inputStream);

        //解密后的字符串按行分割
        String[] contentArray = content.split("\n");

        //csv列头
        List<String> headerList = new ArrayList<>();

        //内容为空，返回空
        if (contentArray.length == 0) {
            // String.split drops trailing empty strings, so this branch is reached only when the
            // content consists solely of line breaks.
            return array;
        }


        // The first line is the header. It is split without a limit, so trailing empty column
        // names are dropped, while data rows use -1 and keep trailing empty fields.
        Collections.addAll(headerList, contentArray[0].split(","));

        // A header-only file yields one map with every column set to "", which matches what
        // genCsvFile writes for a single all-blank row.
        if (contentArray.length == 1) {
            Map<String, String> map = new LinkedHashMap<>();
            headerList.forEach(item -> {
                map.put(item, "");
            });
            array.add(map);
        }

        for (int index = 1; index < contentArray.length; index++) {
            Map<String, String> map = new LinkedHashMap<>();
            String[] rowArray = contentArray[index].split(",", -1);
            for (int i = 0; i < headerList.size(); i++) {
                // Fields are assigned to columns by position, in header order.
                map.put(headerList.get(i), rowArray[i]);
            }
            array.add(map);
        }
        return array;
    }

    //删除本地文件
    private void deleteLocalFile(File localFile) {
        try {
            // Directories are left alone, and delete failures, including a false return, are
            // ignored, so cleanup never fails the caller.
            if (!localFile.isDirectory()) {
                localFile.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * An empty array or a file name that resolves outside the csv directory throws before anything
     * is written. Write errors are printed and rethrown to the caller.
     */
    public File genCsvFile(JSONArray jsonArray, String fileName) throws Exception {
        if (jsonArray.size() == 0) {
            log.error("生成发票数据csv文件失败： 发票数据为空");
            throw new Exception("生成发票数据csv文件失败： 发票数据为空");
        }
        // The name is checked by canonical path: "a.csv" passes, while "../a.csv" resolves outside
        // the directory and an empty name resolves onto the directory itself, so both are
        // rejected.
        if (!isInsideOutPutPath(fileName)) {
            log.error("生成发票数据csv文件失败： 文件名不合法 {}", fileName);
            throw new Exception("生成发票数据csv文件失败： 文件名不合法");
        }
        File csvFile = null;
        BufferedWriter csvFileOutputStream = null;
        try {
            File file = new File(outPutPath);
            // The directory is created on first use; mkdir creates only this single level.
            if (!file.exists()) {
                file.mkdir();
            }

            //定义文件名格式并创建
            csvFile = new File(outPutPath + File.separator + fileName);
            System.out.println("生成 csv 文件：" + csvFile);
            //写入UTF-8 BOM
            FileOutputStream fos = new FileOutputStream(csvFile);
            fos.write(new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF});
            //创建OutputStreamWrite并声明编码为UTF-8
            csvFileOutputStream = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"), 1024);

            //第一行生成列标题
            List<String> csvHeader = new ArrayList<>();
            // Column headers come from the first element's keys in insertion order. Every element
            // must be a LinkedHashMap and should list its keys in that same order, because each
            // row writes values in its own map's iteration order.
            Map<String, String> firstMap = (LinkedHashMap) jsonArray.get(0);
            for (String key : firstMap.keySet()) {
                csvHeader.add(key);
            }
            csvFileOutputStream.write(String.join(",", csvHeader));
            // A lone row whose values all format to "" produces only the header line. In every
            // other case each element, the first included, becomes a data row.
            if (jsonArray.size() == 1 && firstMap.entrySet().stream().allMatch(item -> this.formatCsvData(item.getValue()).equals(""))) {
                log.info("[CSV文件生成：未包含有效发票数据，仅生成包含列头的csv文件]");
            } else {
                for (int index = 0; index < jsonArray.size(); index++) {
                    // Each row begins with newLine, which writes the platform line separator, so
                    // no separator follows the last row.
                    csvFileOutputStream.newLine();
                    List<String> csvRow = new ArrayList<>();
                    Map<String, String> map = (LinkedHashMap) jsonArray.get(index);
                    for (Map.Entry<String, String> entry :
                            map.entrySet()) {
                        csvRow.add(this.formatCsvData(entry.getValue()));
                    }
                    csvFileOutputStream.write(String.join(",", csvRow));
                }
            }
            csvFileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is rethrown after printing; the finally block still closes the writer,
            // and closing the writer also closes the file stream beneath it.
            throw e;
        } finally {
            try {
                if (csvFileOutputStream != null) {
                    csvFileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return csvFile;
    }


    private boolean isInsideOutPutPath(String fileName) throws IOException {
        String basePath = new File(outPutPath).getCanonicalPath();
        String targetPath = new File(outPutPath + File.separator + fileName).getCanonicalPath();
        // Appending the separator means the directory itself, or a sibling such as csv2, does not
        // count as inside. For example, "../csv2/a.csv" resolves to a csv2 path that does not
        // start with the csv directory followed by a separator.
        return targetPath.startsWith(basePath + File.separator);
    }

    public String formatCsvData(String origin) {
        // Null, empty or whitespace-only input gives "".
        if (null == origin || "".equals(origin.trim())) {
            return "";
        }
        // Double quotes, full-width and ASCII commas, CR and LF are removed rather than quoted, so
        // "a,b" becomes "ab". Values therefore never break the one-comma-per-column layout that
        // getCsvFileContent splits on.
        String regEx = "[\"，,\r\n]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(origin);
        return m.replaceAll("");
    }

    /**
     * Any failure, including a non-numeric fileId, is logged and becomes a null return instead of
     * an exception. Otherwise the string returned by uploadFileWithDirectory is passed back.
     */
    public String aesDecryptUpload(String fileId, String secretKey, String url) {
        try {
            InputStream inputStream = ossUtils.downloadInputStream(Long.parseLong(fileId));
            InputStream deInputStream = EncryptUtils.aesDecryptInput(secretKey, inputStream);
            return ossUtils.uploadFileWithDirectory(deInputStream, url);
        } catch (Exception e) {
            log.error("==x==>解密并上传异常：{}", e);
            return null;
        }
    }
}
