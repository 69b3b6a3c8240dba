/*
 * Swagger-documented paging input for the product management list: current page number and page
 * size.
 */
package com.calnelor.finance.dvas.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 产品管理分页查询参数
 */
@Data
public class ProductManageListVo {

    @ApiModelProperty("当前页")
    private Integer current;

    @ApiModelProperty("每页条数")
    private Integer size;
}
