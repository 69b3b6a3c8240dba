/*
 * Holds a loan application's liveness-video result: the QR code URL and its query key, plus the
 * video file's id, URL and name; Lombok's @Data generates the accessors.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LoanApplyResultDto {

    @ApiModelProperty(value = "活体视频二维码URL")
    private String qrCodeUrl;

    @ApiModelProperty(value = "活体视频查询key")
    private String qrCodeKey;

    @ApiModelProperty(value = "视频文件id")
    private String videoFileId;

    @ApiModelProperty(value = "视频文件url")
    private String videoFileUrl;

    @ApiModelProperty(value = "视频文件名称")
    private String videoFileName;

}
