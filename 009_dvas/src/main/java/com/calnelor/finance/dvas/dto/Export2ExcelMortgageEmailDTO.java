/*
 * Plain data holder: Lombok's @Data generates getters, setters, equals, hashCode and toString over
 * all twelve fields, and the Swagger annotations only describe each field in API documentation.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class Export2ExcelMortgageEmailDTO {

    @ApiModelProperty("资产编号")
    private String assertNo;

    @ApiModelProperty("融资产品")
    private String productName;

    /**
     * Amounts are BigDecimal, so they keep exact decimal values; nothing here sets a default, so
     * each may be null.
     */
    @ApiModelProperty("付款金额")
    private BigDecimal amount;

    @ApiModelProperty("提前回款金额")
    private BigDecimal actualAmount;
    
    @ApiModelProperty("提前回款利息")
    private BigDecimal interestAmount;

    @ApiModelProperty("购方名称")
    private String purchaserName;

    @ApiModelProperty("资方名称")
    private String funderName;

    @ApiModelProperty("供应商名称")
    private String companyName;

    /**
     * Dates are plain strings, so no format is checked when they are set.
     */
    @ApiModelProperty("提前付款日期")
    private String applyPayDate;

    @ApiModelProperty("预计付款日期")
    private String payDate;

    @ApiParam(name = "statusDesc", value = "审核状态")
    private String statusDesc;

    @ApiModelProperty("单据类型")
    private String transTypeDesc;

}
