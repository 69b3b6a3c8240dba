/*
 * Request body that approves (2) or rejects (3) a batch of records by id, and says how and when
 * they take effect: manually or automatically, immediately, next day or at a given time.
 */
package com.calnelor.finance.dvas.dto.advancepayment;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class AdvancePaymentApproveDto implements Serializable{

  private static final long serialVersionUID = -7421396209387449300L;
  @ApiModelProperty("id集合")
  private List<Long> recordIds;
  @ApiModelProperty("审批状态: 2.审批通过 3.审批拒绝")
  private Integer approveStatus;
  @ApiModelProperty("生效类型：0.手动生效 1.自动生效")
  private Integer effectiveType;
  @ApiModelProperty("生效规则:  1.立即生效 2.隔日自动生效 3.自定义时间生效")
  private Integer effectiveRule;
  /**
   * Held as a plain String, so this class does not enforce the documented pattern.
   */
  @ApiModelProperty("生效时间 yyyy-MM-dd HH:mm:ss")
  private String effectiveTime;

}
