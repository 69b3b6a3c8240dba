/*
 * Carries accounts-payable statistics as a serializable response. For each approval state
 * (pending, approved, returned, expired, all) it holds an Integer count and a BigDecimal amount.
 * Lombok generates the accessors, a no-argument constructor and an all-argument constructor whose
 * parameters follow the field declaration order.
 */
package com.calnelor.finance.dvas.dto.wilmar.center;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel(description = "应付账款管理", value = "AccountsPayableStatisticsResponse")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AccountsPayableStatisticsResponse implements Serializable {

  private static final long serialVersionUID = -5286483955358175169L;

  /**
   * All fields are boxed and have no initializer, so a count or amount that is never set stays
   * null rather than zero.
   */
  @ApiModelProperty("待审批数量")
  private Integer toBeApproveCount;

  @ApiModelProperty("审批通过数量")
  private Integer enterpriseApproveCount;

  @ApiModelProperty("退回数量")
  private Integer rejectApproveCount;

  @ApiModelProperty("过期数量")
  private Integer expireCount;

  @ApiModelProperty("全部数量")
  private Integer totalApproveCount;

  @ApiModelProperty("待审批总额")
  private BigDecimal toBeApproveAmount;

  @ApiModelProperty("审批通过总额")
  private BigDecimal enterpriseApproveAmount;

  @ApiModelProperty("退回总额")
  private BigDecimal rejectApproveAmount;

  @ApiModelProperty("过期总额")
  private BigDecimal expireAmount;

  @ApiModelProperty("总计金额")
  private BigDecimal totalApproveAmount;

}
