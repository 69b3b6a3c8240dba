/*
 * Lombok @Data generates accessors, equals, hashCode and toString for this start and end date
 * pair.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDate;

@Data
public class ApplyPayDateDto {

    @ApiModelProperty(value="申请区间开始")
    private LocalDate applyPayDateStart;

    @ApiModelProperty(value="申请区间结束")
    private LocalDate applyPayDateEnd;
}
