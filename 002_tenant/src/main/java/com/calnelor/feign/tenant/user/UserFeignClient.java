package com.calnelor.feign.tenant.user;

import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.tenant.user.UserApi;
import com.calnelor.domain.account.AccountDto;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.org.OrgExtensionDto;
import com.calnelor.domain.tenant.RoleDto;
import com.calnelor.domain.user.UserDto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Client of the user centre's tenant-scoped user endpoints, plus the user info of one login
 * (used by AuthorizedService).
 */
@FeignClient(name = "tenant-service", contextId = "tenantUserFeignClient", url = "${xforce.tenant.service.url:http://tenant-service:8080}")
public interface UserFeignClient extends UserApi {

    /**
     * The user's info for the login and modules of its token; extraInfoDimension has one bit per
     * ExtraInfo ordinal that the answer shall fill (companies, orgs, resource codes ...).
     */
    @ResponseBody
    @RequestMapping(name = "获取登录用户信息", value = UserApi.Path.info, method = RequestMethod.GET)
    <T extends UserDto<O, R, A, E>, O extends OrgDto<O, E>, R extends RoleDto, A extends AccountDto, E extends OrgExtensionDto>
    ResponseEntity<T> info(@PathVariable("tenantKey") long tenantId,
                           @PathVariable("userKey") long userId,
                           @RequestParam(value = "loginId", required = false) String loginId,
                           @RequestParam(value = "modules", required = false) String modules,
                           @RequestParam(value = "extraInfo", required = false, defaultValue = "0") int extraInfoDimension);
}
