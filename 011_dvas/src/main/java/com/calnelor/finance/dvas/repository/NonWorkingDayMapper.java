package com.calnelor.finance.dvas.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.entity.NonWorkingDay;

/**
 * <p>
 * 不上班 Mapper 接口
 * </p>
 *
 */
public interface NonWorkingDayMapper extends BaseMapper<NonWorkingDay> {

}
