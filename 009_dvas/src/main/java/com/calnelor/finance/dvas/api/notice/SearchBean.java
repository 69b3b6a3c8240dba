/*
 * Query input for the settlement pool, combining filter conditions, the names of the fields to
 * return and a page number.
 */
package com.calnelor.finance.dvas.api.notice;

import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 结算单池查询参数: filters, the fields to return and the page number.
 */
@Data
public class SearchBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 查询条件 */
    @ApiModelProperty("查询条件")
    private List<SearchFilter> searchFilter;

    /** 返回字段 */
    @ApiModelProperty("返回字段")
    private List<String> resultParam;

    /** 页码 */
    @ApiModelProperty("页码")
    private int page;

    /**
     * Only builds a new SearchFilter from the three parts and does not add it to searchFilter, so
     * callers must add it to the list themselves.
     */
    public SearchFilter getSearchFilter(String field, String operator, Object value) {
        return new SearchFilter(field, operator, value);
    }
}
