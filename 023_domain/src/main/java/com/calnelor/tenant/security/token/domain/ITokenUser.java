/*
 * Describes the user a token carries, generic over its role type R, as getters annotated for
 * Swagger docs; the raw token is left out of JSON output. Two default methods derive flags from
 * those getters: administrator from the roles, mock from the login id.
 */
package com.calnelor.tenant.security.token.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Description: 用户TokenUser
 *
 * @param <R> refers to concrete authorization role
 */
public interface ITokenUser<R extends IRole> extends Serializable {

    @ApiModelProperty("用户ID")
    Long getId();

    @ApiModelProperty("租户ID")
    Long getTenantId();

    @ApiModelProperty("登录账号id")
    Long getAccountId();

    @ApiModelProperty("用户code")
    String getUserCode();

    @ApiModelProperty("租户id集合")
    Set<Long> getTenantIds();

    @ApiModelProperty("租户编码")
    String getTenantCode();

    @ApiModelProperty("租户名称")
    String getTenantName();

    @ApiModelProperty("登录用户名")
    String getUsername();

    @ApiModelProperty("手机")
    String getMobile();

    @ApiModelProperty("邮箱")
    String getEmail();

    @ApiModelProperty("jwt token")
    @JsonIgnore
    String token();

    @ApiModelProperty("所在租户开启的应用id集合")
    Set<Long> getAppIds();

    @ApiModelProperty("用户角色集合")
    Set<R> getRoles();

    @ApiModelProperty("登录id")
    String getLoginId();

    @ApiModelProperty("用户资源码")
    Set<String> getResourceCodes();

    @ApiModelProperty("是否是超级管理员")
    default boolean isAdmin() {
        // A null or empty role set yields false without streaming.
        if (getRoles() != null && !getRoles().isEmpty()) {
            // One role whose id is 1 makes the user an administrator; a role with a null id is
            // skipped rather than compared.
            return getRoles().stream().anyMatch(role -> role.getId() != null && role.getId() == 1);
        }
        return false;
    }

    @ApiModelProperty("是否是模拟账号")
    default boolean isMock() {
        // A blank login id gives false; leading spaces are trimmed first, so " mock_a" counts as
        // mock.
        return StringUtils.isNotBlank(getLoginId()) && getLoginId().trim().startsWith("mock_");
    }
}
