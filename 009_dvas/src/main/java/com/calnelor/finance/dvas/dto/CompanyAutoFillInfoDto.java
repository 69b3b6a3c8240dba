/*
 * Lombok @Data object of company registration details. Every field is text except the listing
 * flag, and even that is written to JSON as text.
 */
package com.calnelor.finance.dvas.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 根据企业名称/企业信用代码 查询工商信息自动补全
 */
@Data
public class CompanyAutoFillInfoDto implements Serializable {

    @ApiModelProperty(value = "企业名称")
    private String corpName;

    @ApiModelProperty(value = "统一社会信用代码")
    private String creditCode;

    /**
     * Dates stay as strings in the yyyy-MM-dd form shown, so this class does no date parsing or
     * validation.
     */
    @ApiModelProperty(value = "成立时间 2099-01-01")
    private String startDate;

    @ApiModelProperty(value = "营业期限 2099-01-01")
    private String offDate;

    @ApiModelProperty(value = "注册资本")
    private String regCapi;

    @ApiModelProperty(value = "经营范围")
    private String businessScope;

    @ApiModelProperty(value = "街道地址")
    private String address;

    /**
     * ToStringSerializer writes the Integer as a JSON string, so a value of 1 is emitted as "1"
     * rather than as a number.
     */
    @ApiModelProperty(value = "上市公司标识 0:非上市 1:已上市")
    @JsonSerialize(using = ToStringSerializer.class)
    private Integer listedFlag;
}
