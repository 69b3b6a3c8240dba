/*
 * Describes one tenant and the companies under it, with Lombok-generated accessors.
 */
package com.calnelor.finance.dvas.model;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class TenantModel {

    /**
     * Written to JSON as a string, so large Long IDs keep full precision in clients that parse
     * numbers as doubles.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "租户ID")
    Long tenantId;

    @ApiModelProperty(value ="租户名称")
    String tenantName;

    @ApiModelProperty(value ="租户编码")
    String tenantCode;

    /**
     * Starts empty, so callers can add companies without a null check.
     */
    @ApiModelProperty(value ="租户下属公司列表")
    List<CompanyModel> companies = new ArrayList<>();

}
