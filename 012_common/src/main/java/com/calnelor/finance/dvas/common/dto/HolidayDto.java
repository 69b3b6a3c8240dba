/*
 * Pairs a day, given as yyyyMMdd text, with a holiday flag.
 */
package com.calnelor.finance.dvas.common.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class HolidayDto implements Serializable {

    @ApiModelProperty(value = "日期 yyyyMMdd")
    private String date;
    /**
     * A Boolean wrapper, so the flag may be null as well as true or false.
     */
    @ApiModelProperty(value = "是否是节假日")
    private Boolean holiday;

}
