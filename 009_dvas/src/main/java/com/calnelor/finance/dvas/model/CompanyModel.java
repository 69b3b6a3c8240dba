/*
 * Response model for a company that holds its ID, name, code and tax number, with Lombok accessors
 * and Swagger property descriptions for API docs.
 */
package com.calnelor.finance.dvas.model;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * @Description: 公司的返回参数模型
 */
@Data
public class CompanyModel {
    /**
     * The ID is written to JSON as a string, which keeps large long values exact for JavaScript
     * clients, whose numbers lose precision past 2^53.
     */
    @JsonSerialize(using= ToStringSerializer.class)
    @ApiModelProperty(value = "公司ID")
    Long companyId;
    @ApiModelProperty(value = "公司名称")
    String companyName;
    @ApiModelProperty(value = "公司编码")
    String companyCode;
    @ApiModelProperty(value = "公司税号")
    String taxNum;
}
