package com.calnelor.finance.dvas.common.repository;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.finance.dvas.common.entity.NonWorkingDay;

/**
 * <p>
 * 非工作日 Mapper 接口
 * </p>
 *
 */
public interface NonWorkingDayMapper extends BaseMapper<NonWorkingDay> {

}
