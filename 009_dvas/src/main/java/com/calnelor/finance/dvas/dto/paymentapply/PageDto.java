/*
 * Generic page wrapper that holds only the record list of type T, without totals.
 */
package com.calnelor.finance.dvas.dto.paymentapply;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;

import lombok.Data;

/**
 * 发票池分页数据
 */
@Data
public class PageDto<T> {

    @ApiModelProperty("记录")
    private List<T> records;
}
