/*
 * Declares one lookup that returns the role models for a Long id and may throw
 * DvasServiceException.
 */
package com.calnelor.finance.dvas.service.api;

import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.model.RoleModel;

import java.util.List;

/**
 * Role相关服务接口
 */
public interface IRoleService {
	
    List<RoleModel> getUserRoles(Long param) throws DvasServiceException;
}
