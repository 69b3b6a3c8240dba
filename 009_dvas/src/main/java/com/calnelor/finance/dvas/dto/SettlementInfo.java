/*
 * Serializable record of one settlement: its number, pay date, status, seller and buyer, tax and
 * loan amounts, and its invoices.
 */
package com.calnelor.finance.dvas.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import lombok.Data;

/**
 * Lombok's generated equals uses BigDecimal.equals, which also checks scale, so amounts 5.0 and
 * 5.00 make two records unequal.
 */
@Data
public class SettlementInfo implements Serializable {

  private static final long serialVersionUID = -1210079593028434978L;

  /*
    结算单编号
   */
  private String settlementNo;

  /*
    还款日
   */
  private LocalDate payDate;

  /*
    结算单状态
   */
  private Integer settlementStatus;

  /*
    销方名称
   */
  private String sellerName;

  /*
    购方名称
   */
  private String buyerName;

  /*
    税额
   */
  private BigDecimal taxAmount;

  /*
    额度
   */
  private BigDecimal loanAmount;

  /*
    发票信息
   */
  private List<InvoiceInfo> invoiceInfos;

}
