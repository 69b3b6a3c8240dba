/*
 * Describes one row of the core-enterprise to-do list: a claim record with its asset number,
 * supplier, core-enterprise id, amount, transfer-application time and loan date. Lombok's @Data
 * supplies the accessors, and since no constructor is declared, Java provides the no-argument one.
 */
package com.calnelor.finance.dvas.dto.wilmar.center;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;

@ApiModel(description = "核心企业待办列表", value = "MortgageDealWithDto")
@Data
public class MortgageDealWithDto implements Serializable {

  private static final long serialVersionUID = 5741283067285437749L;

  @ApiModelProperty("债权id")
  private Long mortgageRecordId;

  @ApiModelProperty("资产编号")
  private String assertNo;

  /**
   * ToStringSerializer writes this Long id as a JSON string, so ids beyond the exact integer range
   * of JavaScript numbers keep every digit.
   */
  @JsonSerialize(using = ToStringSerializer.class)
  @ApiModelProperty("供应商公司id")
  private Long companyRecordId;

  @ApiModelProperty("供应商名称")
  private String companyName;

  @ApiModelProperty("核心企业id")
  @JsonSerialize(using = ToStringSerializer.class)
  private Long tenantRecordId;

  /**
   * Starts at zero, so an unset amount serializes as 0 rather than null.
   */
  @ApiModelProperty("债权金额")
  private BigDecimal amount = new BigDecimal("0");

  /**
   * 供应商申请债权转让时间
   */
  @ApiModelProperty("供应商申请债权转让时间")
  @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
  private LocalDateTime mortgageApplyDate;

  @ApiModelProperty("放款日期")
  private String loanDate;


}
