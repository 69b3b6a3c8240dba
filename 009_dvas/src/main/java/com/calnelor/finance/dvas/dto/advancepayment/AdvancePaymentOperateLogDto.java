/*
 * Operation-log entry for an advance-payment configuration: the configuration's record id, an
 * Integer operation type and the creator.
 */
package com.calnelor.finance.dvas.dto.advancepayment;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 提前回款配置操作日志
 */
@Data
public class AdvancePaymentOperateLogDto {

    @ApiModelProperty("提前回款配置记录id")
    private Long advancePaymentRecordId;

    @ApiModelProperty("类型")
    private Integer type;

    @ApiModelProperty("创建人")
    private String createBy;
}
