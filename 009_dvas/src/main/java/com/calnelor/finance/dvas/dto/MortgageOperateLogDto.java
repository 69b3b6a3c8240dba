/*
 * One operation-log entry for a receivable: the Integer status reached and who performed the
 * operation.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 债权操作日志
 */
@Data
public class MortgageOperateLogDto {

    @ApiModelProperty("状态")
    private Integer status;

    @ApiModelProperty("操作人")
    private String operateBy;
}
