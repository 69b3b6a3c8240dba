/*
 * Paging input with Long page number and page size, unlike the Integer paging DTOs elsewhere.
 */
package com.calnelor.finance.dvas.dto.credit;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 分页参数
 */
@Data
public class PageParam {

    @ApiModelProperty("当前页")
    private Long currentPage;

    @ApiModelProperty("每页条数")
    private Long pageSize;


}
