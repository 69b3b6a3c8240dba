/*
 * A single-method contract that returns product ids as plain Long values rather than product
 * objects.
 */
package com.calnelor.finance.dvas.service.api;

import java.util.List;

public interface IUserProductRelationService {
    //根据角色id获取该用户的权限 返回productId的list
    List<Long> getProductByRoleCode(Long roleId);
}
