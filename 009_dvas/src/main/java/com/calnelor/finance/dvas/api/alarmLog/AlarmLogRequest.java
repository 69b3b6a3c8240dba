/*
 * Page number and page size for a paged alarm log query, both boxed and so possibly null.
 */
package com.calnelor.finance.dvas.api.alarmLog;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 告警日志分页查询参数
 */
@Data
public class AlarmLogRequest {

    @ApiModelProperty("当前页")
    private Long current;

    @ApiModelProperty("每页条数")
    private Long size;
}
