/*
 * Configuration for one alarm type: a message template and the notice delivery mode as a numeric
 * code. It also holds a record id, extension text, and creation and update audit fields.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import java.time.LocalDateTime;

/**
 * 告警类型配置
 */
@Data
public class AlarmTypeConfigDto {

    @ApiModelProperty("模板")
    private String template;

    @ApiModelProperty("记录id")
    private Long recordId;

    @ApiModelProperty("类型")
    private Integer type;

    @ApiModelProperty("通知方式")
    private Integer modeType;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("创建人")
    private String createBy;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;

    @ApiModelProperty("更新人")
    private String updateBy;

    @ApiModelProperty("扩展字段")
    private String ext;
}
