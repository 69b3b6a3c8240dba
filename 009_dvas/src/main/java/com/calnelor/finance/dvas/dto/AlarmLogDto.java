/*
 * An alarm log record tied to a company id and a funder code, holding content, type and status
 * codes, extension text, a pull time, and creation and update audit fields.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 告警日志
 */
@Data
public class AlarmLogDto {

    @ApiModelProperty("公司id")
    private Long companyRecordId;

    @ApiModelProperty("内容")
    private String content;

    @ApiModelProperty("创建人")
    private String createBy;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("扩展字段")
    private String ext;

    @ApiModelProperty("资金方编码")
    private String funderCode;

    /**
     * Kept as a String, unlike the LocalDateTime audit timestamps, so its format is whatever the
     * producer wrote.
     */
    @ApiModelProperty("拉取时间")
    private String pullTime;

    @ApiModelProperty("记录id")
    private Long recordId;

    @ApiModelProperty("状态")
    private Integer status;

    @ApiModelProperty("类型")
    private Integer type;

    @ApiModelProperty("更新人")
    private String updateBy;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;
}
