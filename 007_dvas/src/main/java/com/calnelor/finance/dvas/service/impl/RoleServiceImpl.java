/*
 * Spring service bean for user roles, with every public method run in a transaction that rolls
 * back on any Exception, checked ones included.
 */
package com.calnelor.finance.dvas.service.impl;

import com.calnelor.finance.dvas.exception.DvasServiceException;
import com.calnelor.finance.dvas.model.RoleModel;
import com.calnelor.finance.dvas.service.api.IRoleService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色接口实现类
 */
@Transactional(rollbackFor= Exception.class)
@Service
public class RoleServiceImpl implements IRoleService {


    @Override
    public List<RoleModel> getUserRoles(Long userRecordId) throws DvasServiceException {
        //TODO 获取用户角色

        return null;
    }

}
