/*
 * Request bean holding a supplier's asset-query filters: a required supplier id, optional status,
 * number and amount-range filters, plus current and size values.
 */
package com.calnelor.finance.dvas.dto.wilmar.supplier;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;

@Data
public class AssetManagementRequest implements Serializable {
    private static final long serialVersionUID = -5804034497533821001L;

    /**
     * Rejects null, empty or whitespace-only ids, but only when a validator runs on this object.
     */
    @NotBlank(message = "供应商公司id为空")
    @ApiModelProperty("供应商ID")
    private String companyRecordId;

    @ApiModelProperty("债权状态: 1.待放款 2.待审核 3.审核通过 4已退回 5待签约 6已过期")
    private String status;

    @ApiModelProperty("产品编号")
    private String productCode;

    @ApiModelProperty("资产编号")
    private String assertNo;

    @ApiModelProperty("单据结算单号")
    private String transSettlementNo;

    @ApiModelProperty("付款申请单号")
    private String payApplyNo;

    /**
     * The two bounds are separate, so either may be null.
     */
    @ApiModelProperty("付款金额最小金额")
    private BigDecimal mortgageAmountStart;

    @ApiModelProperty("付款金额最大金额")
    private BigDecimal mortgageAmountEnd;

    private Integer current;

    private Integer size;
}
