package com.calnelor.finance.dvas.api.xplat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

/**
 * 计费订单支付状态
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderPaymentStatusResp {

    /** 是否已支付 */
    private boolean payment;
}
