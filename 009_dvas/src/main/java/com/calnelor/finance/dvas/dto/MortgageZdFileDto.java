/*
 * One duplicate-check file: its name, address and upload time, all as Strings, so the time keeps
 * whatever format the source used.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 中登查重文件
 */
@Data
public class MortgageZdFileDto {

    @ApiModelProperty("文件名")
    private String fileName;

    @ApiModelProperty("文件地址")
    private String fileUrl;

    @ApiModelProperty("上传时间")
    private String uploadTime;
}
