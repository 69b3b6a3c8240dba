/*
 * Returns a pledge record's payment details (amount, date as text) plus a start and end date
 * range. The class is Serializable with a fixed serialVersionUID.
 */
package com.calnelor.finance.dvas.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * <p>
 * 质押单回款日期返回数据类
 * </p>
 */
@Data
public class MortgagePaymentDateRespDto implements Serializable {

    private static final long serialVersionUID = -8086777416683243367L;

    @ApiModelProperty(value = "债权id")
    private Long mortgageRecordId;
    
    /**
     * The request names this document number transNo.
     */
    @ApiModelProperty(value = "单据号")
    private String applyPayNo;

    @ApiModelProperty(value = "回款金额")
    private BigDecimal amount;
    
    @ApiModelProperty(value = "回款日期")
    private String planPayDate;

    /**
     * Jackson writes and parses these as yyyy-MM-dd text, with GMT+8 given as the zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @ApiModelProperty(value = "开始日期")
    private LocalDate planPayDateStart;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @ApiModelProperty(value = "结束日期")
    private LocalDate planPayDateEnd;
}
