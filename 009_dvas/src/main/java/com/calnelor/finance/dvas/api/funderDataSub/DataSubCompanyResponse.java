/*
 * Wraps one company name for data subscription lists, and the all-args constructor builds it in
 * one call.
 */
package com.calnelor.finance.dvas.api.funderDataSub;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 数据订阅公司
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DataSubCompanyResponse {

    @ApiModelProperty("公司名称")
    private String companyName;
}
