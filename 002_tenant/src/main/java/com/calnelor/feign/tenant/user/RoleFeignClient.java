/*
 * Declares a Feign client that fetches one page of the users bound to a role within a tenant. The
 * tenantId argument fills {tenantKey} and roleId fills {roleId}. For example, with tenantId 5,
 * roleId 9 and no prefix or version set, the GET goes to /5/roles/9/users. The Query filters and
 * the Pageable are sent with the request.
 */
package com.calnelor.feign.tenant.user;

import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.UserModel;
import com.calnelor.domain.account.AccountDto;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.org.OrgExtensionDto;
import com.calnelor.domain.tenant.RoleDto;
import com.calnelor.domain.user.UserDto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Client of the user centre's tenant-scoped role endpoints (no tenant role contract in the tree).
 */
@FeignClient(name = "tenant-service", contextId = "tenantRoleFeignClient", url = "${xforce.tenant.service.url:http://tenant-service:8080}")
public interface RoleFeignClient {

    /**
     * The five type parameters repeat UserDto's own bounds, so a caller can receive each user of
     * the page as a UserDto subclass with its own org, role, account and org-extension types.
     */
    @RequestMapping(
            name = "租户角色用户列表",
            value = "${xforce.tenant.service.url.prefix:}/{tenantKey}${xforce.tenant.service.version:}/roles/{roleId}/users",
            method = RequestMethod.GET
    )
    @ResponseBody
    <T extends UserDto<O, R, A, E>, O extends OrgDto<O, E>, R extends RoleDto, A extends AccountDto, E extends OrgExtensionDto>
    ResponseEntity<Page<T>> users(@PathVariable("tenantKey") long tenantId,
                                  @PathVariable("roleId") long roleId,
                                  @SpringQueryMap UserModel.Request.Query query,
                                  Pageable pageable);
}
