/*
 * Lombok-generated response envelope for a customs payment authentication call: a code and message
 * plus a nested result with the payment number, tax period, amount and outcome.
 */
package com.calnelor.phoenix.auth.client.middle.model;

import lombok.Data;

@Data
public class PaymentAuthResultResponse {

  private String code;
  private String message;
  private PaymentAuthResult result;

  @Data
  public static class PaymentAuthResult {

    private String customsPaymentNo;
    private String authUse;
    private String effectiveTaxAmount;
    private String taxPeriod;
    private String authTime;
    private String authRemark;
    private String authResult;

  }
}
