package com.calnelor.finance.dvas.api.creditease.auditcredit;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 宜信授信审批结果通知
 */
@Data
public class PytAuditCreditInfo {

    @ApiModelProperty("报文")
    private String message;

    @ApiModelProperty("随机数")
    private String nonce;

    @ApiModelProperty("签名")
    private String sign;
}
