/*
 * Stand-in for the ABC e-loan SDK's admission query/notification domain (com.abchina.ibank.uip), with the properties the
 * common service sets; sent as JSON by ABCApi.
 */
package com.abchina.ibank.uip.eloan.search;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class AdminNotifyDomain {
    private String productId;
    private String sysCode;
    private String busiGroupCode;
    private String businessNo;
    private String srcId;
    private String entName;
    private String orgCode;
    private String coreOrgCode;
    private String code;
    private String msg;
    private String startDate;
    private String endDate;
    private String grade;
    private BigDecimal limitAmt;
    private BigDecimal execRate;
    private BigDecimal factFeeRate;
    private String recvName;
    private String recvAcc;
}
