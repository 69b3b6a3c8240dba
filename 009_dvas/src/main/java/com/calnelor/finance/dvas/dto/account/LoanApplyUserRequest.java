/*
 * One person for account opening: name, mobile, certificate type and number as Strings, and an
 * Integer type code.
 */
package com.calnelor.finance.dvas.dto.account;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 开户人员信息
 */
@Data
public class LoanApplyUserRequest {

    @ApiModelProperty("证件号码")
    private String certificateNo;

    @ApiModelProperty("证件类型")
    private String certificateType;

    @ApiModelProperty("手机号")
    private String mobile;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("类型")
    private Integer type;
}
