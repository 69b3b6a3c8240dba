/*
 * Serializable response body carrying a company's tax number, name and whether each of two
 * products is enabled; Lombok @Data generates the accessors, equals and hashCode.
 */
package com.calnelor.finance.dvas.mybank.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class ProductWhiteListResponseDto implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "税号")
    private String taxNum;

    @ApiModelProperty(value = "公司名称")
    private String companyName;

    /**
     * Primitive boolean, so a flag never set reads as false, meaning not enabled.
     */
    @ApiModelProperty(value = "E快付是否开通 false未开通  true:开通")
    private boolean quickPayIs;

    @ApiModelProperty(value = "云e保是否开通 false未开通  true:开通")
    private boolean yunYibaoIs;

}
