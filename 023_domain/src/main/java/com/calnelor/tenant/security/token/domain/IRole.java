package com.calnelor.tenant.security.token.domain;

import java.io.Serializable;

/**
 * A role of a token user; the role with id 1 is the super admin (see ITokenUser.isAdmin).
 */
public interface IRole extends Serializable {

    Long getId();
}
