/*
 * Describes one invoice line in a response; every field starts with a non-null default, so an
 * instance shows empty strings and zero amounts wherever nothing was set.
 */
package com.calnelor.finance.dvas.mybank.api.mybank.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 发票明细; like BidInfoDetail, a new instance holds "" and 0.00 rather than nulls.
 */
@Data
@ApiModel("发票明细")
public class FapiaoDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "发票号码")
    private String code = "";

    @ApiModelProperty(value = "购方名称")
    private String orgName = "";

    @ApiModelProperty(value = "购方税号")
    private String orgCode = "";

    @ApiModelProperty(value = "开票日期")
    private String time = "";

    @ApiModelProperty(value = "发票代码")
    private String fpCode = "";

    /**
     * Defaults to zero at scale 2, i.e. 0.00; the HALF_UP mode has no effect on zero and only
     * serves to fix the scale.
     */
    @ApiModelProperty(value = "金额")
    private BigDecimal amount = new BigDecimal(0).setScale(2, RoundingMode.HALF_UP);

    @ApiModelProperty(value = "税额")
    private BigDecimal tax = new BigDecimal(0).setScale(2, RoundingMode.HALF_UP);

}
