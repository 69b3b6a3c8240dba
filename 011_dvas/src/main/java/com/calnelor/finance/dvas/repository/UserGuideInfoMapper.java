/*
 * Mapper for UserGuideInfo rows, with only the generic CRUD methods BaseMapper provides.
 */
package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.UserGuideInfo;

public interface UserGuideInfoMapper extends BaseMapper<UserGuideInfo> {
}
