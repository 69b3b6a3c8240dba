package com.calnelor.finance.dvas.api.creditease.signcontract;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 宜信签约结果通知
 */
@Data
public class SignContractResultRequest {

    @ApiModelProperty("报文")
    private String message;

    @ApiModelProperty("随机数")
    private String nonce;

    @ApiModelProperty("签名")
    private String sign;
}
