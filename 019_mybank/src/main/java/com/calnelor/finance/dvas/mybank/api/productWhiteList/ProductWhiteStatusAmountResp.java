/*
 * Serializable response giving, for closed and enabled states, a count of product white-list
 * records and the IDs of those records.
 */
package com.calnelor.finance.dvas.mybank.api.productWhiteList;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ProductWhiteStatusAmountResp implements Serializable {
    private static final long serialVersionUID = 1809285072041413437L;

    /**
     * Counts and ID lists are set independently, so nothing here keeps a count equal to its list's
     * size. All fields default to null.
     */
    @ApiModelProperty(value = "关闭状态数量")
    private Integer closeAmount;

    @ApiModelProperty(value = "关闭状态id集合")
    private List<Long> closeRecordIds;

    @ApiModelProperty(value = "启用状态数量")
    private Integer enableAmount;

    @ApiModelProperty(value = "启用状态id集合")
    private List<Long> enableRecordIds;


}
