/*
 * Groups a product id, financing record id and funder id. None has a validation constraint, so any
 * may be null.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class ProductDto {

    /**
     * 产品id
     */
    @ApiModelProperty("产品id")
    private Long productRecordId;

    /**
     * 融资记录ID
     */
    @ApiModelProperty("融资记录ID")
    private Long loanRecordId;

    /**
     * 融资产品资金方ID
     */
    @ApiModelProperty("融资产品资金方ID")
    private Long funderRecordId;

}
