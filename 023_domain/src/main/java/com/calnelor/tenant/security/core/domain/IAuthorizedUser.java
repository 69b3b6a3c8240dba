package com.calnelor.tenant.security.core.domain;

import com.calnelor.tenant.security.token.domain.IRole;
import com.calnelor.tenant.security.token.domain.ITokenUser;

import io.swagger.annotations.ApiModelProperty;

import java.util.Set;

/**
 * The signed-in user of a request: the token user plus what the user centre adds on demand
 * (companies, current orgs, parent orgs).
 *
 * @param <O> the org type, which is also a company
 * @param <R> the role type
 */
public interface IAuthorizedUser<O extends IOrg & ICompany, R extends IRole> extends ITokenUser<R> {

    @ApiModelProperty("用户名称")
    String getUserName();

    @ApiModelProperty("用户所属公司")
    Set<O> getCompanies();

    @ApiModelProperty("用户当前所在组织")
    Set<O> getCurrentOrgs();

    @ApiModelProperty("用户所在组织及其上级组织")
    Set<O> getParentOrgs();
}
