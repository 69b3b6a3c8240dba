/*
 * Carries one invoice row for an audit export, linking an asset number and a payment request
 * number to an invoice's code, number, drawing date and amounts. Money fields are BigDecimal,
 * which avoids rounding loss. Lombok @Data generates the accessors, equals, hashCode and toString,
 * and Swagger reads the field labels.
 */
package com.calnelor.finance.dvas.dto.wilmar.operation;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * SdeAuditExportDto.
 *
 */
@Data
public class SdeAuditExportDto implements Serializable {

  /**
   * A fixed value keeps earlier serialized instances readable after compatible field changes.
   * Changing it makes those instances fail to deserialize.
   */
  private static final long serialVersionUID = 5186261113667761097L;

  /**
   * 资产编号.
   */
  @ApiModelProperty("资产编号")
  private String assertNo;

  /**
   * 付款申请单号.
   */
  @ApiModelProperty("付款申请单号")
  private String transNo;

  /**
   * 发票号码.
   */
  @ApiModelProperty("发票号码")
  private String invoiceNo;

  /**
   * 发票代码.
   */
  @ApiModelProperty("发票代码")
  private String invoiceCode;

  /**
   * 含税金额.
   */
  @ApiModelProperty("含税金额")
  private BigDecimal amount;

  /**
   * 不含税金额.
   */
  @ApiModelProperty("不含税金额")
  private BigDecimal amountWithoutTax;

  /**
   * 开票日期.
   */
  @ApiModelProperty("开票日期")
  private String paperDrewDate;

  /**
   * 可用金额.
   */
  @ApiModelProperty("可用金额")
  private BigDecimal availableAmount;

  /**
   * 已占用金额.
   */
  @ApiModelProperty("已占用金额(不包含本次)")
  private BigDecimal useAmount;

  /**
   * 本次占用金额.
   */
  @ApiModelProperty("本次占用金额")
  private BigDecimal invoiceUseAmount;

}
