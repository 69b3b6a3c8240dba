/*
 * Batch request that applies one Integer VAT service status to every tax number in the list.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 批量更新公司增值税服务状态
 */
@Data
public class VatStatusRequestDto {

    @ApiModelProperty("税号集合")
    private List<String> taxNums;

    @ApiModelProperty("增值税服务状态")
    private Integer status;
}
