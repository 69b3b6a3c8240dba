/*
 * Result record for an enterprise query, carrying identifiers, a code and message, a date range, a
 * grade, a limit amount and rates, plus payee details.
 */
package com.calnelor.finance.dvas.common.dto.abc;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class EnterpriseAdminttanceResultDTO {

    private String productId;

    private String busiGroupCode;

    private String sysCode;

    private String clientCode;

    private String srcId;

    private String entName;

    private String orgCode;

    private String code;

    private String msg;

    private String startDate;

    private String endDate;

    private String grade;

    /**
     * BigDecimal keeps the limit and rates exact, free of binary floating-point rounding.
     */
    private BigDecimal limitAmt;

    private BigDecimal execRate; //年利率

    private BigDecimal factFeeRate; //月费率

    private String recvName;//收款人

    private String recvAcc;//收款账号

    private String businessNo;



}
