package com.calnelor.finance.dvas.dto;

import lombok.Data;

/**
 * 产品白名单导入统计
 */
@Data
public class ProductWhiteStatDto {

    /** 导入文件名 */
    private String originalFilename;

    /** 总条数 */
    private Integer total;

    /** 成功条数 */
    private Integer successCount;

    /** 失败条数 */
    private Integer failCount;

    /** 失败明细下载地址 */
    private String downLoadUrl;
}
