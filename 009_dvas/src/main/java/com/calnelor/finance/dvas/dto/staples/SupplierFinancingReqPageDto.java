/*
 * Paging input for loan management, filtered by product code and tax number, with page number and
 * size as Integers.
 */
package com.calnelor.finance.dvas.dto.staples;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 贷款管理分页查询参数
 */
@Data
public class SupplierFinancingReqPageDto {

    @ApiModelProperty("当前页")
    private Integer current;

    @ApiModelProperty("产品编码")
    private String productCode;

    @ApiModelProperty("每页条数")
    private Integer size;

    @ApiModelProperty("税号")
    private String taxNum;
}
