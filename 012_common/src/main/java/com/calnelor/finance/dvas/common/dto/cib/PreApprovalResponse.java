/*
 * Reply to a pre-approval submission; @Data generates accessors, equals, hashCode and toString,
 * while the Swagger annotations only feed API documentation.
 */
package com.calnelor.finance.dvas.common.dto.cib;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.util.List;

@Data
public class PreApprovalResponse {
    /**
     * A String, so success means the text "0"; compare with equals, not ==, and treat any other
     * value as abnormal.
     */
    @ApiParam(name = "code")
    @ApiModelProperty(value="交易受理状态:正常受理：0 其它值为异常")
    private String code;

    @ApiParam(name = "msg")
    @ApiModelProperty(value="响应说明")
    private String msg;

    @ApiParam(name = "date")
    @ApiModelProperty(value="响应时间 格式yyyyMMddhhmmss")
    private String date;

    @ApiParam(name = "serialNo")
    @ApiModelProperty(value="请求流水号")
    private String serialNo;

    @ApiParam(name = "preApplyCode")
    @ApiModelProperty(value="预审批申请代码")
    private String preApplyCode;

    @ApiParam(name = "extField")
    @ApiModelProperty(value="拓展字符串：[ \"补充字段\", \"备注\", \"拓展1\", \"拓展2\"]")
    private List<String> extField;
}
