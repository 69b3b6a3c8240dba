/*
 * Describes one receivable bill of a loan application, with amounts as BigDecimal, dates as text,
 * and nested lists of trade contracts and invoices. It implements Serializable but declares no
 * serialVersionUID, so the JVM computes one from the class shape and any field change alters it.
 */
package com.calnelor.finance.dvas.common.dto.abc;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@ApiModel(value = "loanApplyBillDto", description = "应收账款列表")
@Data
public class LoanApplyBillDto implements Serializable {

    @ApiModelProperty(value = "应收账款编号")
    private String billNo;

    @ApiModelProperty(value = "应收账款类型")
    private String billType;

    @ApiModelProperty(value = "开单企业名称")
    private String billOpenEnt;

    @ApiModelProperty(value = "上一手持单企业名称")
    private String parentBillEnt;

    @ApiModelProperty(value = "母单金额")
    private BigDecimal parentBillAmt;

    /**
     * Dates are plain strings in YYYYMMDD form; nothing here enforces that format or that end
     * dates follow open dates.
     */
    @ApiModelProperty(value = "母单开立日 格式YYYYMMDD")
    private String parentBillOpenDate;

    @ApiModelProperty(value = "母单到期日 格式YYYYMMDD")
    private String parentBillEndDate;

    /**
     * This count is held as text, so nothing here guarantees it is numeric.
     */
    @ApiModelProperty(value = "母单流转次数")
    private String parentBillTransFlowNum;

    @ApiModelProperty(value = "应收账款金额")
    private BigDecimal billAmt;

    @ApiModelProperty(value = "应收账款起始日 格式YYYYMMDD")
    private String billOpenDate;

    @ApiModelProperty(value = "应收账款到期日 格式YYYYMMDD")
    private String billEndDate;

    @ApiModelProperty(value = "贸易交易背景合同列表")
    private List<LoanApplyTradeContDto> tradeContList;

    @ApiModelProperty(value = "发票信息列表")
    private List<LoanApplyInvoiceDto> invoiceList;

}
