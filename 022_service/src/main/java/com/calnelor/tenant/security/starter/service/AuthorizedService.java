/*
 * Fills an already authenticated user with companies, current and parent orgs and resource codes
 * fetched through the user Feign client, and returns the same object it was given.
 */
package com.calnelor.tenant.security.starter.service;

import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.domain.account.AccountDto;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.org.OrgExtensionDto;
import com.calnelor.domain.tenant.RoleDto;
import com.calnelor.domain.user.UserDto;
import com.calnelor.feign.tenant.user.UserFeignClient;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthorizedService {

    private static final Logger logger = LoggerFactory.getLogger(AuthorizedService.class);

    private final UserFeignClient userFeignClient;

    public AuthorizedService(UserFeignClient userFeignClient) {
        this.userFeignClient = userFeignClient;
        logger.info("AuthorizedUserService initialized");
    }

    /**
     * Changes and returns the user passed in; its tenant id, id, login id and modules select the
     * lookup, and extraInfoDimension is passed to the client unchanged.
     */
    public <U extends UserDto<O, R, A, E>, O extends OrgDto<O, E>, R extends RoleDto, A extends AccountDto, E extends OrgExtensionDto> AuthorizedUser<O, R> userInfo(AuthorizedUser<O, R> authorizedUser, int extraInfoDimension) {
        ResponseEntity<U> responseEntity = userFeignClient.info(authorizedUser.getTenantId(), authorizedUser.getId(), authorizedUser.getLoginId(), authorizedUser.getModules(), extraInfoDimension);
        U userDto = responseEntity.getResult();
        // Only the four fields copied here come from the response; every other field on
        // authorizedUser keeps its earlier value.
        authorizedUser.setCompanies(userDto.getCompanies());
        authorizedUser.setCurrentOrgs(userDto.getCurrentOrgs());
        authorizedUser.setParentOrgs(userDto.getParentOrgs());
        authorizedUser.setResourceCodes(userDto.getResourceCodes());
        return authorizedUser;
    }
}
