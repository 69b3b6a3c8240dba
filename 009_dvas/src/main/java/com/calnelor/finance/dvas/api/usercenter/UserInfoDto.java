/*
 * An employee of a user centre tenant with id, name, staff number, mobile and email address.
 */
package com.calnelor.finance.dvas.api.usercenter;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 用户中心租户下员工 (filled from the user centre's user by property copy)
 */
@Data
public class UserInfoDto {

    /**
     * Sent as a JSON string so that large long ids are not rounded by JavaScript number handling.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty("用户id")
    private Long id;

    @ApiModelProperty("用户名称")
    private String userName;

    @ApiModelProperty("用户工号")
    private String userNumber;

    @ApiModelProperty("手机号")
    private String mobile;

    @ApiModelProperty("邮箱")
    private String userEmailAddr;
}
