/*
 * A reply model whose six fields are all strings except extField. The Swagger @ApiParam and
 * @ApiModelProperty annotations only label each field for generated API documentation and add no
 * checks, so code and date are not validated here.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.util.List;

@Data
public class NotifyFinanceApplyResponse {

    /**
     * code:交易受理状态
     * 正常受理：0, 其它值为异常
     */
    @ApiParam(name = "code")
    @ApiModelProperty("交易受理状态:正常受理：0 其它值为异常")
    private String code;

    /**
     * 响应说明
     */
    @ApiParam(name = "msg")
    @ApiModelProperty("响应说明")
    private String msg;

    /**
     *  响应时间 格式yyyyMMddhhmmss
     */
    @ApiParam(name = "date")
    @ApiModelProperty("响应时间 格式yyyyMMddhhmmss")
    private String date;

    /**
     * 请求流水号
     */
    @ApiParam(name = "serialNo")
    @ApiModelProperty("请求流水号")
    private String serialNo;

    /**
     * 融资申请代码
     */
    @ApiParam(name = "financeApplyCode")
    @ApiModelProperty("融资申请代码")
    private String financeApplyCode;

    /**
     * 拓展字符串：[ "补充字段", "备注", "拓展1", "拓展2"]
     */
    @ApiParam(name = "extField")
    @ApiModelProperty("拓展字符串：[ \"补充字段\", \"备注\", \"拓展1\", \"拓展2\"]")
    private List<String> extField;
}
