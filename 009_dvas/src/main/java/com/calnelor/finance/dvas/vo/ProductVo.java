/*
 * Swagger-documented code-and-name pair for one product.
 */
package com.calnelor.finance.dvas.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 产品
 */
@Data
public class ProductVo {

    @ApiModelProperty("编码")
    private String code;

    @ApiModelProperty("名称")
    private String name;
}
