package com.calnelor.finance.dvas.model;

import lombok.Data;

/**
 * 用户角色 (no caller reads a member yet: the role lookup is still a TODO)
 */
@Data
public class RoleModel {
}
