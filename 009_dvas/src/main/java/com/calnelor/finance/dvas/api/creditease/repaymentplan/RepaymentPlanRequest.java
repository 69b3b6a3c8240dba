package com.calnelor.finance.dvas.api.creditease.repaymentplan;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 宜信还款计划通知
 */
@Data
public class RepaymentPlanRequest {

    @ApiModelProperty("报文")
    private String message;

    @ApiModelProperty("随机数")
    private String nonce;

    @ApiModelProperty("签名")
    private String sign;
}
