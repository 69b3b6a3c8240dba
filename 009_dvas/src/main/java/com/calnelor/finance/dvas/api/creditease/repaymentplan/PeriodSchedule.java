/*
 * One entry of a repayment plan list: period number, due date and amount, kept as strings; Lombok
 * @Data adds accessors.
 */
package com.calnelor.finance.dvas.api.creditease.repaymentplan;

import lombok.Data;

@Data
public class PeriodSchedule {
    private String period;// 期数
    private String repayDate;// 本期还款日
    private String periodMoney;// 本期还款金额
}
