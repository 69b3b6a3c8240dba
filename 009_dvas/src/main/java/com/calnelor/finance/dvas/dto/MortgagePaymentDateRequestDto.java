/*
 * Request naming a pledge record by id and document number, with a payment date and amount, for
 * Lombok-generated accessors.
 */
package com.calnelor.finance.dvas.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * <p>
 * 质押单回款日期请求参数类
 * </p>
 */
@Data
public class MortgagePaymentDateRequestDto implements Serializable {

    private static final long serialVersionUID = 6436209178040229921L;

    @ApiModelProperty(value = "债权id")
    private Long mortgageRecordId;

    @ApiModelProperty(value = "单据号")
    private String transNo;
    
    /**
     * A plain String, so no date format is checked on binding.
     */
    @ApiModelProperty(value = "回款日期")
    private String planPayDate;

    private BigDecimal amount;
}
