/*
 * One signer's identity: ID card number, name, phone and a type, all kept as plain unvalidated
 * strings.
 */
package com.calnelor.finance.dvas.api.creditease.auditcredit;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 签约人信息
 */
@Data
public class Sign {

    @ApiModelProperty("身份证号")
    private String idCardNO;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("手机号")
    private String phone;

    @ApiModelProperty("类型")
    private String type;
}
