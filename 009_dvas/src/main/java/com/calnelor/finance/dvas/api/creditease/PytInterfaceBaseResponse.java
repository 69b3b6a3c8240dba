/*
 * Common reply shape for the partner interface: a result code string plus a readable result
 * message.
 */
package com.calnelor.finance.dvas.api.creditease;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 宜信接口通用响应
 */
@Data
public class PytInterfaceBaseResponse {

    @ApiModelProperty("结果码")
    private String resultCode;

    @ApiModelProperty("结果说明")
    private String resultMessage;
}
