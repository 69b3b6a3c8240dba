/*
 * Holds a generated file's platform, tax number, id, download address and AES key details.
 */
package com.calnelor.finance.dvas.api.invoicePool;

import lombok.Data;

@Data
public class GenCsvFileResult {
    /**
     * 平台id
     */
    private String platformId;
    /**
     * 时间戳
     */
    private String timestamp;
    /**
     * 税号
     */
    private String taxNo;
    /**
     * 文件id
     */
    private String fileId;
    /**
     * 文件下载路径
     */
    private String fileUrl;
    /**
     * 经过什么方式加密
     */
    private String fileSignType;
    /**
     *  文件的对称加密秘钥
     */
    private String fileSignKey;

    private String md5Digest;

    private String extendFiles;

    public GenCsvFileResult(String platformId, String taxNo,String fileSignKey) {
        this.platformId = platformId;
        this.taxNo = taxNo;
        this.fileSignType = "AES";
        // Timestamp records construction time as epoch milliseconds in decimal string form.
        this.timestamp = Long.toString(System.currentTimeMillis());
        this.fileSignKey = fileSignKey;
    }

    /**
     * Leaves every field null, including the sign type that the other constructor fixes to AES.
     */
    public GenCsvFileResult() {
    }
}
