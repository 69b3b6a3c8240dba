/*
 * Reports whether a package was bought, with a URL to jump to and an attribute string, as a
 * Serializable Lombok bean.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class PackageBuyResultDto implements Serializable {
    /**
     * A fixed value lets serialized instances stay readable after compatible class changes.
     */
    private static final long serialVersionUID = 1139705692498899602L;

    @ApiModelProperty(value = "是否购买标识")
    private Boolean flag;

    @ApiModelProperty(value = "跳转地址url")
    private String jumpUrl;

    @ApiModelProperty(value = "属性参数")
    private String attribute;
}
