/*
 * Paging input for the notice list: page number and page size, both nullable Integers.
 */
package com.calnelor.finance.dvas.dto.communal;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 平台公告分页查询参数
 */
@Data
public class PlatformNoticeQuery {

    @ApiModelProperty("当前页")
    private Integer current;

    @ApiModelProperty("每页条数")
    private Integer size;
}
