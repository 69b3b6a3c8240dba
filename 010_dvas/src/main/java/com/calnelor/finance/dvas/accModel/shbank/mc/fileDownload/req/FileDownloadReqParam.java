package com.calnelor.finance.dvas.accModel.shbank.mc.fileDownload.req;

import lombok.Data;

/**
 * 通用文件下载参数; date 随下载地址发送
 */
@Data
public class FileDownloadReqParam {

    /** 文件日期 */
    private String date;

}
