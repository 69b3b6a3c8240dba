/*
 * Carries one attachment's recognition result as plain Strings: file id, name and address, the
 * task and upload ids, and a code with a message. Lombok @Data supplies the accessors.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 债权附件识别结果
 */
@Data
public class MortgageAttachmentTempDto {

    @ApiModelProperty("编码")
    private String code;

    @ApiModelProperty("文件id")
    private String fileId;

    @ApiModelProperty("文件名")
    private String fileName;

    @ApiModelProperty("文件地址")
    private String fileUrl;

    @ApiModelProperty("提示信息")
    private String msg;

    @ApiModelProperty("任务id")
    private String taskId;

    @ApiModelProperty("上传id")
    private String uploadId;
}
