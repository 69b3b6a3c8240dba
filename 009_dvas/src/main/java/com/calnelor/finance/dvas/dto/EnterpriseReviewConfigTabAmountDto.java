/*
 * Holds tab counts for review settings: a total plus counts per setting level, each starting at
 * zero so an unfilled instance serializes zeros, not nulls.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class EnterpriseReviewConfigTabAmountDto implements Serializable {

    private static final long serialVersionUID = 2411675420922607327L;

    /**
     * 全部
     */
    @ApiModelProperty("全部")
    private Integer total=0;

    /**
     * 所有维度数量
     */
    @ApiModelProperty("所有维度数量")
    private Integer allLevelCount=0;

    /**
     * 工厂维度数量
     */
    @ApiModelProperty("工厂维度数量")
    private Integer companyLevelCount=0;
}
