/*
 * Carries one supplier's formal credit outcome: record and loan ids, application serial number,
 * core enterprise and approval codes, supplier identity, credit limits, validity period, return
 * bank account, approval result with reject reason, business info and push time.
 */
package com.calnelor.finance.dvas.dto;

import java.time.LocalDateTime;
import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString; the limit fields are Strings, so
 * equals compares their text and "100" differs from "100.00".
 */
@Data
public class SupplierFormalCreditDto {

  /*
    额度记录id
   */
  private Long recordId;

  /*
    借据id
   */
  private Long loanRecordId;

  /*
    额度申请流水号
   */
  private String serialNo;

  /*
    核心企业代码
   */
  private String coreCorpNo;

  /*
    准入批复书编号
   */
  private String accessApprovalCode;

  /*
   准入类扩展字段
   */
  private String extField;

  /*
    供应商税号
   */
  private String taxNum;

  /*
    供应商名称
   */
  private String supplierName;

  /*
    正式授信额度
   */
  private String formalCreditLimit;

  /*
    正式授信敞口额度
   */
  private String formalExposureLimit;

  /*
    正式授信可用额度
   */
  private String formalAvailableExposureLimit;

  /*
    生效日期
   */
  private LocalDateTime formalLimitStartDate;

  /*
    失效日期
   */
  private LocalDateTime formalLimitEndDate;

  /*
    返回账户账号
   */
  private String retBankAcct;

  /*
    返回账户户名
   */
  private String retBankAcctName;

  /*
    返回账户联行号
   */
  private String retBankAcctBankNo;

  /*
    返回账户银行名称
   */
  private String retBankAcctBankName;

  /*
    审批状态
   */
  private Integer applyStatus;

  /*
    审批描述
   */
  private String applyStatusDesc;

  /*
    商务信息
   */
  private String businessInfo;

  /*
    拒绝原因
   */
  private String rejectReason;

  /*
    推送时间
   */
  private LocalDateTime sendTime;

}
