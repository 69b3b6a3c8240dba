/*
 * One pushed data subscription record: the content sent, a display string for its content type,
 * and its URL.
 */
package com.calnelor.finance.dvas.api.funderDataSub;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 数据订阅推送记录
 */
@Data
public class DataSubLogResponse {

    @ApiModelProperty("内容")
    private String content;

    @ApiModelProperty("内容类型")
    private String contentTypeStr;

    @ApiModelProperty("地址")
    private String url;
}
