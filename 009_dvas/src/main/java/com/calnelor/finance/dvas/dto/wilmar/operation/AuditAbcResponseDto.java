/*
 * Holds one row of a claim audit listing: identifiers and names of the fund, core enterprise,
 * supplier and purchaser, the asset number and approval status, payment, early-repayment and
 * actual amounts with interest, image and registry file statuses, the financing rate and three
 * dates; Lombok supplies accessors, equality and toString, while per-field annotations shape the
 * JSON.
 */
package com.calnelor.finance.dvas.dto.wilmar.operation;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class AuditAbcResponseDto implements Serializable {

	private static final long serialVersionUID = -6522385806904093211L;

	/**
	 * recordId, mortgageRecordId and companyRecordId are written to JSON as strings through
	 * ToStringSerializer, so long values keep every digit in JavaScript clients, whose numbers
	 * lose precision above 2^53; fundRecordId and consumerRecordId lack this and serialize as
	 * plain numbers.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
  @ApiModelProperty("id")
	private Long recordId;

  @JsonSerialize(using = ToStringSerializer.class)
  @ApiModelProperty("债权id")
	private Long mortgageRecordId;

  @ApiModelProperty("资方id")
	private Long fundRecordId;

  @ApiModelProperty("资方名称")
	private String fundName;

  @ApiModelProperty("核心企业id")
	private Long consumerRecordId;
	
	@ApiModelProperty("核心企业名称")
	private String consumerName;

  @JsonSerialize(using = ToStringSerializer.class)
  @ApiModelProperty("供应商id")
	private Long companyRecordId;
	
	@ApiModelProperty("供应商名称")
	private String companyName;
	
	@ApiModelProperty("购方名称")
	private String purchaserName;

  @ApiModelProperty("资产编号")
	private String assertNo;

  @ApiModelProperty("审批状态")
	private Integer status;
	
	@ApiModelProperty("审批状态描述")
	private String statusDesc;

  @ApiModelProperty("付款金额")
	private BigDecimal amount;

  @ApiModelProperty("提前回款金额")
	private BigDecimal applyPayAmount;

  @ApiModelProperty("提前回款利息")
	private BigDecimal applyPayFee;

  @ApiModelProperty("实际回款金额")
	private BigDecimal actualAmount;

  @ApiModelProperty("实际回款利息")
	private BigDecimal actualFee;

  @ApiModelProperty("影像文件状态")
	private Integer ImageUrlStatus;
	
	@ApiModelProperty("影像文件状态描述")
	private String ImageUrlStatusDesc;
	
	@ApiModelProperty("中登文件上传状态")
	private Integer zdFileStatus;
	
	@ApiModelProperty("中登文件上传状态描述")
	private String zdFileStatusDesc;

  @ApiModelProperty("融资利率")
	private BigDecimal execRate;

  /**
   * The three dates are kept as plain strings, so their format is whatever the code filling this
   * object writes.
   */
  @ApiModelProperty("预计时间")
	private String payDate;

  @ApiModelProperty("申请时间")
	private String applyPayDate;

  @ApiModelProperty("实际时间")
	private String actualPayDate;
	
}
