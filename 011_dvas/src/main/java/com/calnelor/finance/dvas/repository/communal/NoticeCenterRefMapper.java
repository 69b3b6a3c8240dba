/*
 * Mapper for NoticeCenterRef rows, limited to the generic CRUD inherited from BaseMapper.
 */
package com.calnelor.finance.dvas.repository.communal;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.NoticeCenterRef;

public interface NoticeCenterRefMapper extends BaseMapper<NoticeCenterRef> {
}
