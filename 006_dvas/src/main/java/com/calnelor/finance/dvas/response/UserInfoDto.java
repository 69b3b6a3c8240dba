/*
 * Adds a list of tenant models to the authorized user, with accessors generated by Lombok @Data.
 */
package com.calnelor.finance.dvas.response;

import com.calnelor.finance.dvas.model.TenantModel;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;
import lombok.Data;

import java.util.List;

@Data
public class UserInfoDto extends AuthorizedUser {
    List<TenantModel> tenantModels;
}
