/*
 * Carries one carousel entry: an advertisement image address and its product code.
 */
package com.calnelor.finance.dvas.api.home;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class Banner {
    @ApiModelProperty(value = "广告图片地址")
    private String adImageUrl;
    @ApiModelProperty(value = "产品编码")
    private String productCode;
}
