/*
 * Holds per-tab record counts for a credit line list: active, expired, sent back and all. Each
 * count starts at zero, so an unset tab reads 0 rather than null.
 */
package com.calnelor.finance.dvas.dto.staples;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class CreditLineTabAmountDto implements Serializable {

    private static final long serialVersionUID = 2746327473547148709L;

    @ApiModelProperty("生效中")
    private Integer activeAmount = 0;

    @ApiModelProperty("已过期")
    private Integer expiredAmount = 0;

    @ApiModelProperty("已退回")
    private Integer sendBackAmount = 0;

    @ApiModelProperty("全部")
    private Integer allAmount = 0;

}
