/*
 * Swagger-documented view of one shareholder given when opening an account: type, name, identity
 * document and its expiry date, nationality and holding ratio.
 */
package com.calnelor.finance.dvas.vo;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Data;

/**
 * 开户股东信息
 */
@Data
public class AccountShareholderInfoVo {

    @ApiModelProperty("股东类型")
    private Integer type;

    @ApiModelProperty("股东名称")
    private String name;

    @ApiModelProperty("证件类型")
    private String certificateType;

    @ApiModelProperty("证件号码")
    private String certificateNumber;

    @ApiModelProperty("证件到期日")
    private LocalDate certificateExpireDate;

    @ApiModelProperty("国籍")
    private String nation;

    /**
     * BigDecimal keeps the holding ratio exact instead of rounding it through a double.
     */
    @ApiModelProperty("持股比例")
    private BigDecimal shareholdingRatio;
}
