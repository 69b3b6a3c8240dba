/*
 * A role with its id; RS only bounds a resource-set type, and no field uses it.
 */
package com.calnelor.domain.tenant;

import com.calnelor.domain.resource.ResourcesetDto;
import com.calnelor.tenant.security.token.domain.IRole;

import lombok.Data;

@Data
public class RoleDto<RS extends ResourcesetDto> implements IRole {

    private static final long serialVersionUID = 1L;

    private Long id;
}
