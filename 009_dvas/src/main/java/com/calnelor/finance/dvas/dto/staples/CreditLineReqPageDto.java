/*
 * Paging input for credit line management: page number and page size as Integers.
 */
package com.calnelor.finance.dvas.dto.staples;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 额度管理分页查询参数
 */
@Data
public class CreditLineReqPageDto {

    @ApiModelProperty("当前页")
    private Integer current;

    @ApiModelProperty("每页条数")
    private Integer size;
}
