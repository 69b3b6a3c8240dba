package com.calnelor.finance.dvas.api.xplat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

/**
 * 计费订单
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderModel {

    /** 订单记录 id */
    private Long recordId;
}
