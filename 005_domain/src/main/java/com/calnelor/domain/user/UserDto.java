package com.calnelor.domain.user;

import com.calnelor.domain.account.AccountDto;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.org.OrgExtensionDto;
import com.calnelor.domain.tenant.RoleDto;

import java.util.Set;

import lombok.Data;

/**
 * A user as the user centre returns it. Companies, orgs and resource codes are present only when
 * the request asked for them (extraInfo).
 */
@Data
public class UserDto<O extends OrgDto<O, E>, R extends RoleDto, A extends AccountDto, E extends OrgExtensionDto> {

    private Long id;

    private String userName;

    private String userCode;

    private String userNumber;

    private Long accountId;

    private String mobile;

    private A account;

    private Set<O> companies;

    private Set<O> currentOrgs;

    private Set<O> parentOrgs;

    private Set<String> resourceCodes;
}
