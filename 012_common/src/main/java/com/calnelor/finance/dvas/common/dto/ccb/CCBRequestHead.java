package com.calnelor.finance.dvas.common.dto.ccb;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.io.Serializable;

/**
 * Common request header of the CCB requests; the ApiParam names are the XML tags it is sent under.
 */
@Data
public class CCBRequestHead implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiParam(name = "REQUEST_SN")
    @ApiModelProperty("请求序列号")
    private String requestSN;

    @ApiParam(name = "CUST_ID")
    @ApiModelProperty("客户号")
    private String custId;

    @ApiParam(name = "USER_ID")
    @ApiModelProperty("操作员号")
    private String userId;

    @ApiParam(name = "PASSWORD")
    @ApiModelProperty("密码")
    private String password;

    @ApiParam(name = "TX_CODE")
    @ApiModelProperty("交易码")
    private String txCode;

    @ApiParam(name = "LANGUAGE")
    @ApiModelProperty("语言")
    private String language;
}
