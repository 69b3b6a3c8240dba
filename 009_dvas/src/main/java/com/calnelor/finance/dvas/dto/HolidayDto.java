/*
 * Marks one calendar day, given as yyyyMMdd text, as a holiday or not.
 */
package com.calnelor.finance.dvas.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * Unknown JSON properties are skipped instead of failing deserialisation.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class HolidayDto implements Serializable {

    @ApiModelProperty(value = "日期 yyyyMMdd")
    private String date;

    @ApiModelProperty(value = "是否是节假日")
    private Boolean holiday;

    public HolidayDto(String date, Boolean holiday) {
        this.date = date;
        this.holiday = holiday;
    }

    /**
     * The no-argument constructor lets Jackson create the instance before setting fields.
     */
    public HolidayDto() {
    }
}
