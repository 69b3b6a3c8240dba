/*
 * Serializable data holder pairing a record id with the actual amount and interest entered for it;
 * Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.calnelor.finance.dvas.dto.wilmar.communal;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @description: 放款录入
 */
@Data
public class ApplyPlayAmount implements Serializable {

    private static final long serialVersionUID = -1L;

    /**
     * Jackson writes this id as a JSON string, so JavaScript clients do not lose precision on
     * values above 2^53.
     */
    @JsonSerialize(using=ToStringSerializer.class)
    @ApiModelProperty(value = "债权id")
    private Long mortgageRecordId;

    @ApiModelProperty(value = "实际放款金额")
    private BigDecimal actualAmount;

    @ApiModelProperty(value = "实际放款利息")
    private BigDecimal actualFee;




}
