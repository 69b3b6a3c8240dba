/*
 * Result of a financing application text message send: the financing record id and the mobile
 * number.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 融资申请发送短信响应
 */
@Data
public class LoanApplySendSMSForResponseDTO {

    @ApiModelProperty("融资id")
    private Long loanRecordId;

    @ApiModelProperty("手机号")
    private String mobile;
}
