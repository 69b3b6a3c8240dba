package com.calnelor.finance.dvas.api.creditease.repaymentplan;

import lombok.Data;

@Data
public class FrontCharge {
    private String chargeType;// 扣费类型  1:金额 2:比例
    private String chargeName;// 扣费名称
    /**
     * Holds either an amount or a ratio, chosen by chargeType; readers must parse it accordingly.
     */
    private String charge;// 扣费总额/比例
}
