package com.calnelor.finance.dvas.dto.paymentapply;

import lombok.Data;

/**
 * 购方扩展信息
 */
@Data
public class YiHaiKerryPurchaser {

    private String imageUrl;
}
