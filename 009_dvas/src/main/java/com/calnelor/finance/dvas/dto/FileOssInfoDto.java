/*
 * A stored file reference: a numeric file id, its URL and a display name.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * OSS文件信息
 */
@Data
public class FileOssInfoDto {

    @ApiModelProperty("文件id")
    private Long fileId;

    @ApiModelProperty("文件地址")
    private String fileUrl;

    @ApiModelProperty("名称")
    private String name;
}
