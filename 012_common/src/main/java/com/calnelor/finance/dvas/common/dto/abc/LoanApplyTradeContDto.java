/*
 * One background trade contract of an ABC financing application, carried as a serializable DTO
 * whose Swagger descriptions document each field.
 */
package com.calnelor.finance.dvas.common.dto.abc;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * ABC 融资申请 贸易交易背景合同列表
 */
@Data
@ApiModel(description = "贸易交易背景合同列表",value = "loanApplyTradeContDto")
public class LoanApplyTradeContDto implements Serializable {
    /**
     * Changing this value stops earlier serialized copies from deserializing.
     */
    private static final long serialVersionUID = -4255928026818884272L;

    @ApiModelProperty("基础交易合同编号")
    private String tradeContNo;

    @ApiModelProperty("基础交易合同金额")
    private BigDecimal tradeContAmt;

    /**
     * Both dates are eight-digit text, e.g. 20240131, not date objects.
     */
    @ApiModelProperty("基础交易合同签订日期 格式YYYYMMDD")
    private String tradeContSignDate;

    @ApiModelProperty("基础交易合同到期日期 格式YYYYMMDD")
    private String tradeContEndDate;

    @ApiModelProperty("合同买方")
    private String tradeContPurchaserName;

    @ApiModelProperty("合同卖方")
    private String tradeContSalerName;

    /**
     * The attachment list is held as one string.
     */
    @ApiModelProperty("合同附件列表")
    private String entSpecialInfos;
}
