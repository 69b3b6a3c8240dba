/*
 * Mapper for UserPlatformInfo rows, exposing only the generic CRUD from BaseMapper.
 */
package com.calnelor.finance.dvas.repository.communal;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.UserPlatformInfo;

public interface UserPlatformInfoMapper extends BaseMapper<UserPlatformInfo> {
}
