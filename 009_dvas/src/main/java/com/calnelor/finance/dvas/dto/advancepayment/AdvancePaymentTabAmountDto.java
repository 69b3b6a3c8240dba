/*
 * Holds the advance-payment counts per status tab (active, not active, invalid, all) in a
 * serializable Lombok bean.
 */
package com.calnelor.finance.dvas.dto.advancepayment;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * Each count starts at 0, so an unset tab serializes as 0, not null; allCount is never summed
 * here.
 */
@Data
public class AdvancePaymentTabAmountDto implements Serializable {

    private static final long serialVersionUID = -7622301918719576748L;

    /** 生效数 */
    @ApiModelProperty(value = "已生效数量")
    private Integer activeCount = 0 ;

    /** 未生效数 */
    @ApiModelProperty(value = "未生效数量")
    private Integer notActiveCount = 0;

    /** 失效数 */
    @ApiModelProperty(value = "已失效数量")
    private Integer invalidCount = 0;

    /** 全部数 */
    @ApiModelProperty(value = "全部数量")
    private Integer allCount = 0;

}
