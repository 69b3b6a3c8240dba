/*
 * One agreement attachment: its code and name plus the stored file's id and URL.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 协议附件信息
 */
@Data
public class AgreementInfoDto {

    @ApiModelProperty("编码")
    private String code;

    @ApiModelProperty("文件id")
    private Long fileId;

    @ApiModelProperty("文件地址")
    private String fileUrl;

    @ApiModelProperty("名称")
    private String name;
}
