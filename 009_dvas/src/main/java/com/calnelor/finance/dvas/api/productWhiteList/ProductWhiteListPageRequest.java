/*
 * Page number and page size for paging product whitelist records, both boxed and so possibly null.
 */
package com.calnelor.finance.dvas.api.productWhiteList;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 客户融资管理分页查询参数
 */
@Data
public class ProductWhiteListPageRequest {

    @ApiModelProperty("当前页")
    private Integer current;

    @ApiModelProperty("每页条数")
    private Integer size;
}
