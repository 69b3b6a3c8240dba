/*
 * One condition of a settlement pool query, made of a field name, an operator string and a value.
 */
package com.calnelor.finance.dvas.api.notice;

import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 结算单池查询条件: field, operator ("=", "like", "in", ">=", ...) and value.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SearchFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("字段")
    private String field;

    @ApiModelProperty("运算符")
    private String operator;

    /**
     * The value is untyped, so a single value or a collection fits, and it is the consumer that
     * decides which values each operator accepts.
     */
    @ApiModelProperty("值")
    private Object value;
}
