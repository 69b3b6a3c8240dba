/*
 * Swagger-documented view of one operation log entry for a mortgage record: what was done, its
 * status, any failure cause, a transaction number and the audit fields.
 */
package com.calnelor.finance.dvas.vo;

import io.swagger.annotations.ApiModelProperty;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 债权操作日志
 */
@Data
public class MortgageOperationLogVo {

    /**
     * Many log entries can share one mortgageRecordId, while recordId identifies this entry alone.
     */
    @ApiModelProperty("债权id")
    private Long mortgageRecordId;

    @ApiModelProperty("状态")
    private Integer status;

    @ApiModelProperty("操作内容")
    private String operateContent;

    @ApiModelProperty("记录id")
    private Long recordId;

    @ApiModelProperty("失败原因")
    private String failCause;

    @ApiModelProperty("交易编号")
    private String transNo;

    @ApiModelProperty("创建人")
    private String createBy;

    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty("更新人")
    private String updateBy;

    @ApiModelProperty("更新时间")
    private LocalDateTime updateTime;
}
