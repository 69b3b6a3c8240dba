/*
 * Pairs a loan record id with a step number and a status number; Lombok supplies the accessors,
 * equals and hashCode.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 融资记录步骤及状态
 */
@Data
public class LoanStepStatusDto {

    @ApiModelProperty("融资记录id")
    private Long loanRecordId;

    @ApiModelProperty("步骤")
    private Integer step;

    @ApiModelProperty("状态")
    private Integer status;
}
