package com.calnelor.finance.dvas.api.creditease.precredit;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 宜信预授信请求
 */
@Data
public class PreCreditRequest {

    @ApiModelProperty("随机数")
    private String nonce;

    @ApiModelProperty("加密方式")
    private String encryptType;

    @ApiModelProperty("报文")
    private String message;

    @ApiModelProperty("平台id")
    private String platformId;

    @ApiModelProperty("签名")
    private String sign;

    @ApiModelProperty("版本号")
    private String version;
}
