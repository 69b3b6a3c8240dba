/*
 * Serializable response payload with a company's tax number, name and two product-activation
 * flags; unlike the query type, it has no old tax number field.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class ProductWhiteListResponseDto implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("税号")
    private String taxNum;

    @ApiModelProperty("公司名称")
    private String companyName;

    /**
     * Primitive boolean, so it defaults to false when unset.
     */
    @ApiModelProperty("E快付是否开通 false未开通  true:开通")
    private boolean quickPayIs;

    @ApiModelProperty("云e保是否开通 false未开通  true:开通")
    private boolean yunYibaoIs;

}
