/*
 * A funder record with code, name, numeric status, record id and a file key string.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 资金方信息
 */
@Data
public class FunderInfoDto {

    @ApiModelProperty("资金方编码")
    private String funderCode;

    @ApiModelProperty("资金方名称")
    private String funderName;

    @ApiModelProperty("记录id")
    private Long recordId;

    @ApiModelProperty("文件密钥")
    private String fileSecretKey;

    @ApiModelProperty("状态")
    private Integer status;
}
