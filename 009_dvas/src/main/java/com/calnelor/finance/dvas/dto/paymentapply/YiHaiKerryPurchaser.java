/*
 * Extra buyer information made up only of an image address string.
 */
package com.calnelor.finance.dvas.dto.paymentapply;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 购方扩展信息
 */
@Data
public class YiHaiKerryPurchaser {

    @ApiModelProperty("影像地址")
    private String imageUrl;
}
