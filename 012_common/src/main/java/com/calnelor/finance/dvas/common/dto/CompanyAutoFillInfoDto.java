/*
 * Carries company registration details. Lombok's @Data generates the accessors, equals, hashCode
 * and toString, and every field is plain text except the listed-company flag.
 */
package com.calnelor.finance.dvas.common.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;

/**
 * <p>企业信息自动填充</p>
 */
@Data
public class CompanyAutoFillInfoDto implements Serializable {

    @ApiModelProperty(value = "企业名称")
    private String corpName;
    @ApiModelProperty(value = "统一社会信用代码")
    private String creditCode;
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
     * Jackson writes this Integer as a JSON string, so a value of 1 goes out as "1".
     */
    @ApiModelProperty(value = "上市公司标识 0:非上市 1:已上市")
    @JsonSerialize(using = ToStringSerializer.class)
    private Integer listedFlag;

}
