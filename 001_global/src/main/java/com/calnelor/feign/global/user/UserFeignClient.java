package com.calnelor.feign.global.user;

import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.global.user.UserApi;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.tenant.RoleDto;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Client of the user centre's global user endpoints, plus the lookup of the signed-in user by the
 * token of a request (used by the tenant security interceptor).
 */
@FeignClient(name = "tenant-service", contextId = "globalUserFeignClient", url = "${xforce.tenant.service.url:http://tenant-service:8080}")
public interface UserFeignClient extends UserApi {

    /**
     * The user that the token was issued to; result is null when the token is unknown.
     */
    @RequestMapping(
            name = "当前登录用户",
            value = "${xforce.tenant.service.url.prefix:}/global${xforce.tenant.service.version:}/users/current",
            method = RequestMethod.GET
    )
    @ResponseBody
    ResponseEntity<AuthorizedUser<OrgDto, RoleDto>> current(@RequestHeader("xforce-saas-token") String token);
}
