package com.calnelor.finance.dvas.dto;

import lombok.Data;

/**
 * 云识别任务请求 (发票、营业执照、身份证、二维码识别)
 */
@Data
public class InvoiceGeneralProInfo {

    /** 任务标题 */
    private String title;

    /** 识别分组 */
    private String group;

    /** 识别场景 */
    private String scene;

    /** 文件地址 */
    private String file;

    /** 文件后缀 */
    private String fileSuffix;

    /** 保留字段 */
    private String reserved;

    /** 证件面 */
    private String side;

    /** 是否识别 */
    private String doOcr;

    /** 识别内容 */
    private String content;
}
