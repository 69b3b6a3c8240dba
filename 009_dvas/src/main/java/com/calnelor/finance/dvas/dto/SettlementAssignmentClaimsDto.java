/*
 * Carries one financing claim tied to a settlement document for an API response, with its parties,
 * amounts, status codes, invoices and linked trade documents. Lombok builds the accessors, and
 * Jackson writes the three Long ids (mortgageRecordId, advancePayConfigId, transRelationId) as
 * JSON strings, so an id of 1234 leaves as "1234". This keeps ids above 2^53 exact for JavaScript
 * clients. Callers fill the fields through setters; no method links one field to another.
 */
package com.calnelor.finance.dvas.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

@Data
public class SettlementAssignmentClaimsDto {

	/**
	 * 债权id
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "债权id")
	private Long mortgageRecordId;

	/**
	 * 结算单id
	 */
	@ApiModelProperty(value = "结算单id")
	private String settlementId;

	/**
	 * 结算单号
	 */
	@ApiModelProperty(value = "结算单号")
	private String settlementNo;

	/**
	 * 到期付款日
	 */
	@ApiModelProperty(value = "到期付款日")
	private String payDate;

	/**
	 * 结算单状态 0 未开票  1部分开票  2已开票
	 */
	@ApiModelProperty(value = "结算单状态  0 未开票  1部分开票  2已开票    ")
	private String settlementStatus;

	/**
	 * 单据状态
	 */
	@ApiModelProperty(value = "单据状态")
	private Integer status;

	/**
	 * 单据状态描述
	 */
	@ApiModelProperty(value = "单据状态描述  待付款；付款申请中；星联付款处理中；已付款")
	private String statusDesc;

	/**
	 * 销方名称
	 */
	@ApiModelProperty(value = "销方名称")
	private String sellerName;

	/**
	 * 核心企业名称
	 */
	@ApiModelProperty(value = "核心企业名称")
	private String purchaserName;

	/**
	 * 资金方名称
	 */
	@ApiModelProperty(value = "资金方名称")
	private String funderName;

	/**
	 * 总金额
	 */
	@ApiModelProperty(value = "总金额")
	private BigDecimal amountWithTax = new BigDecimal("0");

	/**
	 * 已融资金额
	 */
	@ApiModelProperty(value = "已融资金额")
	private BigDecimal financingAlreadyAmount = new BigDecimal("0");

	/**
	 * 本次融资金额
	 */
	@ApiModelProperty(value = "本次融资金额")
	private BigDecimal amount = new BigDecimal("0");

	/**
	 * 是否有影像 0无 1有
	 */
	@ApiModelProperty(value = "是否有影像 0无 1有")
	private String isImage;

	/**
	 * 发票信息
	 */
	@ApiModelProperty(value = "发票信息")
	private List<InvoiceResultDto> invoiceResultList;

	/**
	 * 可融资金额
	 */
	@ApiModelProperty(value = "可融资金额")
	private BigDecimal financingAvailableAmount = new BigDecimal("0");

	/**
	 * 购方公司
	 */
	@ApiModelProperty(value = "购方公司")
	private String purchaserCompanyName;

	/**
	 * 单据类型
	 */
	@ApiModelProperty(value = "单据类型")
	private Integer transType;
	/**
	 * 单据号
	 */
	@ApiModelProperty(value = "单据号")
	private String transNo;

	/**
	 * 单据付款状态 0 未付款，1 已付款
	 */
	@ApiModelProperty(value = "单据付款状态 0 未付款，1 已付款")
	private String transPayStatus;

	/**
	 * 预计付款时间
	 */
	@ApiModelProperty(value = "预计付款时间")
	private LocalDate planPayDate;

	/**
	 * 放款金额
	 */
	@ApiModelProperty(value = "放款金额")
	private BigDecimal loanAmount;

	/**
	 * 手续费
	 */
	@ApiModelProperty(value = "手续费")
	private BigDecimal fee;

	/**
	 * 年化率
	 */
	@ApiModelProperty(value = "年化率")
	private BigDecimal annualizedRate;

	/**
	 * 回款配置ID
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "回款配置ID")
	private Long advancePayConfigId;

	/**
	 * 债权关联表id
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "债权关联单据表ID")
	private Long transRelationId;

	/**
	 *单据列表
	 */
	@ApiModelProperty(value = "单据列表")
	private List<MortgageTransInfoDto> transInfoDtoList;

	/**
	 * 产品编码
	 */
	@ApiModelProperty(value = "产品编码")
	private String productCode;

	/**
	 * 是否支持修改提前回款时间
	 */
	@ApiModelProperty(value = "是否支持修改提前回款时间 0.不支持 1.支持")
	private Integer advanceFlag;
}
